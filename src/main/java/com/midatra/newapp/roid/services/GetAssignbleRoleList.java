/*
 * Fetches the roles that can be assigned for an interactor type and a role type, then unpacks the
 * reply into two parallel arrays of role names and IDs held by the instance. getAssignbleRoleList
 * performs the request and hands the body to examineJSONFileToGetAssignbleRoleList. The getters
 * expose the arrays afterwards, so read them only after a call that returned true.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAssignbleRoleList {
	boolean returnResult = false;
	String responseResult;
	String[] nameArray = null;
	int[] idArray = null;
	private Activity activity = null;

	public GetAssignbleRoleList(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Null until a parse has run; the name at index i pairs with the ID at the same index in
	 * getinteractorID.
	 */
	public String[] getinteractorName() {
		return nameArray;
	}

	public int[] getinteractorID() {
		return idArray;
	}

	public boolean getAssignbleRoleList(DataBaseAdapter.Users.UsersObject u, int AssignableInteractorID, int AssignableRoleID)
			throws ClientProtocolException, JSONException {

		if (u.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(u);
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
		// Both IDs travel in the query string; for example, 2 and 5 give
		// ...?interactorTypeID=2&roleTypeID=5.
		String URL = "https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetAssignbleRoleList?interactorTypeID="
				+ AssignableInteractorID + "&roleTypeID=" + AssignableRoleID;
		HttpClient client = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", u.Cookie);
			// The empty JSONObject serializes to "{}", so this header always carries that text.
			GET.setHeader("json", json.toString());
			HttpResponse response = client.execute(GET);
			if (response != null) {
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				responseResult = responseHandler.handleResponse(response);
				returnResult = examineJSONFileToGetAssignbleRoleList(responseResult);

			}
		} catch (Exception e) {
			returnResult = false;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnResult;
	}

	/**
	 * Returns true only when every RootResults entry has an ID and a Name. For
	 * [{"ID":3,"Name":"A"},{"ID":7,"Name":"B"}], the arrays become {"A","B"} and {3,7}.
	 */
	public boolean examineJSONFileToGetAssignbleRoleList(String responseResultForGetAssignbleRoleList) {
		boolean InsertDone = false;

		try {

			JSONObject GetAssignbleRoleListResult = new JSONObject(responseResultForGetAssignbleRoleList)
					.getJSONObject("GetAssignbleRoleListResult");

			JSONArray assignableRolesList = new JSONArray();

			assignableRolesList = GetAssignbleRoleListResult.getJSONArray("RootResults");
			// Both arrays are replaced before the loop. A failure partway through returns false
			// but leaves them at full length, with unfilled slots holding null or 0.
			nameArray = new String[assignableRolesList.length()];
			idArray = new int[assignableRolesList.length()];
			for (int x = 0; x < assignableRolesList.length(); x++) {
				JSONObject RootResults = assignableRolesList.getJSONObject(x);
				int ID = RootResults.getInt("ID");
				String Name = RootResults.getString("Name");

				nameArray[x] = Name;
				idArray[x] = ID;

			}
			InsertDone = true;

		} catch (JSONException e) {
			e.printStackTrace();
			InsertDone = false;
		}

		return InsertDone;
	}
}
