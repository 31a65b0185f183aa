/*
 * Signs the user in over HTTP and turns the response into stored session state. getCookie builds
 * the SignIn request, either as a guest for public accounts or with the stored username and
 * password, and hands the response to examinJSONValues. That method reads the language, storage
 * URLs and roles from SignInResult and picks the session cookie from the Set-Cookie headers. It
 * writes the cookie to default shared preferences, the user's row and the user-properties row. The
 * other services call getCookie when a cookie reads AccessFailed and then send the updated
 * userObj.Cookie.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCookie {

	Activity activity;
	int isNoteficationActive = 0;

	public GetCookie(Activity activity) {

		this.activity = activity;

	}

	public boolean getCookie(DataBaseAdapter.Users.UsersObject userObj) throws JSONException,
			ClientProtocolException, IOException {

		/** sign in over http to get a cookie */

		HttpClient client = new DefaultHttpClient();
		// Connecting is limited to 2 seconds, shorter than the 10 seconds allowed here for each
		// read.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 2000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpPost post;

		HttpResponse response;
		JSONObject json = new JSONObject();

		// IsASPublic equal to 1 signs in as guest_ plus Domain (for example, Domain sales gives
		// guest_sales). It uses a fixed password and also sends the language ID already stored in
		// user properties. Any other value sends the user's own credentials and no language ID.
		if (userObj.IsASPublic == 1) {
			post = new HttpPost(
					"https://www.app-service.example/ClientBin/App-Web-AuthenticationService.svc/JSon/SignIn");
			json.put("domainName", userObj.Domain
					+ "@APP_ID_PLACEHOLDER");
			json.put("userName", "guest_" + userObj.Domain);
			json.put("password", "GUEST_PASSWORD_PLACEHOLDER");
			// Sent as the string "true", not a JSON boolean.
			json.put("isPersistance", "true");
			DataBaseAdapter.UserProperity.UserPropertyObject userPropObj = DataBaseAdapter.UserProperity
					.getUserrProperity(userObj._ID, activity);
			json.put("companyLanguageID", userPropObj.CompanyLanguageID);
		} else {
			post = new HttpPost(
					"https://www.app-service.example/ClientBin/App-Web-AuthenticationService.svc/JSon/SignIn");
			json.put("domainName", userObj.Domain
					+ "@APP_ID_PLACEHOLDER");
			json.put("userName", userObj.Username);
			json.put("password", userObj.Password);
			json.put("isPersistance", "true");
		}
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");

		StringEntity se = new StringEntity(json.toString(), "UTF-8");

		se.setContentEncoding(new BasicHeader("Content-Type",
				"application/json"));
		post.setEntity(se);
		// Exceptions from execute or from parsing propagate to the caller; the finally only shuts
		// the client down.
		try {
			response = client.execute(post);

			boolean status = examinJSONValues(response, userObj);

			return status;
		} finally {
			client.getConnectionManager().shutdown();
		}

	}

	/*
	 * the below method parses the sign-in response and stores the cookie and
	 * the user properties
	 */
	public boolean examinJSONValues(HttpResponse response, DataBaseAdapter.Users.UsersObject userObj)
			throws JSONException, HttpResponseException, IOException {
		// Checking response
		boolean status = false;
		String storageURL;
		String defaultStorageURL;
		String companyLanguageID;

		BasicResponseHandler handler = new BasicResponseHandler();
		// A status of 300 or above throws HttpResponseException here, before anything is parsed or
		// stored.
		String responseString = handler.handleResponse(response);

		boolean isProvider = false;
		boolean isRequester = false;
		boolean isAgent = false;

		JSONObject obj = new JSONObject(responseString);
		 // All four fields must be present in SignInResult. getString throws JSONException
		 // otherwise, before any cookie or property is written.
		 JSONObject jObject  = obj.getJSONObject("SignInResult");

		 companyLanguageID = jObject
				.getString("CompanyLanguageID");
		 storageURL = jObject
				.getString("StorageURL");
		defaultStorageURL = jObject
				.getString("DefaultStorageURL");

		// Roles is searched as text for substrings, so "Provider,Agent" sets isProvider and
		// isAgent and leaves isRequester false.
		String userPro=jObject.getString("Roles");

		if (userPro.indexOf("Provider") != -1) {
			isProvider = true;
		}

		if (userPro.indexOf("Requester") != -1) {
			isRequester = true;
		}

		if (userPro.indexOf("Agent") != -1) {
			isAgent = true;
		}

		final Header[] responseHeaders = response.getAllHeaders();
		String coooki="";
		boolean cookieStatus=false;
		// If several Set-Cookie headers start with .In4ma, the last one wins.
		for (Header header : responseHeaders) {
			if (header.getName().toString().equalsIgnoreCase("Set-Cookie")) {

				if(header.getValue().toString().startsWith(".In4ma")){
					coooki = header.getValue();
					cookieStatus=true;
				}

			}
		}

		// storing user prefernece cookie

		if (cookieStatus) {
			//update user cookie in DB
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(activity);
			// The cookie goes into preferences under LoggedInCookie, onto userObj and into the
			// user's row. commit writes the preferences synchronously.
			pref.edit().putString("LoggedInCookie", coooki).commit();
			userObj.Cookie = coooki;

			DataBaseAdapter.Users.updateUser(userObj, userObj._ID, activity);

			// The stored properties are read, modified and written back, with each role flag saved
			// as 1 or 0.
			DataBaseAdapter.UserProperity.UserPropertyObject userPropObj = DataBaseAdapter.UserProperity
					.getUserrProperity(userObj._ID, activity);
			
			userPropObj.CompanyLanguageID = companyLanguageID;

			userPropObj.DefaultStorageURL = defaultStorageURL;
			userPropObj.StorageURL = storageURL;
			userPropObj.IsProvider = isProvider ? 1:0;
			userPropObj.IsRequester = isRequester?1:0;
			userPropObj.IsAgent = isAgent?1:0;

			DataBaseAdapter.UserProperity.updateUserProperity(userPropObj,
					userObj._ID, activity);

			status = true;
		} else {
			
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(activity);
			// On this path, only the preference becomes AccessFailed. userObj.Cookie and the
			// database keep their previous value, which callers such as GetCompanyLinkList check
			// after calling getCookie.
			pref.edit().putString("LoggedInCookie", "AccessFailed").commit();
			return false;
		}

		return status;
	}

}
