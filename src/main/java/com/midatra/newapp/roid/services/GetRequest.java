/*
 * Fetches one request's details from the transaction web service and stores them locally.
 * getRequestDetails first asks GetCookie for a new cookie when the stored cookie is the marker
 * "AccessFailed". It then posts a JSON body with the request ID and the agent flag, pulls the text
 * under GetRequestResult from the reply and maps it with Gson. The mapped object is written to the
 * request-step and attribute-group tables under the caller's primary keys, and the request's own
 * row is then flagged as loaded.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetRequestResult.GetRequestResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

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

public class GetRequest 
{

	/**
	 * Set to true once the reply is stored and the row is flagged, and to false when any step
	 * throws; the method does not return it.
	 */
	boolean returnRresult;

	/**
	 * Context handed to GetCookie and to each DataBaseAdapter write.
	 */
	Activity activity;

	public GetRequest(Activity activity) 
	{
		this.activity = activity;

	}

	/**
	 * Holds the latest raw reply body on the instance; the catch sets it to null, which is what a
	 * failed call returns.
	 */
	String responseResultForGetRequestDetails;

	/**
	 * Returns the raw response body, or null on failure, so that a body which failed to parse or
	 * store is not handed on. Exceptions never escape; they only set returnRresult to false.
	 */
	public String getRequestDetails(DataBaseAdapter.Users.UsersObject currentUserObject, int RequestID,
			int IsAsAgent, int requestDTOIDPK, int requestStepIDPK) throws ClientProtocolException, JSONException {

		String CookieAsPre = currentUserObject.Cookie;
		String URL = "";
		// The match ignores case; any other cookie value is sent without a refresh.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {

			GetCookie cookie = new GetCookie(activity);
			try {
				cookie.getCookie(currentUserObject);
			} catch (IOException | JSONException e) {
				// A failed refresh is only printed, and the post below still goes out with the
				// cookie the user object holds.
				e.printStackTrace();
			}

		}
		
		URL = "https://webservices.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetRequest";

		HttpClient client = new DefaultHttpClient();
		try 
		{
			// Connect and read timeouts are both set to 10 s.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpResponse responsePOST = null;
			JSONObject mainObject = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// Reads the cookie from the user object when the request is built, so any value
			// GetCookie stored there is the one sent.
			post.setHeader("cookie", currentUserObject.Cookie);

			mainObject.put("requestID", RequestID);
			mainObject.put("IsAsAgent", IsAsAgent);
			// These two flags have the same value on every call; only the request ID and agent
			// flag vary.
			mainObject.put("isAttributeGrouped", true);
			mainObject.put("returnAlternateNames", false);

			StringEntity se = new StringEntity(mainObject.toString(), HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			post.setEntity(se);
			responsePOST = client.execute(post);

			if (responsePOST != null) 
			{
				BasicResponseHandler myHandler = new BasicResponseHandler();
				responseResultForGetRequestDetails = myHandler.handleResponse(responsePOST);

				JSONObject responseResult = new JSONObject(responseResultForGetRequestDetails);
				// A missing key throws JSONException, which the catch absorbs, so nothing is
				// stored and null is returned.
				String jsonResult = responseResult.getString("GetRequestResult");
				Gson gson = new Gson();
				Type listType = new TypeToken<GetRequestResult>() {
				}.getType();

				GetRequestResult requestSearchObject = gson.fromJson(jsonResult, listType);
				
				// Step rows are written before attribute groups, and both are linked by
				// requestDTOIDPK; if either write throws, the loaded flag below is not set.
				DataBaseAdapter.RequestStep.insertFromGetRequest(requestDTOIDPK, requestStepIDPK,requestSearchObject, activity);
				DataBaseAdapter.RequestAttributeGroups.insertFromGetRequest(requestDTOIDPK,requestSearchObject, activity);
			}
			

			ContentValues values = new ContentValues();

			values.put("isRequestDetailsLoaded", 1);
			// Marks the request row as loaded with isRequestDetailsLoaded = 1, keyed by
			// requestDTOIDPK.
			DataBaseAdapter.RequestsDTO.updaterequestDTO(values, requestDTOIDPK, activity);
			
			returnRresult = true;

		} catch (Exception ex)
		{
			responseResultForGetRequestDetails = null;
			returnRresult = false;
		} finally
		{
			// Each call creates its own client, so shutting down its connection manager here frees
			// the connection on both the success path and the failure path.
			client.getConnectionManager().shutdown();
		}

		return responseResultForGetRequestDetails;

	}



}
