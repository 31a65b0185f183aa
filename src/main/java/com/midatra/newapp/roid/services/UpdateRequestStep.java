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
 * Sends a provider's action on a request step to UpdateRequestStep and hands back the raw reply,
 * {"UpdateRequestStepResult":"<new step status>"} or {"ErrorMessage":"..."}, which the caller
 * reads and writes onto its local step.
 */
public class UpdateRequestStep {

	private Activity activity;

	public UpdateRequestStep(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Network errors and a status of 300 or above (BasicResponseHandler) are thrown to the caller.
	 */
	public String updateRequestStep(DataBaseAdapter.Users.UsersObject currentUser, int requestStepID, int status,
			String providerComments, int assignedProviderRoleID, String jsonSerializedRequestStepAttributeDTOs)
			throws ClientProtocolException, JSONException, IOException {

		// A stored cookie of "AccessFailed" triggers a new sign-in, which also refreshes
		// currentUser.Cookie.
		if (currentUser.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(currentUser);
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		HttpPost request = new HttpPost(ServicesURL.UpdateRequestStep);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setHeader("cookie", currentUser.Cookie);

		JSONObject json = new JSONObject();
		json.put("requestStepID", requestStepID);
		json.put("status", status);
		json.put("providerComments", providerComments);
		json.put("assignedProviderRoleID", assignedProviderRoleID);
		// The attributes arrive already serialized ({"jsonValues":[...]}) and go as a string value.
		json.put("jsonSerializedRequestStepAttributeDTOs", jsonSerializedRequestStepAttributeDTOs);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		request.setEntity(se);

		try {
		HttpResponse response = httpClient.execute(request);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		return responseHandler.handleResponse(response);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
