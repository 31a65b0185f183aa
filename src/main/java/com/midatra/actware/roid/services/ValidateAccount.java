/*
 * Posts the domain, user name and password as JSON to the URL that ServicesURL stored under
 * "ValidateAccount". checkAuthentication performs the call and passes the body to
 * examineJSONFileForCheckAuthentication, which returns true only when the body parses as JSON
 * holding a ValidateAccountResult object.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class ValidateAccount {

	static SQLiteDatabase db = null;
	String responseStringTest = "";
	String responseStringTestForGetCoo = "";
	String responseResult="";
	
	public boolean checkAuthentication(String domain,String userName,String password,Activity activity){
	
		String URL = PreferenceManager
		.getDefaultSharedPreferences(activity).getString("ValidateAccount", null);

		HttpClient httpClient = new DefaultHttpClient();
		// Waits up to 5 s to connect and 10 s for data; a timeout throws into the inner catch,
		// which empties the body.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);						
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
		JSONObject json = new JSONObject();			
		
		try {
			HttpPost post = new HttpPost(URL);
			
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json") ;
			// the client ID is appended to the domain name sent to the service
			String clientID="@YOUR_CLIENT_ID";
			try {
				json.put("domainName", domain+clientID);
				json.put("userName",userName);
				json.put("password",password);
				StringEntity se = new StringEntity(json.toString(), "UTF-8");
				se.setContentEncoding(new BasicHeader("Content-Type", "application/json")) ;
				post.setEntity(se);
				HttpResponse response = httpClient.execute(post);
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				
                // BasicResponseHandler throws for a status of 300 or above, so an error status
                // also ends in the catch and an empty body.
                responseStringTest = responseHandler.handleResponse(response); 
					
			} catch (Exception e) 
			{ 
				e.printStackTrace(); 
				responseStringTest = "";
			} 	
			
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Runs whether or not the request failed, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}		
		
		boolean state = examineJSONFileForCheckAuthentication(responseStringTest);		
		
		return state;
	
	}

	public boolean examineJSONFileForCheckAuthentication(String response){		

		JSONObject json;
		boolean state=false;
		
		try {
			
			// A body under 33 characters, including the empty string set after a failure, gives
			// false without parsing.
			if(response.length()<33){
				
				state = false;
				
			}else{
			
				json = new JSONObject(response);
					
				// Throws when the key is missing or is not an object, and the catch turns that
				// into false; the object's contents are not read.
				JSONObject object = json.getJSONObject("ValidateAccountResult");
				
				state = true;
			
			}
			
		} catch (Exception e) {
			state = false;
		}
		
		return state;
	}	
	
	
}
