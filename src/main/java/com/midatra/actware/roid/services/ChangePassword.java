/*
 * Sends a password change request for the current session and reports whether the server accepted
 * it. The endpoint URL and the session cookie both come from default shared preferences, and
 * GetCookie.getCookie is called first when no cookie is stored. The old and new passwords are
 * wrapped in an "accountDTO" object, and the reply's "ChangePasswordResult" string decides the
 * return value.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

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
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword {
	
	/**
	 * Context for the default shared preferences that hold the endpoint URL and the cookie.
	 */
	Activity activity = null;
	SQLiteDatabase db = null;
	
	public ChangePassword(Activity activi, SQLiteDatabase DB){
		
		activity = activi;
		db = DB;
		
		
	}
	
	public boolean changeUserPassword(String oldPassword, String newPassword, int userID) throws ClientProtocolException, JSONException, IOException{
		
		String ChangePassword = PreferenceManager.getDefaultSharedPreferences(activity).getString("ChangePassword", null);
		String CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		// A missing "LoggedInCookie" or a
		// stored "AccessFailed" marker makes GetCookie run before the request.
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			
			GetCookie.getCookie("", "", "", "", userID);
			
		}
		
		// Read again so that a cookie stored during the GetCookie call is used; the default is now
		// null instead of the marker.
		CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
				
		
		
		String URL = ChangePassword;
		
		HttpClient client = new DefaultHttpClient();
		// Both the connect timeout and the socket read timeout are 10000 ms, that is 10 seconds.
		HttpConnectionParams.setConnectionTimeout(
                client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		
		JSONObject json2 = new JSONObject();

		try {
		    HttpPost post = new HttpPost(URL);
		    post.setHeader("Accept", "application/json");
		    post.setHeader("Content-type", "application/json");
		    post.setHeader("cookie", CookieAsPre);
		    
		    json.put("NewPassword", newPassword);
		    json.put("OldPassword", oldPassword);
		    // ID is always sent as 0; userID is used only for the cookie fallback above.
		    json.put("ID", 0);
		    
		    json2.put("accountDTO", json);
		    
		    // The same JSON text goes out twice, as a "json" header and as the UTF-8 request body.
		    post.setHeader("json", json2.toString());
		    StringEntity se = new StringEntity(json2.toString(), "UTF-8");
		    se.setContentEncoding(new BasicHeader("Content-Type",
		                        "application/json"));
		    post.setEntity(se);
		    HttpResponse response = client.execute(post);

		    /*Checking response */
		    if(response!=null){
		    	BasicResponseHandler handler = new BasicResponseHandler();
				// BasicResponseHandler throws HttpResponseException for a status of 300 or above,
				// and the catch below turns that into false.
				String responseResultForChangeUserPassword = handler.handleResponse(response);
		    	JSONObject jsonObject = new JSONObject(responseResultForChangeUserPassword); //in starting file, root is "{"
		    	String resultStatus = jsonObject.getString("ChangePasswordResult");
		    	
		    	// A value of "true" in any letter case, such as "True", gives true; a missing key
		    	// throws JSONException, which is caught and gives false.
		    	if (resultStatus.equalsIgnoreCase("true")) {
		    		return true;
		    	}
		    	else {
		    		return false;
		    	}
		    	
		    	
		    }

		}
		
		catch(Exception e) 
		{ 
		    // Exceptions thrown inside the try are printed and swallowed, so the caller sees false
		    // instead.
		    e.printStackTrace();
		}
		finally
		{
		    // Runs on every path, including the returns inside the try.
		    client.getConnectionManager().shutdown();
		}
		
		
		return false;
	}
	
}
