/*
 * Submits a new request to the server and reports whether it went through. addRequest refreshes
 * the cookie if needed, then builds a JSON body from its arguments plus role data read from
 * default shared preferences. It posts that body and parses the RequestAddResult field of the
 * reply with Gson. Failures inside the request and parse steps become false.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.RequestAddResult.RequestAddResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestAdd {
	String responseResultForRequestAdd;
	private Activity activity;
	/**
	 * Result of the last addRequest call; each path through addRequest assigns it before
	 * returning.
	 */
	boolean returnRresult = false;

	public RequestAdd(Activity act) {
		activity = act;

	}

	public boolean addRequest(DataBaseAdapter.Users.UsersObject object,
			int serviceID, int assetID, int itemID, int interCompanyServiceID,
			String JsonRequestAttribute_Request, int CompositeServiceStepID) throws ClientProtocolException, JSONException

	{



		String CookieAsPre = object.Cookie;

		// Refresh errors are only printed, and the post then uses whatever object.Cookie holds.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			try {
				new GetCookie(activity).getCookie(object);
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
		}




  try
  {


		String URL = "https://www.service-host.example/ClientBin/Sample-Web-Services-Transaction-TransactionDomainService"
				+ ".svc/json/RequestAdd";

		HttpClient httpClient = new DefaultHttpClient();

		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		org.json.JSONObject json = new org.json.JSONObject();

		try {
			HttpPost request2 = new HttpPost(URL);
			request2.setHeader("Accept", "application/json");
			request2.setHeader("Content-type", "application/json");
			request2.setHeader("cookie", object.Cookie);

			json.put("serviceID", serviceID);
			json.put("assetID", assetID);
			json.put("itemID", itemID);
			json.put("interCompanyServiceID", interCompanyServiceID);

			// Role data comes from default shared preferences, and each value is 0 when absent.
			int StepID = PreferenceManager.getDefaultSharedPreferences(activity)
					.getInt("StepID", 0);
			int AnyClass = PreferenceManager.getDefaultSharedPreferences(activity)
					.getInt("AnyClass", 0);
			int InteractorID = PreferenceManager.getDefaultSharedPreferences(activity)
					.getInt("InteractorID", 0);
			int requesterID = PreferenceManager.getDefaultSharedPreferences(activity)
					.getInt("requesterID", 0);

			json.put("isAttributeGrouped", true);

			// AnyClass picks the role. 0 sends an empty role with interactor and step 0. 1 sends
			// CustomProvider with requesterID, the passed CompositeServiceStepID, and StepID as
			// referencedRequestStepID. 2 and 3 send ServiceAgent or UnitAgent with InteractorID
			// and step 0. Any other value leaves roleType, interactorID and compositeServiceStepID
			// out of the body.
			if (AnyClass == 0) {
				json.put("roleType", "");
				json.put("interactorID", 0);
				json.put("compositeServiceStepID", 0);
			}

			else if (AnyClass == 1) {
				json.put("roleType", "CustomProvider");
				json.put("interactorID", requesterID);
				json.put("compositeServiceStepID", CompositeServiceStepID);
				json.put("referencedRequestStepID", StepID);
			} else if (AnyClass == 2) {
				json.put("roleType", "ServiceAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID", 0);
			} else if (AnyClass == 3) {
				json.put("roleType", "UnitAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID", 0);
			}
			// The attributes are put as a string, so they go out as one escaped JSON string value
			// rather than as a nested structure.
			json.put("jsonSerializedRequestAttributeDTOs",
					JsonRequestAttribute_Request);

			StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);

			ResponseHandler<String> responseHandler;
			request2.setEntity(se);

			// Execute HTTP Post Request
			HttpResponse response2 = httpClient.execute(request2);
			if (response2 != null) {
				responseHandler = new BasicResponseHandler();
				responseResultForRequestAdd = responseHandler
						.handleResponse(response2);
				JSONObject jsonResponseObject = new JSONObject(responseResultForRequestAdd);
				// getString gives the field as text, which Gson then reads into RequestAddResult.
				// A Gson parse failure lands in the catch below and yields false.
				String resultOBJ = jsonResponseObject.getString("RequestAddResult");
				Gson gson = new Gson();
				Type listType = new TypeToken<RequestAddResult>() {
				}.getType();
				RequestAddResult product = gson.fromJson(resultOBJ, listType);

			}
			// Also reached when execute returns null, so a null response counts as success.
			returnRresult = true;

		} catch (Exception ex) {
			returnRresult = false;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
  }


    catch(Exception ex)
    {
        // Catches failures outside the inner try, such as those from creating the client or
        // setting its timeouts.
        returnRresult = false;
    }

		return returnRresult;

	}

}
