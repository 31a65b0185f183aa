/*
 * Reads one interactor's basic profile from the web service into the local database, and posts
 * profile edits back. Both methods refresh an "AccessFailed" cookie through GetCookie, printing
 * and ignoring any IOException. Each uses a new HTTP client with 10 s timeouts that is shut down
 * in finally. Each returns true when the exchange ends without an exception. maintainProfile
 * checks the status code itself, while getInteractorBasicInfo relies on BasicResponseHandler
 * throwing for a status of 300 or more.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetInteractorResult.GetInteractorResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInteractorBasicInfo {
	Activity activity;
	String responseResultForGetInteractorBasicInfo;
	String responseResultForMaintainProfile;
    boolean returnRresultForGetInteractorBasicInfo=false;
    boolean returnRresultForMaintainProfile=false;

	public GetInteractorBasicInfo(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * The interactor ID is appended as a bare query, so 7 gives "GetInteractor?7". A null response
	 * still yields true without storing anything.
	 */
	public boolean getInteractorBasicInfo(int interactorID,
			DataBaseAdapter.Users.UsersObject usersObject) throws ClientProtocolException,
			JSONException {
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String URL = "https://www.webservice.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractor?"
				+ interactorID;
		HttpClient client = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", usersObject.Cookie);
			GET.setHeader("json", json.toString());
			HttpResponse response = client.execute(GET);
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
			    responseResultForGetInteractorBasicInfo = handler.handleResponse(response);
			    JSONObject jsonObject=new JSONObject(responseResultForGetInteractorBasicInfo);
			    // A reply without the GetInteractorResult key makes getString throw. The catch
			    // below turns that into false before anything is inserted.
			    String jsonResult=jsonObject.getString("GetInteractorResult");
			    Gson gson=new Gson();
			    Type type=new TypeToken<GetInteractorResult>(){}.getType();
			    GetInteractorResult getInteractorResult=gson.fromJson(jsonResult, type);
			    // The row is stored only after Gson has produced the result object.
			    DataBaseAdapter.InteractorBasiInfo.insert(getInteractorResult, usersObject, activity);
			}
			returnRresultForGetInteractorBasicInfo=true;
		} catch (Exception e) {
			returnRresultForGetInteractorBasicInfo=false;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresultForGetInteractorBasicInfo;
	}
	
	
	/**
	 * Posts {"interactorDTO": dto}. Returns false when the server answers with a status of 300
	 * or more; any other completed exchange returns true.
	 */
	public boolean maintainProfile(DataBaseAdapter.Users.UsersObject usersObject,int interactorID,JSONObject interactorDTO) throws ClientProtocolException, JSONException {
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		HttpClient client = new DefaultHttpClient();
		try {
			String URL = "https://www.webservice.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/MaintainProfile";
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", usersObject.Cookie);
			// Only the DTO goes into the body. The interactorID argument is not sent.
			json.put("interactorDTO",interactorDTO);
			StringEntity se = new StringEntity(json.toString(),HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				// With a 404 the method returns false here. Returning from inside try still runs
				// the finally block, so the client is shut down. A 200 goes on to read the body.
				if (response.getStatusLine().getStatusCode() >= 300) {
					returnRresultForMaintainProfile=false;
					return returnRresultForMaintainProfile;
				}
				// The body is drained 512 bytes at a time into a growable buffer that starts at 50
				// bytes. The collected bytes are not read after the loop. The reader wraps the
				// same stream but is never read from.
				InputStream in = response.getEntity().getContent(); 
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				int bufSize = 512;
				byte [] buffer = new byte[bufSize];
				while ((current = bis.read(buffer)) != -1) {
				    baf.append(buffer, 0, current);
				}
			}
			// Reached when the response is null or the body was drained without error.
			returnRresultForMaintainProfile=true;
		} catch (Exception e) {
			// Any failure gives false, including a missing entity or an IOException while reading.
			returnRresultForMaintainProfile=false;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresultForMaintainProfile;
	}
	
}
