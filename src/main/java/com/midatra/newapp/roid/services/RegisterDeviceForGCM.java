/*
 * Registers a device token with the server's notification service for a user and returns the
 * server's answer as text. register refreshes the cookie when needed and posts the token and
 * notification hub path as JSON. It returns either the ErrorMessage or the RegisterResult field of
 * the reply, and keeps the raw reply in registerResponse.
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

public class RegisterDeviceForGCM {
    private Activity activity = null;
    private String registerResponse = "";

    public RegisterDeviceForGCM(Activity act) {
        activity = act;
    }

    public String register(DataBaseAdapter.Users.UsersObject user, String deviceToken, String NotificationHubPath)
            throws JSONException, ClientProtocolException, IOException {

        String CookieAsPre = user.Cookie;
        // A failed refresh is only printed, and the request still uses whatever user.Cookie holds
        // afterwards.
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
            GetCookie getCookie = new GetCookie(activity);
            try {
                getCookie.getCookie(user);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String r;

        String URL = "https://www.service-host.example/ClientBin/Sample-Web-Services-NotificationService.svc/json/Register";

        //Create an HTTP POST request
        HttpClient httpClient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

        HttpPost post = new HttpPost(URL);


        post.setHeader("cookie", user.Cookie);

        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");

        org.json.JSONObject json = new org.json.JSONObject();
        json.put("handle", deviceToken);
        json.put("NotificationHubPath", NotificationHubPath);

        String sb = json.toString();

        // Encoded with the library default charset, ISO-8859-1, not UTF-8.
        StringEntity se = new StringEntity(sb);
        r = HTTP.CONTENT_TYPE;
        se.setContentEncoding(new BasicHeader(r, "application/json"));

        post.setEntity(se);
        ResponseHandler<String> responseHandler;

        // Stays empty when execute returns null.
        String result = "";
        try {
        HttpResponse response2 = httpClient.execute(post);


        if (response2 != null) {

            responseHandler = new BasicResponseHandler();
            registerResponse = responseHandler.handleResponse(response2);

            // This is a plain substring test on the whole reply, so any occurrence of
            // ErrorMessage, even inside a value, takes this branch. That branch then requires a
            // top-level ErrorMessage field, or getString throws JSONException.
            if(registerResponse.contains("ErrorMessage")){
                JSONObject jsonResponseObject = new JSONObject(registerResponse);
                result = jsonResponseObject.getString("ErrorMessage");
            }else{
                JSONObject jsonResponseObject = new JSONObject(registerResponse);
                // A reply without an error must carry RegisterResult; for example
                // {"RegisterResult":"abc"} gives abc.
                result = jsonResponseObject.getString("RegisterResult");
                if(result.equalsIgnoreCase(""))    {
                    result = "";
                }
            }

        }
        } finally {
            httpClient.getConnectionManager().shutdown();
        }


        return result;
    }
}
