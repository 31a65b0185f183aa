/*
 * Posts a draft request to the transaction service's RequestAddAsDraft endpoint and reports
 * success as a boolean. The caller passes the user and the request ids. The role fields of the
 * JSON body come from the activity's default SharedPreferences, chosen by the stored AnyClass
 * value. If the user's cookie is marked failed, GetCookie is asked to renew it before the POST is
 * sent.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.RequestAddAsDraftResult.RequestAddAsDraftResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestAddAsDraft {

	/**
	 * Kept as an instance field rather than a local, and every call that reaches the try
	 * overwrites it before returning.
	 */
	boolean returnRresult =false;
	String responseResultForRequestAddAsDraft;
	private Activity activity;

	public RequestAddAsDraft(Activity activity) {
		super();
		this.activity = activity;
	}

	public boolean addRequest(DataBaseAdapter.Users.UsersObject user, int serviceID, int assetID,
			int itemID, int interCompanyServiceID, String jsonSerializedRequestAttributeDTOs,int compositeServiceStepID)
			throws ClientProtocolException, JSONException {
		String CookieAsPre = user.Cookie;
		// A null cookie throws NullPointerException here, outside the try, so it reaches the
		// caller instead of becoming false. An IOException from the refresh is only printed, and
		// the request is still sent.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie GC = new GetCookie(activity);
			try {
				GC.getCookie(user);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		HttpClient client = new DefaultHttpClient();
		try {

			String URL = ServicesURL.DomainName
					+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/RequestAddAsDraft";
			// The connect timeout and the read timeout are both set, at 10000 ms.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// Reads user.Cookie again after any refresh above, not the copy taken at the start.
			post.setHeader("cookie", user.Cookie);

			json.put("serviceID", serviceID);
			json.put("assetID", assetID);
			json.put("itemID", itemID);
			json.put("interCompanyServiceID", interCompanyServiceID);
			SharedPreferences preferencesData;
			preferencesData = PreferenceManager.getDefaultSharedPreferences(activity);
			// Each key defaults to 0 when absent, so with nothing saved the body takes the
			// AnyClass 0 branch.
			int stepID = preferencesData.getInt("StepID", 0);
			int AnyClass= PreferenceManager.getDefaultSharedPreferences(activity).getInt("AnyClass",0);
			int InteractorID= PreferenceManager.getDefaultSharedPreferences(activity).getInt("InteractorID",0);
			int requesterID=PreferenceManager.getDefaultSharedPreferences(activity).getInt("requesterID",0);
			json.put("isAttributeGrouped", true);
			// Only AnyClass values 0 to 3 add role fields; any other value sends no roleType,
			// interactorID or compositeServiceStepID.
			if(AnyClass==0)
			{
				json.put("roleType","");
				json.put("interactorID", 0);
				json.put("compositeServiceStepID", 0);
			}
			// Only this branch uses the compositeServiceStepID argument and sends
			// referencedRequestStepID. For example, requesterID 42, stepID 7 and argument 5 give
			// CustomProvider, interactorID 42, compositeServiceStepID 5 and
			// referencedRequestStepID 7.
			if(AnyClass==1)
			{
				json.put("roleType","CustomProvider");
				json.put("interactorID", requesterID);
				json.put("compositeServiceStepID",compositeServiceStepID);
				json.put("referencedRequestStepID",stepID);

			}
			if(AnyClass==2)
			{
				json.put("roleType","ServiceAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID", 0);
			}
			if(AnyClass==3)
			{
				json.put("roleType","UnitAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID", 0);
			}

			json.put("jsonSerializedRequestAttributeDTOs", jsonSerializedRequestAttributeDTOs);
			StringEntity se;
			se = new StringEntity(json.toString(), HTTP.UTF_8);
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				BasicResponseHandler Handler2 = new BasicResponseHandler();
				// BasicResponseHandler throws for a status of 300 or above, and a reply without
				// RequestAddAsDraftResult makes getString throw; the catch turns both into false.
				responseResultForRequestAddAsDraft = Handler2.handleResponse(response);
				JSONObject jsonObject = new JSONObject(responseResultForRequestAddAsDraft);
				String jsonResult = jsonObject.getString("RequestAddAsDraftResult");
				Gson gson = new Gson();
				java.lang.reflect.Type listType = new TypeToken<RequestAddAsDraftResult>() {
			     }.getType();
				RequestAddAsDraftResult result = gson.fromJson(jsonResult, listType);
			}
			// Also reached with a null response, which skips parsing without throwing.
			returnRresult=true;
		} catch (Exception e) {
			returnRresult=false;
		} finally {
			// Runs on every path and releases the connections of this call's own client.
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}
}
