/*
 * Replaces the interactor accounts stored for one unit with the list returned by a web service.
 * getInteractorList fetches JSON for the unitAgent value and passes it to
 * examineJSONFileToGetUnitInteractor. That method deletes the unit's old UserAccount rows found
 * through getAll, then inserts one UserAccount row and one SubUnitAgent row per interactor and
 * sets load flags on the account of userID. A failed request leaves the response empty, and
 * parsing then fails before anything is deleted.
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

/**
 * userID names the account whose flags are set, unitAgent is appended to the request URL, and
 * unitAgentPK links SubUnitAgent rows to the unit.
 */
public class GetInteractorList 
{

	Activity activity;
	int userID;
	int unitAgent,unitAgentPK=0;
	SQLiteDatabase db;

	public GetInteractorList(Activity activity, int userID, int unitAgent, int unitAgentPK,SQLiteDatabase db) 
	{
		this.activity=activity;
		this.userID=userID;
		this.unitAgent=unitAgent;
		this.unitAgentPK=unitAgentPK;
		this.db=db;
	}
	
	/**
	 * Any exception from the request is printed instead of thrown, and the method returns true
	 * whenever it returns at all.
	 */
	public boolean getInteractorList() throws ClientProtocolException, JSONException, IOException
	{
		String responseResultForGetInteractorList = "";
		String getInteractorListUrl = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractorList", null);
		
		if (PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed")
				.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("LoggedInCookie", null);
		
		// The value is appended with no separator, so a stored URL U and unitAgent 7 give U7.
		String URL = getInteractorListUrl+ unitAgent;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();

        try
        {
            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
    		GET.setHeader("Content-type", "application/json");
    		GET.setHeader("cookie", CookieAsPre);
            GET.setHeader("json", json.toString());

            HttpResponse response = client.execute(GET);
            if (response != null) {
            	BasicResponseHandler handler = new BasicResponseHandler();
			    responseResultForGetInteractorList = handler.handleResponse(response);
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
		}
        finally {
            client.getConnectionManager().shutdown();
        }
        // After a failed request the string is still "", so parsing throws a JSONException inside
        // the next method, which prints it before any row is touched.
        examineJSONFileToGetUnitInteractor(responseResultForGetInteractorList);
        return true;
	}
	
	/**
	 * These statements run outside any transaction, so rows written before a failure stay. Before
	 * the new rows go in, UserAccount rows linked from this unit's SubUnitAgent rows are deleted,
	 * and those SubUnitAgent rows go with them (ON DELETE CASCADE).
	 */
	public void examineJSONFileToGetUnitInteractor(String responseResultForGetInteractorList)
	{
	try 
	{
		JSONObject allDate = new JSONObject(responseResultForGetInteractorList);
		
		// Reading the result with getString and parsing it again accepts it either as a nested
		// object or as a JSON-encoded string that holds one.
		String GetAgentUnitListResult= allDate.getString("GetInteractorListResult");
		
		JSONObject GetAgentUnitListResult_JSON = new JSONObject(GetAgentUnitListResult);

		JSONArray GetAgentUnitListResultAsArray = new JSONArray();
		
		GetAgentUnitListResultAsArray = GetAgentUnitListResult_JSON.getJSONArray("RootResults");
		
		Cursor ToGetUser = null;
		ToGetUser = getAll(db);
		if (ToGetUser != null ) 
		{
			while (ToGetUser.moveToNext()) 
			{
				// UserUdFK links each of the unit's SubUnitAgent rows to its UserAccount row, so
				// deleting by that id removes the unit's old interactor accounts.
				int userInteractorID = ToGetUser.getInt( ToGetUser.getColumnIndex("UserUdFK") );

				db.execSQL("DELETE FROM UserAccount WHERE _id='" + userInteractorID + "'");

			}
		}
		ToGetUser.close();

		for (int i=0;i<GetAgentUnitListResultAsArray.length();i++)
		{
			JSONObject RootResult = GetAgentUnitListResultAsArray.getJSONObject(i);
			
			ContentValues dataToIns = new ContentValues();
			// Each interactor gets a UserAccount row with domain "Interactor", FullName as the
			// username, password 0 and CanLogIn 0.
			dataToIns.put("Domain", "Interactor");
			dataToIns.put("Username", RootResult.getString("FullName"));
			dataToIns.put("Password", 0);
			dataToIns.put("Desciption", "InteractorAccount");
			dataToIns.put("Desciption", "InteractorAccount");
			dataToIns.put("CanLogIn", 0);
			
			db.insert("UserAccount", "Domain", dataToIns);

			// _id of the account row inserted just above
			Cursor getLastRowIdForItemsSubGr = db
					.rawQuery("SELECT * FROM UserAccount ORDER BY _id", null);
			// Stays 0 when the query returns no rows; otherwise moveToLast lands on the highest
			// _id and the loop breaks on its first pass.
			int idToGetLastRow = 0;
			if (getLastRowIdForItemsSubGr != null) {
				while (getLastRowIdForItemsSubGr.moveToLast()) {
					if (getLastRowIdForItemsSubGr.isLast()) {
						idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
						break;
					}

				}

			}
			getLastRowIdForItemsSubGr.close();

			
			ContentValues datetoIns = new ContentValues();
			datetoIns.put("Email", RootResult.getString("Email"));
			datetoIns.put("FirstName", RootResult.getString("FirstName"));
			datetoIns.put("FullName", RootResult.getString("FullName"));
			datetoIns.put("InteractorID", RootResult.getString("InteractorID"));
			datetoIns.put("LastName", RootResult.getString("LastName"));
			datetoIns.put("UnitID", RootResult.getString("UnitID"));
			datetoIns.put("UnitName", RootResult.getString("UnitName"));
			// unitAgentPK ties the row to the unit, so the next run's getAll finds it and deletes
			// its account.
			datetoIns.put("UnitIDFK", unitAgentPK);
			datetoIns.put("UserUdFK", idToGetLastRow);
			
			// An empty path or the text "null" is stored as ""; any other path is wrapped, so
			// "img/a.png" becomes "/img/a.png?".
			if (RootResult.getString("ImagePath").equals("") || RootResult.getString("ImagePath").equalsIgnoreCase("null")) 
			{
				datetoIns.put("ImagePath", "");

			} else {
				datetoIns.put("ImagePath", "/" + RootResult.getString("ImagePath") + "?");
			}
			
			db.insert("SubUnitAgent", "Email", datetoIns);
			
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsSubUnitAgentLoaded", 1);
			dataToInsert1.put("IsInteractorCatalogLoaded", 0);

			// The flags go on the account of userID, not the one just inserted, and are rewritten
			// for every record; with an empty list they are not set.
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });


		}
			
	}
	catch (JSONException e)
	{
		e.printStackTrace();
	}
}
/**
 * Returns a cursor over this unit's SubUnitAgent rows, filtered by unitAgentPK; if rawQuery throws
 * SQLException, the error is printed and null is returned.
 */
Cursor getAll(SQLiteDatabase db) 
{
	Cursor cur = null;
	try 
	{
		db.beginTransaction();
		cur = db.rawQuery("SELECT * FROM SubUnitAgent  WHERE UnitIDFK='" + unitAgentPK + "' ", null);
		db.setTransactionSuccessful();
	} catch (SQLException e) {
		e.printStackTrace();
	} finally {
		db.endTransaction();
		return cur;
	}

}
}
