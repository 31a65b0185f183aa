/*
 * Fetches the company's language list from the transaction service and stores it through
 * DataBaseAdapter, and posts the user's chosen company language to the authentication service.
 * Both network methods first refresh the cookie through GetCookie when it reads AccessFailed. They
 * then send the cookie as a request header, shut the HTTP client down in finally, and return true
 * unless an exception is thrown inside their request block.
 * examineJSONFileToGetCompanyLanguageList instead parses a response string into the Languages
 * table of the database given to the two-argument constructor, replacing that user's rows.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetCompanyLanguageListResult.GetCompanyLanguageListResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* this class gets the company language list and sets the user account language */
public class GetCompanyLanguageListAndSetIt {
    /**
     * Used to build GetCookie, to read default shared preferences and as the context for every
     * DataBaseAdapter call.
     */
    private Activity activity;
    /* android progress dialog */
    ProgressDialog progressDialogToChackAuthentication;
    String responseResultForGetCompanyLanguageList;
    String responseResultForMaintainUserAccountLanguage;
    private SQLiteDatabase db;
    /**
     * Result flags are instance fields, so each call overwrites whatever the previous call left.
     */
    boolean returnResultForGetCompanyLanguageList = false;
    boolean returnResultForMaintainUserAccountLanguage = false;
    boolean mantainsStatus;
    /**
     * Set only by the two-argument constructor; it stays 0 when the one-argument constructor is
     * used.
     */
    int userID;

    /* Constructor to get parent content */
    public GetCompanyLanguageListAndSetIt(Activity activity) {
        this.activity = activity;

    }

    /* constructor to get db object and the parent activity */
    public GetCompanyLanguageListAndSetIt(SQLiteDatabase db, Activity activity) {

        // db is assigned only here, so examineJSONFileToGetCompanyLanguageList needs an instance
        // built with this constructor.
        this.db = db;
        this.activity = activity;


        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(activity);
        // Falls back to 0 when no UserID has been stored in default shared preferences.
        userID = pref.getInt("UserID", 0);
    }

    /*
     * getCompanyLanguageList request to get company language List it takes
     * cookie and returns a boolean
     */

    public boolean getCompanyLanguageList(DataBaseAdapter.Users.UsersObject userObj)
            throws IOException, JSONException {
        String Cookie = userObj.Cookie;
        // Cookie must be non-null, or equalsIgnoreCase throws NullPointerException. This refresh
        // sits outside the try, so an exception from it leaves the method. If the refresh returns
        // false, userObj.Cookie keeps its old value and the request still goes out with it.
        if (Cookie.equalsIgnoreCase("AccessFailed")) {
            GetCookie Cookies = new GetCookie(activity);
            Cookies.getCookie(userObj);
        }

        String URL = "https://www.app-service.example/ClientBin/App-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyLanguageList";

        // http client
        HttpClient client = new DefaultHttpClient();
        try {
            // The connection and each read of the response are bounded, at 10 seconds each.
            HttpConnectionParams.setConnectionTimeout(client.getParams(),
                    10000); // Timeout Limit
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
            HttpResponse response;
            JSONObject json = new JSONObject();

            // The empty JSON object is sent only as a header named json, because a GET carries no
            // body.
            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
            GET.setHeader("Content-type", "application/json");
            // userObj.Cookie is read after the refresh above, so a cookie renewed by GetCookie is
            // the one sent.
            GET.setHeader("cookie", userObj.Cookie);
            GET.setHeader("json", json.toString());

            response = client.execute(GET);
            /* Checking response */
            if (response != null) {
                BasicResponseHandler handler = new BasicResponseHandler();
                // BasicResponseHandler throws HttpResponseException for a status of 300 or above,
                // which lands in the catch and yields false.
                responseResultForGetCompanyLanguageList = handler
                        .handleResponse(response);

                // Only the GetCompanyLanguageListResult member is mapped. If that key is missing,
                // JSONException is thrown and also caught.
                JSONObject innerReminderList = new JSONObject(
                        responseResultForGetCompanyLanguageList)
                        .getJSONObject("GetCompanyLanguageListResult");

                Gson gson = new Gson();
                // The TypeToken gives Gson the target type. The mapped object is then passed with
                // the user to CompanyLanguage.insert.
                Type listType = new TypeToken<GetCompanyLanguageListResult>() {
                }.getType();

                /* converting json string to java object */
                GetCompanyLanguageListResult GetCompanyLanguageListResultObj = gson
                        .fromJson(innerReminderList.toString(), listType);
                /* storing the languages in the database */
                DataBaseAdapter.CompanyLanguage.insert(userObj,
                        GetCompanyLanguageListResultObj, activity);

            }

            // Also reached when the null check is skipped, so true means only that nothing in the
            // block threw.
            returnResultForGetCompanyLanguageList = true;
        } catch (Exception e) {

            returnResultForGetCompanyLanguageList = false;
        } finally {
            // Runs on both success and failure, releasing the connections of this single-use
            // client.
            client.getConnectionManager().shutdown();
        }

        return returnResultForGetCompanyLanguageList;
    }

    /**
     * Parses a raw response string, deletes every Languages row for userID2, then inserts one row
     * per RootResults entry. JSONException from parsing propagates to the caller, and if it is
     * thrown inside the loop, the earlier rows are already deleted.
     */
    public boolean examineJSONFileToGetCompanyLanguageList(
            String responseResultForGetCompanyLanguageList2, int userID2)
            throws JSONException {

        JSONObject innerReminderList = new JSONObject(
                responseResultForGetCompanyLanguageList2)
                .getJSONObject("GetCompanyLanguageListResult");

        JSONArray remindersArray = new JSONArray();

        JSONArray RootResults = innerReminderList.getJSONArray("RootResults");

        // Deleting before the loop means that, when the loop completes, the table holds exactly
        // this response's languages for that user.
        db.execSQL("DELETE FROM Languages WHERE UserIDFK='" + userID2 + "' ");

        for (int i = 0; i < RootResults.length(); i++) {

            JSONObject languagesList = RootResults.getJSONObject(i);

            String name = languagesList.getString("Name").toString();
            int companyLangID = languagesList.getInt("CompanyLanguageID");

            // IsSelected is read as text and compared case-insensitively, so "true" or "TRUE"
            // stores 1 and any other value, including "false", stores 0.
            String IsSelected = languagesList.getString("IsSelected")
                    .toString();

            int IsSelectedINT = 0;

            if (IsSelected.equalsIgnoreCase("true")) {
                IsSelectedINT = 1;
            }
            ContentValues values = new ContentValues();
            values.put("LanguageName", name);
            values.put("CompanyLanguageID", companyLangID);
            values.put("UserIDFK", userID2);
            values.put("IsSelected", IsSelectedINT);

            // The second argument names the column SQLite may fill with null if values were empty;
            // here values always has four entries.
            db.insert("Languages", "LanguageName", values);
        }

        return false;
    }

    /*
     * mantainUserAccountLanguage request to set userAccount Language it takes
     * cookie and companyLanguageID and returns a boolean response
     */
    public boolean maintainUserAccountLanguage(DataBaseAdapter.Users.UsersObject userObj,
                                               int companyLangID) {

        // A refresh failure here is caught and printed rather than thrown, and the request
        // proceeds with whatever cookie userObj then holds.
        String CookieAsPre = userObj.Cookie;
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
            GetCookie Cookies = new GetCookie(activity);
            try {
                Cookies.getCookie(userObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String URL = "https://www.app-service.example/ClientBin/App-Web-AuthenticationService.svc/json/MaintainUserAccountLanguage";

        HttpClient client = new DefaultHttpClient();
        try {
            HttpConnectionParams.setConnectionTimeout(client.getParams(),
                    10000); // Timeout
            // Limit
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
            HttpResponse response;
            JSONObject json = new JSONObject();

            HttpPost post = new HttpPost(URL);

            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("cookie", userObj.Cookie);

            // The body is a single-key object; for example, language id 3 gives
            // {"companyLanguageID":3}.
            json.put("companyLanguageID", companyLangID);
            StringEntity se = new StringEntity(json.toString(), "UTF-8");

            se.setContentEncoding(new BasicHeader("Content-Type",
                    "application/json"));
            post.setEntity(se);
            response = client.execute(post);

			/*Checking response */
            if (response != null) {
                BasicResponseHandler handler = new BasicResponseHandler();
                responseResultForGetCompanyLanguageList = handler
                        .handleResponse(response);

                final Header[] responseHeaders = response.getAllHeaders();
                String cookie = "";
                boolean cookieStatus = false;
                // Every header is scanned, and the last Set-Cookie value starting with .In4ma
                // wins. If none matches, the stored cookie is left unchanged.
                for (Header header : responseHeaders) {
                    if (header.getName().toString()
                            .equalsIgnoreCase("Set-Cookie")) {

                        if (header.getValue().toString()
                                .startsWith(".In4ma")) {
                            cookie = header.getValue();
                            cookieStatus = true;
                        }

                    }
                }
                if (cookieStatus) {
                    userObj.Cookie = cookie;
                    // Persists the renewed cookie to the user's row so later requests reuse it.
                    DataBaseAdapter.Users.updateUser(userObj, userObj._ID, activity);
                }

                // getString throws if the body is not a JSON object or lacks
                // MaintainUserAccountLanguageResult, which turns the return value into false.
                JSONObject root = new JSONObject(
                        responseResultForGetCompanyLanguageList);
                String maintainUserAccountLanguageResult = root
                        .getString("MaintainUserAccountLanguageResult");
            }

            // Also true when the null check is skipped; false comes only from an exception in the
            // block.
            returnResultForMaintainUserAccountLanguage = true;
        } catch (Exception e) {

            returnResultForMaintainUserAccountLanguage = false;
        } finally {
            client.getConnectionManager().shutdown();
        }
        return returnResultForMaintainUserAccountLanguage;
    }
}
