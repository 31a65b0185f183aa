/*
 * Fetches one request's details from a server and mirrors them into local SQLite tables.
 * getRequestDetails posts a JSON query to the endpoint URL stored in preferences, using the stored
 * login cookie, and passes the response text to examineJSONFileForRequestDetails. That method
 * updates the status of the local Requests row and replaces that request's Groups and RequestStep
 * rows. It adds one RequestAttribute row for each attribute in each group, and sets the request's
 * IsLoaded flag last. The two fields are shared by both methods: the Activity serves only as the
 * Context for default shared preferences, and the database receives every write.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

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

public class GetRequesterAndAgentRequestDetails {
	
	private Activity activity;
	/**
	 * Supplied by the caller, which owns opening and closing it; this class only updates, deletes,
	 * inserts and queries through it.
	 */
	private SQLiteDatabase db;
	
	public GetRequesterAndAgentRequestDetails(Activity activity,SQLiteDatabase db){
		this.activity=activity;
		this.db=db;
	}
	
	/**
	 * RequestID is the server's ID and goes into the request body, while RequestIDPK is the local
	 * _id of the Requests row to refresh. BasicResponseHandler throws an HttpResponseException, a
	 * ClientProtocolException, on any status of 300 or above, so the database is not touched
	 * unless the call succeeds.
	 */
	public void getRequestDetails(int RequestID,int userID,int isAsAgent,int RequestIDPK) throws ClientProtocolException, JSONException, IOException {
		String getLoggedInCookie = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie","AccessFailed");
		// "AccessFailed" is the default returned when no cookie has been stored, so a match means
		// no login cookie exists yet and GetCookie.getCookie is called with the user ID.
		if (getLoggedInCookie.equalsIgnoreCase("AccessFailed")){

			GetCookie.getCookie(	"",""	,""	,""	, userID);
		}
				
		// Read again after the possible GetCookie call, now with null as the default.
		String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie",null);
		// The endpoint URL comes from the "GetRequest" preference.
		String GetRequest=PreferenceManager.getDefaultSharedPreferences(activity).getString("GetRequest",null);

		
        String URL = GetRequest;
        
        HttpClient client = new DefaultHttpClient();
        // The connect and read timeouts are both set, to 10 s.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        HttpPost post = new HttpPost(URL);
        post.setHeader("Accept","application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre); 

        // The body asks for grouped attributes and alternate names, e.g. for RequestID 12 as agent
        // it holds requestID 12, IsAsAgent 1 and both flags true.
        json.put("requestID", RequestID);
        json.put("IsAsAgent", isAsAgent);
        json.put("isAttributeGrouped", true);
        json.put("returnAlternateNames", true);

        
        StringEntity se = new StringEntity(json.toString(), "UTF-8");
        se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
        post.setEntity(se);
        String responseResult;
        // The finally block shuts the connection manager down even when execute or the handler
        // throws, and the exception then propagates before responseResult is used.
        try {
            response = client.execute(post);
            
            BasicResponseHandler handler = new BasicResponseHandler();
            responseResult = handler.handleResponse(response);
        } finally {
            client.getConnectionManager().shutdown();
        }
        
        examineJSONFileForRequestDetails(responseResult, RequestIDPK,userID);
		
	}
	
	
	/**
	 * The response nests GetRequestResult and RequestDTO, each read with getString and parsed
	 * again. Any missing key throws JSONException. No transaction wraps these writes, so rows
	 * written before a throw stay in the database and IsLoaded is not set.
	 */
	public void examineJSONFileForRequestDetails(String AllresponseResult,int RequestIDPK,int userID) throws JSONException{
		
		JSONObject allResponseResult=new JSONObject(AllresponseResult);
		String convertToJSON=allResponseResult.getString("GetRequestResult");
		JSONObject  GetRequestResult=new JSONObject(convertToJSON);
		String RequestDTO=GetRequestResult.getString("RequestDTO");
		JSONObject RequestDtoAsJSON=new JSONObject(RequestDTO);
		String CurrentStep=RequestDtoAsJSON.getString("CurrentStep");
		String FinishDate=RequestDtoAsJSON.getString("FinishDate");
		String RequestStatusName=RequestDtoAsJSON.getString("RequestStatusName");
		String RequestStatusSystemName=RequestDtoAsJSON.getString("RequestStatusSystemName");

		ContentValues dataToInsert = new ContentValues();
		dataToInsert.put("CurrentStep",CurrentStep);
		dataToInsert.put("FinishDate",FinishDate);
		dataToInsert.put("RequeststatusName",RequestStatusName);
		dataToInsert.put("RequestStatusSystemName",RequestStatusSystemName);
		
		// The four status fields are written onto the existing Requests row whose _id equals
		// RequestIDPK; no new row is created.
		db.update("Requests", dataToInsert, "_id=?",new String[] {Long.toString(RequestIDPK)});
	
		// Clears this request's existing groups so that reloading the same request does not
		// duplicate them.
		db.execSQL("DELETE FROM "+"Groups"+" WHERE RequestIdFK='"+RequestIDPK+"'");
	
				
		JSONArray RequestAttributeGroupsDTOs=new JSONArray();
		RequestAttributeGroupsDTOs=RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
		for (int i=0;i<RequestAttributeGroupsDTOs.length();i++){
				JSONObject RequestGroups=RequestAttributeGroupsDTOs.getJSONObject(i);
				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("AttGroupID",RequestGroups.getInt("AttributeGroupID"));
				dataToInsert2.put("AttGroupName",RequestGroups.getString("AttributeGroupName"));
				dataToInsert2.put("RequestIdFk",RequestIDPK);
				db.insert("Groups", "AttributeGroupID", dataToInsert2);
	
				// Reads the _id of the row with the highest _id in Groups, taken as the row just
				// inserted, and uses it as the GroupID_FK of this group's attributes. On an empty
				// table moveToLast returns false, the loop never runs and the value stays 0.
				int toGetGroupID=0;
				Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
				if (getLastRowIdForGroup != null) {
					while (getLastRowIdForGroup.moveToLast()) {
						if (getLastRowIdForGroup.isLast()) {
							toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
							break;
						} 
					}
				}
				getLastRowIdForGroup.close();
				
				JSONArray AttributeOfGroups=new JSONArray();
				AttributeOfGroups=RequestGroups.getJSONArray("RequestAttributeDTOs");
				for (int j=0;j<AttributeOfGroups.length();j++){
					JSONObject RequestAttribute=AttributeOfGroups.getJSONObject(j);
					// Parsed from the string form, so a non-numeric ID throws
					// NumberFormatException, which is unchecked and not declared.
					int AttributeGroupid=Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
					// Six specific server group IDs are renumbered 1 to 6, e.g. 305 becomes 3. Any
					// other ID is stored as it came.
					if (AttributeGroupid==303){AttributeGroupid=1;}
					else if (AttributeGroupid==307){AttributeGroupid=2;}
					else if (AttributeGroupid==305){AttributeGroupid=3;}
					else if (AttributeGroupid==304){AttributeGroupid=4;}
					else if (AttributeGroupid==318){AttributeGroupid=5;}
					else if (AttributeGroupid==324){AttributeGroupid=6;}
				
					String AttributeTypeID=RequestAttribute.getString("AttributeTypeID");
					String FormatCategoryID=RequestAttribute.getString("FormatCategoryID");
					// Read twice: the text form is stored, and the int form drives the
					// FormatCategoryID 8 branch below.
					int FormatCategoryID2 = RequestAttribute.getInt("FormatCategoryID");
					String Formula=RequestAttribute.getString("Formula");
					String Hint=RequestAttribute.getString("Hint");
					String IDOfRequestAttribute=RequestAttribute.getString("ID");
					String IsComputed=RequestAttribute.getString("IsComputed");
					String IsProviderEditable=RequestAttribute.getString("IsProviderEditable");
					String IsProviderVisible=RequestAttribute.getString("IsProviderVisible");
					String IsRequesterEditable=RequestAttribute.getString("IsRequesterEditable");
					String IsRequesterVisible=RequestAttribute.getString("IsRequesterVisible");
					String IsRequired=RequestAttribute.getString("IsRequired");
					// Only IsRequired and IsRequesterVisible are turned into 1 or 0 (1 only for
					// "true" in any case); the other flags are stored as the text the server sent.
					int isReqINT=0;
					if (IsRequired.equalsIgnoreCase("true")){isReqINT=1;}
					String Name=RequestAttribute.getString("Name");
					String RequestStepID=RequestAttribute.getString("RequestStepID");
					String SequenceNo=RequestAttribute.getString("SequenceNo");
					String SourceAttributeID=RequestAttribute.getString("SourceAttributeID");
					// getString returns a JSON null as the text "null", which is why the checks
					// below compare against that word as well as blankness.
					String originalName=""+RequestAttribute.getString("AttachmentOriginalName");
					String Value=""+RequestAttribute.getString("Value");
					int IsRequesterVisibleINT=0;
					if (IsRequesterVisible.equalsIgnoreCase("true")){IsRequesterVisibleINT=1;}
					
					String ReturnType=""+RequestAttribute.getString("ReturnType");
					String AttributeTypeValueTypeName=RequestAttribute.getString("AttributeTypeValueTypeName");
					String ShowValue="";
					String imageURL="";
					// ShowValue is the text for display, chosen by ReturnType. For an attachment,
					// the original file name is used when present. Otherwise it is Name plus the
					// extension of Value, e.g. Name "Invoice" and Value ".../scan.pdf" give
					// "Invoice.pdf", and a Value without a dot gives just "Invoice". The Value
					// itself is kept as the image URL.
					if (ReturnType.equalsIgnoreCase("Attachment")){
						imageURL=Value;
						if (   ( originalName.trim().length()!=0 )  &&  (!originalName.equals(null)) &&  ( !originalName.equalsIgnoreCase("null") )      ){
							ShowValue=originalName;
						}
						else if ( Value.trim().length()!=0 && (!Value.equalsIgnoreCase("null")) && (!Value.equals(null))  ){
							int dotPosition=Value.lastIndexOf(".");
							String fileFormate=dotPosition>=0?Value.substring(dotPosition):"";
							ShowValue=Name+""+fileFormate;
						}
						else{
							ShowValue="";
						}
					}
					else if (ReturnType.equalsIgnoreCase("Record")){
						if ( Value.trim().length()!=0 && !Value.equalsIgnoreCase("null")){
							byte[] result= Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes=new String(result);
							ShowValue=GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes, false, false);
						}
					}
					else if (ReturnType.equalsIgnoreCase("RecordSet")){
						if ( Value.trim().length()!=0 && !Value.equalsIgnoreCase("null")){
							byte[] result= Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes=new String(result);
						
							JSONObject decodedBytes=new JSONObject(valueOfDecodedBytes);
							JSONArray ObservableCollection=new JSONArray();
							ObservableCollection=decodedBytes.getJSONArray("ObservableCollection`1");
							String recordSetCollectionName="";
							for (int k=0;k<ObservableCollection.length();k++){
								JSONArray PartArray=new JSONArray();
								PartArray=ObservableCollection.getJSONArray(k);
								String IncollectionName=GetAttributeTypeRecordAttributeList.getInsideName(PartArray.toString(), false, false);
								if (k==0){
									recordSetCollectionName=IncollectionName;
								}
								else if(k==1){
									recordSetCollectionName=recordSetCollectionName+",...";
								}
							}
							ShowValue=recordSetCollectionName;
						}
					}
					else if (FormatCategoryID2==8){
						String PgeoLocationValue=RequestAttribute.getString("Value");
						if (PgeoLocationValue.trim().length()==0){
							ShowValue="";
						}
						else{
							ShowValue="";
						}
					}
					else{
						// Every other attribute shows its raw value.
						ShowValue=Value;
					}
					String prefix=""+RequestAttribute.getString("Prefix");
			
					// GroupID_FK ties the attribute to the local Groups row found above, and
					// AttributeValue keeps the attachment's original name. GridID and IsLoaded
					// start at constant 0.
					ContentValues dataToIns = new ContentValues();
					dataToIns.put("AttributesGroupID",AttributeGroupid);
					dataToIns.put("ReturnType",ReturnType);
					dataToIns.put("AttributeTypeID",AttributeTypeID);
					dataToIns.put("FormatCategoryID",FormatCategoryID);
					dataToIns.put("GridID",0);
					dataToIns.put("Hint",Hint);
					dataToIns.put("ID",IDOfRequestAttribute);
					dataToIns.put("IsLoaded",0);
					dataToIns.put("IsProviderEditable",IsProviderEditable);
					dataToIns.put("IsProviderVisible",IsProviderVisible);
					dataToIns.put("IsRequesterEditable",IsRequesterEditable);
					dataToIns.put("IsRequesterVisible",IsRequesterVisibleINT);
					dataToIns.put("IsRequired",isReqINT);
					dataToIns.put("Name",Name);
					dataToIns.put("Regex",RequestAttribute.getString("Regex"));
					dataToIns.put("RequestStepID",RequestStepID);
					dataToIns.put("SequenceNo",SequenceNo);
					dataToIns.put("SourceAttributesID",SourceAttributeID);
					dataToIns.put("TypeName","");
					dataToIns.put("Value",Value);
					dataToIns.put("UserAccount",userID);
					dataToIns.put("GroupID_FK",toGetGroupID);
					dataToIns.put("AttTypeValueTypeName", AttributeTypeValueTypeName);
			
					dataToIns.put("AttributeValue",""+originalName);
					dataToIns.put("AttachmentImageURL", imageURL);
					dataToIns.put("ShowValue",""+ShowValue);
					dataToIns.put("ExtendedValue", ""+RequestAttribute.getString("ExtendedValue"));
					dataToIns.put("Prefix",""+prefix);
			
					// "Hint" is passed as the null-column hack for insert.
					db.insert("RequestAttribute", "Hint", dataToIns);  

					}	
				}	
			
	
			JSONArray RequestStepDTOs=new JSONArray();
			RequestStepDTOs=RequestDtoAsJSON.getJSONArray("RequestStepDTOs");
			// Steps are replaced only after all groups and attributes are written; this request's
			// old steps are deleted first so a reload does not duplicate them.
			db.execSQL("DELETE FROM "+"RequestStep"+" WHERE RequestID_FK='"+RequestIDPK+"'");

			// Each step object becomes one RequestStep row; every key read here must exist, or
			// JSONException stops the load partway.
			for (int i=0;i<RequestStepDTOs.length();i++){
			
				JSONObject RequestSteps=RequestStepDTOs.getJSONObject(i);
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
				String IDOfRequestStep=RequestSteps.getString("ID");
				String IntegrationMethodID=RequestSteps.getString("IntegrationMethodID");
				String IntegrationParameters=RequestSteps.getString("IntegrationParameters");
				
				String IntegrationResult=RequestSteps.getString("IntegrationResult");
				String IsAcknowledgment=RequestSteps.getString("IsAcknowledgment");
				String IsAssignable=RequestSteps.getString("IsAssignable");
				// IsAssignable, IsNeutralEmotion, IsRequesterVisible and IsProviderVisible become
				// 1 or 0, 1 only for "true" in any case; the other step flags are stored as text.
				int IsAssignableINT=0;
				if (IsAssignable.equalsIgnoreCase("true")){IsAssignableINT=1;}
				String IsAutoApprove=RequestSteps.getString("IsAutoApprove");
				String IsCheckedOut=RequestSteps.getString("IsCheckedOut");
				String IsComposite=RequestSteps.getString("IsComposite");
				String IsIntegration=RequestSteps.getString("IsIntegration");
				
				String IsMainStream=RequestSteps.getString("IsMainStream");
				String IsNotification=RequestSteps.getString("IsNotification");
				String IsNeutralEmotion=RequestSteps.getString("IsNeutralEmotion");
				int IsNeutralEmotionINT=0;
				if (IsNeutralEmotion.equalsIgnoreCase("true")){IsNeutralEmotionINT=1;}
				String IsRequesterVisible=RequestSteps.getString("IsRequesterVisible");
				String IsProviderVisible=RequestSteps.getString("IsProviderVisible");
				int IsRequesterVisibleINT=0;
				int IsProviderVisibleINT=0;
				if (IsRequesterVisible.equalsIgnoreCase("true")){IsRequesterVisibleINT=1;}
				if (IsProviderVisible.equalsIgnoreCase("true")){IsProviderVisibleINT=1;}
				String IsNotifyProvider=RequestSteps.getString("IsNotifyProvider");
				
				String IsNotifyRequester=RequestSteps.getString("IsNotifyRequester");
				String Name=RequestSteps.getString("Name");
				String ParentRequestStepID=RequestSteps.getString("ParentRequestStepID");
				String ProviderComments=RequestSteps.getString("ProviderComments");
				String ProviderName=RequestSteps.getString("ProviderName");
				
				String ProviderRoleName=RequestSteps.getString("ProviderRoleName");
				// The value is discarded; the only effect is that a step without a RequestDTO key
				// throws JSONException.
				RequestSteps.getString("RequestDTO");
				String RequestID=RequestSteps.getString("RequestID");
				String SequenceNo=RequestSteps.getString("SequenceNo");
				String StartDate=RequestSteps.getString("StartDate");
				String StepStatusIsClosed=RequestSteps.getString("StepStatusIsClosed");
				
				
				String StepStatusName=RequestSteps.getString("StepStatusName");
				String StepStatusSystemName=RequestSteps.getString("StepStatusSystemName");
				
				String StepTypeName=RequestSteps.getString("StepTypeName");
					
				// ProviderRoleID, RequestStepID, StepTypeID, IsController, IsSelected and IsLoaded
				// are written as constant 0, and RequestID_FK links the step to the local Requests
				// row.
				ContentValues dataToIns = new ContentValues();
				dataToIns.put("Comment", ProviderComments);
				dataToIns.put("FinishDate", FinishDateOfSteps);
				dataToIns.put("HasAchnowledgment",HasAcknowledgment);
				dataToIns.put("HasAttributes",HasAttributes); 
				dataToIns.put("HasNotification",HasNotification);

				dataToIns.put("IsAchnowledgment",IsAcknowledgment);
				dataToIns.put("IsComposite",IsComposite);
				dataToIns.put("IsLoaded",0);
				dataToIns.put("IsMainStream",IsMainStream);
				dataToIns.put("IsController",0);
				
				dataToIns.put("IsNotification",IsNotification);
				dataToIns.put("IsNeutralEmotion",IsNeutralEmotionINT);
				dataToIns.put("IsSelected",0);
				dataToIns.put("Name",Name);
				dataToIns.put("ParentStepId",ParentRequestStepID);
				
				dataToIns.put("ProvideName",ProviderName);
				dataToIns.put("ProviderRoleID",0);
				dataToIns.put("RequestID",RequestID);
				dataToIns.put("RequestStepID",0);
				dataToIns.put("RequestSteoName",StepTypeName);
				
				dataToIns.put("RequestStepStatus",StepStatusName);
				dataToIns.put("RequestStepSystemStatus",StepStatusSystemName);
				dataToIns.put("SequenseNo",SequenceNo);
				dataToIns.put("StartDate",StartDate);
				// Stored as the four-letter text "null", not SQL NULL.
				dataToIns.put("UserAccount","null");
				dataToIns.put("RequestID_FK",RequestIDPK);
				
				dataToIns.put("AssignableInteractorID",AssignableInteractorTypeID);
				dataToIns.put("AssignableRoleID",AssignableRoleTypeID);
				dataToIns.put("IsAssignable",IsAssignableINT);
				dataToIns.put("Line1",ExtraLine1OfSteps);
				dataToIns.put("Line2",ExtraLine2OfSteps);
				
				dataToIns.put("StepTypeID",0);
				dataToIns.put("IsRequesterVisible",IsRequesterVisibleINT);
				dataToIns.put("IsProviderVisible",IsProviderVisibleINT);
				
				db.insert("RequestStep", "Line2", dataToIns);  
			}
			
				
			// Written last, so IsLoaded is 1 only when the status update, groups, attributes and
			// steps were all written without an exception.
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsLoaded",1);
			db.update("Requests", dataToInsert1, "_id=?",new String[] {Long.toString(RequestIDPK)});
				
	}

}
