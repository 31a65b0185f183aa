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

/**
 * Fetches the item list of one service and replaces its local sub groups and items.
 */
public class GetItems                   				// gets items from the web for the specific service and save them to SQLite DB
{   
   private Activity activity=null;
   private SQLiteDatabase db=null;
   String responseResultForHasAsset="";
   String responseResultForHasItems="";
   String RoleType="";
   int interactorID = 0;
   int SourceServiceID = 0;
      
      int userID ;
   
   
   
 public GetItems(Activity activity,SQLiteDatabase db)
   {
       this.activity=activity; this.db=db;
       
       int AnyClass = PreferenceManager.getDefaultSharedPreferences(activity).getInt("AnyClass", 0);
       int InteractorID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("InteractorID", 0);     // this is used for UnitAgent
		int requesterID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("requesterID", 0);     // this is used for CustomProvider
		int SourceServiceStepID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("SourceServiceStepID", 0); // this is used for CustomProvider
       userID=PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
       
       
       
    	   
    	   // Any AnyClass value other than 1 to 3 leaves the role empty and both ids at 0.
    	   if(AnyClass == 0)
    	   {
    		   RoleType="";
    	   }
    	   else if(AnyClass == 1 )
    			   {
    		   		RoleType="CustomProvider";
    		   		interactorID= requesterID;
    		   		// Only the CustomProvider role sends a nonzero composite service step id.
    		   		SourceServiceID = SourceServiceStepID;
    		   		
    			   } else if(AnyClass == 2)
    			   {
    				   interactorID=0;
    				   RoleType="ServiceAgent";
    				   
    			   } else if(AnyClass == 3)
    			   {
    				   RoleType="UnitAgent";
    				   interactorID=InteractorID;
    			   }
   
   }

 public boolean hasItems(int serviceID,int _id,String role,int inter,int intercompanyServiceID,int assetID,int userID) throws ClientProtocolException, JSONException, IOException
 {
	   
	   boolean hasItems= true;
	   
	   String GetServiceItemList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetServiceItemList", null);
	   String LoginResponseCookie = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
	   
	   // The stored value "AccessFailed" means no valid cookie, so a new one is requested before
	   // the call.
	   if(LoginResponseCookie.equalsIgnoreCase("AccessFailed")) // if you don't have the cookie stored in Android then go and get it from the web service
		  {
			   
			  GetCookie.getCookie("","","","", userID);
		  }
	   // Read again because GetCookie may have replaced the stored cookie.
	   String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null); // we use this in the request header below
	   
	   String URL = GetServiceItemList;
	   
	   HttpClient client = new DefaultHttpClient(); 
	   try
	   {
	   // Connecting and each read are limited, to 10000 ms.
	   HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
	   HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
	   
	  JSONObject json = new JSONObject();
	  
	  HttpPost post = new HttpPost(URL);     
	   post.setHeader("Accept", "application/json");
       post.setHeader("Content-type", "application/json");
       post.setHeader("cookie",CookieAsPre);
       
       
		json.put("serviceID", serviceID);
		json.put("roleType", RoleType);
		json.put("interactorID",interactorID); // this is the interactor id, this is 0 for ServiceAgent
		json.put("compositeServiceStepID", SourceServiceID);
		json.put("interCompanyServiceID", intercompanyServiceID);
		json.put("assetID", assetID);
       
		StringEntity se = new StringEntity(json.toString(),"UTF-8"); 
		se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		
		
		HttpResponse response2 = client.execute(post);
		
		
		
		if(response2 != null)
		{
		BasicResponseHandler handler= new BasicResponseHandler();
		// BasicResponseHandler throws for a status of 300 or above, so only a successful body
		// reaches the parser; with a null response the field keeps its earlier value.
		this.responseResultForHasItems=handler.handleResponse(response2);  // this gets the response from the GetServiceItemList service
		
		
		}
		
		
	   }
	   finally
	   {
		   client.getConnectionManager().shutdown();
	   }
		
		// now process the item list response and store it
		examineJSONFileForItems(responseResultForHasItems,_id,userID);
	   // Always true; failures leave as the declared exceptions or are caught inside
	   // examineJSONFileForItems.
	   return  hasItems;
	   
 }

 
 /**
  * Runs in one transaction: clears the sub groups of service _id, inserts each sub group and its
  * items, then flags the service as loaded.
  */
 public void examineJSONFileForItems(String responseResult,int _id,int userID)
 {
	 
		try
		{
		
	    db.beginTransaction();
	    
	    
	     
	    
		// Old sub groups of this service are removed first so reloading does not duplicate them.
		String DeleteString = "DELETE FROM "+"ItemsSubGroup"+" WHERE ServiceID=" + _id;
		db.execSQL(DeleteString);
		
		
	     JSONObject responseResultJSON = new JSONObject(responseResult);
	     String test = responseResultJSON.getString("GetServiceItemListResult");
	     
	      // The result field holds JSON text, so it is parsed a second time.
	      JSONObject response = new JSONObject(test);
	      
	      
	     JSONArray AssetArray = response.getJSONArray("List`1");
	     
	     for(int i=0; i<AssetArray.length(); i++)
	     {
	    	 JSONObject ItemsSub = AssetArray.getJSONObject(i);
	    	 
	    	 
	    	//---insert a row into the item sub group table---
	         ContentValues dataToInsert = new ContentValues();
	         // Assign values for each row. (column name and the value)
	         dataToInsert.put("Name", ItemsSub.getString("Name"));
	         dataToInsert.put("Weight", ItemsSub.getString("Weight"));
	         dataToInsert.put("ItemGroupId", ItemsSub.getString("ItemGroupID"));
	         dataToInsert.put("ItemSubGroupId", ItemsSub.getString("ItemSubGroupID"));
	         // The local Services row id, the same value used to mark the service loaded below.
	         dataToInsert.put("ServiceId", _id);
	         
	         
	         dataToInsert.put("userID", userID);
	         
	         // Insert the row into your table
	        db.insert("ItemsSubGroup", "Name", dataToInsert);
	        
	        
	      JSONArray AssetDTOStateArray = ItemsSub.getJSONArray("ItemDTOs");
	     
	     
	        
	     for(int j=0; j<AssetDTOStateArray.length(); j++)
	     {
	    	 JSONObject AssetDTOState = AssetDTOStateArray.getJSONObject(j); // this is an item object of the current sub group
	    	 
	    	    // the last row of ItemsSubGroup is the sub group inserted above
	    	    Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM " + "ItemsSubGroup" + " ORDER BY _id", null);
	    	    int idToGetLastRow = 0;
	    	  
	    	    
	    	   // moveToLast is false only on an empty table, leaving the id at 0; otherwise isLast
	    	   // holds at once and the loop ends on its first pass.
	    	   while(getLastRowIdForItemsSubGr.moveToLast() && getLastRowIdForItemsSubGr != null)
	    	    {
	    	      if(getLastRowIdForItemsSubGr.isLast()) // move to the last row availble
	    	      {

	    	    	    // This takes the highest-positioned row's _id as the sub group just
	    	    	    // inserted; the same query runs again for every item of that sub group.
	    	    	    idToGetLastRow =  getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
	    	    	    break;
	    	      }
	    	      
	    	    
	    	    } 
	    	    
	    	    getLastRowIdForItemsSubGr.close();
	    	    
	    	    int ItemGroupHideIconsINT=0;
	    	    String ItemGroupHideIconsString = AssetDTOState.getString("ItemGroupHideIcons");
	    	    // Only "true", in any case, gives 1; any other text stores 0.
	    	    if(ItemGroupHideIconsString.equalsIgnoreCase("true"))
	    	    {
	    	    	ItemGroupHideIconsINT=1;
	    	    }
	    	    
	    	    int ItemGroupHideDetailsINT=0;
	    	    String ItemGroupHideDetailsString = AssetDTOState.getString("ItemGroupHideDetails");
	    	    if(ItemGroupHideDetailsString.equalsIgnoreCase("true"))
	    	    {
	    	    	ItemGroupHideDetailsINT=1;
	    	    }
	    	    
	    	    
	    	    int ItemGroupHideImagesINT=0;
	    	    String ItemGroupHideImagesString = AssetDTOState.getString("ItemGroupHideImages");
	    	    if(ItemGroupHideImagesString.equalsIgnoreCase("true"))
	    	    {
	    	    	ItemGroupHideImagesINT=1;
	    	    }
	    	    
	    	    
	    	    
	    	    	    //---insert a row into the items table---
		    	         ContentValues dataToInsert2 = new ContentValues();
		    	         // Assign values for each row. (column name and the value)
		    	         dataToInsert2.put("ItemId", AssetDTOState.getString("ItemID"));
		    	         // Links to the local sub group row id, not the server's ItemSubGroupID.
		    	         dataToInsert2.put("ItemSubGroupId", idToGetLastRow);
		    	         dataToInsert2.put("Name", AssetDTOState.getString("Name"));
		    	         dataToInsert2.put("Weight", AssetDTOState.getString("Weight"));
		    	         dataToInsert2.put("ImagePath", AssetDTOState.getString("FullImagePath"));
		    	         dataToInsert2.put("Description", AssetDTOState.getString("Description"));
		    	         dataToInsert2.put("ItemGroupHideIcons", ItemGroupHideIconsINT);
		    	         dataToInsert2.put("ItemGroupHideDetails", ItemGroupHideDetailsINT);
		    	         dataToInsert2.put("ItemGroupHideImages", ItemGroupHideImagesINT);
		    	         
		    	         
		    	         // Insert the row into your table
		    	        db.insert("Items", "Name", dataToInsert2);
	     }
	     
	     }
	     
	     
	    	// Now that the items are stored I need to set the service flag
	    	    	    	
	    	    	ContentValues updateValues = new ContentValues();
	        	    // Set only when the whole response was parsed without a JSONException.
	        	    updateValues.put("IsItemsLoaded", 1);
	        	    

	        	    // Which row to update, based on the service id
	        	    String where="_id=?";
	        	    
	        	    
	        	    String[] whereArgs = {Long.toString(_id)};

	        	    //--update a row in the table--
	        	    db.update("Services", updateValues, where, whereArgs);
	        	    db.setTransactionSuccessful();
	    	    	
		
		
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		
		
		
		finally
		{
		// Also reached after a caught JSONException; the transaction is then not marked
		// successful, so the delete and any rows inserted before the failure are rolled back.
	    db.endTransaction();
		}
 }
		
	
}
