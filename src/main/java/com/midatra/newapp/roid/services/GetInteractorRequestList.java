/*
 * Fetches the user's interactor request list from the backend and caches it in SQLite, by two
 * separate routes. getInteractorRequestList renews the session cookie when it reads
 * "AccessFailed", posts the status and date filters as JSON, maps the nested result with Gson and
 * hands it to DataBaseAdapter.RequestStep.insertFromGetInteractorRequestList.
 * examineJSONFileForRequestRefresh instead parses a raw response string itself and rewrites the
 * Requests table inside one transaction. That second route uses the database, user id, status
 * flag, role code and flag column given to the six-argument constructor, so it needs that
 * constructor; the one-argument constructor leaves db null.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetInteractorRequestListResult.GetInteractorRequestListResult;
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

public class GetInteractorRequestList {
	Activity activity;
	SQLiteDatabase db = null;
	int userID = 0;
	String DBFlagToBeUpdated = "";
	String responseResultForGetInteractorRequestList;
	JSONObject allResponseResult;
	boolean returnRresult = false;
	/**
	 * Chooses which cached rows a refresh clears: true clears the InProcess rows, false clears
	 * every other status except Draft.
	 */
	boolean requestStatus;
	/**
	 * Written to each row's RequesOrProvides column, and also limits the delete so that rows of
	 * other roles stay untouched.
	 */
	int requesOrProvidesOrAgent;

	public GetInteractorRequestList(Activity activity) {
		this.activity = activity;
	}
	/**
	 * Needed by examineJSONFileForRequestRefresh; getInteractorRequestList reads none of these
	 * fields.
	 */
	public GetInteractorRequestList(Activity activity,SQLiteDatabase DB,int userId,boolean status, int RequesOrProvidesOrAgent,String DBFlag) {
		this.activity = activity;
		this.db = DB;
		this.userID = userId;
		this.requestStatus = status;
		this.requesOrProvidesOrAgent = RequesOrProvidesOrAgent;
		this.DBFlagToBeUpdated = DBFlag;
	}

	/**
	 * Returns true when the post, the parse and the hand-off to the database all finish without an
	 * exception, and false for any exception; a null response skips parsing but still yields true.
	 */
	public boolean getInteractorRequestList(
			int isAsAgent,
			String requestStatus,
			String fromFinishDate, 
			String toFinishDate,
			String fromStartDate,
			String toStartDate,
			DataBaseAdapter.Users.UsersObject usersObject,
			String status
			) throws JSONException, ClientProtocolException{
		
		String CookieAsPre = usersObject.Cookie;
		// "AccessFailed" marks a failed earlier sign-in, so GetCookie is asked to sign in again
		// first; an IOException is only printed and the request goes on. The header below reads
		// usersObject.Cookie after this call, not CookieAsPre.
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			try {
				new GetCookie(activity).getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		String URL = "https://www.backend.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorRequestList";
		
		// A new client is built for each call, and the finally block shuts its connection manager
		// down on every path.
		HttpClient client = new DefaultHttpClient();
		try {
				
				// The connect and read timeouts are both set (10000 ms = 10 s).
				HttpConnectionParams.setConnectionTimeout(client.getParams(),
						10000); // Timeout Limit
				HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		        JSONObject json = new JSONObject();
		        
		        HttpPost post = new HttpPost(URL);
		        
		        post.setHeader("Accept", "application/json");
		        post.setHeader("Content-type", "application/json");
				post.setHeader("cookie",usersObject.Cookie);
				
				json.put("requestStatus", requestStatus);
				json.put("fromFinishDate", fromFinishDate);
				json.put("toFinishDate", toFinishDate);
				json.put("fromStartDate", fromStartDate);
				json.put("toStartDate", toStartDate);
				// isAttributeGrouped and returnAlternateNames are always true; the date filters go
				// out as the strings the caller gave, unchanged.
				json.put("isAttributeGrouped", true);
				json.put("returnAlternateNames", true);
				json.put("IsAsAgent", isAsAgent);

		        StringEntity se = new StringEntity(json.toString(),HTTP.UTF_8);
		        
		        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));

				post.setEntity(se);
				HttpResponse response = client.execute(post);
				if (response != null) {
					BasicResponseHandler handler=new BasicResponseHandler();
					// BasicResponseHandler throws for any status of 300 or above, which the catch
					// below turns into false.
					responseResultForGetInteractorRequestList = handler.handleResponse(response);
					
					JSONObject jsonObject = new JSONObject(responseResultForGetInteractorRequestList);
					// The result is JSON text nested as a string inside the outer object, so it is
					// read as a string and parsed a second time by Gson.
					String jsonResult = jsonObject.getString("GetInteractorRequestListResult");
					// the generic type name sent by the server is not usable as a field name
					jsonResult = jsonResult.replaceAll("IEnumerable`1", "IEnumerable");
					Gson gson = new Gson();
					Type listType = new TypeToken<GetInteractorRequestListResult>() {
					}.getType();
					GetInteractorRequestListResult getInteractorRequestListResult = gson.fromJson(jsonResult, listType);

					DataBaseAdapter.RequestStep.insertFromGetInteractorRequestList(
							usersObject, 
							getInteractorRequestListResult, 
							activity,
							status
							);
				}
				returnRresult = true;
		} 
		catch(Exception e){
			returnRresult = false;
		}
		finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresult;
	}
		
	/**
	 * Precondition: db is non-null. All deletes, inserts and the flag update share one
	 * transaction, so if any getString or getInt throws (for example on a missing key) the
	 * transaction rolls back, the old rows stay and the JSONException reaches the caller.
	 */
	public void examineJSONFileForRequestRefresh(String AllresponseResult) throws JSONException {
		db.beginTransaction();
		try {
		allResponseResult = new JSONObject(AllresponseResult);
		String convertToJSON = allResponseResult.getString("GetInteractorRequestListResult");
		JSONObject GetInteractorRequestListResult = new JSONObject(convertToJSON);
		JSONArray requestArray = new JSONArray();
		// This route reads the raw "IEnumerable`1" key, without the rename done in
		// getInteractorRequestList.
		requestArray = GetInteractorRequestListResult.getJSONArray("IEnumerable`1");
		// clear the cached requests of the same kind before reinserting them
		if(this.requestStatus){
			// The user id and role code are put into the SQL text as quoted literals.
			db.execSQL("DELETE FROM Requests WHERE UserId='"+userID+"' AND RequestStatusSystemName='InProcess' AND RequesOrProvides='"+requesOrProvidesOrAgent+"'");
		}else{
			db.execSQL("DELETE FROM Requests WHERE UserId='"+userID+"' AND RequestStatusSystemName!='InProcess' AND RequestStatusSystemName!='Draft' AND RequesOrProvides='"+requesOrProvidesOrAgent+"'");
		}

		for(int i=0;i<requestArray.length();i++){
			JSONObject RequestDTOToJSON = requestArray.getJSONObject(i);
			String assetGroupNam = RequestDTOToJSON.getString("AssetGroupName");
			// Android's getString returns the text "null" for a JSON null, which the BatchID check
			// below treats as empty.
			String batchIdSTR = ""+RequestDTOToJSON.getString("BatchID");
			String assetName = RequestDTOToJSON.getString("AssetName");
			String currentStep = RequestDTOToJSON.getString("CurrentStep");
			String ExtraLine1= RequestDTOToJSON.getString("ExtraLine1");
			String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
			String FinishDate = RequestDTOToJSON.getString("FinishDate");
			// getInt throws unless ID is a number or numeric text.
			int ID = RequestDTOToJSON.getInt("ID");
			String InteractorName = RequestDTOToJSON.getString("InteractorName");
			String ISclientFacing = RequestDTOToJSON.getString("IsClientFacing");
			String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
			int IsNeutralEmotionINT = 0;
			// Boolean text is stored as 1 or 0, ignoring case: "True" gives 1, while "false" or
			// anything else gives 0.
			if(IsNeutralEmotion.equalsIgnoreCase("true")){
				IsNeutralEmotionINT = 1;
			}
			String ItemName = RequestDTOToJSON.getString("ItemName");
			String RequestStatusName = RequestDTOToJSON.getString("RequestStatusName");
			String ServiceName = RequestDTOToJSON.getString("ServiceName");
			String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
			
			String Receipt = ""+RequestDTOToJSON.getString("Receipt");
			String requestStatusSystemName = RequestDTOToJSON.getString("RequestStatusSystemName");
			String AddToCart = RequestDTOToJSON.getString("AddToCart");
			int addToCartINT = 0;
			if(AddToCart.equalsIgnoreCase("true")){
				addToCartINT = 1;
			}
			
			ContentValues dataToIns = new ContentValues();
			dataToIns.put("UserId", userID);
			dataToIns.put("AssetName", assetName);
			dataToIns.put("Line1", ExtraLine1);
			dataToIns.put("Line2", ExtraLine2);
			
			dataToIns.put("CurrentStep", currentStep);
			dataToIns.put("FinishDate", FinishDate);
			// Rows inserted here always get 0 for IsAgent, IsComposit, IsLoaded and IsProvider.
			dataToIns.put("IsAgent", 0);
			dataToIns.put("IsComposit", 0);
			dataToIns.put("IsLoaded", 0);
			dataToIns.put("IsProvider", 0);
			
			// A blank or "null" BatchID is stored as 0 and anything else is stored as text: ""
			// gives 0, "null" gives 0, "42" gives "42".
			if(batchIdSTR.trim().length() != 0 && ! batchIdSTR.equalsIgnoreCase("null") ){
				dataToIns.put("BatchID", batchIdSTR);
			}else{
				dataToIns.put("BatchID", 0);
			}
			
			dataToIns.put("ItemName", ItemName);
			dataToIns.put("InterActorName", InteractorName);
			
			dataToIns.put("RequestId", ID);
			dataToIns.put("RequeststatusName", RequestStatusName);
			dataToIns.put("ServiceName", ServiceName);
			dataToIns.put("SubmitDate", SubmitDate);
			dataToIns.put("RequesOrProvides", requesOrProvidesOrAgent);
			dataToIns.put("IsNeutralEmotion", IsNeutralEmotionINT);
			dataToIns.put("RequestStatusSystemName", requestStatusSystemName);
			dataToIns.put("Receipt", Receipt);
			dataToIns.put("AddToCart", addToCartINT);
			// insert returns -1 on failure instead of throwing, so a row that cannot be inserted
			// does not stop the loop or roll back the transaction.
			db.insert("Requests", "AssetName", dataToIns);
		}
		
		ContentValues dataToInsert1 = new ContentValues();
		// Sets the column named by DBFlagToBeUpdated to 1 on the UserAccount row whose _id equals
		// userID, committed together with the new rows.
		dataToInsert1.put(DBFlagToBeUpdated, 1);
		db.update("UserAccount", dataToInsert1, "_id=?", 
				new String[] { Long.toString(userID) });
		
		// Must come last: endTransaction commits only when this has run, and rolls back otherwise.
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
	
	}
}
