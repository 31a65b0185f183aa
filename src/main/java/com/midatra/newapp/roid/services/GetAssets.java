/*
 * Requests the asset list for a service step and returns the raw result JSON text, with a type
 * marker rewritten, instead of a parsed object. Failure is signalled in-band by the string
 * "false", so callers must compare the returned text with it before treating it as JSON.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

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

public class GetAssets {
	String returnRresult = "false";
	String responseResultForGetServiceAssetList;
	private Activity activity = null;
	String assets;
	
	public GetAssets(Activity activity) {
		this.activity = activity;
	}
	/**
	 * All nine selection parameters go into the POST body under their own names, and zero IDs and
	 * empty strings are sent as given. A failed cookie refresh is only printed, and the request
	 * still goes out with the current cookie.
	 */
	public String getServiceAssetList(DataBaseAdapter.Users.UsersObject u, int serviceID ,  String roleType  ,  int interactorID , int compositeServiceStepID , int  interCompanyServiceID ,int  itemID,String SelectorValue,String SelectorExtendedValue,  String selectorDetailedValue) throws ClientProtocolException, JSONException{
		
		if(u.Cookie.equalsIgnoreCase("AccessFailed")){
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(u);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		String URL = "https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceAssetList";
		 HttpClient client = new DefaultHttpClient();
	     HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
	     HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
	     JSONObject json = new JSONObject( );
		    
		    
		try {
				HttpPost post = new HttpPost (URL);
				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");  
				post.setHeader("cookie", u.Cookie); 
				json.put("serviceID", serviceID);
				json.put("roleType", roleType);
				json.put("interactorID", interactorID);
				json.put("compositeServiceStepID", compositeServiceStepID); 
				json.put("interCompanyServiceID", interCompanyServiceID);
				json.put("itemID", itemID);  
				json.put("SelectorValue", SelectorValue);
				json.put("SelectorExtendedValue", SelectorExtendedValue);
				json.put("selectorDetailedValue", selectorDetailedValue);
				StringEntity se = new StringEntity( json.toString() , "UTF-8"); 
				se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
				post.setEntity(se); 
				HttpResponse response = client.execute(post);
				if(response != null){
					BasicResponseHandler responseHandler = new BasicResponseHandler(); 
					responseResultForGetServiceAssetList = responseHandler.handleResponse(response);
					JSONObject json1 = new JSONObject(responseResultForGetServiceAssetList);
					String GetServiceAssetListResult = json1.getString("GetServiceAssetListResult");
                    // replaceAll takes a regex, but a backtick has no special meaning there, so
                    // the match is literal. Every occurrence is replaced: "a List`1 b" becomes "a
                    // ListOfAssets b".
                    String tempString = GetServiceAssetListResult.replaceAll("List`1", "ListOfAssets");
					
					assets = tempString;
				}
				returnRresult = assets; 
			}catch(Exception e){
				// Any exception, including a reply without GetServiceAssetListResult, yields the
				// string "false".
				returnRresult = "false"; 
				
			}finally{
				client.getConnectionManager().shutdown();
			}
			return returnRresult;
			
	}
}
