/*
 * Downloads a service catalog for an account or a single service and stores it in local SQLite
 * tables as a four-level tree of catalog, categories, subcategories and services.
 * parseAndInsertAllCatalog reads the endpoint and session cookie from default shared preferences,
 * posts the request JSON and passes the response text to examineJSONFile. examineJSONFile clears
 * the matching old catalog rows, walks the nested JSON arrays, links each child row to its parent
 * through local row ids, and sets a loaded flag. The response text and the last parent row ids
 * live in instance fields, so calls on one instance overwrite each other's values.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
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

public class GetCatalog {
	private SQLiteDatabase db = null;
	JSONObject ServiceCatalogDTO_Att,ServiceCategoryDTOs;
	JSONObject ServiceCategoryDTOs_Atts = null;
	/**
	 * Local row ids of the catalog and category rows inserted last, and the subcategory id looked
	 * up for each service; each child insert reads them as its foreign key.
	 */
	long idToGetLastRow;
	long idToGetLastRow2;
	int idToGetLastRow3;
	JSONArray test = null;
	/**
	 * Starts empty and is only replaced when a response is read, so a call that reads nothing
	 * parses the previous value.
	 */
	String responseResult = "";
	boolean bool = false; 
	 JSONObject object = null;
	public GetCatalog(Activity activ,SQLiteDatabase dbase){
		activity = activ;
		db = dbase;
		
	}
	/**
	 * IsReq picks IsSecondary in the body, reqOrProOrAgent picks which loaded flag is set, and
	 * ServiceIDFK holding the text "null" means an account-level catalog. Returns false when
	 * parsing or storing fails, while network errors and HTTP error statuses reach the caller as
	 * exceptions.
	 */
	public boolean parseAndInsertAllCatalog(int IsReq,int interactorID,String roleType,int compositeServiceStepID,String userID,int reqOrProOrAgent,int intercompanyServiceID,String ServiceIDFK) throws JSONException, IOException {
		String GetInteractorServiceListAsJSON = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetInteractorServiceListAsJSON", null);
		int UserID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
		String Cookie = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		// A stored "AccessFailed", or no cookie at all, makes GetCookie fetch one for the UserID
		// preference, and the preference is read again below so the request carries the refreshed
		// cookie.
		if(Cookie.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("", "", "", "",UserID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
        String URL = GetInteractorServiceListAsJSON ;
		
		HttpClient client = new DefaultHttpClient();
        // This 10000 ms limit covers opening the connection and waiting for response data.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        JSONObject json = new JSONObject();
        
        HttpPost post = new HttpPost(URL);
        // add header
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre);
        json.put("interactorID", interactorID);
        json.put("roleType", roleType);
        json.put("compositeServiceStepID", compositeServiceStepID);
        json.put("interCompanyServiceID", intercompanyServiceID);
        // IsSecondary is the inverse of IsReq: 1 sends "false", 0 sends "true", and any other
        // value leaves the key out of the body.
        if(IsReq==1){
        	json.put("IsSecondary", "false");
        }else if(IsReq==0){
        	json.put("IsSecondary", "true");
        }
        StringEntity se = new StringEntity(json.toString(), "UTF-8");
        se.setContentEncoding(new BasicHeader("Content-Type",
                "application/json"));

        post.setEntity(se);
        
        try {
        HttpResponse responses = client.execute(post);

           
        
        if (responses != null) {
            // BasicResponseHandler returns the body for a 2xx status and throws
            // HttpResponseException for status 300 or above, so that failure leaves this method by
            // exception instead of returning false.
            BasicResponseHandler MyHandler = new BasicResponseHandler();
             responseResult = MyHandler.handleResponse(responses);
        }
        } finally {
            // Runs in finally so the connections are released even when execute or the handler
            // throws.
            client.getConnectionManager().shutdown();
        }

        bool = true;
		
		
		boolean ret = false;
		// Every exception from parsing or storing, including NumberFormatException from the id
		// parsing, is swallowed here and reported as false; by then examineJSONFile has rolled its
		// transaction back.
		try{
			ret = examineJSONFile(responseResult,IsReq,userID,ServiceIDFK,reqOrProOrAgent);
		}catch(Exception err){
			
		}
		return ret;
	}
	/**
	 * JSONFileContent must be an object whose GetInteractorServiceListAsJSONResult value is itself
	 * JSON held in a string.
	 */
	public boolean examineJSONFile(String JSONFileContent,int IsReq,String userID,String ServiceID,int reqOrProOrAgent)throws JSONException{
		// The delete, all inserts and the flag updates share one transaction: if any getString
		// throws on a missing key, endTransaction runs without the success mark and the deleted
		// old rows come back.
		db.beginTransaction();
		try {
		ContentValues dataToInsert = null;
		Cursor c;
		ServiceCatalogDTO_Att = new JSONObject(JSONFileContent);
		String getInteractorServiceListAsJSONResult = ServiceCatalogDTO_Att.getString("GetInteractorServiceListAsJSONResult");
		// Example: ServiceID "null", userID "7", reqOrProOrAgent 3 and IsReq 1 remove catalogs of
		// account 7 stored for role 3 as requestable. Role 5 with IsReq 0 removes by ServiceID,
		// and any other combination deletes nothing before inserting.
		if(ServiceID.equalsIgnoreCase("null"))
			 db.execSQL("DELETE FROM ServiceCatalog WHERE AccountId=? AND RequesterOrProvider=? AND IsRequestable=? ", new Object[]{ userID, String.valueOf(reqOrProOrAgent), String.valueOf(IsReq) });
		else if(reqOrProOrAgent==5 && IsReq==0){
			db.execSQL("DELETE FROM ServiceCatalog WHERE ServiceID=? ", new Object[]{ ServiceID });
		}
		 
		
		// The result value is a string, so it is parsed a second time to reach the catalog object.
		JSONObject ServiceCatalogDTO = new JSONObject(getInteractorServiceListAsJSONResult).getJSONObject("ServiceCatalogDTO");
		
		ContentValues dataToIns =new ContentValues();
		dataToIns.put("Name", ServiceCatalogDTO.getString("Name"));
		dataToIns.put("ServiceCatalogId", ServiceCatalogDTO.getString("ID"));
		// Mirrors the delete above: the catalog row is keyed to the account when ServiceID is
		// "null", otherwise to the service.
		if(ServiceID.equalsIgnoreCase("null"))
			dataToIns.put("AccountId", userID);
		else
			dataToIns.put("ServiceID", ServiceID);
		dataToIns.put("IsRequestable", IsReq);
		dataToIns.put("RequesterOrProvider", reqOrProOrAgent);
		// insert returns the new local row id, or -1 on failure, and that id, not the server "ID",
		// becomes the ServiceCatalogId of every category below.
		idToGetLastRow = db.insert("ServiceCatalog", "Name", dataToIns);
		
		JSONArray ServiceCategoryDTOs_Att_Array = ServiceCatalogDTO.getJSONArray("ServiceCategoryDTOs");
    	for(int x1=0;x1<ServiceCategoryDTOs_Att_Array.length();x1++){
    		JSONObject SCatDTO = ServiceCategoryDTOs_Att_Array.getJSONObject(x1);
    		 dataToIns=new ContentValues();
    		 dataToIns.put("Name", SCatDTO.getString("Name"));
    		 dataToIns.put("ServiceCategoryId", SCatDTO.getString("ID"));
    		 dataToIns.put("FullImagePath", SCatDTO.getString("FullImagePath"));
    		 dataToIns.put("Weight", SCatDTO.getString("Weight"));
    		 // Links the category to the local catalog row just inserted.
    		 dataToIns.put("ServiceCatalogId", idToGetLastRow);
    		 dataToIns.put("RequesterOrProvider", reqOrProOrAgent);
    		 idToGetLastRow2 = db.insert("ServiceCategory", "Name", dataToIns);
    		 
    		 JSONArray ServiceSubCatDTO_Att_Array = SCatDTO.getJSONArray("ServiceSubCategoryDTOs");
    		 for(int x2=0;x2<ServiceSubCatDTO_Att_Array.length();x2++){
    			 JSONObject ServiceSubCatDTO = ServiceSubCatDTO_Att_Array.getJSONObject(x2);
    			 dataToIns = new ContentValues();
    			 int count = ServiceSubCatDTO_Att_Array.length();
    			 // A category with exactly one subcategory stores a single space as its name; with
    			 // two or more, each keeps its real name.
    			 if(count==1){
    				 dataToIns.put("Name", " ");
    			 }else{
    			 dataToIns.put("Name", ServiceSubCatDTO.getString("Name"));
    			 }
    			 dataToIns.put("ServiceSubCategoryId", ServiceSubCatDTO.getString("ID"));
        		 dataToIns.put("Weight", ServiceSubCatDTO.getString("Weight"));
        		 
        		 // Local category row id, so subcategories follow the tree built here.
        		 dataToIns.put("ServiceCategoryId", idToGetLastRow2);
        		 dataToIns.put("RequesterOrProvider", reqOrProOrAgent);
    			 db.insert("ServiceSubCategory", "Name", dataToIns);
    			 
    			 JSONArray ServiceDTOsArray = ServiceSubCatDTO.getJSONArray("ServiceDTOs");
    			 for(int x3=0;x3<ServiceDTOsArray.length();x3++){
    				 JSONObject ServiceDTOs = ServiceDTOsArray.getJSONObject(x3);
    				 
    				 // id of the sub category row inserted last
    				 c = db.rawQuery("SELECT * FROM ServiceSubCategory ORDER BY _id", null);
				  if (c != null ) {
				   if  (c.moveToLast()) {
				    	  idToGetLastRow3 = c.getInt(c.getColumnIndex("_id"));
				   }
				  }
				  c.close();

    				 
    				 String ItemsFilterSTR = ServiceDTOs.getString("ItemsFilter");
    				 String AssetsFilterSTR = ServiceDTOs.getString("AssetsFilter");
    				 
    				 String ServiceCategoryHideDetailsBoolean = ServiceDTOs.getString("ServiceCategoryHideDetails");
    				 int ServiceCategoryHideDetailsINT = 0;
    				 // These four flags need the exact lowercase "true", while IsItemsFirst,
    				 // AddToCart, ShowExtended and IsRequestable compare ignoring case; any other
    				 // text, including "false", stores 0.
    				 if(ServiceCategoryHideDetailsBoolean.equals("true")){
    					 ServiceCategoryHideDetailsINT = 1;
    				 }
    				 String ServiceCategoryHideImagesSTR = ServiceDTOs.getString("ServiceCategoryHideImages");
    				 int ServiceCategoryHideImagesINT = 0;
    				 if(ServiceCategoryHideImagesSTR.equals("true")){
    					 ServiceCategoryHideImagesINT = 1;
    				 }
    				 String ServiceCategoryHideIconsSTR = ServiceDTOs.getString("ServiceCategoryHideIcons");
    				 int ServiceCategoryHideIconsINT = 0;
    				 if(ServiceCategoryHideIconsSTR.equals("true")){
    					 ServiceCategoryHideIconsINT = 1;
    				 }
    				 String HasAssetsSTR = ServiceDTOs.getString("HasAssets");
    				 int HasAssetsINT = 0;
    				 
    				 if(HasAssetsSTR.equals("true")){
    					 HasAssetsINT = 1;
    				 }
    				 
    				 
    				 String HashItemsSTR = ServiceDTOs.getString("HasItems");
    				 int HashItemsINT=0;
    				 if(HashItemsSTR.equals("true")){
    					 HashItemsINT = 1;
    				 }
    				 
        			 String IsIntercompanySTR = ServiceDTOs.getString("IsInterCompany");
        			 int isInterCompanyINT=0;
        			 if(IsIntercompanySTR.equals("true")){
						  isInterCompanyINT = 1;
					  }
	    	    	String IsItemsFirstSTR = ServiceDTOs.getString("IsItemsFirst");
	    	    	int IsItemsFirstINT = 0;
					if(IsItemsFirstSTR.equalsIgnoreCase("true")){
						IsItemsFirstINT = 1;
					}
					
					String addToCartSTR = ServiceDTOs.getString("AddToCart");
					int addToCartINT = 0;
					if(addToCartSTR.equalsIgnoreCase("True")){
						addToCartINT = 1;
					}
					
					String ExtendedImagePath = ServiceDTOs.getString("FullExtendedImagePath");
	    	    	String ExtendedColor = ServiceDTOs.getString("ExtendedColor");
					String ShowExtendedSTR = ServiceDTOs.getString("ShowExtended");
					int ShowExtendedINT = 0;
					if(ShowExtendedSTR.equalsIgnoreCase("True")){
						ShowExtendedINT = 1;
					}
					 String ExtendedTextColor = ""+ServiceDTOs.getString("ExtendedTextColor");
					 
				    String ExtendedHorizontalShift = ""+ServiceDTOs.getString("ExtendedHorizontalShift");                       
				    String ShowExtendedTextBoolean =""+ ServiceDTOs.getString("ShowExtendedText");
                    // Unlike the other flags, ShowExtendedText is stored as the text "1" or "0".
                    String ShowExtendedTextINT="";
                    if(ShowExtendedTextBoolean.equalsIgnoreCase("true")){
                         ShowExtendedTextINT="1";
                    }else{
                         ShowExtendedTextINT="0";
                    }

                   
				    String IsQuickOrder=  ""+ServiceDTOs.getString("IsQuickOrder");
				    // getInt accepts a number or a numeric string and throws otherwise, which
				    // rolls back the whole load.
				    int QucikOrderServiceAttributeID = ServiceDTOs.getInt("QuickOrderServiceAttributeID");
    				 dataToIns =new ContentValues();
    				 dataToIns.put("ItemsFilter", ItemsFilterSTR);
    				 dataToIns.put("AssetsFilter", AssetsFilterSTR);
    				 dataToIns.put("ServiceCategoryHideDetails", ServiceCategoryHideDetailsINT);
    				 dataToIns.put("ServiceCategoryHideImages", ServiceCategoryHideImagesINT);
    				 dataToIns.put("IsQuickOrder", IsQuickOrder);
    				 dataToIns.put("QucikOrderServiceAttributeID", QucikOrderServiceAttributeID);
    				 dataToIns.put("Description", ServiceDTOs.getString("Description"));
    				 dataToIns.put("HasAssets", HasAssetsINT);
    				 dataToIns.put("HasItems", HashItemsINT);
    				 dataToIns.put("AddToCart", addToCartINT);
    				 dataToIns.put("ServiceId", ServiceDTOs.getString("ID"));
    				 dataToIns.put("IsByUnitAgent", ServiceDTOs.getString("IsByUnitAgent"));
    				 dataToIns.put("Name", ServiceDTOs.getString("Name"));
    				 dataToIns.put("ServiceCategoryId", ServiceDTOs.getString("ServiceCategoryID"));
    				 dataToIns.put("ServiceCategoryName", ServiceDTOs.getString("ServiceCategoryName"));
    				 dataToIns.put("ServiceSubCtegoryId", ServiceDTOs.getString("ServiceSubCategoryID"));
    				 dataToIns.put("ServiceSubCategoryName", ServiceDTOs.getString("ServiceSubCategoryName"));
    				 dataToIns.put("UnitId", ServiceDTOs.getString("UnitID"));
    				 dataToIns.put("UnitName", ServiceDTOs.getString("UnitName"));
    				 dataToIns.put("Weight", ServiceDTOs.getString("Weight"));
    				 // Ties the service to the subcategory row found by the query above.
    				 dataToIns.put("ServiceSubCategoryID_FK", idToGetLastRow3);
    				 String isRequistable = ServiceDTOs.getString("IsRequestable");
    				 int isReq = 0;
    				 if(isRequistable.equalsIgnoreCase("true")){
    					 isReq = 1;
    				 }
    				 dataToIns.put("IsRequestable", isReq);
    				 dataToIns.put("ImagePath", ServiceDTOs.getString("FullImagePath") );
    				 dataToIns.put("Description", ServiceDTOs.getString("Description") );
    				 dataToIns.put("RequesterOrProvider", reqOrProOrAgent);
     				 dataToIns.put("IsItemsFirst", IsItemsFirstINT);
     				 dataToIns.put("IsInterCompany", isInterCompanyINT);
     				 
     				 dataToIns.put("userID", userID);
     				 dataToIns.put("ServiceCategoryHideIcons", ServiceCategoryHideIconsINT);
     				 dataToIns.put("AttributePagesCount", ServiceDTOs.getString("AttributePagesCount"));
     				 dataToIns.put("ExtendedImagePath", ExtendedImagePath);
     				 dataToIns.put("ExtendedColor", ExtendedColor);
     				 dataToIns.put("ShowExtended", ShowExtendedINT);
     				 dataToIns.put("ExtendedTextColor", ""+ExtendedTextColor);
     				 dataToIns.put("ExtendedHorizontalShift", ""+ExtendedHorizontalShift);
     				 dataToIns.put("ShowExtendedText", ""+ShowExtendedTextINT);
    				 db.insert("Services", "Name", dataToIns);
    				 
    				 // Runs once per service, so a catalog without any service sets no flag. Role
    				 // 3 marks the interactor catalog, 2 the agent catalog, 5 the service row
    				 // named by ServiceID, and any other role the plain catalog. Integer.parseInt
    				 // throws for non-numeric text, for example ServiceID "null" with role 5, and
    				 // that rolls back everything.
    				 if(reqOrProOrAgent==3){
    					 dataToInsert = new ContentValues();
     					dataToInsert.put("IsInteractorCatalogLoaded", 1);
     					db.update("UserAccount", dataToInsert, "_id=?", new String[]{ Long.toString(Integer.parseInt(userID)) });
    				 }else if(reqOrProOrAgent==2){
    					 dataToInsert = new ContentValues();
     					dataToInsert.put("IsAgentCatalogLoaded", 1);
     					db.update("UserAccount", dataToInsert, "_id=?", new String[]{ Long.toString(Integer.parseInt(userID)) });
    				 }else if(reqOrProOrAgent==5){
    					 dataToInsert = new ContentValues();
     					dataToInsert.put("IsInterCompanyCatalogLoaded", 1);
     					db.update("Services", dataToInsert, "_id=?", new String[]{ Long.toString(Integer.parseInt(ServiceID)) });
    				 }else{
    					 
    					 dataToInsert = new ContentValues();
      					dataToInsert.put("IsCatalogLoaded", 1);
      					db.update("UserAccount", dataToInsert, "_id=?", new String[]{ Long.toString(Integer.parseInt(userID)) });
      					 
    				 }
    				 
    			 }
    		 }
    		 
    	}
		// Marked successful only after every row is written; the finally block then commits.
		db.setTransactionSuccessful();
		return true;
		} finally {
			db.endTransaction();
		}
		
	}
	private Activity activity = null;
	

}
