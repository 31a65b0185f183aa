/*
 * Calls the authentication service over HTTPS to activate an account and to request an activation
 * code. Each public method first calls GetCookie when the user's cookie is AccessFailed, then
 * posts a JSON body with that cookie as a header and returns the server's ErrorMessage, the result
 * value, or "false" when anything inside the try throws. Results are also kept in instance fields,
 * so concurrent calls on one instance overwrite each other's values.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivateAccount 
{
	private Activity activity;
	int userID = 0;
	String responseResultForActivateAccount;
	String returnResultForActivateAccount;
  	
  	String responseResultForGetAccountActivationCode;
  	String returnResultForGetAccountActivationCode;
  	
  	
	//constructor
	public ActivateAccount(Activity act)
	{
		activity = act;
	}

	public ActivateAccount(Activity act, SQLiteDatabase DB)
	{
		activity = act;

		//get user id
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Stays 0 when no UserID preference exists, the same as the field's initial value.
		userID = preferences.getInt("UserID", 0);
	}

	public String activateAccount(DataBaseAdapter.Users.UsersObject userObject, String domain, String username, String code) throws JSONException, ClientProtocolException, IOException
	{
		// The comparison ignores case. A null Cookie throws here, outside the try, so that
		// exception reaches the caller instead of turning into "false". GetCookie runs before
		// userObject.Cookie is read for the header below.
		if (userObject.Cookie.equalsIgnoreCase("AccessFailed") )
		{
			new GetCookie(activity).getCookie(userObject);
		}


		final String URL = "https://www.app-server.example/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/ActivateAccount";

		
		HttpClient httpClient = new DefaultHttpClient();
		try 
		{
			// Both the connect and read timeouts are 10000 ms, so a stalled server ends in the
			// catch after about 10 seconds and the method returns "false".
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			
			JSONObject requestObject = new JSONObject();
			
			HttpPost httpPost = new HttpPost(URL);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			httpPost.setHeader("cookie",userObject.Cookie);
		
			requestObject.put("domain",domain);
			requestObject.put("username", username);
			requestObject.put("code", code);
			
	
			// Encoded as UTF-8; with domain "d", username "u" and code "123" the body is
			// {"domain":"d","username":"u","code":"123"}, though JSONObject does not fix key
			// order.
			StringEntity se = new StringEntity(requestObject.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			httpPost.setEntity(se);
			HttpResponse response = httpClient.execute(httpPost);
	    
			if(response != null)
			{
				
				BasicResponseHandler rh=new BasicResponseHandler();
				// handleResponse throws for a status of 300 or above, which lands in the catch and
				// yields "false"; otherwise it returns the body as a String.
				responseResultForActivateAccount =  rh.handleResponse(response);
				
				
				
				// A plain substring test on the raw body: any reply containing the text
				// ErrorMessage, even inside a value, takes this branch, and getString throws if
				// that key is absent, which also gives "false".
				if (responseResultForActivateAccount.contains("ErrorMessage"))
				{
					// Getting error from the server
					JSONObject json_data = new JSONObject(responseResultForActivateAccount);
					returnResultForActivateAccount = json_data.getString("ErrorMessage");
				}
				else// didn't get any error so get the data .
				{
					JSONObject json_data = new JSONObject(responseResultForActivateAccount);
					String ActivateAccountResult = json_data.getString("ActivateAccountResult");
					// Only "true" in any case maps to "true"; for example, "True" gives "true",
					// while "1" gives "false". A missing ActivateAccountResult key throws and ends
					// as "false".
					if (ActivateAccountResult.equalsIgnoreCase("true"))
					{
						returnResultForActivateAccount = "true";
					}
					else
					{
						returnResultForActivateAccount = "false";
					}
				}
				
			}
		}
		catch(Exception e)
		{
			// Catches every exception from the request and parsing, so the caller cannot tell such
			// a failure from a server reply of false.
			returnResultForActivateAccount =  "false";
		    
		} 
		finally
		{
			// Runs on every path to release the connections of the client created for this call;
			// no client is shared between calls.
			httpClient.getConnectionManager().shutdown();
		}
		
		return returnResultForActivateAccount;
	}  
	
	/**
	 * Same request pattern as activateAccount, without the code field. The
	 * GetAccountActivationCodeResult value is returned unchanged, so "false" can mean either a
	 * failure or that literal reply.
	 */
	public String getAccountActivationCode(DataBaseAdapter.Users.UsersObject userObject, String domain, String username) throws JSONException, ClientProtocolException, IOException
	{
		if (userObject.Cookie.equalsIgnoreCase("AccessFailed") )
		{
			new GetCookie(activity).getCookie(userObject);
		}


		final String URL = "https://www.app-server.example/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/GetAccountActivationCode";

		
		HttpClient httpClient = new DefaultHttpClient();
		try {
		    HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		    HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
		    JSONObject requestObject = new JSONObject();
		    HttpPost httpPost = new HttpPost(URL);
		    httpPost.setHeader("Accept", "application/json");
		    httpPost.setHeader("Content-type", "application/json");
		    httpPost.setHeader("cookie",userObject.Cookie);
		    requestObject.put("domain",domain);
		    requestObject.put("username", username);
		    StringEntity se = new StringEntity(requestObject.toString(), "UTF-8");
		    se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		    httpPost.setEntity(se);
		    HttpResponse response = httpClient.execute(httpPost);
		    
	    
		    if(response != null)
		    {
		    	
		        BasicResponseHandler rh=new BasicResponseHandler();
		        responseResultForGetAccountActivationCode =  rh.handleResponse(response);
		        
		        
		        
		        if (responseResultForGetAccountActivationCode.contains("ErrorMessage"))
		        {
		        	// Getting error from the server
		        	JSONObject json_data = new JSONObject(responseResultForGetAccountActivationCode);
		        	returnResultForGetAccountActivationCode = json_data.getString("ErrorMessage");
		        }
		        else// didn't get any error so get the data .
		        {
		        	JSONObject json_data = new JSONObject(responseResultForGetAccountActivationCode);
		        	returnResultForGetAccountActivationCode = json_data.getString("GetAccountActivationCodeResult");
		        }
		        
		    }
		}
		 catch(Exception e)
		{
			returnResultForGetAccountActivationCode =  "false";
		    
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		
		
		return returnResultForGetAccountActivationCode;
	}

}
