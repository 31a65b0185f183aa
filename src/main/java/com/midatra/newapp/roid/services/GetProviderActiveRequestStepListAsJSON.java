/*
 * Fetches the provider's active request steps from a JSON web service and stores request data in
 * local SQLite tables. parseAndInsertProvides posts a paging and filter query with the user's
 * session cookie, deserializes the reply with Gson and hands it to DataBaseAdapter.RequestStep for
 * storage. examineJSONFileForProvidersDetails instead takes an already-received response string
 * and walks it with org.json inside one transaction. That walk first deletes the user's previously
 * stored provider requests, then inserts linked Requests, Groups, RequestAttribute and RequestStep
 * rows, and finally flags the user account as loaded. The database-writing path needs the
 * constructor that supplies a SQLiteDatabase.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.GetProviderActiveRequestStepListAsJSONResult;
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
 * Holds the Activity for the network path and, when given, an open database for the JSON-walking
 * path; neither is opened or closed here.
 */
public class GetProviderActiveRequestStepListAsJSON {
	/**
	 * Stays null when the one-argument constructor is used, so examineJSONFileForProvidersDetails
	 * can only run on instances built with the two-argument constructor.
	 */
	SQLiteDatabase db = null;
	Activity activity = null;
	/**
	 * Keeps the raw body of the latest successful response after parseAndInsertProvides returns;
	 * starts empty until a response arrives.
	 */
	String responseResult = "";
	
	/**
	 * Suits callers that only call parseAndInsertProvides, which never touches the db field.
	 */
	public GetProviderActiveRequestStepListAsJSON(Activity activity) {
	this.activity = activity;
	}
	

	
	/**
	 * Needed before calling examineJSONFileForProvidersDetails, which runs its transaction on this
	 * database.
	 */
	public GetProviderActiveRequestStepListAsJSON(
			Activity activity,
			SQLiteDatabase db) {
		
		this.db = db;
		this.activity = activity;

		
	}
	/**
	 * Throws the HTTP and JSON exceptions to the caller rather than catching them, so a failed
	 * request or unparsable reply stores nothing here. Only the start-date filters depend on the
	 * arguments; the finish-date filters are always sent empty.
	 */
	public void parseAndInsertProvides(DataBaseAdapter.Users.UsersObject usersObject,
			boolean getMore, String fromStartDate, String toStartDate,
			String fromFinishDate, String toFinishDate, int pageIndex, 
			int pageSize, String searchKeyword) throws ClientProtocolException,
			JSONException, IOException {
		String CookieAsPre = usersObject.Cookie;

		// A stored cookie of "AccessFailed" triggers a fresh login through GetCookie before the
		// request is built.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			new GetCookie(activity).getCookie(usersObject);
			// Rereads the cookie from usersObject after the GetCookie call, so the post carries
			// whatever value that call left on the object.
			CookieAsPre = usersObject.Cookie;
		}
		String URL = "https://www.service-host.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetProviderActiveRequestStepListAsJSON";
		HttpClient client = new DefaultHttpClient();
		// Both the connect and the socket-read limits are 10,000 milliseconds, so a stalled server
		// fails the call with an IOException after about ten seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		// The try has no catch; its only job is to reach the finally block that shuts the client
		// down on every path, including exceptions.
		try {
		JSONObject json = new JSONObject();
		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		// The service identifies the user by this cookie header, not by anything in the JSON body.
		post.setHeader("cookie", CookieAsPre);

		json.put("fromFinishDate", "");
		json.put("toFinishDate", "");

		// When getMore is true the start-date range goes out empty and only pageIndex, pageSize
		// and searchKeyword narrow the query; otherwise the caller's start-date range is sent as
		// given.
		if (getMore) {
			json.put("fromStartDate", "");
			json.put("toStartDate", "");
		} else {
			json.put("fromStartDate", fromStartDate);
			json.put("toStartDate", toStartDate);
		}
		
		json.put("pageIndex",pageIndex);
		json.put("pageSize",pageSize);
		json.put("searchKeyword", searchKeyword);
		

		// Encodes the body as UTF-8 so non-ASCII search keywords reach the server intact.
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type",
				"application/json"));
		post.setEntity(se);
		HttpResponse response = client.execute(post);
		if (response != null) {
			BasicResponseHandler handler = new BasicResponseHandler();
			// BasicResponseHandler throws HttpResponseException for status codes of 300 and above,
			// so only successful replies reach the parsing below.
			responseResult = handler.handleResponse(response);

			JSONObject myobject = new JSONObject(responseResult);
			// The result property holds the payload, and its value is read with getString, so the
			// payload is handled as its own JSON text.
			String convertToJSON = myobject
					.getString("GetProviderActiveRequestStepListAsJSONResult");
			
			// Strips the backtick suffix from the IEnumerable`1 key, since a backtick cannot
			// appear in a Java field name that Gson could bind to.
			convertToJSON = convertToJSON.replaceAll("IEnumerable`1", "IEnumerable");
			
			Gson gson = new Gson();
			// The TypeToken supplies the result type for Gson to deserialize the renamed text
			// into.
			Type listType = new TypeToken<GetProviderActiveRequestStepListAsJSONResult>() {}.getType();
			GetProviderActiveRequestStepListAsJSONResult getProviderActiveRequestStepListAsJSONResult = gson.fromJson(convertToJSON,
					listType);
			
			// Storage of the parsed result is delegated entirely to DataBaseAdapter.RequestStep,
			// with the user and Activity passed along.
			DataBaseAdapter.RequestStep.insertFromProviderActiveRequest(usersObject, getProviderActiveRequestStepListAsJSONResult, activity);
		}
		} finally {
			// Releases the client's connections whether the call succeeded, returned a null
			// response, or threw.
			client.getConnectionManager().shutdown();
		}

	}


	
	/**
	 * Expects the complete response body, whose result property holds JSON text containing the
	 * IEnumerable`1 array. Only JSONException is caught: it is printed and the transaction rolls
	 * back. Any other runtime exception, such as a NumberFormatException from parseInt, also rolls
	 * back but propagates to the caller.
	 */
	public void examineJSONFileForProvidersDetails(String AllresponseResult,
			int userID) {

		// One transaction covers the deletes, every insert and the account flag, so a failure
		// partway leaves the tables as they were before the call.
		db.beginTransaction();
		try {
			// Finds the user's stored steps whose system status is Active; their RequestID_FK
			// values point at local Requests rows from an earlier load.
			Cursor toDeleteActiveRequest = db
					.rawQuery("SELECT * FROM RequestStep WHERE  RequestStepSystemStatus='Active' AND UserAccount='"
							+ userID + "' ", null);
			if (toDeleteActiveRequest != null) {
				while (toDeleteActiveRequest.moveToNext()) {
					int idOfActiveRequest = toDeleteActiveRequest
							.getInt(toDeleteActiveRequest
									.getColumnIndex("RequestID_FK"));
					// Removes only Requests rows marked RequesOrProvides = 1, the provider side
					// that this method inserts below; rows with any other marker keep the same _id
					// untouched.
					db.execSQL("DELETE FROM Requests WHERE _id='"
							+ idOfActiveRequest + "' AND RequesOrProvides='"
							+ 1 + "'");
				}
			}

			toDeleteActiveRequest.close();
			JSONObject allResponseResult = new JSONObject(AllresponseResult);
			String convertToJSON = allResponseResult
					.getString("GetProviderActiveRequestStepListAsJSONResult");
			JSONObject GetRequestResult = new JSONObject(convertToJSON);
			// The empty array is replaced at once by the one read from the response; a missing key
			// throws JSONException and rolls everything back.
			JSONArray RequestStepDTOs = new JSONArray();
			RequestStepDTOs = GetRequestResult.getJSONArray("IEnumerable`1");
			for (int i = 0; i < RequestStepDTOs.length(); i++) {

				JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);
				// Reading with getString and reparsing accepts RequestDTO whether the server sends
				// it as a nested object or as a JSON-encoded string.
				String RequestDtos = RequestSteps.getString("RequestDTO");
				JSONObject RequestDtoAsJSON = new JSONObject(RequestDtos);
				String AssetGroupName = RequestDtoAsJSON
						.getString("AssetGroupName");
				String AssetName = ""
						+ RequestDtoAsJSON.getString("AssetName");
				String AssetSubGroupName = RequestDtoAsJSON
						.getString("AssetSubGroupName");
				String CurrentStep = RequestDtoAsJSON
						.getString("CurrentStep");
				String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");
				String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");
				String FinishDate = RequestDtoAsJSON.getString("FinishDate");
				// The empty-string prefix only turns the value into a String; a JSON null arrives
				// from getString as the text "null".
				String batchIdSTR =  ""+RequestDtoAsJSON.getString("BatchID");
				String FirstActionDate = RequestDtoAsJSON
						.getString("FirstActionDate");
				String HasAssets = RequestDtoAsJSON.getString("HasAssets");
				String HasItems = RequestDtoAsJSON.getString("HasItems");
				String ID = RequestDtoAsJSON.getString("ID");
				String InteractorID = RequestDtoAsJSON
						.getString("InteractorID");
				String InteractorName = RequestDtoAsJSON
						.getString("InteractorName");
				String IsClientFacing = RequestDtoAsJSON
						.getString("IsClientFacing");
				String IsIntegration = RequestDtoAsJSON
						.getString("IsIntegration");
				String IsSelfService = RequestDtoAsJSON
						.getString("IsSelfService");
				String ItemGroupName = RequestDtoAsJSON
						.getString("ItemGroupName");
				String ItemName = ""
						+ RequestDtoAsJSON.getString("ItemName");
				String ItemSubGroupName = RequestDtoAsJSON
						.getString("ItemSubGroupName");
				String LastActionDate = RequestDtoAsJSON
						.getString("LastActionDate");
				String RequestStatusID = RequestDtoAsJSON
						.getString("RequestStatusID");
				String RequestStatusName = RequestDtoAsJSON
						.getString("RequestStatusName");
				String RequestStatusSystemName = RequestDtoAsJSON
						.getString("RequestStatusSystemName");
				String ServiceCategoryName = RequestDtoAsJSON
						.getString("ServiceCategoryName");
				String ServiceName = RequestDtoAsJSON
						.getString("ServiceName");
				String ServiceSubCategoryName = RequestDtoAsJSON
						.getString("ServiceSubCategoryName");
				String RequestStatusSystemName_ = RequestDtoAsJSON
						.getString("RequestStatusSystemName");
				String Receipt =  "" + RequestDtoAsJSON.getString("Receipt");
				String SubmitDate = RequestDtoAsJSON
						.getString("SubmitDate");
				String AddToCart = RequestDtoAsJSON
						.getString("AddToCart");
				// Any text other than "true" in any letter case, including "false" and "null",
				// stores 0; "True" stores 1.
				int addToCartINT = 0;
				if (AddToCart.equalsIgnoreCase("true"))
					addToCartINT = 1;
				String UnitName = RequestDtoAsJSON.getString("UnitName");

				ContentValues dataToIns = new ContentValues();
				dataToIns.put("BatchID", batchIdSTR);
				dataToIns.put("UserId", userID);
				dataToIns.put("AssetName", AssetName);
				dataToIns.put("Line1", ExtraLine1);
				dataToIns.put("Line2", ExtraLine2);
				dataToIns.put("CurrentStep", CurrentStep);
				dataToIns.put("FinishDate", FinishDate);
				dataToIns.put("IsAgent", 0);
				dataToIns.put("IsComposit", 0);
				dataToIns.put("IsLoaded", 0);
				dataToIns.put("IsProvider", 0);
				dataToIns.put("ItemName", ItemName);
				dataToIns.put("InterActorName", "" + InteractorName);
				dataToIns.put("RequestId", ID);
				dataToIns.put("RequeststatusName", RequestStatusName);
				dataToIns.put("ServiceName", "" + ServiceName);
				dataToIns.put("SubmitDate", SubmitDate);
				// Marks the row as a provider-side request; the delete query at the start of a
				// later call selects rows by this same value.
				dataToIns.put("RequesOrProvides", 1);
				dataToIns.put("RequesterID", InteractorID);
				dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
				dataToIns.put("Receipt", "" + Receipt);
				dataToIns.put("AddToCart", addToCartINT);

				// AssetName is the nullColumnHack, letting SQLite accept the insert even if every
				// value were empty.
				db.insert("Requests", "AssetName", dataToIns);

				// Reads the _id of the row with the highest _id, which is the Requests row just
				// inserted in this transaction; it becomes the foreign key for the groups,
				// attributes and step below.
				Cursor getLastRowIdForItemsSubGr = db.rawQuery(
						"SELECT * FROM Requests ORDER BY _id", null);
				int idToGetLastRow = 0;
				if (getLastRowIdForItemsSubGr != null) {
					// moveToLast returns false on an empty result, leaving the id at 0; on a
					// non-empty result the isLast check is true at once and the loop breaks after
					// one read.
					while (getLastRowIdForItemsSubGr.moveToLast()) {
						if (getLastRowIdForItemsSubGr.isLast()) {
							idToGetLastRow = getLastRowIdForItemsSubGr
									.getInt(getLastRowIdForItemsSubGr
											.getColumnIndex("_id"));
							break;
						}
					}
				}
				getLastRowIdForItemsSubGr.close();
				JSONArray RequestAttributeGroupsDTOs = new JSONArray();
				RequestAttributeGroupsDTOs = RequestDtoAsJSON
						.getJSONArray("RequestAttributeGroupsDTOs");
				// Declared outside the group loop but reassigned for each attribute, so it carries
				// no value from one attribute to the next.
				int AttributeGroupID = 0;
				for (int g = 0; g < RequestAttributeGroupsDTOs.length(); g++) {

					JSONObject RequestGroups = RequestAttributeGroupsDTOs
							.getJSONObject(g);
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttGroupID", RequestGroups
							.getInt("AttributeGroupID"));
					dataToInsert.put("AttGroupName", RequestGroups
							.getString("AttributeGroupName"));
					String groupName = RequestGroups
							.getString("AttributeGroupName");
					// Links the group to the local Requests row, not to the server's request ID.
					dataToInsert.put("RequestIdFk", idToGetLastRow);

					db.insert("Groups", "AttributeGroupID", dataToInsert);
					// Same last-row lookup as for Requests, here giving the local Groups _id that
					// each attribute in this group stores as GroupID_FK.
					Cursor getLastRowIdForGroup = db.rawQuery(
							"SELECT * FROM Groups ORDER BY _id", null);
					int toGetGroupID = 0;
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

					JSONArray AttributeOfGroups = new JSONArray();
					AttributeOfGroups = RequestGroups
							.getJSONArray("RequestAttributeDTOs");
					for (int s = 0; s < AttributeOfGroups.length(); s++) {
						JSONObject RequestAttribute = AttributeOfGroups
								.getJSONObject(s);
						// parseInt throws NumberFormatException for non-numeric text, which the
						// JSONException handler does not catch.
						AttributeGroupID = Integer.parseInt(RequestAttribute
								.getString("AttributeGroupID"));
						// Six server group IDs are remapped to local numbers 1 through 6 (for
						// example 307 becomes 2 and 324 becomes 6); any other ID, such as 310, is
						// stored unchanged.
						if (AttributeGroupID == 303)
							AttributeGroupID = 1;
						else if (AttributeGroupID == 307)
							AttributeGroupID = 2;
						else if (AttributeGroupID == 305)
							AttributeGroupID = 3;
						else if (AttributeGroupID == 304)
							AttributeGroupID = 4;
						else if (AttributeGroupID == 318)
							AttributeGroupID = 5;
						else if (AttributeGroupID == 324)
							AttributeGroupID = 6;
						String AttributeTypeID = RequestAttribute
								.getString("AttributeTypeID");
						String attributeTypeValueTypeName = RequestAttribute
								.getString("AttributeTypeValueTypeName");
						String FormatCategoryID = RequestAttribute
								.getString("FormatCategoryID");
						String Formula = RequestAttribute.getString("Formula");
						String Hint = RequestAttribute.getString("Hint");
						String IDOfRequestAttribute = RequestAttribute
								.getString("ID");
						String IsComputed = RequestAttribute
								.getString("IsComputed");
						String IsProviderEditable = RequestAttribute
								.getString("IsProviderEditable");
						String IsProviderVisible = RequestAttribute
								.getString("IsProviderVisible");
						String IsRequesterEditable = RequestAttribute
								.getString("IsRequesterEditable");
						String IsRequesterVisible = RequestAttribute
								.getString("IsRequesterVisible");
						String IsRequired = RequestAttribute
								.getString("IsRequired");
						String Name = RequestAttribute.getString("Name");
						String RequestStepID = RequestAttribute
								.getString("RequestStepID");
						String SequenceNo = RequestAttribute
								.getString("SequenceNo");
						String SourceAttributeID = RequestAttribute
								.getString("SourceAttributeID");
						String Value = ""+RequestAttribute.getString("Value");

						// Each visibility and edit flag becomes 1 only for "true" in any case;
						// everything else becomes 0.
						int IsProviderEditableForINT = 0;
						if (IsProviderEditable.equalsIgnoreCase("true"))
							IsProviderEditableForINT = 1;
						int IsProviderVisibleForINT = 0;
						if (IsProviderVisible.equalsIgnoreCase("true"))
							IsProviderVisibleForINT = 1;
						int IsRequesterVisibleForINT = 0;
						if (IsRequesterVisible.equalsIgnoreCase("true"))
							IsRequesterVisibleForINT = 1;
						int IsRequesterEditableForINT = 0;
						if (IsRequesterEditable.equalsIgnoreCase("true"))
							IsRequesterEditableForINT = 1;
						String prefix = RequestAttribute.getString("Prefix");
						
						 ContentValues dataToIns3 = new ContentValues();
						 dataToIns3.put("AttributesGroupID",
						 AttributeGroupID);
						 dataToIns3.put("AttributeTypeID",
						 AttributeTypeID);
						 dataToIns3.put("FormatCategoryID",
						 FormatCategoryID); dataToIns3.put("GridID", 0);
						 dataToIns3.put("Hint", Hint);
						 dataToIns3.put("ID", IDOfRequestAttribute);
						 dataToIns3.put("IsLoaded", 0);
						 dataToIns3.put("IsProviderEditable",
						 IsProviderEditableForINT);
						 dataToIns3.put("IsProviderVisible",
						 IsProviderVisibleForINT);
						 dataToIns3.put("IsRequesterEditable",
						 IsRequesterEditableForINT);
						 dataToIns3.put("IsRequesterVisible",
						 IsRequesterVisibleForINT);
						 // IsRequired is stored as the received text, unlike the four editable and
						 // visible flags above, which are stored as integers.
						 dataToIns3.put("IsRequired", IsRequired);
						 dataToIns3.put("Name", Name);
						 dataToIns3.put("Regex",
						 RequestAttribute.getString("Regex"));
						 dataToIns3.put("RequestStepID", RequestStepID);
						 dataToIns3.put("SequenceNo", SequenceNo);
						 dataToIns3.put("SourceAttributesID",
						 SourceAttributeID);
						 dataToIns3.put("TypeName", "");
						 dataToIns3.put("Value", Value);
						 dataToIns3.put("UserAccount", userID);
						 dataToIns3.put("GroupID_FK", toGetGroupID);
						 dataToIns3.put("AttTypeValueTypeName", ""+attributeTypeValueTypeName);
						 dataToIns3.put("ExtendedValue",RequestAttribute.getString("ExtendedValue"));
						 dataToIns3.put("RequestIdFK", idToGetLastRow);
						 dataToIns3.put("GroupName", groupName);
						 dataToIns3.put("Prefix", prefix);
						 dataToIns3.put("AttributeValue", "");
						 // The attribute's Value is written both to Value and to
						 // AttachmentImageURL, while AttributeValue starts empty.
						 dataToIns3.put("AttachmentImageURL", Value);
						 db.insert("RequestAttribute", "Hint", dataToIns3);
						 
					}
				}
				
				// After all groups and attributes are stored, the step-level fields are read from
				// the outer array element, not from RequestDTO.
				String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID = RequestSteps.getString("AssignableRoleTypeID");
				String AssignedProviderRoleID = RequestSteps.getString("AssignedProviderRoleID");
				String CheckedOutProviderID = RequestSteps.getString("CheckedOutProviderID");
				String CheckedOutProviderName = RequestSteps.getString("CheckedOutProviderName");
				String DTOState = RequestSteps.getString("DTOState");
				String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps = RequestSteps.getString("FinishDate");
				String HasAcknowledgment = RequestSteps.getString("HasAcknowledgment");
				String HasAttributes = RequestSteps.getString("HasAttributes");
				String HasNotification = RequestSteps.getString("HasNotification");
				String IDOfSteps = RequestSteps.getString("ID");
				String IntegrationMethodID = RequestSteps.getString("IntegrationMethodID");
				String IntegrationParameters = RequestSteps.getString("IntegrationParameters");
				String IntegrationResult = RequestSteps.getString("IntegrationResult");
				String IsAcknowledgment = RequestSteps.getString("IsAcknowledgment");
				String IsAssignable = RequestSteps.getString("IsAssignable");
				int isAssignableINT = 0;
				if(IsAssignable.equalsIgnoreCase("true"))
					isAssignableINT = 1;
				String IsAutoApprove = RequestSteps.getString("IsAutoApprove");
				String IsCheckedOut = RequestSteps.getString("IsCheckedOut");
				// IsActionable, IsNeutralEmotion, IsReturnable, IsAssignable and IsComposite go
				// into the step row as 0 or 1; HasAcknowledgment, HasAttributes, HasNotification,
				// IsAcknowledgment, IsMainStream and IsNotification go in as the received text.
				String IsActionableString = RequestSteps.getString("IsActionable");
				int IsActionable = 0;
				if(IsActionableString.equalsIgnoreCase("true"))
				IsActionable = 1;
				String RequesterImagePath = RequestSteps.getString("RequesterImagePath");
				String IsComposite = RequestSteps.getString("IsComposite");
				String IsIntegrationOfSteps = RequestSteps.getString("IsIntegration");
				String IsMainStream = RequestSteps.getString("IsMainStream");
				String IsNotification = RequestSteps.getString("IsNotification");
				String IsNeutralEmotion = RequestSteps.getString("IsNeutralEmotion");
				int IsNeutralEmotionINT = 0;
				if(IsNeutralEmotion.equalsIgnoreCase("true"))
				IsNeutralEmotionINT = 1;
				String IsReturnable = RequestSteps.getString("IsReturnable");
				int IsReturnableINT = 0;
				if(IsReturnable.equalsIgnoreCase("true"))
				IsReturnableINT = 1;
				String IsNotifyProvider = RequestSteps.getString("IsNotifyProvider");
				String IsNotifyRequester = RequestSteps.getString("IsNotifyRequester");
				String Name = RequestSteps.getString("Name");
				String ParentRequestStepID = RequestSteps.getString("ParentRequestStepID");
				String ProviderComments = RequestSteps.getString("ProviderComments");
				String ProviderName = RequestSteps.getString("ProviderName");
				String ProviderRoleName = RequestSteps.getString("ProviderRoleName");
				String RequestDTO = RequestSteps.getString("RequestDTO");
				String RequestID = RequestSteps.getString("RequestID");
				String SequenceNo = RequestSteps.getString("SequenceNo");
				String StartDate = RequestSteps.getString("StartDate");
				String StepStatusIsClosed = RequestSteps.getString("StepStatusIsClosed");
				String StepStatusName = RequestSteps.getString("StepStatusName");
				String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
				String SourceServiceStepID = RequestSteps.getString("SourceServiceStepID");
				String StepTypeName = RequestSteps.getString("StepTypeName");
				
				
				int hasAttributesINT = 0;
				if(HasAttributes.equalsIgnoreCase("true"))
					hasAttributesINT = 1;
				int hasAcknowledgmentINT = 0;
				if(HasAcknowledgment.equalsIgnoreCase("true"))
					hasAcknowledgmentINT = 1;
				int isAcknowledgment = 0;
				if(IsAcknowledgment.equalsIgnoreCase("true"))
					isAcknowledgment = 1;
				int hasNotification = 0;
				if(HasNotification.equalsIgnoreCase("true"))
					hasNotification = 1;
				int isComposite = 0;
				if(IsComposite.equalsIgnoreCase("true"))
					isComposite = 1;
				
				ContentValues dataToIns3 = new ContentValues();
				dataToIns3.put("IsReturnable", IsReturnableINT);
				dataToIns3.put("Comment", ProviderComments);
				dataToIns3.put("FinishDate", FinishDateOfSteps);
				dataToIns3.put("HasAchnowledgment", HasAcknowledgment);
				dataToIns3.put("HasAttributes", HasAttributes);
				dataToIns3.put("HasNotification", HasNotification);
				dataToIns3.put("IsAchnowledgment", IsAcknowledgment);
				dataToIns3.put("IsComposite", isComposite);
				dataToIns3.put("IsActionable", IsActionable);

				dataToIns3.put("RequesterImagePath", RequesterImagePath);
				dataToIns3.put("IsLoaded", 0);
				
				dataToIns3.put("IsMainStream", IsMainStream);
				dataToIns3.put("IsController", 0);
				dataToIns3.put("IsNotification", IsNotification);
				
				dataToIns3.put("IsNeutralEmotion", IsNeutralEmotionINT);
				
				dataToIns3.put("IsSelected", 0);
				dataToIns3.put("Name", Name);
				dataToIns3.put("ParentStepId", ParentRequestStepID);
				dataToIns3.put("ProvideName", ProviderName);
				dataToIns3.put("ProviderRoleID", 0);
				dataToIns3.put("RequestID", RequestID);
				dataToIns3.put("RequestStepID", IDOfSteps);
				dataToIns3.put("RequestSteoName", StepTypeName);
				dataToIns3.put("RequestStepStatus", StepStatusName);
				// The step's system status is stored here; steps stored as Active are the ones a
				// later call finds and uses to delete their Requests rows.
				dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
				dataToIns3.put("SequenseNo", SequenceNo);
				dataToIns3.put("StartDate", StartDate);
				dataToIns3.put("UserAccount", userID);
				// Ties the step to the local Requests row created above; the delete query at the
				// start of this method reads this column back.
				dataToIns3.put("RequestID_FK", idToGetLastRow);
				dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", isAssignableINT);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				dataToIns3.put("SourceServiceStepID", SourceServiceStepID);
				// Copies the request's BatchID onto the step so the step row carries it without a
				// join to Requests.
				dataToIns3.put("BatchIDFromRequest", batchIdSTR);
				
				db.insert("RequestStep", "Line2", dataToIns3);

			}

			// Runs only after every request in the array is stored, so the flag is never set when
			// the walk throws partway.
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("IsProviderStepsLoaded", 1);

			// Matches the account row whose _id equals the userID passed in; an ID with no row
			// updates nothing and the transaction still commits.
			db.update("UserAccount", dataToInsert, "_id=?",
					new String[] { Long.toString(userID) });
			// Without this mark, endTransaction would roll back all the deletes and inserts above.
			db.setTransactionSuccessful();

		} catch (JSONException e) {
			e.printStackTrace();

		} finally {
			// Commits if the transaction was marked successful and rolls back otherwise; it runs
			// on every path, including exceptions the catch does not handle.
			db.endTransaction();
		}

	}	

}
