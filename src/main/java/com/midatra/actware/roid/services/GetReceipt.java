/*
 * Downloads a receipt for a batch from a server endpoint whose URL is kept in shared preferences,
 * and writes the returned HTML to a file on external storage. The three-argument getReciptList
 * reads the URL and calls the nine-argument overload, which POSTs a JSON body with the stored
 * login cookie. It then extracts the HTML from the JSON reply and saves it. The Activity is kept
 * only for preference access, and the outcome is recorded in receiptDownloadStatus, which the
 * boolean overload returns.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.midatra.Consulting.custom.app.android.fine.MediaClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReceipt {
	
	MediaClass media = new MediaClass();
	private Activity activity = null;
	
	/**
	 * Set true only after the reply parses and contains the result key, and reset to false on a
	 * parse or file failure.
	 */
	boolean receiptDownloadStatus = false;
	int UserID = 0;
	
	
	
	public GetReceipt(  Activity act ){
		
		activity = act;
	}
	
	/**
	 * Returns the raw response body, or the literal Error when building, sending or reading the
	 * request throws. BasicResponseHandler throws for HTTP statuses of 300 and above, so those
	 * also yield Error.
	 */
	public String getReciptList(int isAsAgent,String requestStatus,
			String fromStartData,String toStartDate,String fromFinishDate, String toFinishDate,
			String dateTime00,String batchID,String URL) throws ClientProtocolException, JSONException, IOException 
	{		
		String s="";
		
		Date cDate = new Date();
		// Sent as dateTimeNow: day-month-year then 24-hour time, in the device's default time
		// zone.
		String fDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(cDate);
		
		UserID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
		
		// When no cookie is stored, or the stored value equals AccessFailed ignoring case,
		// GetCookie.getCookie runs first with empty strings and the user id, and the preference is
		// read again below.
		if ( PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed") )
		{
			
			GetCookie.getCookie("","","","",UserID);
			
		}
		
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		
		
			// 1. create HttpClient
			HttpClient client = new DefaultHttpClient();
			// Both limits are 10000 ms: one for opening the connection, one for waiting on data
			// from the socket.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			
			JSONObject json = new JSONObject();	
			
			
			try {
				HttpPost post = new HttpPost(URL);
				
				// 6. set json to StringEntity
				StringEntity se;
				
				
				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");
				
				post.setHeader("cookie", CookieAsPre);
				
				
				// 4. build the JSON request body; the date ranges are always sent empty
				json.put("IsAsAgent", isAsAgent);
				json.put("requestStatus", requestStatus); 
				json.put("fromStartDate", "");
				json.put("toStartDate", "");
				json.put("fromFinishDate", "");
				json.put("toFinishDate", "");
				json.put("dateTimeNow", fDate);
				json.put("batchID", batchID);
				
					se = new StringEntity(json.toString(),"UTF-8");
				
				se.setContentEncoding(new BasicHeader("Content-Type","application/json"));
				
				// 7. attach the JSON body to the request
				post.setEntity(se);
				
				// 8. Execute POST request to the given URL
				HttpResponse response = client.execute(post);
				
				// 9. receive response as a string
				BasicResponseHandler handler = new BasicResponseHandler();
				s = handler.handleResponse(response);
				
				
			} catch(Exception e) { 
		        e.printStackTrace(); 
		        s = "Error";		        
		       }
			finally {
				// Runs on success and failure alike; a new client is built on each call.
				client.getConnectionManager().shutdown();
			}
			
		 return s;
	}
	
	public boolean getReciptList(int isAsAgent,String batchID,String requestStatusName) throws ClientProtocolException, IOException{
		
	
		String GetInteractorReceipt = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractorReceipt", null);
		
		String URL = GetInteractorReceipt; 
		
		Calendar cal = Calendar.getInstance();
		
		String HTMLText = "";
		
		try {
		
		// A reply of Error or any other non-JSON body makes this constructor throw JSONException,
		// which leaves HTMLText empty and the status false.
		JSONObject jsonData = new JSONObject( getReciptList( isAsAgent,requestStatusName,"" ,"" , "" , "",cal.getTime().toString(), batchID, URL ) );
		HTMLText = jsonData.getString( "GetInteractorReceiptResult" );
		receiptDownloadStatus = true;
		} 
		catch (JSONException e1) {
			
			receiptDownloadStatus = false;
			e1.printStackTrace();
		}
		
				
		// If the hidden folder does not exist, createNewFile throws and the status becomes false.
		File Receipt = new File( Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/Receipt.html");
		Receipt.deleteOnExit();
		
		String HTMLData = HTMLText ;
		
		
		try {

			// Returns false without error when the file already exists, and the stream below
			// truncates it either way, so each call replaces the previous receipt.
			Receipt.createNewFile();
			FileOutputStream fos = new FileOutputStream( Receipt );
			try {
				// Encodes with the platform default charset; an empty HTMLText still produces an
				// empty file.
				fos.write(HTMLData.getBytes());
			} finally {
				fos.close();
			}
			
		} catch (Exception e) {
			
			receiptDownloadStatus = false;
		}
		
		return receiptDownloadStatus;
		
	}
	
	
	
	

}
