package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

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
 * Tells the server (ProcessAttachment) what became of a profile image after a save: the blob name
 * now in use, "" when the image was cleared, and the path of the file it replaces. Screens that
 * keep the session cookie in preferences use the (Activity, SQLiteDatabase) form; screens that
 * work with the signed-in user object use the (Activity) form.
 */
public class ProcessAttachment {

	Activity activity = null;

	public ProcessAttachment(Activity activity) {
		this.activity = activity;
	}

	public ProcessAttachment(Activity activity, SQLiteDatabase db) {
		this.activity = activity;
	}

	/**
	 * Sends the user's cookie, signing in again first when it is "AccessFailed". The image is the
	 * user's own, interactor "0".
	 */
	public boolean doProcessAttachment(DataBaseAdapter.Users.UsersObject currentUser, String newFileName, String oldFilePath)
			throws ClientProtocolException, JSONException, IOException {
		if (currentUser.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(currentUser);
		}
		return processAttachment(ServicesURL.ProcessAttachment, currentUser.Cookie, newFileName, oldFilePath, "0");
	}

	/**
	 * Uses the URL stored under "ProcessAttachment" and the cookie stored under "LoggedInCookie".
	 */
	public boolean doProcessAttachment(String newFileName, String oldFilePath, String interactorID)
			throws ClientProtocolException, JSONException, IOException {
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(activity);
		return processAttachment(SP.getString("ProcessAttachment", null), SP.getString("LoggedInCookie", null),
				newFileName, oldFilePath, interactorID);
	}

	/**
	 * Posts {"newFileName":..., "oldFilePath":..., "interactorID":...}. Only a
	 * "ProcessAttachmentResult" equal to "true", in any letter case, counts as success. Network
	 * errors and a status of 300 or above are thrown to the caller.
	 */
	private boolean processAttachment(String URL, String cookie, String newFileName, String oldFilePath, String interactorID)
			throws ClientProtocolException, JSONException, IOException {
		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		HttpPost request = new HttpPost(URL);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setHeader("cookie", cookie);

		JSONObject json = new JSONObject();
		json.put("newFileName", newFileName);
		json.put("oldFilePath", oldFilePath);
		json.put("interactorID", interactorID);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		request.setEntity(se);

		try {
		HttpResponse response = httpClient.execute(request);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		String responseResult = responseHandler.handleResponse(response);
		return new JSONObject(responseResult).getString("ProcessAttachmentResult").equalsIgnoreCase("true");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
