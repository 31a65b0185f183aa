/*
 * Fetches the item list for a service, asset and selector combination and returns it as raw JSON
 * text rather than parsed objects. The cookie is renewed first if it reads "AccessFailed", and
 * then the ids and selector values are posted as JSON. The nested result string has its "List`1"
 * key renamed before it is returned. Any failure yields the text "false", so callers must compare
 * against that string to detect an error.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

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
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class GetItems {
	private Activity activity;
	String responseResultForGetServiceItemList;
	/**
	 * Holds text, not a boolean: either the returned JSON or "false".
	 */
	String returnRresult = "false";
	String items;
	public GetItems(Activity activity) {
		this.activity = activity;
	}

	public String getServiceItemList(
				DataBaseAdapter.Users.UsersObject usersObject,
				String roleType,
				int interCompanyServiceID,
				int compositeServiceStepID,
				int interactorID,
				int assetID,
				int serviceID,
				String selectorValue,
				String selectorExtendedValue,
				String selectorDetailedValue
				) throws ClientProtocolException, JSONException {
		
		
		// A failed sign-in is only printed; the post still goes out with the cookie usersObject
		// holds afterward.
		if(usersObject.Cookie.equalsIgnoreCase("AccessFailed")){
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		HttpClient client = new DefaultHttpClient();
		try {
				String URL = "https://www.backend.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceItemList";
				
				HttpConnectionParams.setConnectionTimeout(client.getParams(),
						10000); // Timeout Limit
				HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		        JSONObject json = new JSONObject();
		        
		        HttpPost post = new HttpPost(URL);
		        
		        post.setHeader("Accept", "application/json");
		        post.setHeader("Content-type", "application/json");
				post.setHeader("cookie",usersObject.Cookie);
				
				json.put("roleType", roleType);
				json.put("interCompanyServiceID", interCompanyServiceID);
				json.put("compositeServiceStepID", compositeServiceStepID);
				json.put("interactorID", interactorID);
				json.put("assetID", assetID);
				json.put("serviceID", serviceID);
				// The keys are sent with exactly this casing, so the selector keys differ in their
				// first letter.
				json.put("SelectorValue", selectorValue);
				json.put("SelectorExtendedValue",selectorExtendedValue);
				json.put("selectorDetailedValue", selectorDetailedValue);
		        StringEntity se = new StringEntity(json.toString(),HTTP.UTF_8);
		        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
				post.setEntity(se);
				HttpResponse response = client.execute(post);
				if (response != null) {
					BasicResponseHandler handler=new BasicResponseHandler();
					// The handler throws for a status of 300 or above, which the catch below maps
					// to "false".
					responseResultForGetServiceItemList = handler.handleResponse(response);
					JSONObject jsonObject = new JSONObject(responseResultForGetServiceItemList);
					String jsonResult = jsonObject.getString("GetServiceItemListResult");
					// the generic type name sent by the server is not usable as a field name
					jsonResult = jsonResult.replaceAll("List`1", "ListOfItems");
					items = jsonResult;
					
				}
				// When the response is null, items is not set in this call, so the value it
				// already holds is returned (null on a fresh instance).
				returnRresult = items;
		} 
		catch(Exception e){
			// Every exception collapses to the same "false" text, so the cause cannot be told
			// apart.
			returnRresult = "false";
		}
		finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}
}
