package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expandable-list screen that fills the local List table from the attribute-value web service and
 * posts the Attributes table to the server as a request; all database work goes through the db
 * field.
 */
public class Attributes extends ExpandableListActivity implements  DialogInterface.OnDismissListener, View.OnClickListener,ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {
	private int AttTypeID;
	
	int SourceServiceStepID,AnyClass,
		ServiceIdActual,AssetsIdFromPref,ItemsIdFromPref;
	Object[] allArra;
	
	/**
	 * Show A Dialog (Alert box) With The Passed Title And Passed Message
	 * @param title
	 * @param mymessage
	 */
	protected void alertbox(String title, String mymessage)
	{
	   new AlertDialog.Builder(this)
	      .setMessage(mymessage)
	      .setIcon(android.R.drawable.ic_dialog_alert)
	      .setTitle(title)
	      .setCancelable(true)
	      .setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),
	         new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton){dialog.cancel();}
            })
         .show();
	}
	
	SQLiteDatabase db=null; 
	String AttTypeValueTypeName  = "";
	int UserID;
	/**
	 * Update The Value Of All The Attributes.
	 */
	public void updateAllAttributesValuyes01()
	{
		 
		Cursor update =  db.rawQuery("SELECT * FROM  Attributes", null);

	  	if (update != null) {
			
			while (update.moveToNext())
			{
				int  idOfAttToUpdate   					=update.getInt(update.getColumnIndex("_id"));
			     
				ContentValues dataToInsert              =new ContentValues();
				// Every row gets the literal string "none", not SQL NULL, and rows are updated one
				// at a time by _id.
				dataToInsert.put("AttributeValue","none"); 
					 
			    db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(idOfAttToUpdate)});
			}
		}
		update.close();
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
		
	}
	 
 
			/**
			 * Make a webservice call to load list items and save them into the local Database
			 * @param AttTypeID
			 * @param IdOfAttributesPK
			 * @return boolean
			 * @throws JSONException
			 * @throws ClientProtocolException
			 * @throws IOException
			 */
			String responseResultForGetList;
			public boolean getList(int AttTypeID,int IdOfAttributesPK,int companyServiceID) throws JSONException, ClientProtocolException, IOException   {

				String GetAttributeTypeValueList=PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
				
				String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
	  		  // A cookie of "AccessFailed" makes GetCookie fetch a new one for the current user;
	  		  // an IOException there is only logged and the request still goes ahead.
	  		  if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
	  		  {
	  			  
	  			GetCookie getCookie = new GetCookie(this);
	  			try {
	  				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
	  			} catch (IOException e) {
	  				e.printStackTrace();
	  			}
	  		  }



				// The stored GetAttributeTypeValueList value is used as a prefix, so it must
				// already end with "?" or "&". With AttTypeID 5 and companyServiceID 7 the prefix
				// is followed by "attributeTypeID=5&interCompanyServiceID=7".
				String URL = GetAttributeTypeValueList + "attributeTypeID="+ AttTypeID + "&interCompanyServiceID="+companyServiceID;
				 HttpClient client = new DefaultHttpClient();
				 // This sets the 10000 ms limit for opening the connection only; reading the
				 // response is not limited here.
				 HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
				 HttpResponse response;
				 JSONObject json = new JSONObject();

	        	try{
	        		        		
	       	    HttpGet GET = new HttpGet(URL);
	       	    GET.setHeader("Accept", "application/json");   
	       	    GET.setHeader("Content-type", "application/json");  
	       	    GET.setHeader("cookie",CookieAsPre);
	       	    // An empty JSONObject, so this header is always "{}".
	       	    GET.setHeader("json", json.toString());
	        		
	        		response = client.execute(GET);
	        		

	                /*Checking response */
	                if(response!=null){
	            		        		
	                    InputStream in = response.getEntity().getContent(); //Get the data in the entity
	                    
	                   
	                    BufferedInputStream bis = new BufferedInputStream(in);
	    				ByteArrayBuffer baf = new ByteArrayBuffer(50);
	    				/*Read bytes to the Buffer*/
	    				int bufSize = 512;
	    				byte [] buffer = new byte[bufSize];
						int len = 0;
						while((len = bis.read(buffer)) != -1){
							baf.append(buffer, 0, len);
							
					    	}
						
	    				// The bytes are decoded with the platform default charset.
	    				responseResultForGetList =new String(baf.toByteArray());
	    			
	    					    			
					} 

			    }catch(Exception e){
					e.printStackTrace();
				}
			 
				// responseResultForGetList is a field, so after a failed request it still holds
				// the previous response, or null if there was none.
				examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);
				// The method returns true whether or not the request succeeded; failures are only
				// logged.
				return(true);
			}
			
			
			
			/**
			 * Make a webservice call to load list items and save them into the local Database, only the items that match the given filter
			 * @param AttTypeID
			 * @param IdOfAttributesPK
			 * @param FilterAttributeAlias
			 * @param FilterKey
			 * @return boolean
			 * @throws JSONException
			 * @throws UnsupportedEncodingException
			 */
		public boolean getFilteredList(int AttTypeID,int IdOfAttributesPK,String FilterAttributeAlias,String FilterKey,int companyServiceID) throws JSONException, UnsupportedEncodingException  {
				String GetAttributeTypeValueList=PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
				
				String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
	  		  if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
	  		  {
	  			  
	  			GetCookie getCookie = new GetCookie(this);
	  			try {
	  				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
	  			} catch (IOException e) {
	  				e.printStackTrace();
	  			}
	  		  }
	  		
				// The filter is URL-encoded as UTF-8 so spaces and ampersands do not split the
				// query; for example "a b&c" becomes "a+b%26c".
				String EncodeinFilterKey =  URLEncoder.encode(FilterKey, "utf-8");
			
				String URL = GetAttributeTypeValueList + "attributeTypeID="+ AttTypeID + "&interCompanyServiceID="+ companyServiceID + "&filterKey="+EncodeinFilterKey;
				
				
				 HttpClient client = new DefaultHttpClient();
				 HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
				 HttpResponse response;
				 JSONObject json = new JSONObject();

	        	try{
	        		        		
	       	    HttpGet GET = new HttpGet(URL);
	       	    GET.setHeader("Accept", "application/json");   
	       	    GET.setHeader("Content-type", "application/json");  
	       	    GET.setHeader("cookie",CookieAsPre);
	       	    GET.setHeader("json", json.toString());
	        		
	        		response = client.execute(GET);
	        		

	                /*Checking response */
	                if(response!=null){
	            		        		
	                    InputStream in = response.getEntity().getContent(); //Get the data in the entity
	                    
	                   
	                    BufferedInputStream bis = new BufferedInputStream(in);
	    				ByteArrayBuffer baf = new ByteArrayBuffer(50);
	    				
	    				/*Read bytes to the Buffer*/
	    				int bufSize = 512;
	    				byte [] buffer = new byte[bufSize];
						int len = 0;
						while((len = bis.read(buffer)) != -1){
							baf.append(buffer, 0, len);
					    	}
						
						responseResultForGetList =new String(baf.toByteArray());
	    					    			
					} 

			    }catch(Exception e){
					e.printStackTrace();
				}
			 
				// Existing List rows for this attribute type and attribute are deleted before the
				// import so the filtered result replaces them. getList deletes nothing, so calling
				// it twice adds the items twice.
				Cursor CursorRecordExist =  db.rawQuery("SELECT * FROM  List WHERE AttributeTypeID='"+AttTypeID+"' AND AttributeIdFk='"+IdOfAttributesPK+"'", null);
				if (CursorRecordExist != null) {

					while (CursorRecordExist.moveToNext()) {
						String _AttributeTypeID=CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeTypeID"));
						String _AttributeIdFk=CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeIdFk"));
						db.execSQL("DELETE FROM   List WHERE AttributeTypeID='"+_AttributeTypeID+"' AND AttributeIdFk='"+_AttributeIdFk+"'"); 
						 
					}
				} 
			
				 
				examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);
				return(true);
			}		


			
	/**
	 * Parsing The Response From The Web Server And Save The Required Data In The Local Database
	 * @param responseResultForAttriputes
	 * @param IdOfAttributesPK
	 * @throws JSONException
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes, int IdOfAttributesPK) throws JSONException { 
		  
		// Every item insert and IsListLoaded update in this call is committed as one unit by
		// setTransactionSuccessful and endTransaction.
		db.beginTransaction();
		// The service wraps its payload twice: the outer object's
		// "GetAttributeTypeValueListResult" field is a string that is itself JSON, so it is parsed
		// a second time to reach RootResults.
		String convertToJSON = new JSONObject(responseResultForAttriputes).getString("GetAttributeTypeValueListResult"); 
        JSONObject responseResult = new JSONObject(convertToJSON);
        JSONArray RootResultitems = new JSONArray(); 
        JSONObject RootResultItems;
     
        JSONArray RootResultarray = responseResult.getJSONArray("RootResults");  
		  
        for (int i = 0; i < RootResultarray.length(); i++) {
        	RootResultItems = RootResultarray.getJSONObject(i);  
				 						     
			ContentValues dataToInsert =new ContentValues();
			
			dataToInsert.put("AttributeTypeID",					  	RootResultItems.getString("AttributeTypeID")); 									
			dataToInsert.put("AttributeTypeValueID",  					RootResultItems.getString("AttributeTypeValueID")); 
			dataToInsert.put("Name",									RootResultItems.getString("Name"));														
			dataToInsert.put("Value",  								RootResultItems.getString("Value")); 
			dataToInsert.put("ExtendedValue",							RootResultItems.getString("ExtendedValue"));
			// AttributeIdFk comes from the caller and not from the server, and it ties each stored
			// item to its Attributes row.
			dataToInsert.put("AttributeIdFk",   						IdOfAttributesPK);
			dataToInsert.put("SequenceNo",								RootResultItems.getString("SequenceNo"));
			// SQLite has no boolean type, so HideImage is stored as 1 or 0.
			dataToInsert.put("HideImage",								RootResultItems.getBoolean("HideImage")==true?1:0);
			dataToInsert.put("FullImagePath",							RootResultItems.getString("FullImagePath"));
			 
			// "Name" is the column SQLite fills with NULL when the values are empty; here they
			// always hold nine entries.
			db.insert("List", "Name", dataToInsert);
			 // IsListLoaded is set inside the loop, so an empty RootResults array stores nothing
			 // and leaves the flag unchanged.
			 ContentValues dataToInsert1  = new ContentValues();
			 dataToInsert1.put("IsListLoaded", 1);
			 db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});
		} 
        
        db.setTransactionSuccessful();
        db.endTransaction();
        
	}



	

	
	/**
	 * Preparing The JSONObject That Will Be Send To The Server.
	 * @param PageNumber
	 * @return
	 * @throws JSONException
	 */
	public JSONObject convertAttributrsToJSON(int PageNumber) throws JSONException  {
		 // Only requester-editable rows with SelfAttributesID 0 are sent, and the ViewToShowPrefix
		 // and Grid types are left out.
		 Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  Attributes WHERE IsRequesterEditable='1'  AND AttTypeValueTypeName!='ViewToShowPrefix' AND  AttTypeValueTypeName!='Grid' AND SelfAttributesID='0' ", null); 
		 
		 String AttTypeID="";
		 String Name="";
		 String valueToSend="";
		 String attValue="";
		 String ID="";
		 String IsRequesterVisible="";
		 String IsRequesterEditable="";
		 String IsProviderVisible="";
		 String IsProviderEditable="";
		 String groupName="";
		 String ExtendVal="";
		 String AttGroupID="";
		 String sourceAttID="";
		 String AttTypeValueTypeName = "";
		 String original="";
		 
		 ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		 allArra = new Object[toConvertAttributesCursor.getCount()];
		 if (toConvertAttributesCursor != null) {
 			while (toConvertAttributesCursor.moveToNext()){
 				
 				
				AttTypeValueTypeName = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeValueTypeName"));
				sourceAttID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("sourceAttID"));
				AttTypeID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeID"));
				AttGroupID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttGroupID"));
				Name=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Name"));
				valueToSend=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
				 
				if(AttTypeValueTypeName.equalsIgnoreCase("Attachment"))
				{
					 attValue =toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttributeValue"));
					 // For Attachment attributes, AttachmentOriginalName is the stored
					 // AttributeValue only when Value is not blank; an empty or whitespace-only
					 // Value sends "". Every other type always sends "".
					 if(valueToSend.trim().length()==0 || valueToSend.equalsIgnoreCase(""))
					 {
						 original = "";
					 }
					 else
					 {
						 original = attValue;
					 }
				}
				else
				{
					original = "";
				}
				
				
				ID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ID")); 
				IsRequesterVisible=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterVisible"));
				IsRequesterEditable=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterEditable"));
				IsProviderVisible=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderVisible"));
				IsProviderEditable=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderEditable"));
				groupName=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("GroupName"));
				ExtendVal=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));
				
				JSONObject Attributes = new JSONObject();
				
				// These columns must hold integer text. A null or non-numeric value throws
				// NumberFormatException out of this method, and no partial result is returned.
				Attributes.put("AttributeGroupID", 		Integer.parseInt(AttGroupID));
				Attributes.put("SourceAttributeID", 		Integer.parseInt(sourceAttID));
				Attributes.put("ID", 		Integer.parseInt(ID));
				Attributes.put("AttributeTypeID", 			Integer.parseInt(AttTypeID));
				Attributes.put("Name", 						Name);
				Attributes.put("Value", 					valueToSend);
				Attributes.put("IsRequesterVisible", 		Integer.parseInt(IsRequesterVisible));
				Attributes.put("IsRequesterEditable", 		Integer.parseInt(IsRequesterEditable));
				Attributes.put("IsProviderVisible", 		Integer.parseInt(IsProviderVisible));
				Attributes.put("IsProviderEditable", 		Integer.parseInt(IsProviderEditable));
				Attributes.put("Group", 					groupName);
				Attributes.put("AttachmentOriginalName", 	original);
				Attributes.put("ExtendedValue", 			ExtendVal);
			
				list.add(Attributes);
				  
 			}  			 		   
	    }
		 toConvertAttributesCursor.close();
		 
		 JSONArray jsArray = new JSONArray(list);
		 JSONObject result = new JSONObject();  
		 // The result has the shape {"jsonValues":[ ... ]}, one object per selected row, in cursor
		 // order.
		 result.put("jsonValues", jsArray);
		 
		 return result;
	}
	
	String responseResultForAddRequest;
	boolean GetDraftserviceErrorFlag;
	boolean addRequestStatus;

	boolean isAddToCart;
	int ID;
	int isAsCartAgent;
	int cartRequestID;
	boolean isFromCart;

	

	/**
	 * Make a webservice call to add a request with the supplementary information, and save it into the local Database
	 * @param intercompanyServiceID
	 * @return boolean
	 * @throws ClientProtocolException
	 * @throws JSONException
	 * @throws IOException
	 */
	public boolean addReguest(int intercompanyServiceID)  throws ClientProtocolException, JSONException, IOException   { 
		
		String RequestAdd;
		// isFromCart is checked before isAddToCart, so when both are set the UpdateRequest
		// endpoint is used.
		if ( isFromCart) {
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("UpdateRequest", null);
		} 
		else if(isAddToCart)
		{	
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAddAsDraft", null);
		}
		else
		{
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAdd", null);
		}
		
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		  if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		  {
			  
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e) {
				e.printStackTrace();
			}
		  }
		  
			
		  String URL = RequestAdd ;
		 
		 HttpClient client = new DefaultHttpClient();
		 HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		 HttpResponse response;
		 JSONObject json = new JSONObject();

		 try
     	{
		   
		    HttpPost post = new HttpPost(URL);            
		    post.setHeader("Accept", "application/json");   
		    post.setHeader("Content-type", "application/json");  
		    post.setHeader("cookie",CookieAsPre);
		    
		    if(isFromCart)
		    {	  
		    	json.put("requestID", 						cartRequestID);
		    	json.put("isAsAgent", 						isAsCartAgent);
		    	json.put("isAttributeGrouped", 				true);
		    	json.put("isDraft", 						true);
		    	// The attributes go out as a string that contains JSON, not as a nested object, so
		    	// the server receives them encoded twice.
		    	json.put("jsonSerializedRequestAttributeDTOs",	convertAttributrsToJSON(-1).toString());
		    	
		    } 
		    else
		    {
		    	json.put("serviceID", 						ServiceIdActual);
		    	json.put("assetID", 						AssetsIdFromPref);
		    	json.put("itemID", 							ItemsIdFromPref);
		    	json.put("interCompanyServiceID", 			intercompanyServiceID);
		    	int stepID 									= PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID", 0);
				int roleType 								= PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
				int InteractorID 							= PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
				int requesterID = PreferenceManager.getDefaultSharedPreferences(this).getInt("requesterID", 0);
		    	json.put("isAttributeGrouped", 				true);
		    	// roleType comes from the "AnyClass" preference. Values 0 to 3 select the role
		    	// fields; any other value sends no roleType, interactorID or
		    	// compositeServiceStepID. Only role 1 sends referencedRequestStepID, and it takes
		    	// interactorID from requesterID rather than InteractorID.
		    	if(roleType == 0)
		    	{
		    		
		    		json.put("roleType", 	"");
		    		json.put("interactorID", 				0);
		    		json.put("compositeServiceStepID", 		0);
		    	
		    	}
		    	else if(roleType == 1)
		    	{
		    		json.put("roleType", 	"CustomProvider");
		    		json.put("interactorID", 				requesterID);
		    		json.put("compositeServiceStepID", 		SourceServiceStepID);
		    		json.put("referencedRequestStepID", 		stepID);
		    	  	
		    	}
		    	else if(roleType == 2)
		    	{
		    		
		    		json.put("roleType", 	"ServiceAgent");
		    		json.put("interactorID", 				InteractorID);
		    		json.put("compositeServiceStepID", 		0);
		    		
		    	}
		    	else if(roleType == 3)
		    	{
		    		
		    		json.put("roleType", 	"UnitAgent");
		    		json.put("interactorID", 				InteractorID);
		    		json.put("compositeServiceStepID", 		0);
		    		
		    	}
			    json.put("jsonSerializedRequestAttributeDTOs",	convertAttributrsToJSON(-1).toString());  
		    } 
		    
		    
		    // The body is encoded explicitly as UTF-8 so non-ASCII attribute values reach the
		    // server intact.
		    StringEntity se = new StringEntity(json.toString(),"UTF-8");
		    post.setEntity(se);
		  
            response = client.execute(post);
            if(response!=null)
            {
		   
            InputStream in = response.getEntity().getContent(); //Get the data in the entity
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            /*Read bytes to the Buffer*/
            int bufSize = 512;
            byte [] buffer = new byte[bufSize];
			int len = 0;
			while((len = bis.read(buffer)) != -1){
				baf.append(buffer, 0, len);
		    	}
				
            responseResultForAddRequest =new String(baf.toByteArray());
    		
	    		    
            }

            // If the response was null, responseResultForAddRequest still holds the result of an
            // earlier call.
            examineJSONFileForAddRequest(db,responseResultForAddRequest,isAddToCart,UserID);
	    	 if(GetDraftserviceErrorFlag == false)
	    	 {
	    		 addRequestStatus = true;
	    	 }
	    	 else
	    	 {
	    		 addRequestStatus = false;
	    	 }
	    	
	     }catch(Exception e){
	    	 e.printStackTrace(); 
	    	 addRequestStatus = false;
		 }
		 
	   // The return value is always true; callers must read addRequestStatus, which is false after
	   // any exception or when GetDraftserviceErrorFlag is set.
	   return (true);
	}
}
