/*
 * Fetches the roles assignable for an interactor type and role type from a web service and keeps
 * their names and IDs in two index-aligned arrays. GetAssignbleRoleList builds the URL from a base
 * held in the default shared preferences, sends a GET with the stored login cookie, and passes the
 * body to examineJSONFileToGetAssignbleRoleList, which fills nameArray and idArray. The getters
 * return those arrays, which are null until a parse reaches the result list.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.midatra.newapp.roid.services.ScreenDensity;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getAssignable {

    private Activity activity = null;
    String responseResult = "";
    ScreenDensity SD = null;
    boolean bool = false;
    String[] nameArray = null;
    int[] idArray = null;
    int userID  = 0;

    public getAssignable(Activity activ, SQLiteDatabase db, int userId) {
        activity = activ;

        // The user ID comes from the "UserID" preference, with a default of 0, and not from the
        // userId argument; db is not kept.
        userID = PreferenceManager.getDefaultSharedPreferences(activity).getInt("UserID", 0);
    }

    public String[] getinteractorName(){
        return nameArray;
    }
    public int[] getinteractorID(){

        return idArray;
    }

    public boolean GetAssignbleRoleList(int AssignableInteractorID, int AssignableRoleID) throws ClientProtocolException, JSONException, IOException {

        String GetAssignbleRoleList = PreferenceManager.getDefaultSharedPreferences(activity).getString("GetAssignbleRoleList", null);
        // A missing cookie reads as "AccessFailed"; GetCookie.getCookie is then called before the
        // cookie is read again below.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")){
            GetCookie.getCookie("", "", "", "", userID);
        }
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
        // With base B and types 3 and 7, the URL is B?interactorTypeID=3&roleTypeID=7.
        String URL = GetAssignbleRoleList + "?interactorTypeID=" + AssignableInteractorID + "&roleTypeID=" + AssignableRoleID;

        HttpClient client = new DefaultHttpClient();

        // Ten seconds to connect and ten for each read.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        try
        {
            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
            GET.setHeader("Content-type", "application/json");
            GET.setHeader("cookie", CookieAsPre);
            GET.setHeader("json", json.toString());

            response = client.execute(GET);

            if(response !=null)
            {
                BasicResponseHandler handler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for a status of 300
                // and above, which the catch turns into false.
                responseResult = handler.handleResponse(response);
            }
            bool=true;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            // This runs on both the success and failure paths, so every call shuts down its own
            // client.
            client.getConnectionManager().shutdown();
        }
        // If execute returned null, the parser reads whatever responseResult held from before.
        return  examineJSONFileToGetAssignbleRoleList(responseResult);
    }

    public boolean examineJSONFileToGetAssignbleRoleList(String responseResult){
        try {
            JSONObject jsonData = new JSONObject(responseResult);
            JSONObject ObservableCollection = jsonData.getJSONObject("GetAssignbleRoleListResult");

            JSONArray jsonArray = new JSONArray();
            jsonArray = ObservableCollection.getJSONArray("RootResults");
            // Both arrays are replaced before the loop, so a JSONException partway through leaves
            // the later slots null and 0 and returns false. For example,
            // [{"ID":5,"Name":"A"},{"ID":9,"Name":"B"}] gives {"A","B"} and {5,9}.
            nameArray = new String[jsonArray.length()];
            idArray = new int[jsonArray.length()];

            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject RootResults = jsonArray.getJSONObject(x);
                int ID =(RootResults.getInt("ID"));
                String Name = (RootResults.getString("Name"));
                nameArray[x] = Name;
                idArray[x] = ID;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
