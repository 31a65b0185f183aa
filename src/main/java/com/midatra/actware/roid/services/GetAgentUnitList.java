/*
 * Downloads one user's unit agent list and rebuilds that user's cached rows in the local SQLite
 * database. getAgentUnitList reads the endpoint and the cookie from preferences and runs a GET
 * with a 10-second timeout, then hands the reply to examineJSONFileToGetUnit. Within one
 * transaction, that method removes the UserAccount rows reached through SubUnitAgent from the
 * user's current units, then the user's UnitAgent rows. It then inserts one row per RootResults
 * entry and updates the user's load flags. userID is fixed at construction and scopes every query.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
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

public class GetAgentUnitList {
	
	Activity activity;
	SQLiteDatabase db;
	
	/**
	 * Local UserAccount _id whose units are fetched and replaced.
	 */
	int userID = 0;
	
	public GetAgentUnitList(Activity activity, int userID, SQLiteDatabase db){
		
		this.activity = activity;
		this.userID = userID;
		this.db = db;
		
	}
	
	/**
	 * Returns true whenever it returns. If execute gives null, "" is parsed and new JSONObject("")
	 * throws JSONException.
	 */
	public boolean getAgentUnitList() throws ClientProtocolException, JSONException, IOException{
		
		String responseResultForGetUnitList = "";
		
		String GetUnitAgent = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetAgentUnitList", null);
		String CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			
			GetCookie.getCookie("", "", "", "", userID);
			
		}
		
		CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		
		String URL = GetUnitAgent;
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(
                client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
		
		HttpGet GET = new HttpGet(URL);
		GET.setHeader("Accept", "application/json");
		GET.setHeader("Content-type", "application/json");
		GET.setHeader("cookie", CookieAsPre);

		try {
		HttpResponse response = client.execute(GET);

		/*Checking if Response Exist*/
		if (response != null) {
			BasicResponseHandler handler = new BasicResponseHandler();
			responseResultForGetUnitList = handler.handleResponse(response);       
		}
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Runs after the finally block, so the HTTP connection is closed before the database work
		// starts.
		examineJSONFileToGetUnit(responseResultForGetUnitList);
		
		return true;
		
	}
	
	public void examineJSONFileToGetUnit(String responseResultForGetUnitList) throws JSONException{
		
		JSONObject responseResultForGetUnitListJSON =  new JSONObject(responseResultForGetUnitList);
		// The result is read as a string and parsed a second time, so a value that is JSON text
		// inside a string is accepted.
		String GetAgentUnitListResult = responseResultForGetUnitListJSON.getString("GetAgentUnitListResult");
		
		
		 JSONObject GetAgentUnitListResult_JSON = new JSONObject(GetAgentUnitListResult);
		 JSONArray GetAgentUnitListResultAsArray = new JSONArray();
		 GetAgentUnitListResultAsArray = GetAgentUnitListResult_JSON.getJSONArray("RootResults");
		 
		 //first delete from sub units and users before deleting units 
		db.beginTransaction();
		try{
		Cursor ToGetUser = getAll(db);
		if(ToGetUser != null){
			while(ToGetUser.moveToNext()){
				int _id = ToGetUser.getInt(ToGetUser.getColumnIndex("_id"));
				
				// For each existing unit, its SubUnitAgent rows give the UserAccount ids (column
				// UserUdFK) that are deleted.
				Cursor ToDetectUser = db.rawQuery("SELECT * FROM SubUnitAgent WHERE UnitIDFK='"+_id+"'", null);
				if(ToDetectUser!=null){
					while(ToDetectUser.moveToNext()){
						int UserIdOfInteractorFK = ToDetectUser.getInt(ToDetectUser.getColumnIndex("UserUdFK"));
						db.execSQL("DELETE FROM UserAccount WHERE _id='"+UserIdOfInteractorFK+"'");
					}
				}
				ToDetectUser.close();
			}
		}
		ToGetUser.close();
		
		// Runs after the loop above, because that loop needs these unit rows to find the linked
		// users.
		db.execSQL("DELETE FROM UnitAgent WHERE UserIDFK='"+userID+"'");
		
		for(int i=0; i<GetAgentUnitListResultAsArray.length(); i++){
			JSONObject RootResult = GetAgentUnitListResultAsArray.getJSONObject(i);
			
			ContentValues datetoIns = new ContentValues();
			
			datetoIns.put("ContacinatedPath", RootResult.getString("ConcatenatedPath"));
			datetoIns.put("Name", RootResult.getString("Name"));
			datetoIns.put("UnitId", RootResult.getString("UnitID"));
			datetoIns.put("UserIDFK", userID);
			db.insert("UnitAgent", "Name", datetoIns);
			
			
			
		}
		// Sets IsUnitAgentLoaded to 1 and resets IsSubUnitAgentLoaded to 0 on the user's own
		// UserAccount row, in the same transaction as the rebuild.
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsUnitAgentLoaded", 1);
		dataToInsert1.put("IsSubUnitAgentLoaded", 0);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[] {
		Long.toString(userID)});
		db.setTransactionSuccessful();
		}
		finally{ db.endTransaction(); }
		 
		 
	}
	
	/**
	 * Returns a cursor over this user's UnitAgent rows, or null on SQLException. The query runs in
	 * its own short transaction, nested inside the caller's when called from
	 * examineJSONFileToGetUnit.
	 */
	Cursor getAll(SQLiteDatabase db){
		
		Cursor cur = null;
		
		try{
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM UnitAgent WHERE UserIDFK='"+userID+"' ", null);
			
			db.setTransactionSuccessful();
		}
		catch (SQLException e) { e.printStackTrace(); }
		finally{ db.endTransaction(); }
		return cur;
	}
	

}
