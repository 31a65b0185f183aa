package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams") 
public class AttributesOfRecords extends ExpandableListActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener
{
	/**
	 * Only ID is given 0 explicitly, but as int fields all of these start at 0.
	 */
	int idToGetOfRequest, UserID, ServiceIdActual, ItemsIdFromPref, AssetsIdFromPref, SourceServiceStepID, ID = 0;
	/**
	 * Only Value starts as "". The other Strings start as null until assigned.
	 */
	String responseResultForAddRequest, prefix, JSONValues, originalName, Value = "";
	SQLiteDatabase db = null;
	boolean isAddToCart;
	
	/**
	 * Picks the draft or the normal add endpoint from isAddToCart, posts the request, and stores
	 * the returned request, groups, attributes and steps. It returns true whenever it returns.
	 */
	public boolean addReguest(int IntercompanyServiceID) throws ClientProtocolException, JSONException, IOException
	{
		String RequestAdd = "";
		// check the value of isAddToCart
		if (isAddToCart) // true it`s a To Cart
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAddAsDraft", null);
		else	// false it`s a Normal Request Add
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAdd", null);
		
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		// Only the exact text "AccessFailed", in any case, triggers a new cookie. A failed refresh
		// is only logged.
		if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		{
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		//Build the request JSON object and POST it to the server
		HttpClient hc = null;
		final String URL =RequestAdd;
		hc = new DefaultHttpClient();

		// This limits only connection setup, to 10 s. No read timeout is set for the response.
		HttpConnectionParams.setConnectionTimeout(hc.getParams(), 10000);
		JSONObject json = new JSONObject();
		try 
		{
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			
			json.put("serviceID", ServiceIdActual);
			json.put("assetID", AssetsIdFromPref);
			json.put("itemID", ItemsIdFromPref);
			json.put("interCompanyServiceID",IntercompanyServiceID);
			
			// Every preference read here falls back to 0 when it is not set.
			int stepID = PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID", 0);
			int AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
			int InteractorID = PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);		
			int requesterID = PreferenceManager.getDefaultSharedPreferences(this).getInt("requesterID", 0);
			json.put("isAttributeGrouped", true);
			
			// AnyClass selects the role fields. Only 1 sends referencedRequestStepID. Any value
			// outside 0 to 3 sends no roleType, interactorID or compositeServiceStepID at all.
			if(AnyClass == 0)
			{
				json.put("roleType","");
				json.put("interactorID", 0);
				json.put("compositeServiceStepID",0);
			}
			else if(AnyClass ==1)
			{
				json.put("roleType","CustomProvider");
				json.put("interactorID", requesterID);
				json.put("compositeServiceStepID", SourceServiceStepID);
				json.put("referencedRequestStepID", stepID);
			}
			else if(AnyClass == 2)
			{
				json.put("roleType","ServiceAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID",0);
			}
			else if(AnyClass == 3)
			{
				json.put("roleType","UnitAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID",0);
			}
			
			// JSONValues is put as a String, so it is sent as one escaped JSON string value, not
			// as a nested array.
			json.put("jsonSerializedRequestAttributeDTOs", JSONValues);
			
			// The request body is encoded as UTF-8, matching the JSON content type set above.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			post.setEntity(se);
			HttpResponse response = hc.execute(post);

			// The body is read in 512-byte chunks into a buffer that grows from 50 bytes. It is
			// decoded with the platform default charset, which is UTF-8 on Android.
			if (response != null) 
			{
				InputStream in = response.getEntity().getContent(); 
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}
				responseResultForAddRequest = new String(baf.toByteArray()); //Response of server 
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		examineJSONFileForAddRequest(responseResultForAddRequest);
		return true;
	}
	
	public void examineJSONFileForAddRequest(String responseOfAddRequest)
	{
		// One transaction covers every insert for this response. setTransactionSuccessful runs
		// after the catch, so rows inserted before a JSONException are still committed. Only the
		// IsLoaded update at the end is skipped in that case.
		db.beginTransaction();
			try 
			{
				JSONObject allResponseResult = new JSONObject(responseOfAddRequest);
				String convertToJSON;
				// check the value of isAddToCart
				if (!isAddToCart) // false it`s a Normal Request Add
					convertToJSON = allResponseResult.getString("RequestAddResult");
				else	// true it`s a To Cart
					convertToJSON = allResponseResult.getString("RequestAddAsDraftResult");

				// getString returns the text of a nested object as well as a plain string. This
				// double parse therefore accepts either form for the result and for RequestDTO.
				JSONObject RequestAddResult = new JSONObject(convertToJSON);
				
				String RequestDTO = RequestAddResult.getString("RequestDTO");
				JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);
				
				String AssetName = RequestDTOToJSON.getString("AssetName");
				String CurrentStep = RequestDTOToJSON.getString("CurrentStep");
				String ExtraLine1 = RequestDTOToJSON.getString("ExtraLine1");
				String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
				String FinishDate = RequestDTOToJSON.getString("FinishDate");
				int ID = RequestDTOToJSON.getInt("ID");
				String InteractorName = RequestDTOToJSON.getString("InteractorName");
				String ItemName = RequestDTOToJSON.getString("ItemName");
				String RequestStatusName = RequestDTOToJSON.getString("RequestStatusName");
				String RequestStatusSystemName =  RequestDTOToJSON.getString("RequestStatusSystemName");
				String ServiceName = RequestDTOToJSON.getString("ServiceName");
				String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
				String batchIdSTR = ""+ RequestDTOToJSON.getString("BatchID");
				String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
				int IsNeutralEmotionINT = 0;
				// Only "true", in any case, maps to 1. Anything else, including "null", stores 0.
				if(IsNeutralEmotion.equalsIgnoreCase("true"))
				{
					IsNeutralEmotionINT = 1;
				}

				int isAsAgent = 0;
					isAsAgent = PreferenceManager.getDefaultSharedPreferences(this).getInt("AgentOrRequester", 0);
				int ReqOrPro = 0;
				// Only AgentOrRequester value 2 is carried into RequesOrProvides. All other values
				// store 0.
				if(isAsAgent ==2){
					ReqOrPro = 2;
				}
				ContentValues dataToIns = new ContentValues();
				dataToIns.put("UserId", UserID);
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
				dataToIns.put("BatchID", batchIdSTR);
				dataToIns.put("InterActorName", InteractorName);
				dataToIns.put("RequestId", ID);
				dataToIns.put("RequeststatusName", RequestStatusName);
				dataToIns.put("ServiceName", ServiceName);
				dataToIns.put("SubmitDate", SubmitDate);
				dataToIns.put("RequesOrProvides", ReqOrPro);
				dataToIns.put("IsNeutralEmotion", IsNeutralEmotionINT);
				dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
				
				db.insert("Requests", "AssetName", dataToIns);
				
				/* Get last request ID */
				Cursor getLastRowID2 = db.rawQuery("SELECT * FROM Requests", null);
				if (getLastRowID2 != null){
					while (getLastRowID2.moveToLast()) {
						if (getLastRowID2.isLast()) {
							do {
								idToGetOfRequest = getLastRowID2.getInt(getLastRowID2.getColumnIndex("_id"));
							} while (false);
							break;
						}
					}
				}
				getLastRowID2.close();
			
				JSONArray RequestAttributeGroupsDTOs = new JSONArray();
				RequestAttributeGroupsDTOs = RequestDTOToJSON.getJSONArray("RequestAttributeGroupsDTOs");
				for(int i = 0; i < RequestAttributeGroupsDTOs.length(); i++)
				{
					JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i);
					
					ContentValues dataToInsert = new ContentValues(); 					
					dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
					dataToInsert.put("AttGroupName",  RequestGroups.getString("AttributeGroupName"));
					dataToInsert.put("RequestIdFk", idToGetOfRequest);

					db.insert("Groups", "AttributeGroupID", dataToInsert);
					/* Get last group ID */
					int toGetGroupID = 0;
					 // The group's id is read the same way as the request's. Every attribute of
					 // this group is linked to it through GroupID_FK.
					 Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups", null);
					 if (getLastRowIdForGroup != null){
						 while (getLastRowIdForGroup.moveToLast()) {
							 if (getLastRowIdForGroup.isLast()) {
								 do {
									 
									 toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
								 } while (false);
								 break;
							 }
						 }
					 }
					getLastRowIdForGroup.close();
					 
					JSONArray AttributeOfGroups = new JSONArray();
					AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
					for(int j = 0; j < AttributeOfGroups.length(); j++)
					{
					JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(j);
						
					// AttributeGroupID arrives as text. A non-numeric value throws
					// NumberFormatException, which the JSONException handler below does not catch.
					// Six IDs are remapped to 1 through 6, and any other ID is stored unchanged.
					int AttributeGroupid = Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
					if(AttributeGroupid==303)
					{
						AttributeGroupid=1;
					}
					else if(AttributeGroupid==307)
					{
						AttributeGroupid=2;	
					}
					else if(AttributeGroupid==305)
					{
						AttributeGroupid=3;
					}
					else if(AttributeGroupid==304)
					{
						AttributeGroupid=4;
					}
					else if(AttributeGroupid==318)
					{
						AttributeGroupid=5;	
					}
					else if(AttributeGroupid==324)
					{
						AttributeGroupid=6;	
					}
					String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
					String AttributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
					String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
					String Formula = RequestAttribute.getString("Formula");
					String Hint = RequestAttribute.getString("Hint");
					
					String IDOfRequestAttribute = RequestAttribute.getString("ID");
					
					String IsComputed = RequestAttribute.getString("IsComputed");
					String IsProviderEditable = RequestAttribute.getString("IsProviderEditable");
					
					String IsProviderVisible = RequestAttribute.getString("IsProviderVisible");
					String IsRequesterEditable = RequestAttribute.getString("IsRequesterEditable");
					String IsRequesterVisible = RequestAttribute.getString("IsRequesterVisible");
					String IsRequired = RequestAttribute.getString("IsRequired");
					String Name = RequestAttribute.getString("Name");
					String Regex = RequestAttribute.getString("Regex");		
					
					String RequestStepID = RequestAttribute.getString("RequestStepID");
					
					String SequenceNo = RequestAttribute.getString("SequenceNo");
					String SourceAttributeID = RequestAttribute.getString("SourceAttributeID");

					
					String Value = RequestAttribute.getString("Value");
					
					int IsProviderEditableForINT = 0;
					int IsProviderVisibleForINT = 0;
					int IsRequesterVisibleForINT = 0;
					int IsRequesterEditableForINT = 0;
					
					// Each flag is 1 only for "true" in any case, and 0 otherwise.
					if(IsProviderEditable.equalsIgnoreCase("true"))
					{
						IsProviderEditableForINT = 1;
					}
					if(IsProviderVisible.equalsIgnoreCase("true"))
					{
						IsProviderVisibleForINT = 1;
					}
					if(IsRequesterVisible.equalsIgnoreCase("true"))
					{
						IsRequesterVisibleForINT = 1;
					}
					if(IsRequesterEditable.equalsIgnoreCase("true"))
					{
						IsRequesterEditableForINT = 1;
					}
					
					String originalName =""+ RequestAttribute.getString("AttachmentOriginalName");
					String TypeName =""+ RequestAttribute.getString("AttributeTypeValueTypeName");
					String showValue = "";
					String imageURL1 = "";


					
					if (TypeName.equalsIgnoreCase("Attachment")) {

						imageURL1 = Value;

						// no usable original name: derive the shown name from the attribute name and the file extension
						if (originalName.trim().length() == 0 || originalName.equals(null) || (originalName.equalsIgnoreCase("null") && Value.trim().length() != 0)) {

							if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null") || Value.equals(null)) {

								showValue = "";
							}
							else 
							{

								// A Value with no dot gives -1 here, and substring(-1) then
								// throws.
								int dotPosition =Value.lastIndexOf(".");
								String fileFormate =Value.substring(dotPosition);
								showValue = Name + fileFormate;

							}
						}
						
						else {
							
							showValue= originalName;
						}
					}
					
					else{
						showValue =Value;
					}
					
				String Prefix = RequestAttribute.getString("Prefix");
					ContentValues dataToIns2 = new ContentValues(); 
					dataToIns2.put("AttributesGroupID", AttributeGroupid);
					dataToIns2.put("AttributeTypeID", AttributeTypeID);
					dataToIns2.put("FormatCategoryID",FormatCategoryID);
					dataToIns2.put("GridID", 0);
					dataToIns2.put("Hint", Hint);
					dataToIns2.put("ID", IDOfRequestAttribute);
					dataToIns2.put("IsLoaded", 0);
					dataToIns2.put("IsProviderEditable", IsProviderEditableForINT);
					dataToIns2.put("IsProviderVisible", IsProviderVisibleForINT);
					dataToIns2.put("IsRequesterEditable", IsRequesterEditableForINT);
					dataToIns2.put("IsRequesterVisible", IsRequesterVisibleForINT);
					dataToIns2.put("IsRequired", IsRequired);
					dataToIns2.put("Name", Name);
					dataToIns2.put("Regex", RequestAttribute.getString("Regex"));
					dataToIns2.put("RequestStepID", RequestStepID);
					dataToIns2.put("SequenceNo", SequenceNo);
					dataToIns2.put("SourceAttributesID", SourceAttributeID);
					// TypeName is always stored empty. The value type goes in
					// AttTypeValueTypeName.
					dataToIns2.put("TypeName", "");
					dataToIns2.put("Value", Value);
					dataToIns2.put("UserAccount", UserID);
					dataToIns2.put("GroupID_FK", toGetGroupID);
					dataToIns2.put("AttTypeValueTypeName", AttributeTypeValueTypeName);
					// AttributeValue holds the attachment's original name, not Value.
					dataToIns2.put("AttributeValue", originalName);
					dataToIns2.put("ExtendedValue",""+ RequestAttribute.getString("ExtendedValue"));
					dataToIns2.put("AttachmentImageURL", ""+ imageURL1);
					dataToIns2.put("ShowValue", ""
							+ showValue);
					dataToIns2.put("Prefix", ""+ Prefix);
					
					db.insert("RequestAttribute", "Hint", dataToIns2);
					}
				}
				
				
				JSONArray RequestStepDTOsArray = new JSONArray();
			RequestStepDTOsArray = RequestDTOToJSON.getJSONArray("RequestStepDTOs");
			for(int i = 0; i < RequestStepDTOsArray.length(); i++)
			{
				JSONObject RequestSteps = RequestStepDTOsArray.getJSONObject(i);

				String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID = RequestSteps.getString("AssignableRoleTypeID");
				String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps = RequestSteps.getString("FinishDate");
				String HasAcknowledgment = RequestSteps.getString("HasAcknowledgment");
				String HasAttributes = RequestSteps.getString("HasAttributes");
				String HasNotification = RequestSteps.getString("HasNotification");
				String IsAcknowledgment = RequestSteps.getString("IsAcknowledgment");
				String IsAssignable = RequestSteps.getString("IsAssignable");
				String IsComposite = RequestSteps.getString("IsComposite");
				String IsMainStream = RequestSteps.getString("IsMainStream");
				String IsNotification = RequestSteps.getString("IsNotification");
				String Name = RequestSteps.getString("Name");
				String ParentRequestStepID = RequestSteps.getString("ParentRequestStepID");
				String ProviderComments = RequestSteps.getString("ProviderComments");
				String ProviderName = RequestSteps.getString("ProviderName");
				String RequestID = RequestSteps.getString("RequestID");
				String SequenceNo = RequestSteps.getString("SequenceNo");
				String StartDate = RequestSteps.getString("StartDate");
				String StepStatusName = RequestSteps.getString("StepStatusName");
				String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
				String StepTypeName = RequestSteps.getString("StepTypeName");

				int IsRequesterVisibleINT = 0;
				int IsProviderVisibleINT	= 0;
				String IsRequesterVisibleForINT = RequestSteps.getString("IsRequesterVisible");
				String IsProviderVisibleForINT =RequestSteps.getString("IsProviderVisible");
				if(IsRequesterVisibleForINT.equalsIgnoreCase("true"))
				{
					IsRequesterVisibleINT = 1;
				}
				if(IsProviderVisibleForINT.equalsIgnoreCase("true"))
				{
					IsProviderVisibleINT = 1;
				}
				
				ContentValues dataToIns3 = new ContentValues(); 
				dataToIns3.put("Comment", ProviderComments);
				dataToIns3.put("FinishDate",FinishDateOfSteps);
				// These step flags are stored as the server's text, unlike the two visibility
				// flags, which are stored as 0 or 1.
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
				// RequestID keeps the server's id. RequestID_FK links the step to the local
				// Requests row.
				dataToIns3.put("RequestID", RequestID);
				dataToIns3.put("RequestStepID", 0);
				dataToIns3.put("RequestSteoName", StepTypeName);
				dataToIns3.put("RequestStepStatus", StepStatusName);
				dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
				dataToIns3.put("SequenseNo", SequenceNo);
				dataToIns3.put("StartDate", StartDate);
				// This stores the four-letter text "null", not SQL NULL.
				dataToIns3.put("UserAccount", "null");
				dataToIns3.put("RequestID_FK", idToGetOfRequest);
				dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", IsAssignable);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				dataToIns3.put("IsRequesterVisible", IsRequesterVisibleINT);
				dataToIns3.put("IsProviderVisible", IsProviderVisibleINT);
				db.insert("RequestStep", "Line2", dataToIns3);
			}
			// IsLoaded becomes 1 only after all groups, attributes and steps are inserted without
			// a JSONException.
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsLoaded", 1);
			db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(idToGetOfRequest)});
		}
		catch (JSONException e) 
		{						
			e.printStackTrace();
		}
			db.setTransactionSuccessful();
			db.endTransaction();
	}
}
