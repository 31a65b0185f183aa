/*
 * Loads the service catalog available to an interactor and returns it as JSON text rebuilt by
 * Gson. Which of two request bodies is built depends on whether the call comes from a
 * notification. The reply's result string is parsed into GetInteractorServiceListAsJSONResult and
 * then serialized again.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.catalog.GetInteractorServiceListAsJSONResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCatalog {
	private Activity activity = null;
	
	public GetCatalog(Activity activity) {
		this.activity = activity;
		
	}

	/**
	 * Returns the rebuilt JSON, null when the response is null, or the string "false" after any
	 * exception in the request or parsing. An IOException from the cookie refresh is thrown to the
	 * caller instead.
	 */
	public String getAllCatalog(boolean IsSecondary, int interactorID, String roleType, int compositeServiceStepID, int intercompanyServiceID, DataBaseAdapter.Users.UsersObject u,
			String key, String value, boolean FromNotification) throws JSONException, IOException {
		// Screens fetch the compose and the folio at once through one instance: each call keeps its own answer.
		String returnRresult, responseResultForGetAllCatalog, catalog = null;
		String CookieAsPre = u.Cookie;
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(u);

		}
		

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
	
		try {
			HttpPost post = new HttpPost(

					"https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorServiceListAsJSON");
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", u.Cookie);
		
			// The normal path sends interactorID, roleType, compositeServiceStepID,
			// interCompanyServiceID and IsSecondary. The parameter intercompanyServiceID goes out
			// under the key "interCompanyServiceID", with a capital C.
			if (FromNotification == false) {
				json.put("interactorID", interactorID);
				json.put("roleType", roleType);
				json.put("compositeServiceStepID", compositeServiceStepID);
				json.put("interCompanyServiceID", intercompanyServiceID);
				json.put("IsSecondary", IsSecondary);
				
			} else {
				// The notification path leaves out compositeServiceStepID and IsSecondary. It adds
				// extraParameters instead: a one-element list such as [{"Key":"k","Value":"v"}],
				// built from key and value.
				json.put("interactorID", interactorID);
				json.put("roleType", roleType);
				json.put("interCompanyServiceID", intercompanyServiceID);
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("Key", key);
				jsonObject.put("Value", value);
				jsonArray.put(jsonObject);
				json.put("extraParameters", jsonArray);
			}

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			post.setEntity(se);

			HttpResponse response = client.execute(post);
			if (response != null) {
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				responseResultForGetAllCatalog = responseHandler.handleResponse(response);

	
				JSONObject jsonPeople = new JSONObject(responseResultForGetAllCatalog);
				String GetInteractorServiceListAsJSONResult = jsonPeople.getString("GetInteractorServiceListAsJSONResult");

				Gson gson = new Gson();
				Type collectionType = new TypeToken<GetInteractorServiceListAsJSONResult>() {
				}.getType();
				GetInteractorServiceListAsJSONResult ListOfUserList = gson.fromJson(GetInteractorServiceListAsJSONResult,
						collectionType);
				// Because the reply makes a round trip through the typed class, the returned text
				// holds only the fields that class maps; Gson ignores unknown properties when
				// reading, so extra server fields are dropped.
				catalog = gson.toJson(ListOfUserList);


			}

			// If the response was null, catalog is still null here, and null is returned.
			returnRresult = catalog;
		} catch (Exception e) {
			e.printStackTrace();
			returnRresult = "false";
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}
}
