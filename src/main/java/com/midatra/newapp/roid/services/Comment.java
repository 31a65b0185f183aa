/*
 * Reads and posts comments on a server-side request. getRequestCommentList fetches the comment
 * list by request ID, unpacks the GetRequestCommentListResult field with Gson into the matching
 * object type, and stores it with DataBaseAdapter.Comments.insert under the local key RequestIdPK.
 * postComment sends one comment text for a request ID. Both methods refresh the cookie through
 * GetCookie when it reads "AccessFailed" and pass returnAlternateNames as the inverse of
 * IsAsProvider. Each returns a success flag that it also keeps in its own field.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetRequestCommentListResult.GetRequestCommentListResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment {

    private Activity activity;
	
    public Comment(Activity activity) {
    	this.activity=activity;
    }

    String responseResultForGetComments;
    boolean returnRresultForGetComments=false;

    String responseResultForaddComment;
    boolean returnRresultForAddComment=false;

    /** Gets comments for a given request 
    *
    * @param currentUser is the user object 
    *  @param RequestIdPK is the request ID in the DB 
    *  @param IsAsProvider: Whether the role is as a provider or requester 
    */ 
    
	public boolean getRequestCommentList(DataBaseAdapter.Users.UsersObject currentUser, int RequestIdPK, int RequestId, boolean IsAsProvider) throws JSONException{
		
		String CookiesValue=currentUser.Cookie;
		
		// After the refresh, the header below reads currentUser.Cookie again, so whatever
		// getCookie stored there is sent. An IOException from the refresh is only printed, and the
		// old cookie is then used.
		if(CookiesValue.equalsIgnoreCase("AccessFailed")){
    		GetCookie getCookie= new GetCookie(activity);
    		try {
				getCookie.getCookie(currentUser);
			} catch (IOException e) {
				
				e.printStackTrace();
			}
    	}
		
		// returnAlternateNames is the negation of IsAsProvider, so for a requester (false) the
		// query ends in "&returnAlternateNames=true".
		String URL="https://www.request-service.example/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequestCommentList?requestID="+RequestId+"&returnAlternateNames="+(!IsAsProvider);
			
		HttpClient httpClient = new DefaultHttpClient();
		try{
			
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

			HttpGet request = new HttpGet(URL);
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json");
			request.setHeader("cookie",currentUser.Cookie);

			HttpResponse response = httpClient.execute(request);

			if(response!=null){

				BasicResponseHandler responseHandler = new BasicResponseHandler();
				// A status of 300 or above throws here, which skips the local insert and returns
				// false.
				responseResultForGetComments=responseHandler.handleResponse(response);
				
				JSONObject jsn= new JSONObject(responseResultForGetComments);
				String GetRequestCommentListResult= jsn.getString("GetRequestCommentListResult");
				
				Gson gson = new Gson();
				Type listType = new TypeToken<GetRequestCommentListResult>() {}.getType();
				GetRequestCommentListResult getRequestCommentListResult= gson.fromJson(GetRequestCommentListResult, listType);
				// RequestIdPK is the local database key the comments are saved under, while
				// RequestId only selects them on the server.
				DataBaseAdapter.Comments.insert(getRequestCommentListResult,RequestIdPK,activity);
								
			}

			// This is set after the if, so a completed call counts as success even when execute
			// returned null and nothing was stored.
			returnRresultForGetComments=true;

		}catch(Exception ex){
			
			// Failures here are not printed, so a parse, HTTP or database error shows only as a
			// false return.
			returnRresultForGetComments=false;
		}finally{
			httpClient.getConnectionManager().shutdown();
		}

		return returnRresultForGetComments;
	}
	
	/** Posts a comment to the server 
	    * @param currentUser is the user object 
	    * @param IsAsProvider: Whether the role is as a provider or requester
	    * @param Comment is the comment itself 
	    * @param RequestId is the ID of the request on the server DB 
	    */ 
	
	public boolean postComment(DataBaseAdapter.Users.UsersObject currentUser,String Comment, int RequestId,boolean IsAsProvider) throws JSONException{

		String CookiesValue= currentUser.Cookie;
		
		if(CookiesValue.equalsIgnoreCase("AccessFailed")){
    		GetCookie getCookie= new GetCookie(activity);
    		try {
				getCookie.getCookie(currentUser);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}

		String URL="https://www.request-service.example/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/PostComment";
		HttpClient httpClient = new DefaultHttpClient();
		try {

			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			JSONObject json= new JSONObject();

			HttpPost request = new HttpPost(URL);
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json");
			request.setHeader("cookie",currentUser.Cookie);
			
			// The body is {"comment": Comment, "requestID": RequestId, "returnAlternateNames":
			// !IsAsProvider}.
			json.put("comment", Comment);
			json.put("requestID", RequestId);
			json.put("returnAlternateNames",!IsAsProvider);
			
			
			StringEntity se = new StringEntity( json.toString(),"UTF-8");
			request.setEntity(se);


			HttpResponse response = httpClient.execute(request);
			
			if(response!=null){
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // The reply body is kept in the field but never parsed. Success means only that
                // the request went out and the status was below 300.
                responseResultForaddComment=responseHandler.handleResponse(response);
            }

			returnRresultForAddComment=true;

		}catch(Exception ex){
			returnRresultForAddComment=false;
		}finally{
			httpClient.getConnectionManager().shutdown();
		}

		return returnRresultForAddComment;
	}
}
