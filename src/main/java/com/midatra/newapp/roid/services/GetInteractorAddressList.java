/*
 * Fetches one interactor's address list from the web service and stores it locally, and posts
 * address changes back. Both methods first refresh the user's cookie through GetCookie when it
 * reads "AccessFailed". Each then sends its request on a new DefaultHttpClient with 10 s timeouts,
 * and that client is shut down in the finally block. Each method returns true once the exchange
 * finishes without an exception. Any exception gives false, including the HttpResponseException
 * that BasicResponseHandler throws for a status of 300 or more.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetInteractorAddressListResult.GetInteractorAddressListResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInteractorAddressList {
	/**
	 * Raw reply body of the last call to each method. It is overwritten on success and left as it
	 * was on failure.
	 */
	String responseResultForGetInteractorAddressList;
	String responseResultForMaintainInteractorAddress;
	Activity activity;
	SQLiteDatabase db=null;
	/**
	 * These flags hold each method's result. Every path through a method sets its flag before
	 * returning, so no earlier value leaks out.
	 */
	boolean returnRresultForGetInteractorAddressList=false;
	boolean returnRresultForMaintainInteractorAddress=false;

	public GetInteractorAddressList(Activity activity) {
		this.activity=activity;
	}
	
	public GetInteractorAddressList(Activity activity,SQLiteDatabase db) {
		this.activity=activity;
		this.db=db;
	}
	
	/**
	 * Unlike the other methods, an IOException from the cookie refresh is not caught here and
	 * propagates to the caller. The ID is appended as a bare query with no parameter name, so 42
	 * gives a URL ending in "GetInteractorAddressList?42".
	 */
	public boolean getInteractorAddressList(int interactorID,
			DataBaseAdapter.Users.UsersObject usersObject) throws ClientProtocolException,
			JSONException, IOException {
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(usersObject);
		}
		String URL = "https://www.webservice.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorAddressList?"
				+ interactorID;
		HttpClient client = new DefaultHttpClient();
		try {
			// This 10000 ms (10 s) limit covers opening the connection, and the same limit
			// applies to each read.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", usersObject.Cookie);
			// The "json" header always carries an empty object, "{}".
			GET.setHeader("json", json.toString());
			HttpResponse response = client.execute(GET);
			// A null response skips parsing and storage but still reports true.
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
			    responseResultForGetInteractorAddressList = handler.handleResponse(response);
			    JSONObject jsonObject=new JSONObject(responseResultForGetInteractorAddressList);
			    // The reply must be an object with this key, or getString throws and the method
			    // returns false. The nested value is read back as text and then deserialized by
			    // Gson.
			    String jsonResult=jsonObject.getString("GetInteractorAddressListResult");
			    Gson gson=new Gson();
			    Type type=new TypeToken<GetInteractorAddressListResult>(){}.getType();
			    GetInteractorAddressListResult getInteractorAddressListResult=gson.fromJson(jsonResult, type);
			    // The rows are saved only after the whole reply has parsed, so a malformed reply
			    // leaves the local table untouched.
			    DataBaseAdapter.InteractorAddress.insert(getInteractorAddressListResult, usersObject, activity);
			}
			returnRresultForGetInteractorAddressList=true;
		} catch (Exception e) {
			returnRresultForGetInteractorAddressList=false;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresultForGetInteractorAddressList;
	}
	
	/**
	 * A failed cookie refresh is only printed here, so the POST still goes out with the old
	 * cookie. The body sent is {"interactorID": id, "interactorAddressDTO": dto}. The reply is
	 * kept as raw text and is not parsed.
	 */
	public boolean maintainInteractorAddress(DataBaseAdapter.Users.UsersObject usersObject,int interactorID,JSONObject interactorAddressDTO) throws ClientProtocolException, JSONException {
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String URL = "https://www.webservice.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/MaintainInteractorAddress";
		HttpClient client = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", usersObject.Cookie);
			json.put("interactorID",interactorID);
			json.put("interactorAddressDTO",interactorAddressDTO);
			// The body is encoded as UTF-8. An exception from the put calls above is caught below
			// and turns into false.
			StringEntity se = new StringEntity(json.toString(),HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				// Only a status below 300 reaches this point. Higher statuses throw inside
				// handleResponse.
				responseResultForMaintainInteractorAddress = handler.handleResponse(response);
			}
			returnRresultForMaintainInteractorAddress=true;
		} catch (Exception e) {
			returnRresultForMaintainInteractorAddress=false;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresultForMaintainInteractorAddress;
	}
	
	

	 
}
