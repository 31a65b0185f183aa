/*
 * Both calls follow the same steps: refresh the session if it has failed, open a new client with
 * 10-second limits, send the request with the session cookie, and return the reply body as a
 * string. Before any header is built, a stored cookie of "AccessFailed" triggers GetCookie on the
 * same user object, so whatever currentUser.Cookie holds afterwards is what gets sent. The
 * activity is kept only to build that GetCookie.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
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
 * Registers a new user on the current domain (RegisterUser) and lists the interactor types open to
 * registration (GetInteractorTypeList), in the session of the given account. Both hand back the
 * raw reply, which the registration screen parses.
 */
public class GenerateUserRegistrationPassword {

	private Activity activity;

	public GenerateUserRegistrationPassword(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The reply is {"RegisterUserResult":...} or {"ErrorMessage":...}. Network errors and a status
	 * of 300 or above are thrown to the caller.
	 */
	public String registerUser(DataBaseAdapter.Users.UsersObject currentUser, String fName, String lName, String email,
			String username, String phone, String InteractorTypeID, String password)
			throws ClientProtocolException, JSONException, IOException {

		// The check ignores letter case. It must come before the cookie header is set, because the
		// header reads the cookie at that moment.
		if (currentUser.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(currentUser);
		}

		HttpClient httpClient = new DefaultHttpClient();
		// The limit is 10000 ms to connect and 10000 ms per socket read; exceeding either surfaces
		// as an IOException to the caller.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		// A new client is made for each call, and the finally block shuts its connection manager
		// down, whether a reply came back or an exception was thrown.
		try {
		HttpPost request = new HttpPost(ServicesURL.RegisterUser);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setHeader("cookie", currentUser.Cookie);

		JSONObject json = new JSONObject();
		// With org.json, putting a null value removes the key, so a null argument is left out of
		// the body rather than sent as null.
		json.put("firstName", fName);
		json.put("lastName", lName);
		json.put("email", email);
		json.put("username", username);
		json.put("mobile", phone);
		json.put("interactorTypeID", InteractorTypeID);
		json.put("password", password);

		// The body is encoded as UTF-8, so names with non-ASCII letters reach the server intact.
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		request.setEntity(se);

		HttpResponse response = httpClient.execute(request);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		// The body comes back unparsed, as a string; the caller tells a result from an
		// ErrorMessage.
		return responseHandler.handleResponse(response);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * The reply is {"GetInteractorTypeListResult":{"RootResults":[{"ID":...,"Name":...}]}}. Network
	 * errors and a status of 300 or above are thrown to the caller.
	 */
	public String getInteractorTypeList(DataBaseAdapter.Users.UsersObject currentUser)
			throws ClientProtocolException, JSONException, IOException {

		if (currentUser.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(currentUser);
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		try {
		// The URL is DomainName plus a fixed service path, so the domain can change while the path
		// stays the same.
		HttpGet request = new HttpGet(ServicesURL.DomainName
				+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorTypeList");
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setHeader("cookie", currentUser.Cookie);

		HttpResponse response = httpClient.execute(request);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		return responseHandler.handleResponse(response);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
