/*
 * Asks the server to update this device's push notification registration for a user. The method
 * refreshes the cookie if needed, then posts a JSON body naming the platform, the new and old
 * identifiers and an active flag. The reply is read only so that error statuses surface as
 * exceptions. Nothing is returned, and success means no exception was thrown.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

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
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainInteractorNotification {
    Activity activity;
    public MaintainInteractorNotification(Activity act) {
        activity = act;
    }

    public void maintainInteractorNotification(DataBaseAdapter.Users.UsersObject object, String newNotificationID, String oldNotificationID, boolean isActive)
            throws JSONException, ClientProtocolException, IOException {



        String CookieAsPre = object.Cookie;

        // The refreshed cookie is read back so the request carries it. An IOException from the
        // refresh reaches the caller.
        if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
            new GetCookie(activity).getCookie(object);
            CookieAsPre = object.Cookie;
        }
        String URL = "https://www.service-host.example/ClientBin/Sample-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainInteractorNotification";

        HttpClient httpClient = new DefaultHttpClient();
        // The connect timeout is 2 seconds and the read timeout 10 seconds.
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 2000);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

        HttpPost post = new HttpPost(URL);

        post.setHeader("cookie", CookieAsPre);




        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");

        org.json.JSONObject json = new org.json.JSONObject();
        json.put("type", "Device");
        json.put("platform", "android");
        json.put("identifier", newNotificationID);
        json.put("updatedIdentifier", oldNotificationID);
        json.put("isActive", isActive);

        String sb = json.toString();

        // No charset is given, so the body is encoded with the library default, ISO-8859-1.
        StringEntity se = new StringEntity(sb);
        String r = HTTP.CONTENT_TYPE;
        se.setContentEncoding(new BasicHeader(r, "application/json"));

        post.setEntity(se);
        ResponseHandler<String> responseHandler;

        try {
        HttpResponse response2 = httpClient.execute(post);
        if (response2 != null) {

            responseHandler = new BasicResponseHandler();
            // The reply body is discarded. BasicResponseHandler throws HttpResponseException for
            // status 300 or above, which reaches the caller after the finally block shuts the
            // client down.
            responseHandler.handleResponse(response2);



        }
        } finally {
            httpClient.getConnectionManager().shutdown();
        }



    }
}
