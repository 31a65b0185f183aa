/*
 * Fetches the provider's active request steps from a web service and stores them in local SQLite
 * tables. parseAndInsertProvides reads a session cookie and the endpoint URL from default shared
 * preferences, posts a JSON filter, and hands the response body to
 * examineJSONFileForProvidersDetails. That method works in one transaction. It first deletes the
 * stored provider requests linked to the user's active steps. Then, for each returned step, it
 * inserts a Requests row, its Groups and RequestAttribute rows, and a RequestStep row, each child
 * keyed by the parent _id read back after the parent insert, and finally flags the user account as
 * having provider steps loaded. Both methods share the activity, which is used for preferences,
 * and the database handle passed to the constructor.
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

/**
 * Keeps the Activity, used only to reach default shared preferences, and the open SQLiteDatabase
 * that every read and write goes through; nothing in this class closes the database.
 */
public class GetProviderActiveRequestStepListAsJSON {
	SQLiteDatabase db = null;
	Activity activ = null;
	
	/**
	 * Only stores the two references; no network or database work happens until a method is
	 * called.
	 */
	public GetProviderActiveRequestStepListAsJSON(Activity activ,SQLiteDatabase db ) {
	this.db = db;
	this.activ=activ;
	}
	
	/**
	 * Builds a JSON filter, posts it to the URL stored in preferences, and passes the returned
	 * body to examineJSONFileForProvidersDetails. Network and protocol failures propagate as
	 * exceptions before anything is stored.
	 */
	public void parseAndInsertProvides(boolean getMore,int userID,String fromStartDate,String toStartDate, String stepStatus,String fromFinishDate,String toFinishDate,int roleID) throws ClientProtocolException, JSONException, IOException{
		
			// refresh the session cookie if the last login failed
			if(PreferenceManager.getDefaultSharedPreferences(activ).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")){
				// The cookie is read again from preferences on the next statement, so whatever
				// value is under LoggedInCookie after this call is the one sent.
				GetCookie.getCookie("", "", "", "", userID);
			}
		
			// Read after the possible refresh above; if the key was never written this is null and
			// is still put into the cookie header.
			String CookieAsPre =PreferenceManager.getDefaultSharedPreferences(activ).getString("LoggedInCookie", null);
		
			// The endpoint is looked up under a preference key spelled like this class name; a
			// missing entry leaves URL null.
			String URL=
				PreferenceManager.getDefaultSharedPreferences(activ).getString("GetProviderActiveRequestStepListAsJSON", null);
		
			// A new client is made for every call, and its connection manager is shut down in the
			// finally block below, so the connection is released even when execute or the handler
			// throws.
			HttpClient client = new DefaultHttpClient();
			// 10000 ms, which is 10 seconds, is the limit for opening the connection and for
			// each read.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			
			JSONObject json = new JSONObject();
			HttpPost  post = new HttpPost(URL);
		  
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// The stored session cookie is sent as a raw header value.
			post.setHeader("cookie",CookieAsPre);
		 
			json.put("stepStatus", stepStatus);
			json.put("fromFinishDate", "");
			json.put("toFinishDate", "");
			
			// With getMore the start-date bounds are sent as empty strings whatever the caller
			// passed; for example, getMore=true with fromStartDate "X" still posts fromStartDate
			// as "". Otherwise the caller's two strings are sent unchanged.
			if(getMore){
			  json.put("fromStartDate","");
			  json.put("toStartDate", "");
			}else{
				json.put("fromStartDate",fromStartDate);
				json.put("toStartDate", toStartDate);
			}
			
			// These two values are the same constants in every request this method builds.
			json.put("isAttributeGrouped", true);
			json.put("roleID", 0);
			
			// The body is encoded as UTF-8, so non-ASCII filter text reaches the server intact.
			StringEntity se = new StringEntity(json.toString(),HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			post.setEntity(se);
			
			String responseResult;
			// responseResult is assigned only if both execute and handleResponse succeed; any
			// exception leaves the method after the shutdown, so the database is not touched.
			try {
			HttpResponse response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// above, so an error page is never parsed.
			responseResult = handler.handleResponse(response);
			} finally {
				client.getConnectionManager().shutdown();
			}
				
			// Runs on the calling thread after the connection is closed; all parsing and storing
			// happens inside the transaction of the method below.
			examineJSONFileForProvidersDetails(responseResult,userID);
		} 

		
	
	/**
	 * Replaces the user's stored provider requests with those in the response. A JSONException is
	 * caught and printed, and the transaction ends without being marked successful. The opening
	 * delete and any inserts made so far then roll back, IsProviderStepsLoaded stays unchanged,
	 * and the method returns normally. Other runtime exceptions also roll back but leave the
	 * method.
	 */
	public void examineJSONFileForProvidersDetails(String AllresponseResult,int userID){
		
		// Begins before the delete so that a failed parse restores the rows it removed.
		db.beginTransaction();
		
		try{
			// Selects the user's steps whose system status is Active; each carries in RequestID_FK
			// the local _id of its Requests row.
			Cursor toDeleteActiveRequest=db.rawQuery("SELECT * FROM RequestStep WHERE " +
	    			" RequestStepSystemStatus='Active' AND UserAccount='"+userID+"' ", null);
			
			if(toDeleteActiveRequest!=null){
				while(toDeleteActiveRequest.moveToNext()){
					int id=toDeleteActiveRequest.getInt(toDeleteActiveRequest.getColumnIndex("RequestID_FK"));
					// 1 is the RequesOrProvides value this class also writes on insert below, so
					// the delete removes only rows with that marker.
					int RequesOrProvidesFK=1;
					db.execSQL("DELETE FROM Requests WHERE _id='"+id+"' AND" +
		    				" RequesOrProvides='"+RequesOrProvidesFK+"'");
				}
			}
			toDeleteActiveRequest.close();
			
		// The response is nested. The outer object's GetProviderActiveRequestStepListAsJSONResult
		// holds JSON text that is parsed a second time, and its "IEnumerable`1" array holds one
		// object per step. Any missing key makes getString or getJSONArray throw JSONException and
		// roll everything back.
		JSONObject allResponseResult = new JSONObject(AllresponseResult);
		String convertToJSON=allResponseResult.getString("GetProviderActiveRequestStepListAsJSONResult");
		JSONObject GetRequestResult = new JSONObject(convertToJSON);
		JSONArray ReferencePreferencesDTOs = new JSONArray();
		JSONArray RequestStepDTOs = GetRequestResult.getJSONArray("IEnumerable`1");
				// Each array element yields one Requests row, one Groups row per attribute group,
				// one RequestAttribute row per attribute, and one RequestStep row, inserted in
				// that order.
				for(int i=0; i<RequestStepDTOs.length(); i++){
					JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);
					
					//======================== Start Request Information
					
					String  RequestDtos = RequestSteps.getString("RequestDTO");
					// The request details are read as text and parsed into their own object; all
					// fields up to the group loop come from it.
					JSONObject RequestDtoAsJSON = new JSONObject(RequestDtos);
					
					String AssetGroupName = RequestDtoAsJSON.getString("AssetGroupName");
					String AssetName = ""+RequestDtoAsJSON.getString("AssetName");
					String AssetSubGroupName = RequestDtoAsJSON.getString("AssetSubGroupName");
					String CurrentStep = RequestDtoAsJSON.getString("CurrentStep");
					String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");
					String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");
					String FinishDate = RequestDtoAsJSON.getString("FinishDate");
					// BatchID is stored twice, on the Requests row here and as BatchIDFromRequest
					// on the step row.
					String batchIdSTR=""+RequestDtoAsJSON.getString("BatchID");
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
					String ItemName = ""+RequestDtoAsJSON.getString("ItemName");
					String ItemSubGroupName = RequestDtoAsJSON.getString("ItemSubGroupName");
					String LastActionDate = RequestDtoAsJSON.getString("LastActionDate");
					String RequestStatusID = RequestDtoAsJSON.getString("RequestStatusID");
					String RequestStatusName = RequestDtoAsJSON.getString("RequestStatusName");
					String RequestStatusSystemName = RequestDtoAsJSON.getString("RequestStatusSystemName");
					String ServiceCategoryName = RequestDtoAsJSON.getString("ServiceCategoryName");
					String ServiceName = RequestDtoAsJSON.getString("ServiceName");
					String ServiceSubCategoryName = RequestDtoAsJSON.getString("ServiceSubCategoryName");
					String SystemStatus = RequestDtoAsJSON.getString("RequestStatusSystemName");
					String Receipt = ""+RequestDtoAsJSON.getString("Receipt");
					String SubmitDate = RequestDtoAsJSON.getString("SubmitDate");
					
					// Flags arrive as text; only a case-insensitive "true" becomes 1, so "TRUE"
					// gives 1 while "false" or "null" gives 0.
					String addToCart=RequestDtoAsJSON.getString("AddToCart");
					int addToCartINT=0;
					if(addToCart.equalsIgnoreCase("true")){
						addToCartINT=1;
					}
					String UnitName = RequestDtoAsJSON.getString("UnitName");
					

					// IsAgent, IsComposit, IsLoaded and IsProvider are always 0 on rows written
					// here. RequesOrProvides 1 matches the filter of the delete at the top of this
					// method.
					ContentValues dataToIns = new ContentValues();
					dataToIns.put("BatchID", batchIdSTR);
					dataToIns.put("UserId", userID);
					dataToIns.put("AssetName", AssetName);
					dataToIns.put("Line1", ExtraLine1);
					dataToIns.put("Line2", ExtraLine2);
					dataToIns.put("CurrentStep", CurrentStep);
					dataToIns.put("FinishDate", FinishDate);
					dataToIns.put("IsAgent",0);
					dataToIns.put("IsComposit",0);
					dataToIns.put("IsLoaded",0);
					dataToIns.put("IsProvider",0);
					dataToIns.put("ItemName", ItemName);
					dataToIns.put("InterActorName", ""+InteractorName);
					dataToIns.put("RequestId", ID);
					dataToIns.put("RequeststatusName", RequestStatusName);
					dataToIns.put("ServiceName", ""+ServiceName);
					dataToIns.put("SubmitDate", SubmitDate);
					dataToIns.put("RequesOrProvides", 1);
					dataToIns.put("RequesterID", InteractorID);
					dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
					dataToIns.put("Receipt", ""+Receipt);
					dataToIns.put("AddToCart", addToCartINT);
					// AssetName is the null-column hack, which SQLite needs only for an empty row,
					// and this row always has values.
					db.insert("Requests", "AssetName", dataToIns);
					
					//==============get the id of last insert===============
					int idToGetLastRow = 0;
					// Reads the _id of the last row this query, ordered by _id, returns and uses it as
					// the parent key for the groups, attributes and step inserted below. Moving
					// this lookup would change which id they point to.
					Cursor getLastRowIdForItemsSubGr =db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
			    	// The loop runs at most once. If moveToLast succeeds, isLast is true and the
			    	// loop breaks; on an empty table it fails and idToGetLastRow stays 0. For rows
			    	// with _id 4, 7 and 9 the cursor lands on 9, giving 9.
			    	if(getLastRowIdForItemsSubGr!=null){
			    		while(getLastRowIdForItemsSubGr.moveToLast()){
			    			if(getLastRowIdForItemsSubGr.isLast()){
			    				idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
			    				break;
			    			}
			    		}
			    	}
			    	getLastRowIdForItemsSubGr.close();
					
					//=====================get the groups=========================
					
					JSONArray RequestAttributeGroupsDTOs = new JSONArray();
					RequestAttributeGroupsDTOs = RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
					for(int j=0; j<RequestAttributeGroupsDTOs.length(); j++){
						
						JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(j);
						ContentValues dataToInsert = new ContentValues();
						// AttributeGroupID is read with getInt, so a non-numeric value throws
						// JSONException and rolls back the whole run.
						dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
						dataToInsert.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
						
						// The group name is copied onto every attribute of this group, so
						// attribute rows carry it without a join.
						String groupName=RequestGroups.getString("AttributeGroupName");
						
						dataToInsert.put("RequestIdFk", idToGetLastRow);
						
						// Links the group to the request through RequestIdFk, the _id read back
						// above.
						db.insert("Groups", "AttributeGroupID", dataToInsert);
						
						//======get the id of group
						int toGetGroupID =0;
						// Same last-row read as for the request; the resulting Groups _id becomes
						// GroupID_FK on each attribute inserted below.
						Cursor getLastRowIdForGroup =db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
				    	if(getLastRowIdForGroup!=null){
				    		while(getLastRowIdForGroup.moveToLast()){
				    			if(getLastRowIdForGroup.isLast()){
				    				toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
				    				break;
				    			}
				    		}
				    	}
				    	getLastRowIdForGroup.close();
						
						//===============Get the attributes of each group===================
						JSONArray AttributeOfGroups = new JSONArray();
						AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
						for(int k=0; k<AttributeOfGroups.length(); k++){
							
							JSONObject RequestAttribute= AttributeOfGroups.getJSONObject(k);
							// parseInt works on the string form, and a non-numeric value throws
							// NumberFormatException. The JSONException handler does not catch it,
							// so the transaction rolls back and the exception leaves the method.
							int AttributeGroupid =Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
							
							// Six specific server group ids are remapped to the local values 1 to
							// 6, and any other id is stored unchanged; for example, 307 becomes 2,
							// while 310 stays 310.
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
							
							String AttributeTypeID =RequestAttribute.getString("AttributeTypeID");
							String attributeTypeValueTypeName =RequestAttribute.getString("AttributeTypeValueTypeName");
							String FormatCategoryID =RequestAttribute.getString("FormatCategoryID");
							String Formula =RequestAttribute.getString("Formula");
							String Hint =RequestAttribute.getString("Hint");
							String IDOfRequestAttribute =RequestAttribute.getString("ID");
							String IsComputed =RequestAttribute.getString("IsComputed");
							String IsProviderEditable =RequestAttribute.getString("IsProviderEditable");
							String IsProviderVisible =RequestAttribute.getString("IsProviderVisible");
							String IsRequesterEditable =RequestAttribute.getString("IsRequesterEditable");
							String IsRequesterVisible =RequestAttribute.getString("IsRequesterVisible");
							String IsRequired =RequestAttribute.getString("IsRequired");
							String Name =RequestAttribute.getString("Name");
							
							String RequestStepID=RequestAttribute.getString("RequestStepID");
							String SequenceNo=RequestAttribute.getString("SequenceNo");
							String SourceAttributeID=RequestAttribute.getString("SourceAttributeID");
							
							String Value=""+RequestAttribute.getString("Value");
							
							// Only these four flags are converted to 0 or 1 with the same
							// case-insensitive "true" test; IsRequired is stored as the server's
							// text.
							int IsProviderEditableForINT=0;
							if(IsProviderEditable.equalsIgnoreCase("true")){
								IsProviderEditableForINT=1;
							}
							int IsProviderVisibleForINT=0;
							if(IsProviderVisible.equalsIgnoreCase("true")){
								IsProviderVisibleForINT=1;
							}
							int IsRequesterVisibleForINT=0;
							if(IsRequesterVisible.equalsIgnoreCase("true")){
								IsRequesterVisibleForINT=1;
							}
							int IsRequesterEditableForINT=0;
							if(IsRequesterEditable.equalsIgnoreCase("true")){
								IsRequesterEditableForINT=1;
							}
							String prefix = RequestAttribute.getString("Prefix");
							ContentValues dataToIns3 = new ContentValues();
							dataToIns3.put("AttributesGroupID", AttributeGroupid);
							dataToIns3.put("AttributeTypeID", AttributeTypeID);
							dataToIns3.put("FormatCategoryID", FormatCategoryID);
							// GridID and IsLoaded are always 0 here, and TypeName and
							// AttributeValue are always empty strings.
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
							dataToIns3.put("Regex", RequestAttribute.getString("Regex"));
							dataToIns3.put("RequestStepID", RequestStepID);
							dataToIns3.put("SequenceNo", SequenceNo);
							dataToIns3.put("SourceAttributesID", SourceAttributeID);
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
							// The attribute's Value is written twice, into Value and into
							// AttachmentImageURL.
							dataToIns3.put("AttachmentImageURL", Value);
							
							// Each attribute row points both to its request (RequestIdFK) and to
							// its group (GroupID_FK).
							db.insert("RequestAttribute", "Hint", dataToIns3);
						}
					}
				
				//================get the request step list===================================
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
					// Same conversion as the other flags: a case-insensitive "true" gives 1 and
					// anything else gives 0.
					int isAssignableINT=0;
					if(IsAssignable.equalsIgnoreCase("true")){
						isAssignableINT=1;
					}
					String IsAutoApprove=RequestSteps.getString("IsAutoApprove");
					String IsCheckedOut=RequestSteps.getString("IsCheckedOut");
					String IsActionableString=RequestSteps.getString("IsActionable");
					int IsActionable=0;
					if(IsActionableString.equalsIgnoreCase("true")){
						IsActionable=1;
					}
					String RequesterImagePath=RequestSteps.getString("RequesterImagePath");
					
					String IsComposite=RequestSteps.getString("IsComposite");
					
					String IsIntegrationOfSteps=RequestSteps.getString("IsIntegration");
					
					String IsMainStream=RequestSteps.getString("IsMainStream");
					
					String IsNotification=RequestSteps.getString("IsNotification");
					String IsNeutralEmotion=RequestSteps.getString("IsNeutralEmotion");
					int IsNeutralEmotionINT=0;
					if(IsNeutralEmotion.equalsIgnoreCase("true")){
						IsNeutralEmotionINT=1;
					}
					String IsReturnable=RequestSteps.getString("IsReturnable");
					int IsReturnableINT=0;
					if(IsReturnable.equalsIgnoreCase("true")){
						IsReturnableINT=1;
					}
					String IsNotifyProvider=RequestSteps.getString("IsNotifyProvider");
					String IsNotifyRequester=RequestSteps.getString("IsNotifyRequester");
					String Name=RequestSteps.getString("Name");
					String ParentRequestStepID=RequestSteps.getString("ParentRequestStepID");
					String ProviderComments=RequestSteps.getString("ProviderComments");
					String ProviderName=RequestSteps.getString("ProviderName");
					String ProviderRoleName=RequestSteps.getString("ProviderRoleName");
					String RequestDTO=RequestSteps.getString("RequestDTO");
					String RequestID=RequestSteps.getString("RequestID");
					String SequenceNo=RequestSteps.getString("SequenceNo");
					String StartDate=RequestSteps.getString("StartDate");
					String StepStatusIsClosed=RequestSteps.getString("StepStatusIsClosed");
					String StepStatusName=RequestSteps.getString("StepStatusName");
					String StepStatusSystemName=RequestSteps.getString("StepStatusSystemName");
					String SourceServiceStepID=RequestSteps.getString("SourceServiceStepID");
					
					String StepTypeName=RequestSteps.getString("StepTypeName");
					int HasAttributesINT=0;
					if(HasAttributes.equalsIgnoreCase("true")){
						HasAttributesINT=1;	
					}
					int HasAcknowledgmentINT=0;
					if(HasAcknowledgment.equalsIgnoreCase("true")){
						HasAcknowledgmentINT=1;	
					}
					int IsAcknowledgmentINT=0;
					if(IsAcknowledgment.equalsIgnoreCase("true")){
						IsAcknowledgmentINT=1;	
					}
					int HasNotificationINT=0;
					if(HasNotification.equalsIgnoreCase("true")){
						HasNotificationINT=1;	
					}
					int IsCompositeINT=0;
					if(IsComposite.equalsIgnoreCase("true")){
						IsCompositeINT=1;	
					}
					// IsReturnable, IsActionable, IsNeutralEmotion and IsAssignable are stored as
					// 0 or 1. HasAchnowledgment, HasAttributes, HasNotification, IsAchnowledgment,
					// IsComposite, IsMainStream and IsNotification keep the server's text.
					ContentValues dataToIns3 = new ContentValues();
					dataToIns3.put("IsReturnable", IsReturnableINT);
					dataToIns3.put("Comment", ProviderComments);
					dataToIns3.put("FinishDate", FinishDateOfSteps);
					dataToIns3.put("HasAchnowledgment", HasAcknowledgment);
					dataToIns3.put("HasAttributes", HasAttributes);
					dataToIns3.put("HasNotification", HasNotification);
					dataToIns3.put("IsAchnowledgment", IsAcknowledgment);
					dataToIns3.put("IsComposite", IsComposite);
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
					dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
					dataToIns3.put("SequenseNo", SequenceNo);
					dataToIns3.put("StartDate", StartDate);
					dataToIns3.put("UserAccount", userID);
					// RequestID_FK ties the step to its local Requests row; the delete at the
					// start of the next run follows this column to find the rows to remove.
					dataToIns3.put("RequestID_FK", idToGetLastRow);
					
					dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
					dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
					dataToIns3.put("IsAssignable", isAssignableINT);
					dataToIns3.put("Line1", ExtraLine1OfSteps);
					dataToIns3.put("Line2", ExtraLine2OfSteps);
					dataToIns3.put("StepTypeID", 0);
					dataToIns3.put("SourceServiceStepID", SourceServiceStepID);
					dataToIns3.put("BatchIDFromRequest", batchIdSTR);
					// A step stored with system status Active is picked up by the delete query on
					// the next call for the same user.
					db.insert("RequestStep", "Line2", dataToIns3);
					
				}
				
				// Reached only after every array element has been stored; it sets the flag on the
				// UserAccount row whose _id equals userID.
				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("IsProviderStepsLoaded", 1);
				// The int id is turned into the text argument for the placeholder; for example, 42
				// binds as "42".
				db.update("UserAccount",  dataToInsert2 , "_id=?", new String[]{Long.toString(userID)});
				// Marks the work for commit when endTransaction runs; any exception thrown earlier
				// skips this line, so nothing is kept.
				db.setTransactionSuccessful();
				}
		
			catch (JSONException e) {
		
				// Only the stack trace is printed; because the transaction was not marked
				// successful, the finally block rolls it back.
				e.printStackTrace();
		}
		finally {
			// Runs on every path, committing when the transaction was marked successful and
			// rolling back otherwise.
			db.endTransaction();
		}
	}
	

}
