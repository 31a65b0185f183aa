/*
 * Checks a domain, user name and password against the portal's authentication service and answers
 * whether the login is valid. validateAccount posts the credentials, keeps the raw reply in a
 * field and tries a Gson mapping of the result. It then passes the raw text to
 * examineJSONFileForCheckAuthentication, which makes the decision. Request errors are printed, not
 * thrown, and leave the field null or holding a partial result, which the examiner treats as a
 * failed login.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.ValidateAccountResult.ValidateAccountResult;

import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class ValidateAccount {

    /**
     * Raw reply of the current attempt; it is reset to null at the start of each request, so a
     * stale reply cannot pass the check.
     */
    String responseResult;
    static SQLiteDatabase db = null;

    /**
     * Returns true only when the reply is at least 33 characters long and its
     * ValidateAccountResult is a JSON object.
     */
    public boolean validateAccount(String domain, String username, String password, Activity activity) {
        String URL = "https://www.portal.example/ClientBin/Portal-Web-AuthenticationService.svc/JSon/ValidateAccount";


        HttpClient client = new DefaultHttpClient();
        // The connection may take up to 5000 ms, and each socket read up to 10000 ms.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        final JSONObject json = new JSONObject();
        HttpPost post;
        try {
            responseResult = null;
            post = new HttpPost(URL);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");

            // A fixed suffix is appended to the domain, so "fine" is sent as
            // "fine@YOUR_APPLICATION_ID".
            json.put("domainName", domain + "@YOUR_APPLICATION_ID");
            json.put("userName", username);
            json.put("password", password);

            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

            post.setEntity(se);
            HttpResponse getRequestResponse = client.execute(post);


            if (getRequestResponse != null) {
                BasicResponseHandler handler = new BasicResponseHandler();

                // If the request fails before this line, responseResult stays null, as cleared
                // above, and the check below then returns false.
                responseResult = handler.handleResponse(getRequestResponse);
                JSONObject obj = new JSONObject(responseResult);
                // If this or the Gson mapping throws, responseResult already holds the body, so
                // the final check still decides from the raw text.
                String validateAccountResult = obj.getString("ValidateAccountResult");


                //converting the json object to the json types
                Gson gson = new Gson();
                Type listType;
                listType = new TypeToken<ValidateAccountResult>() {
                }.getType();


                ValidateAccountResult validateAccount = gson.fromJson(validateAccountResult, listType);


            }
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            client.getConnectionManager().shutdown();
        }

        // The decision rests on the raw reply, not on the mapped object.
        return examineJSONFileForCheckAuthentication(responseResult);
    }

    //Method to examine the JSON file for CheckAuthentication
    public boolean examineJSONFileForCheckAuthentication(String response) {

        // A null response throws on length() and lands in the catch, which also gives false.
        boolean checkAuthentication = false;
        try {
            //try to parse
            int lengt = response.length();
            // Short replies are rejected without parsing; for example
            // {"ValidateAccountResult":null} is 30 characters, so it gives false.
            if (lengt < 33)
                checkAuthentication = false;
            else {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject throws when the key is missing or is not an object, and the catch
                // turns that into false; only getting past it gives true.
                JSONObject json = jsonObject.getJSONObject("ValidateAccountResult");

                checkAuthentication = true;

            }
        } catch (Exception ex) {
            checkAuthentication = false;
        }
        return checkAuthentication;


    }


}
