/*
 * Fetches a user's language list from the URL stored in the "GetCompanyLanguageList" preference,
 * replaces that user's rows in the local Languages table, and posts a chosen language to the URL
 * stored in "MaintainUserAccountLanguage". Before each request, if the "LoggedInCookie" preference
 * holds "AccessFailed", GetCookie.getCookie signs in again, and the stored cookie is then sent in
 * the cookie header. showProgressBarForSetLang runs the language update on a worker thread. The
 * result goes back through the mantainsStatus field to a Handler, which closes the dialog, shows a
 * toast and returns to MainAccounts. The network methods block for up to 10 seconds per connect or
 * read.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.midatra.Consulting.custom.app.android.fine.MainAccounts;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCompanyLanguageListAndSetIt {
	private SQLiteDatabase db;
	boolean status;
	boolean mantainsStatus;
	private Activity activity;
	ProgressDialog progressDialogToChackAuthentication;
	int userID ;
	/**
	 * userID comes from the "UserID" preference, 0 when unset. Only MaintainUserAccountLanguage
	 * uses this field, because GetCompanyLanguageList takes its own userID parameter, which hides
	 * it.
	 */
	public GetCompanyLanguageListAndSetIt(SQLiteDatabase DB,Activity activ){
	db=DB;
	activity=activ;
	userID=PreferenceManager.getDefaultSharedPreferences(activ).getInt("UserID",0);
	}
	/**
	 * BasicResponseHandler throws an IOException for any status of 300 or more, so only a 2xx body
	 * reaches the parser. If execute returned null, the body stays "", and new JSONObject("")
	 * throws JSONException.
	 */
	public boolean GetCompanyLanguageList(int userID) throws IOException, JSONException{
		String responseResult = "";
		String API_GetCompanyLanguageList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetCompanyLanguageList", null);
		String CookieStatus = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
    	// GetCookie works through static db and activity fields that only its constructor sets, so
    	// a GetCookie must have been constructed before this re-login can run.
    	if(CookieStatus.equalsIgnoreCase("AccessFailed"))
    	{
    		GetCookie.getCookie("","","","",userID);
    	}
    	String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
    	String URL=API_GetCompanyLanguageList;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpGet GET = new HttpGet(URL);
		GET.setHeader("Accept", "application/json");
		GET.setHeader("Content-type", "application/json");
		GET.setHeader("cookie", CookieAsPre);
		GET.setHeader("json", json.toString());
		try {
		HttpResponse response = client.execute(GET);
		if (response != null) {
			
			BasicResponseHandler handler = new BasicResponseHandler();
			responseResult = handler.handleResponse(response);
		}
		} finally {
			// Runs in finally so the connection manager is released even when execute or the
			// handler throws.
			client.getConnectionManager().shutdown();
		}
	return examineJSONFileToGetCompanyLanguageList(responseResult, userID);
	}

	/**
	 * Expects
	 * {"GetCompanyLanguageListResult":{"RootResults":[{"Name","CompanyLanguageID","IsSelected"},...]}}.
	 * A missing wrapper key throws before the DELETE, so the old rows stay. No transaction wraps
	 * the DELETE and the inserts, so if an element fails mid-loop, the rows already inserted
	 * remain and the rest are lost. An empty RootResults array just clears the user's languages.
	 */
	public boolean examineJSONFileToGetCompanyLanguageList(String jsonString, int userID) throws JSONException{
		JSONObject jsonObj= new JSONObject(jsonString);
		JSONObject StatusObject= jsonObj.getJSONObject("GetCompanyLanguageListResult");
		JSONArray StatusArray= new JSONArray();
		StatusArray =StatusObject.getJSONArray("RootResults");
		db.execSQL(
				"DELETE FROM Languages WHERE UserIDFK='"+ userID+ "' "
			);
		int i;
		for(i=0;i<StatusArray.length();i++){
			JSONObject subj1=StatusArray.getJSONObject(i);
			String name=subj1.getString("Name");
			int companyLangID=subj1.getInt("CompanyLanguageID");
			String IsSelected=subj1.getString("IsSelected");
			int IsSelectedINT=0;
			// Any letter case of "true" becomes 1, and every other value becomes 0. A JSON boolean
			// also works here, because getString turns it into "true" or "false".
			if(IsSelected.equalsIgnoreCase("true")){IsSelectedINT=1;}
			ContentValues contentValues = new ContentValues(); 
			contentValues.put("LanguageName", name); 
			contentValues.put("CompanyLanguageID", companyLangID);
			contentValues.put("UserIDFK", userID); 
			contentValues.put("IsSelected", IsSelectedINT); 
			db.insert("Languages", "LanguageName", contentValues); 
		}
		return true;
	}
	
	/**
	 * Returns true only if the reply body is JSON holding a "MaintainUserAccountLanguageResult"
	 * key. Every exception, including a failed re-login, a network error or a parse error, is
	 * caught and gives false. As a side effect it replaces "LoggedInCookie" with the session
	 * cookie from the reply, or with "AccessFailed", which makes the next call sign in again.
	 */
	public boolean MaintainUserAccountLanguage(int languageID){
		boolean success=false;
		String responseResultForMaintainUserAccountLanguage = "";
    	String CookieToken="";
    	String API_MaintainUserAccountLanguage = PreferenceManager.getDefaultSharedPreferences(activity).getString("MaintainUserAccountLanguage", null);
		try{
    	String CookieStatus = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed");
    	if(CookieStatus.equalsIgnoreCase("AccessFailed"))
    	{
    		GetCookie.getCookie("","","","",userID);
    	}
    	CookieStatus = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
    	String URL=API_MaintainUserAccountLanguage;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieStatus);
		// The request body is {"companyLanguageID": languageID}.
		json.put("companyLanguageID", languageID);
		StringEntity se = new StringEntity( json.toString(),"UTF-8");  
		se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		post.setEntity(se);
		try {
		HttpResponse response = client.execute(post);
		boolean FoundToken=false;
		Header[] headers = response.getAllHeaders();
		// Takes the value of a Set-Cookie header with the expected prefix. If there are several,
		// the last one wins.
		for (Header header : headers) {
        	if(header.getName().toString().equalsIgnoreCase("Set-Cookie") && header.getValue().toString().startsWith(".In4ma")){
        		
        		CookieToken=header.getValue();
        		FoundToken=true;
        	}
        }
        if(FoundToken)
        {
        	PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", CookieToken).commit();
        }
        else
        {
        	PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("LoggedInCookie", "AccessFailed").commit();
        }
		if (response != null) { 
			// The body is copied in 512-byte chunks and decoded with the platform default charset.
			InputStream in = response.getEntity().getContent(); //Get the data in the entity
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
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
		    responseResultForMaintainUserAccountLanguage = new String(baf.toByteArray());
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
		JSONObject jsonObj= new JSONObject(responseResultForMaintainUserAccountLanguage);
		// getString throws when the key is missing, and the catch then leaves success false.
		String MaintainUserAccountLanguageResult=jsonObj.getString("MaintainUserAccountLanguageResult");
		success=true;
		}catch (Exception e) {
		}
		return success;
	}
	
	/**
	 * status is reset here. The worker's result lands in mantainsStatus, which the handler reads
	 * only after the message arrives, so the write always comes before the read.
	 */
	public void showProgressBarForSetLang(final int languageID){
		status=false;
		progressDialogToChackAuthentication = ProgressDialog.show(activity, null,
        "clouding...", true);
		 new Thread() {
             public void run() {
            	 mantainsStatus = MaintainUserAccountLanguage(languageID);
                  handler.sendEmptyMessage(0);
             }
             }.start();
	}

	/**
	 * Handler() binds to the Looper of the thread that constructs this object, so the object must
	 * be created on the main thread for the dialog and toast calls to work.
	 */
	private Handler handler = new Handler() { 
		   @Override  
		   public void handleMessage(Message msg) { 
			   progressDialogToChackAuthentication.dismiss();
		if(mantainsStatus){
			Toast.makeText(activity, "Simply Changed It", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(activity, "Error while changed language", Toast.LENGTH_LONG).show();
		}
		// Runs for success and failure alike. CLEAR_TOP closes any activities above an existing
		// MainAccounts in the task.
		Intent i=new Intent(activity, MainAccounts.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		   }
		  };
}
