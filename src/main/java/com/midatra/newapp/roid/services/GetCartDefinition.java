/*
 * Fetches the cart definition with the user's cookie and reports whether it parses into a
 * GetCartDefinitionResult; the parsed object is not kept.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetCartDefinitionResult.GetCartDefinitionResult;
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

public class GetCartDefinition {
	String responseResult;
	boolean returnResult;
	Activity activity;
	
	public GetCartDefinition(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns true when no exception occurs, which includes a null response, and false on any
	 * failure in the request or parsing. The cookie refresh sits before the try, so its
	 * IOException reaches the caller instead.
	 */
	public boolean getCurrentCompanyExtra(DataBaseAdapter.Users.UsersObject u) throws ClientProtocolException, JSONException, IOException{
		
		if(u.Cookie.equalsIgnoreCase("AccessFailed")){
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(u);
		}
		
		String URL = "https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetCartDefinition";
		HttpClient client = new DefaultHttpClient();
		try{
		      HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		      HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		  
		      JSONObject json = new JSONObject( ); 
		 
		      
		      HttpGet GET = new HttpGet( URL ); 
		      GET.setHeader("Accept", "application/json");
		      GET.setHeader("Content-type", "application/json");
		      GET.setHeader("cookie", u.Cookie);
		      // A GET carries no body, so the empty object is sent as the text "{}" in a custom
		      // header.
		      GET.setHeader("json", json.toString());
		      
		      HttpResponse response = client.execute( GET ); 
			if(response != null) {
				BasicResponseHandler responseHandler = new BasicResponseHandler(); 
				responseResult = responseHandler.handleResponse(response);  
				// Here the result key holds a JSON object, so it is read with getJSONObject and
				// turned back into text for Gson.
				JSONObject GetCartDefinitionResult = new JSONObject(responseResult).getJSONObject("GetCartDefinitionResult");
				Gson gson = new Gson();
				Type collectionType = new TypeToken<GetCartDefinitionResult>() {
				}.getType();
				GetCartDefinitionResult	 details = gson.fromJson(GetCartDefinitionResult.toString(), collectionType);

					
			}
			returnResult = true;
			}catch(Exception e){
				returnResult = false;
			}finally{
				client.getConnectionManager().shutdown();
			}
		return returnResult;
	}
}
