package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Loads attribute and grid definitions over HTTP, caches them in preferences
// and stores the parsed rows in the local database.
public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

	SQLiteDatabase db = null;
	
	int INDEX;
	ProgressDialog myProgressDialog = null;
	int ServiceIDPK = 0;
	int SourceServiceStepID,stepIDActual;
	String responseResultForAttriputes;
	String responseResultForGetGrid;
	String valueName;
	boolean attributesStatus,toGetGridStatus;
	int GRID_ID,GroupIdPK;
	int PageIndex;
	private Handler handler4;
	
	/**
	 * Always returns true; toGetGridStatus records the outcome, and true there only means no
	 * exception was thrown. The preference value is a URL prefix that AttT_ID is appended to.
	 */
	public boolean getGrid(int AttT_ID ,String gridName) throws ClientProtocolException, JSONException, IOException{
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(
				this).getString("GetAttributeTypeGridAttributeList", null);
		
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		// A stored cookie equal to "AccessFailed" (in any case) makes GetCookie fetch a new one
		// for the current user before the request.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String URL = GetAttributeTypeValueList + AttT_ID ;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
				10000);
		HttpResponse response;
		JSONObject json = new JSONObject();
		InputStream in;
		try {
			HttpGet GET =new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);
			// The json header always carries an empty object, "{}".
			GET.setHeader("json", json.toString());
			
                response = client.execute(GET);
				if (response != null) {
					in = response.getEntity().getContent(); // Get the data in
															// the entity

					BufferedInputStream bis = new BufferedInputStream(in);
					ByteArrayBuffer baf = new ByteArrayBuffer(50);
					int current = 0;
					byte[] buffer = new byte[512];
					while ((current = bis.read(buffer)) != -1) {
						baf.append(buffer, 0, current);
					}
					responseResultForGetGrid = new String(baf.toByteArray());
					examineJSONFileForGetGrid(responseResultForGetGrid,gridName);
				}
				toGetGridStatus = true;
		} catch (Exception e) {
			toGetGridStatus = false;
			e.printStackTrace();
		}
		return true;
	}

	
public void examineJSONFileForGetGrid(String responseOfGrid,String GridName){
		
		try {

			// Only this service's grid groups (IsAsGrid=1) are removed. Rows already in Attributes
			// are left in place.
			db.delete("ComposeAttGroup", "ServiceIdFk='" + ServiceIDPK + "' AND IsAsGrid=1", null);
			final ContentValues dataToInsert2 = new ContentValues();
			dataToInsert2.put("AttGroupID", 10000);
			dataToInsert2.put("AttGroupName", GridName);
			dataToInsert2.put("ServiceIdFk", ServiceIDPK);
			dataToInsert2.put("IsAsGrid", 1);
			db.insert("ComposeAttGroup", "AttGroupID",
					dataToInsert2);
			int toGetGroupID = 0;
			// The group just inserted is the last row of the table.
			Cursor getLastRowIdForGroup = db.rawQuery(
					"SELECT * FROM ComposeAttGroup", null);
			if (getLastRowIdForGroup != null) {
				do {
					// On a non-empty table this reads the last row's _id and breaks on the first
					// pass. On an empty table toGetGroupID stays 0.
					if (getLastRowIdForGroup.moveToLast()) {
						if (getLastRowIdForGroup.isLast()) {
							toGetGroupID = getLastRowIdForGroup
									.getInt(getLastRowIdForGroup
											.getColumnIndex("_id"));
						}
						break;
					}
				} while (getLastRowIdForGroup.moveToNext());
			}

			getLastRowIdForGroup.close();
			GroupIdPK = toGetGroupID;
			JSONObject allResponseResult = new JSONObject(responseOfGrid);
			JSONObject GetAttributeTypeGridAttributeListResult = allResponseResult.getJSONObject("GetAttributeTypeGridAttributeListResult");
			JSONArray RootResultarray = new JSONArray();
			RootResultarray = GetAttributeTypeGridAttributeListResult.getJSONArray("RootResults");
			// INDEX and GRID_ID each grow by one for every grid response that parses this far.
			INDEX++;
			GRID_ID++;
			for (int i = 0; i < RootResultarray.length(); i++) {
				JSONObject RootResultItems = RootResultarray.getJSONObject(i);

				int IsComputed = 0;
				int IsProviderEditable = 0;
				int IsProviderVisible = 0;
				int IsRequesterEditable = 0;
				int IsRequesterVisible = 0;
				int IsRequired = 0;
				String AttributeValue = "";

				// A flag is 1 only for the text "true" in any case. A missing key makes getString
				// throw JSONException, which skips the remaining rows and the header row.
				if (RootResultItems.getString("IsComputed").equalsIgnoreCase("true")) {
					IsComputed = 1;
				}

				if (RootResultItems.getString("IsProviderEditable")
						.equalsIgnoreCase("true")) {
					IsProviderEditable = 1;
				}
				if (RootResultItems.getString("IsProviderVisible")
						.equalsIgnoreCase("true")) {
					IsProviderVisible = 1;
				}
				if (RootResultItems.getString("IsRequesterEditable")
						.equalsIgnoreCase("true")) {
					IsRequesterEditable = 1;
				}
				String sequenceNo =RootResultItems.getString("SequenceNo") ;
				// A non-numeric SequenceNo throws NumberFormatException, which the catch below
				// does not handle. It reaches getGrid's catch and sets toGetGridStatus to false.
				int sequenceNoAsINT = Integer.parseInt(sequenceNo);
				// Offset by the number of stored attributes so the grid rows sort after them.
				Cursor c = db.rawQuery("SELECT * FROM Attributes ", null);
				int countForAttributes = (int) c.getCount();
				c.close();
				// The count includes rows inserted earlier in this loop, so the offset grows per
				// row. For example, SequenceNo 5 with 3 stored rows gives 30005, and the next row
				// with SequenceNo 6 gives 40006.
				sequenceNoAsINT= sequenceNoAsINT+ countForAttributes*10000;
				if (RootResultItems.getString("IsRequesterVisible")
						.equalsIgnoreCase("true")) {
					IsRequesterVisible = 1;
				}
				// Required takes precedence over Optional, and non-requester-editable rows get "".
				// A non-empty Value replaces all three.
				if (RootResultItems.getString("IsRequired").equalsIgnoreCase(
						"true")) {
					AttributeValue = "Required";
					IsRequired = 1;
				} else {
					if (IsRequesterEditable == 1) {
						AttributeValue = "Optional";
					} else {
						AttributeValue = "";
					}
				}

				if (!RootResultItems.getString("Value").equalsIgnoreCase("")) {
					AttributeValue = RootResultItems.getString("Value");
					
				}

				final ContentValues dataToinsert2 = new ContentValues();
				dataToinsert2.put("AttGroupID",RootResultItems.getString("AttributeGroupID"));
				dataToinsert2.put("AttTypeID", RootResultItems.getString("AttributeTypeID"));
				dataToinsert2.put("AttTypeValueTypeName", RootResultItems.getString("AttributeTypeValueTypeName"));
				
				dataToinsert2.put("FormatCategoryID", RootResultItems.getString("FormatCategoryID"));
				dataToinsert2.put("Formula", RootResultItems.getString("Formula"));
				dataToinsert2.put("Hint", RootResultItems.getString("Hint"));
				dataToinsert2.put("ID", RootResultItems.getString("ID"));
				dataToinsert2.put("IsComputed", IsComputed);
				dataToinsert2.put("IsProviderEditable", IsProviderEditable);
				dataToinsert2.put("IsProviderVisible", IsProviderVisible);
				dataToinsert2.put("IsRequesterEditable", IsRequesterEditable);
				dataToinsert2.put("IsRequesterVisible", IsRequesterVisible);
				dataToinsert2.put("IsRequired", IsRequired);
				dataToinsert2.put("Name", RootResultItems.getString("Name"));
				dataToinsert2.put("Regex", RootResultItems.getString("Regex"));
				dataToinsert2.put("RequestStepID",RootResultItems.getString("RequestStepID"));
				if (RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid")) {
					// This concatenates text rather than adding numbers. SequenceNo "5" becomes
					// "10000005".
					dataToinsert2.put("SequenceNo",1000000+""+sequenceNo);
				} else {
					dataToinsert2.put("SequenceNo", sequenceNoAsINT);
				}
				
				String SourceAttributeID = RootResultItems.getString("SourceAttributeID");
				dataToinsert2.put("sourceAttID", SourceAttributeID);
				dataToinsert2.put("Value", RootResultItems.getString("Value"));
				// Every grid row points at the group _id read above, which is 0 when that lookup
				// found nothing.
				dataToinsert2.put("ComposeGroupIdFk", toGetGroupID);
				dataToinsert2.put("AttributeValue", AttributeValue);
				dataToinsert2.put("IsAsGrid",1 );
				dataToinsert2.put("GridSequenceID",1 );
				dataToinsert2.put("ExtendedValue","" + RootResultItems.getString("ExtendedValue"));
				db.insert("Attributes", "Name",dataToinsert2);
				
			}
				
				// Header row shown first in the grid group.
				final ContentValues dataToinsert3 = new ContentValues();
				dataToinsert3.put("AttGroupID",1);
				dataToinsert3.put("AttTypeID", 1);
				dataToinsert3.put("AttTypeValueTypeName", "ViewToShowPrefix");
				dataToinsert3.put("FormatCategoryID", 1);
				dataToinsert3.put("Formula", "Null");
				dataToinsert3.put("Hint", "");
				dataToinsert3.put("ID", 1);
				dataToinsert3.put("IsComputed", 0);
				dataToinsert3.put("IsProviderEditable", 1);
				dataToinsert3.put("IsProviderVisible", 1);
				dataToinsert3.put("IsRequesterEditable", 1);
				dataToinsert3.put("IsRequesterVisible", 1);
				dataToinsert3.put("IsRequired", 1);
				dataToinsert3.put("Name", "Group");
				dataToinsert3.put("Regex", "^.{0,100}$");
				dataToinsert3.put("RequestStepID", 0);
				// -9999 sorts the header before grid rows with non-negative sequence numbers.
				dataToinsert3.put("SequenceNo",-9999);
				dataToinsert3.put("sourceAttID",0);
				dataToinsert3.put("Value","");
				dataToinsert3.put("ComposeGroupIdFk", toGetGroupID);
				// valueName comes from the field and is stored as-is, including null.
				dataToinsert3.put("AttributeValue",valueName);
				dataToinsert3.put("IsAsGrid",1);
				dataToinsert3.put("GridSequenceID",1 );
				db.insert("Attributes", "Name",dataToinsert3);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

public void showProgressBarForGetAttributes() {
	myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper
			.getValue("Clouding") + "...", false);
	myProgressDialog.show();
	// Both tasks start together, so their order of completion is not fixed.
	new Async(0).execute();
	new Async(1).execute();
}
public void getGridShowProgressBar(final int AttT_ID ,final String gridName ) {
	myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper
			.getValue("Clouding") + "...", false);
	myProgressDialog.show();
	new Thread() {
		public void run() {
			try {
				getGrid(AttT_ID ,gridName );
			} catch (Exception e) {
			}
			// The handler gets message 0 whether getGrid finished or threw; exceptions are dropped
			// here.
			handler4.sendEmptyMessage(0);
		}
	}.start();
}

/**
 * Always returns true; attributesStatus records whether the request threw. A nonzero PageIndex
 * triggers the page conversion first, and its result is discarded.
 */
public boolean Attriputes(int ServiceID,int assetID,int itemsID,int intercompanyServiceID) throws ClientProtocolException,JSONException, IOException {
	if (PageIndex != 0) {
		convertAttributrsToJSON(PageIndex);
	}

	String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
	if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
		GetCookie getCookie = new GetCookie(this);
		try {
			getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	String GetServiceRequestAttributeList = PreferenceManager
	.getDefaultSharedPreferences(this).getString("GetServiceRequestAttributeListAsJSON",null);
	
	int InteractorID = PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
	String RoleType = "";
	int compositeServiceStepID = 0;
	int AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt(
			"AnyClass", 0);
	
	// AnyClass values outside 0–3 keep the defaults, the same as 0: an empty roleType and step 0.
	if (AnyClass == 0) {
		RoleType = "";
		compositeServiceStepID = 0;
	} else if (AnyClass == 1) {//MAIN STEP (CUSTOMER PROVIDER)
		RoleType = "CustomProvider";
		compositeServiceStepID = SourceServiceStepID;
	} else if (AnyClass == 2) {
		RoleType = "ServiceAgent";
		compositeServiceStepID = 0;
	} else if (AnyClass == 3) {
		RoleType = "UnitAgent";
		compositeServiceStepID = 0;
	} 
	
	String URL = GetServiceRequestAttributeList ;
	HttpClient client = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(client.getParams(),
			10000);
	HttpResponse response;
	JSONObject json = new JSONObject();
	InputStream in;
    
	try { 
		HttpPost post =new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		json.put("serviceID", ServiceID);
		json.put("assetID",assetID);
		json.put("itemID", itemsID);
		// interactorID is sent as a string, while the other ids go as numbers.
		json.put("interactorID", InteractorID+"");
		json.put("roleType",RoleType);
		json.put("compositeServiceStepID",compositeServiceStepID);
		json.put("referencedRequestStepID",stepIDActual);
		json.put("interCompanyServiceID",intercompanyServiceID);
		// The attribute list is nested as a JSON string, not as an object.
		json.put("jsonSerializedRequestAttributeDTOs", convertAttributrsToJSON(-1).toString());
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type",
				"application/json"));
		post.setEntity(se);
		response = client.execute(post);
		if (response != null) {
			in = response.getEntity().getContent();	// Get the data in
														// the entity
			BufferedInputStream bis = new BufferedInputStream(in);
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			byte[] buffer = new byte[5000];
			while ((current = bis.read(buffer)) != -1) {
				baf.append(buffer, 0, current);
			}
			responseResultForAttriputes = new String(baf.toByteArray());
		}
			attributesStatus = true;
    } catch (Exception e) {
    	attributesStatus = false;
			e.printStackTrace();
	}
//        Save responseResultForAttriputes in shared preferences with service id as a key.
	SharedPreferences pref = getSharedPreferences("aaw_preference",
	Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = pref.edit();
	String key = ServiceID+"";
	// This runs even when the request failed. In that case the field keeps its earlier value, and
	// a null value removes the key from the preferences. AttributesOffline reads this entry back.
	editor.putString(key, responseResultForAttriputes);
	editor.commit();
		
		GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(this,db, this);
		// The parser gets the field as it stands after the request, including a stale or null
		// value.
		getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(responseResultForAttriputes, ServiceIDPK,0);
	
	
	return true;
}
/**
 * Always returns true. The response cached by Attriputes under the same ServiceID is replayed
 * through the same parser; a missing entry yields "".
 */
public boolean AttributesOffline(int ServiceID,int assetID,int itemsID,int intercompanyServiceID) throws ClientProtocolException,JSONException, IOException {
	if (PageIndex != 0) {
		convertAttributrsToJSON(PageIndex);
	}
	
	try { 
		 responseResultForAttriputes="";
		 // Read the response cached by Attriputes under the service id.
		 SharedPreferences pref = getSharedPreferences("aaw_preference",Context.MODE_PRIVATE); 
	     responseResultForAttriputes = pref.getString(ServiceID+"", "");
	        
		    attributesStatus = true;
    } catch (Exception e) {
    	attributesStatus = false;
			e.printStackTrace();
	}
		
		GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(this,db, this);
		getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(responseResultForAttriputes, ServiceIDPK,0);
	
	return true;
}

public String getPath(Uri uri) {
	String[] projection = { MediaStore.Images.Media.DATA };
	// managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
	Cursor cursor = managedQuery(uri, projection, null, null, null);
	if (cursor != null) {
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	// Returns null only when the query returned no cursor.
	return null;
}

}
