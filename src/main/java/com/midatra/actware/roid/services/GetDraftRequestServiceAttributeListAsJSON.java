/*
 * Sends a draft request's identifiers as JSON to a URL kept in the default shared preferences,
 * with the current user's session cookie, and stores the returned attribute groups and attributes
 * in local SQLite tables. getDraftRequestServiceAttributeList builds and posts the body, then
 * passes the raw response text to examineJSONFileForAllAttriputes with page selector 0 and the
 * cart key as the group foreign key. That parser finds the wrapped attribute list either from a
 * fixed key chosen by the selector or by searching the response text for known keys. It then
 * empties the group table and writes one group row per group and one Attributes row per attribute,
 * linking each attribute to its group's _id. The draft branch calls setIfCantModify on the
 * Attributes object, which only the three-argument constructor supplies.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.midatra.Consulting.custom.app.android.fine.Attributes;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity for preference lookups, the open database for writes, and an optional
 * Attributes object for the draft "can't modify" flag.
 */
public class GetDraftRequestServiceAttributeListAsJSON {

	Activity activity = null;
	SQLiteDatabase db = null;
	/**
	 * Stays null unless the three-argument constructor is used; the draft-result branch of the
	 * parser calls it.
	 */
	Attributes context;

	/**
	 * Leaves context null, so it suits only callers whose responses never carry
	 * GetDraftRequestServiceAttributeListAsJSONResult.
	 */
	public GetDraftRequestServiceAttributeListAsJSON(Activity activityParam, SQLiteDatabase dbParam) {
		this.activity = activityParam;
		this.db = dbParam;
	}

	public GetDraftRequestServiceAttributeListAsJSON(Activity activityParam,
			SQLiteDatabase dbParam, Attributes activ) {
		this.context = activ;
		this.activity = activityParam;
		this.db = dbParam;
	}

	/**
	 * Returns true once a response body has been read and parsed. BasicResponseHandler throws an
	 * HttpResponseException (a ClientProtocolException) for status 300 or above, and parse or
	 * network errors propagate to the caller. cartRequestIDPK becomes the ServiceIdFk of every
	 * stored group.
	 */
	public boolean getDraftRequestServiceAttributeList(int cartRequestIDPK,
			int requestID, String roleType, int isAsAgent,
			String jsonSerializedRequestAttributeDTOs, int userID)
			throws ClientProtocolException, JSONException, IOException {

		boolean result = false;

		// The endpoint URL is read from preferences under the same name as the class; it is null
		// if it was never stored.
		String GetDraftRequestServiceAttributeListAsJSON = PreferenceManager
				.getDefaultSharedPreferences(activity).getString(
						"GetDraftRequestServiceAttributeListAsJSON", null);

		// The session cookie is shared application state in SharedObjects.CURRENT_USERS_OBJECTS.
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		PreferenceManager.getDefaultSharedPreferences(activity)
				.getInt("UserID", 0);

		// An "AccessFailed" cookie triggers a fresh login through GetCookie, which updates the
		// shared object, so the cookie is read again afterwards. If that login throws IOException,
		// the trace is printed and the old cookie value is still sent.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			com.midatra.newapp.roid.services.GetCookie getCookie = new com.midatra.newapp.roid.services.GetCookie(activity);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
				CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String URL = GetDraftRequestServiceAttributeListAsJSON;

		HttpClient client = new DefaultHttpClient();

		// Both the connect and read timeouts are 10000 ms, so a stalled server surfaces as an
		// IOException after about ten seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpResponse response;
		JSONObject json = new JSONObject();

		HttpPost post = new HttpPost(URL);

		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		// The session cookie is sent as a raw header rather than through a cookie store.
		post.setHeader("cookie", CookieAsPre);

		// The DTO list is sent as a string field inside the JSON body, not as a nested JSON array.
		json.put("requestID", requestID);
		json.put("roleType", roleType);
		json.put("isAsAgent", isAsAgent);
		json.put("jsonSerializedRequestAttributeDTOs", jsonSerializedRequestAttributeDTOs);

		// The body is encoded as UTF-8 so non-ASCII attribute text survives the request.
		StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		post.setEntity(se);

		try {
			// Any exception from execute or the handler skips result = true and goes straight to
			// the finally block.
			response = client.execute(post);
			/* Checking response */
			if (response != null) {

				BasicResponseHandler handler = new BasicResponseHandler();
				String responseResult = handler.handleResponse(response);
				// Page selector 0 makes the parser pick the wrapper key by searching the response
				// text.
				examineJSONFileForAllAttriputes(responseResult, cartRequestIDPK, 0);
				result = true;
			}
		} finally {
			// Shutting down the connection manager releases the connection whether the call
			// succeeded or threw.
			client.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * Parses a response whose wrapper value is itself a JSON string holding an array of attribute
	 * groups. forAnyPage 1, 2 and 3 read fixed service, asset and item keys; 0 searches the raw
	 * text. Any other value, or a page-0 response matching no known key, leaves the group array
	 * empty, so the group table is still cleared but nothing is inserted. A missing required field
	 * throws JSONException part-way, leaving rows already inserted in place.
	 */
	public void examineJSONFileForAllAttriputes(String responseResultForAttriputes,
			int referenceComposeAttGroup, int forAnyPage) throws JSONException {

		String convertToJSON;
		JSONArray RootResultarray = new JSONArray();
		JSONObject allResponseResult = new JSONObject(responseResultForAttriputes);
		JSONObject responseResult;
		JSONArray comoseAttGeoups = new JSONArray();

		// The checks use contains on the whole response text, and the service-request key is
		// tested first, so it wins if both keys appear.
		if (forAnyPage == 0) {
			if (responseResultForAttriputes
					.contains("GetServiceRequestAttributeListAsJSONResult")) {
				convertToJSON = allResponseResult
						.getString("GetServiceRequestAttributeListAsJSONResult");
				responseResult = new JSONObject(convertToJSON);
				comoseAttGeoups = responseResult.getJSONArray("ObservableCollection`1");
			} else if (responseResultForAttriputes.contains("GetDraftRequestServiceAttributeListAsJSONResult")) {
				convertToJSON = allResponseResult.getString("GetDraftRequestServiceAttributeListAsJSONResult");
				// A blank draft result skips parsing and leaves the group array empty.
				if (convertToJSON.trim().length() != 0) {
					responseResult = new JSONObject(convertToJSON);
					comoseAttGeoups = responseResult.getJSONArray("ObservableCollection`1");
				}

				// A draft with an empty result or no groups is marked as not modifiable.
				if (comoseAttGeoups.length() == 0) {
					context.setIfCantModify(true);
				} else {
					context.setIfCantModify(false);
				}
			} else if (responseResultForAttriputes.contains("JsonSerializedRequestAttributeDTOs")) {
				// ProcessItemQRRequestResult takes priority over
				// JsonSerializedRequestAttributeDTOs when both appear in the text.
				if (responseResultForAttriputes.contains("ProcessItemQRRequestResult"))
				{
					convertToJSON = allResponseResult.getString("ProcessItemQRRequestResult");
				}
				else
					convertToJSON = allResponseResult.getString("JsonSerializedRequestAttributeDTOs");
				
				responseResult = new JSONObject(convertToJSON);
				// The groups sit under either ObservableCollection`1 or IEnumerable`1; if neither
				// name appears, the array stays empty.
				if (responseResultForAttriputes.contains("ObservableCollection`1"))
					comoseAttGeoups = responseResult.getJSONArray("ObservableCollection`1");
				else if (responseResultForAttriputes.contains("IEnumerable`1"))
					comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");
			} 
		}
		// This is a separate if-chain, so selector 0 falls through all three branches and keeps
		// the array found above.
		if (forAnyPage == 1) {
			convertToJSON = allResponseResult.getString("GetServiceRequestAttributeListAsJSONResult");
			responseResult = new JSONObject(convertToJSON);
			comoseAttGeoups = responseResult
					.getJSONArray("ObservableCollection`1");

		} else if (forAnyPage == 2) {
			convertToJSON = allResponseResult
					.getString("GetAssetAttributeListAsJSONResult");
			responseResult = new JSONObject(convertToJSON);
			comoseAttGeoups = responseResult
					.getJSONArray("ObservableCollection`1");

		} else if (forAnyPage == 3) {
			convertToJSON = allResponseResult
					.getString("GetItemAttributeListAsJSONResult");
			responseResult = new JSONObject(convertToJSON);
			comoseAttGeoups = responseResult
					.getJSONArray("ObservableCollection`1");

		}
		// Every existing group row is deleted before the new groups are written; SQLite table
		// names ignore case, so this is the same ComposeAttGroup table used below.
		db.delete("ComposeAttgroup", null, null);
		int toGetGroupID;

		for (int i = 0; i < comoseAttGeoups.length(); i++) {
			toGetGroupID = 0;

			JSONObject GroupDetails = comoseAttGeoups.getJSONObject(i);
			ContentValues dataToInsert = new ContentValues();
			// IDs and names are stored as strings by concatenating them with an empty string.
			dataToInsert.put("AttGroupID", "" + GroupDetails.getInt("AttributeGroupID"));
			dataToInsert.put("AttGroupName", ""	+ GroupDetails.getString("AttributeGroupName"));

			String groupName = ""
					+ GroupDetails.getString("AttributeGroupName");
			dataToInsert.put(
					"ServiceIdFk",
					referenceComposeAttGroup);
			// AttGroupID is the null-column hack, which lets SQLite accept a row even if the
			// values would otherwise be empty.
			db.insert("ComposeAttGroup", "AttGroupID", dataToInsert);

			// Finds the new group's _id by reading the highest _id in the table. On a non-empty
			// cursor, moveToLast and isLast are both true, so the loop ends on its first pass; on
			// an empty cursor, moveToLast is false and toGetGroupID stays 0.
			Cursor getLastRowIdForGroup = db.rawQuery(
					"SELECT * FROM ComposeAttGroup ORDER BY _id", null);
			if (getLastRowIdForGroup != null) {
				while (getLastRowIdForGroup.moveToLast()) {
					if (getLastRowIdForGroup.isLast()) {
						toGetGroupID = getLastRowIdForGroup
								.getInt(getLastRowIdForGroup
										.getColumnIndex("_id"));
						break;
					}
				}
			}
			getLastRowIdForGroup.close();

			// The attribute array key depends on the selector: AssetAttributeDTOs for 2,
			// ItemAttributeDTOs for 3, and RequestAttributeDTOs otherwise.
			if (forAnyPage == 1)
				RootResultarray = GroupDetails.getJSONArray("RequestAttributeDTOs");
			else if (forAnyPage == 2)
				RootResultarray = GroupDetails.getJSONArray("AssetAttributeDTOs");
			else if (forAnyPage == 3)
				RootResultarray = GroupDetails.getJSONArray("ItemAttributeDTOs");
			else
				RootResultarray = GroupDetails.getJSONArray("RequestAttributeDTOs");

			for (int j = 0; j < RootResultarray.length(); j++) {

				// Each flag starts at 0 and becomes 1 only when the field's text equals "true",
				// ignoring case.
				int IsComputed = 0, IsProviderEditable = 0, IsProviderVisible = 0;
				int IsRequesterEditable = 0, IsRequesterVisible = 0, IsRequired = 0;
				JSONObject RootResultItems = RootResultarray.getJSONObject(j);

				// FormatCategoryID picks the display rule for List attributes below: 2 is shown
				// like a Record, 1 like a RecordSet.
				int FormatCategoryID = RootResultItems.getInt("FormatCategoryID");

				if (RootResultItems.getString("IsComputed").equalsIgnoreCase(
						"true")) {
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
				int sequenceNo;
				sequenceNo = RootResultItems.getInt("SequenceNo");
				if (RootResultItems.getString("IsRequesterVisible")
						.equalsIgnoreCase("true")) {
					IsRequesterVisible = 1;
				}

				int IsFiltered;
				String IsFilteredEditable = RootResultItems
						.getString("IsFiltered");

				if (IsFilteredEditable.equalsIgnoreCase("true")) {
					IsFiltered = 1;
				} else {
					IsFiltered = 0;
				}

				String FilterAttributeAlias = RootResultItems.getString("FilterAttributeAlias");

				int dot;
				String AttributeValue;
				// A JSON null is read as the text "null", which is why the checks below compare
				// against "null" as well as blank.
				String value = RootResultItems.getString("Value");
				String placeHolder = RootResultItems.getString("PlaceHolder");
				String originalName = "" + RootResultItems.getString("AttachmentOriginalName");
				String AttributeTypeValueTypeName = RootResultItems.getString("AttributeTypeValueTypeName");
				String ReturnType = RootResultItems.getString("ReturnType");
				int IsHideLabelsINT = 0;
				// Optional keys are found by searching the object's serialized text; when a key is
				// absent, its flag stays 0.
				if (RootResultItems.toString().contains("IsHideLabels")) {
					if (RootResultItems.getString("IsHideLabels").equalsIgnoreCase("true")) {
						IsHideLabelsINT = 1;
					}
				}
				int IsHideValuesINT = 0;
				if (RootResultItems.toString().contains("IsHideValues")) {
					if (RootResultItems.getString("IsHideValues").equalsIgnoreCase("true")) {
						IsHideValuesINT = 1;
					}
				}
				String Alias = RootResultItems.getString("Alias");
				// Attachment display text is chosen in this order: the original file name, then
				// Name plus the value's extension, then the placeholder, then the localized
				// Required or Optional label, then empty. Optional is used only when the requester
				// can edit.
				if (AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {

					if (originalName.equalsIgnoreCase("null") || originalName.equals("")) {
						if (value.trim().length() == 0 || value.equalsIgnoreCase("null")) {
							if (placeHolder.trim().length() == 0 || placeHolder.equalsIgnoreCase("null")) {
								if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
									IsRequired = 1;
									AttributeValue = LanguageAndThemeHelper.getValue("Required");
								} else {
									IsRequired = 0;
									if (IsRequesterEditable == 1)
										AttributeValue = LanguageAndThemeHelper.getValue("Optional");
									else
										AttributeValue = "";
								}
							} else {
								AttributeValue = placeHolder;
							}
						} else {
							// Example: value "scan.v2.pdf" and Name "Invoice" give lastIndexOf 7,
							// extension ".pdf", and display text "Invoice.pdf".
							dot = value.lastIndexOf(".");
							// file extension, empty when the value has none
							String fileFormate = dot >= 0 ? value.substring(dot) : "";
							AttributeValue = "" + RootResultItems.getString("Name") + fileFormate;
						}

					} else {
						AttributeValue = originalName;
					}

				} else {
					// For non-attachments the default display text is the placeholder, or the
					// Required/Optional/empty label; the type-specific branches below can replace
					// it.
					if (placeHolder.trim().length() != 0 && !placeHolder.equalsIgnoreCase("null")) {
						AttributeValue = placeHolder;
					} else {

						if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
							IsRequired = 1;
							AttributeValue = LanguageAndThemeHelper.getValue("Required");

						} else {
							IsRequired = 0;
							if (IsRequesterEditable == 1)
								AttributeValue = LanguageAndThemeHelper.getValue("Optional");
							else
								AttributeValue = "";
						}

					}

					// A Record value is Base64 text; its decoded form goes to
					// GetAttributeTypeRecordAttributeList.getInsideName, whose return becomes the
					// display text.
					if (AttributeTypeValueTypeName.equalsIgnoreCase("Record") || (AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID == 2)) {
						if (value.trim().length() == 0 || value.equalsIgnoreCase("null")) {
							if (placeHolder.trim().length() == 0 || placeHolder.equalsIgnoreCase("null")) {

								if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
									IsRequired = 1;
									AttributeValue = LanguageAndThemeHelper.getValue("Required");

								} else {
									IsRequired = 0;
									if (IsRequesterEditable == 1)
										AttributeValue = LanguageAndThemeHelper.getValue("Optional");
									else
										AttributeValue = "";
								}
							} else {
								AttributeValue = placeHolder;
							}
						} else {
							// NO_WRAP decoding expects the value as a single line; decoding uses
							// the platform default charset.
							String result = new String(Base64.decode(value.getBytes(), Base64.NO_WRAP));

							AttributeValue = GetAttributeTypeRecordAttributeList.getInsideName(result, false, false);
						}

					} else if (AttributeTypeValueTypeName
							.equalsIgnoreCase("RecordSet") || (AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID == 1)) {
						if (value.trim().length() == 0 || value.equalsIgnoreCase("null")) {
							if (placeHolder.trim().length() == 0 || placeHolder.equalsIgnoreCase("null")) {

								if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
									IsRequired = 1;
									AttributeValue = LanguageAndThemeHelper
											.getValue("Required");

								} else {
									IsRequired = 0;
									if (IsRequesterEditable == 1)
										AttributeValue = LanguageAndThemeHelper
												.getValue("Optional");
									else
										AttributeValue = "";
								}
							} else {
								AttributeValue = placeHolder;
							}
						} else {
							String valueOfDecodedBytes;

							// A RecordSet value decodes to a JSON object whose
							// ObservableCollection`1 holds one array per record.
							byte[] result = Base64.decode(value.getBytes(),
									Base64.NO_WRAP);
							valueOfDecodedBytes = new String(result);
							JSONObject decodedBytes = new JSONObject(
									valueOfDecodedBytes);
							JSONArray ObservableCollection = new JSONArray();
							ObservableCollection = decodedBytes
									.getJSONArray("ObservableCollection`1");
							String recordSetCollectionName = "";

							for (int k = 0; k < ObservableCollection.length(); k++) {
								String insideName = "";
								JSONArray RecordCooolection = new JSONArray();
								RecordCooolection = ObservableCollection
										.getJSONArray(k);
								insideName = GetAttributeTypeRecordAttributeList
										.getInsideName(
												RecordCooolection.toString(),
												false, false);

								// Only the first record is named. A second record appends ",..."
								// once, and later records change nothing; for example, records A,
								// B and C show as "A,...".
								if (k == 0)
									recordSetCollectionName = insideName;
								else if (k == 1)
									recordSetCollectionName = recordSetCollectionName + ",...";

							}

							AttributeValue = recordSetCollectionName;
						}

					} else {

						// For format category 8 the display text is empty whatever Value holds.
						if (RootResultItems.getString("FormatCategoryID")
								.equalsIgnoreCase("8")) {
							if (RootResultItems.getString("Value").trim()
									.length() == 0) {
								AttributeValue = "";
							} else {

								AttributeValue = "";
							}

						} else {
							// Any other type shows its value when it is non-blank and not "null";
							// otherwise the default chosen above stays.
							if (value.trim().length() != 0 && !value.equalsIgnoreCase("null"))
								AttributeValue = value;
						}

					}

				}
				String prefix = RootResultItems.getString("Prefix");
				ContentValues dataToinsert = new ContentValues();
				dataToinsert.put("IsHideLabels", IsHideLabelsINT);
				dataToinsert.put("IsHideValues", IsHideValuesINT);
				dataToinsert.put("Alias", Alias);

				// Keys that may be absent are added only when their name appears in the object's
				// text, so those columns keep their defaults otherwise.
				if (RootResultItems.toString().contains("AttributeGroupID"))
					dataToinsert.put("AttGroupID", ""+ RootResultItems.getString("AttributeGroupID"));

				dataToinsert.put("AttTypeID", ""+ RootResultItems.getString("AttributeTypeID"));
				dataToinsert.put("AttTypeValueTypeName", ""+ RootResultItems.getString("AttributeTypeValueTypeName"));
				dataToinsert.put("ReturnType", ReturnType);
				dataToinsert.put("FormatCategoryID", FormatCategoryID);
				dataToinsert.put("Formula", ""+ RootResultItems.getString("Formula"));
				if (RootResultItems.toString().contains("Hint")) {
					dataToinsert.put("Hint", ""	+ RootResultItems.getString("Hint"));
				}
				// Only service-request and draft responses (selectors 0 and 1) carry an attribute
				// ID.
				if (forAnyPage == 0 || forAnyPage == 1)
					dataToinsert.put("ID", ""+ RootResultItems.getString("ID"));

				dataToinsert.put("IsComputed", "" + IsComputed);

				dataToinsert.put("IsProviderEditable", "" + IsProviderEditable);
				dataToinsert.put("IsProviderVisible", "" + IsProviderVisible);
				dataToinsert.put("IsRequesterEditable", "" + IsRequesterEditable);
				dataToinsert.put("IsRequesterVisible", "" + IsRequesterVisible);
				dataToinsert.put("IsRequired", "" + IsRequired);
				dataToinsert.put("Name", ""+ RootResultItems.getString("Name"));
				dataToinsert.put("PlaceHolder", "" + placeHolder);
				if (RootResultItems.toString().contains("Regex")) {
					dataToinsert.put("Regex", "" + RootResultItems.getString("Regex"));
				}
				if (RootResultItems.toString().contains("RequestStepID"))
					dataToinsert.put("RequestStepID", "" + RootResultItems.getString("RequestStepID"));

				// Example with SequenceNo 5: a Grid stores 100005, a visible but non-editable
				// attribute stores 110005, and others store 5. In SequenceNo order this places
				// grids and then read-only attributes after ordinary ones, as long as raw numbers
				// stay below 100000.
				if (RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid"))
					dataToinsert.put("SequenceNo", (100000 + sequenceNo));
				else if (IsRequesterEditable == 0 && IsRequesterVisible == 1)
					dataToinsert.put("SequenceNo", (110000 + sequenceNo));
				else
					dataToinsert.put("SequenceNo", sequenceNo);

				if (RootResultItems.toString().contains("SourceAttributeID")) {
					dataToinsert.put("sourceAttID", "" + RootResultItems.getString("SourceAttributeID"));
				}
				dataToinsert.put("ExtendedValue", ""+ RootResultItems.getString("ExtendedValue"));

				dataToinsert.put("Value", "" + value);
				// Links the attribute to the group row found above; it is 0 when that lookup found
				// no row.
				dataToinsert.put("ComposeGroupIdFk", "" + toGetGroupID);
				dataToinsert.put("AttributeValue", "" + AttributeValue);

				// IsAsGrid, GridSequenceID, AttGroupName and Definition are stored as reset values
				// when present, not as the received values.
				if (RootResultItems.toString().contains("IsAsGrid")) {
					dataToinsert.put("IsAsGrid", 0);
				}
				if (RootResultItems.toString().contains("GridSequenceID")) {
					dataToinsert.put("GridSequenceID", 0);
				}
				if (RootResultItems.toString().contains("ServiceIDFK")) {
					// Copies the caller's reference key, the same one stored as the group's
					// ServiceIdFk.
					dataToinsert.put("ServiceIDFK", ""
							+ referenceComposeAttGroup);
				}

				if (RootResultItems.toString().contains("GroupName")) {
					// groupName comes from the enclosing group, not from the attribute object.
					dataToinsert.put("GroupName", "" + groupName);
				}

				dataToinsert.put("Prefix", "" + prefix);

				if (RootResultItems.toString().contains("AttGroupName")) {
					dataToinsert.put("AttGroupName", "");
				}
				if (RootResultItems.toString().contains("Definition")) {
					dataToinsert.put("Definition", "");
				}

				if (RootResultItems.toString().contains("PageNumber")) {
					dataToinsert.put("PageNumber",""+ RootResultItems.getString("PageNumber"));
				}
				if (RootResultItems.toString().contains("IsRecordName")) {
					dataToinsert.put("IsRecordName","" + RootResultItems.getString("IsRecordName"));
				}
				dataToinsert.put("IsFiltered", IsFiltered);
				dataToinsert.put("FilterAttributeAlias", FilterAttributeAlias);
				// Name is the null-column hack; SQLiteDatabase.insert returns -1 instead of
				// throwing when the row can't be written, and that result isn't checked here.
				db.insert("Attributes", "Name", dataToinsert);
			}

		}
	}
}
