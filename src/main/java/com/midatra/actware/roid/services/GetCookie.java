/*
 * Signs a stored account in at the URL in the "LogIn" preference, keeps the session cookie taken
 * from Set-Cookie headers in shared preferences, and records details from the JSON sign-in reply.
 * State is shared through static fields. db and activity come from the most recent constructor
 * call and must be set before any static method runs. getUserData loads the account's password,
 * domain, username and default language into statics that the login methods use to build the
 * request body. After posting, each login method hands the reply to examineJSONFileForGetCookie,
 * which stores storage URLs and writes role flags to the UserAccount row in a transaction. The
 * methods differ in how they read the body, how they treat an "ErrorMessage" reply and which
 * preference keys they write.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCookie{
	static SQLiteDatabase db=null;
	static Activity activity;
	
	ProgressDialog progressDialogToChackAuthentication=null;
	String cook="";

	static String accountPassword="";
	static String accountDomain="";
	static String accountUsername="";
	static int DefaultLanguageID=0;
	static int isNoteficationActive=0;
	/**
	 * Overwrites the static db and activity for every caller of this class, not just this
	 * instance.
	 */
	public GetCookie(SQLiteDatabase DB, Activity activi){
		activity=activi;
		db=DB;
	}
	

	/**
	 * Builds the body from the fields that getUserData loaded. It writes "CurrentDomain" and
	 * "CookieToQR" but leaves "LoggedInCookie" unchanged. BasicResponseHandler throws on any
	 * status of 300 or more. It returns "" when no matching Set-Cookie header is present.
	 */
	public static String getCookieForQR(String domain,String username,String password,String isPersistance,int userID) throws JSONException, ClientProtocolException, IOException{
        getUserData(userID);

		String cookie="";
		String loginASPrivate = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		String loginASPrivateAsPublic = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),2000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		// When the stored password equals the guest password, it sends guest credentials: the
		// username is "guest_" plus the domain, and the default language is included. For a domain
		// "acme", userName is "guest_acme". Both branches post to the same URL, since both read
		// the "LogIn" preference.
		if(accountPassword.equalsIgnoreCase("<GUEST_PASSWORD>")){
			post = new HttpPost(loginASPrivateAsPublic);
		json.put("domainName",accountDomain+"@<APPLICATION_ID>");
		json.put("userName", "guest_"+accountDomain);
		json.put("password", "<GUEST_PASSWORD>");
		json.put("isPersistance","true");
		json.put("companyLanguageID", DefaultLanguageID);
		}
		else{
			post = new HttpPost(loginASPrivate);
			json.put("domainName",accountDomain+"@<APPLICATION_ID>");
			json.put("userName", accountUsername);
			json.put("password", accountPassword);
			json.put("isPersistance","true");

		}
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
    	StringEntity se = new StringEntity( json.toString(),"UTF-8");   
    	se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		try {
		HttpResponse response = client.execute(post);
		BasicResponseHandler handler = new BasicResponseHandler();
		String	responseStringTestForGetCoo = handler.handleResponse(response);
		Header[] headers = response.getAllHeaders();
		for (Header header : headers) {
        	// The last Set-Cookie header with the expected prefix wins. The loop does not stop
        	// early.
        	if(header.getName().toString().equalsIgnoreCase("Set-Cookie") && header.getValue().toString().startsWith(".In4ma")){
        		cookie=header.getValue();
        	}
        }
		// This is written before parsing, so it stays even if examineJSONFileForGetCookie throws.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("CurrentDomain", accountDomain).commit();

		examineJSONFileForGetCookie(responseStringTestForGetCoo,userID);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("CookieToQR", cookie).commit();
		return cookie;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Reads the body with EntityUtils, so it does not check the status. On success it stores the
	 * cookie under both "LoggedInCookie" and "CookieToQR" and returns it. On an error reply it
	 * stores "AccessFailed" and returns the server's error text instead of a cookie. If no
	 * matching header arrives, "" is stored, which is not "AccessFailed", so the check callers
	 * make will not trigger another sign-in.
	 */
	public static String getCookie(String domain,String username,String password,String isPersistance,int userID) throws JSONException, ClientProtocolException, IOException{
		getUserData(userID);
		String cookie="";
		String loginASPrivate = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		String loginASPrivateAsPublic = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),2000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		if(accountPassword.equalsIgnoreCase("<GUEST_PASSWORD>")){
			post = new HttpPost(loginASPrivateAsPublic);
		json.put("domainName",accountDomain+"@<APPLICATION_ID>");
		json.put("userName", "guest_"+accountDomain);
		json.put("password", "<GUEST_PASSWORD>");
		json.put("isPersistance","true");
		json.put("companyLanguageID", DefaultLanguageID);
		}
		else{
			post = new HttpPost(loginASPrivate);
			json.put("domainName",accountDomain+"@<APPLICATION_ID>");
			json.put("userName", accountUsername);
			json.put("password", accountPassword);
			json.put("isPersistance","true");

		}
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		StringEntity se = new StringEntity( json.toString(),"UTF-8");  
		se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		try {
		HttpResponse response = client.execute(post);
		ResponseHandler<String> handler = new ResponseHandler<String>() {
		    public String handleResponse(
		            HttpResponse response) throws ClientProtocolException, IOException {
		        return EntityUtils.toString(response.getEntity());
		    }
		};
		String	responseStringTestForGetCoo =  handler.handleResponse(response);
		Header[] headers = response.getAllHeaders();
		// The body is parsed before the null check, so a body that is not JSON throws
		// JSONException here.
		JSONObject jsn= new JSONObject(responseStringTestForGetCoo);
		if(responseStringTestForGetCoo!=null){
			// This is a substring test on the raw text, so a body that mentions "ErrorMessage"
			// anywhere takes this branch. jsonObject.getString then throws if the word is not a
			// top-level key.
			if(responseStringTestForGetCoo.contains("ErrorMessage"))
			{
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", "AccessFailed").commit();
			String ErrorMessage = jsn.getString("ErrorMessage");
			JSONObject jsonObject = new JSONObject(responseStringTestForGetCoo);
			cookie= jsonObject.getString("ErrorMessage");
			}else{
				for (Header header : headers) {
					if(header.getName().toString().equalsIgnoreCase("Set-Cookie") && header.getValue().toString().startsWith(".In4ma")){
						cookie=header.getValue();
					}
				}
			examineJSONFileForGetCookie(responseStringTestForGetCoo,userID);
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", cookie).commit();
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("CookieToQR", cookie).commit();
		}
		}
		return cookie;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	static boolean _ForSendCode=false;
	static String _Domain="";
	static String _username="";
	/**
	 * Always signs in as the guest of the given domain without calling getUserData, so
	 * companyLanguageID is whatever DefaultLanguageID the last getUserData left, 0 before any
	 * call. "LoggedInCookie" is emptied first, so if the request throws, it stays "" rather than
	 * "AccessFailed". It does not write "CookieToQR".
	 */
	public static String getGestCookie(String domain,int userID,boolean ForSendCode) throws JSONException, ClientProtocolException, IOException{
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", "").commit();
		String cookie="";
		_ForSendCode=ForSendCode;
		_Domain=domain;
		_username="guest_"+domain;
		String loginASPrivateAsPublic = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),2000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
			post = new HttpPost(loginASPrivateAsPublic);
		json.put("domainName",domain+"@<APPLICATION_ID>");
		json.put("userName", "guest_"+domain);
		json.put("password", "<GUEST_PASSWORD>");
		json.put("isPersistance","true");
		json.put("companyLanguageID", DefaultLanguageID);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		
		StringEntity se = new StringEntity( json.toString(),"UTF-8");  
		se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		
		try {
		HttpResponse response = client.execute(post);
		
		ResponseHandler<String> handler = new ResponseHandler<String>() {
		    @Override
			public String handleResponse(
		            HttpResponse response) throws ClientProtocolException, IOException {
		        return EntityUtils.toString(response.getEntity());
		    }
		};
		String	responseStringTestForGetCoo = handler.handleResponse(response);

		Header[] headers = response.getAllHeaders();
		for (Header header : headers) {
        	if(header.getName().toString().equalsIgnoreCase("Set-Cookie") && header.getValue().toString().startsWith(".In4ma")){
        		cookie=header.getValue();
        	}
        }
		examineJSONFileForGetCookie(responseStringTestForGetCoo,userID);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", cookie).commit();
		return cookie;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Copies the body in 512-byte chunks with the default charset, and uses the same credential
	 * choice as getCookie. On an error reply it returns the error text but, unlike getCookie,
	 * leaves "LoggedInCookie" unchanged. The final return is reached only when execute returned
	 * null.
	 */
	public static String getCookie2222(String domain,String username,String password,String isPersistance,int userID) throws JSONException, ClientProtocolException, IOException{
		getUserData(userID);
		String cookie="";
		String loginASPrivate = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		String loginASPrivateAsPublic = PreferenceManager.getDefaultSharedPreferences(activity).getString("LogIn", null);
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),2000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		if(accountPassword.equalsIgnoreCase("<GUEST_PASSWORD>")){
			post = new HttpPost(loginASPrivateAsPublic);
		json.put("domainName",accountDomain+"@<APPLICATION_ID>");
		json.put("userName", "guest_"+accountDomain);
		json.put("password", "<GUEST_PASSWORD>");
		json.put("isPersistance","true");
		json.put("companyLanguageID", DefaultLanguageID);
		}
		else{
			post = new HttpPost(loginASPrivate);
			json.put("domainName",accountDomain+"@<APPLICATION_ID>");
			json.put("userName", accountUsername);
			json.put("password", accountPassword);
			json.put("isPersistance","true");

		}
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		StringEntity se = new StringEntity( json.toString(),"UTF-8");  
		se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		try {
		HttpResponse response = client.execute(post);
		String responseResult = "";
		if (response != null) {
			InputStream in = response.getEntity().getContent(); //Get the data in the entity
			BufferedInputStream bis = new BufferedInputStream(in);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    int bufSize = 512;
		    byte[] buffer = new byte[bufSize];
		    while (true) {
		        current = bis.read(buffer);
		        if (current == -1) {
		            break;
		        }
		        baf.append(buffer, 0, current);
		    }
		    responseResult = new String(baf.toByteArray());
		    if(responseResult.contains("ErrorMessage"))
			{
			JSONObject jsonObject = new JSONObject(responseResult);
			cookie= jsonObject.getString("ErrorMessage");
			}else{
				Header[] headers = response.getAllHeaders();
				for (Header header : headers) {
					if(header.getName().toString().equalsIgnoreCase("Set-Cookie") && header.getValue().toString().startsWith(".In4ma")){
						cookie=header.getValue();
					}
				}
			examineJSONFileForGetCookie(responseResult,userID);
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", cookie).commit();
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("CookieToQR", cookie).commit();
		}
		return cookie;
		}
		return cookie;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * A null or empty string skips all work, but the empty transaction still commits. The reply
	 * must contain SignInResult with StorageURL, DefaultStorageURL and Roles. If a key is missing,
	 * an exception skips setTransactionSuccessful and endTransaction rolls back the role updates.
	 * The two storage preferences already committed are kept.
	 */
	public static void examineJSONFileForGetCookie(String jsonString,int userID) throws JSONException{
try{
	db.beginTransaction();
	if(jsonString!=null && !jsonString.equalsIgnoreCase("") && jsonString.length()!=0){
		JSONObject jsonObj= new JSONObject(jsonString);
		JSONObject jObject=jsonObj.getJSONObject("SignInResult");
		String StoragePath=jObject.getString("StorageURL");
		String DefaultStorageURL=jObject.getString("DefaultStorageURL");
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("StoragePath", StoragePath).commit();
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("DefaultStorageURL", DefaultStorageURL).commit();
	String userPro=jObject.getString("Roles");

	// Each role is a substring test on the Roles string, so a value containing "Provider" anywhere
	// counts. Example: Roles "Provider,Agent" gives IsProvider 1, IsRequester 0, IsAgent 1. Each
	// flag is a separate update keyed on _id, and if no row matches, zero rows change and no error
	// is raised.
	if(userPro.indexOf("Provider")!=-1){
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsProvider", 1);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
	}else{
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsProvider", 0);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
	}
	if(userPro.indexOf("Requester")!=-1){
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsRequester", 1);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
	}else{
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsRequester", 0);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
	}
	if(userPro.indexOf("Agent")!=-1){
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsAgent", 1);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
	}else{
		ContentValues dataToInsert1 = new ContentValues();
		dataToInsert1.put("IsAgent", 0);
		db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
		}
		}
	db.setTransactionSuccessful();
	}
	finally {
	db.endTransaction();	
	}
	}
	
	/**
	 * If several rows match, the last one's values remain. If none match, the statics keep the
	 * previous account's values, which the next login request then uses. getColumnIndex returns -1
	 * for a missing column, and the getter then throws.
	 */
	public static void getUserData(int UserID){
		Cursor cur = db.rawQuery(
				"SELECT * FROM UserAccount WHERE _id='" + UserID + "'",
				null);

		if (cur != null) {
			while (cur.moveToNext()) {
			accountPassword=cur.getString(cur.getColumnIndex("Password"));
			accountDomain=cur.getString(cur.getColumnIndex("Domain"));
			accountUsername=cur.getString(cur.getColumnIndex("Username"));
			DefaultLanguageID=cur.getInt(cur.getColumnIndex("DefaultLanguageID"));
			isNoteficationActive=cur.getInt(cur.getColumnIndex("ExtraBoolRec_4"));
			}

		}
		cur.close();
	}
}
