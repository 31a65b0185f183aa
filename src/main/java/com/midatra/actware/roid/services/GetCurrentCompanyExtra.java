/*
 * Fetches extra data for the current company and returns the raw response body as a string. The
 * URL comes from the "GetCartDefinition" preference. The cookie comes from
 * SharedObjects.CURRENT_USERS_OBJECTS and is refreshed first when it equals "AccessFailed". The
 * userID argument and the database handle play no part in the request.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.midatra.utils.SharedObjects;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrentCompanyExtra {
	
    Activity activity = null;
    SQLiteDatabase db = null;

    public GetCurrentCompanyExtra(Activity activi, SQLiteDatabase db) {
    	this.activity = activi;
    	this.db = db;
	}

	public String getCurrentCompanyExtra(int userID) throws ClientProtocolException, JSONException, IOException {
    	
    	String GetCurrentCompanyExtra =	PreferenceManager.getDefaultSharedPreferences(activity).getString("GetCartDefinition", null);
    	
        String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
        
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
        	com.midatra.newapp.roid.services.GetCookie getCookie = new com.midatra.newapp.roid.services.GetCookie(activity);
        	// An IOException from the refresh is only printed, so the request still goes out with
        	// whatever cookie the shared object then holds.
        	try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e) {
				e.printStackTrace();
			}
        	// Reading the field again uses any value the refresh stored.
        	CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
        }
        
		String URL = GetCurrentCompanyExtra;
        
        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        JSONObject json = new JSONObject();
        HttpGet GET = new HttpGet(URL);
        GET.setHeader("Accept", "application/json");
        GET.setHeader("Content-type", "application/json");
        GET.setHeader("cookie", CookieAsPre);
        // An empty JSONObject serialises to "{}", so this header always carries "{}".
        GET.setHeader("json", json.toString());
        
        // Starting with "" means a null response returns an empty string rather than null.
        String responseGetCurrentCompanyExtra = "";
        try {
        HttpResponse response = client.execute(GET);
        if (response != null) {
            BasicResponseHandler handler = new BasicResponseHandler();
            responseGetCurrentCompanyExtra = handler.handleResponse(response);
        }
        // The value is returned from inside try, so finally shuts the connection manager down
        // before the caller receives it.
        return responseGetCurrentCompanyExtra;
        } finally {
            client.getConnectionManager().shutdown();
        }
       
    }

}
