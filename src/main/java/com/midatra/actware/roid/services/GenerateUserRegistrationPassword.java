/*
 * Makes two cookie-authenticated calls: one registers a new user account and the other fetches the
 * list of interactor types. Each call reads its endpoint from default shared preferences and calls
 * GetCookie.getCookie when no cookie is stored. It then re-reads "LoggedInCookie", sends it in a
 * "cookie" header and uses 10-second connect and read timeouts. Nothing is caught here, so
 * network, HTTP status and JSON errors reach the caller after the client is shut down.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenerateUserRegistrationPassword {
	
	Activity activity = null;
	SQLiteDatabase db = null;
	
	public GenerateUserRegistrationPassword(Activity activi, SQLiteDatabase db){
		activity = activi;
		this.db = db;
		
		
	}
	
	/**
	 * Returns the reply body unparsed, or "" when execute gives null; a status of 300 or more
	 * makes handleResponse throw instead. userID feeds only the GetCookie fallback.
	 */
	public String generateUserRegistrationPassword(String fName, String lName, String email, String registeredDomain, String username, String password, String phone, String InteractorTypeID, int userID) throws ClientProtocolException, JSONException, IOException{
		
		String actionResponse = "";
		
		String GenerateUserRegistrationPassword = PreferenceManager.getDefaultSharedPreferences(activity).getString("RegisterUser", null);
		
		String CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		// A missing "LoggedInCookie" or "AccessFailed" triggers GetCookie before the
		// cookie is read again.
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			
			GetCookie.getCookie("", "", "", "", userID);
			
		}
		
		// Re-read so that a cookie stored by GetCookie is picked up; null is the default now.
		CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
				
		
		String URL = GenerateUserRegistrationPassword;
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(
                client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
		JSONObject json = new JSONObject(); 
		
		try {
		HttpPost post = new HttpPost(URL);
	    post.setHeader("Accept", "application/json");
	    post.setHeader("Content-type", "application/json");
	    post.setHeader("cookie", CookieAsPre);
	    
	    json.put("firstName", fName);
	    json.put("lastName", lName);
	    json.put("email", email);
	    json.put("username", username);
	    json.put("mobile", phone);
	    // The type id is sent as the string it was given, not as a number.
	    json.put("interactorTypeID", InteractorTypeID);
	    json.put("password", password);
	   
	    
	    // UTF-8 keeps non-ASCII names and passwords intact in the body.
	    StringEntity se = new StringEntity(json.toString(), "UTF-8");
	    se.setContentEncoding(new BasicHeader("Content-Type",
	                        "application/json"));
	    post.setEntity(se);
	    HttpResponse response = client.execute(post);

	    /*Checking response */
	    if(response!=null){
	    	BasicResponseHandler handler = new BasicResponseHandler();
			actionResponse = handler.handleResponse(response);    	
	    }

		
		} finally {
			// Shutdown also runs when execute or handleResponse throws.
			client.getConnectionManager().shutdown();
		}
		return actionResponse;
	}
	
	/**
	 * Returns true whenever it returns normally; any failure is thrown instead of being reported
	 * as false.
	 */
	public boolean GetInteractorTypeList(int userID) throws ClientProtocolException, JSONException, IOException{
		
		String GetInteractorTypeList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractorTypeList", null);
		
		String CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			
			GetCookie.getCookie("", "", "", "", userID);
			
		}
		
		CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
				
		
		String URL = GetInteractorTypeList;
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(
                client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		
		
		try {
		HttpGet GET = new HttpGet(URL);
		GET.setHeader("Accept", "application/json");
		GET.setHeader("Content-type", "application/json");
		GET.setHeader("cookie", CookieAsPre);
		// Nothing is put into json, so this header always carries "{}".
		GET.setHeader("json", json.toString());
		 

		HttpResponse response = client.execute(GET);

		/*Checking if Response Exist*/
		if (response != null) {
			BasicResponseHandler handler = new BasicResponseHandler();
			String responseGetInteractorTypeList = handler.handleResponse(response);            
			// Parsing happens inside the try, so the client is shut down only after the reply has
			// been examined.
			examineResponseForIntaractorList(responseGetInteractorTypeList);
		}
		
		} finally {
			client.getConnectionManager().shutdown();
		}
		return true;
	}
	
	/**
	 * Expects the reply to have the shape
	 * {"GetInteractorTypeListResult":{"RootResults":[{"Name":..,"ID":..}]}}. A missing key at any
	 * level throws JSONException. An empty RootResults array simply skips the loop.
	 */
	public void examineResponseForIntaractorList(String responseGetInteractorTypeList) throws JSONException{
		
		JSONObject responseString = new JSONObject(responseGetInteractorTypeList); //in starting file, root is "{"
		
		JSONObject GetIntList = responseString.getJSONObject("GetInteractorTypeListResult");
		
		JSONArray RecordArrays = GetIntList.getJSONArray("RootResults");
		
		for(int i=0; i < RecordArrays.length();i++){
			
			JSONObject recordsValues = RecordArrays.getJSONObject(i);
			
			String InteractorName = recordsValues.getString("Name");
			String InteractorIDsInitial = recordsValues.getString("ID");
		}
		
	}

}
