/*
 * Sends a delete request for a list of file names to an endpoint whose address is read from the
 * default shared preferences, and reports whether the server answered with an empty result. A user
 * whose cookie is marked "AccessFailed" first goes through GetCookie. The request then carries the
 * cookie stored under the "LoggedInCookie" preference, not the user object's own cookie field.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.util.ArrayList;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteFiles {
	String responseStringTest = "";
	Activity activity = null;
	public DeleteFiles(Activity activiy) {
		this.activity = activiy;   
		
	}

	/**
	 * Any failure inside the request is only printed, which leaves responseStringTest empty, so
	 * the method returns false. For example, the body {"FilesName":["a.jpg","b.jpg"]} counts as a
	 * success only when the reply is exactly {"DeleteFileResult":""}.
	 */
	public boolean DeleteAttachedFiles(ArrayList<String>  FilesNameList , DataBaseAdapter.Users.UsersObject u) throws ClientProtocolException, JSONException, IOException{ 
		boolean returnRresult;
		String URL="";
		SharedPreferences SP=PreferenceManager.getDefaultSharedPreferences(activity);
		URL = SP.getString("DeleteFile", null);
		
		 HttpClient client = new DefaultHttpClient();
		    // Five seconds to connect and ten seconds between reads, both given in milliseconds.
		    HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		    HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			if(u.Cookie.equalsIgnoreCase("AccessFailed")){
				GetCookie getCookie = new GetCookie(activity);
				try {
					getCookie.getCookie(u);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}
			// This is read after the refresh step, so any value GetCookie stores under this key is
			// the one sent.
			SharedPreferences SPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
			String CookieAsPre = SPreferences.getString("LoggedInCookie", null);
			
			JSONObject json = new JSONObject( );
			responseStringTest = "";
			try {
					HttpPost post = new HttpPost (URL);
					post.setHeader("Accept", "application/json");
					post.setHeader("Content-type", "application/json");  
					post.setHeader("cookie", CookieAsPre); 
					JSONArray list = new JSONArray(FilesNameList);
					json.put("FilesName", list);
					StringEntity se = new StringEntity( json.toString(), HTTP.UTF_8); 
					se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
					post.setEntity(se);
					HttpResponse response = client.execute(post);
					BasicResponseHandler responseHandler = new BasicResponseHandler();  
					responseStringTest = responseHandler.handleResponse(response);
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					// Runs on success and on failure alike, releasing the connections of the
					// client that was built for this call.
					client.getConnectionManager().shutdown();
				}

			// The comparison ignores case but otherwise needs an exact match, so any extra field
			// or any text in DeleteFileResult yields false.
			if(responseStringTest.equalsIgnoreCase("{\"DeleteFileResult\":\"\"}")){
				returnRresult = true;
			}else{ 
				returnRresult = false;
			}
			return returnRresult; 
			}
}
