/*
 * Sends account-activation requests to server endpoints whose URLs are kept in the app's default
 * shared preferences. Both request methods take the same path: look up the endpoint URL and the
 * LoggedInCookie value, call GetCookie.getCookie when that value is absent or the AccessFailed
 * marker, then POST a JSON body and turn the response body into a result string. The user ID read
 * at construction is what gets passed to that cookie call. Each call builds its own
 * DefaultHttpClient and shuts its connection manager down before returning or throwing.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivateAccount {

	private Activity activity = null;
	/**
	 * Read once in the constructor from the UserID preference, 0 when absent, so later changes to
	 * that preference are not seen by this instance.
	 */
	int userID=0;

	public ActivateAccount(Activity activity, SQLiteDatabase DB) {
		this.activity = activity;
		userID = PreferenceManager.getDefaultSharedPreferences(this.activity).getInt("UserID",
				0);
	}

	/**
	 * Returns the ErrorMessage text when the body contains that word, otherwise "true" or "false"
	 * from ActivateAccountResult compared ignoring case, or "" when the response object is null;
	 * for example a body of {"ActivateAccountResult":"True"} yields "true". A body that is not
	 * JSON, or lacks the field read, throws JSONException.
	 */
	public String PostActivateAccount(String domain,String username ,String code) throws JSONException,
			ClientProtocolException, IOException {

		String ActivateAccountUrl = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("ActivateAccount", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("LoggedInCookie", "AccessFailed");

		// A missing LoggedInCookie, or the "AccessFailed" marker written when
		// login returned no cookie, triggers a fresh cookie fetch.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "",userID);
		}

		// Read again so that whatever sits under LoggedInCookie after the fetch is the value sent;
		// this time the default is null rather than the marker.
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("LoggedInCookie", null);

		String URL = ActivateAccountUrl;
		HttpClient client = new DefaultHttpClient();
		// The connect step and each read are limited to 10 s.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();

		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		json.put("domain", domain);
		json.put("username", username);
		json.put("code", code);
		
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type",
				"application/json"));
		post.setEntity(se);
		String responseResult = "";
		String result = null;

		try {
		HttpResponse response = client.execute(post);

		if (response != null) {
			InputStream in = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(in);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int read = 0;
			int bufSize = 512;
			byte[] buffer = new byte[bufSize];
			// Copies the body in 512-byte chunks into a buffer that grows from 50 bytes, stopping
			// when read returns -1 at end of stream.
			while (true) {
				read = bis.read(buffer);
				if (read == -1) {
					break;
				}
				baf.append(buffer, 0, read);
			}
			// Decodes with the platform default charset, not the UTF-8 used when encoding the
			// request body.
			responseResult = new String(baf.toByteArray());
			
			// A plain substring test, so ErrorMessage appearing anywhere in the body, even inside
			// another value, takes this branch; getString then throws if there is no such
			// top-level key.
			if (responseResult.contains("ErrorMessage")) {
				JSONObject jsonObject = new JSONObject(responseResult);
				result =  jsonObject.getString("ErrorMessage");

			} else {
				JSONObject jsonObject = new JSONObject(responseResult);
				String temp=jsonObject.getString("ActivateAccountResult");
				if(temp.equalsIgnoreCase("true")){
					result = "true";
				}else{
					result = "false";
				}
			}
		} else {
			result = "";
		}
		return result;
		} finally {
			// Runs after the return value is set and also when reading or parsing throws,
			// releasing the client's connections either way.
			client.getConnectionManager().shutdown();
		}
	}
	

	/**
	 * Asks the server for an activation code using the same cookie steps as PostActivateAccount;
	 * returns the ErrorMessage value when the body contains that word and "" otherwise, so ""
	 * means no error was reported, not that a code was returned.
	 */
	public String GetAccountActivationCode(String domain,String username) throws JSONException,
	ClientProtocolException, IOException {

String GetAccountActivationCode = PreferenceManager.getDefaultSharedPreferences(activity)
		.getString("GetAccountActivationCode", null);
String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
		.getString("LoggedInCookie", "AccessFailed");

if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
	GetCookie.getCookie("", "", "", "",userID);
}

CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
		.getString("LoggedInCookie", null);

String URL = GetAccountActivationCode;
HttpClient client = new DefaultHttpClient();
HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																		// Limit
HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
JSONObject json = new JSONObject();

HttpPost post = new HttpPost(URL);
post.setHeader("Accept", "application/json");
post.setHeader("Content-type", "application/json");
post.setHeader("cookie", CookieAsPre);

json.put("domain", domain);
json.put("username", username);

StringEntity se = new StringEntity(json.toString(), "UTF-8");
se.setContentEncoding(new BasicHeader("Content-Type",
		"application/json"));
post.setEntity(se);
String responseResult = "";
String result = null;

try {
HttpResponse response = client.execute(post);

if (response != null) {
	InputStream in = response.getEntity().getContent();
	BufferedInputStream bis = new BufferedInputStream(in);
	ByteArrayBuffer baf = new ByteArrayBuffer(50);
	int read = 0;
	int bufSize = 512;
	byte[] buffer = new byte[bufSize];
	while (true) {
		read = bis.read(buffer);
		if (read == -1) {
			break;
		}
		baf.append(buffer, 0, read);
	}
	responseResult = new String(baf.toByteArray());
	
	if (responseResult.contains("ErrorMessage")) {
		JSONObject jsonObject = new JSONObject(responseResult);
		result =  jsonObject.getString("ErrorMessage");

	} else {
		result = "";
	}
} else {
	result = "";
}
return result;
} finally {
	client.getConnectionManager().shutdown();
}
}
}
