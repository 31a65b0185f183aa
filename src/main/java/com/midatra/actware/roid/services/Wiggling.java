package com.midatra.actware.roid.services;

import android.app.Activity;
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

/**
 * Nudges the providers of a request (the requester shook the device) by posting to the URL stored
 * in the "WiggleRequest" preference, with the session cookie from "LoggedInCookie".
 */
public class Wiggling {

	Activity activity = null;
	int userID = 0;

	public Wiggling(Activity activ) {
		activity = activ;
		// User id comes from the "UserID" preference, 0 when unset, and is passed along when the
		// cookie is refreshed.
		userID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
	}

	/**
	 * Only a "WiggleRequestResult" equal to "true", in any letter case, counts as success. Network
	 * errors and a status of 300 or above (BasicResponseHandler) are thrown to the caller.
	 */
	public boolean doWiggling(int requestID) throws ClientProtocolException, JSONException, IOException {

		String WiggleRequest = PreferenceManager.getDefaultSharedPreferences(activity).getString("WiggleRequest", null);

		if ("AccessFailed".equalsIgnoreCase(
				PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null))) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		// The cookie is read again so that a value GetCookie has just stored is the one sent.
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);

		String URL = WiggleRequest;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();

		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		json.put("requestID", requestID);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		String responseResult;
		try {
		HttpResponse response = client.execute(post);

		BasicResponseHandler handler = new BasicResponseHandler();
		responseResult = handler.handleResponse(response);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return new JSONObject(responseResult).getString("WiggleRequestResult").equalsIgnoreCase("true");
	}
}
