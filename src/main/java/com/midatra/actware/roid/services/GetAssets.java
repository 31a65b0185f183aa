/*
 * Fetches one service's asset list from the server and caches it in the AssetsSubGroup and Assets
 * tables. The constructor reads "AnyClass" and other ids from preferences and fixes the role name
 * and ids sent with every request. hasAssets posts them with the cookie, falling back to
 * GetCookie, and passes the reply to examineJSONFileForAssets. That method, in one transaction,
 * replaces the service's sub groups, links each asset to the sub group row just inserted, and sets
 * IsAssetsLoaded on the service row. Preference changes made after construction are not seen by an
 * existing instance.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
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

public class GetAssets {

	private Activity activity = null;
	private SQLiteDatabase db = null;

	
	 /**
	  * Raw reply text of the latest hasAssets call.
	  */
	 String responseResultForHasAsset = "";
	 String RoleType = "";
	 int userID;
	 int interactorID = 0;
	 int SourceServiceID = 0;
	JSONObject AllAssets = null;
	 String AllAssetsAsString= "";

	public GetAssets(Activity activi, SQLiteDatabase DB) {

		activity = activi;
		db = DB;
		
	// AnyClass maps as follows: 1 gives "CustomProvider" with requesterID and SourceServiceStepID;
	// 2 gives "ServiceAgent" with interactor 0; 3 gives "UnitAgent" with InteractorID. Any other
	// value leaves the role "" and both ids 0. Example: AnyClass 3 with InteractorID 42 sends
	// roleType "UnitAgent", interactorID 42 and compositeServiceStepID 0.
	int AnyClass = PreferenceManager.getDefaultSharedPreferences(activity).getInt("AnyClass", 0);
	int InteractorID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("InteractorID", 0);
	int requesterID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("requesterID", 0);
	int SourceServiceStepID = PreferenceManager.getDefaultSharedPreferences(activi).getInt("SourceServiceStepID", 0);
	// hasAssets takes its own userID parameter, which shadows this field there.
	userID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
	
	if(AnyClass == 0){ RoleType = ""; }
	
	else if(AnyClass == 1){
		RoleType = "CustomProvider";
		interactorID =requesterID;
		SourceServiceID = SourceServiceStepID;
		
		
	}
	else if(AnyClass == 2){
		
	interactorID = 0;
	RoleType = "ServiceAgent";
		
	}
	
	else if(AnyClass == 3){
		
	RoleType = "UnitAgent";
	interactorID = InteractorID;
	
	}
	
	
	
	
	}
	
	/**
	 * serviceID is the server's id and goes into the request; _id is the local Services row that
	 * the cache rows are tied to. Network and HTTP status errors are thrown, while JSON errors
	 * make the result false.
	 */
	public boolean hasAssets(int serviceID, int _id, String role, int interactor, int intercompanyServiceID, int itemID, int userID) throws ClientProtocolException, JSONException, IOException{
		
		
		
		String GetServiceAssetList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetServiceAssetList", null);
		String CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		
		// A missing "LoggedInCookie" or "AccessFailed" triggers GetCookie, and the
		// cookie is then read again.
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			
			GetCookie.getCookie("", "", "", "", userID);
			
		}
		
		CookieAsPre =  PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		
		
		String URL = GetServiceAssetList;
		
		HttpClient client = new DefaultHttpClient();
		
		
		HttpConnectionParams.setConnectionTimeout(
                client.getParams(), 10000); // Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
		
		JSONObject json = new JSONObject();
		

		
			
		    HttpPost post = new HttpPost(URL);
		    post.setHeader("Accept", "application/json");
		    post.setHeader("Content-type", "application/json");
		    post.setHeader("cookie", CookieAsPre);
		    
		    json.put("serviceID", serviceID);
		    json.put("roleType", RoleType);
		    json.put("interactorID", interactorID);
		    // Nonzero only when AnyClass is 1.
		    json.put("compositeServiceStepID", SourceServiceID);
		    json.put("interCompanyServiceID", intercompanyServiceID);
		    json.put("itemID", itemID);
		    
		  
		    
		    StringEntity se = new StringEntity(json.toString(), "UTF-8");
		    se.setContentEncoding(new BasicHeader("Content-Type",
		                        "application/json"));
		    post.setEntity(se);
			
			
		    try {
		    HttpResponse response = client.execute(post);

		    BasicResponseHandler handler = new BasicResponseHandler();
	    	responseResultForHasAsset = handler.handleResponse(response);
		    } finally {
		    	// Shutdown runs whether execute or handleResponse succeeds or throws.
		    	client.getConnectionManager().shutdown();
		    }
		 
			return examineJSONFileForAssets(responseResultForHasAsset, _id, userID);
			
			
		
		
		
		
	}
	
	/**
	 * Expects {"GetServiceAssetListResult": ...} whose value parses to an object holding a
	 * "List`1" array of sub groups, each with an "AssetDTOs" array. Returns true only when
	 * everything was stored and committed.
	 */
	public boolean examineJSONFileForAssets(String responseResult, int _id, int userId){
		
		
			try {
				
				// A JSONException is caught inside the transaction, and the transaction is then
				// not marked successful, so endTransaction rolls back the rows inserted before it
				// and false is returned.
				db.beginTransaction();
				// The old sub groups are deleted before parsing, so a parse failure also rolls
				// back this delete and leaves them in place.
				db.execSQL("DELETE FROM AssetsSubGroup WHERE ServiceID="+_id);
				JSONObject responseResultJSON = new JSONObject(responseResult);
				
				// Read as a string and parsed again, so a result sent as JSON text inside a string
				// is accepted.
				String test = responseResultJSON.getString("GetServiceAssetListResult");
				JSONObject response = new JSONObject(test);
				JSONArray AssetArray = response.getJSONArray("List`1");
				
				/*(Asset loop starts)*/
				
				for(int i=0;i< AssetArray.length(); i++){
					
					JSONObject AssetSub  =  AssetArray.getJSONObject(i);
					
					ContentValues dataToIns1 = new ContentValues();
					
					dataToIns1.put("Name", AssetSub.getString("Name"));
					dataToIns1.put("Weight", AssetSub.getString("Weight"));
					dataToIns1.put("AssetGroupID", AssetSub.getString("AssetGroupID"));
					dataToIns1.put("AssetSubGroupID", AssetSub.getString("AssetSubGroupID"));
					// The local Services _id is stored here, not the server serviceID.
					dataToIns1.put("ServiceID", _id);
					
					db.insert("AssetsSubGroup", "Name", dataToIns1);
					
					JSONArray AssetDTOStateArray = AssetSub.getJSONArray("AssetDTOs");
					
					/*(inner loop)*/
									
					for(int j=0; j< AssetDTOStateArray.length(); j++){
						JSONObject AssetDTOState  =  AssetDTOStateArray.getJSONObject(j);
																
								// _id of the sub group row inserted last
								int idToGetLastRow2 = 0;
								// The last row of this query, ordered by _id, is taken as the parent sub
								// group, meaning the row inserted just above. The loop runs at
								// most once. On an empty table the id stays 0.
								Cursor getLastRowIdForItemsSubGr2 = db.rawQuery("SELECT * FROM AssetsSubGroup ORDER BY _id",null);
								if(getLastRowIdForItemsSubGr2 != null){
									while(getLastRowIdForItemsSubGr2.moveToLast()){
										if(getLastRowIdForItemsSubGr2.isLast() == true){
											// For example, if sub groups with _id 5, 6 and 7
											// exist, 7 is taken.
											idToGetLastRow2 =  getLastRowIdForItemsSubGr2.getInt(getLastRowIdForItemsSubGr2.getColumnIndex("_id"));						
											break;
										}
									}
								}
								

					            // Only "true" in any letter case maps to 1; "false" or any other
					            // text maps to 0.
					            int AssetGroupHideIconsINT = 0;
					            if(AssetDTOState.getString("AssetGroupHideIcons").equalsIgnoreCase("true")){
					            	
					            	AssetGroupHideIconsINT = 1;
					            }
					            
					            int AssetGroupHideDetailsINT = 0;
					            if(AssetDTOState.getString("AssetGroupHideDetails").equalsIgnoreCase("true")){
					            	
					            	AssetGroupHideDetailsINT = 1;
					            }
					            
					            int AssetGroupHideImagesINT = 0;
					            if(AssetDTOState.getString("AssetGroupHideImages").equalsIgnoreCase("true")){
					            	AssetGroupHideImagesINT = 1;
					            }
					            
								getLastRowIdForItemsSubGr2.close();
								ContentValues dataToIns2 = new ContentValues();
								
								dataToIns2.put("AssetID", AssetDTOState.getString("AssetID"));
								// Holds the local _id of the parent AssetsSubGroup row, not the
								// server's AssetSubGroupID kept in that row.
								dataToIns2.put("AssetSubGroupID", idToGetLastRow2);
								dataToIns2.put("Name", AssetDTOState.getString("Name"));
								dataToIns2.put("weight", AssetDTOState.getString("Weight"));
								dataToIns2.put("ImagePath", AssetDTOState.getString("FullImagePath"));
								dataToIns2.put("Description", AssetDTOState.getString("Description"));
								
								dataToIns2.put("AssetGroupHideIcons", AssetGroupHideIconsINT);
								dataToIns2.put("AssetGroupHideDetails", AssetGroupHideDetailsINT);
					            dataToIns2.put("AssetGroupHideImages", AssetGroupHideImagesINT);
								
								db.insert("Assets", "Name", dataToIns2); 
								
					}
					
					// Runs once per sub group with the same values, so an empty "List`1" array
					// leaves IsAssetsLoaded unchanged.
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsAssetsLoaded", 1);
					db.update("Services", dataToInsert1, "_id=?", new String[] {
					Long.toString(_id)});
		
				}
				
				// Marked successful before the return, so the finally block commits; return true
				// runs before endTransaction.
				db.setTransactionSuccessful();
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			} finally {
				// endTransaction commits only when the transaction was marked successful above.
				db.endTransaction();
			}
	
}}
