/*
 * Signs a device into an account and records what the server returns in the app's default shared
 * preferences. addAccountValidation posts the credentials as JSON to the URL stored under
 * AddAccount, saves the matching Set-Cookie value, or the AccessFailed marker, under
 * LoggedInCookie, and then hands the response body to examinJSONValues. That method copies
 * recognised key/value pairs from the result array into separate preference entries. The
 * LoggedInCookie entry written here is the one ActivateAccount sends, and ActivateAccount calls
 * GetCookie.getCookie when it finds the marker.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAccountValidatin {

	private Activity activity = null;
	
	
	public AddAccountValidatin(Activity activity, SQLiteDatabase DB) {
		this.activity = activity;
		
	}
	
	/**
	 * Returns true whenever it completes; every failure, including a status of 300 or above, a
	 * body that does not parse or a network error, arrives as an exception instead, so callers
	 * must treat an exception as the only failure signal.
	 */
	public boolean addAccountValidation(String domain, String password, String username,String deviceCode) throws JSONException,
		ClientProtocolException, IOException {
		
		String cookie="";
		String AddAccount = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("AddAccount", null);
		
		  String URL = AddAccount;
		  HttpClient client = new DefaultHttpClient();
		  HttpConnectionParams.setConnectionTimeout(client.getParams(),
		 10000); // Timeout Limit
		  HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
		  JSONObject json = new JSONObject();
		  
		  HttpPost post = new HttpPost(URL);
		  post.setHeader("Accept", "application/json");
		  post.setHeader("Content-type","application/json");
		  
		  json.put("userName", username);
		  json.put("password", password);
		  // Only the domain field is altered, by appending a fixed suffix after an @; the other
		  // fields are sent exactly as given.
		  json.put("domainName", domain+"@APP_ID_PLACEHOLDER");
		  json.put("deviceCode", deviceCode);
		
		  StringEntity se = new StringEntity(json.toString(), "UTF-8");
		  se.setContentEncoding(new BasicHeader("Content-Type","application/json"));
		  post.setEntity(se);
		  
		  try {
		  HttpResponse response = client.execute(post);
		  // Every header is checked, so if several Set-Cookie values start with .In4ma the last
		  // one wins, and the whole header value, including any attributes after the cookie pair,
		  // is kept.
		  Header[] headers =  response.getAllHeaders();
		  boolean cookieStatus=false;
		  for (Header header : headers) {
			  if (header.getName().toString().equalsIgnoreCase("Set-Cookie") && header.getValue().toString().startsWith(".In4ma")) {
				cookie= header.getValue();
				cookieStatus=true;
			}
		}
		  // The cookie is saved before the status is examined, so even a rejected sign-in
		  // overwrites LoggedInCookie, with the marker when no matching cookie came back.
		  if (cookieStatus) {
			  PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("LoggedInCookie", cookie)
					.commit();
		}else{
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
			.putString("LoggedInCookie", "AccessFailed")
			.commit();
			
		}
		  
		
		// handleResponse returns the body as a string and throws HttpResponseException for
		// statuses of 300 or above, which skips examinJSONValues and leaves the preferences below
		// untouched.
		BasicResponseHandler handler = new BasicResponseHandler();
		String responseResultForAddAccount = handler.handleResponse(response);
		
		examinJSONValues(responseResultForAddAccount);
		  } finally {
			  // Runs whether the request and parsing succeed or throw, releasing the client's
			  // connections.
			  client.getConnectionManager().shutdown();
		  }
	
	return true;
	}


	/**
	 * Expects an object holding an AddAccountWithCookieResult array of objects with Key and Value;
	 * keys are matched ignoring case and saved under fixed preference names, some renamed, so
	 * {"Key":"storageURL","Value":"x"} is stored as StoragePath = x. Unknown keys are skipped, a
	 * repeated key overwrites the earlier value, and a missing Key or Value throws partway
	 * through, leaving entries already committed in place.
	 */
	public void examinJSONValues(String JSON) throws JSONException{
	
		JSONObject jsonObject = new JSONObject(JSON);
		JSONArray jsonArray = new JSONArray();
		jsonArray=jsonObject.getJSONArray("AddAccountWithCookieResult");
		for (int i=0; i< jsonArray.length(); i++) {
				
				JSONObject object = jsonArray.getJSONObject(i);
				String value=object.getString("Value");
				String key=object.getString("Key");			
				
				
				// Each matching branch commits on its own, so values are written one by one as the
				// loop runs; the checks are not chained with else, but any key matches at most one
				// of them.
				if (key.equalsIgnoreCase("storageURL")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("StoragePath", value).commit();
				}
				if (key.equalsIgnoreCase("defaultStorageURL")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("DefaultStorageURL", value).commit();
				}
				if (key.equalsIgnoreCase("companyImagePath")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("companyImagePath", value).commit();
				}				
				if (key.equalsIgnoreCase("companyName")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("companyName", value).commit();
				}
				if (key.equalsIgnoreCase("roles")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("Roles", value).commit();
				}
				/*theme and color*/
				if (key.equalsIgnoreCase("ThemeColor")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("ThemeColor", value).commit();
				}
				if (key.equalsIgnoreCase("HeaderColor")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("HeaderColor", value).commit();
				}
				if (key.equalsIgnoreCase("PrimeryColor")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("PrimeryColor", value).commit();
				}
				if (key.equalsIgnoreCase("extendedColor")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("ExtendedColor", value).commit();
				}
				if (key.equalsIgnoreCase("extendedHorizontalShift")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("ExtendedHorizontalShift", value).commit();
				}
				if (key.equalsIgnoreCase("extendedTextColor")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("ExtendedTextColor", value).commit();
				}
				if (key.equalsIgnoreCase("showExtended")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("ShowExtended", value).commit();
				}
				if (key.equalsIgnoreCase("showExtendedText")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("ShowExtendedText", value).commit();
				}
				if (key.equalsIgnoreCase("fullExtendedImagePath")) {
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("FullExtendedImagePath", value).commit();
				}
		}
	}
}
