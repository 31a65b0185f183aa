/*
 * Posts this device's current and previous identifier, with an active flag, as JSON to a URL kept
 * in the "MaintainInteractorNotification" preference, after making sure a login cookie exists. The
 * call returns nothing, and a non-success status surfaces as an exception from the response
 * handler.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.preference.PreferenceManager;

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
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainInteractorNotification
{
    Activity activity = null;
    public MaintainInteractorNotification(Activity activ)
    {
        activity = activ;
    }
    /**
     * newToken goes out as "identifier" and oldToken as "updatedIdentifier", together with fixed
     * "type" and "platform" values; userId is used only when a cookie must be fetched.
     */
    public void maintainInteractorNotification(String newToken, String oldToken, int userId, boolean isActive) throws JSONException,
            ClientProtocolException, IOException
    {
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
                activity).getString("LoggedInCookie", "AccessFailed");
        if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
            GetCookie.getCookie("", "", "", "", userId);
        
        // The default here is "AccessFailed", so if no cookie exists even after the fetch, that
        // literal text is sent as the cookie header.
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("LoggedInCookie", "AccessFailed");
        
        String maintainInteractorNotification = PreferenceManager
                .getDefaultSharedPreferences(activity).getString(
                        "MaintainInteractorNotification", null);
        
        HttpClient client = new DefaultHttpClient();
        // Connecting may take at most 2000 ms, shorter than the 10000 ms allowed for each read.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 2000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        
        HttpResponse response = null;
        
        JSONObject json = new JSONObject();
        HttpPost post = new HttpPost(maintainInteractorNotification);
        
        json.put("type", "Device");
        json.put("platform", "android");
        json.put("identifier", newToken);
        json.put("updatedIdentifier", oldToken);
        json.put("isActive", isActive);
        
        post.setHeader("cookie", CookieAsPre);
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        
        StringEntity se = new StringEntity(json.toString());
        se.setContentEncoding(new BasicHeader("Content-Type",
                "application/json"));
        post.setEntity(se);
        try {
        response = client.execute(post);
        
        // BasicResponseHandler throws HttpResponseException for a status of 300 or above and
        // otherwise reads the body. The body is discarded, so this line acts as the status check
        // and also consumes the entity before shutdown.
        BasicResponseHandler h = new BasicResponseHandler();
        h.handleResponse(response);
        } finally {
            client.getConnectionManager().shutdown();
        }
        
    }
}
