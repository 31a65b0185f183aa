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
 * Takes a request step for the current provider (CheckoutRequestStep) and hands back the raw
 * reply, {"CheckoutRequestStepResult":"..."} naming the user now holding the step (domain, a
 * backslash, username), or {"ErrorMessage":"..."}; the caller compares that name with the
 * current user.
 */
public class CheckoutRequestStep {

	private Activity activity;

	public CheckoutRequestStep(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Network errors and a status of 300 or above (BasicResponseHandler) are thrown to the caller.
	 */
	public String checkoutRequestStep(int requestStepID, DataBaseAdapter.Users.UsersObject currentUser)
			throws ClientProtocolException, JSONException, IOException {

		if (currentUser.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(currentUser);
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		try {
		HttpPost request = new HttpPost(ServicesURL.CheckoutRequestStep);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setHeader("cookie", currentUser.Cookie);

		JSONObject json = new JSONObject();
		json.put("requestStepID", requestStepID);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		request.setEntity(se);

		HttpResponse response = httpClient.execute(request);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		return responseHandler.handleResponse(response);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
