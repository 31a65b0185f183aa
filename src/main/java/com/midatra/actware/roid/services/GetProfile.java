/*
 * Fetches the attribute list for one interactor from a server endpoint and rebuilds the local
 * SQLite profile tables from the JSON reply. getInteractorAttributeList POSTs the interactor id
 * with the session cookie and hands the reply text to examineJSONFileForProfileList. Inside one
 * transaction, that method deletes the user's old ProfileGroups and UserProfile rows, inserts one
 * group row per attribute group and one UserProfile row per attribute, then adds a
 * basic-information group. The instance fields carry the DTO header values from the parse step to
 * the three Add...BasicInfoAsAttributes helpers, so those helpers depend on the DTO branch having
 * filled them first.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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

public class GetProfile {
	/**
	 * These maps are static, so all instances share them and they keep their entries between
	 * calls; a put with an existing label key replaces that value.
	 */
	static Map<String, String> BasicInfoHashMap = new HashMap<String, String>();
	static Map<String, String> AssetBasicInfoHashMap = new HashMap<String, String>();
	static Map<String, String> ItemBasicInfoHashMap = new HashMap<String, String>();
	private Activity activity = null;
	/**
	 * Raw body of the last reply; stays "" when execute returns null, and parsing "" then throws
	 * JSONException, so the parse step returns false.
	 */
	String responseResultForGetList = "";
	private SQLiteDatabase db = null;
	/**
	 * True only when the last request finished without an exception; it is set before parsing, so
	 * a later parse failure does not reset it.
	 */
	boolean loadInterActoeListStatus = false;

	/**
	 * Header values copied from the Interactor, Asset or Item DTO during parsing and read
	 * afterwards by the matching basic-info helper; values from an earlier call remain in a field
	 * the current branch does not assign.
	 */
	String FirstName = "";
	String LastName = "";
	String Email = "";
	String Mobile = "";
	String FullQRImagePath = "";
	String FullImagePath = "";
	String ExternalID = "";
	String IsRequestable ="";
	String IsQuickScan = "";
	int _interactorId = 0;
	int _userID = 0;
	String AssetName = "";
	String AssetDescription = "";
	String ItemName = "";
	String ItemDescription = "";
int itemID =0;
	/**
	 * The activity gives access to the default SharedPreferences and to the GetCookie helper; db
	 * must be open and writable because parsing runs a transaction on it.
	 */
	public GetProfile(Activity activ, SQLiteDatabase db) {
		this.activity = activ;
		this.db = db;

	}

	/**
	 * Returns false when building or sending the request throws, including a missing URL, a
	 * timeout or a status that BasicResponseHandler rejects; otherwise it returns whatever the
	 * parse step returns.
	 */
	public boolean getInteractorAttributeList(int oreginalUserID, int userID,
			int interactorId) throws ClientProtocolException, JSONException,
			IOException {
			// The ids are stored on the instance before any network work, so they hold the latest
			// requested values even when the request fails.
			_interactorId =interactorId;_userID= userID;
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		// "AccessFailed" marks a cookie that has to be fetched again; if that fetch throws
		// IOException, CookieAsPre keeps "AccessFailed" and is sent unchanged.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			com.midatra.newapp.roid.services.GetCookie getCookie = new com.midatra.newapp.roid.services.GetCookie(
					activity);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
				CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The endpoint URL comes from preferences; when the key was never stored the value is
		// null, the HttpPost constructor inside the try throws, and the method returns false.
		String GetInteractorAttributeList = PreferenceManager
				.getDefaultSharedPreferences(activity).getString(
						"GetInteractorAttributeListAsJSON", null);
		String URL = GetInteractorAttributeList;
		HttpClient client = new DefaultHttpClient();
		// The connection and read timeouts (10000 ms) are both set here.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpResponse response;
		JSONObject json = new JSONObject();
		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			// The request body is a single field, for example {"interactorID":42} for interactor
			// 42.
			json.put("interactorID", interactorId);
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			response = client.execute(post);
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				// BasicResponseHandler returns the body text for a status below 300 and throws
				// HttpResponseException for any other status; the catch then turns that into
				// false.
				responseResultForGetList = handler.handleResponse(response);
			}

			loadInterActoeListStatus = true;
		} catch (Exception e) {
			loadInterActoeListStatus = false;
			e.printStackTrace();
			return false;
		} finally {
			// Runs on every path, including the early return in the catch, so the client's
			// connections are released before parsing starts.
			client.getConnectionManager().shutdown();
		}
		// Parsing starts only after the client is closed; userID, not interactorId, selects which
		// local rows are replaced.
		return examineJSONFileForProfileList(responseResultForGetList, userID);
	}

	/**
	 * Returns true only when every JSON read succeeds; a JSONException rolls back all deletes and
	 * inserts and returns false, while other runtime failures such as a bad Base64 value propagate
	 * after the rollback in finally.
	 */
	public boolean examineJSONFileForProfileList(String responseText,
			int userID) {
		db.beginTransaction();
		boolean success;
		try {

			JSONObject allResponseResult = new JSONObject(responseText);
			String convertToJSON ="";
			// The branch is picked by searching the whole text, not by key presence; a QR reply
			// forces userID to -1001, so the deletes, inserts and the UserAccount update all use
			// -1001, the same UserIdFk the basic-info helpers write.
			if(responseText.contains("ProcessQRResult")){
				userID = -1001;
				convertToJSON = allResponseResult.getString("ProcessQRResult");
			}else{convertToJSON = allResponseResult.getString("GetInteractorAttributeListAsJSONResult");}
 
			JSONObject responseResult = new JSONObject(convertToJSON);
			JSONArray GroupsArray = new JSONArray();
			// DTO kinds are tested in the order Interactor, Asset, Item, with a bare
			// "ObservableCollection`1" array as the fallback; because contains matches anywhere,
			// the word "InteractorDTO" appearing inside any value also selects the first branch.
			if (responseText.contains("InteractorDTO")) {
				String InteractorDTOResult = responseResult
						.getString("InteractorDTO");
				JSONObject InteractorDTOJSONObject = new JSONObject(
						InteractorDTOResult);
				FirstName = InteractorDTOJSONObject.getString("FirstName");
				LastName = InteractorDTOJSONObject.getString("LastName");
				Email = InteractorDTOJSONObject.getString("Email");
				Mobile = InteractorDTOJSONObject.getString("Mobile");
				FullQRImagePath = InteractorDTOJSONObject
						.getString("FullQRImagePath");
				FullImagePath = InteractorDTOJSONObject
						.getString("FullImagePath");
				ExternalID = InteractorDTOJSONObject.getString("ExternalID");
				String InteractorAttributeListResult = InteractorDTOJSONObject
						.getString("InteractorAttributeList");
				// getString followed by new JSONObject accepts the attribute list whether it
				// arrives as a nested object or as a JSON-encoded string, because getString turns
				// an object back into JSON text.
				JSONObject InteractorAttributeListResultJSONObject = new JSONObject(
						InteractorAttributeListResult);
				GroupsArray = InteractorAttributeListResultJSONObject
						.getJSONArray("ObservableCollection`1");
			} else if (responseText.contains("AssetDTO")) {
				String AssetDTOResult = responseResult.getString("AssetDTO");
				JSONObject AssetDTOJSONObject = new JSONObject(AssetDTOResult);
				String AssetDTOAttributeListResult = AssetDTOJSONObject
						.getString("AssetAttributeList");
				JSONObject AssetAttributeListResultJSONObject = new JSONObject(
						AssetDTOAttributeListResult);
				GroupsArray = AssetAttributeListResultJSONObject
						.getJSONArray("ObservableCollection`1");
				AssetName = AssetDTOJSONObject.getString("Name");
				AssetDescription = AssetDTOJSONObject.getString("Description");
				FullQRImagePath = AssetDTOJSONObject
						.getString("FullQRImagePath");
				FullImagePath = AssetDTOJSONObject.getString("FullImagePath");
				ExternalID = AssetDTOJSONObject.getString("ExternalID");
				IsRequestable = AssetDTOJSONObject.getString("IsRequestable");
				IsQuickScan = AssetDTOJSONObject.getString("IsQuickScan");
			}else if (responseText.contains("ItemDTO")) {
				String ItemDTOResult = responseResult.getString("ItemDTO");
				JSONObject ItemDTOJSONObject = new JSONObject(ItemDTOResult);
				String ItemDTOAttributeListResult = ItemDTOJSONObject
						.getString("ItemAttributeList");
				JSONObject ItemAttributeListResultJSONObject = new JSONObject(
						ItemDTOAttributeListResult);
				GroupsArray = ItemAttributeListResultJSONObject
						.getJSONArray("ObservableCollection`1");
				ItemName = ItemDTOJSONObject.getString("Name");
				ItemDescription = ItemDTOJSONObject.getString("Description");
				FullQRImagePath = ItemDTOJSONObject
						.getString("FullQRImagePath");
				FullImagePath = ItemDTOJSONObject.getString("FullImagePath");
				ExternalID = ItemDTOJSONObject.getString("ExternalID");
				IsRequestable = ItemDTOJSONObject.getString("IsRequestable");
				IsQuickScan = ItemDTOJSONObject.getString("IsQuickScan");
				// Only the Item branch also writes IsQuickScan, IsRequestable and itemID to
				// preferences; commit writes synchronously, and these writes are not undone if the
				// transaction later rolls back.
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
						.putString("IsQuickScan", IsQuickScan).commit();
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
						.putString("IsRequestable", IsRequestable).commit();
				// getInt throws JSONException when ItemID is missing or not numeric, which aborts
				// the whole parse.
				itemID = ItemDTOJSONObject.getInt("ItemID");
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putInt("itemID", itemID).commit();
				
			}

			else {
				// In the fallback case no header field is set, and the basic-info step after the
				// loop adds nothing.
				GroupsArray = responseResult
						.getJSONArray("ObservableCollection`1");
			}

			// DELETE DATA FROM DATABASE
			db.execSQL("DELETE FROM " + "ProfileGroups" + " WHERE "
					+ "UserIdFk" + "='" + userID + "' ");
			// Both deletes sit inside the transaction, so a parse failure further on restores the
			// previous rows for this user.
			db.execSQL("DELETE FROM " + "UserProfile" + " WHERE " + "UserIdFk"
					+ "='" + userID + "' ");
			// After the loop this holds the InteractorID of the last attribute processed, or ""
			// when there were no attributes.
			String _interactorid = "";
			// LOOP
			for (int i = 0; i < GroupsArray.length(); i++) {
				JSONObject GroupDetails = GroupsArray.getJSONObject(i);
				ContentValues dataToInsert = new ContentValues();
				// Every group needs AttributeGroupID and AttributeGroupName; a group missing
				// either key aborts the whole parse.
				int AttributeGroupID = GroupDetails.getInt("AttributeGroupID");
				String AttributeGroupName = GroupDetails
						.getString("AttributeGroupName");
				dataToInsert.put("AttGroupID", AttributeGroupID);
				dataToInsert.put("AttGroupName", AttributeGroupName);
				dataToInsert.put("UserIdFk", userID);

				db.insert("ProfileGroups", "AttributeGroupID", dataToInsert);
				// GET inserted ID
				int toGetGroupID = 0;
				// The _id of the last row returned by SELECT * ... ORDER BY _id is taken as the id of the group
				// just inserted. Every attribute row of this group stores it in GroupIdFk. The
				// do/while(false) body runs once.
				Cursor getLastRowIdForGroup = db.rawQuery(
						"SELECT * FROM ProfileGroups ORDER BY _id", null);
				if (getLastRowIdForGroup != null) {
					if (getLastRowIdForGroup.moveToLast()) {
						do {
							if (getLastRowIdForGroup.isLast()) {
								toGetGroupID = getLastRowIdForGroup
										.getInt(getLastRowIdForGroup
												.getColumnIndex("_id"));
								break;
							}
						} while (false);
					}
				}
				// The cursor is closed before the attributes are inserted, and toGetGroupID stays
				// 0 when the table returns no rows.
				getLastRowIdForGroup.close();

				JSONArray GeoupsDetails = new JSONArray();
				// The attribute array key is again chosen by searching the whole text, in the
				// order Asset, Item, then Interactor as the default.
				if (responseText.contains("AssetAttributeDTOs")) {
					GeoupsDetails = GroupDetails
							.getJSONArray("AssetAttributeDTOs");
				} else {
					if (responseText.contains("ItemAttributeDTOs")) {
						GeoupsDetails = GroupDetails
								.getJSONArray("ItemAttributeDTOs");
					} else {
						GeoupsDetails = GroupDetails
								.getJSONArray("InteractorAttributeDTOs");
					}
				}

				for (int detailIndex = 0; detailIndex < GeoupsDetails.length(); detailIndex++) {
					JSONObject RootResultItems = GeoupsDetails
							.getJSONObject(detailIndex);

					// Each flag starts at 0 and becomes 1 only when its text equals "true" in any
					// case; a JSON boolean true reads back as "true", while "false", "1" or "yes"
					// all give 0.
					int IsComputedINT = 0;
					int IsProviderEditableINT = 0;
					int IsProviderVisibleINT = 0;
					int IsRequesterEditableINT = 0;
					int IsRequesterVisibleINT = 0;
					int IsRequiredINT = 0;

					String IsComputed = RootResultItems.getString("IsComputed");
					if (IsComputed.equalsIgnoreCase("true"))
						IsComputedINT = 1;

					String IsRequired = RootResultItems.getString("IsRequired");
					if (IsRequired.equalsIgnoreCase("true"))
						IsRequiredINT = 1;

					String IsProviderEditable = RootResultItems
							.getString("IsProviderEditable");
					if (IsProviderEditable.equalsIgnoreCase("true"))
						IsProviderEditableINT = 1;

					String IsProviderVisible = RootResultItems
							.getString("IsProviderVisible");
					if (IsProviderVisible.equalsIgnoreCase("true"))
						IsProviderVisibleINT = 1;

					String IsRequesterEditable = RootResultItems
							.getString("IsRequesterEditable");
					if (IsRequesterEditable.equalsIgnoreCase("true"))
						IsRequesterEditableINT = 1;

					String IsRequesterVisible = RootResultItems
							.getString("IsRequesterVisible");
					if (IsRequesterVisible.equalsIgnoreCase("true"))
						IsRequesterVisibleINT = 1;

					int ShowInProfile = 0;

					// If "ShowInProfile" appears nowhere in the reply, every attribute gets 1; if
					// it appears anywhere, each attribute must carry the key or getString aborts
					// the parse. Hint, Regex, InteractorAttributeID and InteractorID follow the
					// same rule.
					if (responseText.contains("ShowInProfile")) {
						String ShowInProfile_TEXT = RootResultItems
								.getString("ShowInProfile");
						if (ShowInProfile_TEXT.equalsIgnoreCase("true"))
							ShowInProfile = 1;
					} else {
						ShowInProfile = 1;
					}

					// getString turns a JSON null into the text "null", which is why the
					// attachment check further down also tests for "null".
					String AttachmentOriginalName = ""
							+ RootResultItems
									.getString("AttachmentOriginalName");
					String Name = RootResultItems.getString("Name");
					String ExtendedValue = "" + RootResultItems.getString("ExtendedValue");
					String Value = RootResultItems.getString("Value");
					String Hint = "";
					if (responseText.contains("Hint")) {
						Hint = RootResultItems.getString("Hint");
					}
					String Regex = "";
					if (responseText.contains("Regex")) {
						Regex = RootResultItems.getString("Regex");
					}
					String ReturnType = "" + RootResultItems.getString("ReturnType");
					int FormatCategoryID = RootResultItems
							.getInt("FormatCategoryID");
					String AttributeTypeValueTypeName = RootResultItems
							.getString("AttributeTypeValueTypeName");
					// Starts as the localized "Required" label for required attributes and is
					// replaced by Value whenever Value is non-empty; it is used later only when a
					// Record or RecordSet value is blank.
					String AttShowValue = "";
					if (RootResultItems.getString("IsRequired")
							.equalsIgnoreCase("true"))
						AttShowValue = LanguageAndThemeHelper.getValue("Required");
					if (!Value.equalsIgnoreCase("")) {
						AttShowValue = Value;
					}

					String Prefix = ""+ RootResultItems.getString("Prefix");
					// INSERT
					ContentValues dataToIns = new ContentValues();
					dataToIns.put("ExtendedValue", ExtendedValue);
					dataToIns.put("ReturnType", ReturnType);
					dataToIns.put("AttributeTypeID", RootResultItems.getString("AttributeTypeID"));
					dataToIns.put("Formula", RootResultItems.getString("Formula"));

					String InteractorAttributeID = "";
					if (responseText.contains("InteractorAttributeID")) {
						InteractorAttributeID = RootResultItems
								.getString("InteractorAttributeID");
					}
					dataToIns.put("InteractorAttributeID",
							InteractorAttributeID);

					String InteractorID = "";
					if (responseText.contains("InteractorID")) {
						InteractorID = RootResultItems.getString("InteractorID");
					}
					_interactorid = InteractorID;
					dataToIns.put("InteractorID", InteractorID);

					dataToIns.put("IsCumputed", IsComputedINT);
					dataToIns.put("IsProviderEditable", IsProviderEditableINT);
					dataToIns.put("IsProviderVisible", IsProviderVisibleINT);
					dataToIns.put("IsRequesterEditable", IsRequesterEditableINT);
					dataToIns.put("IsRequesterVisible", IsRequesterVisibleINT);
					dataToIns.put("IsRequired", IsRequiredINT);
					dataToIns.put("ShowInProfile", ShowInProfile);
					dataToIns.put("Name", Name);
					dataToIns.put("SequenceNo", RootResultItems.getString("SequenceNo"));
					dataToIns.put("Hint", Hint);
					dataToIns.put("Regex", Regex);
					dataToIns.put("FormatCategoryID", FormatCategoryID);
					dataToIns.put("AttributTypeValueTypeName",
							AttributeTypeValueTypeName);
					dataToIns.put("GroupIdFk", toGetGroupID);
					dataToIns.put("UserIdFk", userID);

					// An attribute whose ExtendedValue equals its non-blank Value, ignoring case,
					// is stored as an attachment, and its display text becomes the file name
					// instead of the value.
					if (ExtendedValue.equalsIgnoreCase(Value)
							&& !Value.trim().equalsIgnoreCase("")) {

						// Without a usable original name, one is built from the attribute Name
						// plus the extension after the last dot in Value: Name "Passport" and
						// Value "scan.v2.pdf" give "Passport.pdf", and a Value with no dot gives
						// just "Passport".
						if (AttachmentOriginalName.trim().equalsIgnoreCase("")
								|| AttachmentOriginalName
										.equalsIgnoreCase("null")) {
							// file name lenght
							if (Value.trim().length() == 0) {
								AttachmentOriginalName = "(none)";
							} else {
								// find number of position of point in value
								int dotPosition = Value.lastIndexOf(".");
								String fileFormate = dotPosition >= 0 ? Value.substring(dotPosition) : "";
								AttachmentOriginalName = Name + fileFormate;
							}
						}
						dataToIns.put("Value", Value);
						dataToIns.put("AttributeValue", Value);
						dataToIns.put("AttShowValue", AttachmentOriginalName);
					} else {
						// check if not empty
						if (!RootResultItems.getString("Value").equalsIgnoreCase(""))
							dataToIns.put("Value", Value);
						else
							dataToIns.put("Value", "");

						String ToAttShowValue;
						// Record
						if (AttributeTypeValueTypeName.equalsIgnoreCase("Record")) {
							// A blank or literal "null" value shows the localized "Required" label
							// for required attributes and AttShowValue otherwise.
							if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true"))
									ToAttShowValue = LanguageAndThemeHelper
											.getValue("Required");
								else
									ToAttShowValue = AttShowValue;
							} else {
								byte[] result = Base64.decode(Value.getBytes(),
										Base64.NO_WRAP);

								String valueOfDecodedBytes = new String(result);
								ToAttShowValue = GetAttributeTypeRecordAttributeList
										.getInsideName(valueOfDecodedBytes,
												false, false);
							}
						} else if (AttributeTypeValueTypeName
								.equalsIgnoreCase("RecordSet")) {
							if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true"))
									ToAttShowValue = LanguageAndThemeHelper
											.getValue("Required");
								else
									ToAttShowValue = AttShowValue;

							} else {
								byte[] result = Base64.decode(Value.getBytes(),
										Base64.NO_WRAP);

								String valueOfDecodedBytes = new String(
										result);

								// A RecordSet decodes to an object whose "ObservableCollection`1"
								// holds one array per record; each record is passed to
								// getInsideName as JSON text.
								JSONObject decodedBytes = new JSONObject(
										valueOfDecodedBytes);
								JSONArray ObservableCollection = new JSONArray();
								ObservableCollection = decodedBytes
										.getJSONArray("ObservableCollection`1");
								String ToShowsetAsOne = "";
								for (int j = 0; j < ObservableCollection
										.length(); j++) {
									JSONArray disasterName = new JSONArray();
									disasterName = ObservableCollection
											.getJSONArray(j);
									String disasterAsString = disasterName
											.toString();
									String recordInAsOneString = GetAttributeTypeRecordAttributeList
											.getInsideName(disasterAsString,
													false, false);

									// Only the first record's text is kept, and ",..." is appended
									// once when a second record exists: three records give
									// "first,...", one gives "first", none gives "".
									if (j == 0) {
										ToShowsetAsOne = recordInAsOneString;
									} else if (j == 1) {
										ToShowsetAsOne = ToShowsetAsOne
												+ ",...";
									}
								}
								ToAttShowValue = ToShowsetAsOne;

							}

						} else if (FormatCategoryID == 8) {
							if (Value.trim().length() == 0) {
								ToAttShowValue = "";
								ToAttShowValue = "";
							} else {
								ToAttShowValue = "";
							}

						} else {
							// Every other type displays the raw Value text.
							ToAttShowValue = Value;
						}
						dataToIns.put("AttShowValue", ToAttShowValue);
					}
					dataToIns.put("Prefix", Prefix);

					// Each attribute row links to its group through GroupIdFk and to the user
					// through UserIdFk; "Name" is the column SQLite fills with NULL if the values
					// were empty.
					db.insert("UserProfile", "Name", dataToIns);
				}

			}
			
			// Uses the same test order as the DTO branch above, so the helper called matches the
			// header fields that were filled.
			if (responseText.contains("InteractorDTO")) {
				AddBasicInfoAsAttributes(_interactorid);
			}else if (responseText.contains("AssetDTO")) {
				AddAssetBasicInfoAsAttributes(_interactorid);
			}else if (responseText.contains("ItemDTO")) {
				AddItemBasicInfoAsAttributes(_interactorid);
			}


			// Marks the account row whose _id equals userID as loaded; when no row matches, for
			// example userID -1001 after a QR reply, the update changes nothing and raises no
			// error.
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("IsProfileLoaded", 1);
			// update databse where userID
			db.update("UserAccount", dataToInsert, "_id=?",
					new String[] { Long.toString(userID) });
			// Marking success here makes endTransaction commit; every earlier return path leaves
			// it unset, so all changes roll back.
			db.setTransactionSuccessful();
			success = true;
		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
		} finally {
			db.endTransaction();
		}
		return success;
	}

	/**
	 * Adds a group with AttGroupID and UserIdFk both -1001, reads back the newest ProfileGroups
	 * _id as its id, and writes one UserProfile row per entry in ItemBasicInfoHashMap, all with
	 * UserIdFk -1001.
	 */
	private void AddItemBasicInfoAsAttributes(String _interactorid) {
		// Interactor ID = -1001
		ContentValues InsertBasicInfoGroup = new ContentValues();
		InsertBasicInfoGroup.put("AttGroupID", -1001);
		InsertBasicInfoGroup.put("AttGroupName", LanguageAndThemeHelper.getValue("BasicInformation"));
		InsertBasicInfoGroup.put("UserIdFk", -1001);
		db.insert("ProfileGroups", "AttributeGroupID", InsertBasicInfoGroup);

		ItemBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Name"), ItemName);
		ItemBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Description"), ItemDescription);
		ItemBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("ID"), ExternalID);
		ItemBasicInfoHashMap.put("UserImage", FullImagePath);
		ItemBasicInfoHashMap.put("UserQR", FullQRImagePath);
		ItemBasicInfoHashMap.put("IsRequestable",IsRequestable);
		// GET inserted ID
		int toGetGroupID = 0;
		Cursor getLastRowIdForGroup = db.rawQuery(
				"SELECT * FROM ProfileGroups ORDER BY _id", null);
		if (getLastRowIdForGroup != null) {
			if (getLastRowIdForGroup.moveToLast()) {
				do {
					if (getLastRowIdForGroup.isLast()) {
						toGetGroupID = getLastRowIdForGroup
								.getInt(getLastRowIdForGroup
										.getColumnIndex("_id"));
						break;
					}
				} while (false);
			}
		}
		getLastRowIdForGroup.close();
		// InteractorID = -1001
		// GroupIdFk = _id toGetGroupID
		ContentValues dataToIns = new ContentValues();
		for (Map.Entry<String, String> entry : ItemBasicInfoHashMap
				.entrySet()) {
			// Clearing per entry stops keys such as the fixed _id from carrying over from the
			// previous entry into the next row.
			dataToIns.clear();
			dataToIns.put("InteractorID", -1001);
			dataToIns.put("IsProviderEditable", 0);
			dataToIns.put("IsProviderVisible", 1);
			dataToIns.put("IsRequesterEditable", 1);
			dataToIns.put("IsRequesterVisible", 1);
			dataToIns.put("IsRequired", 0);
			dataToIns.put("SequenceNo", 0);
			dataToIns.put("ShowInProfile", 1);
			dataToIns.put("ReturnType", "Simple");
			dataToIns.put("AttributTypeValueTypeName", "Simple");
			dataToIns.put("InteractorAttributeID", -1001);
			dataToIns.put("GroupIdFk", toGetGroupID);
			dataToIns.put("Name", entry.getKey());
			// These tests use ==, which matches only when the key is the same String object; the
			// literals "UserImage" and "UserQR" are interned, so those two tests match entries put
			// with the same literals.
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Name")) {
				dataToIns.put("SequenceNo", 0);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Description")) {
				dataToIns.put("SequenceNo", 1);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("ID")) {
				dataToIns.put("SequenceNo", 2);
			}
			if (entry.getKey() == "UserImage") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				// The image and QR entries get fixed _id values -10 and -11 and ShowInProfile 0,
				// so they are stored with the group but not flagged for the profile list.
				dataToIns.put("_id", -10);
			}
			if (entry.getKey() == "UserQR") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -11);

			}
			dataToIns.put("FormatCategoryID", 1);

			String Value = entry.getValue();
			String ToAttShowValue = "";
			// A blank or literal "null" value becomes "" in all three value columns; for example,
			// FullImagePath "null" is stored as "".
			if (Value.trim().length() == 0
					|| Value.equalsIgnoreCase("null")) {
				ToAttShowValue = "";
			} else {
				ToAttShowValue = entry.getValue();
			}

			dataToIns.put("ExtendedValue", ToAttShowValue);
			dataToIns.put("AttShowValue", ToAttShowValue);
			dataToIns.put("AttributeValue", ToAttShowValue);
			dataToIns.put("UserIdFk", -1001);
			db.insert("UserProfile", "Name", dataToIns);
		}
	}

	/**
	 * Works the same way as the Item helper but reads AssetBasicInfoHashMap, which also holds
	 * IsQuickScan; the group row again uses -1001 for AttGroupID and UserIdFk.
	 */
	private void AddAssetBasicInfoAsAttributes(String _interactorid) {
		// Interactor ID = -1001
		ContentValues InsertBasicInfoGroup = new ContentValues();
		InsertBasicInfoGroup.put("AttGroupID", -1001);
		InsertBasicInfoGroup.put("AttGroupName", LanguageAndThemeHelper.getValue("BasicInformation"));
		InsertBasicInfoGroup.put("UserIdFk", -1001);
		db.insert("ProfileGroups", "AttributeGroupID", InsertBasicInfoGroup);

		AssetBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Name"), AssetName);
		AssetBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Description"), AssetDescription);
		AssetBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("ID"), ExternalID);
		AssetBasicInfoHashMap.put("UserImage", FullImagePath);
		AssetBasicInfoHashMap.put("UserQR", FullQRImagePath);
		AssetBasicInfoHashMap.put("IsRequestable",IsRequestable);
		AssetBasicInfoHashMap.put("IsQuickScan",IsQuickScan);
		// GET inserted ID
		int toGetGroupID = 0;
		Cursor getLastRowIdForGroup = db.rawQuery(
				"SELECT * FROM ProfileGroups ORDER BY _id", null);
		if (getLastRowIdForGroup != null) {
			if (getLastRowIdForGroup.moveToLast()) {
				do {
					if (getLastRowIdForGroup.isLast()) {
						toGetGroupID = getLastRowIdForGroup
								.getInt(getLastRowIdForGroup
										.getColumnIndex("_id"));
						break;
					}
				} while (false);
			}
		}
		getLastRowIdForGroup.close();
		// InteractorID = -1001
		// GroupIdFk = _id toGetGroupID
		ContentValues dataToIns = new ContentValues();
		for (Map.Entry<String, String> entry : AssetBasicInfoHashMap
				.entrySet()) {
			// Clearing per entry stops the fixed _id given to the image and QR rows from reaching
			// later rows.
			dataToIns.clear();
			dataToIns.put("InteractorID", -1001);
			dataToIns.put("IsProviderEditable", 0);
			dataToIns.put("IsProviderVisible", 1);
			dataToIns.put("IsRequesterEditable", 1);
			dataToIns.put("IsRequesterVisible", 1);
			dataToIns.put("IsRequired", 0);
			dataToIns.put("ShowInProfile", 1);
			dataToIns.put("SequenceNo", 0);
			dataToIns.put("ReturnType", "Simple");
			dataToIns.put("AttributTypeValueTypeName", "Simple");
			dataToIns.put("InteractorAttributeID", -1001);
			dataToIns.put("GroupIdFk", toGetGroupID);
			dataToIns.put("Name", entry.getKey());
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Name")) {
				dataToIns.put("SequenceNo", 0);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Description")) {
				dataToIns.put("SequenceNo", 1);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("ID")) {
				dataToIns.put("SequenceNo", 2);
			}
			// As in the Item helper, the literal keys "UserImage" and "UserQR" receive _id -10 and
			// -11 and are hidden with ShowInProfile 0.
			if (entry.getKey() == "UserImage") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -10);
			}
			if (entry.getKey() == "UserQR") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -11);

			}
			dataToIns.put("FormatCategoryID", 1);

			String Value = entry.getValue();
			String ToAttShowValue = "";
			// Blank or literal "null" values are stored as "" in ExtendedValue, AttShowValue and
			// AttributeValue.
			if (Value.trim().length() == 0
					|| Value.equalsIgnoreCase("null")) {
				ToAttShowValue = "";
			} else {
				ToAttShowValue = entry.getValue();
			}

			dataToIns.put("ExtendedValue", ToAttShowValue);
			dataToIns.put("AttShowValue", ToAttShowValue);
			dataToIns.put("AttributeValue", ToAttShowValue);
			dataToIns.put("UserIdFk", -1001);
			db.insert("UserProfile", "Name", dataToIns);
		}
	}



	/*
	 * Adds the basic information as attributes under a separate group.
	 * Interactor ID = -1001
	 */
	private void AddBasicInfoAsAttributes(String _interactorid) {
		// Interactor ID = -1001
		ContentValues InsertBasicInfoGroup = new ContentValues();
		// Every basic-information row, whichever user the profile belongs to, is written with
		// AttGroupID and UserIdFk -1001 and InteractorAttributeID -1001.
		InsertBasicInfoGroup.put("AttGroupID", -1001);
		InsertBasicInfoGroup.put("AttGroupName", LanguageAndThemeHelper.getValue("BasicInformation"));
		InsertBasicInfoGroup.put("UserIdFk", -1001);
		db.insert("ProfileGroups", "AttributeGroupID", InsertBasicInfoGroup);

		// Keys are localized labels, so they depend on the current language; with a different
		// language the same map gains new keys next to the old ones.
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("FirstName"), FirstName);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("LastName"), LastName);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Email"), Email);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Phone"), Mobile);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("ID"), ExternalID);

		BasicInfoHashMap.put("UserImage", FullImagePath);
		BasicInfoHashMap.put("UserQR", FullQRImagePath);
		// GET inserted ID
		int toGetGroupID = 0;
		Cursor getLastRowIdForGroup = db.rawQuery(
				"SELECT * FROM ProfileGroups ORDER BY _id", null);
		if (getLastRowIdForGroup != null) {
			if (getLastRowIdForGroup.moveToLast()) {
				do {
					if (getLastRowIdForGroup.isLast()) {
						toGetGroupID = getLastRowIdForGroup
								.getInt(getLastRowIdForGroup
										.getColumnIndex("_id"));
						break;
					}
				} while (false);
			}
		}
		getLastRowIdForGroup.close();
		// InteractorID = -1001
		// GroupIdFk = _id toGetGroupID
		ContentValues dataToIns = new ContentValues();
		// The entries come out in HashMap order, so the rows are inserted in no fixed order;
		// SequenceNo carries the display order instead.
		for (Map.Entry<String, String> entry : BasicInfoHashMap.entrySet()) {
			dataToIns.clear();
			dataToIns.put("InteractorID", -1001);
			dataToIns.put("IsProviderEditable", 0);
			dataToIns.put("IsProviderVisible", 1);
			dataToIns.put("IsRequesterEditable", 1);
			dataToIns.put("IsRequesterVisible", 1);
			dataToIns.put("IsRequired", 0);
			dataToIns.put("SequenceNo", 0);
			dataToIns.put("ShowInProfile", 1);
			dataToIns.put("ReturnType", "Simple");
			dataToIns.put("AttributTypeValueTypeName", "Simple");
			dataToIns.put("InteractorAttributeID", -1001);
			dataToIns.put("GroupIdFk", toGetGroupID);
			dataToIns.put("Name", entry.getKey());
			// SequenceNo values are FirstName 0, LastName 1, Phone 2, Email 3 and ID 4, applied
			// when the key is the same String object returned by getValue.
			if (entry.getKey() == LanguageAndThemeHelper.getValue("FirstName")) {
				dataToIns.put("SequenceNo", 0);
			} else if (entry.getKey() == LanguageAndThemeHelper.getValue("LastName")) {
				dataToIns.put("SequenceNo", 1);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Phone")) {
				dataToIns.put("SequenceNo", 2);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Email")) {
				dataToIns.put("SequenceNo", 3);
			}
			if (entry.getKey() == LanguageAndThemeHelper.getValue("ID")) {
				dataToIns.put("SequenceNo", 4);
			}
			if (entry.getKey() == "UserImage") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -10);
			}
			if (entry.getKey() == "UserQR") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -11);

			}

			// The phone row gets FormatCategoryID 12 and every other row gets 1, subject to the
			// same object-identity test on the key.
			if (entry.getKey() == LanguageAndThemeHelper.getValue("Phone")) {
				dataToIns.put("FormatCategoryID", 12);
			}else
				dataToIns.put("FormatCategoryID", 1);

			String Value = entry.getValue();
			String ToAttShowValue = "";
			// Blank or literal "null" values such as an empty Mobile are stored as "" in all three
			// value columns.
			if (Value.trim().length() == 0
					|| Value.equalsIgnoreCase("null")) {
			ToAttShowValue = "";
			}else {
				ToAttShowValue = entry.getValue();
		}				
			
			
			dataToIns.put("ExtendedValue", ToAttShowValue);
			dataToIns.put("AttShowValue", ToAttShowValue);
			dataToIns.put("AttributeValue", ToAttShowValue);
			dataToIns.put("UserIdFk", -1001);
			db.insert("UserProfile", "Name", dataToIns);
		}
	}
	
}
