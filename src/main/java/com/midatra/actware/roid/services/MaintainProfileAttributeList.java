package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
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
 * Saves the edited profile attributes of an interactor by posting them to the URL stored in the
 * "MaintainProfileAttributeList" preference, with the session cookie from "LoggedInCookie".
 */
public class MaintainProfileAttributeList {

	Activity activity = null;
	SQLiteDatabase db = null;
	int userID = 0;

	public MaintainProfileAttributeList(Activity activi, SQLiteDatabase DB) {
		activity = activi;
		db = DB;
		// User id comes from the "UserID" preference, 0 when unset, and is passed along when the
		// cookie is refreshed.
		userID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
	}

	/**
	 * jsonValues is the attribute list the screen serialized, {"jsonValues":[...]}; it is sent as
	 * the body, with "interactorID" added. Only a "MaintainProfileAttributeListResult" equal to
	 * "true", in any letter case, counts as success. Network errors and a status of 300 or above are thrown to the
	 * caller.
	 */
	public boolean MaintainProfile(String jsonValues, int interactorID) throws ClientProtocolException, JSONException, IOException {

		String MaintainProfileAttributeList = PreferenceManager.getDefaultSharedPreferences(activity).getString("MaintainProfileAttributeList", null);

		if (PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed")
				.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);

		String URL = MaintainProfileAttributeList;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject(jsonValues);

		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		json.put("interactorID", interactorID);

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
		return new JSONObject(responseResult).getString("MaintainProfileAttributeListResult").equalsIgnoreCase("true");
	}
}
