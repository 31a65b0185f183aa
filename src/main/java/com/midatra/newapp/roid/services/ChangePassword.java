/*
 * Changes the signed-in user's password on the server. changeUserPassword refreshes the cookie
 * through GetCookie when it reads "AccessFailed". It posts the old and new passwords wrapped in an
 * accountDTO object and returns true only when the reply's ChangePasswordResult equals "true",
 * ignoring case.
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

public class ChangePassword {

	Activity activity;

	public ChangePassword(Activity activity) {
		this.activity=activity;
	}

	String responseResultForChangeUserPassword;
	boolean returnRresult=false;


	/**
	 * 
	 * @param CurrentPassword - the current password
	 * @param NewPassword - the new password
	 * @param currentUser - the currentUser object
	 * @throws org.apache.http.client.ClientProtocolException
	 * @throws org.json.JSONException
	 */

	public boolean changeUserPassword(String CurrentPassword, String NewPassword, DataBaseAdapter.Users.UsersObject currentUser) throws ClientProtocolException, JSONException{
		
		String CookiesValue= currentUser.Cookie;

		// An IOException from the refresh is printed and swallowed. CookiesValue is then left as
		// "AccessFailed", and that value is still sent in the cookie header.
		if(CookiesValue.equalsIgnoreCase("AccessFailed")){
			try {
				new GetCookie(activity).getCookie(currentUser);
				CookiesValue=currentUser.Cookie;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		String URL="https://www.request-service.example/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/ChangePassword";

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 1000*10);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);


		JSONObject json= new JSONObject();
		JSONObject authenticateJSON= new JSONObject();

		try{
			HttpPost request = new HttpPost(URL);
			
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json");
			request.setHeader("cookie",CookiesValue);
			
			// The resulting body is {"accountDTO": {"NewPassword": ..., "OldPassword": ..., "ID":
			// 0}}, and ID is always 0 here.
			json.put("NewPassword",NewPassword);
			json.put("OldPassword",CurrentPassword);
			json.put("ID",0);
			
			authenticateJSON.put("accountDTO", json);
		
			// The same JSON text goes both into a "json" request header and into the body below.
			request.setHeader("json", authenticateJSON.toString());

			StringEntity se = new StringEntity( authenticateJSON.toString(),"UTF-8");
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));

			request.setEntity(se);

			HttpResponse response = httpClient.execute(request);

			if(response!=null){
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				// A status of 300 or above makes BasicResponseHandler throw, and a missing
				// ChangePasswordResult makes getString throw. Both end in the catch with a false
				// result.
				responseResultForChangeUserPassword=responseHandler.handleResponse(response);

				JSONObject jsn= new JSONObject(responseResultForChangeUserPassword);
				String ChangePasswordResult= jsn.getString("ChangePasswordResult");

				if(ChangePasswordResult.equalsIgnoreCase("true"))
					returnRresult=true;
				else
					returnRresult=false;				
			}

		}catch(Exception ex){

			ex.printStackTrace();
			returnRresult=false;

		}finally {
			// This runs on every path and releases this call's client.
			httpClient.getConnectionManager().shutdown();
		}

		return returnRresult;
	}
}
