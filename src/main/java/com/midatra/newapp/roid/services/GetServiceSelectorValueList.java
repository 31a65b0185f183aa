/*
 * Fetches the selectable values for a service attribute and replaces the matching rows of the
 * local List table. GetServiceSelectorList asks GetCookie for a new cookie when the stored one is
 * "AccessFailed". It then posts the service context with a page number and serialized attribute
 * data and keeps the raw body in selectorResult. It always passes that body on to
 * examineJSONForSelectorResult. Inside one SQLite transaction, that method deletes the List rows
 * keyed by the ServicePK from default shared preferences and inserts one row for each element of
 * GetServiceSelectorValueListPostResult.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceSelectorValueList {
	
	
	private Activity activity = null;
	/**
	 * Carries the body from the fetch to the parse; the catch sets it back to empty, so a body
	 * from an earlier call is not parsed again after a failure.
	 */
	private String selectorResult = "";
	
	public GetServiceSelectorValueList(Activity _activity,SQLiteDatabase DB)
	{
		this.activity=_activity;
		
	}
	
	/**
	 * Network and HTTP errors are printed, not rethrown. The cleared, empty result then fails to
	 * parse, so a JSONException reaches the caller and the stored List rows are kept.
	 */
	public void GetServiceSelectorList(DataBaseAdapter.Users.UsersObject currentUserObject,
			int serviceID, int itemID, int assetID, int interactorID,
			String roleType, int compositeServiceStepID,
			int referencedRequestStepID, int interCompanyServiceID,
			int pageNo, String jsonSerializedAttributeTypeVH, SQLiteDatabase db)
			throws JSONException, ClientProtocolException, IOException {

		String CookieAsPre = currentUserObject.Cookie;
		String URL = "";
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {

			GetCookie cookie = new GetCookie(activity);

			try {
				cookie.getCookie(currentUserObject);
				// Reads the cookie again so that the header below carries the value GetCookie left
				// on the user object.
				CookieAsPre = currentUserObject.Cookie;
			} catch (IOException e) {
				// Only IOException is caught; a JSONException from the refresh leaves through the
				// method's throws clause.
				e.printStackTrace();
			}

		}

		URL = "https://webservices.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceSelectorValueListPost";

		HttpClient client = new DefaultHttpClient();
		// The connect timeout and the read timeout are both set (10 s).
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpResponse responsePOST = null;
		JSONObject mainObject = new JSONObject();

		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);

			mainObject.put("serviceID", serviceID);
			mainObject.put("itemID", itemID);
			mainObject.put("assetID", assetID);
			mainObject.put("interactorID", interactorID);
			mainObject.put("roleType", roleType);
			mainObject.put("compositeServiceStepID", 0);
			mainObject.put("referencedRequestStepID", referencedRequestStepID);
			mainObject.put("interCompanyServiceID", interCompanyServiceID);
			mainObject.put("pageNo", pageNo);
			// Sent as a quoted JSON string field, not as a nested array.
			mainObject.put("jsonSerializedRequestAttributeDTOs",jsonSerializedAttributeTypeVH);

			StringEntity se = new StringEntity(mainObject.toString(), HTTP.UTF_8);
			post.setEntity(se);

			responsePOST = client.execute(post);

			if (responsePOST != null) 
			{
				BasicResponseHandler myHandler = new BasicResponseHandler();				
				// A status of 300 or above throws here, and the catch clears selectorResult.
				selectorResult = myHandler.handleResponse(responsePOST);

			}
			
		
		} catch (Exception ex) {
			ex.printStackTrace();
			selectorResult = "";

		} finally {
			client.getConnectionManager().shutdown();
		}	
		// Runs even after a failed request, in which case it parses the cleared, empty selectorResult.
		// Parse failures propagate as JSONException.
		examineJSONForSelectorResult(selectorResult,db);
	}
	
	/**
	 * Works on the caller's database and runs the delete and all the inserts in one transaction.
	 * The ServicePK preference defaults to 0 when it was never stored, in which case rows with
	 * AttributeIdFk 0 are the ones replaced.
	 */
	public void examineJSONForSelectorResult(String SelectorResult,SQLiteDatabase db) throws JSONException
	{
		db.beginTransaction();
		try {
		
		SharedPreferences uiHelper = PreferenceManager.getDefaultSharedPreferences(activity);
		
		int ServicePK=uiHelper.getInt("ServicePK",0);					// rows with this key are replaced
		// ServicePK is an int, so the query always holds a plain number, for example DELETE FROM
		// List WHERE AttributeIdFk=42.
		String deleteQuery="DELETE FROM List WHERE AttributeIdFk="+ServicePK;
		
		db.execSQL(deleteQuery);	
		JSONObject responseResult = new JSONObject(SelectorResult);
		JSONArray landingPageResultarray = new JSONArray();
		
		// If the key is missing or its value is not an array, this throws before
		// setTransactionSuccessful, so the delete above is rolled back.
		JSONArray  RootResultarray = responseResult.getJSONArray("GetServiceSelectorValueListPostResult");
		for (int i = 0; i < RootResultarray.length(); i++) 
		{
			JSONObject RootResultItems = RootResultarray.getJSONObject(i);
			ContentValues dataToInsert = new ContentValues();
			
			// getString turns numeric JSON values into text, so the ID and SequenceNo columns
			// receive their string form; a missing field throws and discards the whole batch.
			dataToInsert.put("AttributeTypeID", RootResultItems.getString("AttributeTypeID"));
			dataToInsert.put("AttributeTypeValueID", RootResultItems.getString("AttributeTypeValueID"));
			dataToInsert.put("Name", RootResultItems.getString("Name"));
			dataToInsert.put("Value", RootResultItems.getString("Value"));
			dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
			dataToInsert.put("AttributeIdFk", ServicePK);
			dataToInsert.put("SequenceNo", RootResultItems.getString("SequenceNo"));
			
			boolean  HideImage = RootResultItems.getBoolean("HideImage");
			int HideImageINT;
			// SQLite has no boolean type, so true is stored as 1 and false as 0.
			if(HideImage==true)
			{
				HideImageINT=1;	
			}
			
			else
			{			
		    	HideImageINT=0;	
			}
			
			dataToInsert.put("HideImage", HideImageINT);	
			dataToInsert.put("FullImagePath", RootResultItems.getString("FullImagePath"));
			
			
			// The second argument is the null-column hack; insert reports a constraint failure by
			// returning -1 rather than throwing, so that row is left out while the loop goes on.
			db.insert("List", "Name", dataToInsert);
		}				
		
		// Reached only when every element was read; otherwise endTransaction discards the delete
		// and the inserts together.
		db.setTransactionSuccessful();		
		} finally {
			// Runs on both paths and ends the transaction opened at the top of the method.
			db.endTransaction();
		}
	}
	
	
	
}
