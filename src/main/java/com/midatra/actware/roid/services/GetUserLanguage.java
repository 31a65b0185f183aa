/*
 * Fetches the account language ID for the stored user and the company's keyword list from URLs
 * held in default shared preferences, and stores the keywords in the UsersLanguages table. Both
 * network methods first make sure a "LoggedInCookie" preference exists, calling
 * GetCookie.getCookie when it doesn't. They then send it as a cookie header on a fresh HttpClient
 * that is shut down when the call ends. GetCompanyKeywordList hands the raw body to
 * examineJSONFileToGetCompanyKeywordList, which replaces the user's rows inside one transaction on
 * the database given to the constructor and may set the "ar" language.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.midatra.Consulting.custom.app.android.fine.SharedContent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserLanguage
{
    private Activity activity = null;
    private SQLiteDatabase db = null;
    int userID;
    
    public GetUserLanguage(Activity activi, SQLiteDatabase DB)
    {
        activity = activi;
        db = DB;
        // The user ID is read once here, 0 when none is stored; GetUserAccountLanguage uses this
        // value, while GetCompanyKeywordList takes its own userID argument.
        userID = PreferenceManager.getDefaultSharedPreferences(activity).getInt(
                "UserID", 0);
    }
    
    /**
     * Returns the language ID from the server, or -100 when there is no response or anything
     * inside the request block fails, so callers must treat -100 as "unknown" rather than expect
     * an exception from the request itself.
     */
    public int GetUserAccountLanguage() throws ClientProtocolException,
            JSONException, IOException
    {
        int langugeID = -100;        
        String GetUserAccountLanguage = PreferenceManager
                .getDefaultSharedPreferences(activity).getString(
                        "GetUserAccountLanguage", null);        
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                activity).getString("LoggedInCookie", "AccessFailed");
        // A missing cookie reads as "AccessFailed" through the default value, and in that case a
        // cookie is requested for the current user before the request is built. The preference is
        // read again afterwards, so the header carries whatever value it holds at that point,
        // possibly null.
        if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
            GetCookie.getCookie("", "", "", "", userID);
        }
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("LoggedInCookie", null);
        
        String URL = GetUserAccountLanguage;
        HttpClient client = new DefaultHttpClient();
        // The connection phase and each read are bounded here, at 10000 ms = 10 s.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        // The POST body is an empty JSON object, "{}", encoded as UTF-8; the request carries no
        // parameters beyond the cookie.
        JSONObject json = new JSONObject();        
        try
        {
            HttpPost post = new HttpPost(URL);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("cookie", CookieAsPre);            
            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentEncoding(new BasicHeader("Content-Type",
                    "application/json"));
            post.setEntity(se);
            response = client.execute(post);
            
            if (response != null)
            {
                InputStream in = response.getEntity().getContent(); // Get the
                                                                    // data in
                                                                    // the
                                                                    // entity
                BufferedReader r = new BufferedReader(new InputStreamReader(
                        in));
                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int current = 0;
                int bufSize = 512;
                byte[] buffer = new byte[bufSize];
                // Copies the body in 512-byte chunks until read returns -1; ByteArrayBuffer grows
                // past its initial capacity of 50 as needed, so a 1,300-byte body takes reads of
                // 512, 512 and 276 bytes.
                while (true)
                {
                    current = bis.read(buffer);
                    if (current == -1)
                    {
                        break;
                    }
                    baf.append(buffer, 0, current);
                }
                // Decoded with the platform default charset. The body must be an object whose
                // "GetUserAccountLanguageResult" holds a number, so
                // {"GetUserAccountLanguageResult":"2"} gives 2; a missing key or non-numeric text
                // throws and the catch below turns it into -100.
                String responseResult = new String(baf.toByteArray());
                JSONObject jsonObject = new JSONObject(responseResult);
                String response1 = jsonObject
                        .getString("GetUserAccountLanguageResult");
                
                langugeID = Integer.parseInt(jsonObject
                        .getString("GetUserAccountLanguageResult"));
                
            }
            
        } catch (Exception e)
        {
            e.printStackTrace();
            langugeID = -100;
        } finally
        {
            // Shutting down the connection manager releases this client's connections on success
            // and on failure alike; the client is not used again.
            client.getConnectionManager().shutdown();
        }
        
        return langugeID;
    }
    
    /**
     * Downloads the keyword list for one company language and stores it for the given user.
     * Exceptions from the request or the parsing reach the caller after the client is shut down,
     * and true comes back only when the whole list was saved.
     */
    public boolean GetCompanyKeywordList(int CompanyLanguageID, int userID) throws IOException, JSONException
    {
        String responseResult = "";
        String GetCompanyKeywordList = PreferenceManager
                .getDefaultSharedPreferences(activity).getString(
                        "GetCompanyKeywordList", null);
        
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                activity).getString("LoggedInCookie", "AccessFailed");
        if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
            GetCookie.getCookie("","", "", "", userID);
        }
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("LoggedInCookie", null);
        
        // Query parameters are appended to the stored base URL, so CompanyLanguageID 4 gives base
        // + "?CompanyLanguageID=4&Type=Android".
        String URL = GetCompanyKeywordList+"?CompanyLanguageID="+CompanyLanguageID+"&Type=Android";
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        
        HttpGet GET = new HttpGet(URL);
        GET.setHeader("Accept", "application/json");
        GET.setHeader("Content-type", "application/json");
        GET.setHeader("cookie", CookieAsPre);
        
        // A GET has no entity here, so the empty JSON object "{}" is sent only as a header named
        // "json".
        GET.setHeader("json", json.toString());
        try
        {
        response = client.execute(GET);
        
        // If execute returns null, responseResult stays empty and the parser below throws
        // JSONException on the empty string.
        if (response != null)
        {
            InputStream in = response.getEntity().getContent(); // Get the data
                                                                // in the
                                                                // entity
            
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            int bufSize = 512;
            byte[] buffer = new byte[bufSize];
            while (true)
            {
                current = bis.read(buffer);
                if (current == -1)
                {
                    break;
                }
                baf.append(buffer, 0, current);
            }
            
            responseResult = new String(baf.toByteArray());
            
        }
        
        } finally
        {
            client.getConnectionManager().shutdown();
        }
        
        return examineJSONFileToGetCompanyKeywordList(responseResult, userID);
    }
    
    /**
     * Expects
     * {"GetCompanyKeywordListResult":{"RootResults":[{"Key":..,"Value":..,"RTL":..},...]}}; a
     * missing outer key throws before the transaction starts, leaving the table untouched.
     */
    private boolean examineJSONFileToGetCompanyKeywordList(String responseResult, int userID)
            throws JSONException
    {
        JSONObject root;        
        root = new JSONObject(responseResult);
        JSONObject GetCompanyKeywordListResult = root
                .getJSONObject("GetCompanyKeywordListResult");
        JSONArray RootResults = new JSONArray();
        RootResults = GetCompanyKeywordListResult.getJSONArray("RootResults");       
        // All deletes and inserts share one transaction. If any element lacks Key, Value or RTL,
        // endTransaction runs without setTransactionSuccessful and the old rows come back. The
        // preference and language changes made for RTL elements are outside the transaction and
        // stay even then.
        db.beginTransaction();        
        try
        {
            // Only rows for this user whose IsFromLable is '0' are removed, so rows with other
            // IsFromLable values survive the refresh.
            db.execSQL("DELETE FROM UsersLanguages WHERE UserIdFk='"
                    + userID + "' AND IsFromLable='0' ");         
            for (int i = 0; i < RootResults.length(); i++)
            {
                JSONObject RootResultsOBJ = RootResults.getJSONObject(i);            
                String key = RootResultsOBJ.getString("Key");
                String value = RootResultsOBJ.getString("Value");
                String rtl = RootResultsOBJ.getString("RTL");            
                // Any element with RTL "true", case ignored, sets the "default_list" preference
                // and the current language to "ar"; commit writes synchronously, and later RTL
                // elements repeat the same write.
                if (rtl.equalsIgnoreCase("true"))
                {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString("default_list", "ar").commit();//ForArabic
                    SharedContent.setCurrentLanguage(activity, "ar");
                }            
                // The first element's RTL text is also saved once as an extra "isRTL" row, so a
                // list of three elements produces four inserted rows; an empty list deletes the
                // old rows and inserts none.
                if(i == 0)
                {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Key", "isRTL");
                    contentValues.put("Value", rtl);
                    contentValues.put("UserIdFk", userID);
                    db.insert("UsersLanguages", "Value",
                            contentValues);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("Key", key);
                contentValues.put("Value", value);
                contentValues.put("UserIdFk", userID);
                // The second argument to insert matters only for an empty ContentValues, which
                // never occurs here because each one carries three columns.
                db.insert("UsersLanguages", "Value",
                        contentValues);
            }
            
            db.setTransactionSuccessful();
        } finally
        {
            db.endTransaction();
        }
        
        // Reached only after the transaction was marked successful; every failure leaves through
        // an exception instead.
        return true;
    }
}
