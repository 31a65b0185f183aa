/*
 * Asks the server to release a request step the current provider had taken, and returns the
 * server's reply text unparsed. The one method first signs in again through GetCookie when the
 * stored cookie reads "AccessFailed". It then builds a fresh HTTP client and posts a one-field
 * JSON body with the cookie header. It shuts that client's connection manager down once the reply
 * is read or an exception escapes. Only the activity is kept between calls, so each call opens and
 * closes its own connections.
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

/**
 * Gives back a request step the current provider had taken (UndoCheckoutRequestStep).
 */
public class UndoCheckoutRequestStep {

	private Activity activity;

	/**
	 * The activity is used only to build the GetCookie that renews the session.
	 */
	public UndoCheckoutRequestStep(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the raw reply. Network errors and a status of 300 or above (BasicResponseHandler) are
	 * thrown to the caller, which then reports the undo as failed.
	 */
	public String undoCheckoutRequestStep(DataBaseAdapter.Users.UsersObject currentUser, int requestStepID)
			throws ClientProtocolException, JSONException, IOException {

		// The check compares the stored text in any letter case. The cookie header below reads
		// currentUser.Cookie after this step, so it sends whatever value the sign-in left there.
		if (currentUser.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(currentUser);
		}

		HttpClient httpClient = new DefaultHttpClient();
		// Both limits are in milliseconds: 10 seconds to connect and 10 seconds of silence while
		// reading.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		HttpPost request = new HttpPost(ServicesURL.UndoCheckoutRequestStep);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setHeader("cookie", currentUser.Cookie);

		JSONObject json = new JSONObject();
		// The body is {"requestStepID":n}, with the id sent as a JSON number, not a string.
		json.put("requestStepID", requestStepID);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		request.setEntity(se);

		try {
		HttpResponse response = httpClient.execute(request);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		return responseHandler.handleResponse(response);
		} finally {
			// The shutdown runs whether handleResponse returns the text or throws on a status of
			// 300 or above.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
