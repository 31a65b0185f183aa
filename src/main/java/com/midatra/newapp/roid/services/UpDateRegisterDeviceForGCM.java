/*
 * Updates a device's push-notification registration on the portal's notification service and turns
 * the reply into a short string result. The one public method first refreshes the user's cookie
 * through GetCookie when it reads "AccessFailed". It then posts a JSON body holding the
 * registration ID and a nested deviceUpdate object, with the cookie sent as a header, and finally
 * reads the reply for either an error message or a boolean result. The raw reply is kept in a
 * field that survives between calls, and the HTTP client is shut down in a finally block whether
 * the call returns or throws.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDateRegisterDeviceForGCM {

    /**
     * Holds the raw body of the most recent reply; it is overwritten on each call that gets a
     * response and otherwise keeps its old value.
     */
    private String updateRegistrationResponse = "";
    /**
     * Handed to GetCookie whenever the stored cookie must be fetched again.
     */
    private Activity activity = null;

    public UpDateRegisterDeviceForGCM(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the server's ErrorMessage text, or "true" or "false" from UpdateRegistrationResult,
     * or "" when execute gives no response; HTTP error statuses and JSON parse errors reach the
     * caller as exceptions.
     */
    public String updateRegistration(DataBaseAdapter.Users.UsersObject usersObject, String registrationID
            , String Platform, String handle, String notificationHubPath, ArrayList<String> Tags) throws JSONException, ClientProtocolException, IOException {

        // The cookie is read here and again after a refresh, and the request header below sends this value.
        String CookieAsPre = usersObject.Cookie;
        // If the refresh throws IOException, the trace is printed and the request still goes out
        // with the cookie value "AccessFailed".
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
            GetCookie getCookie = new GetCookie(activity);
            try {
                getCookie.getCookie(usersObject);
                CookieAsPre = usersObject.Cookie;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        String URL = "https://www.portal.example/ClientBin/Portal-Web-Services-NotificationService.svc/json/UpdateRegistration";


        // A new client is built for every call, so no connection is reused between calls.
        HttpClient client = new DefaultHttpClient();
        try {
        // The connect phase and each socket read are capped at 10000 ms.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        // The finished body looks like
        // {"registrationID":"r1","deviceUpdate":{"Platform":"gcm","NotificationHubPath":"p","Handle":"h","Tags":["a","b"]}}.
        JSONObject json = new JSONObject();


        String result = "";
        HttpPost post = new HttpPost(URL);
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie", CookieAsPre);


        json.put("registrationID", registrationID);
        JSONArray JsonTgasArray = new JSONArray(Tags);
        JSONObject deviceUpdateJsonObject = new JSONObject();
        // The platform is always sent as "gcm"
        deviceUpdateJsonObject.put("Platform", "gcm");

        deviceUpdateJsonObject.put("NotificationHubPath", notificationHubPath);
        deviceUpdateJsonObject.put("Handle", handle);

        deviceUpdateJsonObject.put("Tags", JsonTgasArray);
        json.put("deviceUpdate", deviceUpdateJsonObject);


        StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

        post.setEntity(se);
        HttpResponse UpdateRegistrationResponse = client.execute(post);
        if (UpdateRegistrationResponse != null) {
            BasicResponseHandler handler = new BasicResponseHandler();

            // BasicResponseHandler returns the body as text and throws HttpResponseException, an
            // IOException, for any status of 300 or above.
            updateRegistrationResponse = handler.handleResponse(UpdateRegistrationResponse);


            // This is a plain substring test, so any reply that mentions "ErrorMessage" anywhere
            // is parsed for that top-level key, and getString throws JSONException if the key is
            // not there.
            if (updateRegistrationResponse.contains("ErrorMessage")) {
                JSONObject obj = new JSONObject(updateRegistrationResponse);
                result = obj.getString("ErrorMessage");

            } else {

                JSONObject obj = new JSONObject(updateRegistrationResponse);
                String UpdateRegistrationResult = obj.getString("UpdateRegistrationResult");
                // The match ignores case, so "True" also gives "true", and any other value gives
                // "false".
                if (UpdateRegistrationResult.equalsIgnoreCase("true")) {
                    result = "true";


                } else
                    result = "false";

            }

        }
        // "" reaches the caller only when execute returned null.
        return result;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }


}
