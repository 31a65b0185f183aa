/*
 * Posts a QR ID and an inter-company service ID to the URL in the "ProcessQR" preference, first
 * refreshing the login cookie when it is missing or "AccessFailed". PostProcessQRJson passes a
 * successful reply to checkOP, which hands it to a handler chosen by the op code together with the
 * database taken from SharedContent.db. PostProcessQRJsonString returns the raw reply instead, and
 * checkOP can also be called directly with a reply obtained elsewhere. The activity is held in a
 * static field, so all instances use the newest one's activity.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.midatra.Consulting.custom.app.android.fine.Attributes;
import com.midatra.Consulting.custom.app.android.fine.SharedContent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class PostProcessQR
{
    private static Activity _activity = null;
    
    int userID = 0;
    int UserQRID = 0;
    SQLiteDatabase db = null;
    Attributes attributes = null;
    GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = null;
    GetProfile getProfile = null;
    
    String _responseResultForQR = null;
    int _ServiceIdFk = 0;
    
    public PostProcessQR(Activity activity)
    {
        _activity = activity;
        
        userID = PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("UserID", 0);
        // Two user IDs are cached at construction, both 0 when absent: UserQRID is used for the
        // cookie when the request comes from a QR scan, userID otherwise.
        UserQRID = PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("UserQRID", 0);
        db = SharedContent.db;
        
        attributes = new Attributes();
    }
    
    /**
     * Returns "" on success or when there is no response, and the server's ErrorMessage text
     * otherwise; the reply is processed as a side effect through checkOP with a service ID of 0.
     */
    public String PostProcessQRJson(String qrID, int intercompanyServiceID,
            boolean asJSON, String op, boolean isFromQR, boolean isPublicQR)
            throws JSONException, ClientProtocolException, IOException     
    {
        String ProcessQR = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("ProcessQR", null);
        
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("LoggedInCookie", null);
        // A null cookie triggers a fetch here as well as "AccessFailed", and which user ID is used
        // depends on isFromQR.
        if (CookieAsPre == null || CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
            if (isFromQR)
                GetCookie.getCookie("", "", "", "", UserQRID);
            else
                GetCookie.getCookie("", "", "", "", userID);
        }
        
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("LoggedInCookie", null);
        
        String URL = ProcessQR;
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        HttpPost post = new HttpPost(URL);
        
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre);
        
        // Request body: qrID as given (a string), intercompanyServiceID and asJSON.
        json.put("qrID", qrID);
        json.put("intercompanyServiceID", intercompanyServiceID);
        json.put("asJSON", asJSON);
        
        StringEntity se = new StringEntity(json.toString());
        se.setContentEncoding(new BasicHeader("Content-Type",
                "application/json"));
        post.setEntity(se);
        try {
        response = client.execute(post);
        
        /* Checking response */
        if (response != null)
        {
            String returnResult = "";
            InputStream in = response.getEntity()
                    .getContent(); // Get the data
                                                                // in the entity
            
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            int bufSize = 512;
            byte[] buffer = new byte[bufSize];
            // Same 512-byte chunked read as the other services; there is no explicit close, and
            // the shutdown in finally closes the connection.
            while (true)
            {
                current = bis.read(buffer);
                if (current == -1)
                    break;
                baf.append(buffer, 0, current);
            }
            
            String responseResultForProcessQR = new String(baf.toByteArray());
            
            // Any body containing the substring "ErrorMessage" is treated as an error reply and
            // must parse as an object with that key.
            if (responseResultForProcessQR.contains("ErrorMessage"))
            {
                JSONObject jsonObject = new JSONObject(responseResultForProcessQR);
                returnResult = jsonObject.getString("ErrorMessage");
                return returnResult;
            }
            
            checkOP(responseResultForProcessQR, op, 0);
        }
        return "";
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
    
    /**
     * Same request as PostProcessQRJson, but it always uses userID for the cookie and hands back
     * the raw body without checking for ErrorMessage or parsing it, leaving that to the caller; ""
     * means execute returned null.
     */
    public String PostProcessQRJsonString(String qrID, int intercompanyServiceID,
            boolean asJSON, String op)
            throws JSONException, ClientProtocolException, IOException
    {
        String ProcessQR = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("ProcessQR", null);
        
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("LoggedInCookie", null);
        if (CookieAsPre == null || CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
            GetCookie.getCookie("", "", "", "", userID);
        }
        
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("LoggedInCookie", null);
        
        String URL = ProcessQR;
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        HttpPost post = new HttpPost(URL);
        
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre);
        
        json.put("qrID", qrID);
        json.put("intercompanyServiceID", intercompanyServiceID);
        json.put("asJSON", asJSON);
        
        StringEntity se = new StringEntity(json.toString());
        se.setContentEncoding(new BasicHeader("Content-Type",
                "application/json"));
        post.setEntity(se);
        try {
        response = client.execute(post);
        
        /* Checking response */
        if (response != null)
        {
            InputStream in = response.getEntity()
                    .getContent(); // Get the data
                                                                // in the entity
            
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            int bufSize = 512;
            byte[] buffer = new byte[bufSize];
            while (true)
            {
                current = bis.read(buffer);
                if (current == -1)
                    break;
                baf.append(buffer, 0, current);
            }
            
            return new String(baf.toByteArray());
        }
        
        return "";
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
    
    /**
     * Stores the reply and service ID in fields before dispatching, then reads UserID from
     * preferences again instead of using the cached field. op must not be null because
     * equalsIgnoreCase is called on it, and values other than "0" to "6" do nothing.
     */
    public void checkOP(String responseResultForQR, String op, int ServiceIdFk) throws JSONException
    {
        _responseResultForQR = responseResultForQR;
        _ServiceIdFk = ServiceIdFk;
        int UserID = PreferenceManager.getDefaultSharedPreferences(_activity).getInt(
                "UserID", 0);
        
        if (op.equalsIgnoreCase("0"))
        {
            // op "0" builds a fresh Attributes and passes false as the flag, while op "1" reuses
            // the instance made in the constructor and passes true; both receive the db field.
            attributes = new Attributes();
            attributes.examineJSONFileForAddRequest(db, _responseResultForQR,
                    false, UserID);
        }
        else
            if (op.equalsIgnoreCase("1"))
            {
                attributes.examineJSONFileForAddRequest(db, _responseResultForQR,
                        true, UserID);
            }
            else
                if (op.equalsIgnoreCase("2") || op.equalsIgnoreCase("3"))
                {
                    // op "2" and "3" are handled alike: the reply is parsed with the stored
                    // service ID, which is 0 when called from PostProcessQRJson, and a final
                    // argument of 0.
                    getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
                            _activity, db);
                    getDraftRequestServiceAttributeListAsJSON
                            .examineJSONFileForAllAttriputes(
                                    _responseResultForQR, _ServiceIdFk, 0);
                }
                else 
                if (op.equalsIgnoreCase("4") || op.equalsIgnoreCase("5") || op.equalsIgnoreCase("6"))
                {
                    // op "4" to "6" send the reply to a new GetProfile with the fixed argument
                    // -1001.
                    getProfile = new GetProfile(_activity,db);
                    getProfile.examineJSONFileForProfileList(_responseResultForQR, -1001);
                }
    }
}
