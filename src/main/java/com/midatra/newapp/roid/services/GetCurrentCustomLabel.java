/*
 * Fetches the custom labels for the current device and stores them for the user. The cookie is
 * first refreshed through GetCookie when it reads AccessFailed, and the request URL carries a
 * DeviceCode value from ScreenDensity. The GetCurrentCustomLabelResult member is mapped with Gson
 * and passed, with the user and that user's stored properties, to
 * DataBaseAdapter.CurrentCustomLabel.insert. Returns true unless the request block throws.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetCurrentCustomLabelResult.GetCurrentCustomLabelResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrentCustomLabel {
	private Activity activity;
	/**
	 * Created in the constructor and used only to build the DeviceCode query value.
	 */
	ScreenDensity SD = null;
	public GetCurrentCustomLabel(Activity activity) {
		this.activity = activity;
		SD = new ScreenDensity();
	}

	String responseResultForGetDynamicCustomLabel;
	String StoragePath = "";
	String DefaultStorageURL = "";
	boolean returnRresult = false;

	public boolean getDynamicCustomLabel(DataBaseAdapter.Users.UsersObject userObj)
			throws ClientProtocolException, JSONException {

		// Cookie must be non-null. An IOException from the refresh is printed and ignored, but a
		// JSONException from it propagates to the caller.
		if (userObj.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie Cookies = new GetCookie(activity);
			try {
				Cookies.getCookie(userObj);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The value ScreenDensity returns for this activity is appended directly as the DeviceCode
		// query value.
		String URL = 	"https://www.app-service.example/ClientBin/App-Web-Services-Transaction-TransactionDomainService.svc/json/GetCurrentCustomLabel?DeviceCode="+SD.getScreenDensity(activity);

		//http client
		HttpClient client = new DefaultHttpClient();
		try {

			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpResponse response;
		    JSONObject json = new JSONObject();

		    HttpGet  GET = new HttpGet(URL);
		    GET.setHeader("Accept", "application/json");
		    GET.setHeader("Content-type", "application/json");
		    GET.setHeader("cookie", userObj.Cookie);
		    GET.setHeader("json", json.toString());

			response = client.execute(GET);

			/* Checking response */
			if (response != null) {

				BasicResponseHandler handler = new BasicResponseHandler();
				responseResultForGetDynamicCustomLabel = handler.handleResponse(response);

				// getString hands the member over as text, which Gson then parses. A missing
				// member throws JSONException, which the catch turns into false.
				String innerDatailTemp = new JSONObject(
						responseResultForGetDynamicCustomLabel)
						.getString("GetCurrentCustomLabelResult");

				Gson gson = new Gson();
				Type listType = new TypeToken<GetCurrentCustomLabelResult>() {
				}.getType();

				/* converting json string to java object */
				GetCurrentCustomLabelResult GetDynamicCustomLabelResultObj = gson
						.fromJson(innerDatailTemp, listType);

				// user properties of the current user
				DataBaseAdapter.UserProperity.UserPropertyObject userPropObj = DataBaseAdapter.UserProperity
						.getUserrProperity(userObj._ID, activity);

				// User properties are read from the database on each call, so values stored by an
				// earlier GetCookie sign-in are what insert receives.
				DataBaseAdapter.CurrentCustomLabel.insert(GetDynamicCustomLabelResultObj, userObj, userPropObj, activity);

			}

			// Also reached when the null check is skipped.
			returnRresult = true;

		} catch (Exception e) {

			returnRresult = false;
		} finally {
			// Runs on both success and failure so the single-use client's connections are
			// released.
			client.getConnectionManager().shutdown();
		}
		return returnRresult;

	}
}
