/*
 * Fetches a unit's interactor list from the web service, and separately rebuilds local account
 * rows for a unit agent from such a reply. getInteractorList only checks that the reply
 * deserializes and keeps the raw text. examineJSONFileToGetUnitInteractor does all the database
 * work in one transaction on the database given to the five-argument constructor. It deletes the
 * UserAccount rows linked from this unit's SubUnitAgent rows, which it finds through getAll. It
 * then inserts a new account and SubUnitAgent row for each entry and flags the user's own account.
 * With the one-argument constructor db stays null, so only getInteractorList can be used.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetInteractorListResult.GetInteractorListResult;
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

public class GetInteractorList {
	Activity activity;	
	String responseResultForGetInteractorList;
	/**
	 * The _id of the user's own UserAccount row, which gets the loaded flags.
	 */
	int userID;
	int unitAgent;
	/**
	 * Used by getAll to select this unit's SubUnitAgent rows, and written as UnitIDFK on each new
	 * row.
	 */
	int unitAgentPK=0;
	SQLiteDatabase db; 
	boolean returnRresult;
	
	public GetInteractorList(Activity activity){
		this.activity=activity;
	}
	public GetInteractorList(Activity activity,int userID,int unitAgent,int unitAgentPK,SQLiteDatabase db){
		this.activity=activity;
		this.userID=userID;
		this.unitAgent=unitAgent;
		this.unitAgentPK=unitAgentPK;
		this.db=db;
	}
	/**
	 * The reply is deserialized only as a format check. The result object is discarded, nothing is
	 * stored, and the raw text stays in responseResultForGetInteractorList.
	 */
	public boolean getInteractorList(DataBaseAdapter.Users.UsersObject usersObject ,int unitID) throws ClientProtocolException, JSONException{
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
				GetCookie getCookie = new GetCookie(activity);
				try {
					getCookie.getCookie(usersObject);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
			String URL="https://www.webservice.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorList?unitID="+unitID;
			HttpClient client = new DefaultHttpClient(); 
			try{
		        HttpConnectionParams.setConnectionTimeout(client.getParams(),10000); 
		        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
				JSONObject json = new JSONObject();
		        HttpGet GET = new HttpGet(URL);
		        GET.setHeader("Accept","application/json");
		        GET.setHeader("Content-type","application/json");
		        GET.setHeader("cookie",usersObject.Cookie);
		        GET.setHeader("json",json.toString()); 
		        HttpResponse response = client.execute(GET); 
		        if(response != null){ 
		        	   BasicResponseHandler handler = new BasicResponseHandler(); 
		        	   responseResultForGetInteractorList = handler.handleResponse(response);
					   JSONObject jsonObject=new JSONObject(responseResultForGetInteractorList);
					   String jsonResult=jsonObject.getString("GetInteractorListResult");
					   Gson gson=new Gson();
					   Type type=new TypeToken<GetInteractorListResult>(){}.getType();
					   GetInteractorListResult getInteractorListResult=gson.fromJson(jsonResult, type);
		        }
		        returnRresult=true;
			}catch(Exception e){
				  returnRresult=false;
			}finally{
				client.getConnectionManager().shutdown();
			}
		return returnRresult;
	}
	
	/**
	 * The input must be an object whose GetInteractorListResult value parses as an object with a
	 * RootResults array. Otherwise JSONException ends the transaction without committing.
	 */
	@SuppressWarnings("unused")
	public void examineJSONFileToGetUnitInteractor(String responseResultForGetUnitList2) {
		db.beginTransaction();
		try {
			JSONObject allDate = new JSONObject(responseResultForGetUnitList2);
			String GetAgentUnitListResult = allDate
					.getString("GetInteractorListResult");
				JSONObject GetAgentUnitListResult_JSON = new JSONObject(
						GetAgentUnitListResult);
				JSONArray GetAgentUnitListResultAsArray = new JSONArray();
				GetAgentUnitListResultAsArray = GetAgentUnitListResult_JSON
						.getJSONArray("RootResults"); 
				 
				  // Only the linked UserAccount rows are deleted here. The SubUnitAgent rows that
				  // pointed at them stay in the table.
				  Cursor ToGetUser=getAll(db);
			    	if(ToGetUser!=null){
			    			while(ToGetUser.moveToNext()){
			    				int userInteractorID=ToGetUser.getInt(ToGetUser.getColumnIndex("UserUdFK"));
			    				db.execSQL("DELETE FROM " + "UserAccount" + " WHERE _id='"
										+ userInteractorID  + "'"); 
			    			}
			    	}
			    	// close is called outside the null check, so a null cursor from getAll throws
			    	// here.
			    	ToGetUser.close();
				int idToGetLastRow;
				for (int i = 0; i < GetAgentUnitListResultAsArray.length(); i++) {
					JSONObject RootResult = GetAgentUnitListResultAsArray
							.getJSONObject(i) ;  
							ContentValues dataToIns = new ContentValues();
							dataToIns.put("Domain", "Interactor");
							dataToIns.put("Username",RootResult.getString("FullName"));
							// Entries become placeholder accounts with password 0 that cannot log
							// in.
							dataToIns.put("Password", 0);
							dataToIns.put("Desciption", "InteractorAccount");
							dataToIns.put("Desciption", "InteractorAccount");
							dataToIns.put("CanLogIn", 0);
							db.insert("UserAccount", "Domain", dataToIns);
							// Reset for each entry, so if the query below finds no row, UserUdFK
							// is written as 0.
							idToGetLastRow=0;
							// The new account's id is taken from the last row of a full-table
							// scan ordered by _id, which is the just-inserted row.
							Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM " + "UserAccount ORDER BY _id",null);
							if (getLastRowIdForItemsSubGr != null) {
								// The break makes this loop run at most once. It reads the _id of
								// the last row in _id order.
								while (getLastRowIdForItemsSubGr.moveToLast() == true  && getLastRowIdForItemsSubGr.isLast() == true ) {
									idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
									break;
								}
							}
							getLastRowIdForItemsSubGr.close();
							ContentValues datetoIns = new ContentValues();
							datetoIns.put("Email",RootResult.getString("Email"));
							datetoIns.put("FirstName",RootResult.getString("FirstName"));
							datetoIns.put("FullName",RootResult.getString("FullName"));
							datetoIns.put("InteractorID",RootResult.getString("InteractorID"));
							datetoIns.put("LastName",RootResult.getString("LastName"));
							datetoIns.put("UnitID",RootResult.getString("UnitID"));
							datetoIns.put("UnitName",RootResult.getString("UnitName"));	
							datetoIns.put("UnitIDFK",unitAgentPK);
							datetoIns.put("UserUdFK",idToGetLastRow);
							// A path such as "img/a.png" is stored as "/img/a.png?". An empty
							// value or the text "null", in any case, is stored as "".
							if (!RootResult.getString("ImagePath").equals("")&&!RootResult.getString("ImagePath").equalsIgnoreCase("null")) {
								datetoIns.put("ImagePath","/"+RootResult.getString("ImagePath")+"?");
							}else{
								datetoIns.put("ImagePath","");
							}
							db.insert("SubUnitAgent", "Email",datetoIns);
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsSubUnitAgentLoaded", 1);
							dataToInsert1.put("IsInteractorCatalogLoaded", 0);
							// The same update runs for every entry, so the flags are set once
							// there is at least one entry. An empty RootResults array leaves them
							// unchanged.
							db.update("UserAccount",dataToInsert1, "_id=?",new String[] { Long.toString(userID) });
				}
				// Reached only without a JSONException. Without this call, endTransaction rolls
				// back the deletions and inserts as well.
				db.setTransactionSuccessful();
				
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}
	
	/**
	 * Returns the rows whose UnitIDFK matches unitAgentPK, compared as quoted text. It returns
	 * null if the query throws SQLException. The transaction it opens is nested inside the
	 * caller's transaction.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			String sql="SELECT * FROM "+ "SubUnitAgent"+"  WHERE UnitIDFK='"+unitAgentPK+"' ";
			cur = db.rawQuery(sql, null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}
	
	
}
