/*
 * Calls two web service endpoints for a user's language settings. getUserAccountLanguage posts an
 * empty JSON body with the user's cookie and returns the numeric language ID from the reply, or
 * -100 on any failure. getCompanyKeywordList fetches key/value keyword pairs for a company
 * language ID. It hands the reply to examineJSONFileToGetCompanyKeywordList, which writes each
 * pair into the local UserLanguage table for that user. Each call builds its own HttpClient and
 * shuts it down in a finally block, so no connection outlives a call.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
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

public class GetUserLanguage {
    /**
     * Raw reply bodies from the last call of each kind; each call overwrites its own field.
     */
    String responseResultForGetUserAccountLanguage,responseResultForGetCompanyKeywordList;
    private Activity activity;

    public GetUserLanguage(Activity act) {
        activity = act;
    }

    /**
     * Returns -100 both when the reply is null and when any step throws, so the value alone does
     * not tell a network error from a bad reply.
     */
    public int getUserAccountLanguage(DataBaseAdapter.Users.UsersObject object) throws ClientProtocolException, JSONException {

        int languageID = -100;

        String CookieAsPre = object.Cookie;

        // A cookie text of AccessFailed, in any letter case, triggers a cookie refresh first. An
        // IOException from the refresh is only printed, and the request still goes out with
        // whatever object.Cookie holds afterwards.
        if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
            try {
                new GetCookie(activity).getCookie(object);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        HttpClient httpClient = new DefaultHttpClient();
        // The connect phase and each socket read are limited, to 10 seconds each.
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

        org.json.JSONObject json = new org.json.JSONObject();


        try {
            HttpPost post = new HttpPost("https://www.service-host.example/ClientBin/Sample-Web-AuthenticationService.svc/json/GetUserAccountLanguage");

            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("cookie", object.Cookie);



            // The body is the empty object, sent as the two characters {} in UTF-8.
            StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);

            String r = org.apache.http.protocol.HTTP.CONTENT_TYPE;

            se.setContentEncoding(new BasicHeader(r, "application/json"));


            post.setEntity(se);

            HttpResponse response2 = httpClient.execute(post);
            if (response2 != null) {

                ResponseHandler<String> responseHandler = new BasicResponseHandler();

                responseResultForGetUserAccountLanguage = responseHandler.handleResponse(response2);

                JSONObject jsonResponseObject = new JSONObject(responseResultForGetUserAccountLanguage);

                // The result field is read as a string and then parsed, so a reply like
                // {"GetUserAccountLanguageResult":"3"} gives 3. A non-numeric value throws
                // NumberFormatException, which the catch below turns into -100.
                languageID = Integer.parseInt(jsonResponseObject.getString("GetUserAccountLanguageResult"));

            }

        } catch (Exception ex) {
            ex.printStackTrace();

            languageID = -100;

        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return languageID;

    }


    /**
     * Exceptions from the request or from parsing reach the caller, and the finally block still
     * shuts the client down. When parsing finishes, the return value is true.
     */
    public boolean getCompanyKeywordList( DataBaseAdapter.UserProperity.UserPropertyObject object,DataBaseAdapter.Users.UsersObject userObject)
            throws IOException, JSONException {

        // CompanyLanguageID is appended to the query as is, and Type is fixed to Android.
        String URL ="https://www.service-host.example/ClientBin/Sample-Web-Services-Transaction-TransactionDomainService" +
                ".svc/json/GetCompanyKeywordList?CompanyLanguageID="+object.CompanyLanguageID+"&Type=Android";

        HttpClient httpClient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(
                httpClient.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(
                httpClient.getParams(), 10000);
        JSONObject json = new JSONObject();
        HttpGet GET = new HttpGet(URL);
        GET.setHeader("Accept", "application/json");
        GET.setHeader("Content-type", "application/json");
        GET.setHeader("cookie", userObject.Cookie);
        GET.setHeader("json", json.toString());

        try {
            HttpResponse response = httpClient.execute(GET);
            if (response != null) {

                ResponseHandler<String> responseHandler = new BasicResponseHandler();

                responseResultForGetCompanyKeywordList = responseHandler.handleResponse(response);

            }
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return examineJSONFileToGetCompanyKeywordList(
                responseResultForGetCompanyKeywordList, userObject);


    }

    /**
     * Expects {"GetCompanyKeywordListResult":{"RootResults":[{"Key":..,"Value":..}]}}. A missing
     * field throws JSONException partway through the loop, and rows inserted before that point
     * stay in the table.
     */
    private boolean examineJSONFileToGetCompanyKeywordList(String responseResult, DataBaseAdapter.Users.UsersObject object)
            throws JSONException {
        JSONObject jsonResponseObject = new JSONObject(responseResult);
        JSONObject GetCompanyKeywordListResult =  jsonResponseObject.getJSONObject("GetCompanyKeywordListResult");

        JSONArray rootResults = new JSONArray();
        rootResults = GetCompanyKeywordListResult.getJSONArray("RootResults");

        for(int i=0; i< rootResults.length(); i++){
            JSONObject RootResultsOBJ = rootResults.getJSONObject(i);

            String key = RootResultsOBJ.getString("Key");
            String value = RootResultsOBJ.getString("Value");

            // Only at the first element is a row with key isRTL and value rtl inserted ahead of
            // the pairs. An empty RootResults array therefore inserts nothing, not even that flag,
            // and still returns true.
            if(i==0)
            {
                // Add isRTL flag to the dictionary
                DataBaseAdapter.UserLanguage.insert(new DataBaseAdapter.UserLanguage.UsersObjectLanguage
                        (0, "isRTL", "rtl", 0, object._ID), activity);
            }
            // Add value to the dictionary
            DataBaseAdapter.UserLanguage.insert(new DataBaseAdapter.UserLanguage.UsersObjectLanguage
                    (0, key, value, 0, object._ID), activity);
        }

        return  true;

    }


}
