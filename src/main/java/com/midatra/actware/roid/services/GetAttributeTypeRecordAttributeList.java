/*
 * Fetches attribute layouts and record lists for one owner attribute from a JSON web service and
 * mirrors them into local SQLite tables. getAttributeTypeRecordAttributeList posts the type and
 * service IDs, then either saves the raw reply as the owner's Definition or passes it to
 * examineJSONFileForAttriputes. That method rebuilds the ComposeAttGroup and Attributes rows with
 * a display text per attribute and writes the reply back to the owner in Base64.
 * GetAttributeTypeRecordValueList posts the same IDs to a second URL, and
 * examineJSONFileForRecordSerAttributes rebuilds the RecordSet rows, checking those that match the
 * owner's current value as read through setDefaultChecked and getDefaultValues. The static
 * getInsideName walks a record's nested groups, decoding Base64 Record and RecordSet values and
 * calling itself on them, to give a display name or a comparable text; ServiceID selects the table
 * that holds the owner row, found by its _id.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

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
 * Keeps the Activity, used to read the default shared preferences and to create GetCookie, and the
 * database that the instance methods read and write; the static name helpers use neither.
 */
public class GetAttributeTypeRecordAttributeList {
	private Activity activity = null;
	private SQLiteDatabase db = null;
	/**
	 * Both references are only stored, so the caller must keep the database open while these
	 * methods run, since they start transactions and write on it without opening or closing it.
	 */
	public GetAttributeTypeRecordAttributeList(Activity activity,SQLiteDatabase db) {
		this.activity = activity;
		this.db = db;
	}

	/**
	 * Posts the IDs to the URL stored under preference key GetAttributeTypeRecordValueList and
	 * hands the reply to examineJSONFileForRecordSerAttributes, which replaces the RecordSet rows
	 * of attributesIDPK. Only when that parse succeeds does it go on: with isAsSet the raw reply
	 * also becomes the owner's Definition. Returns true after a successful parse and false when
	 * the parse failed; connection errors and error statuses leave as exceptions instead.
	 */
	public boolean GetAttributeTypeRecordValueList(int attributeTypeID,
												   int interCompanyServiceID,
												   boolean isAsSet, int attributesIDPK,int ServiceID,boolean insertAsSetReference,boolean isFromProvider) throws Exception {
		String URL;
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// The endpoint must have been stored under this preference key before the first call.
		String attributeUrl = preferences.getString(
				"GetAttributeTypeRecordValueList", null);
		String Cookie = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;

		// The shared user object must already hold a cookie text. When that text reads
		// AccessFailed in any case, GetCookie gets one try; an IOException from it is only
		// printed, and the request is still sent.
		if (Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCook = new GetCookie(activity);
			try {
				getCook.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Read again after the possible refresh, so the header carries whatever cookie the shared
		// user object holds now.
		Cookie = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		URL = attributeUrl;
		boolean isSuccess = false;
			// Each call builds its own client; the finally block below shuts its connection
			// manager down whether the exchange succeeds or throws.
			HttpClient httpClient = new DefaultHttpClient();
			try {
			// This bounds connecting at 5 seconds and each read of the reply at 10 seconds.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					5000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", Cookie);

			// The body is a flat object holding the two IDs, such as
			// {"attributeTypeID":5,"interCompanyServiceID":2} for IDs 5 and 2.
			json.put("attributeTypeID", attributeTypeID);
			json.put("interCompanyServiceID", interCompanyServiceID);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);

			HttpResponse response = httpClient.execute(post);

			// BasicResponseHandler returns the body text for a status below 300 and throws
			// HttpResponseException otherwise, so an error status ends the method with an
			// exception rather than a false result.
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				String responseResult = handler.handleResponse(response);

				// The RecordSet rows are rebuilt before anything else; if that parse fails, no
				// Definition is written and isSuccess stays false.
				if (examineJSONFileForRecordSerAttributes(responseResult,
						attributesIDPK,ServiceID,isFromProvider)) {
					
					// For a set owner the whole reply is saved in the Definition column of the row
					// whose _id is attributesIDPK: RequestAttribute for ServiceID -120,
					// UserProfile for -110, and Attributes for any other value.
					if (isAsSet) {
						if(ServiceID==-120){
				        	ContentValues dataToInsert = new ContentValues();
							dataToInsert.put("Definition",responseResult);
							db.update("RequestAttribute", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
						}
						else if(ServiceID==-110){
					    ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Definition",responseResult);
				           db.update("UserProfile", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
				          }
					else {
				        	ContentValues dataToInsert = new ContentValues();
							dataToInsert.put("Definition",responseResult);
				            db.update("Attributes", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
				          }
					}
					
					// Reached after a successful parse, whether or not a Definition was written.
					isSuccess = true;
				}
			}
		
			
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		return isSuccess;

	}
	/**
	 * Posts the IDs, with returnAlternateNames set to false, to the URL stored under preference
	 * key GetAttributeTypeRecordAttributeList. With isAsSet the raw reply is only saved as the
	 * owner's Definition. Otherwise examineJSONFileForAttriputes rebuilds the owner's groups and
	 * attributes from it and writes it back as the owner's value. Exceptions from the request, the
	 * status check or the parse reach the caller.
	 */
	public void getAttributeTypeRecordAttributeList(int attributeTypeID,
													int interCompanyServiceID,
													boolean isAsSet, int attributesIDPK,int ServiceID,boolean insertAsSetReference,boolean isFromProvider) throws JSONException,
													ClientProtocolException, IOException {

		// IsRecordSet columns hold this flag as 1 for true and 0 for false, which keeps the groups
		// from set and non-set loads of the same owner apart in the delete that precedes each
		// rebuild.
		int insertAsSetReferenceINT = 0;
		if (insertAsSetReference)
			insertAsSetReferenceINT = 1;


		String responseResult = "";
		String URL = "";
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		String attributeUrl = preferences.getString(
				"GetAttributeTypeRecordAttributeList", null);
		String Cookie = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;

		// Same cookie handling as in GetAttributeTypeRecordValueList: one refresh attempt when the
		// stored cookie reads AccessFailed, with an IOException only printed.
		if (Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCook = new GetCookie(activity);
			try {
				getCook.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		Cookie = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		URL = attributeUrl;

			// Both timeouts are 10 seconds here, where GetAttributeTypeRecordValueList allows only
			// 5 seconds to connect.
			HttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", Cookie);
			json.put("attributeTypeID", attributeTypeID);
			json.put("interCompanyServiceID", interCompanyServiceID);
			// This flag is the only field that differs from the body
			// GetAttributeTypeRecordValueList sends, and it is always false here.
			json.put("returnAlternateNames", false);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
												  "application/json"));

			post.setEntity(se);
			// The connection is shut down right after the body is read and before any database
			// work, so the writes below never hold it open.
			try {
			HttpResponse response = httpClient.execute(post);

			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				responseResult = handler.handleResponse(response);
			}	
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			// For set owners the reply goes to the Definition column of RequestAttribute for
			// ServiceID -120, UserProfile for -110 and Attributes for other values, while -90
			// writes nothing. Only non-set owners are parsed, so examineJSONFileForAttriputes
			// always gets isAsSet false from here.
			if (isAsSet) {
				if(ServiceID==-120){
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Definition",responseResult);
					db.update("RequestAttribute", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
				}
				else if(ServiceID==-90){
				}
				else if(ServiceID==-110){
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Definition",responseResult);
					db.update("UserProfile", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
				}
				else {
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Definition",responseResult);
					db.update("Attributes", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
				}
			} else
				examineJSONFileForAttriputes(responseResult, attributesIDPK,ServiceID,isAsSet,insertAsSetReferenceINT,isFromProvider);
		
	}

	/**
	 * Rebuilds the ComposeAttGroup and Attributes rows of owner attributesIDPK for the given
	 * IsRecordSet flag inside one transaction, then, when isAsSet is false, stores actualValue in
	 * Base64 as the owner's value. The reply may be a bare array of groups or an object holding
	 * IEnumerable`1, optionally wrapped in GetAttributeTypeRecordAttributeListResult. A
	 * JSONException, bad Base64 or any other throw skips setTransactionSuccessful, so
	 * endTransaction rolls back the delete and every insert and update made so far.
	 */
	public void examineJSONFileForAttriputes(
			String responseResultForAttriputes, int attributesIDPK,int ServiceID,boolean isAsSet,int insertAsSetReferenceINT,boolean isFromProvider) throws JSONException {

		JSONArray comoseAttGeoups = null;
		Boolean _isFiltered = false;
		int isFiltered = 0;
		String FilterAttributeAlias = "";
		String actualValue = "";

		db.beginTransaction();
		try {

		// The shape is chosen by a substring test on the whole text, so a reply that mentions
		// IEnumerable`1 anywhere, even inside a value, is parsed as an object.
		if(!responseResultForAttriputes.contains("IEnumerable`1")){
			comoseAttGeoups = new JSONArray(responseResultForAttriputes.toString());
			// A bare array is kept as it came, so the owner's value is written back whole.
			actualValue = responseResultForAttriputes;
		}else{
			JSONObject allResponseResult = new JSONObject(responseResultForAttriputes);
			if(responseResultForAttriputes.contains("GetAttributeTypeRecordAttributeListResult"))
			{	
				// getString gives the wrapped result as text whether it was sent as a JSON string
				// or as an object, and that text is parsed again as an object holding
				// IEnumerable`1.
				String convertToJSON = allResponseResult.getString("GetAttributeTypeRecordAttributeListResult");
				JSONObject responseResult = new JSONObject(convertToJSON);
				// actualValue is the unwrapped object here; for a bare array it is the array
				// text, so the Value written back at the end is the reply as it came.
				actualValue = responseResult.toString();
				JSONArray RootResultarray = new JSONArray();
				comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");
			}else{
				// An unwrapped object is copied by reparsing its text, and actualValue becomes
				// that object's text.
				JSONObject responseResult = new JSONObject(allResponseResult.toString());
				actualValue = responseResult.toString();
				JSONArray RootResultarray = new JSONArray();
				comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");
			}
		}

		// Removes this owner's groups that carry the same IsRecordSet flag before the inserts
		// below, so a repeated call replaces the groups rather than adding a second copy.
		db.execSQL("DELETE FROM ComposeAttGroup WHERE SelfAttributesID='" + attributesIDPK + "' AND IsRecordSet='"+insertAsSetReferenceINT+"' ");

		for (int i = 0; i < comoseAttGeoups.length(); i++) {
			/*
			 * To insert group details
			 */

			JSONObject GroupDetails = comoseAttGeoups.getJSONObject(i);


			// Each group row stores the reply's group ID and name, an empty AlternateGroupName and
			// the owner keys that the delete above filters on.
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("AttGroupID",
							 GroupDetails.getInt("AttributeGroupID"));
			dataToInsert.put("AttGroupName",
					GroupDetails.getString("AttributeGroupName"));
			dataToInsert.put("AlternateGroupName",
					"");
			String groupName = GroupDetails.getString("AttributeGroupName");

			dataToInsert.put("ServiceIdFk",
							 ServiceID);
			dataToInsert.put("SelfAttributesID",
							 attributesIDPK);
			dataToInsert.put("IsRecordSet",
							 insertAsSetReferenceINT);

			// insert returns the new row's _id, or -1 when the insert fails; this ID links every
			// attribute of the group through ComposeGroupIdFk and is the row that an alternate
			// group name renames.
			long toGetGroupID = db.insert(
					"ComposeAttGroup",
					"AttGroupID", dataToInsert);

			/*
			 * To insert children attribute details
			 */

			JSONArray RootResultarray = new JSONArray();

			// A group without a RequestAttributeDTOs array makes getJSONArray throw, which ends
			// the whole call and rolls it back.
			RootResultarray = GroupDetails
					.getJSONArray("RequestAttributeDTOs");

			for (int k = 0; k < RootResultarray.length(); k++) {

				JSONObject RootResultItems = RootResultarray
						.getJSONObject(k);

				/*Response keys information*/
int IsComputed = 0,IsProviderEditable=0,IsProviderVisible=0,IsRequesterEditable=0,IsRequesterVisible=0,IsRequired=0;
				_isFiltered = false; isFiltered = 0; FilterAttributeAlias = "";
				// The six flags declared just above restart at 0 for every attribute. isFiltered,
				// _isFiltered and FilterAttributeAlias are declared once per call and are reset
				// just above, so they do not carry over between attributes.
				String ReturnType = RootResultItems.getString("ReturnType");
				// FormatCategoryID and Prefix are required keys; FormatCategoryID steers the
				// display text below together with the value type name.
				int FormatCategoryID=RootResultItems.getInt("FormatCategoryID");   
				String prefix=RootResultItems.getString("Prefix");    
						
				// AlternateName is read only when its key appears in the item's JSON text. That
				// test is a substring search, so the same text inside any value also passes it,
				// and getString then throws if the key itself is absent.
				String AlternateName ="";
				String resultJsonString = RootResultItems.toString();
				String RootResultItemsAlternateGroup ="";
				/*Alternate Name*/
				if(resultJsonString.contains("AlternateName"))
				AlternateName=""+RootResultItems.getString("AlternateName");
				/*Alternate Group*/
				if(isFromProvider){
				}else{
					// For requesters, each attribute with a non-empty AlternateGroup rewrites its group's
					// name. The last such attribute of the group decides it.
					if(resultJsonString.contains("AlternateGroup")){
						RootResultItemsAlternateGroup = ""+RootResultItems.getString("AlternateGroup");
					ContentValues AlternateGroupdataToinsert = new ContentValues();
					AlternateGroupdataToinsert.put("AttGroupName", RootResultItemsAlternateGroup);
					// A blank alternate group or the text null leaves the group's name as sent.
					if(RootResultItemsAlternateGroup.trim().length()!=0 && !RootResultItemsAlternateGroup.equalsIgnoreCase("null")){
					db.update("ComposeAttGroup", AlternateGroupdataToinsert,"_id=?",new String[]{Long.toString(toGetGroupID)});
					}
					}
				}
				/*Alternate placeholder*/
				String AlternatePlaceHolder =""+RootResultItems.getString("AlternatePlaceHolder");
				/*Alternate value*/
				String AlternateValue =""+RootResultItems.getString("AlternateValue");
				/*Name*/
				String Name= RootResultItems.getString("Name");
				/*Value*/
				String value= RootResultItems.getString("Value");
				/*PlaceHolder*/
				String placeHolder= RootResultItems.getString("PlaceHolder");

				// JSON null comes back from getString as the text null, which is why the checks
				// below treat null like an empty string. Like the alternate placeholder, alternate
				// value, name, value and placeholder read just above, this key is required: a
				// missing one throws and rolls back the whole call.
				String originalName =""+RootResultItems.getString("AttachmentOriginalName");

				
				String AttributeTypeValueTypeName = RootResultItems.getString("AttributeTypeValueTypeName");
				// The presence test runs on the whole group's array text rather than on this item,
				// so when any attribute of the group carries IsComputed, this item is read for it
				// too. Only the text true, in any case, gives 1.
				if(RootResultarray.toString().contains("IsComputed"))
					if(RootResultItems.getString("IsComputed").equalsIgnoreCase("true"))
					{IsComputed = 1;}

				// IsFiltered and FilterAttributeAlias are optional and found by a substring search
				// of the item's text; getBoolean accepts a JSON boolean or the text true or false.
				if(RootResultItems.toString().contains("IsFiltered"))
					_isFiltered = RootResultItems.getBoolean("IsFiltered");
				if(_isFiltered){isFiltered=1;}

				if(RootResultItems.toString().contains("FilterAttributeAlias"))
					FilterAttributeAlias =""+RootResultItems.getString("FilterAttributeAlias");
				
				// Each of these flags becomes 1 for the text true or 1, in any case, and stays 0
				// for anything else, including false and null. All four keys and SequenceNo are
				// required.
				if(RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true") || RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("1"))
					IsProviderEditable = 1;
				if(RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true")|| RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("1"))
					IsProviderVisible = 1;
				if(RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true")|| RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("1"))
					IsRequesterEditable = 1;
				int sequenceNo=RootResultItems.getInt("SequenceNo");
				if(RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true")|| RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("1"))
					IsRequesterVisible = 1;


				// Display text chosen below by value type; it ends in the AttributeValue column,
				// while the raw Value is kept in ExtendedValue.
				String AttributeValue="";					



				// For attachments the first usable source wins: AttachmentOriginalName, then Name
				// with the extension of Value, then the placeholder (for requesters the alternate
				// placeholder first), then the localized Required or Optional label. IsRequired is
				// set only in that last case and otherwise keeps its 0.
				if(AttributeTypeValueTypeName.equalsIgnoreCase("Attachment"))
				{




					// Only the exact empty text and the text null count as absent here, so a name
					// made of spaces is shown as it is, whereas Value and the placeholder are
					// trimmed before their test.
					if(!(originalName.equalsIgnoreCase("null")||originalName.equals("")) )
					{
						/*If "AttachmentOriginalName" name present*/
						AttributeValue = originalName;
					}
					else if((!(value.trim().length()==0)) && (!value.equalsIgnoreCase("null")))
					{	
						/*If "AttachmentOriginalName" is not present but "Value" is,
						 use "Name" followed by the file extension of "Value"*/
						String fileFormate="";
						// Everything from the last dot onward is the extension. For Name "Invoice"
						// and Value "scan.pdf" the text is "Invoice.pdf". A Value without a dot
						// gives no extension, so the text is Name alone.
						int dot = value.lastIndexOf(".");
						fileFormate = dot >= 0 ? value.substring(dot) : "";
						
						AttributeValue = RootResultItems.getString("Name")+fileFormate;
								
					}
					else if(!(placeHolder.trim().length()==0) && (!placeHolder.equalsIgnoreCase("null")))
					{	
						
						if(isFromProvider){
							
						/*Name field is empty -> "Value" field is empty -> "placeHolder" field is present*/
						AttributeValue = placeHolder;
						}else{
							if(!(AlternatePlaceHolder.trim().length()==0) && (!AlternatePlaceHolder.equalsIgnoreCase("null")))
							{
								/*
								 * For requester:
								 * if "AlternatePlaceHolder" is present -> display "AlternatePlaceHolder";
								 * if "AlternatePlaceHolder" is absent -> display "placeHolder".
								 */
								AttributeValue = AlternatePlaceHolder;
							}else{
								AttributeValue = placeHolder;
							}
						}
						

					}
					else 
					{
						// The IsRequired key must be present whenever this last case is reached;
						// only the text true, in any case, makes the attribute required.
						if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
						{
							IsRequired = 1;
							AttributeValue = LanguageAndThemeHelper.getValue("Required");
						}
						else
						{IsRequired = 0;
							AttributeValue = LanguageAndThemeHelper.getValue("Optional");
						}
					}

				}
				else  if (AttributeTypeValueTypeName.equalsIgnoreCase("Record")||(AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID==2)) 
				{

					

					// Record, and List with FormatCategoryID 2, refer to one record: Value is
					// Base64 text of that record's groups, and getInsideName in display mode as a
					// requester gives its name. Without a Value, the placeholder rules and then
					// the label apply, as for attachments.
					String valueOfDecodedBytes= "";
					byte[] data = null;
					byte[] result = null;
					if(!(value.trim().length()==0) && (!value.equalsIgnoreCase("null")))
					{
						// getBytes and new String use the platform default charset, UTF-8 on
						// Android; text that is not valid Base64 makes decode throw
						// IllegalArgumentException, which rolls the whole call back.
						data = value.getBytes();
						result = Base64.decode(data, Base64.NO_WRAP);
						valueOfDecodedBytes = new String(result);
						/*The record name is taken from the attributes marked with "IsRecordName"*/

						AttributeValue = getInsideName(valueOfDecodedBytes, false, false);

					}else if (!(placeHolder.trim().length()==0) && (!placeHolder.equalsIgnoreCase("null")))
					{

						if(isFromProvider){
							
							/*Name field is empty -> "Value" field is empty -> "placeHolder" field is present*/
							AttributeValue = placeHolder;
							}else{
								if(!(AlternatePlaceHolder.trim().length()==0) && (!AlternatePlaceHolder.equalsIgnoreCase("null")))
								{
									/*
									 * For requester:
									 * if "AlternatePlaceHolder" is present -> display "AlternatePlaceHolder";
									 * if "AlternatePlaceHolder" is absent -> display "placeHolder".
									 */
									AttributeValue = AlternatePlaceHolder;
								}else{
									AttributeValue = placeHolder;
								}
							}
					}
					else 
					{
						if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
						{
							IsRequired = 1;
							AttributeValue= LanguageAndThemeHelper.getValue("Required");
						}
						else
						{IsRequired = 0;
							AttributeValue= LanguageAndThemeHelper.getValue("Optional");
						}
					}

				}
				else
				{
				// RecordSet, and List with FormatCategoryID 1, summarize the rows they refer to.
				// The summary is the first row's name, with ",..." appended when a second row
				// exists, and rows after that do not change it. Example: rows named A, B and C
				// give "A,...", a single row A gives "A", and an empty collection gives an empty
				// text. Without a Value, the placeholder and label rules apply as above.
				if((AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) || ( AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID==1))
				{
					String recordSetCollectionName ="";
					String header = "";
					if(!(value.trim().length()==0) && (!value.equalsIgnoreCase("null")))
					{
						byte[] data = null;
						byte[] result = null;
						 data = value.getBytes();
						 result = Base64.decode(data, Base64.NO_WRAP);
						String valueOfDecodedBytes = new String(result);
						// The decoded text must be an object whose ObservableCollection`1 array
						// holds one array of groups per row; each row is named by getInsideName in
						// display mode as a requester.
						JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
						JSONArray observableCollectionArray = new JSONArray();

						observableCollectionArray=ObservableCollection.getJSONArray("ObservableCollection`1");

						for (int j = 0; j < observableCollectionArray.length(); j++) {

							/*to get the values as shown in pop up*/

							JSONArray everyRecordCollection = new JSONArray();
							everyRecordCollection = observableCollectionArray.getJSONArray(j);
							header=getInsideName(everyRecordCollection.toString(), false, false);

							if(j==0){recordSetCollectionName = header;}else if (j==1)
							{	recordSetCollectionName+= ",...";}
						}
						AttributeValue = recordSetCollectionName;

					}else if ((!(placeHolder.trim().length()==0)) && (!placeHolder.equalsIgnoreCase("null")))
					{

						if(isFromProvider){
						/*Name field is empty -> "Value" field is empty -> "placeHolder" field is present*/
						AttributeValue = placeHolder;
						}else{
							if(!(AlternatePlaceHolder.trim().length()==0) && (!AlternatePlaceHolder.equalsIgnoreCase("null")))
							{
								/*
								 * For requester:
								 * if "AlternatePlaceHolder" is present -> display "AlternatePlaceHolder";
								 * if "AlternatePlaceHolder" is absent -> display "placeHolder".
								 */
								AttributeValue = AlternatePlaceHolder;
							}else{
								AttributeValue = placeHolder;
							}
						
						}
						
						
					}
					else 
					{
						if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
						{
							IsRequired = 1;
							AttributeValue = LanguageAndThemeHelper.getValue("Required");
						}
						else{
							IsRequired = 0;
							AttributeValue =LanguageAndThemeHelper.getValue("Optional");
						}
					}
				}



					/*FormatCategoryID*/
					if(FormatCategoryID==8)
					{
						// FormatCategoryID 8 clears the display text for every type that reaches
						// this block, including a RecordSet summary built above, and skips the
						// placeholder and label steps.
						AttributeValue = "";
					}
					else
					{
						// For the other categories, the order of precedence is a non-empty value
						// (or the requester's AlternateValue), then the placeholder, then the
						// Required or Optional label. RecordSet, and List with category 1, keep
						// the record names set above in place of their raw value.
						String recordSetSummary = AttributeValue;
						if(!(placeHolder.trim().length()==0) && (!placeHolder.equalsIgnoreCase("null"))){
							
							if(isFromProvider){
								/*Name field is empty -> "Value" field is empty -> "placeHolder" field is present*/
								AttributeValue = placeHolder;
								}else{
									if(!(AlternatePlaceHolder.trim().length()==0) && (!AlternatePlaceHolder.equalsIgnoreCase("null")))
									{
										/*
										 * For requester:
										 * if "AlternatePlaceHolder" is present -> display "AlternatePlaceHolder";
										 * if "AlternatePlaceHolder" is absent -> display "placeHolder".
										 */
										AttributeValue = AlternatePlaceHolder;
									}else{
										AttributeValue = placeHolder;
									}
								}
					}
						else if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
						{
							IsRequired = 1;
							AttributeValue = LanguageAndThemeHelper.getValue("Required");
						}
						else{
							IsRequired = 0;
							AttributeValue =LanguageAndThemeHelper.getValue("Optional");
						}
					   
						// Example for a requester: Value 10, AlternateValue ten and placeholder
						// Amount give ten, and a provider gets 10; with Value empty, both keep
						// Amount. A value overrides the placeholder or label chosen just above,
						// but IsRequired keeps what that step set.
						if ((!(value.trim().length()==0)) && (!value.equalsIgnoreCase("null"))){
							
							if(isFromProvider){
								AttributeValue =value; 
							}else{
								
								if(!(AlternateValue.trim().length()==0) && (!AlternateValue.equalsIgnoreCase("null")))
									AttributeValue=AlternateValue;
								else
								AttributeValue =value; 
								
							}
							if((AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) || ( AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID==1))
								AttributeValue = recordSetSummary;
							 
							
						}

					}
				}
				// IsHideLabels and IsHideValues are optional and found by a substring search of
				// the item's text; only the text true, in any case, gives 1.
				ContentValues dataToinsert = new ContentValues();
				int IsHideLabelsINT = 0;
				if(RootResultItems.toString().contains("IsHideLabels"))
					if((RootResultItems.getString("IsHideLabels")).equalsIgnoreCase("true"))
						IsHideLabelsINT = 1;

				int IsHideValuesINT = 0;
				if(RootResultItems.toString().contains("IsHideValues"))
					if((RootResultItems.getString("IsHideValues")).equalsIgnoreCase("true"))
						IsHideValuesINT = 1;

				dataToinsert.put("IsFiltered",isFiltered); 
				dataToinsert.put("FilterAttributeAlias",FilterAttributeAlias);
				dataToinsert.put("IsHideValues",IsHideValuesINT);
				dataToinsert.put("IsHideLabels",IsHideLabelsINT);

				// These keys are required. getString turns numbers and booleans into text, so the
				// IDs and flags such as IsRecordName are stored in that text form.
				dataToinsert.put("Alias",RootResultItems.getString("Alias"));
				dataToinsert.put("AttGroupID",RootResultItems.getString("AttributeGroupID"));
				dataToinsert.put("AttTypeID",RootResultItems.getString("AttributeTypeID"));
				dataToinsert.put("AttTypeValueTypeName",RootResultItems.getString("AttributeTypeValueTypeName"));
				dataToinsert.put("ReturnType",ReturnType);				        
				dataToinsert.put("FormatCategoryID",FormatCategoryID);
				dataToinsert.put("Formula",RootResultItems.getString("Formula"));
				dataToinsert.put("Hint",RootResultItems.getString("Hint"));
				dataToinsert.put("ID",RootResultItems.getString("ID"));
				dataToinsert.put("IsComputed",IsComputed);
				dataToinsert.put("IsProviderEditable",IsProviderEditable);
				dataToinsert.put("IsProviderVisible",IsProviderVisible);
				dataToinsert.put("IsRequesterEditable",IsRequesterEditable);
				dataToinsert.put("IsRequesterVisible",IsRequesterVisible);
				dataToinsert.put("IsRequired",IsRequired);
				dataToinsert.put("Regex",RootResultItems.getString("Regex"));
				dataToinsert.put("RequestStepID",RootResultItems.getString("RequestStepID"));
				// SequenceNo is moved into number bands: Grid attributes add 100000, then
				// requester read-only but visible attributes add 110000, and others keep their
				// number. For sequenceNo 3 that gives 100003, 110003 and 3. A Grid attribute stays
				// in its band whatever its flags, and the bands stay apart while sequenceNo is
				// below 10000.
				if(RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid")){
					dataToinsert.put("SequenceNo",(100000+sequenceNo));
				}else{
					if((IsRequesterEditable==0) && (IsRequesterVisible==1)){
						dataToinsert.put("SequenceNo",(110000+sequenceNo));
					}else{
						dataToinsert.put("SequenceNo",(sequenceNo));
					}
				}
				dataToinsert.put("sourceAttID",RootResultItems.getString("SourceAttributeID"));
				// ExtendedValue keeps the raw Value in every case, also for requesters whose Value
				// column below may take AlternateValue.
				dataToinsert.put("ExtendedValue",value);
				dataToinsert.put("ComposeGroupIdFk",toGetGroupID);
				// IsAsGrid and GridSequenceID are fixed at 0 for every row inserted here.
				dataToinsert.put("IsAsGrid",0);
				dataToinsert.put("SelfAttributesID",attributesIDPK);
				dataToinsert.put("IsRecordSet",insertAsSetReferenceINT);
				dataToinsert.put("GridSequenceID",0);
				dataToinsert.put("ServiceIDFK", ServiceID);
				dataToinsert.put("GroupName", groupName);
				dataToinsert.put("Prefix", prefix);
				dataToinsert.put("IsRecordName", ""+RootResultItems.getString("IsRecordName"));

				dataToinsert.put("AttributeValue",AttributeValue);

				// Providers store Name, PlaceHolder and Value as sent, with the alternates in the
				// Alternate columns. For requesters the columns swap: a usable alternate goes into
				// the main column and the original into the Alternate column. Example: Name Price
				// and AlternateName Cost store Name Cost and AlternateName Price, while a blank or
				// null AlternateName keeps Name Price.
				if(isFromProvider){
					dataToinsert.put("Name",Name);
					dataToinsert.put("PlaceHolder",placeHolder);
					dataToinsert.put("Value",value);
					dataToinsert.put("AlternateName",""+AlternateName);
					dataToinsert.put("AlternatePlaceHolder",""+AlternatePlaceHolder);
					dataToinsert.put("AlternateValue",""+AlternateValue);
				}else{
					
					if((!(AlternateName.trim().length()==0)) && (!AlternateName.equalsIgnoreCase("null")))
						dataToinsert.put("Name",AlternateName);
					else	
						dataToinsert.put("Name",Name);
					
					if(!(AlternatePlaceHolder.trim().length()==0) && (!AlternatePlaceHolder.equalsIgnoreCase("null")))
						dataToinsert.put("PlaceHolder",AlternatePlaceHolder);
					else
						dataToinsert.put("PlaceHolder",placeHolder);
					
					if(!(AlternateValue.trim().length()==0) && (!AlternateValue.equalsIgnoreCase("null")))
						dataToinsert.put("Value",AlternateValue);
					else
						dataToinsert.put("Value",value);
					
					dataToinsert.put("AlternateName",""+Name);
					dataToinsert.put("AlternatePlaceHolder",""+placeHolder);
					dataToinsert.put("AlternateValue",""+value);
				}
				
				
				
				// Each attribute becomes a new Attributes row, linked to its group through
				// ComposeGroupIdFk and to the owner through SelfAttributesID.
				db.insert("Attributes",
						"Name", dataToinsert);
			}
		}
		// Encoded with NO_WRAP, so the text has no line breaks and matches the NO_WRAP decoding
		// applied to stored values in this class.
		String encodedData = Base64.encodeToString(actualValue.getBytes(), Base64.NO_WRAP);

		// The encoded reply becomes the owner's value: the Value column of RequestAttribute for
		// ServiceID -120 or -100, the AttributeValue column of AttributesOfDeatails for -90, Value
		// of UserProfile for -110, and Value of Attributes for any other ID.
		if(!isAsSet){
			if(ServiceID==-120 || ServiceID==-100 ){ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("Value",encodedData );
			db.update("RequestAttribute", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});}
			
			else if(ServiceID==-90){
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeValue",encodedData );
				db.update("AttributesOfDeatails", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
			}
			else if(ServiceID==-110){
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value",encodedData);
				db.update("UserProfile", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});
			}
			else {ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("Value",encodedData);
			db.update("Attributes", dataToInsert, "_id=?",new String[]{Long.toString(attributesIDPK)});}

		}
		// Reached only when every step above succeeded; endTransaction then commits, and without
		// this call it rolls everything back.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Replaces the RecordSet rows of attributesIDPK inside one transaction with one row per entry
	 * of the reply's ObservableCollection`1 array, storing each entry's JSON, display name and
	 * image path, and marks isChecked where an entry equals one of the owner's current values.
	 * Returns true only when everything parsed. A JSONException is printed and gives false with
	 * all changes rolled back, while other runtime failures, such as bad Base64, propagate after
	 * the rollback.
	 */
	public boolean examineJSONFileForRecordSerAttributes(
			String responseResultForAttriputes, int attributesIDPK,int ServiceID,boolean isFromProvider) {  
		JSONArray observableCollectionArray = null;
		JSONObject allResponseResult;
		boolean isRecordSetSuccess =false;
		try { 
			db.beginTransaction();
			allResponseResult = new JSONObject(responseResultForAttriputes);
			// The old rows go first; when parsing later fails, the rollback restores them along
			// with everything else.
			db.execSQL("DELETE FROM RecordSet WHERE AttributeIDFK='" + attributesIDPK + "'");
			// The wrapped form holds the collection as Base64 text of an object, and the unwrapped
			// form has ObservableCollection`1 at the top. The choice is a substring test on the
			// whole reply.
			if(allResponseResult.toString().contains("GetAttributeTypeRecordValueListResult"))
			{
				String convertToJSON = allResponseResult.getString("GetAttributeTypeRecordValueListResult");
				byte[] result = Base64.decode(convertToJSON.getBytes(), Base64.NO_WRAP);
				String valueOfDecodedBytes = new String(result);
				JSONObject ObservableCollection = new JSONObject(
						valueOfDecodedBytes);
				 observableCollectionArray = new JSONArray();
				observableCollectionArray=ObservableCollection.getJSONArray("ObservableCollection`1");
				
			}else{
				observableCollectionArray = new JSONArray();
				observableCollectionArray=allResponseResult.getJSONArray("ObservableCollection`1");
			}
		
		
		// The owner's current value is read once, as compare texts joined by ~. For example "A~B~"
		// splits into A and B, because split drops trailing empty strings. An empty default gives
		// one empty entry, which never matches, since a match also needs a non-blank row value.
		String defaultValues=setDefaultChecked(attributesIDPK,ServiceID);
		String[] arrayValues = defaultValues.split("~");

		for (int i = 0; i < observableCollectionArray.length(); i++) {
			/*to get the values as shown in pop up*/
			JSONArray everyRecordSetAttributeGroups = new JSONArray();
			everyRecordSetAttributeGroups = observableCollectionArray
					.getJSONArray(i); 
			
			ContentValues inserRecordSet = new ContentValues();

			inserRecordSet.put(
					"AttributeIDFK",attributesIDPK);
			inserRecordSet.put("Value",""+everyRecordSetAttributeGroups);
			// name is the row's display name. value is its compare text, built the same way as the
			// defaults in getDefaultValues, because compare mode does not look at the provider
			// flag.
			String name=getInsideName(everyRecordSetAttributeGroups.toString(),isFromProvider,false);
			String value=getInsideName(everyRecordSetAttributeGroups.toString(),isFromProvider,true);
			// The image path comes from the row's record-name attribute and is empty when there is
			// none.
			String galleryValue=getInsideVal(everyRecordSetAttributeGroups.toString(),isFromProvider,true);
			inserRecordSet.put("Name",name);
			inserRecordSet.put("ImagePath",galleryValue);
			/*Mark the record as checked when it matches one of the current default values*/
			for(int j=0;j<arrayValues.length;j++)
			{
				// Matching ignores case. Each default can check at most one row, because a matched
				// entry is overwritten with nullnull. So with defaults A and rows A, A, only the
				// first row is checked.
				if(arrayValues[j].equalsIgnoreCase(value)&& (!arrayValues[j].equalsIgnoreCase("~")) && value.trim().length() != 0)
				{
					inserRecordSet.put("isChecked",1);
					arrayValues[j] = "nullnull";
					}
			}
			
			// Rows without a match get no isChecked value, so that column keeps its table default.
			db.insert("RecordSet", "Name", inserRecordSet);
			}
			// Set only after every row was inserted without a JSONException.
			isRecordSetSuccess = true;
			db.setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			 db.endTransaction();
		   }
		
		return isRecordSetSuccess;
	}
	/*Builds the display name (or the comparable value) of a record from its attribute groups*/
	public static String getInsideName2(String JSON,boolean isComesFromProvider,boolean isReturnValueOnlyToCompareWithDedaultValue,int returnValueType){
		JSONArray attriputeGroupDTOs_under_RecordDetail;
		Boolean _isFiltered = false;
		String Option = "";
		String firstName = "", firstValue = "", firstAttType = "",firstAttValue="",value;
		boolean hasNoRecordSetName = true;
		attriputeGroupDTOs_under_RecordDetail = new JSONArray();
		try {
			JSONArray attributeGroups = null;
			if(JSON.contains("IEnumerable`1")){
				JSONObject IEnumerable = new JSONObject(
						JSON.toString());
				attributeGroups = IEnumerable
						.getJSONArray("IEnumerable`1");
			}else{
				attributeGroups = new JSONArray(JSON.toString());
			}
			
			if(isReturnValueOnlyToCompareWithDedaultValue){
				for (int ii = 0; ii < attributeGroups.length(); ii++) {

					JSONObject groupRecordDetails = attributeGroups
							.getJSONObject(ii);
		
					attriputeGroupDTOs_under_RecordDetail = new JSONArray();
		
					attriputeGroupDTOs_under_RecordDetail = groupRecordDetails
							.getJSONArray("RequestAttributeDTOs");
					for (int iii = 0; iii < attriputeGroupDTOs_under_RecordDetail
							.length(); iii++) {
						JSONObject attributeRecords = attriputeGroupDTOs_under_RecordDetail
								.getJSONObject(iii);
						/*
						 * Attachment/Record/RecordSet
						 */
						String attributeTypeValueTypeNa = ""
								+ attributeRecords
										.getString("AttributeTypeValueTypeName");
						boolean IsRecordName=Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
		/*For the Attachment type*/
						String originalNa =""+attributeRecords.getString("AttachmentOriginalName");
						value=attributeRecords.getString("Value");
		
							if (IsRecordName){
								
								/*
								 * Check whether the record name itself is "Attachment"
								 */
								if (attributeTypeValueTypeNa.equalsIgnoreCase("Attachment")){
									if (originalNa.trim().length() != 0) {
										Option = originalNa;
									}
								}
								
								/*
								 * Check whether the record name itself is "Record"
								 */
								else if (attributeTypeValueTypeNa
										.equalsIgnoreCase("Record")) {
									if (value.trim().length() != 0) {
										
										byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
										
										String valueOfDecodedBytes = new String(result);

										Option =getInsideName(valueOfDecodedBytes,true,true)+"~";
									}
								}
								
								
								else if (attributeTypeValueTypeNa.equalsIgnoreCase("RecordSet")) {
									if (value.trim().length() != 0) {
										
										byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
										
										String valueOfDecodedBytes = new String(result);
										
										JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
										JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
										String header="";
										String recordSetCollectionName="";
										for (int j = 0; j < gridRowDetails.length(); j++) {
											
											JSONArray gridDetails = new JSONArray();
											gridDetails = gridRowDetails.getJSONArray(j);
											
											header=getInsideName(gridDetails.toString(),true,true);
											
											recordSetCollectionName += header+"~";
											
										}
										Option = recordSetCollectionName;
									}
								}
								else {
									if (value.trim().length() != 0) {
										Option = value;
									}
								}
							
					}
						}
			}
			}else{
				for (int ii = 0; ii < attributeGroups.length(); ii++) {

					JSONObject groupRecordDetails = attributeGroups
							.getJSONObject(ii);
		
					attriputeGroupDTOs_under_RecordDetail = new JSONArray();
		
					attriputeGroupDTOs_under_RecordDetail = groupRecordDetails
							.getJSONArray("RequestAttributeDTOs");
		
					for (int iii = 0; iii < attriputeGroupDTOs_under_RecordDetail
							.length(); iii++) {
						JSONObject attributeRecords = attriputeGroupDTOs_under_RecordDetail
								.getJSONObject(iii);
						/*
						 * Attachment/Record/RecordSet
						 */
						
						String attributeTypeValueTypeNa = ""
								+ attributeRecords
										.getString("AttributeTypeValueTypeName");
						boolean IsRecordName=Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
		/*For the Attachment type*/
						String originalNa =""+attributeRecords.getString("AttachmentOriginalName");
						value=attributeRecords.getString("Value");

						String nam = attributeRecords.getString("Name");
						String altVal = attributeRecords.getString("AlternateValue");
						String altNam = attributeRecords.getString("AlternateName");

						/*
						 * Remember the first attribute of the group as a fallback
						 * when no attribute is marked as record name.
						 */
						if (iii == 0) {
							firstAttType = attributeTypeValueTypeNa;
							firstAttValue=value;
							if (nam.trim().length() == 0)
							{   
								firstName = "("+altNam+")";
								if (attributeTypeValueTypeNa.equalsIgnoreCase("Record")
										|| attributeTypeValueTypeNa
												.equalsIgnoreCase("RecordSet")) {
									 firstName = altNam;
								} else {
									firstValue = altVal;

								}

							}
							else
							{
								firstName = "("+nam+")";
								if (attributeTypeValueTypeNa.equalsIgnoreCase("Record")
										|| attributeTypeValueTypeNa
												.equalsIgnoreCase("RecordSet")) {
									firstName = nam;
								} else {
									firstValue = value;

								}

							}
						}

						if (attributeRecords.toString().contains("IsFiltered"))
							_isFiltered = attributeRecords.getBoolean("IsFiltered");

						if (attributeRecords.toString().contains("FilterAttributeAlias")) {
							String filterAttributeAlias = ""
									+ attributeRecords.getString("FilterAttributeAlias");
						}
						
						if(isComesFromProvider){
							if (IsRecordName){
								hasNoRecordSetName = false;
							
							/*
							 * Check whether the record name itself is "Attachment"
							 */
							if (attributeTypeValueTypeNa.equalsIgnoreCase("Attachment")) {
								if (originalNa.trim().length() == 0) {
									if (nam.trim().length() == 0)
										Option = "("+altNam+")";
										else
											Option = "("+nam+")";

								} else {
									Option = originalNa;
								}
							}
							/*
							 * Check whether the record name itself is "Record"
							 */
							else if (attributeTypeValueTypeNa
									.equalsIgnoreCase("Record")) {
								if (value.trim().length() == 0) {
									Option = firstName;
								}else {
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								
								String valueOfDecodedBytes = new String(result);

								Option =getInsideName(valueOfDecodedBytes,true,false);
								}
							}
							else if (attributeTypeValueTypeNa.equalsIgnoreCase("RecordSet")) {
								if (value.trim().length() == 0) {
									Option = firstName;
								} else {
									
									byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
									
									String valueOfDecodedBytes = new String(result);
									
									JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
									JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
									String header="";
									String recordSetCollectionName="";
									for (int j = 0; j < gridRowDetails.length(); j++) {
										
										JSONArray gridDetails = new JSONArray();
										gridDetails = gridRowDetails.getJSONArray(j);
										
										header=getInsideName(gridDetails.toString(),true,false);
										
										if(j==0){recordSetCollectionName = header;}else if (j==1)
		        					  	{	recordSetCollectionName+= ",...";}
										
									}
									Option = recordSetCollectionName;
				   	       			  }
								}else{
									if (value.trim().length()==0) {
										if(altVal.trim().length()==0)
										{	
										if(nam.trim().length()==0)
											Option = "("+altNam+")";
										else
										Option = "("+nam+")";
										
										}
										else
										Option = altVal;
									} else {
									Option = value;
									}
								}
							}
						}else{
							if (IsRecordName){
								hasNoRecordSetName = false;
							
							/*
							 * Check whether the record name itself is "Attachment"
							 */
							if (attributeTypeValueTypeNa.equalsIgnoreCase("Attachment")){
								// Without an original name, a requester's attachment record name
								// shows "(AlternateName)" when set, else "(Name)". With an
								// original name, returnValueType 3 returns the raw Value instead
								// of that name.
								if (originalNa.trim().length() == 0) {
									if (altNam.trim().length() == 0)
										Option = "("+nam+")";
									else
										Option = "("+altNam+")";

								}else if(returnValueType==3){
									Option = value;
								} else {
									Option = originalNa;
								}
							}
							/*
							 * Check whether the record name itself is "Record"
							 */
							else if (attributeTypeValueTypeNa
									.equalsIgnoreCase("Record")) {
								if (value.trim().length() == 0) {
									Option = firstName;
								}else {
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								
								String valueOfDecodedBytes = new String(result);

								Option =getInsideName(valueOfDecodedBytes,false,false);
								}
							}
							else if (attributeTypeValueTypeNa.equalsIgnoreCase("RecordSet")) {
								if (value.trim().length() == 0) {
									Option = firstName;
								} else {
									
									byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
									
									String valueOfDecodedBytes = new String(result);
									
									JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
									JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
									String header="";
									String recordSetCollectionName="";
									for (int j = 0; j < gridRowDetails.length(); j++) {
										
										JSONArray gridDetails = new JSONArray();
										gridDetails = gridRowDetails.getJSONArray(j);
										
										header=getInsideName(gridDetails.toString(),false,false);
										
										if(j==0){recordSetCollectionName = header;}else if (j==1)
		        					  	{	recordSetCollectionName+= ",...";}
										
									}
									Option = recordSetCollectionName;
									
								}
							}
							
							else {
								if (altVal.trim().length() == 0) {
									if (value.trim().length() == 0)
									{
										if (altNam.trim().length() == 0)
											Option = "("+nam+")";
										else
											Option = "("+altNam+")";

										}
		                          	
									else
										Option = value;
								}
								else{
								Option = altVal;
								}	
							}
						}
						}
					
					}
					
				}
				
				/*No attribute is marked as record name: fall back to the first attribute*/
				if (hasNoRecordSetName) {
					if (firstAttType.equalsIgnoreCase("Record")) {
						
						byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
						
						
						if(firstAttValue.trim().length() == 0)
						{	Option = firstName;}
						else
						{
						
						String valueOfDecodedBytes = new String(result);
						
						 Option=getInsideName(valueOfDecodedBytes,false,false);
						
						}
						
						}
					else if (firstAttType.equalsIgnoreCase("RecordSet")) {
						if (firstAttValue.trim().length() == 0) {
							
							Option = firstName;
						
				}else{
					
					byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
					
					String valueOfDecodedBytes = new String(result);
					
					JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
					JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
					String header="";
					String recordSetCollectionName="";
					for (int j = 0; j < gridRowDetails.length(); j++) {
						
						JSONArray gridDetails = new JSONArray();
						gridDetails = gridRowDetails.getJSONArray(j);
						
						header=getInsideName(gridDetails.toString(),false,false);
						
						if(j==0){recordSetCollectionName = header;}else if (j==1)
        					  	{	recordSetCollectionName+= ",...";}
						
					}
					Option = recordSetCollectionName;
					
				}
					}
					else{
					if (firstValue.trim().length() == 0)
						Option = firstName;
					else
						Option = firstValue;
				}
				}
	
			}

		} catch (Exception e) {
			// A missing key, bad Base64 or bad JSON anywhere ends the walk here, keeping whatever
			// Option held at that point.
			e.printStackTrace();
		}
		return Option;
	}


	/**
	 * Turns an owner's stored Value into the ~-joined compare texts that
	 * examineJSONFileForRecordSerAttributes matches rows against. For Record it is one text plus
	 * ~, and for RecordSet one text plus ~ per row. Example: a RecordSet whose rows compare as X
	 * and Y gives "X~Y~". Any other return type gives an empty result.
	 */
	public String getDefaultValues(String returnType,String value) throws JSONException
	{	
		JSONArray observableCollectionArray;
		observableCollectionArray = new JSONArray();
		String valueOfDecodedBytes= "";
		byte[] data = null;
		byte[] result = null;
		String name = "";
		String defaultValues ="";

		// A blank value gives an empty result. value must not be null, since it is trimmed.
		if(!(value.trim().length()==0))
			{	
					if (returnType.equalsIgnoreCase("Record")) 
					{
						data = value.getBytes();
						result = Base64.decode(data, Base64.NO_WRAP);
						valueOfDecodedBytes = new String(result);
						// Compare mode keeps these texts equal to the ones computed for each row
						// of the RecordSet table.
						name = getInsideName(valueOfDecodedBytes, false, true);
						defaultValues =name+"~";
						
					} 
					else if (returnType.equalsIgnoreCase("RecordSet")) 
					{
						data = value.getBytes();
						result = Base64.decode(data, Base64.NO_WRAP);
						valueOfDecodedBytes = new String(result);
						JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
						observableCollectionArray = new JSONArray();
						observableCollectionArray=ObservableCollection.getJSONArray("ObservableCollection`1");

						for (int j = 0; j < observableCollectionArray.length(); j++) {

							JSONArray everyRecordCollection = new JSONArray();
							everyRecordCollection = observableCollectionArray.getJSONArray(j);


							String insideName = getInsideName(everyRecordCollection.toString(),false,true);

							defaultValues+=insideName+"~";

						}
					}
			}
		return defaultValues;
	}


/**
 * Reads the owner row by _id from UserProfile for ServiceID -110, RequestAttribute for -120 or
 * Attributes for any other value, and returns getDefaultValues for its ReturnType and Value. A
 * missing row yields an empty text. A JSONException from decoding the stored value reaches the
 * caller.
 */
public String setDefaultChecked( int attributesIDPK,int ServiceID) throws JSONException
	{	
		String value= "";
		String returnType = "";
		
		String sql= "";
		
		if(ServiceID == -110)
		{
			sql="SELECT * FROM UserProfile WHERE _id='"+attributesIDPK+"'  ";
			Cursor cur = db.rawQuery(sql, null);
			try {
			// Only the first matching row is read, and the cursor is closed in finally, also when
			// getDefaultValues throws.
			if (cur != null && cur.moveToNext()) 
			{
				value=cur.getString(cur.getColumnIndex("Value"));
				returnType=cur.getString(cur.getColumnIndex("ReturnType"));			
				return getDefaultValues(returnType,value);
			}
			} finally {
				if (cur != null) cur.close();
			}
		}
		else if(ServiceID == -120)
		
		{
			sql="SELECT * FROM RequestAttribute WHERE _id='"+attributesIDPK+"'  ";
			Cursor cur = db.rawQuery(sql, null);
			try {
			if (cur != null && cur.moveToNext()) 
			{
				value=cur.getString(cur.getColumnIndex("Value"));
				returnType=cur.getString(cur.getColumnIndex("ReturnType"));			
				return getDefaultValues(returnType,value);
			}
			} finally {
				if (cur != null) cur.close();
			}
		}
		else 
		{
			sql="SELECT * FROM Attributes WHERE _id='"+attributesIDPK+"'  ";
			Cursor cur = db.rawQuery(sql, null);
			try {
			if (cur != null && cur.moveToNext()) 
			{
				value=cur.getString(cur.getColumnIndex("Value"));
				returnType=cur.getString(cur.getColumnIndex("ReturnType"));			
				return getDefaultValues(returnType,value);
			}
			} finally {
				if (cur != null) cur.close();
			}
		}
		
		return "";
	}


	/**
	 * Returns an image path for a record from its record-name attribute, inserting that
	 * attribute's Value before each ? of its Prefix. Example: Prefix img?size=s and Value 42 give
	 * img/42?size=s, and a Prefix without ? comes back unchanged. Only compare mode (third
	 * argument true) searches. Otherwise, when no attribute is marked IsRecordName, or on any
	 * parse error, the result is empty, and such errors are not printed.
	 */
	public static String getInsideVal(String JSON,boolean isComesFromProvider,boolean isReturnValueOnlyToCompareWithDedaultValue)
	{
		JSONArray attriputeGroupDTOs_under_RecordDetail;
		Boolean _isFiltered = false;
		String thumpLogoURL = "";
		attriputeGroupDTOs_under_RecordDetail = new JSONArray();
		try {
			JSONArray attributeGroups = null;
			if(JSON.contains("IEnumerable`1")){
				JSONObject IEnumerable = new JSONObject(
						JSON.toString());
				// If IEnumerable`1 is not an array here, the empty path is returned at once.
				try{
				attributeGroups = IEnumerable
						.getJSONArray("IEnumerable`1");
				}catch(Exception e){
					return thumpLogoURL;
				}
			}else{
				attributeGroups = new JSONArray(JSON.toString());
			}
			
			
			if(isReturnValueOnlyToCompareWithDedaultValue){
				for (int ii = 0; ii < attributeGroups.length(); ii++) {

					JSONObject groupRecordDetails = attributeGroups
							.getJSONObject(ii);
		
					attriputeGroupDTOs_under_RecordDetail = new JSONArray();
		
					attriputeGroupDTOs_under_RecordDetail = groupRecordDetails
							.getJSONArray("RequestAttributeDTOs");
					for (int iii = 0; iii < attriputeGroupDTOs_under_RecordDetail
							.length(); iii++) {
						JSONObject attributeRecords = attriputeGroupDTOs_under_RecordDetail
								.getJSONObject(iii);
						/*
						 * Attachment/Record/RecordSet
						 */
						String attributeTypeValueTypeNa = ""
								+ attributeRecords
										.getString("AttributeTypeValueTypeName");
						boolean IsRecordName=Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
		/*For the Attachment type*/
						String originalNa =""+attributeRecords.getString("AttachmentOriginalName");
						
						
								// The first record-name attribute found decides the path and ends
								// the search, whereas in getInsideName a later record-name
								// attribute overwrites an earlier one.
								if (IsRecordName){
									String val = attributeRecords.getString("Value") ;
									String prefix=attributeRecords.getString("Prefix");
									/*Insert the value as a path segment in front of the query part of the prefix*/
									thumpLogoURL=prefix.replace("?","/"+val+"?");
									return thumpLogoURL;
								}else{continue;}
					}
						}
			}
			}
				
	catch (Exception e) {
		}
		return thumpLogoURL;
	}
		
		
		
	
/*Builds the display name (or the comparable value) of a record from its attribute groups*/
public static String getInsideName(String JSON,boolean isComesFromProvider,boolean isReturnValueOnlyToCompareWithDedaultValue){
	// Both modes accept a bare array of groups or an object holding IEnumerable`1, and both walk
	// every attribute of every group, so a later record-name attribute overwrites the result of an
	// earlier one. Nested Record and RecordSet values are decoded and passed back into this
	// method, so the recursion goes as deep as the records are nested.
	JSONArray attriputeGroupDTOs_under_RecordDetail;
	Boolean _isFiltered = false;
	String Option = "";
	String firstName = "", firstValue = "", firstAttType = "",firstAttValue="",value;
	boolean hasNoRecordSetName = true;
	attriputeGroupDTOs_under_RecordDetail = new JSONArray();
	try {
		JSONArray attributeGroups = null;
		if(JSON.contains("IEnumerable`1")){
			JSONObject IEnumerable = new JSONObject(
					JSON.toString());
			attributeGroups = IEnumerable
					.getJSONArray("IEnumerable`1");
		}else{
			attributeGroups = new JSONArray(JSON.toString());
		}
		
		
		// Compare mode returns the identifying text of the record-name attribute. An Attachment
		// gives its original name and any plain type gives its Value, while alternate names and
		// values are ignored. A record with no record-name attribute gives an empty text, because
		// the first-attribute fallback runs only in display mode.
		if(isReturnValueOnlyToCompareWithDedaultValue){
			for (int ii = 0; ii < attributeGroups.length(); ii++) {

				JSONObject groupRecordDetails = attributeGroups
						.getJSONObject(ii);
	
				attriputeGroupDTOs_under_RecordDetail = new JSONArray();
	
				attriputeGroupDTOs_under_RecordDetail = groupRecordDetails
						.getJSONArray("RequestAttributeDTOs");
	
				for (int iii = 0; iii < attriputeGroupDTOs_under_RecordDetail
						.length(); iii++) {
					JSONObject attributeRecords = attriputeGroupDTOs_under_RecordDetail
							.getJSONObject(iii);
					/*
					 * Attachment/Record/RecordSet
					 */
					
					String attributeTypeValueTypeNa = ""
							+ attributeRecords
									.getString("AttributeTypeValueTypeName");
					// IsRecordName must be present; Boolean.parseBoolean gives true only for the
					// text true in any case, so 1 or yes count as false.
					boolean IsRecordName=Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
	/*For the Attachment type*/
					String originalNa =""+attributeRecords.getString("AttachmentOriginalName");
					value=attributeRecords.getString("Value");

					if (IsRecordName){
						
						/*
						 * Check whether the record name itself is "Attachment"
						 */
						if (attributeTypeValueTypeNa.equalsIgnoreCase("Attachment")){
							if (originalNa.trim().length() != 0) {
								Option = originalNa;
							}
						}
						
						/*
						 * Check whether the record name itself is "Record"
						 */
						else if (attributeTypeValueTypeNa
								.equalsIgnoreCase("Record")) {
							if (value.trim().length() != 0) {
								
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								
								String valueOfDecodedBytes = new String(result);

								// A nested Record adds ~ after its own compare text, and a
								// RecordSet adds ~ after each row's text, so rows X and Y give
								// X~Y~. An attachment without an original name leaves the earlier
								// result unchanged.
								Option =getInsideName(valueOfDecodedBytes,true,true)+"~";
							}
						}
						
						
						else if (attributeTypeValueTypeNa.equalsIgnoreCase("RecordSet")) {
							if (value.trim().length() != 0) {
								
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								
								String valueOfDecodedBytes = new String(result);
								
								JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
								JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
								String header="";
								String recordSetCollectionName="";
								for (int j = 0; j < gridRowDetails.length(); j++) {
									
									JSONArray gridDetails = new JSONArray();
									gridDetails = gridRowDetails.getJSONArray(j);
									
									header=getInsideName(gridDetails.toString(),true,true);
									
									recordSetCollectionName += header+"~";
									
								}
								Option = recordSetCollectionName;
							}
						}
						else {
							if (value.trim().length() != 0) {
								Option = value;
							}
						}
					
					}
				}
			}
		}else{
			for (int ii = 0; ii < attributeGroups.length(); ii++) {

				JSONObject groupRecordDetails = attributeGroups
						.getJSONObject(ii);
	
				attriputeGroupDTOs_under_RecordDetail = new JSONArray();
	
				attriputeGroupDTOs_under_RecordDetail = groupRecordDetails
						.getJSONArray("RequestAttributeDTOs");
	
				for (int iii = 0; iii < attriputeGroupDTOs_under_RecordDetail
						.length(); iii++) {
					JSONObject attributeRecords = attriputeGroupDTOs_under_RecordDetail
							.getJSONObject(iii);
					/*
					 * Attachment/Record/RecordSet
					 */
					
					String attributeTypeValueTypeNa = ""
							+ attributeRecords
									.getString("AttributeTypeValueTypeName");
					boolean IsRecordName=Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
	/*For the Attachment type*/
					String originalNa =""+attributeRecords.getString("AttachmentOriginalName");
					value=attributeRecords.getString("Value");

					String nam = attributeRecords.getString("Name");
					String altVal = attributeRecords.getString("AlternateValue");
					String altNam = attributeRecords.getString("AlternateName");

					/*
					 * Remember the first attribute of the group as a fallback
					 * when no attribute is marked as record name.
					 */
					if (iii == 0) {
						// These are set again for each group, so after the loops they describe the
						// first attribute of the last group. For Record and RecordSet the fallback
						// name is the bare Name, or AlternateName when Name is blank. Other types
						// use the name in brackets and take Value, or AlternateValue when Name is
						// blank, as firstValue. Example: Name Title and Value Report give (Title)
						// and Report.
						firstAttType = attributeTypeValueTypeNa;
						firstAttValue=value;
						if (nam.trim().length() == 0)
						{   
							firstName = "("+altNam+")";
							if (attributeTypeValueTypeNa.equalsIgnoreCase("Record")
									|| attributeTypeValueTypeNa
											.equalsIgnoreCase("RecordSet")) {
								 firstName = altNam;
							} else {
								firstValue = altVal;

							}

						}
						else
						{
							firstName = "("+nam+")";
							if (attributeTypeValueTypeNa.equalsIgnoreCase("Record")
									|| attributeTypeValueTypeNa
											.equalsIgnoreCase("RecordSet")) {
								firstName = nam;
							} else {
								firstValue = value;

							}

						}
					}

					if (attributeRecords.toString().contains("IsFiltered"))
						_isFiltered = attributeRecords.getBoolean("IsFiltered");

					if (attributeRecords.toString().contains("FilterAttributeAlias")) {
						String filterAttributeAlias = ""
								+ attributeRecords.getString("FilterAttributeAlias");
					}
					
					// As a provider, a record-name Attachment shows its original name, else
					// "(Name)", or "(AlternateName)" when Name is blank. A plain type shows Value,
					// then AlternateValue, then the name in brackets. Example: Name Code with
					// empty Value and AlternateValue gives (Code).
					if(isComesFromProvider){
						if (IsRecordName){
							hasNoRecordSetName = false;
						
						/*
						 * Check whether the record name itself is "Attachment"
						 */
						if (attributeTypeValueTypeNa.equalsIgnoreCase("Attachment")) {
							if (originalNa.trim().length() == 0) {
								if (nam.trim().length() == 0)
									Option = "("+altNam+")";
									else
										Option = "("+nam+")";

							} else {
								Option = originalNa;
							}
						}
						/*
						 * Check whether the record name itself is "Record"
						 */
						else if (attributeTypeValueTypeNa
								.equalsIgnoreCase("Record")) {
							// A record-name Record or RecordSet without a Value shows firstName,
							// which here belongs to the current group's first attribute; a nested
							// Record is named on the same provider side as this call.
							if (value.trim().length() == 0) {
								Option = firstName;
							}else {
							byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
							
							String valueOfDecodedBytes = new String(result);

							Option =getInsideName(valueOfDecodedBytes,true,false);
							}
						}
						else if (attributeTypeValueTypeNa.equalsIgnoreCase("RecordSet")) {
							if (value.trim().length() == 0) {
								Option = firstName;
							} else {
								
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								
								String valueOfDecodedBytes = new String(result);
								
								JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
								JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
								String header="";
								String recordSetCollectionName="";
								for (int j = 0; j < gridRowDetails.length(); j++) {
									
									JSONArray gridDetails = new JSONArray();
									gridDetails = gridRowDetails.getJSONArray(j);
									
									header=getInsideName(gridDetails.toString(),true,false);
									
									// As in the attribute rebuild, the summary is the first row's
									// name plus ",..." when a second row exists.
									if(j==0){recordSetCollectionName = header;}else if (j==1)
	        					  	{	recordSetCollectionName+= ",...";}
									
								}
								Option = recordSetCollectionName;

								}
								
								
							}else{
								if (value.trim().length()==0) {
									if(altVal.trim().length()==0)
									{	
									if(nam.trim().length()==0)
										Option = "("+altNam+")";
									else
									Option = "("+nam+")";
									
									}
									else
									Option = altVal;
								} else {
								Option = value;
								}
							}
						}
					}else{
						// As a requester the alternates come first. An Attachment without an
						// original name shows "(AlternateName)" when set, else "(Name)". A plain
						// type shows AlternateValue, then Value, then the name in brackets, so
						// AlternateValue B and Value A give B.
						if (IsRecordName){
							hasNoRecordSetName = false;
						
						/*
						 * Check whether the record name itself is "Attachment"
						 */
						if (attributeTypeValueTypeNa.equalsIgnoreCase("Attachment")) {
							if (originalNa.trim().length() == 0) {
								if (altNam.trim().length() == 0)
									Option = "("+nam+")";
								else
									Option = "("+altNam+")";

							} else {
								Option = originalNa;
							}
						}
						/*
						 * Check whether the record name itself is "Record"
						 */
						else if (attributeTypeValueTypeNa
								.equalsIgnoreCase("Record")) {
							if (value.trim().length() == 0) {
								Option = firstName;
							}else {
							byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
							
							String valueOfDecodedBytes = new String(result);

							Option =getInsideName(valueOfDecodedBytes,false,false);
							}
						}
						else if (attributeTypeValueTypeNa.equalsIgnoreCase("RecordSet")) {
							if (value.trim().length() == 0) {
								Option = firstName;
							} else {
								
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								
								String valueOfDecodedBytes = new String(result);
								
								JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
								JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
								String header="";
								String recordSetCollectionName="";
								for (int j = 0; j < gridRowDetails.length(); j++) {
									
									JSONArray gridDetails = new JSONArray();
									gridDetails = gridRowDetails.getJSONArray(j);
									
									header=getInsideName(gridDetails.toString(),false,false);
									
									if(j==0){recordSetCollectionName = header;}else if (j==1)
	        					  	{	recordSetCollectionName+= ",...";}
									
								}
								Option = recordSetCollectionName;
								
							}
						}
						
						else {
							
							if (altVal.trim().length() == 0) {
								if (value.trim().length() == 0)
								{
									if (altNam.trim().length() == 0)
										Option = "("+nam+")";
									else
										Option = "("+altNam+")";

									}
							else
								Option = value;
							}
							else{
							Option = altVal;
							}	
						}
					}
					}
				
			}
			
		}
			
/*No attribute is marked as record name: fall back to the first attribute*/
			if (hasNoRecordSetName) {
				// When no attribute is marked IsRecordName, the first attribute kept above
				// decides. A Record is decoded and named by a nested call that runs as a requester
				// whatever isComesFromProvider is, and a RecordSet gets the first-row summary.
				// Either shows firstName when its Value is blank, and any other type shows
				// firstValue, or firstName when firstValue is blank.
				if (firstAttType.equalsIgnoreCase("Record")) {
					
					byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
					
					
					if(firstAttValue.trim().length() == 0)
					{	Option = firstName;}
					else
					{
					
					String valueOfDecodedBytes = new String(result);
					
					 Option=getInsideName(valueOfDecodedBytes,false,false);
					
					}
					
					}
				else if (firstAttType.equalsIgnoreCase("RecordSet")) {
					if (firstAttValue.trim().length() == 0) {
						
						Option = firstName;
					

				}else{
				
				byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
				
				String valueOfDecodedBytes = new String(result);
				
				JSONObject ObservableCollection = new JSONObject(valueOfDecodedBytes);
				JSONArray gridRowDetails = ObservableCollection.getJSONArray("ObservableCollection`1");
				String header="";
				String recordSetCollectionName="";
				for (int j = 0; j < gridRowDetails.length(); j++) {
					
					JSONArray gridDetails = new JSONArray();
					gridDetails = gridRowDetails.getJSONArray(j);
					
					header=getInsideName(gridDetails.toString(),false,false);
					
					if(j==0){recordSetCollectionName = header;}else if (j==1)
					  	{	recordSetCollectionName+= ",...";}
					
				}
				Option = recordSetCollectionName;
				
			}
				}
				else{
				if (firstValue.trim().length() == 0)
					Option = firstName;
				else
					Option = firstValue;
			}
			}

		}

	} catch (Exception e) {
		// Any exception, such as a missing key or bad Base64, is printed, and whatever Option held
		// at that point is returned instead of a throw.
		e.printStackTrace();
	}
	return Option;
}
}
