/*
 * Downloads a user's interactor address list from a web service into the local SQLite table
 * InteractorAddressListResult, and posts address changes back to the service. The endpoint URLs
 * and the LoggedInCookie session value come from the activity's default shared preferences. When
 * the cookie is missing or set to "AccessFailed", GetCookie.getCookie is called and the preference
 * is read again. On the download path, getInteractorAddressList fetches the JSON and passes it to
 * examinJSONResponse, which replaces the user's rows in one transaction. MaintainInteractorAddress
 * posts a single address and reports the server's result code; each call builds its own HTTP
 * client and shuts it down afterwards.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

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
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity used to read preferences and the open database that the download writes to;
 * the constructor sets both once and every method shares them.
 */
public class GetInteractorAddressList {

	Activity activity=null;
	SQLiteDatabase db=null;
	public GetInteractorAddressList(Activity activi,SQLiteDatabase db) 
		{
		activity = activi;
		this.db = db;
		}

	
	/**
	 * Fetches the address list for interactorID and stores it under userID. It returns true once
	 * the response has been stored, and network, HTTP-status and JSON failures propagate as
	 * exceptions instead of a false result.
	 */
	public boolean getInteractorAddressList(int interactorID,int userID) throws ClientProtocolException, JSONException, IOException 
	{
		String getInteractorAddressListUrl = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractorAddressList", null);
		
		// A missing LoggedInCookie or the value "AccessFailed", in any case, triggers a
		// refresh call before the request.
		if (PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed")
				.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("LoggedInCookie", null);
		
		// The id follows a bare "?" with no parameter name, so a stored URL U and id 42 give U?42.
		String URL = getInteractorAddressListUrl+"?"+ interactorID;

		HttpClient client = new DefaultHttpClient();
		// Limits connection setup and each read to 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();

            // A GET carries no body, so the empty JSONObject only goes out as the header value
            // "{}".
            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
    		GET.setHeader("Content-type", "application/json");
    		GET.setHeader("cookie", CookieAsPre);
            GET.setHeader("json", json.toString());

            try {
            HttpResponse response = client.execute(GET);
            if (response != null) {
            	// BasicResponseHandler returns the body as a string and throws
            	// HttpResponseException for any status of 300 or above, so error responses never
            	// reach the parser.
            	BasicResponseHandler handler = new BasicResponseHandler();
            	String responseGetInteractorAddressList = handler.handleResponse(response);
            	
            	examinJSONResponse(responseGetInteractorAddressList, userID);

            }
            } finally {
                // Shutting down the connection manager in finally releases the connection whether
                // the request, the handler or the parsing fails.
                client.getConnectionManager().shutdown();
            }
        return true;
	}
	
	/**
	 * Expects {"GetInteractorAddressListResult":{"RootResults":[...]}}. All writes share one
	 * transaction: if any expected key is missing, getJSONObject or getString throws before
	 * setTransactionSuccessful, and endTransaction rolls back the delete together with every
	 * insert.
	 */
	public void examinJSONResponse(String response,int userID) throws JSONException
	{
		db.beginTransaction();
		try {
		JSONObject jsonObject = new JSONObject(response);
		JSONObject GetInteractorAddressListResult = jsonObject.getJSONObject("GetInteractorAddressListResult");
        JSONArray RootResult = GetInteractorAddressListResult.getJSONArray("RootResults");
                // Clears the user's previous rows first, so the table mirrors the latest response;
                // an empty RootResults array leaves the user with no rows.
                db.execSQL("DELETE FROM InteractorAddressListResult WHERE UserIDFK='" + userID + "'  ");

        
        for(int i=0;i<RootResult.length();i++)
        {
        	JSONObject jsonObjectRecords = RootResult.getJSONObject(i);
        	String AddressID = jsonObjectRecords.getString("AddressID");
        	String City = jsonObjectRecords.getString("City");
        	String CountryID = jsonObjectRecords.getString("CountryID");
        	String DTOState = jsonObjectRecords.getString("DTOState");
        	String Fax = jsonObjectRecords.getString("Fax");
        	String LocationExtendedValue = jsonObjectRecords.getString("LocationExtendedValue");
        	String LocationValue = jsonObjectRecords.getString("LocationValue");
        	String Name = jsonObjectRecords.getString("Name");
        	String Phone = jsonObjectRecords.getString("Phone");
        	String PostalCode = jsonObjectRecords.getString("PostalCode");
        	String State = jsonObjectRecords.getString("State");
        	String Street1 = jsonObjectRecords.getString("Street1");
        	String Street2 = jsonObjectRecords.getString("Street2");
        	String countryName = jsonObjectRecords.getString("CountryName");
        	
	    	// Each field is copied as a string, and the user id is added as UserIDFK to tie the
	    	// row to the account.
	    	ContentValues contentValues=new ContentValues();
	    	contentValues.put("AddressID", AddressID);    	
	    	contentValues.put("City", City);    	
	    	contentValues.put("CountryID", CountryID);    	
	    	contentValues.put("DTOState", DTOState);    	
	    	contentValues.put("Fax", Fax);    	
	    	contentValues.put("LocationExtendedValue", LocationExtendedValue);    	
	    	contentValues.put("LocationValue", LocationValue);    	
	    	contentValues.put("Name", Name);    	
	    	contentValues.put("Phone", Phone);    	
	    	contentValues.put("PostalCode", PostalCode);    	
	    	contentValues.put("State", State);    	
	    	contentValues.put("Street1", Street1);    	
	    	contentValues.put("Street2", Street2);    	
	    	contentValues.put("countryName", countryName);    	
	    	contentValues.put("UserIDFK", userID);
	    	// The "FormateID" null-column hack only matters when the values are empty, which
	    	// cannot happen here because fifteen columns are always put.
	    	db.insert("InteractorAddressListResult", "FormateID", contentValues);

        }
        // ExtraBoolRec_1 is set to 1 on the user's UserAccount row once per call, even when no
        // records arrived.
        ContentValues values = new ContentValues();
		values.put("ExtraBoolRec_1", 1);

		db.update("UserAccount", values, "_id=?",
				new String[] { Long.toString(userID) });
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
	}
	
	/**
	 * Posts one address as {"interactorID": id, "interactorAddressDTO": dto}. It returns false
	 * only when MaintainInteractorAddressResult in the response equals 0 and true for any other
	 * value, and it throws if the body is not JSON or lacks that key.
	 */
	public boolean MaintainInteractorAddress (int userID,int interactorID, JSONObject interactorAddressDTO) throws ClientProtocolException, JSONException, IOException 
	{
		String MaintainInteractorAddress = PreferenceManager.getDefaultSharedPreferences(activity).getString("MaintainInteractorAddress", null);

		// The "AccessFailed" default sends a missing cookie down the refresh path; afterwards the
		// value is read again with a null default.
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		{
			GetCookie.getCookie("", "", "", "", userID);
		}
		CookieAsPre =PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		String URL = MaintainInteractorAddress;
		
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);  //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();
		
        HttpPost post = new HttpPost(URL);
        post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);
		
		json.put("interactorID", interactorID);
		json.put("interactorAddressDTO", interactorAddressDTO);
		// The JSON body is encoded as UTF-8 before it is attached to the POST.
		StringEntity se = new StringEntity(json.toString(),"UTF-8");
         se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
         post.setEntity(se);
        
         
		try {
		HttpResponse response=client.execute(post);

		
        if(response!=null){   
        	
        	 InputStream in = response.getEntity().getContent(); //Get the data in the entity
        	 
        	 BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));

        	 BufferedInputStream bis = new BufferedInputStream(in);
             // The buffer starts at 50 bytes and grows as 512-byte chunks are appended, until read
             // returns -1 at the end of the stream.
             ByteArrayBuffer baf = new ByteArrayBuffer(50);

             
             int current = 0;
             byte[] buffer = new byte[512];
             
             while((current = bis.read(buffer)) != -1){
               baf.append(buffer, 0, current);

             }
             // new String decodes the collected bytes with the platform default charset.
             String ActionResponse = new String(baf.toByteArray());
            
             JSONObject jsonObject = new JSONObject(ActionResponse);

             if(jsonObject.getInt("MaintainInteractorAddressResult")==0)
             {
            	 return false;
             }

      }   
 	 
		} finally {
			client.getConnectionManager().shutdown();
		}
		return true;
	}
	
	
}
