/*
 * Fetches the provider's request steps from a server as JSON and rebuilds the local SQLite copy of
 * them. parseAndInsertProvides builds a POST from shared preferences (the cookie and the URL) and
 * the filter arguments, then passes the reply body to examineJSONFileForProvidersDetails. That
 * method runs in one transaction: it deletes the provide-flagged Requests rows linked to the
 * user's Active RequestStep rows, then for each returned step inserts a Requests row, its Groups
 * and RequestAttribute rows, and a RequestStep row. Each Requests and Groups row must be inserted
 * before its children, because the children store its local _id as their foreign key.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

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

public class GetProvidesRequestStep {
	/**
	 * Database handle supplied by the caller and used for every query, delete, insert and update
	 * here; this class never opens or closes it.
	 */
	SQLiteDatabase db=null;
	/**
	 * Used only as the Context for reading the default shared preferences.
	 */
	Activity activ=null;
	public GetProvidesRequestStep(Activity A,SQLiteDatabase db){
		this.db=db;
		this.activ =A;
	}
	/**
	 * Posts the filter as JSON to the URL stored under "GetProviderRequestStepList", sending the
	 * saved "LoggedInCookie" value as the cookie. The response body is handed to
	 * examineJSONFileForProvidersDetails. Network and HTTP errors, and a reply that fails to
	 * parse, are thrown to the caller.
	 */
	public void parseAndInsertProvides(boolean getMore, int userID,
			String fromStartDate, String toStartDate, String stepStatus)
	throws ClientProtocolException, JSONException, IOException {

		// Get Cookie
		if( PreferenceManager.getDefaultSharedPreferences(activ)

				.getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase(
				"AccessFailed")){
			// Reached when no cookie is stored, which shows up as the "AccessFailed" default. The
			// preference is read again on the next line, after this call has run.
			GetCookie.getCookie("", "", "", "", userID);
		}
		// Read with a null default, so the header below carries whatever value is stored once the
		// check above has run.
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				activ).getString("LoggedInCookie", null);
		
		// get the URL
		
		String GetProviderRequestStepList = PreferenceManager
				.getDefaultSharedPreferences(activ).getString(
						"GetProviderRequestStepList", null);
		// Endpoint taken from preferences rather than fixed here, so the server address must be
		// stored under this key before the method is called.
		String URL = GetProviderRequestStepList;

		// Create an http client to send and receive JSON posts/gets
		HttpClient client = new DefaultHttpClient();
		// The connection and read timeouts are set here, at 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		// Create json object to hold the JSON which will be posted
		JSONObject json = new JSONObject();

		// Create your http post
		HttpPost post = new HttpPost(URL);
		// The body is JSON and the cookie header carries the stored session value; the reply is
		// also expected to be JSON, which the parser below needs.
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		// Add item fields to json object
		json.put("stepStatus", stepStatus);
		// Fixed request flags sent with every call; the finish-date range is always left empty, so
		// only the start-date range and the status filter vary.
		json.put("returnAlternateNames", false);
		json.put("fromFinishDate", "");
		json.put("toFinishDate", "");
		// getMore sends empty start dates and ignores the passed range; otherwise the range is
		// sent as given. For example, getMore=false with "a" and "b" posts fromStartDate "a" and
		// toStartDate "b".
		if (getMore) {
			json.put("fromStartDate", "");
			json.put("toStartDate", "");
		} else {
			json.put("fromStartDate", fromStartDate);
			json.put("toStartDate", toStartDate);

		}
		json.put("isAttributeGrouped", true);

		// The JSON text is encoded as UTF-8 bytes for the request body.
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
				"application/json"));
		post.setEntity(se);

		// Execute the request
		String responseResult;
		// The finally block shuts down the connection manager whether execute succeeds or throws,
		// so each call releases the client it created.
		try {
		HttpResponse response = client.execute(post);

		// Read the response as a string
		BasicResponseHandler handlerr = new BasicResponseHandler();
		// BasicResponseHandler returns the body as a string for status codes below 300 and throws
		// HttpResponseException, a ClientProtocolException, otherwise. This means an error reply
		// never reaches the parser.
		responseResult = handlerr.handleResponse(response);
		} finally {
			client.getConnectionManager().shutdown();
		}
		// responseResult contains the JSON response as a string
		examineJSONFileForProvidersDetails(responseResult, userID);
	}
	/**
	 * Replaces the user's provider data from one server reply. Any exception inside the try, JSON
	 * or otherwise, skips setTransactionSuccessful, so endTransaction rolls back the deletes as
	 * well as the inserts and the old local data stays.
	 */
	public void examineJSONFileForProvidersDetails( String AllresponseResult, int userID) throws JSONException {

		// Nothing written below becomes permanent unless setTransactionSuccessful is reached after
		// the whole array has been stored.
		db.beginTransaction();
		try {
			// Finds the user's RequestStep rows whose system status is Active and deletes the
			// Requests row that each points to through RequestID_FK, but only where that row
			// carries the provide flag 1 set below. For example, if user 7 has Active steps
			// pointing to 12 and 15, then Requests rows 12 and 15 are removed.
			Cursor toDeleteActiveRequest = db.rawQuery(
					"SELECT * FROM RequestStep WHERE  RequestStepSystemStatus='Active' AND UserAccount='"+userID  +"' ", null);// delete all active requests on refresh
			if (toDeleteActiveRequest != null) {
				while (toDeleteActiveRequest.moveToNext()) {

					int idOfActiveRequest = toDeleteActiveRequest.getInt(toDeleteActiveRequest
							.getColumnIndex("RequestID_FK"));
					db.execSQL("DELETE FROM Requests WHERE _id='"+idOfActiveRequest +"' AND RequesOrProvides='"+1+"'" );
					

				}

			}
			// Closed before any insert so the query's cursor is not held open during the rebuild.
			toDeleteActiveRequest.close();

		
			//response from servr 
		JSONObject allResponseResult=new JSONObject(AllresponseResult);
		// The reply wraps a string that itself holds JSON, so it is parsed twice: first the outer
		// object, then that string. A missing key throws JSONException and rolls everything back.
		String convertToJSON = allResponseResult.getString("GetProviderRequestStepListAsJSONResult");

		JSONObject GetRequestResult = new JSONObject(convertToJSON);

		JSONArray RequestDTOs = new JSONArray();

				
		// Each element of this array is one request step; the request it belongs to is nested
		// inside it.
		JSONArray RequestStepDTOs = GetRequestResult
				.getJSONArray("IEnumerable`1");

		// Loop through all of the request steps in the
		// jsonArray
		for (int i = 0; i < RequestStepDTOs.length(); i++) {// request step
			// Get the Jsonobject
			JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);

			// RequestDTO is also JSON carried as a string and is parsed again. Every getString
			// below throws if its key is absent, so one incomplete DTO aborts the whole refresh.
			String RequestDtos = RequestSteps.getString("RequestDTO");
			// take the Request from the request step and turn from string into
			// jsonobject
			JSONObject RequestDtoAsJSON = new JSONObject(RequestDtos);
			String AssetGroupName = RequestDtoAsJSON.getString("AssetGroupName");
			String AssetName = "" + RequestDtoAsJSON.getString("AssetName");
			String AssetSubGroupName = RequestDtoAsJSON.getString("AssetSubGroupName");
			String CurrentStep = RequestDtoAsJSON.getString("CurrentStep");
			String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");
			String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");
			String FinishDate = RequestDtoAsJSON.getString("FinishDate");
			String batchIdSTR = "" + RequestDtoAsJSON.getString("BatchID");
			String FirstActionDate = RequestDtoAsJSON.getString("FirstActionDate");
			String HasAssets = RequestDtoAsJSON.getString("HasAssets");
			String HasItems = RequestDtoAsJSON.getString("HasItems");
			String ID = RequestDtoAsJSON.getString("ID");
			String InteractorID = RequestDtoAsJSON.getString("InteractorID");
			String InteractorName = RequestDtoAsJSON.getString("InteractorName");
			String IsClientFacing = RequestDtoAsJSON.getString("IsClientFacing");
			String IsIntegration = RequestDtoAsJSON.getString("IsIntegration");
			String IsSelfService = RequestDtoAsJSON.getString("IsSelfService");
			String ItemGroupName = RequestDtoAsJSON.getString("ItemGroupName");
			String ItemName = "" + RequestDtoAsJSON.getString("ItemName");
			String ItemSubGroupName = RequestDtoAsJSON.getString("ItemSubGroupName");
			String LastActionDate = RequestDtoAsJSON.getString("LastActionDate");
			String RequestStatusID = RequestDtoAsJSON.getString("RequestStatusID");
			String RequestStatusName = RequestDtoAsJSON.getString("RequestStatusName");
			String RequestStatusSystemName = RequestDtoAsJSON.getString("RequestStatusSystemName");
			String ServiceCategoryName = RequestDtoAsJSON.getString("ServiceCategoryName");
			String ServiceName = RequestDtoAsJSON.getString("ServiceName");
			String ServiceSubCategoryName = RequestDtoAsJSON.getString("ServiceSubCategoryName");
			String RequestStatusSystemNaem = RequestDtoAsJSON.getString("RequestStatusSystemName");
			String Receipt = "" +RequestDtoAsJSON.getString("Receipt");
			String SubmitDate = RequestDtoAsJSON.getString("SubmitDate");
			
			// Android's getString turns JSON booleans into "true" or "false", which is why a
			// case-insensitive text check is used. Anything other than "true" gives 0.
			String AddToCart = RequestDtoAsJSON.getString("AddToCart");
			int addToCartINT=0;
			if(AddToCart.equalsIgnoreCase("true")){
				addToCartINT=1;
			}
			
			String UnitName = RequestDtoAsJSON.getString("UnitName");
		
			// insert the fallowing data to the SQLIte
			ContentValues dataToIns = new ContentValues();

			// Builds the local Requests row. Fixed zero flags are written rather than copied from
			// the DTO.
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
			dataToIns.put("InterActorName", ""+InteractorName);
			dataToIns.put("RequestId", ID);
			dataToIns.put("RequeststatusName", RequestStatusName);
			dataToIns.put("ServiceName", ""+ServiceName);
			dataToIns.put("SubmitDate", SubmitDate);
			// This flag marks provide rows; the delete step above only removes Requests rows that
			// carry it.
			dataToIns.put("RequesOrProvides", 1);// 1 for provide

			dataToIns.put("RequesterID", InteractorID);
			dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
			dataToIns.put("Receipt", ""+Receipt);
			dataToIns.put("AddToCart", addToCartINT);

			// AssetName is given as the null-column hack, so an all-empty row can still be
			// inserted.
			db.insert("Requests", "AssetName", dataToIns);
			// The new request's local _id is read as the last row of a Requests query ordered by _id and
			// assumed to be the row just inserted. The Groups, RequestAttribute and RequestStep
			// rows below use it as their foreign key. It stays 0 if the cursor is empty.
			Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
			int idToGetLastRow=0;
			if(getLastRowIdForItemsSubGr != null){
				// moveToLast returns false on an empty cursor, so the loop body is skipped and the
				// id stays 0. Otherwise isLast is true on the first pass and the loop breaks at
				// once.
				while (getLastRowIdForItemsSubGr.moveToLast()) {
					if (getLastRowIdForItemsSubGr.isLast()) {
						idToGetLastRow= getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
						break;
					}
				}
			}
			getLastRowIdForItemsSubGr.close();


			// retrive all the Attributes groub
			JSONArray RequestAttributeGroupsDTOs = new JSONArray();

			// take the RequestAttributeGroupsDTOs from the
			// RequestDtoAsJSON
			RequestAttributeGroupsDTOs = RequestDtoAsJSON
					.getJSONArray("RequestAttributeGroupsDTOs");
			// this for loop is to get the date from the Attributegroup
			for (int j = 0; j < RequestAttributeGroupsDTOs
					.length(); j++) {// requestattributegroup
				// Get the Jsonobject
				JSONObject RequestGroups = RequestAttributeGroupsDTOs
						.getJSONObject(j);
				// One Groups row per attribute group, holding the server's group id and name and
				// linked to the new Requests row through RequestIdFk.
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
				dataToInsert.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
				String groupName=RequestGroups.getString("AttributeGroupName");
				dataToInsert.put("RequestIdFk", idToGetLastRow);


				db.insert("Groups", "AttributeGroupID",dataToInsert);
				// Same last-row lookup as for Requests; the resulting _id becomes GroupID_FK of
				// every attribute in this group.
				Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
				int toGetGroupID=0;
				if(getLastRowIdForGroup != null){
					while (getLastRowIdForGroup.moveToLast()) {
						if (getLastRowIdForGroup.isLast()) {
							toGetGroupID= getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
							break;
						}
					}
				}
				getLastRowIdForGroup.close();


				JSONArray AttributeOfGroups = new JSONArray();

				AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");

				for (int k = 0; k < AttributeOfGroups.length();k++) {// requestattribute
					JSONObject RequestAttribute = AttributeOfGroups
							.getJSONObject(k);
					// The id arrives as text and is parsed; non-numeric text throws
					// NumberFormatException, which is not caught here but still ends in rollback.
					// Six server ids are remapped to 1 through 6 (303→1, 307→2, 305→3, 304→4,
					// 318→5, 324→6) and any other id, such as 310, is kept unchanged.
					int AttributeGroupid=Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
					if(AttributeGroupid==303){
						AttributeGroupid=1;
					}else if(AttributeGroupid==307){
						AttributeGroupid=2;
					}else if(AttributeGroupid==305){
						AttributeGroupid=3;
					}else if(AttributeGroupid==304){
						AttributeGroupid=4;
					}else if(AttributeGroupid==318){
						AttributeGroupid=5;
					}else if(AttributeGroupid==324){
						AttributeGroupid=6;
					}
					String AttributeTypeID = RequestAttribute
							.getString("AttributeTypeID");
					String attributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
					String FormatCategoryID = RequestAttribute
							.getString("FormatCategoryID");
					String Formula = RequestAttribute.getString("Formula");
					String Hint = RequestAttribute.getString("Hint");
					String IDOfRequestAttribute = RequestAttribute.getString("ID");
					String IsComputed = RequestAttribute
							.getString("IsComputed");
					String IsProviderEditable = RequestAttribute
							.getString("IsProviderEditable");
					// The four visibility and editability flags are stored as 1 for "true" in any
					// case and 0 otherwise, while IsRequired is stored as its raw text.
					int IsProviderEditableForINT=0;
					if(IsProviderEditable.equalsIgnoreCase("true")){
						IsProviderEditableForINT=1;
					}else{
						IsProviderEditableForINT=0;}
					String IsProviderVisible = RequestAttribute
							.getString("IsProviderVisible");
					int IsProviderVisibleForINT=0;
					if(IsProviderVisible.equalsIgnoreCase("true")){
						IsProviderVisibleForINT=1;
					}else{
						IsProviderVisibleForINT=0;
					}
					String IsRequesterEditable = RequestAttribute
							.getString("IsRequesterEditable");
					int IsRequesterEditableForINT=0;
					if(IsRequesterEditable.equalsIgnoreCase("true")){
						IsRequesterEditableForINT=1;
					}else{
						IsRequesterEditableForINT=0;
					}
					String IsRequesterVisible = RequestAttribute
							.getString("IsRequesterVisible");
					int IsRequesterVisibleForINT=0;
					if(IsRequesterVisible.equalsIgnoreCase("true")){
						IsRequesterVisibleForINT=1;
					}else{
						IsRequesterVisibleForINT=0;
					}
					String IsRequired = RequestAttribute
							.getString("IsRequired");
					String Name = RequestAttribute.getString("Name");
					String Prefix = RequestAttribute.getString("Prefix");
					String Regex = RequestAttribute.getString("Regex");

					String RequestStepID = RequestAttribute
							.getString("RequestStepID");
					String SequenceNo = RequestAttribute
							.getString("SequenceNo");
					String SourceAttributeID = RequestAttribute
							.getString("SourceAttributeID");
					// The attribute value is written twice, as Value and as AttachmentImageURL,
					// while AttributeValue is stored empty.
					String Value = ""+RequestAttribute.getString("Value");
					ContentValues dataToIns3 = new ContentValues();
					// The remapped group id goes here, whereas the Groups row above keeps the
					// unmapped AttributeGroupID read with getInt.
					dataToIns3.put("AttributesGroupID", AttributeGroupid);

					dataToIns3.put("AttributeTypeID", AttributeTypeID);
					dataToIns3.put("FormatCategoryID", FormatCategoryID);
					dataToIns3.put("GridID", 0);

					dataToIns3.put("Hint", Hint);
					dataToIns3.put("ID", IDOfRequestAttribute);
					dataToIns3.put("IsLoaded", 0);
					dataToIns3.put("IsProviderEditable", IsProviderEditableForINT);
					dataToIns3.put("IsProviderVisible", IsProviderVisibleForINT);
					dataToIns3.put("IsRequesterEditable", IsRequesterEditableForINT);
					dataToIns3.put("IsRequesterVisible", IsRequesterVisibleForINT);
					dataToIns3.put("IsRequired", IsRequired);
					dataToIns3.put("Name", Name);
					dataToIns3.put("Regex", Regex);
					dataToIns3.put("RequestStepID", RequestStepID);
					dataToIns3.put("SequenceNo", SequenceNo);
					dataToIns3.put("SourceAttributesID", SourceAttributeID);
					dataToIns3.put("TypeName", "");
					dataToIns3.put("Value", Value);
					dataToIns3.put("UserAccount", userID);
					dataToIns3.put("GroupID_FK", toGetGroupID);

					dataToIns3.put("AttTypeValueTypeName", ""+attributeTypeValueTypeName);
					// Read inline, so a missing ExtendedValue key also aborts the refresh.
					dataToIns3.put("ExtendedValue", RequestAttribute.getString("ExtendedValue"));
					dataToIns3.put("RequestIdFK", idToGetLastRow);
					dataToIns3.put("GroupName", groupName);
					dataToIns3.put("Prefix", Prefix);
					
					dataToIns3.put("AttributeValue", "");
					dataToIns3.put("AttachmentImageURL", Value);
					// Each attribute row points both to its local group (GroupID_FK) and to its
					// local request (RequestIdFK).
					db.insert("RequestAttribute", "Hint", dataToIns3);



				}


			}
			// this is for request steps//this is for steps in each
			// request
			String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
			// These step fields come from the outer step object, not from RequestDTO. Every key
			// read here must be present, including those that are not written to the table, or the
			// refresh rolls back.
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
			// Like AddToCart, IsAssignable, IsNeutralEmotion and IsReturnable become 1 only for
			// "true" in any case.
			int isAssignableINT=0;
			if(IsAssignable.equalsIgnoreCase("true")){
				isAssignableINT=1;
			}
			String IsAutoApprove = RequestSteps.getString("IsAutoApprove");
			String IsCheckedOut = RequestSteps.getString("IsCheckedOut");
			String IsComposite = RequestSteps.getString("IsComposite");
			String IsIntegrationOfSteps = RequestSteps.getString("IsIntegration");
			String IsMainStream = RequestSteps.getString("IsMainStream");
			String IsNotification = RequestSteps.getString("IsNotification");
			String IsNeutralEmotion = RequestSteps.getString("IsNeutralEmotion");
			int IsNeutralEmotionINT=0;
			if(IsNeutralEmotion.equalsIgnoreCase("true")){
				IsNeutralEmotionINT=1;
			}

			String IsReturnable = RequestSteps.getString("IsReturnable");
			int IsReturnableINT=0;
			if(IsReturnable.equalsIgnoreCase("true")){
				IsReturnableINT=1;
			}
			String IsNotifyProvider = RequestSteps.getString("IsNotifyProvider");
			String IsNotifyRequester  = RequestSteps.getString("IsNotifyRequester");
			String Name = RequestSteps.getString("Name");
			String ParentRequestStepID  = RequestSteps.getString("ParentRequestStepID");
			String ProviderComments = RequestSteps.getString("ProviderComments");
			String ProviderName = RequestSteps.getString("ProviderName");
			String ProviderRoleName = RequestSteps.getString("ProviderRoleName");
			String RequestDTO = RequestSteps.getString("RequestDTO");
			String RequestID = RequestSteps.getString("RequestID");

			String SequenceNo = RequestSteps.getString("SequenceNo");
			String StartDate = RequestSteps.getString("StartDate");
			String StepStatusIsClosed   = RequestSteps.getString("StepStatusIsClosed");
			String StepStatusName = RequestSteps.getString("StepStatusName");
			String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
			String SourceServiceStepID   = RequestSteps.getString("SourceServiceStepID");
			String StepTypeName   = RequestSteps.getString("StepTypeName");
			
			if(HasAttributes.equalsIgnoreCase("true")){
			}

			if(HasAcknowledgment.equalsIgnoreCase("true")){
			}

			if(IsAcknowledgment.equalsIgnoreCase("true")){
			}

			if(HasNotification.equalsIgnoreCase("true")){
			}

			if(IsComposite.equalsIgnoreCase("true")){
			}
		//this is for Requests stepa	
			ContentValues dataToIns3 = new ContentValues();


			// The RequestStep row mixes forms: the three flags converted above are stored as 0/1,
			// while HasAcknowledgment, HasAttributes, HasNotification, IsAcknowledgment,
			// IsComposite, IsMainStream and IsNotification are stored as their raw text.
			dataToIns3.put("IsReturnable", IsReturnableINT);

			dataToIns3.put("Comment", ProviderComments);
			dataToIns3.put("FinishDate", FinishDateOfSteps);
			dataToIns3.put("HasAchnowledgment", HasAcknowledgment);
			dataToIns3.put("HasAttributes", HasAttributes);
			dataToIns3.put("HasNotification", HasNotification);
			dataToIns3.put("IsAchnowledgment", IsAcknowledgment);

			dataToIns3.put("IsComposite", IsComposite);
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
			dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
			dataToIns3.put("SequenseNo", SequenceNo);

			dataToIns3.put("StartDate", StartDate);
			dataToIns3.put("UserAccount", userID);
			// Links the step to the local Requests _id; this is the column the delete at the start
			// reads on the next refresh.
			dataToIns3.put("RequestID_FK", idToGetLastRow);
			dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
			dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
			dataToIns3.put("IsAssignable", isAssignableINT);
			dataToIns3.put("Line1", ExtraLine1OfSteps);
			dataToIns3.put("Line2", ExtraLine2OfSteps);
			dataToIns3.put("StepTypeID", 0);
			dataToIns3.put("SourceServiceStepID", SourceServiceStepID);
			// Copies the parent request's BatchID onto the step.
			dataToIns3.put("BatchIDFromRequest", batchIdSTR);

			

			// Line2 is given as the null-column hack for this insert.
			db.insert("RequestStep", "Line2", dataToIns3);

		}// request step
		// Runs after every step is stored, and also when the array is empty. It marks the user's
		// provider steps as loaded inside the same transaction, so the flag commits only together
		// with the data.
		ContentValues dataToInsert2 = new ContentValues();

		dataToInsert2.put("IsProviderStepsLoaded", 1);
	
		// The user id is matched as text against the UserAccount _id.
		db.update("UserAccount",dataToInsert2,"_id=?",new String[]{Long.toString(userID)} );
		db.setTransactionSuccessful();
		
		} catch (JSONException e1) {
			// The exception is printed and rethrown, so the caller still sees the failure, and the
			// finally block then rolls back the whole transaction.
			e1.printStackTrace();
			throw e1;
		} finally {
			db.endTransaction();
		}
	
	
	 
	
	}
}
