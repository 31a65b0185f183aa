/*
 * Fetches one request attribute's record value from a JSON web service, and turns attribute-group
 * JSON into local SQLite rows and short display texts. The fetch posts requestID and
 * requestAttributeID with the user's cookie. It then Base64-decodes the JSON text held in the
 * reply's GetRequestAttributeRecordValueResult field and maps it with Gson.
 * examineJSONFileForAttriputes works inside one transaction: it deletes an owner's ComposeAttGroup
 * rows, inserts one group row per attribute group and one Attributes row per attribute, and may
 * write the Base64 of the parsed groups back to the owner's row. Display texts come from the
 * static getInsideName, which recurses into nested Base64 Record and RecordSet values;
 * getDefaultValues and setDefaultChecked use it to build "~"-joined defaults from a stored row,
 * and the database methods need the two-argument constructor, since only it sets db.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetRequestAttributeRecordValueResult.GetRequestAttributeRecordValueResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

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
 * Instances keep the last response text and fetch outcome in fields, so each call to the fetch
 * overwrites what an earlier call left there.
 */
public class GetRequestAttributeRecordValue {

	/**
	 * Passed to GetCookie when the stored cookie reads AccessFailed.
	 */
	private Activity activity = null;
	/**
	 * Stays null with the one-argument constructor; examineJSONFileForAttriputes and
	 * setDefaultChecked use it without a null check.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Raw body text of the last reply that BasicResponseHandler accepted.
	 */
	String responseResult;
	/**
	 * Outcome of the last fetch; every path through the fetch assigns it before it is returned.
	 */
	boolean returnResult = false;

	public GetRequestAttributeRecordValue(Activity activity) {
		this.activity = activity;
	}

	public GetRequestAttributeRecordValue(Activity activity, SQLiteDatabase db) {
		this.activity = activity;
		this.db = db;
	}

	/**
	 * Returns true when the POST, the decoding of the reply and the Gson mapping all finish
	 * without an exception, and false when any step inside the try block throws. Only requestID
	 * and requestAttributeID go into the request body.
	 */
	public boolean getRequestAttributeRecordValue(DataBaseAdapter.Users.UsersObject userObject,
			int requestAttributeID, int interCompanyServiceID, boolean isAsSet,
			int attributesIDPK, int ServiceID, boolean insertAsSetReference,
			boolean isFromProvider, int requestID) throws JSONException,
			ClientProtocolException {

		// The cookie check runs before the try block, so a null Cookie throws a
		// NullPointerException to the caller instead of producing false. An IOException during
		// renewal is only logged, and the request still goes out.
		String CookieAsPre = userObject.Cookie;
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(userObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String URL = "https://www.vendor.example/ClientBin/Vendor-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequestAttributeRecordValue";
		HttpClient client = new DefaultHttpClient();
		try {
			// The connection and read timeouts are set, in milliseconds.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// Reads userObject.Cookie again instead of CookieAsPre, so whatever the renewal step
			// left on the object is what gets sent.
			post.setHeader("cookie", userObject.Cookie);

			// The body is a two-key object, for example {"requestID":12,"requestAttributeID":7}.
			json.put("requestID", requestID);
			json.put("requestAttributeID", requestAttributeID);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);

			if (response != null) {

				BasicResponseHandler handler = new BasicResponseHandler();

				// BasicResponseHandler returns the body as a string and throws for a status of 300
				// or more; the catch below turns that into false.
				responseResult = handler.handleResponse(response);
				JSONObject jsonObject = new JSONObject(responseResult);

				// The field holds Base64 text of a second JSON document; getString throws if the
				// key is missing, which also ends in false.
				String value = jsonObject
						.getString("GetRequestAttributeRecordValueResult");
				byte[] decodedresult = Base64
						.decode(value.getBytes(), Base64.NO_WRAP);

				// The decoded bytes are read with the platform default charset, which is UTF-8 on
				// Android.
				String valueOfDecodedBytes = new String(decodedresult);

				// Parsing into a JSONObject first rejects text that is not a JSON object before
				// Gson sees it; the object is then serialized again for Gson.
				JSONObject jsonResult = new JSONObject(valueOfDecodedBytes);

				// using Gson to convert from Json to Pojo Object
				Gson gson = new Gson();
				// For a class that is not generic, this TypeToken gives the same Type as the class
				// itself.
				Type listType = new TypeToken<GetRequestAttributeRecordValueResult>() {
				}.getType();
				GetRequestAttributeRecordValueResult getRequestAttributeRecordValueResult = gson
						.fromJson(jsonResult.toString(), listType);

			}

			// Also reached when execute returns null, so that path counts as success too.
			returnResult = true;

		}

		catch (Exception e) {

			returnResult = false;
		} finally {
			// Runs on every path and releases the connections of this per-call client.
			client.getConnectionManager().shutdown();
		}

		return returnResult;

	}

	/**
	 * Rebuilds the local rows for one owner from attribute-group JSON. Three shapes are accepted:
	 * a bare array of groups, an object whose IEnumerable`1 key holds that array, or an object
	 * whose GetAttributeTypeRecordAttributeListResult key holds a JSON string of such an object.
	 * isFromProvider decides which of the primary and alternate texts end up in the stored Name,
	 * PlaceHolder, Value and display text.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes,
			int attributesIDPK, int ServiceID, boolean isAsSet,
			int insertAsSetReferenceINT, boolean isFromProvider)
			throws JSONException {
		Boolean isArecordSetName = false;
		int isFiltered = 0;
		String filterAttributeAlias = "";
		String encodeThis = "";
		// Everything up to setTransactionSuccessful runs in one transaction. A JSONException from
		// any missing key skips that call, so endTransaction rolls back the delete, the inserts
		// and the updates together.
		db.beginTransaction();
		try {

		JSONArray comoseAttGeoups = null;

		// A plain substring test: the text IEnumerable`1 anywhere in the input selects the object
		// path.
		if (!responseResultForAttriputes.contains("IEnumerable`1")) {
			comoseAttGeoups = new JSONArray(
					responseResultForAttriputes.toString());
			// A bare array is kept as it came, so the owner's value is written back whole.
			encodeThis = responseResultForAttriputes;
		} else {
			JSONObject allResponseResult = new JSONObject(
					responseResultForAttriputes);
			JSONObject responseResult;
			if (responseResultForAttriputes
					.contains("GetAttributeTypeRecordAttributeListResult")) {
				// The wrapper key holds a string, not an object, so it is read with getString and
				// parsed a second time.
				String convertToJSON = allResponseResult
						.getString("GetAttributeTypeRecordAttributeListResult");
				responseResult = new JSONObject(convertToJSON);
				// encodeThis is the unwrapped object here; for a bare array it is the array text.
				encodeThis = responseResult.toString();
				JSONArray temp = new JSONArray();
				comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");
			} else {
				// Here IEnumerable`1 sits at the top level, and the object is copied through its
				// text.
				responseResult = new JSONObject(allResponseResult.toString());
				encodeThis = responseResult.toString();
				JSONArray temp = new JSONArray();
				comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");
			}

		}
		// Clears the group rows stored earlier for this owner and IsRecordSet value, so a repeat
		// call does not add duplicate groups; this statement touches only ComposeAttGroup.
		String test = "DELETE FROM ComposeAttGroup WHERE SelfAttributesID='"
				+ attributesIDPK + "' AND IsRecordSet='" + insertAsSetReferenceINT + "' ";
		db.execSQL(test);

		for (int i = 0; i < comoseAttGeoups.length(); i++) {
			JSONObject GroupDetails = comoseAttGeoups.getJSONObject(i);
			ContentValues dataToInsert = new ContentValues();

			// getInt and getString throw on a missing key, which aborts the whole transaction.
			dataToInsert.put("AttGroupID", GroupDetails.getInt("AttributeGroupID")); // AttGroupID
			dataToInsert.put("AttGroupName", GroupDetails.getString("AttributeGroupName")); // AttGroupName
			dataToInsert.put("AlternateGroupName", "");
			 // Kept so that every attribute row in this group gets the server's group name in its
			 // GroupName column.
			 String groupName = GroupDetails.getString("AttributeGroupName");
			dataToInsert.put("ServiceIdFk", ServiceID); // This Is The Service ID
			dataToInsert.put("SelfAttributesID", attributesIDPK);
			dataToInsert.put("IsRecordSet", insertAsSetReferenceINT);

			// The returned row id links the attributes below to their group
			long toGetGroupID = db.insert("ComposeAttGroup", "AttGroupID",
					dataToInsert);

			JSONArray RootResultarray = new JSONArray();

			// A group without a RequestAttributeDTOs array throws and rolls back the load.
			RootResultarray = GroupDetails.getJSONArray("RequestAttributeDTOs");

			for (int i2 = 0; i2 < RootResultarray.length(); i2++) {
				JSONObject RootResultItems = RootResultarray.getJSONObject(i2);

				// Each flag starts at 0, and only a recognised true value sets it to 1, so an
				// absent or false value stores 0.
				int IsComputed = 0;
				int IsProviderEditable = 0;
				int IsProviderVisible = 0;
				int IsRequesterEditable = 0;
				int IsRequesterVisible = 0;
				int IsRequired = 0;

				String ReturnType = RootResultItems.getString("ReturnType");
				int FormatCategoryID = RootResultItems
						.getInt("FormatCategoryID");
				// Android's getString returns a JSON null as the text "null", so the checks below
				// compare each text against "null" as well as against blank.
				String prefix = RootResultItems.getString("Prefix");

				String AlternateName = ""
						+ RootResultItems.getString("AlternateName");

				// On the requester side each attribute renames its group row to its own
				// AlternateGroup, so the group's last attribute decides the stored name; for
				// example, alternates "A", "B" and "C" leave "C".
				if (!isFromProvider) {
					String RootResultItemsAlternateGroup = ""
							+ RootResultItems.getString("AlternateGroup");

					ContentValues AlternateGroupdataToinsert = new ContentValues();
					AlternateGroupdataToinsert.put("AttGroupName",
							RootResultItemsAlternateGroup);
					db.update("ComposeAttGroup",
							AlternateGroupdataToinsert, "_id=?",
							new String[] { Long.toString(toGetGroupID) });
				}

				String AlternatePlaceHolder = ""
						+ RootResultItems.getString("AlternatePlaceHolder");
				String AlternateValue = ""
						+ RootResultItems.getString("AlternateValue");

				String Name = RootResultItems.getString("Name");
				String value = RootResultItems.getString("Value");
				String placeHolder = RootResultItems.getString("PlaceHolder");
				String originalName = ""
						+ RootResultItems.getString("AttachmentOriginalName");
				String AttributeTypeValueTypeName = RootResultItems
						.getString("AttributeTypeValueTypeName");

				String Option = "";

				// The presence test scans the text of the whole array, not this item alone.
				if (RootResultarray.toString().contains("IsComputed")) {
					if (RootResultItems.getString("IsComputed")
							.equalsIgnoreCase("true"))
						IsComputed = 1;
				}

				// IsFiltered must be present: getBoolean accepts a JSON boolean or the strings
				// true and false, and throws otherwise.
				if (Boolean.valueOf(RootResultItems.getBoolean("IsFiltered")))
					isFiltered = 1;
				else
					isFiltered = 0;

				filterAttributeAlias = ""
						+ RootResultItems.getString("FilterAttributeAlias");

				// These four flags accept "true" in any case or "1"; for example, "1" and "TRUE"
				// both store 1, while "0" and "false" store 0.
				if (RootResultItems.getString("IsProviderEditable")
						.equalsIgnoreCase("true")
						|| RootResultItems.getString("IsProviderEditable")
								.equalsIgnoreCase("1"))
					IsProviderEditable = 1;

				if (RootResultItems.getString("IsProviderVisible")
						.equalsIgnoreCase("true")
						|| RootResultItems.getString("IsProviderVisible")
								.equalsIgnoreCase("1"))
					IsProviderVisible = 1;

				if (RootResultItems.getString("IsRequesterEditable")
						.equalsIgnoreCase("true")
						|| RootResultItems.getString("IsRequesterEditable")
								.equalsIgnoreCase("1"))
					IsRequesterEditable = 1;

				// SequenceNo is required and must read as an int.
				int sequenceNo = RootResultItems.getInt("SequenceNo");

				if (RootResultItems.getString("IsRequesterVisible")
						.equalsIgnoreCase("true")
						|| RootResultItems.getString("IsRequesterVisible")
								.equalsIgnoreCase("1"))
					IsRequesterVisible = 1;

				// Option becomes the AttributeValue column, the text shown for the attribute; each
				// type picks it from its value, a placeholder or a Required/Optional label.
				if (AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
					// A stored original file name wins outright; otherwise the text comes from the
					// value, a placeholder or a label.
					if (originalName.equalsIgnoreCase("null")
							|| originalName.equals("")) {
						if (value.trim().length() != 0
								&& !value.equalsIgnoreCase("null")) {
							// Without a dot only the Name is shown. For example, a value "scan.pdf"
							// with Name "Passport" shows "Passport.pdf".
							int dot = value.lastIndexOf(".");
							String fileFormate = dot >= 0 ? value.substring(dot) : "";
							Option = RootResultItems.getString("Name")
									+ fileFormate;
						} else if (placeHolder.trim().length() != 0
								&& !placeHolder.equalsIgnoreCase("null")) {
							if (isFromProvider)
								Option = placeHolder;
							else {
								if (AlternatePlaceHolder.trim().length() != 0
										&& !AlternatePlaceHolder
												.equalsIgnoreCase("null"))
									Option = AlternatePlaceHolder;
								else
									Option = placeHolder;

							}
						} else {
							// IsRequired becomes 1 only on this fallback path; when a value or
							// placeholder supplied the text it stays 0.
							if (RootResultItems.getString("IsRequired")
									.equalsIgnoreCase("true")) {
								IsRequired = 1;
								Option = LanguageAndThemeHelper
										.getValue("Required");
							}

							else {
								IsRequired = 0;
								Option = LanguageAndThemeHelper
										.getValue("Optional");
							}
						}
					} else {
						Option = originalName;
					}
				} else if (AttributeTypeValueTypeName.equalsIgnoreCase("Record")
						|| (AttributeTypeValueTypeName
								.equalsIgnoreCase("List") && FormatCategoryID == 2)) {
					// Record values, and List values with FormatCategoryID 2, hold Base64 of
					// nested group JSON, which getInsideName reduces to that record's name text.
					if (value.trim().length() != 0
							&& !value.equalsIgnoreCase("null")) {

						byte[] result = Base64.decode(value.getBytes(),
								Base64.NO_WRAP);
						String valueOfDecodedBytes = new String(result);
						Option = getInsideName(valueOfDecodedBytes, false,
								false);
					} else if (placeHolder.trim().length() != 0
							&& !placeHolder.equalsIgnoreCase("null")) {
						if (isFromProvider)
							Option = placeHolder;
						else {
							if (AlternatePlaceHolder.trim().length() != 0
									&& !AlternatePlaceHolder
											.equalsIgnoreCase("null"))
								Option = AlternatePlaceHolder;
							else
								Option = placeHolder;
						}
					} else {
						if (RootResultItems.getString("IsRequired")
								.equalsIgnoreCase("true")) {
							IsRequired = 1;
							Option = LanguageAndThemeHelper
									.getValue("Required");
						}

						else {
							IsRequired = 0;
							Option = LanguageAndThemeHelper
									.getValue("Optional");
						}
					}
				} else {
					if (AttributeTypeValueTypeName
							.equalsIgnoreCase("RecordSet")
							|| (AttributeTypeValueTypeName
									.equalsIgnoreCase("List") && FormatCategoryID == 1)) {
						// The decoded object's ObservableCollection`1 holds one array of groups
						// per record. Only the first record's name is shown, with ",..." marking
						// more; for example, records named A, B and C give "A,...", and a single
						// record A gives "A".
						if (value.trim().length() != 0
								&& !value.equalsIgnoreCase("null")) {
							byte[] result = Base64.decode(value.getBytes(),
									Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							JSONObject decodedBytes = new JSONObject(
									valueOfDecodedBytes);

							JSONArray temp = new JSONArray();

							JSONArray ObservableCollection = decodedBytes
									.getJSONArray("ObservableCollection`1");

							for (int j = 0; j < ObservableCollection.length(); j++) {
								temp = new JSONArray();
								temp = ObservableCollection.getJSONArray(j);
								String insideName = getInsideName(
										temp.toString(), false, false);
								if (j == 0)
									Option = insideName;
								else if (j == 1)
									Option += ",...";
							}
						} else if (placeHolder.trim().length() != 0
								&& !placeHolder.equalsIgnoreCase("null")) {
							if (isFromProvider)
								Option = placeHolder;
							else {
								if (AlternatePlaceHolder.trim().length() != 0
										&& !AlternatePlaceHolder
												.equalsIgnoreCase("null"))
									Option = AlternatePlaceHolder;
								else
									Option = placeHolder;
							}
						} else {
							if (RootResultItems.getString("IsRequired")
									.equalsIgnoreCase("true")) {
								IsRequired = 1;
								Option = LanguageAndThemeHelper
										.getValue("Required");
							} else {
								IsRequired = 0;
								Option = LanguageAndThemeHelper
										.getValue("Optional");
							}
						}
					}

					// FormatCategoryID 8 always shows an empty text. Otherwise a value overrides a
					// placeholder, which overrides the Required/Optional label; on the requester
					// side, alternate texts take precedence when present. RecordSet, and List with
					// category 1, keep the record names set above in place of their value.
					if (FormatCategoryID == 8) {
						Option = "";
					} else {
						// Saves the RecordSet summary, because the placeholder and label steps
						// below overwrite Option before it is restored.
						String recordSetSummary = Option;
						if (placeHolder.trim().length() != 0
								&& !placeHolder.equalsIgnoreCase("null")) {
							if (isFromProvider)
								Option = placeHolder;
							else {
								if (AlternatePlaceHolder.trim().length() != 0
										&& !AlternatePlaceHolder
												.equalsIgnoreCase("null"))
									Option = AlternatePlaceHolder;
								else
									Option = placeHolder;
							}
						} else {
							if (RootResultItems.getString("IsRequired")
									.equalsIgnoreCase("true")) {
								IsRequired = 1;
								Option = LanguageAndThemeHelper
										.getValue("Required");
							} else {
								IsRequired = 0;
								Option = LanguageAndThemeHelper
										.getValue("Optional");
							}
						}
						// On the requester side, value "5" with AlternateValue "five" stores
						// "five"; with AlternateValue blank or "null" it stores "5".
						if (value.trim().length() != 0
								&& !value.equalsIgnoreCase("null")) {

							if (isFromProvider)
								Option = value;
							else {
								if (AlternateValue.trim().length() != 0
										&& !AlternateValue
												.equalsIgnoreCase("null"))
									Option = AlternateValue;
								else
									Option = value;
							}
							if (AttributeTypeValueTypeName
									.equalsIgnoreCase("RecordSet")
									|| (AttributeTypeValueTypeName
											.equalsIgnoreCase("List") && FormatCategoryID == 1))
								Option = recordSetSummary;
						}
					}
				}

				ContentValues dataToinsert = new ContentValues();

				int IsHideLabelsINT = 0;

				// Presence is tested by a substring match on the whole item's text before the key
				// is read.
				if (RootResultItems.toString().contains("IsHideLabels")) {
					if (RootResultItems.getString("IsHideLabels")
							.equalsIgnoreCase("true"))
						IsHideLabelsINT = 1;
				}
				dataToinsert.put("IsFiltered", isFiltered);
				dataToinsert.put("FilterAttributeAlias", filterAttributeAlias);
				dataToinsert.put("IsHideLabels", IsHideLabelsINT);
				dataToinsert.put("Alias",RootResultItems.getString("Alias")); //Alias
				// The ids are stored as the text returned by getString, even when they are
				// numeric.
				dataToinsert.put("AttGroupID",RootResultItems.getString("AttributeGroupID")); //AttGroupID
				dataToinsert.put("AttTypeID", RootResultItems.getString("AttributeTypeID")); //AttTypeID
				dataToinsert.put("AttTypeValueTypeName",RootResultItems.getString("AttributeTypeValueTypeName")); //AttTypeValueTypeName
				dataToinsert.put("ReturnType", ReturnType);
				dataToinsert.put("FormatCategoryID", FormatCategoryID);
				dataToinsert.put("Formula",RootResultItems.getString("Formula")); //Formula
				dataToinsert.put("Hint", RootResultItems.getString("Hint")); //Hint
				dataToinsert.put("ID", RootResultItems.getString("ID")); //ID
				dataToinsert.put("IsComputed", IsComputed); //IsComputed
				dataToinsert.put("IsProviderEditable", IsProviderEditable); //IsProviderEditable
				dataToinsert.put("IsProviderVisible", IsProviderVisible); //IsProviderVisible
				dataToinsert.put("IsRequesterEditable", IsRequesterEditable); //IsRequesterEditable
				dataToinsert.put("IsRequesterVisible", IsRequesterVisible); //IsRequesterVisible
				dataToinsert.put("IsRequired", IsRequired); //IsRequired
				dataToinsert.put("Regex", RootResultItems.getString("Regex")); //Regex
				dataToinsert.put("RequestStepID", RootResultItems.getString("RequestStepID")); //RequestStepID

				// Grid attributes, and requester read-only visible ones, move into separate
				// ranges: sequence 3 becomes 100003 for a Grid and 110003 when IsRequesterEditable
				// is 0 and IsRequesterVisible is 1. Grid is checked first, so a read-only Grid
				// still gets 100003.
				if (RootResultItems.getString("AttributeTypeValueTypeName")
						.equalsIgnoreCase("Grid"))
					dataToinsert.put("SequenceNo", 100000 + sequenceNo);
				else {
					if (IsRequesterEditable == 0 && IsRequesterVisible == 1)
						dataToinsert.put("SequenceNo", 110000 + sequenceNo);
					else
						dataToinsert.put("SequenceNo", sequenceNo); //SequenceNo
				}

				dataToinsert.put("sourceAttID",	RootResultItems.getString("SourceAttributeID")); //SourceAttributeID
				// ExtendedValue keeps the raw Value on both sides.
				dataToinsert.put("ExtendedValue", value);

				// Links the attribute to the group row inserted above through its local row id,
				// while AttGroupID keeps the server's group id.
				dataToinsert.put("ComposeGroupIdFk", toGetGroupID); // ComposeGroupIdFk

				dataToinsert.put("IsAsGrid", 0);
				dataToinsert.put("SelfAttributesID", attributesIDPK);

				// The same SelfAttributesID and IsRecordSet pair as the group rows.
				dataToinsert.put("IsRecordSet", insertAsSetReferenceINT);
				dataToinsert.put("GridSequenceID", 0);
				dataToinsert.put("ServiceIDFK", ServiceID); // ServiceIDFK
				dataToinsert.put("GroupName", groupName);
				dataToinsert.put("Prefix", prefix); // Prefix
				dataToinsert.put("IsRecordName", ""
						+ RootResultItems.getString("IsRecordName"));
				dataToinsert.put("AttributeValue", Option);

				// The provider side stores every text as received.
				if (isFromProvider) {
					dataToinsert.put("Name", Name);
					dataToinsert.put("PlaceHolder", placeHolder);
					dataToinsert.put("Value", value);
					dataToinsert.put("AlternateName", "" + AlternateName);
					dataToinsert.put("AlternatePlaceHolder", ""
							+ AlternatePlaceHolder);
					dataToinsert.put("AlternateValue", "" + AlternateValue);
				} else {

					// On the requester side, alternates fill the primary columns when present, and
					// the received primary texts move into the Alternate columns. For example,
					// Name "Amount" with AlternateName "Total" stores Name "Total" and
					// AlternateName "Amount".
					if (AlternateName.trim().length() != 0
							&& !AlternateName.equalsIgnoreCase("null"))
						dataToinsert.put("Name", AlternateName);
					else
						dataToinsert.put("Name", Name);

					if (AlternatePlaceHolder.trim().length() != 0
							&& !AlternatePlaceHolder.equalsIgnoreCase("null"))
						dataToinsert.put("PlaceHolder", AlternatePlaceHolder);
					else
						dataToinsert.put("PlaceHolder", placeHolder);

					if (AlternateValue.trim().length() != 0
							&& !AlternateValue.equalsIgnoreCase("null"))
						dataToinsert.put("Value", AlternateValue);
					else
						dataToinsert.put("Value", value);

					dataToinsert.put("AlternateName", "" + Name);
					dataToinsert.put("AlternatePlaceHolder", ""
							+ placeHolder);
					dataToinsert.put("AlternateValue", "" + value);

				}

				// Name is the nullColumnHack column; the new row's id is not kept.
				db.insert("Attributes", "Name", dataToinsert);

			}

		}
	

		// Encoded with NO_WRAP so that the stored Base64 has no line breaks; getBytes uses the
		// platform default charset.
		String storingValueToDatabase = Base64.encodeToString(
			encodeThis.getBytes(), Base64.NO_WRAP);
	

		// When isAsSet is true nothing is written back. Otherwise ServiceID picks the owner's
		// table and column, always matched on _id equal to attributesIDPK: -100 and -120 both
		// write RequestAttribute.Value, and any unmatched ID falls through to Attributes.Value.
		if (!isAsSet) {
			if ((ServiceID == -100) || (ServiceID == -120)) {
			
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value", storingValueToDatabase);
				db.update("RequestAttribute", dataToInsert, "_id=?",
						new String[] { Long.toString(attributesIDPK) });
			} else if (ServiceID == -90) {
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeValue", storingValueToDatabase);
				db.update("AttributesOfDeatails", dataToInsert, "_id=?",
						new String[] { Long.toString(attributesIDPK) });
			} else if (ServiceID == -110) {
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value", storingValueToDatabase);
				db.update("UserProfile", dataToInsert, "_id=?",
						new String[] { Long.toString(attributesIDPK) });

			} else {
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value", storingValueToDatabase);
				db.update("Attributes", dataToInsert, "_id=?",
						new String[] { Long.toString(attributesIDPK) });
			}
		}

		// Reached only when every step above succeeded; without this call, endTransaction rolls
		// everything back.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Builds a list of record names for comparison with defaults, with "~" after each name. A
	 * Record value gives its name plus "~", and a RecordSet gives each record's name followed by
	 * "~"; for example, records A and B give "A~B~". A blank value or any other returnType gives
	 * "", and a null value throws a NullPointerException.
	 */
	public String getDefaultValues(String returnType, String value)
			throws JSONException {

		JSONArray temp;
		String Option = "";
		if (value.trim().length() != 0) {
			if (returnType.equalsIgnoreCase("Record")) {
				byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
				String valueOfDecodedBytes = new String(result);
				// Passing true selects getInsideName's default-value mode, which reads only
				// attributes flagged IsRecordName.
				Option = getInsideName(valueOfDecodedBytes, false, true) + "~";
			}

			else if (returnType.equalsIgnoreCase("RecordSet")) {
				byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
				String valueOfDecodedBytes = new String(result);
				JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

				temp = new JSONArray();
				JSONArray ObservableCollection = decodedBytes
						.getJSONArray("ObservableCollection`1");

				for (int j = 0; j < ObservableCollection.length(); j++) {
					temp = new JSONArray();
					temp = ObservableCollection.getJSONArray(j);
					String insideName = getInsideName(temp.toString(), false,
							true);
					Option += insideName + "~";

				}
			}

		}
		return Option;
	}

	/**
	 * Reads the row whose _id is attributesIDPK: from ProfileGroups for ServiceID -110, from
	 * RequestAttribute for -120 and from Attributes otherwise. Its Value and ReturnType go to
	 * getDefaultValues, and the method returns "" when no row matches.
	 */
	public String setDefaultChecked(int attributesIDPK, int ServiceID)
			throws JSONException {

		String value;
		String returnType;

		if (ServiceID == -110) {
			Cursor cur = db.rawQuery(
					"SELECT * FROM ProfileGroups WHERE _id='" + attributesIDPK
							+ "'  ", null);

			if (cur != null) {
				try {
					// Only the first matching row is used, and the finally block closes the cursor
					// even when the return inside runs. getColumnIndex gives -1 for a missing
					// column, and getString then throws.
					if (cur.moveToNext()) {
						value = cur.getString(cur.getColumnIndex("Value"));
						returnType = cur.getString(cur
								.getColumnIndex("ReturnType"));
						return getDefaultValues(returnType, value);

					}
				} finally {
					cur.close();
				}
			}

		} else if (ServiceID == -120) {
			Cursor cur = db.rawQuery(
					"SELECT * FROM RequestAttribute WHERE _id='"
							+ attributesIDPK + "'  ", null);

			if (cur != null) {
				try {
					// Same lookup as above, read from RequestAttribute.
					if (cur.moveToNext()) {
						value = cur.getString(cur.getColumnIndex("Value"));
						returnType = cur.getString(cur
								.getColumnIndex("ReturnType"));
						return getDefaultValues(returnType, value);

					}
				} finally {
					cur.close();
				}
			}
		} else {
			Cursor cur = db.rawQuery(
					"SELECT * FROM Attributes WHERE _id='" + attributesIDPK
							+ "'  ", null);

			if (cur != null) {
				try {
					// Every other ServiceID reads from Attributes.
					if (cur.moveToNext()) {
						value = cur.getString(cur.getColumnIndex("Value"));
						returnType = cur.getString(cur
								.getColumnIndex("ReturnType"));
						return getDefaultValues(returnType, value);

					}
				} finally {
					cur.close();
				}
			}

		}
		return "";
	}

	/**
	 * Returns a record's display name from group JSON, given either a bare array of groups or an
	 * object whose IEnumerable`1 key holds one. With the last flag true it returns the content of
	 * the IsRecordName attributes, for comparison with defaults. With it false it builds the
	 * visible name, trying primary texts first when isComesFromProvider is true and alternate
	 * texts first otherwise. Any exception is logged, and the text built so far, often "", is
	 * returned.
	 */
	public static String getInsideName(String JSON, boolean isComesFromProvider,
			boolean isReturnValueOnlyToCompareWithDedaultValue) {
		JSONArray recordGroups;
		Boolean isArecordSetName = false;
		String Option = "";
		JSONObject temp = null;
		String firstName = "";
		String firstValue = "";
		String firstAttType = "";
		String firstAttValue = "";
		// Cleared as soon as any attribute is flagged IsRecordName; while it stays true, the
		// first-attribute fallback after the loops decides the name.
		boolean hasNoRecordSetName = true;
		
		JSONArray attributesRecords = new JSONArray();
		
		try {

			if (JSON.contains("IEnumerable`1")) {
				temp = new JSONObject(JSON.toString());
				recordGroups = temp.getJSONArray("IEnumerable`1");

			} else {
				recordGroups = new JSONArray(JSON.toString());
			}
			// Return The Default Values
			if (isReturnValueOnlyToCompareWithDedaultValue) {
				// isComesFromProvider plays no part in this mode. Each IsRecordName attribute with
				// content overwrites Option, so the last such attribute wins.
				for (int ii = 0; ii < recordGroups.length(); ii++) {
					JSONObject groupRecordDetails = recordGroups
							.getJSONObject(ii);
					attributesRecords = new JSONArray();
					attributesRecords = groupRecordDetails
							.getJSONArray("RequestAttributeDTOs");

					// Getting The Information From Inner Record Information
					for (int iii = 0; iii < attributesRecords.length(); iii++) {
						JSONObject attributeRecords = attributesRecords
								.getJSONObject(iii);
						String attributeTypeValueTypeName = attributeRecords
								.getString("AttributeTypeValueTypeName");

						// parseBoolean gives true only for "true" in any case, so "1" counts as
						// false here.
						Boolean IsRecordName = Boolean.parseBoolean(attributeRecords
								.getString("IsRecordName"));

						String originalName = ""
								+ attributeRecords
										.getString("AttachmentOriginalName");

						String value = attributeRecords.getString("Value");

						if (IsRecordName) {

							if (attributeTypeValueTypeName
									.equalsIgnoreCase("Attachment")) {
								if (originalName.trim().length() != 0) {
									Option = originalName;
								}
							} else if (attributeTypeValueTypeName
									.equalsIgnoreCase("Record")) {

								if (value.trim().length() != 0) {

									byte[] result = Base64.decode(
											value.getBytes(), Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(
											result);

									// Nested Record and RecordSet values recurse in the same mode,
									// with "~" after each nested name; for example, a RecordSet of
									// records X and Y gives "X~Y~".
									String insideName = getInsideName(
											valueOfDecodedBytes, true, true)
											+ "~";

									Option = insideName;

								}
							} else if (attributeTypeValueTypeName
									.equalsIgnoreCase("RecordSet")) {
								if (value.trim().length() != 0) {
									byte[] result = Base64.decode(
											value.getBytes(),
											Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(
											result);
									JSONObject decodedBytes = new JSONObject(
											valueOfDecodedBytes);

									JSONArray temp2 = new JSONArray();

									JSONArray ObservableCollection = decodedBytes
											.getJSONArray("ObservableCollection`1");

									String recordSetCollectionName = "";
									for (int j = 0; j < ObservableCollection
											.length(); j++) {
										temp2 = new JSONArray();
										temp2 = ObservableCollection
												.getJSONArray(j);
										String insideName = getInsideName(
												temp2.toString(), true, true);

										recordSetCollectionName += insideName
												+ "~";
									}
									Option = recordSetCollectionName;

								}
							} else {
								if (value.trim().length() != 0) {
									Option = value;
								}
							}
						}
					}
				}
			} else {
				// Return All Names

				for (int ii = 0; ii < recordGroups.length(); ii++) {
					JSONObject groupRecordDetails = recordGroups
							.getJSONObject(ii);
					attributesRecords = new JSONArray();
					attributesRecords = groupRecordDetails
							.getJSONArray("RequestAttributeDTOs");

					// Getting The Information From Inner Record Information
					for (int iii = 0; iii < attributesRecords.length(); iii++) {
						JSONObject attributeRecords = attributesRecords
								.getJSONObject(iii);
						String attributeTypeValueTypeName = attributeRecords
								.getString("AttributeTypeValueTypeName");

						Boolean IsRecordName = Boolean.parseBoolean(attributeRecords
								.getString("IsRecordName"));

						String originalName = ""
								+ attributeRecords
										.getString("AttachmentOriginalName");

						String value = attributeRecords.getString("Value");
						String nam = attributeRecords.getString("Name");
						String altVal = attributeRecords.getString("AlternateValue");
						String altNam = attributeRecords.getString("AlternateName");

						// Take the First Item To Inject it In Case No Record
						// Name Extsts

						if (iii == 0) {
							firstAttType = attributeTypeValueTypeName;
							firstAttValue = value;

							if (nam.trim().length() == 0) {
								firstName = "(" + altNam + ")";

								if (attributeTypeValueTypeName
										.equalsIgnoreCase("Record")
										|| attributeTypeValueTypeName
												.equalsIgnoreCase("RecordSet"))
									firstName = altNam;

								else
									firstValue = altVal;

							} else {
								firstName = "(" + nam + ")";

								if (attributeTypeValueTypeName
										.equalsIgnoreCase("Record")
										|| attributeTypeValueTypeName
												.equalsIgnoreCase("RecordSet"))
									firstName = nam;

								else
									firstValue = value;
							}

						}

						boolean isFiltered = false;

						// getBoolean throws when IsFiltered is missing, which ends the parse and
						// returns the text built so far.
						if (Boolean.valueOf(attributeRecords.getBoolean("IsFiltered")))
							isFiltered = true;

						String filterAttributeAlias = ""
								+ attributeRecords
										.getString("FilterAttributeAlias");

						// The provider side tries primary texts before alternates, and the
						// requester branch below reverses that order. As in default mode, a later
						// IsRecordName attribute overwrites an earlier one's text.
						if (isComesFromProvider) {
							if (IsRecordName) {
								hasNoRecordSetName = false;
								if (attributeTypeValueTypeName
										.equalsIgnoreCase("Attachment")) {
									if (originalName.trim().length() == 0) {
										if (nam.trim().length() == 0)
											Option = "(" + altNam + ")";
										else
											Option = "(" + nam + ")";
									} else {
										Option = originalName;
									}
								} else if (attributeTypeValueTypeName
										.equalsIgnoreCase("Record")) {
									// An empty Record falls back to firstName, which at this point
									// holds the current group's first attribute name.
									if (value.trim().length() == 0) {
										Option = firstName;
									} else {
										byte[] result = Base64.decode(
												value.getBytes(), Base64.NO_WRAP);
										String valueOfDecodedBytes = new String(
												result);
										Option = getInsideName(
												valueOfDecodedBytes, true, false);

									}
								} else if (attributeTypeValueTypeName
										.equalsIgnoreCase("RecordSet")) {
									if (value.trim().length() == 0) {
										Option = firstName;
									} else {
										byte[] result = Base64.decode(
												value.getBytes(),
												Base64.NO_WRAP);
										String valueOfDecodedBytes = new String(
												result);
										JSONObject decodedBytes = new JSONObject(
												valueOfDecodedBytes);

										JSONArray temp2 = new JSONArray();

										JSONArray ObservableCollection = decodedBytes
												.getJSONArray("ObservableCollection`1");

										String recordSetCollectionName = "";
										for (int j = 0; j < ObservableCollection
												.length(); j++) {
											temp2 = new JSONArray();
											temp2 = ObservableCollection
													.getJSONArray(j);
											// Shows the first record's name, with ",..." when
											// there are more, the same as the summary stored for
											// RecordSet rows.
											String insideName = getInsideName(
													temp2.toString(), true,
													false);
											if (j == 0)
												recordSetCollectionName = insideName;
											else if (j == 1)
												recordSetCollectionName += ",...";
										}
										Option = recordSetCollectionName;

									}
								} else {
									// Provider order for plain types: value, then AlternateValue,
									// then "(Name)", or "(AlternateName)" when Name is blank. For
									// example, an empty value and AlternateValue with Name "Title"
									// give "(Title)".
									if (value.trim().length() == 0) {
										if (altVal.trim().length() == 0) {

											if (nam.trim().length() == 0)
												Option = "(" + altNam + ")";
											else
												Option = "(" + nam + ")";
										} else
											Option = altVal;
									} else {
										Option = value;
									}
								}
							}

						} else {

							if (IsRecordName) {
								hasNoRecordSetName = false;
								if (attributeTypeValueTypeName
										.equalsIgnoreCase("Attachment")) {
									if (originalName.trim().length() == 0) {
										if (altNam.trim().length() == 0)
											Option = "(" + nam + ")";
										else
											Option = "(" + altNam + ")";
									} else {
										Option = originalName;
									}
								} else if (attributeTypeValueTypeName
										.equalsIgnoreCase("Record")) {
									if (value.trim().length() == 0) {
										Option = firstName;
									} else {
										byte[] result = Base64.decode(
												value.getBytes(), Base64.NO_WRAP);
										String valueOfDecodedBytes = new String(
												result);
										// Nested records on this side recurse with the requester
										// ordering.
										Option = getInsideName(
												valueOfDecodedBytes, false, false);
									}
								} else if (attributeTypeValueTypeName
										.equalsIgnoreCase("RecordSet")) {
									if (value.trim().length() == 0) {
										Option = firstName;
									} else {
										byte[] result = Base64.decode(
												value.getBytes(),
												Base64.NO_WRAP);
										String valueOfDecodedBytes = new String(
												result);
										JSONObject decodedBytes = new JSONObject(
												valueOfDecodedBytes);

										JSONArray temp2 = new JSONArray();

										JSONArray ObservableCollection = decodedBytes
												.getJSONArray("ObservableCollection`1");

										String recordSetCollectionName = "";
										for (int j = 0; j < ObservableCollection
												.length(); j++) {
											temp2 = new JSONArray();
											temp2 = ObservableCollection
													.getJSONArray(j);
											String insideName = getInsideName(
													temp2.toString(), false,
													false);
											if (j == 0)
												recordSetCollectionName = insideName;
											else if (j == 1)
												recordSetCollectionName += ",...";
										}
										Option = recordSetCollectionName;

									}
								} else {
									// Requester order for plain types: AlternateValue, then value,
									// then "(AlternateName)", or "(Name)" when AlternateName is
									// blank.
									if (altVal.trim().length() == 0) {
										if (value.trim().length() == 0) {
											if (altNam.trim().length() == 0)
												Option = "(" + nam + ")";
											else
												Option = "(" + altNam + ")";
										} else
											Option = value;
									} else
										Option = altVal;
								}
							}
						}
					}
				}
				// Take The First Element With No Having RecordName and Set It As
				// A default Name
				if (hasNoRecordSetName) {
					// With no IsRecordName attribute, the stored first attribute stands in. For
					// example, a Text attribute named "Title" with Value "Report" gives "Report",
					// and with an empty Value gives "(Title)". Nested values here always recurse
					// with the requester ordering.
					if (firstAttType.equalsIgnoreCase("Record")) {
						byte[] result = Base64.decode(firstAttValue.getBytes(),
								Base64.NO_WRAP);
						if (firstAttValue.trim().length() == 0) {
							Option = firstName;
						} else {
							String valueOfDecodedBytes = new String(result);
							Option = getInsideName(valueOfDecodedBytes, false,
									false);
						}

					} else if (firstAttType.equalsIgnoreCase("RecordSet")) {
						if (firstAttValue.trim().length() == 0) {
							Option = firstName;
						} else {
							byte[] result = Base64.decode(
									firstAttValue.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							JSONObject decodedBytes = new JSONObject(
									valueOfDecodedBytes);

							JSONArray temp2 = new JSONArray();

							JSONArray ObservableCollection = decodedBytes
									.getJSONArray("ObservableCollection`1");

							String recordSetCollectionName = "";
							for (int j = 0; j < ObservableCollection.length(); j++) {
								temp2 = new JSONArray();
								temp2 = ObservableCollection.getJSONArray(j);
								String insideName = getInsideName(
										temp2.toString(), false, false);
								if (j == 0)
									recordSetCollectionName = insideName;
								else if (j == 1)
									recordSetCollectionName += ",...";
							}
							Option = recordSetCollectionName;

						}
					} else {
						if (firstValue.trim().length() == 0) {
							Option = firstName;
						} else {
							Option = firstValue;
						}
					}
				}
			}

		} catch (Exception e) {
			// A missing key, malformed JSON or nested Base64 that Base64.decode rejects with an
			// IllegalArgumentException all end here, leaving Option as built so far.
			e.printStackTrace();
		}
		return Option;
	}

}
