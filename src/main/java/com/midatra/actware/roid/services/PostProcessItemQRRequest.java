/*
 * Sends an item ID to the URL in the "ProcessItemQRRequest" preference and returns the server's
 * reply as text: the raw JSON body, or only the message when the reply contains "ErrorMessage". On
 * success it also digs the "AddToCart" flag out of the nested result and stores it as the
 * "IsAddToCart" preference. The activity lives in a static field, so every instance uses the one
 * passed to the newest constructor.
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

public class PostProcessItemQRRequest
{
    private static Activity _activity = null;
    
    int userID = 0;
    SQLiteDatabase db = null;
    Attributes attributes = null;
    GetProfile getProfile = null;
    
    String _responseResultForQR = null;
    
    public PostProcessItemQRRequest(Activity activity)
    {
        _activity = activity;
        
        userID = PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("UserID", 0);
        
        db = SharedContent.db;
        
        attributes = new Attributes();
    }
    
    public String PostProcessItemQRRequestMethod(int itemID, boolean asJSON)
            throws JSONException, ClientProtocolException, IOException
    {

        
        String returnResult = "";
        String ProcessItemQRRequest = PreferenceManager.getDefaultSharedPreferences(_activity).getString("ProcessItemQRRequest", null);
        
        // Here the cookie default is null, and "AccessFailed".equalsIgnoreCase(null) is false, so
        // a missing cookie does not trigger a fetch; only a stored "AccessFailed" does.
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(_activity).getString("LoggedInCookie", null);
        if ("AccessFailed".equalsIgnoreCase(CookieAsPre))
            GetCookie.getCookie("", "", "", "", userID);
        
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                _activity).getString("LoggedInCookie", null);
        
        String URL = ProcessItemQRRequest;
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        HttpPost post = new HttpPost(URL);
        
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre);
        
        json.put("itemID", itemID);
        // The body carries itemID and an asJSON value of true, so item 7 sends itemID 7 with
        // asJSON true.
        json.put("asJSON", true);
        
        StringEntity se = new StringEntity(json.toString());
        se.setContentEncoding(new BasicHeader("Content-Type",
                "application/json"));
        post.setEntity(se);
        try
        {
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
            try
            {
            while (true)
            {
                current = bis.read(buffer);
                if (current == -1)
                    break;
                baf.append(buffer, 0, current);
            }
            }
            finally
            {
                // Closing the buffered stream in finally releases the entity content even when a
                // read fails.
                bis.close();
            }
            String responseResult = new String(baf.toByteArray());
            
            // A plain substring test picks the error path: any body containing "ErrorMessage" must
            // parse as an object with that key, or JSONException propagates.
            if (responseResult.contains("ErrorMessage"))
            {
                JSONObject jsonObject = new JSONObject(responseResult);
                returnResult = jsonObject.getString("ErrorMessage");
                return returnResult;
            }
            
            returnResult = responseResult;
            
            JSONObject jsonObject = new JSONObject(responseResult);
            
            // ProcessItemQRRequestResult holds JSON as a string, which is parsed again. Inside it
            // RequestDTO is preferred over QRDTO, and that value is itself a JSON string holding
            // AddToCart. If neither name appears, RequestDTO stays empty and parsing it throws
            // JSONException, so no body is returned.
            String convertToJSON = jsonObject.getString("ProcessItemQRRequestResult");
            JSONObject RequestAddResult = new JSONObject(convertToJSON);
            String RequestDTO = "";
            
            if (convertToJSON.contains("RequestDTO"))
                RequestDTO = RequestAddResult.getString("RequestDTO");
            else if (convertToJSON.contains("QRDTO"))
                RequestDTO = RequestAddResult.getString("QRDTO");

            JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);
            boolean IsAddToCart = RequestDTOToJSON.getBoolean("AddToCart");
            PreferenceManager.getDefaultSharedPreferences(_activity).edit()
                    .putBoolean("IsAddToCart", IsAddToCart).commit();
            
            // The caller receives the full raw body, not the nested DTO.
            return returnResult;
        }
        
        // Reached only when execute returned null.
        return "";
        }
        finally
        {
            client.getConnectionManager().shutdown();
        }
    }
}
