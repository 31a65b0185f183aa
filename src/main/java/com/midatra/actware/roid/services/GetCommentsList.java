/*
 * Loads the comments of a request from the server into the local CommintsList table and posts new
 * comments. getComments builds a GET URL from a preference prefix, sends the session cookie and
 * passes the body to examineJSONFileToGetComments, which replaces all stored comments under the
 * local request key. addComment posts a JSON body to the URL in the PostComment preference. Both
 * network methods refresh the login cookie through GetCookie, with the userID given to the
 * constructor, when none is stored.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentsList {
	private Activity activity = null;
	private SQLiteDatabase db=null;
	private int userID = 0;
	public GetCommentsList(Activity act,SQLiteDatabase data,int u){
		activity = act;
		db = data;
		userID = u;
	}
	/**
	 * RequestId is the server id sent in the URL, RequestIdPK the local key the rows are stored
	 * under; the method returns true or throws, never false.
	 */
	public boolean getComments(int RequestIdPK,int RequestId,boolean isAsProvider) throws ClientProtocolException, JSONException, IOException{
		String GetRequestCommentList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetRequestCommentList", null);
		// A missing LoggedInCookie counts as "AccessFailed", so a new cookie is fetched first.
		String Cookie = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		if(Cookie.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("","","","",userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		// The prefix must end where the id belongs; with RequestId 42 and isAsProvider false the
		// prefix gets "42&returnAlternateNames=true" appended.
		String URL = GetRequestCommentList+RequestId+"&returnAlternateNames="+!isAsProvider;
		HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        HttpGet GET = new HttpGet(URL);
        // add header
        GET.setHeader("Accept", "application/json");
        GET.setHeader("Content-type", "application/json");
        GET.setHeader("cookie", CookieAsPre);
    	String responseResultForGetList;
        try {
        HttpResponse responseForGetList = client.execute(GET);
        BasicResponseHandler MyHandle = new BasicResponseHandler();
		// A status of 300 or above throws HttpResponseException here, before any stored comment is
		// deleted.
		responseResultForGetList = MyHandle.handleResponse(responseForGetList);
        } finally {
            client.getConnectionManager().shutdown();
        }
		examineJSONFileToGetComments(responseResultForGetList,RequestIdPK);
		return true;
	}
	public boolean examineJSONFileToGetComments(String JSONFileContent,int RequestIdPK) throws JSONException{
		// The result value is a JSON string, parsed again to reach the RootResults array.
		String Response =  new JSONObject(JSONFileContent).getString("GetRequestCommentListResult");
		JSONArray CommentList = new JSONObject(Response).getJSONArray("RootResults");
		// Old rows are deleted and new ones inserted without a transaction, so a JSONException on
		// a later item leaves the deletion and earlier inserts in place.
		db.execSQL("DELETE FROM CommintsList WHERE RequestIdFK='"+RequestIdPK+"'");
		for(int i=0;i<CommentList.length();i++){
			JSONObject RootResultItems = CommentList.getJSONObject(i);
			int isByRequesterINT = 0;
			// Only this assignment depends on the flag; the insert block below runs for every
			// comment.
			if(RootResultItems.getString("IsByRequester").equalsIgnoreCase("true"))
				isByRequesterINT = 1;
				ContentValues dataToIns =new ContentValues();
				 dataToIns.put("Comment", RootResultItems.getString("Comment"));
				 dataToIns.put("CommentDate", RootResultItems.getString("CommentDate"));
				 dataToIns.put("InterActorName", RootResultItems.getString("InteractorFullName"));
				 dataToIns.put("IsByRequester", isByRequesterINT);
				 dataToIns.put("RequestIdFK", RequestIdPK);
				 dataToIns.put("CommentID", RootResultItems.getString("RequestCommentID"));
				 // insert returns -1 instead of throwing on failure, and that value is not
				 // checked.
				 db.insert("CommintsList", "Comment", dataToIns);
			
		}
		return true;
	}

	/**
	 * Returns true whenever the request completes without an exception; the response status is not
	 * checked.
	 */
	public boolean addComment(String comments,int RequestId,boolean isAsProvider) throws ClientProtocolException, JSONException, IOException{
		String CommentAdd = PreferenceManager.getDefaultSharedPreferences(activity).getString("PostComment", null);
		String Cookie = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
		if(Cookie.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("","","","",userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
        String URL=CommentAdd;
		
		HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        JSONObject json = new JSONObject();
        
        HttpPost post = new HttpPost(URL);
        // add header
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre);
        json.put("comment",comments);
        json.put("requestID",RequestId);
        json.put("returnAlternateNames", !isAsProvider);
        StringEntity se = new StringEntity(json.toString(), "UTF-8");

        post.setEntity(se);
        try {
        HttpResponse responses = client.execute(post);
        if (responses != null) {
            // The response body is read to its end in 512-byte chunks, and the stream is closed in
            // finally even when a read fails.
            InputStream in = responses.getEntity().getContent();
            BufferedInputStream bis = new BufferedInputStream(in);
            try {
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            
            int bufSize = 512;
            byte[] buffer = new byte[bufSize];

            while (true) {
                int read = bis.read(buffer);
                if (read == -1) {
                    break;
                }
                baf.append(buffer, 0, read);
            }
            } finally {
                bis.close();
            }
        }
        } finally {
            // Releases the connections even when execute or reading the body throws.
            client.getConnectionManager().shutdown();
        }
        return true;
	}
}
