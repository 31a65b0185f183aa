/*
 * Sends a reset request for a stored user's name and domain to the authentication service. The
 * JSON reply is reduced to a string: the server's ErrorMessage text when present, otherwise "true"
 * or "false".
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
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

public class ResetPassword {
	private Activity activity = null;
	private String passwordResetRequestResponse = "";

	public ResetPassword(Activity activity) {
		super();
		this.activity = activity;
	}

	public String PostResetPassword(DataBaseAdapter.Users.UsersObject user)
			throws JSONException, IOException {
		// Stays empty when execute returns null, which gives callers a third outcome besides an
		// error text, "true" and "false".
		String resetPasswordResultAsString = "";
		String URL = ServicesURL.DomainName
				+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/PasswordResetRequest";
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		try {
		JSONObject json = new JSONObject();
		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		json.put("userName", user.Username);
		json.put("domainName", user.Domain);
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
				"application/json"));
		post.setEntity(se);
		HttpResponse response = client.execute(post);

		if (response != null) {
			BasicResponseHandler Handler2 = new BasicResponseHandler();
			passwordResetRequestResponse = Handler2.handleResponse(response);
			// This is a substring test on the raw body, so the text ErrorMessage anywhere in it,
			// even inside a value, selects this branch. getString then throws JSONException if
			// there is no such top-level key.
			if (passwordResetRequestResponse.contains("ErrorMessage"))
				resetPasswordResultAsString = (new JSONObject(
						passwordResetRequestResponse)).getString("ErrorMessage");
			else {
				String passwordResetRequestResult = (new JSONObject(
						passwordResetRequestResponse))
						.getString("PasswordResetRequestResult");
				// Compared without regard to case, so "True" yields "true" and any other text
				// yields "false".
				if (passwordResetRequestResult.equalsIgnoreCase("true"))
					resetPasswordResultAsString = "true";
				else
					resetPasswordResultAsString = "false";
			}
		}
		} finally {
			// There is no catch, so JSONException and IOException reach the caller after this
			// shutdown. That includes the exception BasicResponseHandler throws for a status of
			// 300 or above.
			client.getConnectionManager().shutdown();
		}
		return resetPasswordResultAsString;
	}
}
