/*
 * Fetches one request's details from a server and caches its attribute groups and attributes in
 * local SQLite tables. getRequestDetails reads the session cookie and endpoint URL from default
 * shared preferences, posts a JSON body, and hands the response text, with the local request key
 * and user id, to examineJSONFileForRequestDetails. That method replaces the request's rows in
 * Groups and RequestAttribute inside one transaction, so a failure while parsing leaves the
 * earlier rows in place. Each attribute row gets a display text chosen by its ReturnType and by
 * whether its Value is empty. checkStepIdIfExist is a separate lookup that reports whether a
 * RequestStep row matches a step id and a request id.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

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

public class GetProviderRequestDetails {
	/**
	 * Used only as the Context for reading default shared preferences.
	 */
	Activity activity=null;
	/**
	 * Must be open for writing; each parse runs its inserts and deletes in one transaction on it.
	 */
	SQLiteDatabase db=null;
	public GetProviderRequestDetails(Activity act, SQLiteDatabase dbb) {
		activity=act;
		db=dbb;
	}
	/**
	 * RequestID is sent to the server, while RequestIDPK is the local key the stored rows are
	 * filed under. Any IOException, including the HttpResponseException that BasicResponseHandler
	 * throws for a status of 300 or above, propagates before the database is touched.
	 */
	public void getRequestDetails(int RequestID,int userID,int isAsAgent,int RequestIDPK) throws ClientProtocolException, JSONException, IOException  {
		// If LoggedInCookie is missing or "AccessFailed", a new
		// cookie is requested and the preference is read again.
		String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("", "", "", "", userID);	
		}
		 // Read again after the possible GetCookie call so the header carries the current
		 // preference value; the default here is null rather than AccessFailed.
		 CookieAsPre=PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		 String GetRequest =PreferenceManager.getDefaultSharedPreferences(activity).getString("GetRequest", null);
		 String URL=GetRequest;
		HttpClient client = new DefaultHttpClient();
		// Both the connect and the socket-read timeouts are 10000 ms, so a silent server ends the
		// call with an IOException after about 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");	
		post.setHeader("cookie",CookieAsPre);
		json.put("requestID",RequestID);
		json.put("IsAsAgent",0);
		json.put("isAttributeGrouped", true);
		json.put("returnAlternateNames",false);
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type","application/json"));
		post.setEntity(se);
		String responseResult;
		try {
		HttpResponse response = client.execute(post);
		BasicResponseHandler handler = new BasicResponseHandler();
		responseResult=handler.handleResponse(response);
		} finally {
			// Runs even when execute or the handler throws, so the per-call client never leaks its
			// connection.
			client.getConnectionManager().shutdown();
		}
		// Parsing starts only after shutdown because the handler has already read the whole body
		// into a String.
		examineJSONFileForRequestDetails(responseResult,RequestIDPK,userID);
		}
	/**
	 * A JSONException is printed and rethrown after the rollback, so the rows stay as they were
	 * before the call and the caller learns of the failed load.
	 */
	public void examineJSONFileForRequestDetails(String AllresponseResult,int idOfRequest,int userID) throws JSONException {
		db.beginTransaction();
		try {
			// getString followed by new JSONObject accepts GetRequestResult and RequestDTO whether
			// the server sends each as an object or as a string holding JSON.
			JSONObject allResponseResult = new JSONObject(AllresponseResult);
			String convertToJSON = allResponseResult.getString("GetRequestResult");
			JSONObject GetRequestResult = new JSONObject(convertToJSON);
			String RequestDTO =GetRequestResult.getString("RequestDTO");
			JSONObject RequestDtoAsJSON = new JSONObject(RequestDTO);
			// These results are not kept, but each call throws JSONException when its key is
			// missing, which rolls back the whole load.
			RequestDtoAsJSON.getString("CurrentStep");
			RequestDtoAsJSON.getString("FinishDate");
			RequestDtoAsJSON.getString("RequestStatusName");
			RequestDtoAsJSON.getString("RequestStatusSystemName");
			// Clears this request's groups, and with them (ON DELETE CASCADE) their attributes,
			// before they are inserted again, so fetching the same request twice does not
			// duplicate them.
			db.execSQL("DELETE FROM Groups WHERE RequestIdFK='" + idOfRequest +"'");
			ContentValues dataToInsert2;
			JSONArray RequestAttributeGroupsDTOs=new JSONArray();
			RequestAttributeGroupsDTOs = RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
			for (int i = 0; i<RequestAttributeGroupsDTOs.length(); i++) {
				JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i);
				dataToInsert2 = new ContentValues();
				dataToInsert2.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
				dataToInsert2.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
				String groupName =RequestGroups.getString("AttributeGroupName");
				dataToInsert2.put("RequestIdFk",idOfRequest);
				db.insert("Groups", "AttributeGroupID", dataToInsert2);
				int toGetGroupID=0;
				// The new group's key is taken as the largest _id in Groups, read from the last
				// row of an ascending scan; if the table were empty, moveToLast returns false, the
				// loop exits and the key stays 0.
				Cursor getLastRowIdForGroup=db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
				if ( getLastRowIdForGroup != null) {
					  while (getLastRowIdForGroup.moveToLast()) {
						    if (getLastRowIdForGroup.isLast()) {
						    	toGetGroupID=getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
						    	break;
						    }
						  }
					}
				getLastRowIdForGroup.close();
				JSONArray AttributeOfGroups=new JSONArray();
				AttributeOfGroups= RequestGroups.getJSONArray("RequestAttributeDTOs");
				for(int k=0; k<AttributeOfGroups.length(); k++){
					ContentValues dataToIns;
					JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(k);
					// A non-numeric value throws NumberFormatException, which the catch below does
					// not take, but the finally block still ends the transaction without success,
					// so it is rolled back.
					int AttributeGroupid=Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
					// Group ids 303, 307, 305, 304, 318 and 324 are renumbered 1 to 6 in that
					// order; for example 305 becomes 3, and any other id is stored as received.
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
					String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
					String AttributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
					String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
					// getInt throws JSONException when FormatCategoryID is not numeric, aborting
					// the load.
					int FormatCategoryID2 = RequestAttribute.getInt("FormatCategoryID");
					RequestAttribute.getString("Formula");
					String Hint = RequestAttribute.getString("Hint");
					String IDOfRequestAttribute = RequestAttribute.getString("ID");
					RequestAttribute.getString("IsComputed");
					String IsProviderEditable = RequestAttribute.getString("IsProviderEditable");
					String IsProviderVisible = RequestAttribute.getString("IsProviderVisible");
					String IsRequesterEditable = RequestAttribute.getString("IsRequesterEditable");
					String IsRequesterVisible = RequestAttribute.getString("IsRequesterVisible");
					String Name = RequestAttribute.getString("Name");
					String RequestStepID = RequestAttribute.getString("RequestStepID");
					String SequenceNo = RequestAttribute.getString("SequenceNo");
					String SourceAttributeID = RequestAttribute.getString("SourceAttributeID");
					String Value = RequestAttribute.getString("Value");
					// IsRequiredINT stays 0 unless the value is empty and IsRequired is true, so
					// the stored IsRequired flags only missing required values.
					int IsProviderEditableForINT; int IsProviderVisibleForINT; int IsRequesterVisibleForINT; int IsRequesterEditableForINT; int IsRequiredINT = 0;
					// Only the text true, in any case, maps to 1; false, null or anything else
					// maps to 0.
					if(IsProviderEditable.equalsIgnoreCase("true")){
						IsProviderEditableForINT=1;
					}else{
						IsProviderEditableForINT=0;
					}
					if(IsProviderVisible.equalsIgnoreCase("true")){
						IsProviderVisibleForINT=1;
					}else{
						IsProviderVisibleForINT=0;
					}
					if(IsRequesterVisible.equalsIgnoreCase("true")){
						IsRequesterVisibleForINT=1;
					}else{
						IsRequesterVisibleForINT=0;
					}
					if(IsRequesterEditable.equalsIgnoreCase("true")){
						IsRequesterEditableForINT=1;
					}else{
						IsRequesterEditableForINT=0;
					}
					// A JSON null comes back from getString as the text null, which is why the
					// checks below compare against it.
					String originalName=RequestAttribute.getString("AttachmentOriginalName")+"";
					// attachment of request attributes , for same functionality takes attribute type
					String ReturnType = RequestAttribute.getString("ReturnType");
					String Option = "";
					String ShowValue = "";
					String imageURL ="";
					// For attachments Value is kept as the image URL and ShowValue becomes a file
					// name.
					if(ReturnType.equalsIgnoreCase("Attachment")){
						imageURL=Value;
						if(originalName.trim().length()!=0 && !originalName.equals(null) && !originalName.equalsIgnoreCase("null")){
							// if provider enter original file name
							ShowValue =originalName;
						}else if(Value.trim().length()!=0 && !Value.equalsIgnoreCase("null") && !Value.equals(null)){
							// if provider not enter original file name then take the file name from the generated name
							// and take the file extension from the generated name at the end and atach it with custom file name
							int dotPosition=Value.lastIndexOf(".");
							String fileFormate=dotPosition>=0 ? Value.substring(dotPosition) : "";
							ShowValue =Name+fileFormate;

						}else{
							if(RequestAttribute.getString("IsRequired").equalsIgnoreCase("true")){
								Option=LanguageAndThemeHelper.getValue("Required");
								IsRequiredINT=1;
							}else{
								Option=LanguageAndThemeHelper.getValue("Optional");
							}
							ShowValue="";
						}
					}else if(ReturnType.equalsIgnoreCase("Record")){
						if(Value.trim().length()!=0 && !Value.equalsIgnoreCase("null")){
							// Value is decoded from Base64 and the bytes are read as text with the
							// platform default charset.
							byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							ShowValue =GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes, true,false);
						}else{
							if(RequestAttribute.getString("IsRequired").equalsIgnoreCase("true")){
								Option=LanguageAndThemeHelper.getValue("Required");
								IsRequiredINT=1;
							}else{
								Option=LanguageAndThemeHelper.getValue("Optional");
							}
						}


					}else if(ReturnType.equalsIgnoreCase("RecordSet")){
						if(Value.trim().length()!=0 && !Value.equalsIgnoreCase("null")){
							byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
							JSONArray ObservableCollection=new JSONArray();
							// Each element of this array is itself an array describing one record.
							ObservableCollection= decodedBytes.getJSONArray("ObservableCollection`1");
							String recordSetCollectionName="";
							// Only the first two records shape the text: one record with name A
							// gives A, two or more give A,..., and an empty array gives an empty
							// string.
							for(int j = 0; j < ObservableCollection.length(); j++) {
								String insideName=GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollection.getJSONArray(j).toString(), true,false);
								if (j==0){
									recordSetCollectionName=insideName;
								}else if (j==1){
									recordSetCollectionName=recordSetCollectionName+",...";
								}
							}
							ShowValue=recordSetCollectionName;
						}else{
							if(RequestAttribute.getString("IsRequired").equalsIgnoreCase("true")){
								Option=LanguageAndThemeHelper.getValue("Required");
								IsRequiredINT=1;
							}else{
								Option=LanguageAndThemeHelper.getValue("Optional");
							}
						}
					}else {
						if(Value.trim().length()!=0 && !Value.equalsIgnoreCase("") && !Value.equalsIgnoreCase("null") ){
							// For format category 8 the shown value is left empty even when Value
							// has text.
							if(FormatCategoryID2==8){
								if(RequestAttribute.getString("Value").trim().length()==0){
									ShowValue="";
								}else{
									ShowValue="";
								}
							}else{
								ShowValue =Value;
							}

						}else{
							ShowValue="";
							if(RequestAttribute.getString("IsRequired").equalsIgnoreCase("true")){
								Option=LanguageAndThemeHelper.getValue("Required");
								IsRequiredINT=1;
							}else{
								Option=LanguageAndThemeHelper.getValue("Optional");
							}
						}
					}
					String prefix=RequestAttribute.getString("Prefix")+"";
					dataToIns = new ContentValues();
					dataToIns.put("AttributesGroupID",AttributeGroupid);
					dataToIns.put("ReturnType",ReturnType);
					dataToIns.put("AttributeTypeID",AttributeTypeID);
					dataToIns.put("FormatCategoryID",FormatCategoryID);
					// GridID, IsLoaded and TypeName are fixed for every row this loader writes.
					dataToIns.put("GridID",0);
					dataToIns.put("Hint",Hint);
					dataToIns.put("ID",IDOfRequestAttribute);
					dataToIns.put("IsLoaded",0);
					dataToIns.put("IsProviderEditable",IsProviderEditableForINT);
					dataToIns.put("IsProviderVisible",IsProviderVisibleForINT);
					dataToIns.put("IsRequesterEditable",IsRequesterEditableForINT);
					dataToIns.put("IsRequesterVisible",IsRequesterVisibleForINT);
					dataToIns.put("IsRequired", IsRequiredINT);
					dataToIns.put("Name", Name);
					dataToIns.put("Regex", RequestAttribute.getString("Regex"));
					dataToIns.put("RequestStepID", RequestStepID);
					dataToIns.put("SequenceNo", SequenceNo);
					dataToIns.put("SourceAttributesID", SourceAttributeID);
					dataToIns.put("TypeName","");
					dataToIns.put("Value",Value );
					dataToIns.put("UserAccount",userID);
					dataToIns.put("GroupID_FK",toGetGroupID);
					// The choice depends only on Value, not on which branch set ShowValue, so an
					// empty Value always stores the Required or Optional label, or an empty string
					// when no label was set.
					if(Value.trim().length()!=0 && !Value.equalsIgnoreCase("") && !Value.equalsIgnoreCase("null") ){
						dataToIns.put("AttributeValue",ShowValue );
					}else{
						dataToIns.put("AttributeValue",Option );
					}
					dataToIns.put("AttTypeValueTypeName",AttributeTypeValueTypeName );
					dataToIns.put("ExtendedValue",RequestAttribute.getString("ExtendedValue")+"" );
					dataToIns.put("RequestIdFK",idOfRequest);
					dataToIns.put("GroupName",groupName);
					dataToIns.put("AttachmentImageURL",imageURL);
					// to show on Request attribute for user, there should be value anyway
					dataToIns.put("ShowValue",ShowValue+"");
					dataToIns.put("Prefix",""+prefix);
					db.insert("RequestAttribute", "Hint", dataToIns);
				}
			}
			// The array is not used, but a missing RequestStepDTOs key throws here and discards
			// every insert made above.
			RequestDtoAsJSON.getJSONArray("RequestStepDTOs");
			db.setTransactionSuccessful();
		} catch (JSONException e) {

			e.printStackTrace();
			throw e;
		} finally {
			// Commits only if setTransactionSuccessful was reached; any exception, checked or not,
			// rolls the delete and inserts back.
			db.endTransaction();
		}


		
	}
	/**
	 * Returns true when at least one RequestStep row has both ids, each compared as quoted text,
	 * and false when none does or the cursor is null.
	 */
	public boolean checkStepIdIfExist(int id , int idOfRequest){
		boolean c = false;
		Cursor curToCheck = null;
		curToCheck=db.rawQuery("SELECT * FROM RequestStep WHERE RequestStepID='"+id+"' AND RequestID_FK='"+idOfRequest+"'", null);
		if (curToCheck != null) {
			while (curToCheck.moveToNext()) {
				c=true;
			}
			curToCheck.close();
		}else{
			c=false;
		} 
		return c;
	}


}
