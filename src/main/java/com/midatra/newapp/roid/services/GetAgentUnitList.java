/*
 * Fetches a user's agent unit list from the transaction service and rebuilds the local unit-agent
 * tables from such a response. getAgentUnitList only checks that the call and the parse succeed.
 * examineJSONFileToGetUnit takes a response string and rewrites the SQLite data for the userID
 * given at construction, using getAll to find that user's current units. The database and userID
 * are set only by the three-argument constructor, so the writing path needs that constructor.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetAgentUnitListResult.GetAgentUnitListResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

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
	boolean returnRresult;
	String responseResultForGetAgentUnitList;

	Activity activity = null;
	SQLiteDatabase db;
	int userID = 0;

	public GetAgentUnitList(Activity activiy) {
		this.activity = activiy;

	}

	public GetAgentUnitList(Activity activiy, int userID, SQLiteDatabase db) {
		this.activity = activiy;
		this.userID = userID;
		this.db = db;
	}

	/**
	 * Returns true when no exception occurs, including when the response is null. Any failure
	 * gives false, such as a non-2xx status making BasicResponseHandler throw, or a missing result
	 * key. The parsed result object is not kept. An IOException from the cookie refresh is outside
	 * the try, so it reaches the caller.
	 */
	public boolean getAgentUnitList(DataBaseAdapter.Users.UsersObject u) throws ClientProtocolException, JSONException, IOException {

		if (u.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(u);
		}

		String URL = "https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetAgentUnitList";
		HttpClient client = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", u.Cookie);
			HttpResponse response = client.execute(GET);
			if (response != null) {
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				responseResultForGetAgentUnitList = responseHandler.handleResponse(response);
				JSONObject json = new JSONObject(responseResultForGetAgentUnitList);
				String GetAgentUnitListResult = json.getString("GetAgentUnitListResult");

				Gson gson = new Gson();
				Type collectionType = new TypeToken<GetAgentUnitListResult>() {
				}.getType();
				GetAgentUnitListResult details = gson.fromJson(GetAgentUnitListResult, collectionType);

			}
			returnRresult = true;
		} catch (Exception e) {
			returnRresult = false;
		} finally {
			client.getConnectionManager().shutdown();
		}

		return returnRresult;
	}

	/**
	 * The result key holds JSON text rather than an object, so it is read as a string and parsed a
	 * second time to reach RootResults. Both parses run before any row changes, so a malformed
	 * envelope leaves the database untouched.
	 */
	public void examineJSONFileToGetUnit(String responseResultForGetUnitList) throws JSONException {
		String GetAgentUnitListResult = "";
		JSONArray GetAgentUnitListResultAsArray1 = new JSONArray();
		
			JSONObject jsonResponse = new JSONObject(responseResultForGetUnitList);
			GetAgentUnitListResult = jsonResponse.getString("GetAgentUnitListResult");
			JSONObject GetAgentUnitListResult_JSON = new JSONObject(GetAgentUnitListResult);

			GetAgentUnitListResultAsArray1 = new JSONArray();
			GetAgentUnitListResultAsArray1 = GetAgentUnitListResult_JSON.getJSONArray("RootResults");

			Cursor ToGetUser = getAll(db);

			if (ToGetUser != null) {

				// Deletes the user accounts linked to this user's old units. Each UnitAgent _id is
				// matched against SubUnitAgent.UnitIDFK, and the account named by UserUdFK is
				// deleted. This must run before the UnitAgent rows are cleared below, because
				// those rows are how the old units are found.
				while (ToGetUser.moveToNext()) {
					int _id = ToGetUser.getInt(ToGetUser.getColumnIndex("_id"));

					Cursor ToDetectUser = (db.rawQuery("SELECT * FROM SubUnitAgent WHERE UnitIDFK='" + _id + "'", null));
					if (ToDetectUser != null) {

						while (ToDetectUser.moveToNext()) {
							int UserIdOfInteractorFK = ToDetectUser.getInt(ToDetectUser.getColumnIndex("UserUdFK"));
							db.execSQL("DELETE FROM UserAccount WHERE _id='" + UserIdOfInteractorFK + "'");
						}
					}
					ToDetectUser.close();
				}
			}

			ToGetUser.close();

			{
				// Replaces rather than merges: all of this user's unit rows are dropped, then one
				// row is inserted per RootResults entry. With three entries, the user ends with
				// three UnitAgent rows.
				db.execSQL("DELETE FROM UnitAgent WHERE UserIDFK='" + userID + "'");
				// Save all Current Unit Agent Of That User
				for (int i = 0; i < GetAgentUnitListResultAsArray1.length(); i++) {
					JSONObject RootResult = GetAgentUnitListResultAsArray1.getJSONObject(i);
					ContentValues datetoIns = new ContentValues();
					// The server's ConcatenatedPath is stored in the column spelled
					// ContacinatedPath, and UnitID in UnitId, so readers of the table must use
					// these column names.
					datetoIns.put("ContacinatedPath", RootResult.getString("ConcatenatedPath"));
					datetoIns.put("Name", RootResult.getString("Name"));
					datetoIns.put("UnitId", RootResult.getString("UnitID"));
					datetoIns.put("UserIDFK", userID);
					db.insert("UnitAgent", "Name", datetoIns);
				}

				// Update user account to set the value of the field "IsUnitAgentLoaded" as "true"
				ContentValues dataToInsert1 = new ContentValues();
				// Marks the units as loaded and sets IsSubUnitAgentLoaded to 0, so sub-units show
				// as not loaded for the new unit set.
				dataToInsert1.put("IsUnitAgentLoaded", 1);
				dataToInsert1.put("IsSubUnitAgentLoaded", 0);
				db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
			}

		
	}

	/**
	 * Returns this user's UnitAgent rows. If the query raises SQLException, the error is printed
	 * and null is returned. The caller iterates and closes the cursor.
	 */
	Cursor getAll(SQLiteDatabase db) {
	
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM UnitAgent WHERE UserIDFK='" + userID + "' ", null);

			db.setTransactionSuccessful();
		}
		 catch (SQLException e) {
			 e.printStackTrace();
		}
		finally{
			db.endTransaction();
		}
		return cur;
	}

}
