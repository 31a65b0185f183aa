/*
 * Fetches a draft request's attribute list from a JSON web service, and separately turns an
 * attribute-list response into local SQLite rows. getDraftRequestServiceAttributeList posts the
 * request with the user's cookie and reports only whether the call and its parsing succeeded.
 * examineJSONFileForAllAttriputes picks the group array out of one of several response envelopes.
 * It then rebuilds ComposeAttGroup rows, inserts one Attributes row per attribute with a computed
 * display text, and flags the Services row as loaded. That second method uses the db field, so the
 * instance must come from the two-argument constructor.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetDraftRequestServiceAttributeListAsJSONResult.GetDraftRequestServiceAttributeListAsJSONResult;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDraftRequestServiceAttributeListAsJSON {

	/**
	 * Holds the inner result string from the last response that got that far; each call overwrites
	 * it.
	 */
	String jsonResultForGetDraftRequestServiceAttributeList;
	Activity activity;
	/**
	 * Stays null unless the two-argument constructor supplies it, and
	 * examineJSONFileForAllAttriputes calls db.delete on it first thing.
	 */
	SQLiteDatabase db = null;

	/**
	 * Enough for the network method, which uses activity only to build GetCookie.
	 */
	public GetDraftRequestServiceAttributeListAsJSON(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Needed before examineJSONFileForAllAttriputes, which writes through this database.
	 */
	public GetDraftRequestServiceAttributeListAsJSON(Activity activity,
			SQLiteDatabase db) {
		this.activity = activity;
		this.db = db;
	}

	/**
	 * A field rather than a local, but every path through the try sets it (true at the end of the
	 * try, false in the catch) before it is returned.
	 */
	boolean returnRresult = false;

	/**
	 * Posts requestID, roleType, isAsAgent, the serialized DTOs and pageNo as a JSON body and
	 * returns true when the call and the parsing complete. Any exception inside the try, including
	 * HTTP errors and missing keys, ends in false. cartRequestIDPK and userID are not written into
	 * the body.
	 */
	public boolean getDraftRequestServiceAttributeList(
			DataBaseAdapter.Users.UsersObject usersObject,
			int cartRequestIDPK, int requestID, String roleType,
			int isAsAgent, String jsonSerializedRequestAttributeDTOs,
			int pageNo, int userID)
			throws ClientProtocolException, JSONException, IOException {

		// Signs in again through GetCookie only when the stored cookie reads "AccessFailed". The
		// header below reads usersObject.Cookie after this step.
		if (!(usersObject.Cookie.equalsIgnoreCase("AccessFailed"))) {
		} else {
			new GetCookie(activity).getCookie(usersObject);
		}

		String URL = "https://www.service-host.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetDraftRequestServiceAttributeListAsJSON";

		// A new client per call; the finally block shuts its connection manager down whether the
		// call succeeds or fails.
		HttpClient client = new DefaultHttpClient();
		try {

			// The connection and read timeouts are both set to 10 seconds.
			HttpConnectionParams.setConnectionTimeout(client.getParams(),
					10 * 1000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			// The body is one flat JSON object with the five keys put below; DTOs go in as an
			// already-serialized string, so they are nested as text, not as JSON.
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// The cookie string is sent unchanged, which is why it is refreshed before this point.
			post.setHeader("cookie", usersObject.Cookie);

			json.put("requestID", requestID);
			json.put("roleType", roleType);
			json.put("isAsAgent", isAsAgent);
			json.put("jsonSerializedRequestAttributeDTOs",
					jsonSerializedRequestAttributeDTOs);
			json.put("pageNo", pageNo);

			// UTF-8 so non-ASCII role types or DTO text are encoded the same on every device.
			StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);

			// Checking response
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				// BasicResponseHandler throws HttpResponseException for a status of 300 or above,
				// which the catch turns into false; otherwise it returns the body text.
				String responseResult = handler.handleResponse(response);

				// getString below throws JSONException when the envelope key is absent, which also
				// yields false.
				JSONObject result = new JSONObject(responseResult);

				// The envelope value is itself a JSON string, so it needs a second parse.
				jsonResultForGetDraftRequestServiceAttributeList = result
						.getString("GetDraftRequestServiceAttributeListAsJSONResult");

				Gson gson = new Gson();
				Type listType = new TypeToken<GetDraftRequestServiceAttributeListAsJSONResult>() {
				}.getType();

				// Malformed inner JSON throws from Gson and yields false; the parsed object is
				// kept only in this local.
				GetDraftRequestServiceAttributeListAsJSONResult getDraftRequestServiceAttributeListAsJSONResult = gson
						.fromJson(jsonResultForGetDraftRequestServiceAttributeList,
								listType);

			}
			// Also reached when execute returns null, giving true without any parsing.
			returnRresult = true;

		} catch (Exception e) {

			returnRresult = false;
		} finally {
			// Runs after both the return value and any exception are set, releasing the
			// connection.
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}

	/**
	 * Parses responseResultForAttriputes, chooses the group array by forAnyPage (0 to 3), clears
	 * ComposeAttGroup, then stores each group and its attributes under service id
	 * referenceComposeAttGroup. A missing required key throws JSONException midway, after earlier
	 * inserts have already been written, and the Services update at the end is then skipped.
	 */
	public void examineJSONFileForAllAttriputes(
			String responseResultForAttriputes, int referenceComposeAttGroup,
			int forAnyPage) throws JSONException {

		JSONArray RootResultarray = new JSONArray();
		JSONObject RootResultItems;

		JSONObject allResponseResult = new JSONObject(responseResultForAttriputes);

		// Starts empty, so a forAnyPage outside 0 to 3 stores no groups, yet the delete and the
		// Services update still run.
		JSONArray comoseAttGeoups = new JSONArray();
		String convertToJSON;
		JSONObject responseResult;

		// Mode 0 chooses the envelope by substring search on the raw text, tested in order, so the
		// first key found wins even if a later one is also present.
		if (forAnyPage == 0) {
			if (responseResultForAttriputes
					.contains("GetServiceRequestAttributeListAsJSONResult")) {
				convertToJSON = allResponseResult
						.getString("GetServiceRequestAttributeListAsJSONResult");
				responseResult = new JSONObject(convertToJSON);
				comoseAttGeoups = responseResult
						.getJSONArray("ObservableCollection`1");

			} else if (responseResultForAttriputes
					.contains("GetDraftRequestServiceAttributeListAsJSONResult")) {
				convertToJSON = allResponseResult
						.getString("GetDraftRequestServiceAttributeListAsJSONResult");
				if ((convertToJSON.trim().length() == 0)) {

				}
				responseResult = new JSONObject(convertToJSON);
				comoseAttGeoups = responseResult
						.getJSONArray("ObservableCollection`1");

				if (comoseAttGeoups.length() == 0) {

				}
			} else if (responseResultForAttriputes
					.contains("JsonSerializedRequestAttributeDTOs")) {
				if (responseResultForAttriputes
						.contains("ProcessItemQRRequestResult")) {
					convertToJSON = allResponseResult
							.getString("ProcessItemQRRequestResult");
				} else {
					convertToJSON = allResponseResult
							.getString("JsonSerializedRequestAttributeDTOs");
				}
				responseResult = new JSONObject(convertToJSON);
				if (responseResultForAttriputes
						.contains("ObservableCollection`1")) {
					comoseAttGeoups = responseResult
							.getJSONArray("ObservableCollection`1");
				} else if (responseResultForAttriputes
						.contains("IEnumerable`1")) {
					comoseAttGeoups = responseResult
							.getJSONArray("IEnumerable`1");
				}

			}

		}

		// Modes 1 to 3 each read one fixed envelope key; these values never overlap with mode 0.
		if (forAnyPage == 1) {
			convertToJSON = allResponseResult
					.getString("GetServiceRequestAttributeListAsJSONResult");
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

		// Removes every group row, for all services, since no where clause is given; SQLite table
		// names ignore case, so this is the same table inserted into below. Attributes rows are
		// not deleted here.
		db.delete("ComposeAttgroup", null, null);

		// ////// to Retrieve list Of AttGROUP and ATTRIBUTES for each Service
		for (int i = 0; i < comoseAttGeoups.length(); i++) {

			JSONObject GroupDetails = comoseAttGeoups.getJSONObject(i);

			ContentValues dataToInsert = new ContentValues();

			// Ids are stored as strings built by concatenation, e.g. group 7 becomes "7".
			dataToInsert.put("AttGroupID", ""
					+ GroupDetails.getInt("AttributeGroupID"));
			dataToInsert.put("AttGroupName", ""
					+ GroupDetails.getString("AttributeGroupName"));

			// Kept for the GroupName column of this group's attribute rows.
			String groupName = "" + GroupDetails.getString("AttributeGroupName");

			dataToInsert.put("ServiceIdFk",
					referenceComposeAttGroup);

			db.insert("ComposeAttGroup",
					"AttGroupID", dataToInsert);

			int toGetGroupID = 0;

			// Reads the _id of the last row by _id, the one just inserted, and uses it as
			// ComposeGroupIdFk for this group's attributes. On an empty table the loop body never
			// runs and the id stays 0.
			Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM "
					+ "ComposeAttGroup ORDER BY _id", null);

			if (getLastRowIdForGroup != null) {
				// moveToLast returns false on an empty cursor, ending the loop; otherwise isLast
				// is true at once and the loop breaks on its first pass.
				while (getLastRowIdForGroup.moveToLast()) {

					if (!getLastRowIdForGroup.isLast()) {
						continue;
					}

					toGetGroupID = getLastRowIdForGroup
							.getInt(getLastRowIdForGroup
									.getColumnIndex("_id"));
					break;
				}
			}

			getLastRowIdForGroup.close();

			// ////// to Retrieve list Of ATTRIBUTES for each AttGROUP
			if (forAnyPage == 1) {
				RootResultarray = GroupDetails
						.getJSONArray("RequestAttributeDTOs");
			} else if (forAnyPage == 2) {
				RootResultarray = GroupDetails
						.getJSONArray("AssetAttributeDTOs");
			} else if (forAnyPage == 3) {
				RootResultarray = GroupDetails.getJSONArray("ItemAttributeDTOs");
			} else {
				RootResultarray = GroupDetails
						.getJSONArray("RequestAttributeDTOs");
			}

			for (int i2 = 0; i2 < RootResultarray.length(); i2++) {
				RootResultItems = RootResultarray.getJSONObject(i2);

				// Each flag becomes 1 only when the value reads "true" in any case; getString
				// renders a JSON boolean as "true" or "false", so true gives 1.
				int IsComputed = 0;
				int IsProviderEditable = 0;
				int IsProviderVisible = 0;
				int IsRequesterEditable = 0;
				int IsRequesterVisible = 0;
				int IsRequired = 0;

				// getInt throws JSONException when the key is absent or not numeric, aborting the
				// whole import.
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
				int sequenceNo = RootResultItems.getInt("SequenceNo");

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

				String FilterAttributeAlias = RootResultItems
						.getString("FilterAttributeAlias");

				String value = RootResultItems.getString("Value");
				String placeHolder = RootResultItems.getString("PlaceHolder");

				// getString renders a JSON null as the text "null", which is why the checks below
				// compare against "null" as well as blank.
				String originalName = ""
						+ RootResultItems.getString("AttachmentOriginalName");

				String AttributeTypeValueTypeName = RootResultItems
						.getString("AttributeTypeValueTypeName");

				String ReturnType = RootResultItems.getString("ReturnType");

				int IsHideLabelsINT = 0;
				// Optional keys are read only when has() finds them, since getString throws on an
				// absent key.
				if (RootResultItems.has("IsHideLabels")) {
					String IsHideLabels = RootResultItems
							.getString("IsHideLabels");

					if (IsHideLabels.equalsIgnoreCase("true")) {
						IsHideLabelsINT = 1;
					}
				}
				int IsHideValuesINT = 0;
				if (RootResultItems.has("IsHideValues")) {
					String IsHideValues = RootResultItems
							.getString("IsHideValues");

					if (IsHideValues.equalsIgnoreCase("true")) {
						IsHideValuesINT = 1;
					}
				}

				String Alias = RootResultItems.getString("Alias");

				String Option;

				// Option is the display text stored as AttributeValue. For attachments the order
				// is: original name, then Name plus the value's extension, then placeholder, then
				// Required, Optional or empty.
				if (AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {

					if (originalName.equalsIgnoreCase("null")
							|| originalName.equals("")) {
						if ((value.trim().length() == 0)
								|| (value.equalsIgnoreCase("null"))) {
							if ((placeHolder.trim().length() == 0)
									|| (placeHolder.equalsIgnoreCase("null"))) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									Option = LanguageAndThemeHelper
											.getValue("Required");
									IsRequired = 1;
								} else {
									IsRequired = 0;
									if (IsRequesterEditable == 1) {
										Option = LanguageAndThemeHelper
												.getValue("Optional");
									} else {
										Option = "";
									}
								}
							} else {
								Option = placeHolder;
							}
						} else {

							// Example: value "scan.pdf" with Name "Invoice" gives "Invoice.pdf"; a
							// value with no dot gives just "Invoice".
							int dot = value.lastIndexOf(".");
							String fileFormate = dot >= 0 ? value.substring(dot) : "";
							Option = RootResultItems.getString("Name")
									+ fileFormate;
						}
					} else {
						Option = originalName;
					}

				} else {
					// Non-attachment types first get Option from placeholder or the required and
					// optional labels; the type-specific blocks below may then overwrite it.
					if ((placeHolder.trim().length() == 0)
							|| (placeHolder.equalsIgnoreCase("null"))) {
						if (RootResultItems.getString("IsRequired")
								.equalsIgnoreCase("true")) {
							Option = LanguageAndThemeHelper.getValue("Required");
							IsRequired = 1;
						} else {
							IsRequired = 0;
							if (IsRequesterEditable == 1) {
								Option = LanguageAndThemeHelper
										.getValue("Optional");
							} else {
								Option = "";
							}
						}
					} else {
						Option = placeHolder;
					}

					// Record, or List with format category 2: a non-blank value is Base64 text,
					// decoded and handed to getInsideName for display.
					if (AttributeTypeValueTypeName.equalsIgnoreCase("Record")
							|| (AttributeTypeValueTypeName
									.equalsIgnoreCase("List") && FormatCategoryID == 2)) {
						// Record //List
						if ((value.trim().length() == 0)
								|| (value.equalsIgnoreCase("null"))) {
							if ((placeHolder.trim().length() == 0)
									|| (placeHolder.equalsIgnoreCase("null"))) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									IsRequired = 1;
									Option = LanguageAndThemeHelper
											.getValue("Required");
								} else {
									IsRequired = 0;
									if (IsRequesterEditable == 1) {
										Option = LanguageAndThemeHelper
												.getValue("Optional");
									} else {
										Option = "";
									}
								}
							} else {
								Option = placeHolder;
							}
						} else {
							// An invalid Base64 value throws IllegalArgumentException, which is
							// not caught in this method.
							byte[] result = Base64.decode(value.getBytes(),
									Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							valueOfDecodedBytes = GetAttributeTypeRecordAttributeList
									.getInsideName(valueOfDecodedBytes, false,
											false);

							Option = valueOfDecodedBytes;
						}

					} else if (AttributeTypeValueTypeName
							.equalsIgnoreCase("RecordSet")
							|| (AttributeTypeValueTypeName
									.equalsIgnoreCase("List") && FormatCategoryID == 1)) {

						// RecordSet //List
						if ((value.trim().length() == 0)
								|| (value.equalsIgnoreCase("null"))) {
							if ((placeHolder.trim().length() == 0)
									|| (placeHolder.equalsIgnoreCase("null"))) {
								if (RootResultItems.getString("IsRequired")
										.equalsIgnoreCase("true")) {
									IsRequired = 1;
									Option = LanguageAndThemeHelper
											.getValue("Required");
								} else {
									IsRequired = 0;
									if (IsRequesterEditable == 1) {
										Option = LanguageAndThemeHelper
												.getValue("Optional");
									} else {
										Option = "";
									}
								}
							} else {
								Option = placeHolder;
							}
						} else {
							byte[] result = Base64.decode(value.getBytes(),
									Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);

							String recordSetCollectionName = "";

							JSONObject decodedBytes = new JSONObject(
									valueOfDecodedBytes);
							JSONArray decodedBytes2 = new JSONArray();

							decodedBytes2 = decodedBytes
									.getJSONArray("ObservableCollection`1");

							for (int j = 0; j < decodedBytes2.length(); j++) {
								JSONArray decodedBytes3 = new JSONArray();

								decodedBytes3 = decodedBytes2.getJSONArray(j);

								String insideName = GetAttributeTypeRecordAttributeList
										.getInsideName(decodedBytes3.toString(),
												false, false);

								// Only the first record's name is shown, with ",..." appended once
								// when there are two or more; e.g. three records named A, B, C
								// give "A,...".
								if (j == 0) {
									recordSetCollectionName = insideName;
								} else if (j == 1) {
									recordSetCollectionName = recordSetCollectionName
											+ "," + "...";
								}

							}
							Option = recordSetCollectionName;

						}

					}

					else if (RootResultItems.getString("FormatCategoryID")
							.equalsIgnoreCase("8")) {
						if ((RootResultItems.getString("Value").trim().length() == 0)) {
							Option = "";
						} else {
							Option = "";
						}

					} else {
						if ((value.trim().length() == 0)
								|| (value.equalsIgnoreCase("null"))) {

						} else {
							Option = value;
						}

					}
				}

				String prefix = RootResultItems.getString("Prefix");

				ContentValues dataToinsert = new ContentValues();

				dataToinsert.put("IsHideLabels", IsHideLabelsINT);
				dataToinsert.put("IsHideValues", IsHideValuesINT);
				dataToinsert.put("Alias", Alias);
				// Optional keys are put only when present, so absent ones leave the column to its
				// table default.
				if (RootResultItems.has("AttributeGroupID")) {
					dataToinsert.put("AttGroupID", ""
							+ RootResultItems.getString("AttributeGroupID"));
				}
				dataToinsert.put("AttTypeID", ""
						+ RootResultItems.getString("AttributeTypeID"));
				dataToinsert.put("AttTypeValueTypeName", ""
						+ RootResultItems
								.getString("AttributeTypeValueTypeName"));
				dataToinsert.put("ReturnType", ReturnType);
				dataToinsert.put("FormatCategoryID",
						FormatCategoryID);
				dataToinsert.put("Formula", ""
						+ RootResultItems.getString("Formula"));

				if (RootResultItems.has("Hint")) {
					dataToinsert.put("Hint", ""
							+ RootResultItems.getString("Hint"));
				}
				// The ID column is filled only for the request pages (modes 0 and 1).
				if ((forAnyPage == 0)
						|| (forAnyPage == 1)) {
					dataToinsert.put("ID", ""
							+ RootResultItems.getString("ID"));
				}
				dataToinsert.put("IsComputed", "" + IsComputed);
				dataToinsert.put("IsProviderEditable", ""
						+ IsProviderEditable);
				dataToinsert.put("IsProviderVisible", ""
						+ IsProviderVisible);
				dataToinsert.put("IsRequesterEditable", ""
						+ IsRequesterEditable);
				dataToinsert.put("IsRequesterVisible", ""
						+ IsRequesterVisible);
				dataToinsert.put("IsRequired", "" + IsRequired);
				dataToinsert.put("Name", ""
						+ RootResultItems.getString("Name"));
				dataToinsert.put("PlaceHolder", "" + placeHolder);

				if (RootResultItems.has("Regex")) {
					dataToinsert.put("Regex", ""
							+ RootResultItems.getString("Regex"));
				}
				if (RootResultItems.has("RequestStepID")) {
					dataToinsert.put("RequestStepID", ""
							+ RootResultItems.getString("RequestStepID"));
				}
				// Grid attributes get 100000 added and read-only visible ones 110000, e.g.
				// sequence 5 read-only becomes 110005. Both stay numerically above any unshifted
				// sequence below 100000.
				if (RootResultItems.getString("AttributeTypeValueTypeName")
						.equalsIgnoreCase("Grid")) {
					dataToinsert.put("SequenceNo",
							100000 + sequenceNo);
				} else if ((IsRequesterEditable == 0) && (IsRequesterVisible==1))  {
					dataToinsert.put("SequenceNo",
							110000+ sequenceNo);
				} else {
					dataToinsert.put("SequenceNo",
							sequenceNo);
				}

				if (RootResultItems.has("SourceAttributeID")) {
					dataToinsert.put("sourceAttID", ""
							+ RootResultItems.getString("SourceAttributeID"));
				}
				dataToinsert
						.put("ExtendedValue", ""
								+ RootResultItems.getString("ExtendedValue"));
				dataToinsert.put("Value", "" + value);
				// Ties each attribute to the group row whose _id was read back after that group's
				// insert.
				dataToinsert.put("ComposeGroupIdFk", "" + toGetGroupID);
				
				dataToinsert.put("AttributeValue", "" + Option);


				// These tests search the whole serialized object, so a matching key or a value
				// that merely contains the word triggers them; the columns then get fixed values,
				// not the JSON ones.
				if (RootResultItems.toString().contains("IsAsGrid")) {
					dataToinsert.put("IsAsGrid", 0);
				}

				if (RootResultItems.toString().contains("GridSequenceID")) {
					dataToinsert.put("GridSequenceID", 0);
				}
				if (RootResultItems.toString().contains(
						"ServiceIDFK")) {
					dataToinsert.put("ServiceIDFK", ""
							+ referenceComposeAttGroup);
				}

				if (RootResultItems.toString().contains("GroupName")) {
					dataToinsert.put("GroupName", ""
							+ groupName);
				}

				dataToinsert.put("Prefix", "" + prefix);
				if (RootResultItems.toString().contains(
						"AttGroupName")) {
					dataToinsert.put("AttGroupName", "");
				}

				if (RootResultItems.toString()
						.contains("Definition")) {
					dataToinsert.put("Definition", "");
				}
				if (RootResultItems.has("PageNumber")) {
					dataToinsert.put("PageNumber", ""
							+ RootResultItems.getString("PageNumber"));
				}
				if (RootResultItems.has("IsRecordName")) {
					dataToinsert.put("IsRecordName", ""
							+ RootResultItems.getString("IsRecordName"));
				}

				dataToinsert.put("IsFiltered", IsFiltered);
				dataToinsert.put("FilterAttributeAlias",
						FilterAttributeAlias);

				// SQLiteDatabase.insert returns -1 on failure instead of throwing, so a rejected
				// row is skipped silently.
				db.insert("Attributes", "Name",
						dataToinsert);

			}
		}

		// Runs only after every group and attribute has been processed, marking the Services row
		// whose _id is referenceComposeAttGroup.
		ContentValues dataToInsert = new ContentValues();
		dataToInsert.put("IsAttributesLoaded", 1); // Attributes has
													// been
													// Downloaded
		db.update("Services", dataToInsert, "_id"
				+ "=?", new String[] { Long.toString(referenceComposeAttGroup) });

	}
}
