/*
 * Saves a request as a draft with grouped attributes through the portal's transaction service and
 * reports only whether the call went through. updateRequest refreshes the user's cookie through
 * GetCookie when it reads "AccessFailed". It then posts the request ID, the agent flag and an
 * attribute list that arrives already serialized, and maps the reply's UpdateRequestResult with
 * Gson. Everything from building the client's request to parsing the reply sits in one try block,
 * so a failure at any of those steps becomes false rather than an exception.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.UpdateRequestResult.UpdateRequestResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRequest {
    /**
     * Holds the outcome of the last call; every path through the try block sets it.
     */
    boolean returnRresult = false;
    private Activity activity = null;
    /**
     * Raw reply body of the last call that received a response.
     */
    String responseResultForUpdateRequest;

    public UpdateRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true unless something inside the try block throws; the declared checked exceptions
     * are caught there or during the cookie refresh and are not passed on.
     */
    public boolean updateRequest(DataBaseAdapter.Users.UsersObject usersObject, int requestID, int isAsAgent, String jsonSerializedRequestAttributeDTOs) throws
            ClientProtocolException, JSONException, IOException {

        // The header below reads usersObject.Cookie again, so a cookie that getCookie stores in
        // the object is the one sent; a failed refresh is printed and the request still goes out.
        if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
            GetCookie getCookie = new GetCookie(activity);
            try {
                getCookie.getCookie(usersObject);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        HttpClient client = new DefaultHttpClient();
        try {


            String URL = "https://www.portal.example/ClientBin/Portal-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequest";


            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
            JSONObject json = new JSONObject();


            HttpPost post = new HttpPost(URL);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");

            post.setHeader("cookie", usersObject.Cookie);

            // Example body:
            // {"requestID":12,"isAsAgent":0,"isAttributeGrouped":true,"isDraft":true,"jsonSerializedRequestAttributeDTOs":"[...]"};
            // the DTOs travel as one escaped string value, not as a nested array.
            json.put("requestID", requestID);
            json.put("isAsAgent", isAsAgent);
            json.put("isAttributeGrouped", true);
            json.put("isDraft", true);


            json.put("jsonSerializedRequestAttributeDTOs", jsonSerializedRequestAttributeDTOs);


            StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);

            post.setEntity(se);

            HttpResponse updateRequestResponse = client.execute(post);
            if (updateRequestResponse != null) {
                BasicResponseHandler handler = new BasicResponseHandler();

                // Any status of 300 or above throws here, and the catch below turns it into false.
                responseResultForUpdateRequest = handler.handleResponse(updateRequestResponse);
                JSONObject obj = new JSONObject(responseResultForUpdateRequest);
                // The result is read as text and then parsed again by Gson, so a missing key or a
                // shape Gson cannot map also ends in false.
                String UpdateRequestResult = obj.getString("UpdateRequestResult");

                Gson gson = new Gson();
                Type listType;
                listType = new TypeToken<UpdateRequestResult>() {
                }.getType();

                UpdateRequestResult upshowReview = gson.fromJson(UpdateRequestResult, listType);

            }
            // This line is also reached when execute returned null, so that case counts as
            // success.
            returnRresult = true;
        } catch (Exception ex) {
            returnRresult = false;
        } finally {
            client.getConnectionManager().shutdown();
        }

        return returnRresult;
    }


}
