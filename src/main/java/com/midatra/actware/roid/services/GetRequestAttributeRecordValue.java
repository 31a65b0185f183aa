/*
 * Fetches one request attribute's record value from a server endpoint, decodes the Base64 payload
 * and flattens its attribute groups into local SQLite tables. The network method passes the
 * decoded JSON to examineJSONFileForAttriputes. That method, in one transaction, replaces the
 * owner's ComposeAttGroup rows and inserts an Attributes row with display text for each attribute.
 * It then writes the payload, re-encoded, back to an owner row that ServiceID selects.
 * getInsideName is a static, recursive helper that reduces a record or record-set JSON to a short
 * name, and setDefaultChecked with getDefaultValues turns a stored value into a "~"-separated
 * list.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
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
 * Holds the Activity used for preferences and cookie refresh, and the database handle that the
 * parsing and lookup methods write to and read from.
 */
public class GetRequestAttributeRecordValue {

	private Activity activity = null;
	/**
	 * The caller opens this handle and owns its lifetime; examineJSONFileForAttriputes begins and
	 * ends its own transaction on it.
	 */
	private SQLiteDatabase db = null;

	public GetRequestAttributeRecordValue(Activity activity,SQLiteDatabase db){
		this.activity = activity;
		this.db = db;
	}

	/**
	 * Posts a JSON body with the request and attribute ids, expects an object whose
	 * GetRequestAttributeRecordValueResult holds Base64 text, and stores the decoded payload with
	 * fixed flags: not a set, record-set reference 0, not from provider. Every exception inside
	 * the try is printed and not rethrown. The return value is the raw response text if the body
	 * was read, even when later parsing failed, and "" otherwise.
	 */
	public String _getRequestAttributeRecordValue(int requestAttID, int interCompanyServiceID,boolean isAsSet,int attributesIDPK,int ServiceID, boolean insertAsSetReference,boolean isFromProvider,int requestID) throws JSONException, ClientProtocolException, IOException{


		String responseResult = "";
		HttpClient client = new DefaultHttpClient();

		try{
			// If the key was never stored this is null, so building the HttpPost fails inside the
			// try and the method returns "".
			String GetRequestAttributeRecordValue = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetRequestAttributeRecordValue", null);

			String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
			// The "AccessFailed" marker triggers a cookie fetch. The cookie is then re-read from
			// the shared user object, so whatever getCookie leaves there is sent. An IOException
			// from it is printed, and the old value is used.
			if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
				// will get and save cookie
				GetCookie getCookie = new GetCookie(activity);
				try {
					getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
					CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			String URL = GetRequestAttributeRecordValue;

			// Connection setup is bounded at 5000 ms, each read at 10000 ms.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpResponse response;
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie",CookieAsPre);


			// The request body is {"requestID": requestID, "requestAttributeID": requestAttID};
			// the other parameters are not sent.
			json.put("requestID", requestID);
			json.put("requestAttributeID", requestAttID);

			StringEntity se = new StringEntity( json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type","application/json"));
			post.setEntity(se);

			response = client.execute(post);

			/*Checking response */
			if(response!=null){
				BasicResponseHandler h = new BasicResponseHandler();
				// BasicResponseHandler throws HttpResponseException for status codes of 300 and
				// above, so an error status skips parsing and storing and leaves responseResult as
				// "".
				responseResult = h.handleResponse(response);

				JSONObject jsonObject = new JSONObject(responseResult);

				// The result field is Base64 without line wraps, and its bytes are turned back
				// into text with the platform default charset.
				byte[] result = Base64.decode(jsonObject.getString("GetRequestAttributeRecordValueResult").getBytes(), Base64.NO_WRAP);
				String valueOfDecodedBytes = new String(result);

				// attributesIDPK and ServiceID tie the inserted rows to their owner and pick the
				// table for the write-back at the end of that method.
				examineJSONFileForAttriputes(valueOfDecodedBytes,attributesIDPK,ServiceID,false,0,false);
			}

		}catch(Exception e){
			e.printStackTrace();

		}finally{
			// Runs on success and on failure, releasing the client's connections for each call.
			client.getConnectionManager().shutdown();
		}

		return responseResult;
	}

	// parses the attribute groups and stores them in the database
	public void examineJSONFileForAttriputes(String responseResultForAttriputes,int attributesIDPK,int ServiceID, boolean isAsSet,int insertAsSetReferenceINT,boolean isFromProvider) throws JSONException{

		// isFiltered is set for each attribute from its own IsFiltered value.
		int isFiltered = 0 ;
		// Besides the per-attribute locals, valueText is reused: it first holds the array text and
		// is then overwritten for each attribute as its display text.
		JSONArray comoseAttGeoups = null;

		String actualValue="";

		String valueText = "";
		String ReturnType = "";
		String Name="";
		String value="";
		String placeHolder="";
		String originalName="";
		String AttributeTypeValueTypeName="";

		// The delete, the inserts and the final write-back commit together only if the end of the
		// try is reached. A JSONException from any attribute rolls all of them back, so the
		// previous group rows remain.
		db.beginTransaction();
		try{
		int IsAsGridINT = 0;

		// Two input shapes are accepted: an object with an "IEnumerable`1" array, possibly wrapped
		// under GetAttributeTypeRecordAttributeListResult, or a bare array of groups. The test
		// looks for the substring anywhere in the raw text.
		if(responseResultForAttriputes.contains("IEnumerable`1")){

			JSONObject allResponseResult = new JSONObject(responseResultForAttriputes);

			if(responseResultForAttriputes.contains("GetAttributeTypeRecordAttributeListResult")){

				// The wrapped result is read as text and parsed again, so it may arrive either as
				// a nested object or as a JSON string holding one.
				String convertToJSON = allResponseResult.getString("GetAttributeTypeRecordAttributeListResult");

				JSONObject responseResult = new JSONObject(convertToJSON);
				// actualValue becomes the unwrapped object, so the payload written back at the end
				// drops the outer result wrapper.
				actualValue = responseResult.toString();

				JSONArray RootResultarray = new JSONArray();
				RootResultarray = responseResult.getJSONArray("IEnumerable`1");
				valueText = RootResultarray.toString();
				comoseAttGeoups =new JSONArray(valueText.toString());
			}
			else{

				JSONObject responseResult = new JSONObject(allResponseResult.toString());
				actualValue = responseResult.toString();

				JSONArray RootResultarray = new JSONArray();
				RootResultarray = responseResult.getJSONArray("IEnumerable`1");

				valueText = RootResultarray.toString();

				comoseAttGeoups =new JSONArray(valueText.toString());
			}
		}
		else{
			comoseAttGeoups = new JSONArray(responseResultForAttriputes.toString());
			// A bare array is kept as it came, so the owner's value is written back whole.
			actualValue = responseResultForAttriputes;
		}

		// Clears the groups for this owner and record-set flag, so repeated calls for the same
		// owner do not duplicate ComposeAttGroup rows. Only ComposeAttGroup is cleared by this
		// statement.
		db.execSQL("DELETE FROM ComposeAttGroup WHERE SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+insertAsSetReferenceINT+"' ");

		for(int i=0;i<comoseAttGeoups.length();i++){

			JSONObject GroupDetails =comoseAttGeoups.getJSONObject(i);
			// insert in ComposeAttGroup
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("AttGroupID",GroupDetails.getInt("AttributeGroupID"));
			dataToInsert.put("AttGroupName",GroupDetails.getString("AttributeGroupName"));
			dataToInsert.put("AlternateGroupName","");
			String groupName = GroupDetails.getString("AttributeGroupName");

			dataToInsert.put("ServiceIdFk",ServiceID);
			dataToInsert.put("SelfAttributesID",attributesIDPK);
			dataToInsert.put("IsRecordSet",insertAsSetReferenceINT);
			// insert returns the new row id, which links each attribute through ComposeGroupIdFk
			// and targets the AlternateGroup rename below.
			long toGetGroupID=db.insert("ComposeAttGroup", "AttGroupID", dataToInsert);

			JSONArray RootResultarray = null;

			RootResultarray =GroupDetails.getJSONArray("RequestAttributeDTOs");

			for(int i2=0;i2<RootResultarray.length();i2++){

				JSONObject RootResultItems =RootResultarray.getJSONObject(i2);

				int IsComputed = 0;

				int IsProviderEditable = 0;
				int IsProviderVisible = 0;
				int IsRequesterEditable = 0;
				int IsRequesterVisible = 0;
				int IsRequired = 0;

				String prefix = "";

				// Each getString, getInt and getBoolean on the attribute throws JSONException when
				// its key is missing, which aborts the method and rolls back the transaction.
				// Android's org.json returns the text "null" for a JSON null, which is why the
				// checks below compare against "null".
				ReturnType = RootResultItems.getString("ReturnType");
				int FormatCategoryID = RootResultItems.getInt("FormatCategoryID");
				prefix = RootResultItems.getString("Prefix");

				String RootResultItemsAlternateGroup = "";
				String AlternatePlaceHolder = "";
				String AlternateValue = "";
				String AlternateName = "";


				AlternateName = ""+RootResultItems.getString("AlternateName");

				// Each attribute with a non-empty AlternateGroup overwrites its group's name with it,
				// so the last such attribute decides the stored AttGroupName. groupName, taken before
				// this loop, keeps the original for Attributes.GroupName.
				if(!isFromProvider){
					RootResultItemsAlternateGroup = ""+RootResultItems.getString("AlternateGroup");
					ContentValues AlternateGroupdataToinsert = new ContentValues();
					AlternateGroupdataToinsert.put("AttGroupName",RootResultItemsAlternateGroup);
					if(RootResultItemsAlternateGroup.trim().length()!=0 && !RootResultItemsAlternateGroup.equalsIgnoreCase("null")){
						db.update("ComposeAttGroup", AlternateGroupdataToinsert, "_id=?",new String[] { Long.toString(toGetGroupID)});	
					}
				}

				AlternatePlaceHolder =""+RootResultItems.getString("AlternatePlaceHolder");
				AlternateValue =""+RootResultItems.getString("AlternateValue");

				Name = RootResultItems.getString("Name");
				value = RootResultItems.getString("Value");
				placeHolder = RootResultItems.getString("PlaceHolder");

				originalName = ""+ RootResultItems.getString("AttachmentOriginalName");


				AttributeTypeValueTypeName = RootResultItems.getString("AttributeTypeValueTypeName");
				// Presence of IsComputed is tested on the whole group's array text. Only "true",
				// in any case, gives 1, while the provider and requester flags below also accept
				// "1".
				if(RootResultarray.toString().contains("IsComputed")){
					if(RootResultItems.getString("IsComputed").equalsIgnoreCase("true")){
						IsComputed = 1;
					}
				}
				// getBoolean accepts a boolean or the strings "true"/"false" and throws for
				// anything else, so this key must hold one of those.
				if(Boolean.valueOf(RootResultItems.getBoolean("IsFiltered"))){
					isFiltered = 1;
				}
				else{
					isFiltered = 0;
				}

				String FilterAttributeAlias =""+RootResultItems.getString("FilterAttributeAlias");

				// Each visibility and edit flag becomes 1 for "true" (any case) or "1", and stays
				// 0 for anything else, including "null".
				if(RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true") ||RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("1") ){
					IsProviderEditable = 1;
				}

				if(RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true") ||RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("1")){
					IsProviderVisible = 1;
				}
				if(RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true") ||RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("1") ){
					IsRequesterEditable = 1;
				}
				int sequenceNo = RootResultItems.getInt("SequenceNo");
				if(RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true") ||RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("1")){
					IsRequesterVisible = 1;
				}


				// Attachments show the original file name when present. Otherwise they show a
				// placeholder or a Required/Optional label when there is no value, or Name plus
				// the extension of value.
				if(AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")){

					if(!originalName.equalsIgnoreCase("null")&&!originalName.equals("")){
						valueText = originalName;
					}
					else{
						// IsRequired is only assigned on paths where both value and placeholder
						// are empty. On every other path the stored IsRequired stays 0, whatever
						// the JSON field says.
						if(value.trim().length()==0 ||value.equalsIgnoreCase("null") ){
							if(placeHolder.trim().length()==0||placeHolder.equalsIgnoreCase("null")){
								if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true") ){
									IsRequired = 1;
									valueText = LanguageAndThemeHelper.getValue("Required");
								}
								else{
									IsRequired = 0;
									valueText = LanguageAndThemeHelper.getValue("Optional");
								}
							}
							else{
								// The provider side shows the placeholder as it is; the requester
								// side prefers a non-empty, non-"null" AlternatePlaceHolder.
								if(isFromProvider){
									valueText =placeHolder;
								}
								else{
									if(AlternatePlaceHolder.trim().length()==0||AlternatePlaceHolder.equalsIgnoreCase("null")){
										valueText =placeHolder;
									}
									else{
										valueText =AlternatePlaceHolder;
									}
								}

							}
						}
						else{
							// Without a '.' in value, no extension is appended. For example,
							// Name "Invoice" and value "scan.pdf" give "Invoice.pdf".
							int dot = value.lastIndexOf(".");
							String fileFormate = dot >= 0 ? value.substring(dot) : "";
							valueText = RootResultItems.getString("Name")+fileFormate;
						}
					}
				}
				else{
					// Record values, and List values with FormatCategoryID 2, are Base64 JSON of a
					// nested record. The nested record is decoded and reduced to its record name.
					if(AttributeTypeValueTypeName.equalsIgnoreCase("Record")||( AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID==2)){
						if(value.trim().length()==0 ||value.equalsIgnoreCase("null")){
							if(placeHolder.trim().length()==0||placeHolder.equalsIgnoreCase("null")){
								if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true") ){
									IsRequired = 1;
									valueText = LanguageAndThemeHelper.getValue("Required");
								}
								else{
									IsRequired = 0;
									valueText = LanguageAndThemeHelper.getValue("Optional");
								}
							}
							else{
								if(isFromProvider){
									valueText =placeHolder;
								}
								else{
									if(AlternatePlaceHolder.trim().length()==0 ||AlternatePlaceHolder.equalsIgnoreCase("null")){
										valueText =placeHolder;
									}
									else{
										valueText =AlternatePlaceHolder;
									}
								}
							}
						}
						else{
							byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							// Requester-side naming is used here: Name loses to AlternateName and
							// value loses to AlternateValue, with a fallback to the first
							// attribute when no attribute is flagged IsRecordName.
							valueText = getInsideName(valueOfDecodedBytes,false,false);
						}
					}
					else{

						// RecordSet, and List with FormatCategoryID 1, store their record names,
						// or without a value fall through to the placeholder handling below.
						if(AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet") || ( AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID==1)){


							if(value.trim().length()==0 ||value.equalsIgnoreCase("null")){
								if(placeHolder.trim().length()==0||placeHolder.equalsIgnoreCase("null")){

									// This block fixes IsRequired; the label actually shown is
									// chosen again in the placeholder handling below.
									String requiredLabel = "";

									if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true") ){
										IsRequired = 1;
										requiredLabel = LanguageAndThemeHelper.getValue("Required");
									}
									else{
										IsRequired = 0;
										requiredLabel = LanguageAndThemeHelper.getValue("Optional");
									}

								}
								else{
									if(isFromProvider){

									}
									else{
										if(AlternatePlaceHolder.trim().length()==0||AlternatePlaceHolder.equalsIgnoreCase("null")){

										}
										else{

										}
									}
								}
							}
							else{
								// The decoded value is an object whose "ObservableCollection`1"
								// array holds one array of groups per record.
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

								JSONArray allRecords = new JSONArray();
								allRecords = decodedBytes.getJSONArray("ObservableCollection`1");

								String recordSetCollectionName = "";
								for (int j = 0; j < allRecords.length(); j++) {

									JSONArray recordArray = allRecords.getJSONArray(j);
									String insideName = getInsideName(recordArray.toString(), false, false);

									// Only the first record's name is kept, with ",..." added once
									// a second record exists. For example, records named A, B and
									// C give "A,...", and a single record A gives "A".
									if(j==0){
										recordSetCollectionName = insideName;	
									}
									else if(j==1){
										recordSetCollectionName = recordSetCollectionName + ",...";
									}
									else{

									}
								}
								valueText = recordSetCollectionName;
							}
						}

						// Category 8 blanks the display text for every type reaching this branch,
						// including a RecordSet summary computed above.
						if(FormatCategoryID==8){
							if(value.trim().length()==0 ||value.equalsIgnoreCase("null")){
								valueText = "";
							}
							else{
								valueText = "";
							}
						}
						else{

							// Placeholder, or a Required/Optional label when there is none, is
							// only the starting text. A non-empty value below replaces it, and off
							// the provider side a non-empty AlternateValue wins over value.
							// RecordSet, and List with category 1, keep the record names set above.
							String recordSetSummary = valueText;
							if(placeHolder.trim().length()==0||placeHolder.equalsIgnoreCase("null")){
								if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true") ){
									IsRequired = 1;
									valueText = LanguageAndThemeHelper.getValue("Required");
								}
								else{
									IsRequired = 0;
									valueText = LanguageAndThemeHelper.getValue("Optional");
								}
							}
							else{
								if(isFromProvider){
									valueText =placeHolder;

								}
								else{
									if(AlternatePlaceHolder.trim().length()==0||AlternatePlaceHolder.equalsIgnoreCase("null")){
										valueText =placeHolder;
									}
									else{
										valueText =AlternatePlaceHolder;
									}
								}
							}
							if(value.trim().length()==0 ||value.equalsIgnoreCase("null")){

							}
							else{
								if(isFromProvider){
									// For example, off the provider side, value "10" with
									// AlternateValue "ten" shows "ten", and with AlternateValue
									// "null" it shows "10".
									valueText = value;
								}
								else{
									if(AlternateValue.trim().length()==0||AlternateValue.equalsIgnoreCase("null")){
										valueText = value;
									}
									else{
										valueText = AlternateValue;
									}

								}
								if(AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet") || ( AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID==1)){
									valueText = recordSetSummary;
								}
							}
						}

					}
				}

				ContentValues dataToinsert =new ContentValues();

				int IsHideLabelsINT=0;

				// Unlike IsComputed, presence of IsHideLabels is tested on this attribute's own
				// text, and only "true" gives 1.
				if(RootResultItems.toString().contains("IsHideLabels")){
					if(RootResultItems.getString("IsHideLabels").equalsIgnoreCase("true")){
						IsHideLabelsINT = 1;
					}
				}

				dataToinsert.put("IsFiltered",isFiltered);
				dataToinsert.put("FilterAttributeAlias",FilterAttributeAlias);
				dataToinsert.put("IsHideLabels",IsHideLabelsINT);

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

				// Offsets push grids and requester read-only attributes after ordinary ones when
				// sorted. For example, sequence 3 becomes 100003 for a Grid and 110003 for a
				// requester-visible, non-editable attribute, so those follow grids while sequence
				// numbers stay below 10000.
				if(RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid")){
					dataToinsert.put("SequenceNo",100000+sequenceNo);
				}
				else{
					if(IsRequesterEditable==0 &&IsRequesterVisible ==1){
						dataToinsert.put("SequenceNo",110000+sequenceNo);
					}
					else{
						dataToinsert.put("SequenceNo",sequenceNo);
					}
				}



				dataToinsert.put("sourceAttID",RootResultItems.getString("SourceAttributeID"));
				// ExtendedValue keeps the raw value, which is Base64 for records, while
				// AttributeValue below holds the computed display text.
				dataToinsert.put("ExtendedValue",value);
				dataToinsert.put("ComposeGroupIdFk",toGetGroupID);
				// IsAsGridINT is 0 throughout this method, as is GridSequenceID below.
				dataToinsert.put("IsAsGrid",IsAsGridINT);
				dataToinsert.put("SelfAttributesID",attributesIDPK);
				dataToinsert.put("IsRecordSet",insertAsSetReferenceINT);
				dataToinsert.put("GridSequenceID",0);
				dataToinsert.put("ServiceIDFK",ServiceID);
				// groupName is the server's group name, even when the group row was renamed from
				// an AlternateGroup.
				dataToinsert.put("GroupName",groupName);
				dataToinsert.put("Prefix",prefix);
				dataToinsert.put("IsRecordName",""+RootResultItems.getString("IsRecordName"));
				dataToinsert.put("AttributeValue",valueText);


				// The provider side stores the primary fields as they are. Off the provider side,
				// Name, PlaceHolder and Value take the alternate when it is non-empty and not
				// "null", and the Alternate columns receive the originals. For example, Name
				// "Cost" with AlternateName "Prix" stores Name "Prix" and AlternateName "Cost".
				if(isFromProvider){
					dataToinsert.put("Name",Name);
					dataToinsert.put("PlaceHolder",placeHolder);
					dataToinsert.put("Value",value);


					dataToinsert.put("AlternateName",""+AlternateName);
					dataToinsert.put("AlternatePlaceHolder",""+AlternatePlaceHolder);
					dataToinsert.put("AlternateValue",""+AlternateValue);

				}
				else{
					if(AlternateName.trim().length()==0 ||AlternateName.equalsIgnoreCase("null")){
						dataToinsert.put("Name",Name);
					}
					else{
						dataToinsert.put("Name",AlternateName);
					}

					if(AlternatePlaceHolder.trim().length()==0||AlternatePlaceHolder.equalsIgnoreCase("null")){
						dataToinsert.put("PlaceHolder",placeHolder);
					}
					else{
						dataToinsert.put("PlaceHolder",AlternatePlaceHolder);
					}

					if(AlternateValue.trim().length()==0||AlternateValue.equalsIgnoreCase("null")){
						dataToinsert.put("Value",value);
					}
					else{
						dataToinsert.put("Value",AlternateValue);
					}

					dataToinsert.put("AlternateName",""+Name);
					dataToinsert.put("AlternatePlaceHolder",""+placeHolder);
					dataToinsert.put("AlternateValue", ""+value);	
				}								

				db.insert("Attributes", "Name", dataToinsert);

			}

		}

		// actualValue is the unwrapped object when the input had an "IEnumerable`1" wrapper, and
		// the array text for a bare array.
		byte[] data = actualValue.getBytes();
		String encodedData = Base64.encodeToString(data, Base64.NO_WRAP);

		// Unless the payload belongs to a set, the re-encoded payload is written back to the owner
		// row by _id. ServiceID -100 or -120 writes RequestAttribute.Value, -90 writes
		// AttributesOfDeatails.AttributeValue, -110 writes UserProfile.Value, and any other value
		// writes Attributes.Value.
		if(!isAsSet){
			if(ServiceID == -100 || ServiceID == -120){
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value",encodedData);
				db.update("RequestAttribute", dataToInsert, "_id=?",new String[] { Long.toString(attributesIDPK)});

			}
			else if(ServiceID == -90){
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeValue",encodedData);
				db.update("AttributesOfDeatails", dataToInsert, "_id=?",new String[] { Long.toString(attributesIDPK)});

			}
			else if(ServiceID == -110){
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value",encodedData);
				db.update("UserProfile", dataToInsert, "_id=?",new String[] { Long.toString(attributesIDPK)});

			}
			else{
				// update the row in Attributes table

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value",encodedData);
				db.update("Attributes", dataToInsert, "_id=?",new String[] { Long.toString(attributesIDPK)});
			}
		}

		// This must run before endTransaction in the finally block, or the whole batch is rolled
		// back.
		db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}
	}

	// get names of  attribute by from retained value
	public String getDefaultValues(String returnType, String value) throws JSONException{

		// A Record yields its record-name value followed by "~". A RecordSet yields each record's
		// value followed by "~", so records valued A and B give "A~B~". A blank value or any other
		// return type yields "".
		String Option="";

		if(value.trim().length()==0){

		}
		else{
			if(returnType.equalsIgnoreCase("Record")){
				byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
				String valueOfDecodedBytes = new String(result);
				// The value-only mode of getInsideName returns the raw record-name value, not the
				// display form with ",..." or parentheses.
				Option = getInsideName(valueOfDecodedBytes, false,true)+"~";
			}
			else if(returnType.equalsIgnoreCase("RecordSet")){

				byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
				String valueOfDecodedBytes = new String(result);
				JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
				JSONArray allRecords = new JSONArray();
				allRecords = decodedBytes.getJSONArray("ObservableCollection`1");

				for (int j = 0; j < allRecords.length(); j++) {

					String insideValue = "";
					JSONArray recordArray = allRecords.getJSONArray(j);
					insideValue = 	getInsideName(recordArray.toString(), false,true);
					Option = Option+insideValue+"~";

				}

			}
			else{
			}
		}

		return Option;
	}

	// reads the stored value of the attribute row and returns its default values
	public String setDefaultChecked(int attributesIDPK,int ServiceID) throws JSONException{

		// The table is chosen by ServiceID: -110 reads ProfileGroups, -120 reads RequestAttribute,
		// and anything else reads Attributes, so -100 and -90 read Attributes here. The first
		// matching row's Value and ReturnType feed getDefaultValues, and "" is returned when no
		// row matches.
		String valueText="";

		String value = "";
		String returnType = "";

		if(ServiceID==-110){
			Cursor cur = db.rawQuery("SELECT * FROM ProfileGroups WHERE _id='"+attributesIDPK+"'  ",null);

			if(cur != null){
				if (cur.moveToNext()) {
					value = cur.getString(cur.getColumnIndex("Value"));
					returnType = cur.getString(cur.getColumnIndex("ReturnType"));
					// The cursor is closed before the early return, since the close after this
					// block is reached only when no row was found.
					cur.close();

					return  getDefaultValues(returnType,value);
				}
				cur.close();
			}
		}
		else if(ServiceID==-120){
			Cursor cur = db.rawQuery("SELECT * FROM RequestAttribute WHERE _id='"+attributesIDPK+"'  ",null);
			if(cur != null){
				if (cur.moveToNext()) {
					value = cur.getString(cur.getColumnIndex("Value"));
					returnType = cur.getString(cur.getColumnIndex("ReturnType"));
					cur.close();

					return getDefaultValues(returnType,value);
				}
				cur.close();
			}
		}
		else{
			Cursor cur = db.rawQuery("SELECT * FROM Attributes WHERE _id='"+attributesIDPK+"'  ",null);
			if(cur != null){
				if (cur.moveToNext()) {
					value = cur.getString(cur.getColumnIndex("Value"));
					returnType = cur.getString(cur.getColumnIndex("ReturnType"));
					cur.close();
					return getDefaultValues(returnType,value);
				}
				cur.close();
			}
		}

		return valueText;
	}

	//get names of inside attributes if it is record value or recordSet value
	public static String getInsideName(String JSON, boolean isComesFromProvider, boolean isReturnValueOnlyToCompareWithDedaultValue) {
		// Two modes. With the third argument true, every attribute flagged IsRecordName sets
		// Option, so the last flagged attribute wins and nested records are joined with "~".
		// Otherwise a display name is built with provider or requester preference. Any exception
		// is printed, and whatever Option held at that point, possibly "", is returned.
		JSONArray comoseAttGeoups =null;
		JSONArray RootResultarray = null;

		JSONObject IEnumerable=null;

		int isFiltered = 0 ;

		String Option ="";
		boolean hasNoRecordSetName = true;

		String Name = "";
		String value = "";
		String originalName = "";
		String AttributeTypeValueTypeName = "";

		String firstName = "";
		String firstValue = "";

		String firstAttType = "";
		String firstAttValue = "";

		String AlternateName = "";
		String AlternateValue = "";

		try {
		comoseAttGeoups = new JSONArray();
		// The same two input shapes as the parser are accepted: an object holding an
		// "IEnumerable`1" array, or a bare array of groups.
		if(JSON.contains("IEnumerable`1")){
			IEnumerable = new JSONObject(JSON.toString());
			comoseAttGeoups = IEnumerable.getJSONArray("IEnumerable`1");
		}
		else{
			comoseAttGeoups = new JSONArray(JSON.toString());
		}
		if(isReturnValueOnlyToCompareWithDedaultValue){

			// get attribute Groups
			for (int ii = 0; ii < comoseAttGeoups.length(); ii++) {
				JSONObject groupRecordDetails = comoseAttGeoups.getJSONObject(ii);
				RootResultarray = new JSONArray();
				RootResultarray = groupRecordDetails.getJSONArray("RequestAttributeDTOs");

				// get attribute inside group
				for (int iii = 0; iii < RootResultarray.length(); iii++) {
					JSONObject attributeRecords=RootResultarray.getJSONObject(iii);
					AttributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");

					// parseBoolean is true only for "true" in any case, so "1" or "null" count as
					// not a record name.
					boolean IsRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));

					originalName = ""+ attributeRecords.getString("AttachmentOriginalName");
					value = attributeRecords.getString("Value");

					// if attribute is record name or not
					if(IsRecordName){

						if(AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")){
							if(originalName.trim().length()==0){
							}
							else{
								Option = originalName;
							}
						}
						else if(AttributeTypeValueTypeName.equalsIgnoreCase("Record")){
							if(value.trim().length()==0 ){
							}
							else{
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								// The recursive result already ends in "~", and another "~" is
								// appended after it.
								Option = getInsideName(valueOfDecodedBytes,true,true)+"~";
							}
						}
						else if(AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")){

							if(value.trim().length()==0){
							}
							else{

								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
								JSONArray allRecords = new JSONArray();
								allRecords = decodedBytes.getJSONArray("ObservableCollection`1");

								String recordSetCollectionName = "";
								for (int j = 0; j < allRecords.length(); j++) {

									String insideName = "";
									JSONArray recordArray = allRecords.getJSONArray(j);
									insideName = 	getInsideName(recordArray.toString(), true,true);

									recordSetCollectionName = recordSetCollectionName+insideName+"~";

								}
								Option = recordSetCollectionName;

							}
						}
						else{


							if(value.trim().length()==0){


							}
							else{

								Option = value;

							}
						}
					}
				}
			}
		}
		else{

			// get attribute Groups
			for (int ii = 0; ii < comoseAttGeoups.length(); ii++) {
				JSONObject groupRecordDetails = comoseAttGeoups.getJSONObject(ii);
				RootResultarray = new JSONArray();
				RootResultarray = groupRecordDetails.getJSONArray("RequestAttributeDTOs");

				// get attribute inside group
				for (int iii = 0; iii < RootResultarray.length(); iii++) {
					JSONObject attributeRecords=RootResultarray.getJSONObject(iii);
					AttributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");

					boolean IsRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));

					originalName = ""+ attributeRecords.getString("AttachmentOriginalName");
					value = attributeRecords.getString("Value");
					Name=attributeRecords.getString("Name");
					AlternateValue = attributeRecords.getString("AlternateValue");
					AlternateName= attributeRecords.getString("AlternateName");

					// The first attribute of each group is captured as the fallback, so the last
					// group's first attribute is what ends up used. Record and RecordSet keep the
					// bare name, and other types keep "(name)" plus their value. An empty Name
					// switches to AlternateName and AlternateValue.
					if(iii==0){
						firstAttType = AttributeTypeValueTypeName;
						firstAttValue = value;

						if(Name.trim().length()==0){
							firstName = "("+AlternateName+")";
							if(AttributeTypeValueTypeName.equalsIgnoreCase("Record")||AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")){
								firstName = AlternateName;
							}
							else{
								firstValue = AlternateValue;
							}
						}
						else{
							firstName = "("+Name+")";
							if(AttributeTypeValueTypeName.equalsIgnoreCase("Record")||AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")){
								firstName = Name;
							}
							else{
								firstValue = value;
							}
						}

					}

					if(Boolean.valueOf(attributeRecords.getBoolean("IsFiltered"))){
						isFiltered = 1;
					}

					String FilterAttributeAlias = ""+attributeRecords.getString("FilterAttributeAlias");

					// The provider side prefers Name over AlternateName for labels and value over
					// AlternateValue. The requester branch below prefers AlternateName and
					// AlternateValue first.
					if(isComesFromProvider){
						if(IsRecordName){

							hasNoRecordSetName = false;

							if(AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")){
								if(originalName.trim().length()==0){
									if(Name.trim().length()==0){
										Option = "("+AlternateName+")";
									}
									else{
										Option = "("+Name+")";
									}
								}
								else{
									Option = originalName;
								}
							}
							else if(AttributeTypeValueTypeName.equalsIgnoreCase("Record")){
								if(value.trim().length()==0 ){
									// An empty nested record falls back to the first attribute's
									// name.
									Option = firstName;
								}
								else{
									byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									Option = getInsideName(valueOfDecodedBytes,true,false);
								}
							}
							else if(AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")){
								if(value.trim().length()==0){
									Option = firstName;
								}
								else{

									byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

									JSONArray allRecords = new JSONArray();
									allRecords = decodedBytes.getJSONArray("ObservableCollection`1");

									String recordSetCollectionName = "";
									for (int j = 0; j < allRecords.length(); j++) {

										String insideName = "";
										JSONArray recordArray = allRecords.getJSONArray(j);
										insideName = 	getInsideName(recordArray.toString(), true,false);
										// This follows the same summary rule as the parser: the
										// first record's name, then ",..." once a second record
										// exists.
										if(j==0){
											recordSetCollectionName =insideName;
										}
										else if(j==1){
											recordSetCollectionName = recordSetCollectionName+",...";
										}
										else{

										}
									}
									Option = recordSetCollectionName;
								}
							}
							else{
								if(value.trim().length()==0){
									if(AlternateValue.trim().length()==0 ){
										if(Name.trim().length()==0){
											Option = "("+AlternateName+")";
										}
										else{
											Option = "("+Name+")";
										}
									}
									else{
										Option = AlternateValue;
									}

								}
								else{
									Option = value;

								}
							}
						}
					}
					else{
						if(IsRecordName){
							hasNoRecordSetName = false;
							if(AttributeTypeValueTypeName.equalsIgnoreCase("Attachment")){
								if(originalName.trim().length()==0){
									if(AlternateName.trim().length()==0){
										Option = "("+Name+")";
									}
									else{
										Option = "("+AlternateName+")";
									}
								}
								else{
									Option = originalName;
								}
							}
							else if(AttributeTypeValueTypeName.equalsIgnoreCase("Record")){

								if(value.trim().length()==0 ){

									Option = firstName;
								}
								else{

									byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									Option = getInsideName(valueOfDecodedBytes,false,false);
								}
							}
							else if(AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet")){

								if(value.trim().length()==0){
									Option = firstName;
								}
								else{
									byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
									JSONArray allRecords = new JSONArray();
									allRecords = decodedBytes.getJSONArray("ObservableCollection`1");

									String recordSetCollectionName = "";
									for (int j = 0; j < allRecords.length(); j++) {
										String insideName = "";
										JSONArray recordArray = allRecords.getJSONArray(j);

										insideName = 	getInsideName(recordArray.toString(), false,false);


										if(j==0){
											recordSetCollectionName = insideName;	
										}
										else if(j==1){
											recordSetCollectionName = recordSetCollectionName + ",...";
										}
										else{

										}


									}
									Option = recordSetCollectionName;
								}
							}
							else{
								// On the requester side a non-empty AlternateValue wins. Without
								// one, value is used, and with neither, "(AlternateName)" or
								// "(Name)" is used.
								if(AlternateValue.trim().length()==0){
									if(value.trim().length()==0){
										if(AlternateName.trim().length()==0){
											Option = "("+Name+")";
										}
										else{
											Option = "("+AlternateName+")";
										}
									}
									else{

										Option = value;
									}
								}
								else{
									Option = AlternateValue;
								}
							}

						}
					}
				}
			}

			// When no attribute was flagged IsRecordName, the fallback applies. For example, a
			// Text first attribute named "Title" with empty value gives "(Title)", and with value
			// "Report" it gives "Report".
			if(hasNoRecordSetName){
				if(firstAttType.equalsIgnoreCase("Record")){
					byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);

					if(firstAttValue.trim().length()==0 ){
						Option = firstName;
					}
					else{

						String valueOfDecodedBytes = new String(result);
						// The fallback always recurses with requester-side naming, even when the
						// caller asked for the provider side.
						Option = getInsideName(valueOfDecodedBytes,false,false);
					}
				}
				else if(firstAttType.equalsIgnoreCase("RecordSet")){

					if(firstAttValue.trim().length()==0){
						Option = firstName;
					}
					else{

						byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
						String valueOfDecodedBytes = new String(result);
						JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
						JSONArray allRecords = new JSONArray();
						allRecords = decodedBytes.getJSONArray("ObservableCollection`1");

						String recordSetCollectionName = "";
						for (int j = 0; j < allRecords.length(); j++) {

							String insideName = "";
							JSONArray recordArray = allRecords.getJSONArray(j);
							insideName = 	getInsideName(recordArray.toString(), false,false);

							if(j==0){
								recordSetCollectionName =insideName;
							}
							else if(j==1){
								recordSetCollectionName = recordSetCollectionName+",...";
							}
							else{
							}

						}
						Option = recordSetCollectionName;
					}
				}
				else{
					if(firstValue.trim().length()==0){
						Option =  firstName;
					}
					else{
						Option =  firstValue;
					}
				}
			}
		}
		} catch (Exception e) {
			// Errors are printed, not rethrown, so a malformed nested record yields a partial or
			// empty name instead of aborting the caller's parse.
			e.printStackTrace();
		}
		return Option;
	}
}
