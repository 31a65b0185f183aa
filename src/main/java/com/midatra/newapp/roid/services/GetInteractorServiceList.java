/*
 * Asks the backend for an interactor's service list by posting the interactor, role type,
 * composite step and intercompany service ids as JSON, after renewing the cookie when it reads
 * "AccessFailed". The nested result string is read out of the response and mapped with Gson.
 * parseAndInsertAllCatalog returns true when the exchange finishes without an exception and false
 * otherwise. Its HTTP client is created and shut down within the same call.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class GetInteractorServiceList {
	private Activity activity;
	String responseResultForGetInteractorServiceList;
	JSONObject ServiceCategoryDTOs_Atts = null;
	JSONObject ServiceCatalogDTO_Att;
	JSONObject ServiceCategoryDTOs;
	long idToGetLastRow;long idToGetLastRow2;int idToGetLastRow3;
	JSONArray test = null;
	boolean returnRresult = false;
	
	public GetInteractorServiceList(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Cookie-refresh failures (IOException or JSONException) are only printed, and the post goes
	 * ahead with whatever cookie usersObject holds.
	 */
	public boolean parseAndInsertAllCatalog(
				int IsReq,
				int interactorID,
				String roleType,
				int compositeServiceStepID,
				String userID,
				int reqOrProOrAgent,
				int intercompanyServiceID,
				String ServiceIDFK,
				DataBaseAdapter.Users.UsersObject usersObject 
				) throws JSONException {

			if(usersObject.Cookie.equalsIgnoreCase("AccessFailed")){
				try {
					new GetCookie(activity).getCookie(usersObject);
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}
			}
			
			HttpClient client = new DefaultHttpClient();
			try {
				// Connect and read timeouts: 10000 ms = 10 s.
				HttpConnectionParams.setConnectionTimeout(client.getParams(),
						10000); // Timeout Limit
				HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		        JSONObject json = new JSONObject();
		        
		        HttpPost post = new HttpPost("https://www.backend.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorServiceListAsJSON");
		        
		        post.setHeader("Accept", "application/json");
		        post.setHeader("Content-type", "application/json");
				post.setHeader("cookie",usersObject.Cookie);
				
				json.put("interactorID", interactorID);
				json.put("roleType", roleType);
				json.put("compositeServiceStepID", compositeServiceStepID);
				json.put("interCompanyServiceID", intercompanyServiceID);
				// IsSecondary is sent as text: IsReq 1 gives "false" and IsReq 0 gives "true"; any
				// other value leaves the key out of the body.
				if(IsReq==1){
					json.put("IsSecondary", "false");
				}
				else if(IsReq==0){
					json.put("IsSecondary", "true");
				}
		        StringEntity	 se = new StringEntity (json.toString(),HTTP.UTF_8);
		        
		        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));

				post.setEntity(se);
				HttpResponse response = client.execute(post);
				if (response != null) {
					BasicResponseHandler handler=new BasicResponseHandler();
					// The handler throws for a status of 300 or above, and the catch below turns
					// that into false.
					responseResultForGetInteractorServiceList = handler.handleResponse(response);

						
						JSONObject jsonObject = new JSONObject(responseResultForGetInteractorServiceList);
						// The result is JSON text held as a string inside the outer object, so
						// Gson parses it a second time.
						String jsonResult = jsonObject.getString("GetInteractorServiceListAsJSONResult");
						
						Gson gson = new Gson();
						Type listType = new TypeToken<GetInteractorServiceList>() {
						}.getType();
						GetInteractorServiceList  getInteractorServiceListResponse = gson.fromJson(jsonResult, listType);
						
				}
				returnRresult = true;
		} 
		catch(Exception e){
			// Any exception, including a JSONException raised while building the body, is dropped
			// and reported only as false.
			returnRresult = false;
		}
		finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}
	
		
}
