/*
 * Fetches a user's request list from a server endpoint whose URL is stored in shared preferences,
 * and mirrors that list into the local SQLite Requests table. insertAndParseRequest POSTs a JSON
 * filter with the stored login cookie and keeps the reply in responseResult. It then passes the
 * reply to examineJSONFileForRequestRefresh, which deletes the rows being refreshed, inserts one
 * row per returned item and sets a flag column in UserAccount. The constructor fixes the database,
 * user id, role value, delete mode and flag column used by these steps. The database work runs in
 * one transaction, so a failure before the commit leaves the tables as they were.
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRequest {

	JSONObject allResponseResult;
	Activity activity = null;
	SQLiteDatabase db = null;
	
	String responseResult = "";
	int userID = 0;
	
	/**
	 * Name of the UserAccount column that is set to 1 once a refresh completes; it is used
	 * directly as a column name in the update.
	 */
	String DBFlagToBeUpdated = "";
	
	/**
	 * Chooses which rows a refresh deletes: true clears InProcess rows, and false clears every
	 * status except InProcess and Draft, so Draft rows survive either mode.
	 */
	boolean requestStatus;
	/**
	 * Written to the RequesOrProvides column and used to limit the deletes to rows with the same
	 * value.
	 */
	int requesOrProvidesOrAgent;
	
	public GetRequest( Activity activi, SQLiteDatabase DB, int userId, boolean status, int RequesOrProvidesOrAgent, String DBFlag ){
		
		activity = activi ;
		db = DB;
		userID = userId;
		requestStatus = status;
		requesOrProvidesOrAgent = RequesOrProvidesOrAgent;
		DBFlagToBeUpdated = DBFlag;
	}
	
	
	/**
	 * The requestStatus string here is what the server receives; it is separate from the boolean
	 * field of the same name. The userID parameter reaches only GetCookie.getCookie, while the
	 * database steps use the field. Network errors and replies with status 300 or above propagate
	 * to the caller and skip the database step.
	 */
	public void insertAndParseRequest(int isAsAgent,String requestStatus ,String fromFinishDate,String toFinishDate, String fromStartDate,String toStartDate,int userID) throws JSONException, ClientProtocolException, IOException
	{
		
		String GetInteractorRequestList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractorRequestList", null);
		
		
		
		
		// When no cookie is stored or it reads AccessFailed, getCookie runs first and the
		// preference is read again below.
		if ( PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed") )
		{
			
			GetCookie.getCookie("","","","",userID);
			
		}
		
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		
		
		String URL = GetInteractorRequestList; 
		
		
		// 1. create HttpClient
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
		JSONObject json = new JSONObject();	
		
		HttpPost post = new HttpPost(URL);
		// 6. set json to StringEntity
		StringEntity se;
		
		
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		
		post.setHeader("cookie", CookieAsPre);
		
		
		// 4. build the JSON request body
		
		json.put("requestStatus", requestStatus); 
		json.put("fromFinishDate", fromFinishDate);
		json.put("toFinishDate", toFinishDate);
		json.put("fromStartDate", fromStartDate);
		json.put("toStartDate", toStartDate);
		json.put("isAttributeGrouped", true);
		json.put("returnAlternateNames", true);
		json.put("IsAsAgent", isAsAgent);
		
		
		
			se = new StringEntity(json.toString(),"UTF-8");
		
		se.setContentEncoding(new BasicHeader("Content-Type","application/json"));
		
		// 7. attach the JSON body to the request
		post.setEntity(se);
		
		// 8. Execute POST request to the given URL
		try {
		HttpResponse response = client.execute(post);
		
		// 9. receive response as a string
		BasicResponseHandler handler = new BasicResponseHandler();
		responseResult = handler.handleResponse(response);
		} finally {
			// Runs even when execute or the handler throws.
			client.getConnectionManager().shutdown();
		}
		
		
		examineJSONFileForRequestRefresh(responseResult);
		
	}
	
	public void examineJSONFileForRequestRefresh(String AllresponseResult) throws JSONException
	{
		// Nothing commits unless setTransactionSuccessful is reached, so any exception below rolls
		// back both the deletes and any partial inserts.
		db.beginTransaction();
		try {
		
		allResponseResult = new JSONObject(AllresponseResult);
		// The result key holds a string that is itself JSON, hence the second parse; the item
		// array sits under the key IEnumerable`1.
		String convertToJSON = allResponseResult.getString("GetInteractorRequestListResult");
		JSONObject GetInteractorRequestListResult = new JSONObject(convertToJSON);
		
		JSONArray IEnumerable = new JSONArray();
		
		
		IEnumerable  =  GetInteractorRequestListResult . getJSONArray("IEnumerable`1");
			

		if(requestStatus){
			// Deletes run before any item is parsed, so an empty array clears the selected rows
			// and inserts nothing.
			db.execSQL("DELETE FROM Requests WHERE UserId='"+userID+"' AND RequestStatusSystemName='InProcess' AND RequesOrProvides='"+requesOrProvidesOrAgent+"'");
			
			
		}else{
			db.execSQL("DELETE FROM Requests WHERE UserId='"+userID+"' AND RequestStatusSystemName!='InProcess' AND RequestStatusSystemName!='Draft' AND RequesOrProvides='"+requesOrProvidesOrAgent+"'");
			
		}
		
			for(int i=0; i<IEnumerable.length(); i++)
			{
				
				JSONObject RequestDTOToJSON = IEnumerable.getJSONObject(i);
				// required field; a missing key aborts parsing
				RequestDTOToJSON.getString("AssetGroupName");
				
				// org.json returns a JSON null as the text null, which the BatchID check below
				// treats like a blank value.
				String batchIdSTR = ""+RequestDTOToJSON.getString("BatchID");
				String AssetName = RequestDTOToJSON.getString("AssetName");
				String CurrentStep = RequestDTOToJSON.getString("CurrentStep");
				String ExtraLine1 = RequestDTOToJSON.getString("ExtraLine1");
				String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
				String FinishDate = RequestDTOToJSON.getString("FinishDate");
				int ID = RequestDTOToJSON.getInt("ID");
				String InteractorName = RequestDTOToJSON.getString("InteractorName");
				// Like AssetGroupName, read only so that a missing IsClientFacing key throws.
				RequestDTOToJSON.getString("IsClientFacing");
				String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
				
				int IsNeutralEmotionINT=0;
				// Only the text true, in any case, maps to 1; false, null or any other text stores
				// 0.
				if(IsNeutralEmotion.equalsIgnoreCase("true")){
					
					IsNeutralEmotionINT = 1;
				
				}
				
				String ItemName = RequestDTOToJSON.getString("ItemName");
				String RequestStatusName = RequestDTOToJSON.getString("RequestStatusName");
				String ServiceName = RequestDTOToJSON.getString("ServiceName");
				String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
				String Receipt = "" + RequestDTOToJSON.getString("Receipt");
				
				String RequestStatusSystemName = RequestDTOToJSON.getString("RequestStatusSystemName");
				
				String AddToCart = RequestDTOToJSON.getString("AddToCart");
				
				int addToCartINT=0;
				if(AddToCart.equalsIgnoreCase("true")){
					
					addToCartINT = 1;
				
				}
				
				ContentValues dataToIns = new ContentValues();
				
				dataToIns.put("UserId", userID);
				dataToIns.put("AssetName", AssetName);
				dataToIns.put("Line1",  ExtraLine1);
				dataToIns.put("Line2", ExtraLine2);
				dataToIns.put("CurrentStep", CurrentStep);
				dataToIns.put("FinishDate", FinishDate);
				dataToIns.put("IsAgent", 0);
				dataToIns.put("IsComposit", 0);
				dataToIns.put("IsLoaded", 0);
				dataToIns.put("IsProvider", 0);
				
				
				// Example: a value of 42 is stored as the text 42, while an empty value, spaces
				// only or null store 0.
				if( batchIdSTR.trim().length() != 0 && !batchIdSTR.equalsIgnoreCase("null") )
					dataToIns.put("BatchID", batchIdSTR);
				else
					dataToIns.put("BatchID", 0);
				
				
				dataToIns.put("ItemName", ItemName);
				dataToIns.put("InterActorName", InteractorName);
				dataToIns.put("RequestId", ID);
				dataToIns.put("RequeststatusName", RequestStatusName);
				dataToIns.put("ServiceName", ServiceName);
				dataToIns.put("SubmitDate", SubmitDate);
				dataToIns.put("RequesOrProvides", requesOrProvidesOrAgent);
				dataToIns.put("IsNeutralEmotion", IsNeutralEmotionINT);
				dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
				dataToIns.put("Receipt", Receipt);
				dataToIns.put("AddToCart", addToCartINT);
				
				// The second argument lets a row with no values still be inserted.
				// SQLiteDatabase.insert returns -1 instead of throwing on an SQL error, so the
				// loop goes on to the next item.
				db.insert("Requests", "AssetName", dataToIns );
				
			}
			
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put(DBFlagToBeUpdated, 1);
			
			
			// Targets the account row whose _id equals the user id given to the constructor.
			db.update("UserAccount",
					dataToInsert1,
	                  "_id=?",
	                  new String[] { Long.toString(userID) } );
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
	}
	

}
