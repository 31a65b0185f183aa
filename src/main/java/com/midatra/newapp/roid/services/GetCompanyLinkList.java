/*
 * Fetches the company link list with the user's cookie, stores the mapped result through
 * DataBaseAdapter.RelatedDomains, and returns the raw response text. It returns the string "false"
 * when a cookie refresh leaves AccessFailed or when the request block throws, so callers must
 * compare against "false" rather than parse the result directly.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetCompanyLinkListResult.GetCompanyLinkListResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCompanyLinkList {
    Activity activity;

    public GetCompanyLinkList(Activity activity) {
        this.activity = activity;

    }

    /**
     * Holds the last response body; the return value is copied from it.
     */
    String responseResultForGetCompanyLinkList;
    String returnRresultForGetCompanyLinkList;

    public String getCompanyLinkList(DataBaseAdapter.Users.UsersObject userObj)
            throws ClientProtocolException, JSONException, IOException {

        String Cookie = userObj.Cookie;
        // If the refresh leaves the cookie as AccessFailed, the call ends early with "false" and
        // no request is sent. An exception thrown by getCookie itself propagates to the caller.
        if (Cookie.equalsIgnoreCase("AccessFailed")) {
            GetCookie getCo = new GetCookie(activity);
            getCo.getCookie(userObj);
            if ("AccessFailed".equalsIgnoreCase(userObj.Cookie)) {
                return "false";
            }
        }

        String URL = "https://www.app-service.example/ClientBin/App-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyLinkList";

        // http client
        HttpClient client = new DefaultHttpClient();
        try {
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
            HttpResponse response;
            JSONObject json = new JSONObject();

            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
            GET.setHeader("Content-type", "application/json");
            GET.setHeader("cookie", userObj.Cookie);
            GET.setHeader("json", json.toString());

            response = client.execute(GET);

			/*Checking response */
            if (response != null) {
                BasicResponseHandler handler = new BasicResponseHandler();
                // A status of 300 or above makes handleResponse throw HttpResponseException, which
                // the catch turns into "false".
                responseResultForGetCompanyLinkList = handler.handleResponse(response);

                JSONObject innerReminderList = new JSONObject(responseResultForGetCompanyLinkList).getJSONObject("GetCompanyLinkListResult");

                Gson gson = new Gson();
                Type listType = new TypeToken<GetCompanyLinkListResult>() {
                }.getType();

                /* converting json string to java object */
                GetCompanyLinkListResult GetCompanyLinkListResultObj = gson.fromJson(innerReminderList.toString(),
                        listType);
                // Only the GetCompanyLinkListResult member is mapped and stored, with no user
                // passed in.
                DataBaseAdapter.RelatedDomains.insert(GetCompanyLinkListResultObj, activity);
            }

            // The full body is returned, including the outer GetCompanyLinkListResult wrapper, not
            // just the mapped part.
            returnRresultForGetCompanyLinkList = responseResultForGetCompanyLinkList;

        } catch (Exception e) {

            e.printStackTrace();
            // Any failure in the block, including parsing or storing, collapses to this string.
            returnRresultForGetCompanyLinkList = "false";
        } finally {
            client.getConnectionManager().shutdown();
        }

        return returnRresultForGetCompanyLinkList;

    }
}
