/*
 * Fetches an attribute list for one interactor from a JSON web service, and separately turns such
 * a response (an interactor, asset or item payload, a bare group list, or a QR-processing result)
 * into rows of the local SQLite tables ProfileGroups and UserProfile for one user id. The parse
 * runs in one transaction: it deletes that user's old groups and attributes, inserts one
 * ProfileGroups row per attribute group and one UserProfile row per attribute linked to that
 * group's _id, then adds a synthetic basic-information group and marks the UserAccount row as
 * loaded. The header fields (names, image paths, flags) are instance state written during the
 * parse and read by the three Add...BasicInfoAsAttributes helpers, so those helpers only see
 * correct values when called after the same parse. The parse needs the constructor that supplies
 * the database.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetInteractorAttributeListAsJSONResult.GetInteractorAttributeListAsJSONResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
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

public class GetInteractorAttributeList {

	/**
	 * Static, so these maps are shared by every instance and never cleared in this class; a key
	 * put by an earlier call stays and is written out again on later calls unless the same key
	 * overwrites it.
	 */
	static Map<String, String> BasicInfoHashMap = new HashMap<String, String>();
	static Map<String, String> AssetBasicInfoHashMap = new HashMap<String, String>();
	static Map<String, String> ItemBasicInfoHashMap = new HashMap<String, String>();
	
	/**
	 * Stays null with the one-argument constructor; examineJSONFileForProfileList and the three
	 * helpers use it, so they need the two-argument constructor.
	 */
	private SQLiteDatabase db = null;

	/**
	 * Raw body of the last response read by getInteractorAttributeListAsJSON.
	 */
	String responseResultForGetInteractorAttributeList;
	private Activity activity;
	/**
	 * A field rather than a local, but each call of getInteractorAttributeListAsJSON sets it
	 * before returning it.
	 */
	boolean returnRresult = false;
	/**
	 * Header values captured from the DTO while parsing; they start as empty strings and keep
	 * their values across parses on the same instance, so an asset parse after an interactor parse
	 * still holds the earlier FirstName.
	 */
	String FirstName  = "";
	String LastName  = "";
	String Email  = "";
	String Mobile = "";
	String FullQRImagePath = "";
	String FullImagePath = "";
	String ExternalID = "";
	String IsRequestable = "";
	String IsQuickScan = "";
	int _interactorId = 0;
	int _userID = 0;
	String AssetName = "";
	String AssetDescription = "";
	String ItemName = "";
	String ItemDescription = "";
	/**
	 * Set only from an ItemDTO, where it is also written to the default shared preferences.
	 */
	int itemID = 0;

	public GetInteractorAttributeList(Activity activity) {
		this.activity = activity;
	}

	public GetInteractorAttributeList(Activity activity, SQLiteDatabase db) {
		this.activity = activity;
		this.db = db;

	}

	/**
	 * If the stored cookie equals "AccessFailed" (ignoring case), a refresh through GetCookie is
	 * tried first; its failures are only printed and the request goes on with usersObject.Cookie
	 * as it then stands. The POST sends the interactor id as JSON, reads the body and deserializes
	 * the wrapped result with Gson. It returns true once execute and parsing finish without an
	 * exception, false on any exception, and the client's connection manager is shut down in every
	 * case.
	 */
	public boolean getInteractorAttributeListAsJSON(DataBaseAdapter.Users.UsersObject usersObject,  int interactorId) throws ClientProtocolException, JSONException {
		
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			try {
				new GetCookie(activity).getCookie(usersObject);
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
		}
		HttpClient client = new DefaultHttpClient();
		try {
			String URL = "https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorAttributeListAsJSON";
			
			// Both limits are in milliseconds: 10000 ms gives ten seconds to connect and ten
			// seconds of read inactivity.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
			// Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();

			HttpPost post = new HttpPost(URL);

			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// The session cookie goes in as a raw header; no cookie store is used.
			post.setHeader("cookie", usersObject.Cookie);

			// For interactorId 42 the body is {"interactorID":42}.
			json.put("interactorID", interactorId);
		
			// Encodes the body as UTF-8 instead of the entity's default charset.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			
			HttpResponse response = null;

			response = client.execute(post);
			if (response != null) {
				BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for a status of 300 or above, which lands in the
				// catch below and yields false.
				responseResultForGetInteractorAttributeList = basicResponseHandler
						.handleResponse(response);
				JSONObject j = new JSONObject(
						responseResultForGetInteractorAttributeList);
				// getString also returns a nested object as its JSON text, which is what Gson then
				// reads; a missing key throws and yields false.
				String jsonToParseToCommunication = j
						.getString("GetInteractorAttributeListAsJSONResult");

				Gson gson = new Gson();

				Type CommunicationsListType = new TypeToken<GetInteractorAttributeListAsJSONResult>() {
				}.getType();
				GetInteractorAttributeListAsJSONResult userContacts = gson.fromJson(
						jsonToParseToCommunication, CommunicationsListType);

			}
			// Reached whenever execute returns and parsing does not throw.
			returnRresult=true;
		} catch (Exception e) {
			returnRresult=false;
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, releasing the client's connections.
			client.getConnectionManager().shutdown();
		}

		return returnRresult;
	}

	/**
	 * Chooses the payload kind by searching the raw response text, not its structure, so the order
	 * of the checks matters: a response whose text contains "InteractorDTO" anywhere is treated as
	 * an interactor even if it also has an AssetDTO. Returns true after the transaction is marked
	 * successful; a JSONException returns false, and since setTransactionSuccessful is then
	 * skipped, endTransaction rolls back the deletes and inserts. Other exceptions propagate after
	 * the same rollback.
	 */
	public boolean examineJSONFileForProfileList(String responseResultForGetList, int userID) {
		JSONArray profileGeoups = null;
		boolean success;
		String _interactorid = "";
		// Everything below, including the helper inserts, belongs to this one transaction.
		db.beginTransaction();
		try {
			JSONObject allResponseResult = new JSONObject(responseResultForGetList);
			String convertToJSON = "";
			
			
			// A QR result replaces the caller's userID with -1001, so the deletes, inserts and the
			// UserAccount update below all use -1001, the same id the basic-information rows
			// carry.
			if(responseResultForGetList.contains("ProcessQRResult")){
				userID = -1001;
				convertToJSON = allResponseResult.getString("ProcessQRResult");
			}else{
				convertToJSON = allResponseResult.getString("GetInteractorAttributeListAsJSONResult");
			}
			// The wrapped value is read as text and parsed again because getString hands back a
			// nested object as its JSON string.
			JSONObject responseResult = new JSONObject(convertToJSON);
			
			
			JSONArray RootResult = new JSONArray();
			// The three DTO kinds give both the group array and the header fields; with none of
			// them, the group array is read straight from the result object.
			if (responseResultForGetList.contains("InteractorDTO")) {
				String InteractorDTOResult = responseResult.getString("InteractorDTO");
				JSONObject InteractorDTOJSONObject = new JSONObject(InteractorDTOResult);
				FirstName = InteractorDTOJSONObject.getString("FirstName");
				LastName = InteractorDTOJSONObject.getString("LastName");
				Email = InteractorDTOJSONObject.getString("Email");
				Mobile = InteractorDTOJSONObject.getString("Mobile");
				FullQRImagePath = InteractorDTOJSONObject.getString("FullQRImagePath");
				FullImagePath = InteractorDTOJSONObject.getString("FullImagePath");
				ExternalID = InteractorDTOJSONObject.getString("ExternalID");
				
				String InteractorAttributeListResult = InteractorDTOJSONObject.getString("InteractorAttributeList");
				JSONObject InteractorAttributeListResultJSONObject = new JSONObject(InteractorAttributeListResult);
				// The key is the literal text including the backtick character.
				profileGeoups = InteractorAttributeListResultJSONObject.getJSONArray("ObservableCollection`1");

			} else if (responseResultForGetList.contains("AssetDTO")) {
				String AssetDTOResult = responseResult.getString("AssetDTO");
				JSONObject AssetDTOJSONObject = new JSONObject(AssetDTOResult);
				String AssetDTOAttributeListResult = AssetDTOJSONObject.getString("AssetAttributeList");
				JSONObject AssetAttributeListResultJSONObject = new JSONObject(AssetDTOAttributeListResult);
				profileGeoups = AssetAttributeListResultJSONObject.getJSONArray("ObservableCollection`1");
				
				AssetName = AssetDTOJSONObject.getString("Name");
				AssetDescription = AssetDTOJSONObject.getString("Description");
				FullQRImagePath = AssetDTOJSONObject.getString("FullQRImagePath");
				FullImagePath = AssetDTOJSONObject.getString("FullImagePath");
				ExternalID = AssetDTOJSONObject.getString("ExternalID");
				IsRequestable = AssetDTOJSONObject.getString("IsRequestable");
				IsQuickScan = AssetDTOJSONObject.getString("IsQuickScan");
				
				
			} else if (responseResultForGetList.contains("ItemDTO")) {
				String ItemDTOResult = responseResult.getString("ItemDTO");
				JSONObject ItemDTOJSONObject = new JSONObject(ItemDTOResult);
				String ItemDTOAttributeListResult = ItemDTOJSONObject.getString("ItemAttributeList");
				JSONObject ItemAttributeListResultJSONObject = new JSONObject(ItemDTOAttributeListResult);
				profileGeoups = ItemAttributeListResultJSONObject.getJSONArray("ObservableCollection`1");
				
				ItemName = ItemDTOJSONObject.getString("Name");
				ItemDescription = ItemDTOJSONObject.getString("Description");
				FullQRImagePath = ItemDTOJSONObject.getString("FullQRImagePath");
				FullImagePath = ItemDTOJSONObject.getString("FullImagePath");
				ExternalID = ItemDTOJSONObject.getString("ExternalID");
				IsRequestable = ItemDTOJSONObject.getString("IsRequestable");
				IsQuickScan = ItemDTOJSONObject.getString("IsQuickScan");
				// Only the item case saves these three values to the default shared preferences;
				// each commit is synchronous.
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("IsQuickScan", IsQuickScan)
						.commit();
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("IsRequestable", IsRequestable)
						.commit();
				itemID = ItemDTOJSONObject.getInt("ItemID");
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("itemID", itemID).commit();
				
			}else{
				profileGeoups = responseResult.getJSONArray("ObservableCollection`1");
			}
			 // Old rows for this user are removed before inserting; being inside the transaction,
			 // they return if the parse later fails with a JSONException.
			 db.execSQL("DELETE FROM ProfileGroups WHERE UserIdFk='" + userID
			 + "' ");
			 db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID
			 + "' ");
			// Start parsing one group at a time
			for (int i = 0; i < profileGeoups.length(); i++) {
				JSONObject GroupDetails = profileGeoups.getJSONObject(i);
				ContentValues dataToInsert = new ContentValues();
				// getInt and getString throw when a group lacks these keys, which aborts the whole
				// parse and rolls back.
				dataToInsert.put("AttGroupID",
						GroupDetails.getInt("AttributeGroupID"));
				dataToInsert.put(
						"AttGroupName",
						GroupDetails.getString("AttributeGroupName"));
				dataToInsert.put("UserIdFk",
						userID);
				// The second argument is the null-column hack for SQLite inserts.
				db.insert("ProfileGroups",
						"AttributeGroupID",
						dataToInsert);
			 
				int toGetGroupID = 0;
				// The group's row id is taken as the _id of the last row of a SELECT over the
				// whole table ordered by _id, which is the new row. It stays 0 when the query
				// yields no rows.
				Cursor getLastRowIdForGroup = db.rawQuery(
						"SELECT * FROM ProfileGroups ORDER BY _id", null);
				if (getLastRowIdForGroup != null) {
			            if  (getLastRowIdForGroup.moveToLast()) {
			            	if (getLastRowIdForGroup.isLast()) {
			            		toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex(
			        					"_id"));	            		}
			            	}
				}
				     // Closed on each group pass, so one cursor is open at a time.
				     getLastRowIdForGroup.close();
			 
				JSONArray GeoupsDetails = new JSONArray();
				// The attribute array key is again chosen by searching the whole response text, so
				// every group in one response uses the same key; the interactor key is the
				// fallback.
				if (responseResultForGetList.contains("AssetAttributeDTOs")) {
					GeoupsDetails = GroupDetails.getJSONArray("AssetAttributeDTOs");
				} else if (responseResultForGetList.contains("ItemAttributeDTOs")) {
					GeoupsDetails = GroupDetails.getJSONArray("ItemAttributeDTOs");
				} else {
					GeoupsDetails = GroupDetails.getJSONArray("InteractorAttributeDTOs");
				}
				for (int detailIndex = 0; detailIndex < GeoupsDetails.length(); detailIndex++) {
					JSONObject RootResultItems = GeoupsDetails.getJSONObject(detailIndex);
					// Each flag becomes 1 only when its string is "true" in any case, else 0; a
					// missing key throws.
					int IsComputedINT = 0;

					int IsProviderEditableINT = 0;
					int IsProviderVisibleINT = 0;
					int IsRequesterEditableINT = 0;
					int IsRequesterVisibleINT = 0;

					int IsRequiredINT = 0;
					if (RootResultItems.getString("IsComputed").equalsIgnoreCase("true")) {
						IsComputedINT = 1;
					}
					if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
						IsRequiredINT = 1;
					}
					if (RootResultItems.getString("IsProviderEditable")
							.equalsIgnoreCase("true")) {
						IsProviderEditableINT = 1;
					}
					if (RootResultItems.getString("IsProviderVisible")
							.equalsIgnoreCase("true")) {
						IsProviderVisibleINT = 1;
					}
					if (RootResultItems.getString("IsRequesterEditable")
							.equalsIgnoreCase("true")) {
						IsRequesterEditableINT = 1;
					}
					if (RootResultItems.getString("IsRequesterVisible")
							.equalsIgnoreCase("true")) {
						IsRequesterVisibleINT = 1;
					}
					int ShowInProfile = 0;
					// If "ShowInProfile" appears anywhere in the response, every attribute must
					// carry it, otherwise getString throws; when it appears nowhere the value
					// defaults to 1. Hint, Regex, InteractorAttributeID and InteractorID below
					// follow the same rule with "" as default.
					if (responseResultForGetList.contains("ShowInProfile")) {
						if (RootResultItems.getString("ShowInProfile")
								.equalsIgnoreCase("true")) {
							ShowInProfile = 1;
						}
					} else {
						ShowInProfile = 1;
					}

					// On Android a JSON null read with getString arrives as the text "null", which
					// later checks compare against.
					String originalName = "" + RootResultItems.getString("AttachmentOriginalName");
					String attriName = RootResultItems.getString("Name");
					String extendedValue = "" + RootResultItems.getString("ExtendedValue");
					String value = RootResultItems.getString("Value");
					String hint = "";
					if (responseResultForGetList.contains("Hint")) {
						hint = RootResultItems.getString("Hint");
					}
					String regex = "";
					if (responseResultForGetList.contains("Regex")) {
						regex = RootResultItems.getString("Regex");
					}

					String ReturnType = "" + RootResultItems.getString("ReturnType");
					int FormatCategoryID = RootResultItems.getInt("FormatCategoryID");
					String AttributeTypeValueTypeName = RootResultItems.getString("AttributeTypeValueTypeName");
					String Option = "";

					// Initial display text: the localized "Required" label for a required
					// attribute, replaced by the value when the value is non-empty; the else
					// branch further down recomputes it.
					if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
						Option = LanguageAndThemeHelper.getValue("Required");
					}
					if (!value.equalsIgnoreCase("")) {
						Option = value;
					}
					String prefix = "" + RootResultItems.getString("Prefix");
					ContentValues dataToIns = new ContentValues();
					dataToIns.put("ExtendedValue",extendedValue);

					dataToIns.put(
							"ReturnType",
							ReturnType);
					dataToIns.put(
							"AttributeTypeID",
							RootResultItems.getString("AttributeTypeID"));
					dataToIns.put(
							"Formula",
							RootResultItems.getString("Formula"));
					String InteractorAttributeID = "";
					if (responseResultForGetList.contains("InteractorAttributeID")) {
						InteractorAttributeID = RootResultItems.getString("InteractorAttributeID");
					}


					dataToIns.put(
							"InteractorAttributeID",
							InteractorAttributeID);
					String InteractorID = "";
					if (responseResultForGetList.contains("InteractorID")) {
						InteractorID = RootResultItems.getString("InteractorID");
					}
					// After the loops this holds the InteractorID of the last attribute processed,
					// or "" when there were none.
					_interactorid = InteractorID;
					dataToIns.put(
							"InteractorID",
							InteractorID);
					dataToIns.put(
							"IsCumputed",
							IsComputedINT);
					dataToIns.put(
							"IsProviderEditable",
							IsProviderEditableINT);
					dataToIns.put(
							"IsProviderVisible",
							IsProviderVisibleINT);
					dataToIns.put(
							"IsRequesterEditable",
							IsRequesterEditableINT);
					dataToIns.put(
							"IsRequesterVisible",
							IsRequesterVisibleINT);

					dataToIns.put("IsRequired",
							IsRequiredINT);

					dataToIns.put(
							"ShowInProfile",
							ShowInProfile);

					dataToIns.put("Name",
							attriName);

					dataToIns.put(
							"SequenceNo",
							RootResultItems.getString("SequenceNo"));
					dataToIns.put("Hint", hint);
					dataToIns.put("Regex", regex);

					dataToIns.put(
							"FormatCategoryID",
							FormatCategoryID);
					dataToIns.put(
							"AttributTypeValueTypeName",
							AttributeTypeValueTypeName);
					// Links the attribute to the local _id found above, not to the server's
					// AttributeGroupID.
					dataToIns.put("GroupIdFk",
							toGetGroupID);
					dataToIns.put("UserIdFk",
							userID);

					// When the extended value matches the value (ignoring case) and is non-blank,
					// the attribute is treated as a file: the value goes to both value columns and
					// the display text is the original name. If that name is blank or "null", it
					// is built from the attribute name plus the value's extension, e.g. Name
					// "Passport" with value "docs/scan.pdf" gives "Passport.pdf", and a value
					// without a dot gives "Passport".
					if (extendedValue.equalsIgnoreCase(value)
							&& !value.trim().equalsIgnoreCase("")) {
						if (originalName.trim().equalsIgnoreCase("")
								|| originalName.equalsIgnoreCase("null")) {
							if (value.trim().length() == 0) {
								originalName = "(none)";
							} else {
								int dotPosition = value.lastIndexOf(".");

								// lastIndexOf keeps the dot in the extension; -1 means no dot, so
								// nothing is appended.
								String fileFormate = dotPosition >= 0 ? value.substring(dotPosition) : "";
								originalName = attriName + "" + fileFormate;
							}

						}
						dataToIns.put(
								"AttributeValue",
								value);
						dataToIns.put("Value",
								value);
						dataToIns.put(
								"AttShowValue",
								originalName);
					} else {

						// In this branch only the Value column is set; AttributeValue is not
						// written.
						if (!RootResultItems.getString("Value")
								.equalsIgnoreCase("")) {
							dataToIns.put(
									"Value",
									value);
						} else {
							dataToIns.put(
									"Value", "");
						}

						// For a Record, a blank or "null" value keeps the "Required" label for
						// required attributes; otherwise the value is Base64-decoded with flag 2
						// (NO_WRAP) and the decoded text is handed to getInsideName, whose result
						// becomes the display text.
						if (AttributeTypeValueTypeName
								.equalsIgnoreCase("Record")) {

							if (value.trim().length() == 0) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									Option = LanguageAndThemeHelper
											.getValue("Required");
								}
							} else if (value.equalsIgnoreCase("null")) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									Option = LanguageAndThemeHelper
											.getValue("Required");
								}
							} else {
								byte[] result = Base64
										.decode(value.getBytes(), 2);

								// Decodes with the platform's default charset.
								String valueOfDecodedBytes = new String(result);
								Option = GetAttributeTypeRecordAttributeList
										.getInsideName(valueOfDecodedBytes,
												false, false);
							}
						} else if (AttributeTypeValueTypeName
								.equalsIgnoreCase("RecordSet")) {

							if (value.trim().length() == 0) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									Option = LanguageAndThemeHelper
											.getValue("Required");
								}
							} else if (value.equalsIgnoreCase("null")) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									Option = LanguageAndThemeHelper
											.getValue("Required");
								}
							} else {
								byte[] result = Base64
										.decode(value.getBytes(), 2);

								String valueOfDecodedBytes = new String(result);
								JSONObject decodedBytes = new JSONObject(
										valueOfDecodedBytes);
								JSONArray ObservableCollection = new JSONArray();
								ObservableCollection = decodedBytes
										.getJSONArray("ObservableCollection`1");
								String recordSetCollectionName = "";
								for (int j = 0; j < ObservableCollection.length(); j++) {
									JSONArray getArrayForRecord = new JSONArray();
									getArrayForRecord = ObservableCollection
											.getJSONArray(j);
									String insideName = GetAttributeTypeRecordAttributeList
											.getInsideName(
													getArrayForRecord
															.toString(),
													false, false);
									if (j == 0) {
										recordSetCollectionName = insideName;
									} else if (j == 1) {
										recordSetCollectionName = recordSetCollectionName
												+ ",...";
									}
								}
								Option = recordSetCollectionName;
							}
						} else {
							// Category 8 gets an empty display text in both branches; any other
							// category shows the raw value.
							if (FormatCategoryID == 8) {
								if (value.trim().length() == 0) {
									Option = "";
								} else {
									Option = "";
								}
							} else {
								Option = value;
							}
						}
						dataToIns.put(
								"AttShowValue",
								Option);
					}

					dataToIns.put("Prefix",
							prefix);
					// One UserProfile row per attribute, inserted after its group row.
					db.insert("UserProfile",
							"Name",
							dataToIns);
				}
			}
			// Adds the basic-information group by the same text search and order as above; a bare
			// group list or a QR result without a DTO adds none.
			if (responseResultForGetList.contains("InteractorDTO")) {
				AddBasicInfoAsAttributes(_interactorid);
			} else if (responseResultForGetList.contains("AssetDTO")) {
				AddAssetBasicInfoAsAttributes(_interactorid);
			} else if (responseResultForGetList.contains("ItemDTO")) {
				AddItemBasicInfoAsAttributes(_interactorid);
			}
			
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("IsProfileLoaded", 1);

			// Marks the UserAccount row whose _id equals userID, which is -1001 after a QR result.
			db.update("UserAccount", dataToInsert,
					"_id=?",
					new String[] { Long.toString(userID) });
			// Without this call endTransaction would roll everything back.
			db.setTransactionSuccessful();

			success = true;
		} catch (JSONException e) {
			success = false;
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}
		return success;

	}

	/**
	 * Inserts a group with AttGroupID -1001 and the localized "BasicInformation" label under
	 * UserIdFk -1001 whatever user id the caller used, finds its _id with the same last-row
	 * lookup, and writes one UserProfile row per map entry. Runs inside the caller's transaction;
	 * the parameter is not read.
	 */
	private void AddItemBasicInfoAsAttributes(String _interactorid) {
		ContentValues InsertBasicInfoGroup = new ContentValues();
		InsertBasicInfoGroup.put(
				"AttGroupID", -1001);
		InsertBasicInfoGroup
				.put("AttGroupName",
						LanguageAndThemeHelper.getValue("BasicInformation"));
		InsertBasicInfoGroup.put("UserIdFk",
				-1001);
		db.insert("ProfileGroups",
				"AttributeGroupID",
				InsertBasicInfoGroup);
		ItemBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Name"), ItemName);
		ItemBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Description"),
				ItemDescription);
		ItemBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("ID"),
				ExternalID);
		// The image and QR entries are stored as hidden rows with the fixed _id values -10 and -11
		// set below.
		ItemBasicInfoHashMap.put("UserImage", FullImagePath);
		ItemBasicInfoHashMap.put("UserQR", FullQRImagePath);
		
		ItemBasicInfoHashMap.put("IsRequestable", IsRequestable);

		int toGetGroupID = 0;
		Cursor getLastRowIdForGroup = db.rawQuery(
				"SELECT * FROM ProfileGroups ORDER BY _id",
				null);
		if (getLastRowIdForGroup != null) {
			if (getLastRowIdForGroup.moveToLast()) {
				if (getLastRowIdForGroup.isLast()) {
					toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup
							.getColumnIndex("_id"));
				}
			}
		}
		getLastRowIdForGroup.close();
		ContentValues dataToIns = new ContentValues();

		for (Map.Entry<String, String> entry : ItemBasicInfoHashMap.entrySet()) {
			// Cleared on every entry so the fixed _id from an image or QR row does not carry over
			// to the next row.
			dataToIns.clear();
			dataToIns.put("InteractorID", -1001);

			dataToIns.put("IsProviderEditable",
					0);
			dataToIns.put("IsProviderVisible", 1);
			dataToIns.put(
					"IsRequesterEditable", 1);
			dataToIns.put("IsRequesterVisible",
					1);

			dataToIns.put("IsRequired", 0);
			dataToIns.put("SequenceNo", 0);

			dataToIns.put("ShowInProfile", 1);

			dataToIns.put("ReturnType", "Simple");
			dataToIns.put("AttributTypeValueTypeName", "Simple");
			dataToIns.put("InteractorAttributeID", -1001);

			dataToIns.put("GroupIdFk",
					toGetGroupID);

			dataToIns.put("Name",
					entry.getKey());

			// SequenceNo is overridden when the key is the String returned by the label lookup: 0
			// for Name, 1 for Description, 2 for ID; other keys keep 0.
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
				dataToIns.put("_id", -10);
			}
			if (entry.getKey() == "UserQR") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -11);
			}
			// Every row here gets format category 1.
			dataToIns.put("FormatCategoryID", 1);

			// A blank or "null" value (any case) becomes ""; anything else is kept untrimmed, e.g.
			// "  " gives "", "NULL" gives "", " abc" stays " abc". The same text fills all three
			// value columns.
			String Value = entry.getValue();
			if (Value.trim().length() == 0) {
				Value = "";
			} else if (Value.equalsIgnoreCase("null")) {
				Value = "";
			} else {
				Value = entry.getValue();
			}
			dataToIns.put("ExtendedValue", Value);
			dataToIns
					.put("AttShowValue",
							Value);
			dataToIns.put("AttributeValue",
					Value);

			dataToIns.put("UserIdFk", -1001);

			db.insert("UserProfile",
					"Name", dataToIns);

		}

	}

	/**
	 * Same steps as the item helper, except the map also holds IsQuickScan and draws on the asset
	 * name and description.
	 */
	private void AddAssetBasicInfoAsAttributes(String _interactorid) {
		ContentValues InsertBasicInfoGroup = new ContentValues();
		InsertBasicInfoGroup.put(
				"AttGroupID", -1001);
		InsertBasicInfoGroup
				.put("AttGroupName",
						LanguageAndThemeHelper.getValue("BasicInformation"));
		InsertBasicInfoGroup.put("UserIdFk",
				-1001);
		db.insert("ProfileGroups",
				"AttributeGroupID",
				InsertBasicInfoGroup);
		AssetBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Name"), AssetName);
		AssetBasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Description"),
				AssetDescription);
		AssetBasicInfoHashMap
				.put(LanguageAndThemeHelper.getValue("ID"), ExternalID);
		AssetBasicInfoHashMap.put("UserImage", FullImagePath);
		AssetBasicInfoHashMap.put("UserQR", FullQRImagePath);
		AssetBasicInfoHashMap.put("IsRequestable", IsRequestable);
		AssetBasicInfoHashMap.put("IsQuickScan", IsQuickScan);

		int toGetGroupID = 0;
		Cursor getLastRowIdForGroup = db.rawQuery(
				"SELECT * FROM ProfileGroups ORDER BY _id",
				null);
		if (getLastRowIdForGroup != null) {
			if (getLastRowIdForGroup.moveToLast()) {
				if (getLastRowIdForGroup.isLast()) {
					toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup
							.getColumnIndex("_id"));
				}
			}
		}
		getLastRowIdForGroup.close();
		ContentValues dataToIns = new ContentValues();

		// Iterates in HashMap order, so rows are inserted in no fixed order; the SequenceNo values
		// carry the display order.
		for (Map.Entry<String, String> entry : AssetBasicInfoHashMap.entrySet()) {
			dataToIns.clear();
			dataToIns.put("InteractorID", -1001);

			dataToIns.put("IsProviderEditable",
					0);
			dataToIns.put("IsProviderVisible", 1);
			dataToIns.put(
					"IsRequesterEditable", 1);
			dataToIns.put("IsRequesterVisible",
					1);

			dataToIns.put("IsRequired", 0);

			dataToIns.put("ShowInProfile", 1);
			dataToIns.put("SequenceNo", 0);

			dataToIns.put("ReturnType", "Simple");
			dataToIns.put("AttributTypeValueTypeName", "Simple");
			dataToIns.put("InteractorAttributeID", -1001);

			dataToIns.put("GroupIdFk",
					toGetGroupID);

			dataToIns.put("Name",
					entry.getKey());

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
				dataToIns.put("_id", -10);
			}
			if (entry.getKey() == "UserQR") {
				dataToIns.put("SequenceNo", 0);
				dataToIns.put("ShowInProfile", 0);
				dataToIns.put("_id", -11);
			}
			dataToIns.put("FormatCategoryID", 1);

			String Value = entry.getValue();
			if (Value.trim().length() == 0) {
				Value = "";
			} else if (Value.equalsIgnoreCase("null")) {
				Value = "";
			} else {
				Value = entry.getValue();
			}
			dataToIns.put("ExtendedValue", Value);
			dataToIns
					.put("AttShowValue",
							Value);
			dataToIns.put("AttributeValue",
					Value);

			dataToIns.put("UserIdFk", -1001);

			db.insert("UserProfile",
					"Name", dataToIns);

		}

	}

	/**
	 * Same steps for an interactor: the map holds first name, last name, email, phone (from
	 * Mobile), ID, image and QR, and the basic-information group is again inserted under UserIdFk
	 * -1001.
	 */
	private void AddBasicInfoAsAttributes(String _interactorid) {

		ContentValues InsertBasicInfoGroup = new ContentValues();
		InsertBasicInfoGroup.put(
				"AttGroupID", -1001);
		InsertBasicInfoGroup
				.put("AttGroupName",
						LanguageAndThemeHelper.getValue("BasicInformation"));
		InsertBasicInfoGroup.put("UserIdFk",
				-1001);
		db.insert("ProfileGroups",
				"AttributeGroupID",
				InsertBasicInfoGroup);

		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("FirstName"), FirstName);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("LastName"), LastName);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Email"), Email);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("Phone"), Mobile);
		BasicInfoHashMap.put(LanguageAndThemeHelper.getValue("ID"), ExternalID);
		BasicInfoHashMap.put("UserImage", FullImagePath);
		BasicInfoHashMap.put("UserQR", FullQRImagePath);
		

		int toGetGroupID = 0;
		Cursor getLastRowIdForGroup = db.rawQuery(
				"SELECT * FROM ProfileGroups ORDER BY _id",
				null);
		if (getLastRowIdForGroup != null) {
			if (getLastRowIdForGroup.moveToLast()) {
				if (getLastRowIdForGroup.isLast()) {
					toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup
							.getColumnIndex("_id"));
				}
			}
		}
		getLastRowIdForGroup.close();
		ContentValues dataToIns = new ContentValues();

		for (Map.Entry<String, String> entry : BasicInfoHashMap.entrySet()) {
			// Only _id needs removing, because every other column is put again on each entry;
			// without this the -10 or -11 id would stick to later rows.
			dataToIns.remove("_id");
			dataToIns.put("InteractorID", -1001);

			dataToIns.put("IsProviderEditable",
					0);
			dataToIns.put("IsProviderVisible", 1);
			dataToIns.put(
					"IsRequesterEditable", 1);
			dataToIns.put("IsRequesterVisible",
					1);

			dataToIns.put("IsRequired", 0);
			dataToIns.put("SequenceNo", 0);
			dataToIns.put("ShowInProfile", 1);

			dataToIns.put("ReturnType", "Simple");
			dataToIns.put("AttributTypeValueTypeName", "Simple");
			dataToIns.put("InteractorAttributeID", -1001);

			dataToIns.put("GroupIdFk",
					toGetGroupID);

			dataToIns.put("Name",
					entry.getKey());

			// SequenceNo is overridden when the key is the String returned by the label lookup:
			// FirstName 0, LastName 1, Phone 2, Email 3, ID 4.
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
			// The phone row gets format category 12 and every other row 1, matched the same way as
			// the SequenceNo keys.
			String key = LanguageAndThemeHelper.getValue("Phone");
			if(entry.getKey() == key){
				dataToIns.put("FormatCategoryID", 12);
			}else{
				dataToIns.put("FormatCategoryID", 1);
			}
			// Same blank-or-"null" normalization as in the item helper.
			String Value = entry.getValue();
			if (Value.trim().length() == 0) {
				Value = "";
			} else if (Value.equalsIgnoreCase("null")) {
				Value = "";
			} else {
				Value = entry.getValue();
			}
			dataToIns.put("ExtendedValue", Value);
			dataToIns
					.put("AttShowValue",
							Value);
			dataToIns.put("AttributeValue",
					Value);

			dataToIns.put("UserIdFk", -1001);

			db.insert("UserProfile",
					"Name", dataToIns);
		}
	}
}
