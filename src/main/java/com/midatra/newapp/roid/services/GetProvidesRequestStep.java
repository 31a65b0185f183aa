/*
 * Fetches one page of provider request steps from a JSON web service and stores provider step data
 * in local SQLite tables. parseAndInsertProvides refreshes the session cookie when it reads
 * "AccessFailed", posts the paging and filter values as a JSON body, keeps the raw reply in a
 * field and reports success as a boolean. examineJSONFileForProvidersDetails takes a reply string
 * and, inside one transaction, deletes the Requests rows linked to the user's active steps, then
 * writes a Requests row, its Groups and RequestAttribute rows, and a RequestStep row for each
 * step. Child rows find their parent through the highest _id of the parent table, read right after
 * each insert.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult.GetProviderRequestStepListAsJSONResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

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
 * Holds the network state for a fetch and, when built with a database, the handle the storing
 * method writes through.
 */
public class GetProvidesRequestStep {

	/**
	 * Raw body of the last successful reply, before any JSON parsing; stays null until a request
	 * gets a reply.
	 */
	String	responseResulGetProviderRequestStepList;
	
	/**
	 * Passed on to GetCookie when the session has to be renewed.
	 */
	Activity activity;
	/**
	 * Left null by the one-argument constructor, and examineJSONFileForProvidersDetails
	 * dereferences it at once, so storing needs the two-argument constructor.
	 */
	SQLiteDatabase db = null;
	/**
	 * Reset on every call of parseAndInsertProvides, so it reflects only the latest fetch.
	 */
	boolean returnRresult = false;
	
	/**
	 * Enough for parseAndInsertProvides only, since db stays null.
	 */
	public GetProvidesRequestStep(Activity activity){
		this.activity= activity;
	}
	/**
	 * Needed for examineJSONFileForProvidersDetails, which runs all its reads and writes through
	 * this handle.
	 */
	public GetProvidesRequestStep(Activity activity,SQLiteDatabase db){
		this.db = db;
		this.activity= activity;
	}

	/**
	 * Returns true only when the request, the reply handling and both JSON parses finish without
	 * an exception; any exception inside the try, such as a timeout, a non-2xx status or a
	 * malformed body, yields false instead of being thrown.
	 */
	public boolean parseAndInsertProvides(boolean getMore,String fromStartDate,String toStartDate,String stepStatus,int pageIndex,int pageSize,String searchKeyword,
			DataBaseAdapter.Users.UsersObject usersObject) throws ClientProtocolException, JSONException{
		// Accessing a Restful Web Service In Android
		
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			// Authenticate To Get Cookie again
			try {
				// The Cookie header below reads usersObject.Cookie after this call; an IOException
				// here is only printed and the request still goes out.
				new GetCookie(activity).getCookie(usersObject);
			} catch (IOException e) {
				// The failure is not passed on, so the request proceeds with whatever cookie the
				// object now holds.
				e.printStackTrace();
			}
		}
		
		// Single fixed endpoint; all filters travel in the JSON body, not in the URL.
		String URL = "https://www.service-host.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetProviderRequestStepListAsJSON";
		
		// A new client for each call; its connection manager is shut down in the finally block, so
		// nothing is reused between calls.
		HttpClient client = new DefaultHttpClient();
		try {
			// This limits the connection setup and each socket read, to 10 s.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																					// Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			// The request body; every key the service reads is put below, with the finish-date
			// filters always sent empty.
			JSONObject json = new JSONObject();

			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// Session cookie taken from the user object, possibly just renewed above.
			post.setHeader("cookie", usersObject.Cookie);
			json.put("stepStatus", stepStatus);
			json.put("returnAlternateNames", false);
			json.put("fromFinishDate", "");
			json.put("toFinishDate", "");
			// When getMore is true the start-date window is sent as two empty strings, so the
			// passed dates are ignored; for example getMore=true with fromStartDate "a" still
			// sends "" for both.
			if (getMore) {
				json.put("fromStartDate", "");
				json.put("toStartDate", "");
			} else {
				json.put("fromStartDate", fromStartDate);
				json.put("toStartDate", toStartDate);
			}
			json.put("isAttributeGrouped", true);
			// Page index and size are sent as given, with no range check on this side.
			json.put("pageIndex", pageIndex);
			json.put("pageSize", pageSize);
			json.put("searchKeyword", searchKeyword);
			// The body is encoded as UTF-8, so non-ASCII search keywords survive.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
			post.setEntity(se);
		
			// Blocks the calling thread until a reply comes or one of the 10 s limits runs out.
			HttpResponse response = client.execute(post);

			/* Checking response */
			if (response != null) {
				// BasicResponseHandler throws for any status of 300 or above, so an error status
				// ends in the catch block and a false result.
				BasicResponseHandler handler = new BasicResponseHandler();
				// Kept in the field before parsing, so the raw text is there even when the parse
				// below fails.
				responseResulGetProviderRequestStepList = handler.handleResponse(response);
				
				// The reply is an object whose key GetProviderRequestStepListAsJSONResult holds
				// the step list as a nested JSON string.
				final JSONObject obj = new JSONObject(responseResulGetProviderRequestStepList);
				String convertToJSON = obj.getString("GetProviderRequestStepListAsJSONResult");
				// Gson maps that string onto the result type; malformed content throws here and
				// the method returns false.
				GetProviderRequestStepListAsJSONResult requestStepListAsJSONResult = new Gson().fromJson(
						convertToJSON, new TypeToken<GetProviderRequestStepListAsJSONResult>() {
						}.getType());
			}
			
			// Reached only when nothing above threw.
			returnRresult = true;
		} catch (Exception e) {
			returnRresult = false;
		} finally {
			// Runs after both success and failure, releasing the connections of this call's
			// client.
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}
	
	/**
	 * Needs db to be set; any JSONException is rethrown after the transaction is rolled back, and
	 * any other runtime exception also leaves the transaction without commit.
	 */
	public void examineJSONFileForProvidersDetails(String AllresponseResult, int userID) throws JSONException {
		
		 				// Everything from here is committed only if setTransactionSuccessful is
		 				// reached; endTransaction in the finally block otherwise discards it all.
		 				db.beginTransaction();
		 				try {
		 					// Before read the data check if there are an active request for delete
		 					Cursor toDeleteActiveRequest = db.rawQuery("SELECT * FROM RequestStep WHERE " +
		 							" RequestStepSystemStatus='Active' AND UserAccount='"+ userID +"' ", null);
		 					// Each active step of this user names its request through
		 					// RequestID_FK, and only that Requests row marked as provides (1) is
		 					// removed; the RequestStep row itself stays.
		 					if (toDeleteActiveRequest != null) {
		 						
		 						// One DELETE per active step; two steps pointing at the same
		 						// request just repeat the same delete.
		 						while (toDeleteActiveRequest.moveToNext()) {
		 							int idOfActiveRequest = toDeleteActiveRequest.getInt(toDeleteActiveRequest
		 									.getColumnIndex("RequestID_FK")); 
		 						
		 							db.execSQL("DELETE FROM Requests WHERE _id='"+idOfActiveRequest+"' AND RequesOrProvides='"+1+"'");
		 						}
		 					}
		 					
		 					 // Closed after the loop so the delete statements run while the cursor
		 					 // is still open on RequestStep.
		 					 toDeleteActiveRequest.close();
		 					/** create a JSONObject from the response */
							JSONObject allResponseResult = new JSONObject(AllresponseResult);
							/** get the specified element from the JSONObject */
							
							String convertToJSON = allResponseResult.getString("GetProviderRequestStepListAsJSONResult");
							// This is the second array result "IEnumerable`1"
							JSONObject GetRequestResult = new JSONObject(convertToJSON);
							/**This is the array "IEnumerable`1" that conatin asset.Item.Service.Status*/
							JSONArray RequestStepDTOs = new JSONArray();
							// A missing key in any element throws JSONException and ends the loop.
							// Elements already inserted are rolled back with the transaction.
							RequestStepDTOs = GetRequestResult.getJSONArray("IEnumerable`1");
							// Each element yields one Requests row, one Groups row per attribute
							// group, one RequestAttribute row per attribute, and finally one
							// RequestStep row.
							for (int i = 0; i < RequestStepDTOs.length(); i++) {
								JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);
								// RequestDTO is read as text and parsed again, so a nested object
								// works as well as a string holding JSON.
								String RequestDtos = RequestSteps.getString("RequestDTO");
								// Create a JSObjetct of the RequestDtos
								JSONObject RequestDtoAsJSON = new JSONObject(RequestDtos);
								// Every key below is read with getString, so each must exist even
								// when it is never stored, such as AssetGroupName; a missing one
								// throws JSONException.
								String AssetGroupName = RequestDtoAsJSON.getString("AssetGroupName");
								String AssetName =""+ RequestDtoAsJSON.getString("AssetName");
								String AssetSubGroupName = RequestDtoAsJSON.getString("AssetSubGroupName");
								String CurrentStep = RequestDtoAsJSON.getString("CurrentStep");
								String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");
								String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");
								String FinishDate = RequestDtoAsJSON.getString("FinishDate");
								String batchIdSTR =""+ RequestDtoAsJSON.getString("BatchID");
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
								String ItemName =""+ RequestDtoAsJSON.getString("ItemName");
								String ItemSubGroupName = RequestDtoAsJSON.getString("ItemSubGroupName");
								String LastActionDate = RequestDtoAsJSON.getString("LastActionDate");
								String RequestStatusID = RequestDtoAsJSON.getString("RequestStatusID");
								String RequestStatusName = RequestDtoAsJSON.getString("RequestStatusName");
								String RequestStatusSystemName = RequestDtoAsJSON.getString("RequestStatusSystemName");
								String ServiceCategoryName = RequestDtoAsJSON.getString("ServiceCategoryName");
								String ServiceName = RequestDtoAsJSON.getString("ServiceName");
								String ServiceSubCategoryName = RequestDtoAsJSON.getString("ServiceSubCategoryName");
								RequestStatusSystemName = RequestDtoAsJSON.getString("RequestStatusSystemName");
								String Receipt = ""+RequestDtoAsJSON.getString("Receipt");
								String SubmitDate = RequestDtoAsJSON.getString("SubmitDate");
								String AddToCart = RequestDtoAsJSON.getString("AddToCart");
								// Only the text "true", in any case, gives 1; "false" or any other
								// value gives 0.
								int addToCartINT = 0;
								
								if (AddToCart.equalsIgnoreCase("true")) {
									addToCartINT = 1;
									
								}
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
								dataToIns.put("InterActorName", ""+InteractorName);
								dataToIns.put("RequestId", ID);
								dataToIns.put("RequeststatusName", RequestStatusName);
								dataToIns.put("ServiceName", ""+ServiceName);
								
								dataToIns.put("SubmitDate", SubmitDate);
								// This marker is what the delete of active requests matches, so
								// provides rows never delete rows stored with another value.
								dataToIns.put("RequesOrProvides", 1); // 1 is for PROVIDES
								dataToIns.put("RequesterID", InteractorID);
								dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
								dataToIns.put("Receipt", ""+Receipt);
								dataToIns.put("AddToCart", addToCartINT);
								
								// The row id returned by insert is not read; the query below looks
								// up the new row's _id instead.
								db.insert("Requests", "AssetName", dataToIns);
								
								// Take the _id of the last row in Requests, 0 when the table is empty
								int idToGetLastRow = 0;
								// Sorted by _id, so moveToLast lands on the highest id, which is
								// the row just inserted when ids grow; for example with ids 1 to 7
								// present the new row gets 8 and idToGetLastRow becomes 8.
								Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
								if (getLastRowIdForItemsSubGr != null) {
									// moveToLast and isLast are both true on any non-empty result,
									// so the loop body runs once and breaks; an empty table skips
									// it.
									while (getLastRowIdForItemsSubGr.moveToLast()) {
										if (getLastRowIdForItemsSubGr.isLast()) {
											idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr
													.getColumnIndex("_id")); 
										
										  break;
										}
									}
								}
								// Must be closed before the next query, since a new cursor is
								// opened for every element.
								getLastRowIdForItemsSubGr.close();
								
								/**
								 * Level 5 get groups for the current active request
								 * That conatin this groups
								 */
								JSONArray RequestAttributeGroupsDTOs = new JSONArray();
								// A request without the RequestAttributeGroupsDTOs key throws and
								// rolls back the whole load.
								RequestAttributeGroupsDTOs = RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
								int AttributeGroupsleangth = RequestAttributeGroupsDTOs.length();
								for (int ii = 0; ii < AttributeGroupsleangth; ii++) {
									JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(ii);
									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
									dataToInsert.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
									// Kept so each attribute row of this group can carry the group
									// name.
									String groupName = RequestGroups.getString("AttributeGroupName");
									// Links the group to the Requests row found above, not to the
									// server's request ID.
									dataToInsert.put("RequestIdFk", idToGetLastRow);
									
									// Insert the group attributes values into the table Groups	
									db.insert("Groups", "AttributeGroupID", dataToInsert);
									
									// Same last-row lookup as for Requests, so toGetGroupID is the
									// _id of the group just inserted, or 0 if Groups is empty.
									int toGetGroupID = 0;
									Cursor getLastRowIdForGroup = db
											.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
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
									// Closed before the attributes are written, one cursor per
									// group.
									getLastRowIdForGroup.close();
									
									/**
									 * Level 6 get attributes for the current group of the active request
									 * that conatin this attrbiutes
									 */
									//get attributes for the current Groups
									
									JSONArray AttributeOfGroups = new JSONArray();
									// The key must be present even for a group with no attributes;
									// an empty array simply skips the loop.
									AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
									int AttributelleangthOfGroup = AttributeOfGroups.length();
									for (int iii = 0; iii < AttributelleangthOfGroup; iii++) {
										/**
										 * Insert the Attribute of the group Details.
										 */
										JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(iii);
										// A value that is not an integer throws
										// NumberFormatException, which the JSONException handler
										// does not catch; the finally block still rolls the
										// transaction back.
										int AttributeGroupid = (Integer.parseInt(RequestAttribute.getString("AttributeGroupID")));
										// Six server group IDs are mapped to 1 to 6, any other is
										// stored as received; for example 307 becomes 2 and 310
										// stays 310, so for the six mapped ones AttributesGroupID
										// differs from the AttGroupID stored in Groups.
										if (AttributeGroupid == 303) {
											AttributeGroupid = 1;
										} else if (AttributeGroupid == 307) {
											AttributeGroupid = 2;
										} else if (AttributeGroupid == 305) {
											AttributeGroupid = 3;
										} else if (AttributeGroupid == 304) {
											AttributeGroupid = 4;
										} else if (AttributeGroupid == 318) {
											AttributeGroupid = 5;
										} else if (AttributeGroupid == 324) {
											AttributeGroupid = 6;
										}
										
										// Each attribute must carry every key read here and below,
										// even those not stored, such as Formula and IsComputed.
										String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
										String attributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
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
										String RequestStepID = RequestAttribute.getString("RequestStepID");
										String SequenceNo = RequestAttribute.getString("SequenceNo");
										String SourceAttributeID = RequestAttribute.getString("SourceAttributeID");
										String Value = ""+RequestAttribute.getString("Value");
										
										/*
										 * *********************************************
										 * Below some int value just not send 0 or 1 as type integer
										 * in here we should write some if-else to get it 1 or 0.
										 * **********************************************
										 */
										
										int IsProviderEditableForINT = 0;
										int IsProviderVisibleForINT = 0;
										int IsRequesterVisibleForINT = 0;
										int IsRequesterEditableForINT = 0;
										// The four visibility and edit flags become 1 only for
										// "true" in any case, else 0.
										if (IsProviderEditable.equalsIgnoreCase("true")) {
											IsProviderEditableForINT = 1;
										}
										
										if (IsProviderVisible.equalsIgnoreCase("true")) {
											IsProviderVisibleForINT = 1;
										}
										
										if (IsRequesterVisible.equalsIgnoreCase("true")) {
											IsRequesterVisibleForINT = 1;
										}
										
										if (IsRequesterEditable.equalsIgnoreCase("true")) {
											IsRequesterEditableForINT = 1;
										}
										
										String prefix = RequestAttribute.getString("Prefix");
										
										ContentValues dataToIns3 = new ContentValues();
										dataToIns3.put("AttributesGroupID", AttributeGroupid);
										dataToIns3.put("AttributeTypeID", AttributeTypeID);
										dataToIns3.put("FormatCategoryID", FormatCategoryID);
										 // GridID, IsLoaded and TypeName are fixed defaults for
										 // every attribute row written here.
										 dataToIns3.put("GridID",0);
										dataToIns3.put("Hint", Hint);
										dataToIns3.put("ID", IDOfRequestAttribute);
										dataToIns3.put("IsLoaded", 0);
										dataToIns3.put("IsProviderEditable", IsProviderEditableForINT);
										dataToIns3.put("IsProviderVisible", IsProviderVisibleForINT);
										dataToIns3.put("IsRequesterEditable", IsRequesterEditableForINT);
										dataToIns3.put("IsRequesterVisible", IsRequesterVisibleForINT);
										// IsRequired is stored as its raw text, unlike the four
										// flags converted above.
										dataToIns3.put("IsRequired", IsRequired);
										dataToIns3.put("Name", Name);
										dataToIns3.put("Regex", RequestAttribute.getString("Regex"));
										dataToIns3.put("RequestStepID", RequestStepID);
										dataToIns3.put("SequenceNo", SequenceNo);
										dataToIns3.put("SourceAttributesID", SourceAttributeID);
										dataToIns3.put("TypeName", "");
										dataToIns3.put("Value", Value);
										dataToIns3.put("UserAccount", userID);
										// Links the attribute to the Groups row found by the
										// last-row lookup.
										dataToIns3.put("GroupID_FK", toGetGroupID);
										dataToIns3.put("AttTypeValueTypeName",""+attributeTypeValueTypeName);
										dataToIns3.put("ExtendedValue", RequestAttribute.getString("ExtendedValue"));
										// Also links the attribute to the Requests row, so it can
										// be found without going through Groups.
										dataToIns3.put("RequestIdFK", idToGetLastRow);
										dataToIns3.put("GroupName", groupName);
										dataToIns3.put("Prefix", prefix);
										dataToIns3.put("AttributeValue", "");
										// The raw Value is stored twice, in Value and in
										// AttachmentImageURL.
										dataToIns3.put("AttachmentImageURL",Value);
										// Insert the attributes of the Grouops Id.
										db.insert("RequestAttribute", "Hint", dataToIns3);
									  
									}
								}
								
								/**
								 * Read the fields of the current request step.
								 */
								
								String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
								// Step-level fields come from the outer array element; they are
								// read only after the groups and attributes are inserted, so a
								// missing key here discards those rows as well.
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
								// Converted to 1 only for "true" in any case, else 0.
								int isAssignableINT = 0;
								if (IsAssignable.equalsIgnoreCase("true")) {
									isAssignableINT = 1;
								}
								String IsAutoApprove = RequestSteps.getString("IsAutoApprove");
								String IsCheckedOut = RequestSteps.getString("IsCheckedOut");
								String IsComposite = RequestSteps.getString("IsComposite");
								// Overwrites the request-level IsIntegration read earlier with the
								// step's own value.
								IsIntegration = RequestSteps.getString("IsIntegration");
								String IsMainStream = RequestSteps.getString("IsMainStream");
								String IsNotification = RequestSteps.getString("IsNotification");
								String IsNeutralEmotion = RequestSteps.getString("IsNeutralEmotion");
								// Same true-to-1 rule as the other flags.
								int IsNeutralEmotionINT = 0;
								if (IsNeutralEmotion.equalsIgnoreCase("true")) {
									IsNeutralEmotionINT = 1;
								}
								String IsReturnable = RequestSteps.getString("IsReturnable");
								// Same true-to-1 rule as the other flags.
								int IsReturnableINT = 0;
								if (IsReturnable.equalsIgnoreCase("true")) {
									IsReturnableINT = 1;
								}
								String IsNotifyProvider = RequestSteps.getString("IsNotifyProvider");
								String IsNotifyRequester = RequestSteps.getString("IsNotifyRequester");
								String Name = RequestSteps.getString("Name");
								String ParentRequestStepID = RequestSteps.getString("ParentRequestStepID");
								String ProviderComments = RequestSteps.getString("ProviderComments");
								String ProviderName = RequestSteps.getString("ProviderName");
								String ProviderRoleName = RequestSteps.getString("ProviderRoleName");
								// The result is discarded; RequestDTO was already parsed above.
								RequestSteps.getString("RequestDTO");
								String RequestID = RequestSteps.getString("RequestID");
								String SequenceNo = RequestSteps.getString("SequenceNo");
								String StartDate = RequestSteps.getString("StartDate");
								String StepStatusIsClosed = RequestSteps.getString("StepStatusIsClosed");
								String StepStatusName = RequestSteps.getString("StepStatusName");
								String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
								String SourceServiceStepID = RequestSteps.getString("SourceServiceStepID");
								String StepTypeName = RequestSteps.getString("StepTypeName");
								
								// A new ContentValues for the step row, separate from the
								// attribute rows.
								ContentValues dataToIns3 = new ContentValues();
								dataToIns3.put("IsReturnable", IsReturnableINT);
								dataToIns3.put("Comment", ProviderComments);
								dataToIns3.put("FinishDate",FinishDateOfSteps);
								dataToIns3.put("HasAchnowledgment",HasAcknowledgment);
								dataToIns3.put("HasAttributes", HasAttributes);
								dataToIns3.put("HasNotification", HasNotification);
								dataToIns3.put("IsAchnowledgment",IsAcknowledgment);
								dataToIns3.put("IsComposite",IsComposite);
								dataToIns3.put("IsLoaded", 0);
								dataToIns3.put("IsMainStream",IsMainStream);
								dataToIns3.put("IsController",0);
								dataToIns3.put("IsNotification",IsNotification);
								dataToIns3.put("IsNeutralEmotion",IsNeutralEmotionINT);
								dataToIns3.put("IsSelected",0);
								dataToIns3.put("Name",Name);
								dataToIns3.put("ParentStepId",ParentRequestStepID);
								dataToIns3.put("ProvideName",ProviderName);
								dataToIns3.put("ProviderRoleID", 0);
								dataToIns3.put("RequestID",RequestID);
								dataToIns3.put("RequestStepID",IDOfSteps);
								dataToIns3.put("RequestSteoName",StepTypeName);
								dataToIns3.put("RequestStepStatus",StepStatusName);
								// This column is what the next load checks for 'Active' when
								// choosing requests to delete.
								dataToIns3.put("RequestStepSystemStatus",StepStatusSystemName);
								dataToIns3.put("SequenseNo",SequenceNo);
								dataToIns3.put("StartDate",StartDate);
								dataToIns3.put("UserAccount",userID);
								// Holds the local Requests _id, the value the delete at the start
								// of the next load reads.
								dataToIns3.put("RequestID_FK", idToGetLastRow);
								dataToIns3.put("AssignableInteractorID",AssignableInteractorTypeID);
								dataToIns3.put("AssignableRoleID",AssignableRoleTypeID);
								dataToIns3.put("IsAssignable",isAssignableINT);
								dataToIns3.put("Line1",ExtraLine1OfSteps);
								dataToIns3.put("Line2",ExtraLine2OfSteps);
								dataToIns3.put("StepTypeID", 0);
								dataToIns3.put("SourceServiceStepID",SourceServiceStepID);
								dataToIns3.put("BatchIDFromRequest",batchIdSTR);
								
								// Insert the content values to the database
								db.insert("RequestStep", "Line2", dataToIns3);
								
								
							}
		 					
		 					// Reached only after every element was stored, so the flag is set only
		 					// for a complete load.
		 					ContentValues dataToInsert2 = new ContentValues();

		 					dataToInsert2.put("IsProviderStepsLoaded", 1);
		 					// userID is matched as a text argument against the account's _id.
		 					db.update("UserAccount", dataToInsert2, "_id=?",
		 							new String[] { Long.toString(userID) });
		 					// Marks the transaction to commit when endTransaction runs.
		 					db.setTransactionSuccessful();
		 					
		 				} catch (JSONException e) {
		 					e.printStackTrace();
		 					// After a JSONException nothing is committed: the delete and every row
		 					// written before the failing element are rolled back, and the caller
		 					// learns of the failed load.
		 					throw e;
		 				} finally {
		 					// Commits if marked successful above, otherwise rolls back the delete
		 					// and every insert.
		 					db.endTransaction();
		 				}
	}
	
	
}
