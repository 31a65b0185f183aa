/*
 * Downloads the country list from a URL kept in the default shared preferences and replaces the
 * local CountriesList table with it. getCountriesListCodes builds an authenticated GET request
 * using the "LoggedInCookie" preference and passes the response body to examinJSONResponse.
 * examinJSONResponse parses the JSON and rewrites the table inside one database transaction. Both
 * methods use the Activity and database handed to the constructor, so neither may be null when a
 * method runs.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCountriesList {

	public GetCountriesList(Activity activity, SQLiteDatabase db){
		this.activity = activity;
		this.db = db;
	}
	
    Activity activity = null;
    SQLiteDatabase db = null;
    int UserID;

    public boolean getCountriesListCodes() throws ClientProtocolException, JSONException, IOException {
    	
    	String GetCountriesWithCode =PreferenceManager.getDefaultSharedPreferences(activity).getString("GetCountriesWithCode", null);
		String URL = GetCountriesWithCode ;
        // A missing UserID reads as 0, and that value is passed to the cookie call below.
        UserID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
        String cookie_raw = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
        // "AccessFailed" is also the default for an absent key, so a never-stored cookie takes
        // this branch too.
        if (cookie_raw.equalsIgnoreCase("AccessFailed"))
        {
            GetCookie.getCookie("", "", "", "", UserID);
        }
        // Get cookie for authorization
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);

        HttpClient client = new DefaultHttpClient();

        // The connection and read timeouts are both set, at 10000 ms (10 s).
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpGet GET = new HttpGet(URL);
        GET.setHeader("Accept", "application/json");
        GET.setHeader("Content-type", "application/json");
        GET.setHeader("cookie", CookieAsPre);
        
        try {
        // BasicResponseHandler throws for any status of 300 or more, so a failed request leaves
        // the stored country list unchanged.
        HttpResponse response = client.execute(GET);
        if (response != null) {
            BasicResponseHandler handler = new BasicResponseHandler();
            String responseGetCountriesWithCode = handler.handleResponse(response);
        	examinJSONResponse(responseGetCountriesWithCode);
        }
        } finally {
            // Shutting down in finally releases the connection whether the request or the parsing
            // throws.
            client.getConnectionManager().shutdown();
        }
       // True comes back whenever no exception escapes, so callers learn of failures only through
       // the declared exceptions.
       return true;
       
    }
    
    public void examinJSONResponse(String responseGetCountriesWithCode) throws JSONException {
        // The delete and every insert share this transaction; if any step throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the delete, keeping
        // the old list.
        db.beginTransaction();
        try {
        JSONObject rawData = new JSONObject(responseGetCountriesWithCode);
        JSONObject resultsList = rawData.getJSONObject("GetCountriesWithCodeResult");
        JSONArray listCountriesData = resultsList.getJSONArray("RootResults");
        // Replace the stored country list with the received one
        db.execSQL("DELETE FROM CountriesList ");
        // Each array element becomes one row; three entries give three rows, and an empty
        // RootResults array leaves the table empty.
        for (int i = 0; i < listCountriesData.length(); i++) {
            JSONObject countryRecords = listCountriesData.getJSONObject(i);
            // getInt and getString throw JSONException when a key is missing, which aborts the
            // whole batch.
            int ID = countryRecords.getInt("ID");
            String CountryCode = countryRecords.getString("CountryCode");
            String CountryIsoCode1 = countryRecords.getString("CountryIsoCode1");
            String CountryIsoCode2 = countryRecords.getString("CountryIsoCode2");
            String Name = countryRecords.getString("Name");

            ContentValues contentValues = new ContentValues();
            contentValues.put("ID", ID);
            contentValues.put("CountryCode", CountryCode);
            contentValues.put("CountryIsoCode1", CountryIsoCode1);
            contentValues.put("CountryIsoCode2", CountryIsoCode2);
            contentValues.put("Name", Name);
            // "Name" is the null-column hack, used only when the values are empty so the insert is
            // still valid SQL.
            db.insert("CountriesList", "Name", contentValues);
        }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
