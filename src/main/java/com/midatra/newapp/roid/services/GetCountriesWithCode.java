/*
 * Downloads the countries-with-code list using the user's cookie, maps the
 * GetCountriesWithCodeResult member with Gson, and stores it through
 * DataBaseAdapter.CountriesList. Returns true unless something inside the request block throws, in
 * which case it returns false; the HTTP client is shut down either way.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.countriesCode.GetCountriesWithCodeResult;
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

public class GetCountriesWithCode {
	Activity activity;

	public GetCountriesWithCode(Activity activity) {
		this.activity = activity;

	}

	String responseResultForGetCountriesListCodes;
	/**
	 * Instance field, overwritten on each call.
	 */
	boolean returnRresult = false;

	public boolean getCountriesWithCode(DataBaseAdapter.Users.UsersObject userObj)
			throws ClientProtocolException, JSONException {

		String Cookie = userObj.Cookie;
		// Cookie must be non-null. An IOException from the refresh, including
		// ClientProtocolException, is printed and ignored, but a JSONException from it propagates,
		// since only IOException is caught.
		if (Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie Cookies = new GetCookie(activity);
			try {
				Cookies.getCookie(userObj);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//http client
		HttpClient client = new DefaultHttpClient();
		try {

			// Connecting and each read of the response are bounded, at 10 seconds each.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpResponse response;
			String URL = "https://www.app-service.example/ClientBin/App-Web-Services-Transaction-TransactionDomainService.svc/json/GetCountriesWithCode";

			HttpGet  GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", userObj.Cookie);
			// Unlike the other GET services, no json header is sent.
			response = client.execute(GET);

			/* Checking response */
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				// A status of 300 or above throws HttpResponseException, which the catch turns
				// into false.
				responseResultForGetCountriesListCodes = handler.handleResponse(response);

				JSONObject innerCountriesList = new JSONObject(
						responseResultForGetCountriesListCodes)
						.getJSONObject("GetCountriesWithCodeResult");

				Gson gson = new Gson();
				Type listType = new TypeToken<GetCountriesWithCodeResult>() {
				}.getType();

				/* converting json string to java object */
				GetCountriesWithCodeResult GetCompanyLinkListResultObj = gson
						.fromJson(innerCountriesList.toString(), listType);
				// The mapped list is stored without reference to the user.
				DataBaseAdapter.CountriesList.insert(GetCompanyLinkListResultObj, activity);

			}

			// Also reached when the null check is skipped, so true means only that no exception
			// occurred.
			returnRresult = true;

		} catch (Exception e) {

			returnRresult = false;
		} finally {
			client.getConnectionManager().shutdown();
		}

		return returnRresult;
	}
}
