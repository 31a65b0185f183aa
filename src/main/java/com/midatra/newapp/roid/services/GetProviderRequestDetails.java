/*
 * Fetches one request's details from a JSON web service, and copies a request-details JSON
 * document into local SQLite tables. getRequestDetails refreshes the cookie when it holds
 * "AccessFailed", posts the request ID, parses the reply with Gson and reports the outcome as a
 * boolean; it writes nothing to the database. examineJSONFileForRequestDetails takes a response
 * string and, in one transaction on the database given to the two-argument constructor, updates
 * the Requests row and writes Groups, RequestAttribute and RequestStep rows. checkStepIdIfExist is
 * its helper that decides whether a step row is updated before its new row is inserted.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetRequestResult.GetRequestResult;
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

public class GetProviderRequestDetails{
	/**
	 * Read only when a cookie refresh is needed, to build GetCookie.
	 */
	Activity activity;
	/**
	 * Raw body of the most recent response; it is a field, so each call to getRequestDetails
	 * overwrites it.
	 */
	String responseResultForGetRequestDetails;
	/**
	 * Stays null with the one-argument constructor, and both examineJSONFileForRequestDetails and
	 * checkStepIdIfExist dereference it, so those methods need the two-argument constructor.
	 */
	SQLiteDatabase db = null;
	/**
	 * Outcome of the last getRequestDetails call; it is a field, so it is shared across calls on
	 * the same instance.
	 */
	boolean returnRresult=false;
	/**
	 * Enough for getRequestDetails, which never touches db.
	 */
	public GetProviderRequestDetails(Activity activity){
		this.activity = activity;
	}
	/**
	 * The caller owns db; this class opens transactions on it but never closes it.
	 */
	public GetProviderRequestDetails(Activity activity, SQLiteDatabase db){
		this.activity = activity;
		this.db = db;
	}
	
	/**
	 * Returns true once the POST and the Gson parse finish without throwing, and false for any
	 * exception in the try, such as a timeout, a status of 300 or more, or a body that is not the
	 * expected JSON.
	 */
	public boolean getRequestDetails(DataBaseAdapter.Users.UsersObject usersObject,
			int RequestID, int userID,int isAsAgent,int RequestIDPK)
			throws ClientProtocolException, JSONException {

		// "AccessFailed" marks a cookie that must be fetched again. An IOException from the
		// refresh is only printed, and the request then goes ahead with usersObject.Cookie as it
		// stands after the call.
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			try {
				new GetCookie(activity).getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String getTransactionsRequestDetailsURL = "https://www.request-service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetRequest";

		// A new client is built on every call, and the finally block shuts down its connection
		// manager so its connections are released on success and on failure.
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// This bounds connecting and each read, at 10 seconds.
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000);
			// Feed JSON to postData
			JSONObject postData = new JSONObject();
			HttpPost httpPost = new HttpPost(getTransactionsRequestDetailsURL);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			// The session rides in this cookie header, so a stale cookie reaches the server
			// unchanged when the refresh above fails.
			httpPost.setHeader("cookie", usersObject.Cookie);

			// The body has four fields, and only requestID comes from the arguments.
			postData.put("requestID", RequestID);
			postData.put("IsAsAgent",0);
			postData.put("isAttributeGrouped", true);
			postData.put("returnAlternateNames", false);

			StringEntity se = new StringEntity(postData.toString(), HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));

			httpPost.setEntity(se);

			HttpResponse httpResponse = httpclient.execute(httpPost);
			if (httpResponse != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a String for a status below 300 and
				// throws HttpResponseException otherwise; the catch below turns that into false.
				responseResultForGetRequestDetails = handler.handleResponse(httpResponse);
				
				  JSONObject responseJson = new JSONObject(responseResultForGetRequestDetails); 
				  // The payload is nested under "GetRequestResult". getString returns it as JSON
				  // text, which is what Gson parses next.
				  String AllresponseResult=responseJson.getString("GetRequestResult");
		        
		        Gson gson = new Gson();
		        // GetRequestResult is not generic, so this TypeToken yields the same Type as
		        // GetRequestResult.class.
		        Type listType = new TypeToken<GetRequestResult>() {
				}.getType();
				GetRequestResult requestResult = gson.fromJson(AllresponseResult, listType);
			}
			returnRresult=true;
		}  catch (Exception e) {
			returnRresult=false;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return returnRresult;
	}

	/**
	 * Rows are written in this order: the request's status fields, then groups with their
	 * attributes, then steps, and IsLoaded is set last. A JSONException part way is printed and
	 * rethrown after the rollback, so no write stays and IsLoaded is not set to 1. A
	 * NumberFormatException from the ID parsing is not caught and reaches the caller.
	 */
	public void examineJSONFileForRequestDetails(String AllresponseResult, int idOfRequest, int userID) throws JSONException {
		// The transaction begins before any parsing. If an exception escapes before
		// setTransactionSuccessful, endTransaction in the finally rolls back every update, delete
		// and insert made below.
		db.beginTransaction();
		try {
			
			// The input is a whole response body. Its "GetRequestResult", and inside that
			// "RequestDTO", are read with getString, which gives their JSON text, and each is
			// parsed again as an object.
			JSONObject allResponseResult = new JSONObject(AllresponseResult);
			String convertToJSON=allResponseResult.getString("GetRequestResult");

			JSONObject GetRequestResult=new JSONObject(convertToJSON);
			
			
			String RequestDTO=GetRequestResult.getString("RequestDTO");
			
			JSONObject RequestDtoAsJSON = new JSONObject(RequestDTO);

			// getString throws JSONException on a missing key, while a JSON null comes back as the
			// text "null". That is why the checks further down compare values against "null".
			String CurrentStep=RequestDtoAsJSON.getString("CurrentStep");
			String FinishDate=RequestDtoAsJSON.getString("FinishDate");
			String RequestStatusName=RequestDtoAsJSON.getString("RequestStatusName");
			String RequestStatusSystemName=RequestDtoAsJSON.getString("RequestStatusSystemName");
			
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("CurrentStep", CurrentStep);
			dataToInsert.put("FinishDate", FinishDate);
			dataToInsert.put("RequeststatusName", RequestStatusName);
			dataToInsert.put("RequestStatusSystemName", RequestStatusSystemName);
			// Matches the local primary key _id, so idOfRequest is the local row ID of the request
			// and not the server's request ID.
			db.update("Requests", dataToInsert, "_id=?", new String[] { Long.toString(idOfRequest) });



			// GET Request GROUPS
			db.execSQL("DELETE FROM Groups WHERE RequestIdFK='"+idOfRequest+"'");
			// A missing "RequestAttributeGroupsDTOs" key throws here and rolls back the earlier
			// status update together with the Groups delete.
			JSONArray RequestAttributeGroupsDTOs = new JSONArray();
			RequestAttributeGroupsDTOs=RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");

			for(int i=0;i<RequestAttributeGroupsDTOs.length();i++){
				
				JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i);
				
				// AttGroupName and groupName read the same key. groupName is copied onto each
				// attribute row of this group.
				int AttGroupID=RequestGroups.getInt("AttributeGroupID");
				String AttGroupName=RequestGroups.getString("AttributeGroupName");
				String groupName=RequestGroups.getString("AttributeGroupName");
				
				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("AttGroupID", AttGroupID);
				dataToInsert2.put("AttGroupName", AttGroupName);
				dataToInsert2.put("RequestIdFk", idOfRequest);
				db.insert("Groups", "AttributeGroupID", dataToInsert2);

				// read back the _id of the last row in Groups
				int toGetGroupID = 0;
				// Reads every Groups row ordered by _id and keeps the largest _id, taken to be the
				// row inserted just above. If the table is empty, moveToLast is false, the loop
				// does not run and toGetGroupID stays 0.
				Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
				if (getLastRowIdForGroup != null) {
					while (getLastRowIdForGroup.moveToLast()) {
						if (getLastRowIdForGroup.isLast()){
							toGetGroupID  = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
							break;
						}
					}

				}
				// Runs outside the null check; the loop above ends through break on the first pass
				// whenever moveToLast succeeds.
				getLastRowIdForGroup.close();
				


				JSONArray AttributeOfGroups = new JSONArray();
				AttributeOfGroups=RequestGroups.getJSONArray("RequestAttributeDTOs");
				

				for(int attributeIndex=0;attributeIndex<AttributeOfGroups.length();attributeIndex++){

					JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(attributeIndex);
					
					// The group ID arrives as text and is parsed. Six server IDs are renumbered 1
					// to 6, for example 307 becomes 2, and any other value such as 310 is stored
					// unchanged.
					int AttributeGroupid= Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
					
					
					if (AttributeGroupid == 303)
						AttributeGroupid = 1;
					else if (AttributeGroupid == 307)
						AttributeGroupid = 2;
					else if (AttributeGroupid == 305)
						AttributeGroupid = 3;
					else if (AttributeGroupid == 304)
						AttributeGroupid = 4;
					else if (AttributeGroupid == 318)
						AttributeGroupid = 5;
					else if (AttributeGroupid == 324)
						AttributeGroupid = 6;
					
					String AttributeTypeID=RequestAttribute.getString("AttributeTypeID");
					String AttributeTypeValueTypeName=RequestAttribute.getString("AttributeTypeValueTypeName");
					// The same key is read twice: as text for the FormatCategoryID column, and as
					// an int for the category 8 test further down.
					String FormatCategoryID=RequestAttribute.getString("FormatCategoryID");
					int FormatCategoryID2=RequestAttribute.getInt("FormatCategoryID");

					String Formula=RequestAttribute.getString("Formula");
					String Hint=RequestAttribute.getString("Hint");
					String IDOfRequestAttribute=RequestAttribute.getString("ID");
					String IsComputed=RequestAttribute.getString("IsComputed");
					String IsProviderEditable=RequestAttribute.getString("IsProviderEditable");
					String IsProviderVisible=RequestAttribute.getString("IsProviderVisible");
					String IsRequesterEditable=RequestAttribute.getString("IsRequesterEditable");
					String IsRequesterVisible=RequestAttribute.getString("IsRequesterVisible");
					String Name=RequestAttribute.getString("Name");
					String RequestStepID=RequestAttribute.getString("RequestStepID");
					String SequenceNo=RequestAttribute.getString("SequenceNo");
					String SourceAttributeID=RequestAttribute.getString("SourceAttributeID");
					String Value=RequestAttribute.getString("Value");
					int IsRequiredINT = 0;
					int IsProviderEditableForINT = 0;
					// Only a case-insensitive "true" gives 1. "false", "null" or any other text
					// gives 0, and the three flags below follow the same rule.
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


					// AttachmentOriginalName is read for every attribute, so a missing key throws
					// JSONException and rolls back the whole load, even when ReturnType is not
					// Attachment.
					String originalName=""+RequestAttribute.getString("AttachmentOriginalName");
					String ReturnType=RequestAttribute.getString("ReturnType");
					String ShowValue="";
					String ShowTextOfOption = "";
					String imageURL="";
					
					// ReturnType selects how ShowValue is built: Attachment, Record, RecordSet, or
					// plain value for anything else. Each branch falls back to a Required or
					// Optional label, and sets IsRequiredINT, when it has nothing to show.
					if (ReturnType.equalsIgnoreCase("Attachment")){
						// The raw Value becomes the image URL even when it is empty or "null".
						imageURL=Value;					
						
						// The original file name wins when it is neither blank nor the text
						// "null"; otherwise the next branch builds a name from Value.
						if(originalName.trim().length() != 0 && !originalName.equals(null) && !originalName.equalsIgnoreCase("null")){
							ShowValue=originalName;
						}else if(Value.trim().length() != 0 && !Value.equalsIgnoreCase("null") && !Value.equals(null)){
							// A Value without a dot adds no extension. The extension runs from the last dot,
							// so Name "Invoice" with Value "docs/a.pdf" shows "Invoice.pdf".
							int dotPosition=Value.lastIndexOf(".");
							String fileFormate=dotPosition>=0?Value.substring(dotPosition):"";
							ShowValue=Name+fileFormate;
							
						}
						else{
								// Reached when neither a file name nor a Value is present, so the
								// cell shows the localized Required or Optional label and
								// ShowValue stays empty.
								String AttIsRequired=RequestAttribute.getString("IsRequired");
								if(AttIsRequired.equalsIgnoreCase("true")){
									IsRequiredINT = 1;
									ShowTextOfOption = LanguageAndThemeHelper.getValue("Required");
								}
								else{
									ShowTextOfOption = LanguageAndThemeHelper.getValue("Optional");
								}
								ShowValue="";
							}
						}
					else if(ReturnType.equalsIgnoreCase("Record")){

						if(Value.trim().length() != 0 && !Value.equalsIgnoreCase("null")){
							// A Record's Value is Base64 text. It is decoded with NO_WRAP, turned
							// into a String with the platform default charset, and
							// GetAttributeTypeRecordAttributeList.getInsideName's result becomes
							// ShowValue.
							byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							ShowValue = GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes,true,false);
						}
						else{//IF REORD IS NULL CHECK IF IT REQUIRED OR OPTIONAL
							// An empty Record, or one whose Value is "null", gets the same
							// Required or Optional label as the other branches.
							String AttIsRequired=RequestAttribute.getString("IsRequired");
							if(AttIsRequired.equalsIgnoreCase("true")){
								IsRequiredINT = 1;
								ShowTextOfOption = LanguageAndThemeHelper.getValue("Required");
							}
							else{
								ShowTextOfOption = LanguageAndThemeHelper.getValue("Optional");
							}
						}

					}
					else if(ReturnType.equalsIgnoreCase("RecordSet")){
						
						if(Value.trim().length() != 0 && !Value.equalsIgnoreCase("null")){
							
							byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							// A RecordSet decodes to a JSON object whose "ObservableCollection`1"
							// array holds one array per record. A missing key throws and rolls
							// back the load.
							JSONObject decodedBytes=new JSONObject(valueOfDecodedBytes);
							JSONArray ObservableCollection = new JSONArray();
							ObservableCollection=decodedBytes.getJSONArray("ObservableCollection`1");
							String recordSetCollectionName="";

							// Only the first record's name is kept, and ",..." is added once when
							// a second record exists. With three records named A, B and C the
							// result is "A,...", and an empty array gives "". getInsideName is
							// still called for every element.
							for(int j=0;j<ObservableCollection.length();j++){
								JSONArray arrayCollection = new JSONArray();
								arrayCollection=ObservableCollection.getJSONArray(j);
								String insideName=GetAttributeTypeRecordAttributeList.getInsideName(arrayCollection.toString(),true,false);
							
								if(j==0)
									recordSetCollectionName= insideName;
								else if(j==1)
									recordSetCollectionName=recordSetCollectionName+",...";

							}
							ShowValue = recordSetCollectionName;		
							
						}
						else{//IF REORD IS NULL CHECK IF IT REQUIRED OR OPTIONAL
							String AttIsRequired=RequestAttribute.getString("IsRequired");
							if(AttIsRequired.equalsIgnoreCase("true")){
								IsRequiredINT = 1;
								ShowTextOfOption = LanguageAndThemeHelper.getValue("Required");
							}
							else{
								ShowTextOfOption = LanguageAndThemeHelper.getValue("Optional");
							}
						}

					}
					else{
						// For the remaining return types an empty Value, or the text "null", shows
						// the Required or Optional label instead of a value.
						if (Value.trim().length() == 0 || Value.equalsIgnoreCase("") || Value.equalsIgnoreCase("null")) {
							String AttIsRequired=RequestAttribute.getString("IsRequired");
							ShowValue = "";	
							if(AttIsRequired.equalsIgnoreCase("true")){
								IsRequiredINT = 1;
								ShowTextOfOption = LanguageAndThemeHelper.getValue("Required");
							}
							else{
								ShowTextOfOption = LanguageAndThemeHelper.getValue("Optional");
							}
							
						} else {
							// Format category 8 ends with an empty ShowValue whether or not the
							// re-read Value is blank; every other category shows Value as it is.
							if (FormatCategoryID2 == 8) {
								String result = RequestAttribute
										.getString("Value");
								if (result.trim().length() == 0) {
									ShowValue = "";
								} else {
									ShowValue = "";
								}

							} else {
								ShowValue = Value;
							}
						}
					}
					String Prefix=""+RequestAttribute.getString("Prefix");
					
					// GridID, IsLoaded and StepTypeID-style defaults are fixed, and TypeName is
					// always empty for these rows.
					ContentValues dataToIns2 = new ContentValues();
					dataToIns2.put("AttributesGroupID", AttributeGroupid);
					dataToIns2.put("ReturnType", ReturnType);
					dataToIns2.put("AttributeTypeID", AttributeTypeID);
					dataToIns2.put("FormatCategoryID", FormatCategoryID);
					dataToIns2.put("GridID", 0);
					dataToIns2.put("Hint", Hint);
					dataToIns2.put("ID", IDOfRequestAttribute);
					dataToIns2.put("IsLoaded", 0);
					dataToIns2.put("IsProviderEditable",IsProviderEditableForINT);
					dataToIns2.put("IsProviderVisible", IsProviderVisibleForINT);																
					dataToIns2.put("IsRequesterEditable", IsRequesterEditableForINT);
					dataToIns2.put("IsRequesterVisible", IsRequesterVisibleForINT);
					dataToIns2.put("IsRequired", IsRequiredINT);
					dataToIns2.put("Name", Name);
					dataToIns2.put("Regex", RequestAttribute.getString("Regex"));
					dataToIns2.put("RequestStepID", RequestStepID);
					dataToIns2.put("SequenceNo", SequenceNo);
					dataToIns2.put("SourceAttributesID",
							SourceAttributeID);
					dataToIns2.put("TypeName", "");
					dataToIns2.put("Value", Value);
					dataToIns2.put("UserAccount", userID);
					// Links the attribute to the Groups row whose _id was read back above; it is 0
					// if that read found no row.
					dataToIns2.put("GroupID_FK", toGetGroupID);
					
					// AttributeValue holds the label when Value is empty or "null", and ShowValue
					// otherwise. For example, an Attachment with an empty Value but an original
					// name "scan.png" stores an empty AttributeValue, because no label was set,
					// while its ShowValue column holds "scan.png".
					if(Value.trim().length() == 0 || Value.equalsIgnoreCase("") || Value.equalsIgnoreCase("null"))
				    	 dataToIns2.put("AttributeValue", ShowTextOfOption);
					 else
						 dataToIns2.put("AttributeValue", ShowValue);
					
					dataToIns2.put("AttTypeValueTypeName",
							AttributeTypeValueTypeName);
					dataToIns2.put("ExtendedValue", ""
							+ RequestAttribute.getString("ExtendedValue"));
					dataToIns2.put("RequestIdFK", idOfRequest);
					dataToIns2.put("GroupName", groupName);
					dataToIns2.put("AttachmentImageURL", imageURL);
					dataToIns2.put("ShowValue", ""+ShowValue);
					dataToIns2.put("Prefix", ""+Prefix);
					db.insert("RequestAttribute",
							"Hint", dataToIns2);
				
				}
			}
			

			// Get Steps
			JSONArray RequestStepDTOs = new JSONArray();
			// A missing "RequestStepDTOs" key throws here, after the groups and attributes have
			// been written, and the rollback then discards them too.
			RequestStepDTOs=RequestDtoAsJSON.getJSONArray("RequestStepDTOs");
			
			// Removes only this request's steps whose UserAccount is the text "null", which is
			// exactly what the insert below writes. Step rows with any other UserAccount survive,
			// and those are the rows checkStepIdIfExist can still find.
			db.execSQL("DELETE FROM RequestStep WHERE RequestID_FK='"+idOfRequest+"' AND UserAccount='"+"null"+"' ");
			for(int i=0;i<RequestStepDTOs.length();i++){
				
				JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);				
				
				String AssignableInteractorTypeID=RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID=RequestSteps.getString("AssignableRoleTypeID");
				String AssignedProviderRoleID=RequestSteps.getString("AssignedProviderRoleID");
				String CheckedOutProviderID=RequestSteps.getString("CheckedOutProviderID");
				String CheckedOutProviderName=RequestSteps.getString("CheckedOutProviderName");
			
				String DTOState=RequestSteps.getString("DTOState");
				String ExtraLine1OfSteps=RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps=RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps=RequestSteps.getString("FinishDate");
				String HasAcknowledgment=RequestSteps.getString("HasAcknowledgment");
				String HasAttributes=RequestSteps.getString("HasAttributes");
				String HasNotification=RequestSteps.getString("HasNotification");
				String IDOfSteps=RequestSteps.getString("ID");
				String IntegrationMethodID=RequestSteps.getString("IntegrationMethodID");
				String IntegrationParameters=RequestSteps.getString("IntegrationParameters");
				String IntegrationResult=RequestSteps.getString("IntegrationResult");
				String IsAcknowledgment=RequestSteps.getString("IsAcknowledgment");
				String IsAssignable=RequestSteps.getString("IsAssignable");
				String IsAutoApprove=RequestSteps.getString("IsAutoApprove");
				String IsCheckedOut=RequestSteps.getString("IsCheckedOut");
				String IsComposite=RequestSteps.getString("IsComposite");
				String IsIntegration=RequestSteps.getString("IsIntegration");
				String IsMainStream=RequestSteps.getString("IsMainStream");
				String IsNotification=RequestSteps.getString("IsNotification");
				String IsNeutralEmotion=RequestSteps.getString("IsNeutralEmotion");
				// The flags below are stored as 0 or 1 only when they are converted here. The
				// other step flags, such as IsAssignable or IsComposite, are stored as the text
				// the server sent.
				int IsNeutralEmotionINT = 0;
				if (IsNeutralEmotion.equalsIgnoreCase("true"))
					IsNeutralEmotionINT = 1;
				
				String IsReturnable=RequestSteps.getString("IsReturnable");
				int IsReturnableINT = 0;
				if (IsReturnable.equalsIgnoreCase("true"))
					IsReturnableINT = 1;								

				String IsRequesterVisible=RequestSteps.getString("IsRequesterVisible");
				String IsProviderVisible=RequestSteps.getString("IsProviderVisible");
				int IsRequesterVisibleINT = 0;
				int IsProviderVisibleINT = 0;
				if (IsRequesterVisible.equalsIgnoreCase("true"))
					IsRequesterVisibleINT = 1;
				if (IsProviderVisible.equalsIgnoreCase("true"))
					IsProviderVisibleINT = 1;				

				String IsNotifyProvider=RequestSteps.getString("IsNotifyProvider");
				String IsNotifyRequester=RequestSteps.getString("IsNotifyRequester");
				
				String Name=RequestSteps.getString("Name");
				String ParentRequestStepID=RequestSteps.getString("ParentRequestStepID");
				String ProviderComments=RequestSteps.getString("ProviderComments");//Comment
				String ProviderName=RequestSteps.getString("ProviderName");
				String ProviderRoleName=RequestSteps.getString("ProviderRoleName");
				
				String	RequestDTO2=RequestSteps.getString("RequestDTO");
				String RequestID=RequestSteps.getString("RequestID");
				String SequenceNo=RequestSteps.getString("SequenceNo");
				String StartDate=RequestSteps.getString("StartDate");
				String StepStatusIsClosed=RequestSteps.getString("StepStatusIsClosed");
				String StepStatusName=RequestSteps.getString("StepStatusName");
				String StepStatusSystemName=RequestSteps.getString("StepStatusSystemName");
				String StepTypeName=RequestSteps.getString("StepTypeName");
				String SourceServiceStepID=RequestSteps.getString("SourceServiceStepID");
				
				//check if current Step Id exist

				int stepId = Integer.parseInt(IDOfSteps);

				
				// This runs after the delete above, so it only sees surviving rows with another
				// UserAccount, or a row inserted earlier in this loop that has the same step ID.
				boolean stepIdExit = checkStepIdIfExist(stepId, idOfRequest);

				
				if(stepIdExit==true){
					ContentValues dataToIns = new ContentValues();
					dataToIns.put("IsReturnable",IsReturnableINT);
					dataToIns.put("Comment", ProviderComments);
					dataToIns.put("FinishDate", FinishDateOfSteps);
					dataToIns.put("HasAchnowledgment", HasAcknowledgment);
					dataToIns.put("HasAttributes", HasAttributes);
					dataToIns.put("HasNotification", HasNotification);
					dataToIns.put("IsAchnowledgment", IsAcknowledgment);
					dataToIns.put("IsComposite", IsComposite);
					dataToIns.put("IsMainStream", IsMainStream);
					dataToIns.put("IsController", 0);
					dataToIns.put("IsNotification", IsNotification);
					dataToIns.put("IsSelected", 0);
					dataToIns.put("IsNeutralEmotion", IsNeutralEmotionINT);
					dataToIns.put("Name", Name);
					dataToIns.put("ParentStepId", ParentRequestStepID);
					dataToIns.put("ProvideName", ProviderName);
					dataToIns.put("ProviderRoleID", 0);
					dataToIns.put("RequestSteoName", StepTypeName);
					dataToIns.put("RequestStepStatus", StepStatusName);
					dataToIns.put("RequestStepSystemStatus", StepStatusSystemName);
					dataToIns.put("SequenseNo", SequenceNo);
					dataToIns.put("AssignableInteractorID", AssignableInteractorTypeID);
					dataToIns.put("AssignableRoleID", AssignableRoleTypeID);
					dataToIns.put("IsAssignable", IsAssignable);
					dataToIns.put("Line1", ExtraLine1OfSteps);
					dataToIns.put("Line2", ExtraLine2OfSteps);
					dataToIns.put("StepTypeID",0);
					dataToIns.put("IsRequesterVisible", IsRequesterVisibleINT);
					dataToIns.put("IsProviderVisible", IsProviderVisibleINT);
					// The where clause uses RequestStepID only, so it updates every RequestStep
					// row with that ID, whatever its request.
					db.update("RequestStep", dataToIns , "RequestStepID=?", new String[] { Long.toString(stepId) });
				}
				
				
				
				// The step is inserted whether or not it was updated above. An existing step
				// therefore ends up with both its updated row and a fresh row marked "null" for
				// this request.
				ContentValues dataToIns3 = new ContentValues();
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
				// The text "null" tags rows written by this method, which the delete at the start
				// of the step section removes on the next load of the same request.
				dataToIns3.put("UserAccount","null");
				dataToIns3.put("RequestID_FK",idOfRequest);
				dataToIns3.put("AssignableInteractorID",AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID",AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", IsAssignable);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				dataToIns3.put("SourceServiceStepID",SourceServiceStepID);
				dataToIns3.put("IsRequesterVisible", IsRequesterVisibleINT);
				dataToIns3.put("IsProviderVisible", IsProviderVisibleINT);
				dataToIns3.put("IsNeutralEmotion", IsNeutralEmotionINT);
				db.insert("RequestStep", "Line2", dataToIns3);
				
			}
			
			
			// update request is loaded option to be = 1 after finish
			ContentValues dataToInsert2 = new ContentValues();
			// IsLoaded is set only after every group, attribute and step has been written, and
			// then the transaction is marked successful, so a reader never sees IsLoaded = 1 for a
			// partial load.
			dataToInsert2.put("IsLoaded", 1);
			db.update("Requests", dataToInsert2, "_id=?", new String[] { Long.toString(idOfRequest) });
			db.setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
			// The rollback happens in the finally block, which still runs after this rethrow.
			throw e;
		} finally {
			// This commits only if setTransactionSuccessful was reached; any other exit rolls
			// everything back.
			db.endTransaction();
		}
		}
	
	/**
	 * Returns true when at least one RequestStep row has this step ID and this local request ID,
	 * and false when there is none or the cursor is null.
	 */
	public boolean checkStepIdIfExist(int id,int idOfRequest){
		Boolean stepExistBoolean=false;
		// Both ints are concatenated into the SQL as quoted text, so the match relies on SQLite
		// comparing the text against the column's values.
		Cursor curToCheck = db.rawQuery("SELECT * FROM RequestStep WHERE RequestStepID='"+id+"' AND RequestID_FK='"+idOfRequest+"'", null);
		if (curToCheck != null) {
			// Walks every matching row, although the first row alone already settles the answer.
			while (curToCheck.moveToNext()) {
				stepExistBoolean=true;
			}
			curToCheck.close();
		}else
		{
			stepExistBoolean=false;
		}
		return stepExistBoolean;
	}
	
	
	
}
