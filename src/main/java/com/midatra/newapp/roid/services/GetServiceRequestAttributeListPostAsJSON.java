/*
 * Loads one page of service request attributes through the PostAsJSON endpoint and writes them to
 * the local attribute-group tables. Attributes asks GetCookie for a new cookie when the stored one
 * is "AccessFailed". It then posts the service context, the serialized attribute DTOs and the page
 * number as JSON. It reads the text under GetServiceRequestAttributeListAsJSONResult, renames
 * ObservableCollection`1, maps the text with Gson and inserts the result through DataBaseAdapter.
 * It returns true only when no step threw.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.GetServiceRequestAttributeListAsJSONResult;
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

public class GetServiceRequestAttributeListPostAsJSON 
{

	private Activity activity;

	/**
	 * Outcome of the latest call; the method both sets and returns it, so it also shows the last
	 * result on this instance.
	 */
	boolean returnRresult = false;

	public GetServiceRequestAttributeListPostAsJSON(Activity activity) {
		this.activity = activity;

	}

	/**
	 * Raw body of the last reply, kept on the instance and not returned.
	 */
	String responseResultForGetServiceRequestAttributeListPostAsJSON;

	
	
	public boolean Attributes(DataBaseAdapter.Users.UsersObject currentUserObject, int referencedRequestStepID, int interCompanyServiceID, 
			int itemID, int assetID, int serviceID, String jsonSerializedRequestAttributeDTOs, String roleType,
			int compositeServiceStepID, int interactorID, int pageNo) throws ClientProtocolException, JSONException {
		String CookieAsPre = currentUserObject.Cookie;
		String URL = "";
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie cookie = new GetCookie(activity);
			try {
				cookie.getCookie(currentUserObject);
			} catch (IOException | JSONException e) {
				// A failed refresh is only printed, and the request below still goes out with the
				// user object's current cookie.
				e.printStackTrace();
			}

		}
		
		HttpClient client = new DefaultHttpClient();
		try {
			URL = "https://webservices.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeListPostAsJSON";

			// The connect timeout and the read timeout are both set (10 s).
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpResponse responsePOST = null;
			JSONObject mainObject = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// Read from the user object when the post is built, after any refresh above.
			post.setHeader("cookie", currentUserObject.Cookie);

			mainObject.put("serviceID", serviceID);
			mainObject.put("assetID", assetID);
			mainObject.put("itemID", itemID);
			mainObject.put("interactorID", interactorID);
			mainObject.put("roleType", roleType);
			mainObject.put("compositeServiceStepID", compositeServiceStepID);
			mainObject.put("referencedRequestStepID", referencedRequestStepID);
			mainObject.put("interCompanyServiceID", interCompanyServiceID);
			// As a Java String this becomes a quoted JSON string field, so the DTO list is sent
			// encoded as text inside the body.
			mainObject.put("jsonSerializedRequestAttributeDTOs", jsonSerializedRequestAttributeDTOs);
			// Only the requested page comes back in this reply.
			mainObject.put("pageNo", pageNo);

			StringEntity se = new StringEntity(mainObject.toString(), HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));
			post.setEntity(se);

			responsePOST = client.execute(post);
			if (responsePOST != null) 
			{
				BasicResponseHandler myHandler = new BasicResponseHandler();
				responseResultForGetServiceRequestAttributeListPostAsJSON = myHandler.handleResponse(responsePOST);
				
				JSONObject responseResult = new JSONObject(responseResultForGetServiceRequestAttributeListPostAsJSON);
				String jsonResult = responseResult
						.getString("GetServiceRequestAttributeListAsJSONResult");
			
				// The backtick has no special meaning in a regular expression, so this replaces
				// each literal ObservableCollection`1 with ObservableCollection before the text is
				// mapped.
				jsonResult = jsonResult.replaceAll("ObservableCollection`1","ObservableCollection");
				Gson gson = new Gson();	
				Type listType = new TypeToken<GetServiceRequestAttributeListAsJSONResult>() {}.getType();
				GetServiceRequestAttributeListAsJSONResult searchListingslID = gson
						.fromJson(jsonResult, listType);
				
				
				// Insertion goes through the same DataBaseAdapter method as the non-Post variant;
				// anything it throws turns the result to false.
				DataBaseAdapter.RequestAttributeGroups.insertFromGetServiceRequestAttribute(searchListingslID, activity);
			}
			
			
			
			returnRresult = true;

		} catch (Exception ex) {
			ex.printStackTrace();
			returnRresult = false;

		} finally {
			// The client exists only for this call, and shutting down its connection manager
			// releases the connection after success or failure.
			client.getConnectionManager().shutdown();
		}

		return returnRresult;
		
	}


}
