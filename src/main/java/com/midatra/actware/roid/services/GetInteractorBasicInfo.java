/*
 * Downloads one interactor's basic profile into the local table InteractorBasiInfo and posts
 * profile edits back to a web service. The URLs and the LoggedInCookie session value come from the
 * activity's default shared preferences, and GetCookie.getCookie is called first when the cookie
 * is missing or "AccessFailed". getInteractorBasicInfo fetches the JSON and passes it to
 * examinJSONResponseForGetInteractor, which replaces the user's rows inside one transaction and
 * flags the account. maintainProfile sends an edited profile and signals failure only through
 * exceptions.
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
 * Keeps the activity for preference lookups and the database the download writes to; the
 * constructor sets both and every method shares them.
 */
public class GetInteractorBasicInfo 
{

	Activity activity=null;
	SQLiteDatabase db=null;
	public GetInteractorBasicInfo(Activity activi,SQLiteDatabase db) 
		{
		activity = activi;
		this.db = db;
		}

	
	/**
	 * Returns true after the response has been stored. Failures surface as exceptions, including
	 * HttpResponseException from BasicResponseHandler for statuses of 300 and above.
	 */
	public boolean getInteractorBasicInfo(int interactorID,int userID) throws ClientProtocolException, JSONException, IOException 
	{
		// A missing LoggedInCookie or "AccessFailed" triggers a refresh call, and the
		// cookie is read again afterwards.
		String GetInteractor = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractor", null);
		
		if (PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed")
				.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("LoggedInCookie", null);
		
		// The id follows a bare "?", so a stored URL U and id 7 give U?7.
		String URL = GetInteractor+"?"+ interactorID;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();

            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
    		GET.setHeader("Content-type", "application/json");
    		GET.setHeader("cookie", CookieAsPre);
            // The GET has no body; the empty JSONObject is sent only as the header value "{}".
            GET.setHeader("json", json.toString());

            try {
            HttpResponse response = client.execute(GET);
            if (response != null) {
            	BasicResponseHandler handler = new BasicResponseHandler();
            	String responseGetInteractor = handler.handleResponse(response);
            
            	examinJSONResponseForGetInteractor(responseGetInteractor, userID);

            }
            } finally {
                client.getConnectionManager().shutdown();
            }
        return true;
	}
	
	
	/**
	 * Expects {"GetInteractorResult":{"RootResults":[...]}}. A missing required key throws
	 * JSONException before setTransactionSuccessful, so endTransaction rolls back the delete and
	 * every insert.
	 */
	public void examinJSONResponseForGetInteractor(String response,int userID) throws JSONException
	{
		
		db.beginTransaction();
		try {
		JSONObject jsonObject = new JSONObject(response);
		JSONObject GetInteractorResult = jsonObject.getJSONObject("GetInteractorResult");
        JSONArray RootResult = GetInteractorResult.getJSONArray("RootResults");
            // Removes the user's earlier rows so that only the latest response remains.
            db.execSQL("DELETE FROM  InteractorBasiInfo   WHERE  UserIDFK=" + userID);
	    
        for(int i=0;i<RootResult.length();i++)
        {
        	JSONObject jsonObjectRecords = RootResult.getJSONObject(i);
        	
        	// The values are stored as text, and a JSON null comes back from getString as the
        	// string "null".
        	String Email = "" + jsonObjectRecords.getString("Email");
        	String FirstName = "" + jsonObjectRecords.getString("FirstName");
        	// The server's FullImagePath value goes into the local ImagePath column.
        	String ImagePath =  "" + jsonObjectRecords.getString("FullImagePath");
        	String LastName = "" + jsonObjectRecords.getString("LastName");
        	String Mobile =  "" + jsonObjectRecords.getString("Mobile");
        	String FullQRImagePath = "" + jsonObjectRecords.getString("FullQRImagePath");
        	String FullBarcodeImagePath = "" + jsonObjectRecords.getString("FullBarcodeImagePath");
        	
        	// ExternalID is only read when the server sends it
        	String UniqueID ="";
        	if (jsonObjectRecords.has("ExternalID"))
        	{
        		UniqueID = "" + jsonObjectRecords.getString("ExternalID");
        	}
        	
	    	ContentValues contentValues=new ContentValues();
	    	contentValues.put("FullBarcodeImagePath", "" + FullBarcodeImagePath);    	
	    	contentValues.put("FullQRImagePath", "" + FullQRImagePath);    	
	    	contentValues.put("Email", "" + Email);    	
	    	contentValues.put("FirstName", "" + FirstName);    	
	    	contentValues.put("LastName", "" + LastName);    	
	    	contentValues.put("ImagePath", "" + ImagePath);    	
	    	contentValues.put("Mobile", "" + Mobile);   
	    	contentValues.put("UniqueID", "" + UniqueID);   
	    	contentValues.put("UserIDFK", userID);
	    	// The "Mobile" null-column hack only matters for empty values, and that never happens
	    	// here.
	    	db.insert("InteractorBasiInfo", "Mobile", contentValues);
	    	// ExtraBoolRec_2 is written inside the loop, once per record, so it stays unchanged
	    	// when RootResults is empty.
	    	ContentValues values = new ContentValues();
			values.put("ExtraBoolRec_2", 1);

			db.update("UserAccount", values, "_id=?",
					new String[] { Long.toString(userID) });
        }
        db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
	}
	
	
	/**
	 * Posts {"interactorDTO": dto} as UTF-8 JSON. The response body is read to the end but not
	 * examined, so the method returns true whenever no exception is thrown.
	 */
	public boolean maintainProfile(int userID,int interactorID, JSONObject interactorDTO) throws ClientProtocolException, JSONException, IOException 
	{
		String MaintainProfile = PreferenceManager.getDefaultSharedPreferences(activity).getString("MaintainProfile", null);

		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		{
			GetCookie.getCookie("", "", "", "", userID);
		}
		// Reads the cookie again with a null default, so a value stored by the refresh call is
		// picked up.
		CookieAsPre =PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		String URL = MaintainProfile;
		
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);  //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();
		
        HttpPost post = new HttpPost(URL);
        post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);
		
		json.put("interactorDTO", interactorDTO);
		StringEntity se = new StringEntity(json.toString(),"UTF-8");
         se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
         post.setEntity(se);
        
         
		try {
		HttpResponse response=client.execute(post);
        if(response!=null){   
        	
        	 InputStream in = response.getEntity().getContent(); //Get the data in the entity
        	 
        	 BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));

        	 BufferedInputStream bis = new BufferedInputStream(in);
             ByteArrayBuffer baf = new ByteArrayBuffer(50);

             
             int current = 0;
             byte[] buffer = new byte[512];
             
             // Reads the entity in 512-byte chunks until read returns -1, which drains the stream
             // before the client is shut down.
             while((current = bis.read(buffer)) != -1){
               baf.append(buffer, 0, current);

             }
             
      }   
 	 
		} finally {
			client.getConnectionManager().shutdown();
		}
		return true;
	}
	
	
	
}
