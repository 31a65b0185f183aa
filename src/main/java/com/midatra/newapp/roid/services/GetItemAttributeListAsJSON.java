/*
 * Requests the attribute list for an item within an intercompany service, signing in again first
 * when the stored cookie reads "AccessFailed". The response's nested result string is parsed with
 * Gson. getItemAttributeList returns true on success and false only for JSON errors; network and
 * HTTP failures propagate to the caller as exceptions.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetItemAttributeListAsJSONResult.GetItemAttributeListAsJSONResult;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class GetItemAttributeListAsJSON {
	private Activity activity;
	private String responseResultForGetItemAttributeList;
	boolean returnRresult = false;

	public GetItemAttributeListAsJSON(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Unlike its sibling calls, this method lets exceptions from the cookie refresh escape. Inside
	 * the try only JSONException is caught, so an IOException from execute, including the
	 * HttpResponseException the handler throws for a status of 300 or above, leaves the method
	 * after the finally block shuts the client down.
	 */
	public boolean getItemAttributeList(
			DataBaseAdapter.Users.UsersObject usersObject,
			int itemID,
			int intercompanyServiceID
			) throws ClientProtocolException, JSONException, IOException {
		
		String CookieAsPre = usersObject.Cookie;
		
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			new GetCookie(activity).getCookie(usersObject);
			// Re-read after the refresh so that the post carries the new cookie rather than the
			// failed one.
			CookieAsPre = usersObject.Cookie;
		}
		
		String URL = "https://www.backend.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetItemAttributeListAsJSON";
		HttpClient client = new DefaultHttpClient();
		try{
		JSONObject json = new JSONObject();
        
		// Connect and read timeouts: 10000 ms = 10 s.
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
				10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        HttpPost post = new HttpPost(URL);

        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
		// The cookie is the stored one, or the new one when AccessFailed made it sign in again.
		post.setHeader("cookie",CookieAsPre);
		json.put("itemID", itemID);
		json.put("intercompanyServiceID", intercompanyServiceID);
		
        // No content-encoding header is set on this entity; the Content-type header above still
        // marks the body as JSON.
        StringEntity	 se = new StringEntity (json.toString(),HTTP.UTF_8);
        
        post.setEntity(se);
		HttpResponse response = client.execute(post);
		if (response != null) {
			BasicResponseHandler handler=new BasicResponseHandler();
			responseResultForGetItemAttributeList = handler.handleResponse(response);
			JSONObject jsonObject = new JSONObject(responseResultForGetItemAttributeList);
			// The result is a JSON string nested inside the outer object, which is why it is
			// parsed twice.
			String jsonResult = jsonObject.getString("GetItemAttributeListAsJSONResult");
			
			Gson gson = new Gson();
			Type listType = new TypeToken<GetItemAttributeListAsJSONResult>() {
			}.getType();
			GetItemAttributeListAsJSONResult getItemAttributeListAsJSONResult = gson.fromJson(jsonResult, listType);

		}
		returnRresult = true;
		}
		catch(JSONException e){
			// Only malformed or missing JSON reaches this branch.
			returnRresult = false;
		}
		finally {
			client.getConnectionManager().shutdown();
		}
		
        return returnRresult;
	}
}
