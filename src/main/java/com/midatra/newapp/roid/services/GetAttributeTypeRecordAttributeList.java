/*
 * Fetches attribute layouts and record value lists from a JSON web service through Apache
 * HttpClient, and turns that kind of JSON into rows of a local SQLite database. The two network
 * methods post attributeTypeID and interCompanyServiceID with the user's cookie and map the reply
 * with Gson. examineJSONFileForAttriputes and examineJSONFileForRecordSerAttributes take reply
 * text and rebuild ComposeAttGroup and Attributes rows, or RecordSet rows, inside one transaction
 * on the shared db; the RecordSet import asks setDefaultChecked and getDefaultValues for the keys
 * of records to pre-check. The static getInsideName, getInsideName2 and getInsideVal walk groups
 * of RequestAttributeDTOs to build a record's display label, key or image path, recursing into
 * Base64-encoded nested Record and RecordSet values. The database methods need the two-argument
 * constructor, because db is null otherwise.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetAttributeTypeRecordAttributeListResult.GetAttributeTypeRecordAttributeListResult;
import com.midatra.newapp.object.GetAttributeTypeRecordValueListResult.GetAttributeTypeRecordValueListResult;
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
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAttributeTypeRecordAttributeList {
    /**
     * Raw reply bodies of the most recent attribute list call and the most recent value list call;
     * each network call overwrites its own field.
     */
    String responseResultForGetAttributeTypeRecordAttributeList,responseResultForGetAttributeTypeRecordValueList;
    /**
     * Set only by the two-argument constructor. examineJSONFileForAttriputes,
     * examineJSONFileForRecordSerAttributes and setDefaultChecked all call methods on it, so they
     * need an instance built with a database.
     */
    private SQLiteDatabase db = null;
    /**
     * Handed to GetCookie when the stored cookie has to be refreshed before a request is sent.
     */
    private Activity activity = null;

    /**
     * Enough for the two network methods; db stays null, so the database methods can't be used on
     * an instance built this way.
     */
    public GetAttributeTypeRecordAttributeList(Activity activity) {
        this.activity = activity;
    }

    /**
     * Supplies the database that the import and default-check methods read and write. Nothing in
     * this class opens or closes it, so the caller keeps it open for as long as the instance is
     * used.
     */
    public GetAttributeTypeRecordAttributeList(Activity activity,SQLiteDatabase db) {
        this.activity = activity;
        this.db = db;
    }

    /**
     * Posts attributeTypeID and interCompanyServiceID to the record value list service and decodes
     * the reply in two layers: the JSON field GetAttributeTypeRecordValueListResult holds Base64
     * text, and that text is itself a JSON object, which Gson maps to
     * GetAttributeTypeRecordValueListResult. It returns true whenever no exception escapes.
     * Network, HTTP status and JSON failures reach the caller as exceptions, and the client is
     * shut down on every path.
     */
    public boolean getAttributeTypeRecordValueList(DataBaseAdapter.Users.UsersObject createdUser, int attributeTypeID,
                                                   int interCompanyServiceID, boolean isAsSet,
                                                   int attributesIDPK, int ServiceID,
                                                   boolean insertAsSetReference, boolean isFromProvider) throws Exception {
        String CookieAsPre = createdUser.Cookie;
        // The check calls a method on Cookie, so Cookie must not be null. The comparison ignores
        // case, so "accessfailed" also triggers the refresh through GetCookie.
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
            new GetCookie(activity).getCookie(createdUser);
        }
        String URL = "https://www.services.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeRecordValueList";
        // A new client is built on each call and shut down in the finally block, so connections
        // are released even when execute or parsing throws.
        HttpClient client = new DefaultHttpClient();
        // Connecting is bounded at 5 seconds and each read of the response at 10 seconds.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        try {
        JSONObject json = new JSONObject();

        HttpPost post = new HttpPost(URL);

        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        // The header reads createdUser.Cookie again instead of the earlier local copy, so a cookie
        // that GetCookie stores into the user object is the one sent.
        post.setHeader("cookie",createdUser.Cookie);
        json.put("attributeTypeID", attributeTypeID);

        json.put("interCompanyServiceID", interCompanyServiceID);

        // With attributeTypeID 12 and interCompanyServiceID 3, the body sent is the UTF-8 text
        // {"attributeTypeID":12,"interCompanyServiceID":3}.
        StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        post.setEntity(se);
        HttpResponse response = null;
        response = client.execute(post);

        if (response != null) {
            BasicResponseHandler handler = new BasicResponseHandler();

            // BasicResponseHandler returns the body as a string for a status below 300 and throws
            // HttpResponseException for 300 or above, so error pages never reach the JSON parsing
            // below.
            responseResultForGetAttributeTypeRecordValueList = handler.handleResponse(response);

            JSONObject jsonObject = new JSONObject(responseResultForGetAttributeTypeRecordValueList);
            // getString throws JSONException when the result key is missing, which ends the call
            // before any decoding.
            String value = jsonObject.getString("GetAttributeTypeRecordValueListResult");

            // NO_WRAP decoding expects the Base64 text without line breaks. The decoded bytes
            // become a String in the platform default charset, which is UTF-8 on Android.
            byte[] decodedresult = Base64.decode(value.getBytes(), Base64.NO_WRAP);
            String valueOfDecodedBytes = new String(decodedresult);

            // Parsing the decoded text first makes malformed content fail here with JSONException
            // before Gson sees it.
            JSONObject jsonResult = new JSONObject(valueOfDecodedBytes);

            Gson gson = new Gson();
            Type listType = new TypeToken<GetAttributeTypeRecordValueListResult>() {
            }.getType();
            GetAttributeTypeRecordValueListResult result = gson.fromJson(jsonResult.toString(), listType);
        }
        // Reached for both a parsed reply and a null response, so true only means that no
        // exception was thrown.
        return true;
        } finally {
            // Runs after the return value is fixed and also when an exception propagates, closing
            // the per-call connection manager.
            client.getConnectionManager().shutdown();
        }
    }


    /**
     * Posts the same two IDs to the attribute list service with returnAlternateNames set to false,
     * and maps the reply with Gson. Unlike the value list call, the
     * GetAttributeTypeRecordAttributeListResult field is passed to Gson as JSON text with no
     * Base64 step. Failures propagate as JSONException, ClientProtocolException or IOException,
     * and the client is shut down in finally.
     */
    public void getAttributeTypeRecordAttributeList(DataBaseAdapter.Users.UsersObject createdUser, int attributeTypeID,
                                                    int interCompanyServiceID, boolean isAsSet,
                                                    int attributesIDPK, int ServiceID,
                                                    boolean insertAsSetReference, boolean isFromProvider) throws JSONException, ClientProtocolException, IOException {
        // Cookie must be non-null here too; a cookie reading "AccessFailed" in any letter case is
        // refreshed before the request is built.
        if (createdUser.Cookie.equalsIgnoreCase("AccessFailed")) {
            new GetCookie(activity).getCookie(createdUser);
        }
        String URL = "https://www.services.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeRecordAttributeList";
        HttpClient client = new DefaultHttpClient();
        // This call allows 10 seconds to connect, twice the value list call's 5, and 10 seconds
        // for each read.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        try {
        JSONObject json = new JSONObject();

        HttpPost post = new HttpPost(URL);

        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        post.setHeader("cookie",createdUser.Cookie);
        json.put("attributeTypeID", attributeTypeID);
        json.put("interCompanyServiceID", interCompanyServiceID);
        // Sent as a JSON boolean, so the body reads, for example,
        // {"attributeTypeID":12,"interCompanyServiceID":3,"returnAlternateNames":false}.
        json.put("returnAlternateNames", false);

        StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        post.setEntity(se);
        HttpResponse response = null;

        response = client.execute(post);

        if (response != null) {
            BasicResponseHandler handler = new BasicResponseHandler();

            // Non-2xx statuses throw HttpResponseException here, before the body is parsed.
            responseResultForGetAttributeTypeRecordAttributeList = handler.handleResponse(response);

            JSONObject test = new JSONObject(responseResultForGetAttributeTypeRecordAttributeList);

            // Throws JSONException when the wrapper key is absent; the text read here is handed
            // straight to Gson.
            String jsonResult = test.getString("GetAttributeTypeRecordAttributeListResult");

            Gson gson = new Gson();
            Type listType = new TypeToken<GetAttributeTypeRecordAttributeListResult>() {
            }.getType();
            GetAttributeTypeRecordAttributeListResult result = gson.fromJson(jsonResult, listType);
        }
        } finally {
            // Closes the client whether the call returns normally or throws.
            client.getConnectionManager().shutdown();
        }
    }


    /**
     * Rebuilds the ComposeAttGroup and Attributes rows owned by attributesIDPK from one attribute
     * list reply, all inside a single transaction. Old group rows for this owner and IsRecordSet
     * flag are deleted, each group is inserted, and each of its RequestAttributeDTOs becomes an
     * Attributes row whose AttributeValue holds the display text. Unless isAsSet is true, the
     * owner row then receives the Base64 of the reply. A JSONException from any missing key
     * propagates and rolls the whole import back.
     */
    public void examineJSONFileForAttriputes(String responseResultForAttriputes, int attributesIDPK,
                                             int ServiceID, boolean isAsSet, int insertAsSetReferenceINT, boolean isFromProvider) throws JSONException {
        Boolean _isFiltered = false;
        int isFiltered = 0;
        String FilterAttributeAlias = "";
        JSONArray comoseAttGeoups;
        JSONObject allResponseResult;
        // The transaction starts before the try so the finally block can end it. If
        // setTransactionSuccessful isn't reached, endTransaction rolls back the delete and every
        // insert and update.
        db.beginTransaction();
        try {
        String actualValue = "";
        // Three input shapes are accepted: a bare group array, when the text contains no
        // "IEnumerable`1"; a wrapper whose GetAttributeTypeRecordAttributeListResult string holds
        // the object; or the object itself. The test is a substring search over the whole text,
        // not a key lookup.
        if (!responseResultForAttriputes.contains("IEnumerable`1")) {
            comoseAttGeoups = new JSONArray(responseResultForAttriputes.toString());
            // A bare array is kept as it came, so the owner's value is written back whole.
            actualValue = responseResultForAttriputes;
        } else {
            allResponseResult = new JSONObject(responseResultForAttriputes);
            // Also a substring test over the whole reply, so the wrapper branch is taken whenever
            // that name appears anywhere in the text.
            if (responseResultForAttriputes.contains("GetAttributeTypeRecordAttributeListResult")) {
                // The result field is JSON text here, not Base64, and it is parsed a second time
                // to reach the group array.
                String convertToJSON = allResponseResult.getString("GetAttributeTypeRecordAttributeListResult");
                JSONObject responseResult = new JSONObject(convertToJSON);
                // actualValue keeps the unwrapped object text, which is Base64-encoded at the end
                // and written to the owner row. For a bare array input it is the array text.
                actualValue = responseResult.toString();
                JSONArray RootResult = new JSONArray();
                // Throws JSONException when the object has no IEnumerable`1 array, which aborts
                // the import before anything is deleted.
                comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");

            } else {
                // An object already holding IEnumerable`1 at the top level is used as it is, and
                // its text becomes actualValue.
                JSONObject responseResult = new JSONObject(allResponseResult.toString());
                actualValue = responseResult.toString();

                JSONArray RootResult = new JSONArray();

                comoseAttGeoups = responseResult.getJSONArray("IEnumerable`1");
            }
        }

        // Clears only the group rows for this owner and IsRecordSet value, so a repeated import
        // replaces its groups instead of adding to them, and groups stored under another
        // IsRecordSet value stay.
        db.execSQL("DELETE FROM ComposeAttGroup WHERE SelfAttributesID='" + attributesIDPK+ "'" +
                " AND IsRecordSet='"+insertAsSetReferenceINT+"' ");

        // Groups are inserted in reply order, and each group's attributes are written right after
        // it, so every attribute can carry its group's row id.
        for (int i = 0; i < comoseAttGeoups.length(); i++) {
            JSONObject GroupDetails = comoseAttGeoups.getJSONObject(i);

            ContentValues dataToInsert = new ContentValues();
            // getInt throws when AttributeGroupID is missing or not numeric, and that rolls back
            // the whole import.
            dataToInsert.put("AttGroupID", GroupDetails.getInt("AttributeGroupID"));
            dataToInsert.put("AttGroupName", GroupDetails.getString("AttributeGroupName"));
            // Always written as empty text on insert; only AttGroupName is rewritten later, for
            // the requester side.
            dataToInsert.put("AlternateGroupName", "");

            String groupName = GroupDetails.getString("AttributeGroupName");
            dataToInsert.put("ServiceIdFk", ServiceID);
            dataToInsert.put("SelfAttributesID", attributesIDPK);
            dataToInsert.put("IsRecordSet", insertAsSetReferenceINT);

            // The returned row id, or -1 if the insert fails, becomes ComposeGroupIdFk on every
            // attribute row of this group, and it is also the _id targeted by the group name
            // update below.
            long toGetGroupID = db.insert("ComposeAttGroup", "AttGroupID", dataToInsert);
            JSONArray RootResultarray = new JSONArray();

            // Every group must carry a RequestAttributeDTOs array; a group without one throws and
            // rolls back the import.
            RootResultarray = GroupDetails.getJSONArray("RequestAttributeDTOs");

            for (int i2 = 0; i2 < RootResultarray.length(); i2++) {
                JSONObject RootResultItems = RootResultarray.getJSONObject(i2);
                // These flags are reset for each attribute and only raised to 1 by the checks
                // below.
                int IsComputed = 0;
                int IsProviderEditable = 0;
                int IsProviderVisible = 0;
                int IsRequesterEditable = 0;
                int IsRequesterVisible = 0;
                int IsRequired = 0;
                // ReturnType, FormatCategoryID and Prefix are required keys, and a missing one
                // throws JSONException.
                String ReturnType = RootResultItems.getString("ReturnType");
                int FormatCategoryID = RootResultItems.getInt("FormatCategoryID");
                String prefix = RootResultItems.getString("Prefix");
                String AlternateName = "";
                String resultJsonString = RootResultItems.toString();
                String RootResultItemsAlternateGroup = "";

                // The test runs on the serialized attribute, so it is true when the text appears
                // in any key or value; getString then needs the key itself to exist.
                if (resultJsonString.contains("AlternateName")) {
                    AlternateName = "" + RootResultItems.getString("AlternateName");
                }

                // On the requester side, each attribute overwrites its group's AttGroupName with
                // its own AlternateGroup, or with empty text when the key is absent. For a group
                // whose attributes carry "A" and then "B", the stored name ends as "B".
                if (!isFromProvider) {
                    if (resultJsonString.contains("AlternateGroup")) {
                        RootResultItemsAlternateGroup = "" + RootResultItems.getString("AlternateGroup");
                    }
                    ContentValues AlternateGroupdataToinsert = new ContentValues();
                    AlternateGroupdataToinsert.put("AttGroupName", RootResultItemsAlternateGroup);
                    db.update("ComposeAttGroup", AlternateGroupdataToinsert,
                            "_id=?", new String[]{Long.toString(toGetGroupID)});
                }
                // These seven keys are read with getString, so each attribute must carry all of
                // them, or the import stops and rolls back.
                String AlternatePlaceHolder = "" + RootResultItems.getString("AlternatePlaceHolder");
                String AlternateValue = "" + RootResultItems.getString("AlternateValue");
                String Name = RootResultItems.getString("Name");
                String Value = RootResultItems.getString("Value");
                String PlaceHolder = RootResultItems.getString("PlaceHolder");
                String AttachmentOriginalName = "" + RootResultItems.getString("AttachmentOriginalName");
                String AttributeTypeValueTypeName = RootResultItems.getString("AttributeTypeValueTypeName");
                String Option = "";
                // The presence test runs on the whole attribute array text. Once any attribute in
                // the group has IsComputed, getString requires it on each attribute that reaches
                // this check.
                if (RootResultarray.toString().contains("IsComputed")
                        && RootResultItems.getString("IsComputed").equalsIgnoreCase("true"))
                    IsComputed = 1;

                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case,
                // and throws for other values.
                if (RootResultItems.toString().contains("IsFiltered"))
                    _isFiltered = RootResultItems.getBoolean("IsFiltered");

                // isFiltered is raised to 1 from the current _isFiltered, and nothing in this loop
                // sets either one back to 0.
                if (_isFiltered)
                    isFiltered = 1;

                if (RootResultItems.toString().contains("FilterAttributeAlias"))
                    FilterAttributeAlias = "" + RootResultItems.getString("FilterAttributeAlias");


                // Visibility and edit flags accept "true" in any case or "1"; any other text
                // leaves the flag at 0.
                if (RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true")
                        || RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("1"))
                    IsProviderEditable = 1;

                if (RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true")
                        || RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("1"))
                    IsProviderVisible = 1;

                if (RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true")
                        || RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("1"))
                    IsRequesterEditable = 1;
                // SequenceNo must be numeric; it is adjusted further down before it is stored.
                int sequenceNo = RootResultItems.getInt("SequenceNo");


                if (RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true")
                        || RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("1"))
                    IsRequesterVisible = 1;

                // An attachment's text follows this order: the original file name, then Name plus
                // the extension from Value, then the placeholder, then the Required or Optional
                // text. The text "null" in any case counts as empty.
                if (AttributeTypeValueTypeName.equalsIgnoreCase("Attachment"))
                {
                    if (AttachmentOriginalName.equalsIgnoreCase("null") || AttachmentOriginalName.equals("")) {
                        if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {
                            if (PlaceHolder.trim().length() == 0 || PlaceHolder.equalsIgnoreCase("null"))
                            {
                                // Only "true" in any case marks the attribute required; "1" does
                                // not, unlike the visibility flags.
                                if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
                                {
                                    IsRequired=1;
                                    // The text comes from LanguageAndThemeHelper under the key
                                    // "Required".
                                    Option = LanguageAndThemeHelper.getValue("Required");
                                }
                                else
                                {
                                    IsRequired=0;
                                    Option = LanguageAndThemeHelper.getValue("Optional");
                                }
                            }
                            else {
                                // The provider side always shows PlaceHolder, while the requester
                                // side shows AlternatePlaceHolder when it is non-blank and not
                                // "null".
                                if (isFromProvider)
                                    Option = PlaceHolder;
                                else if (AlternatePlaceHolder.trim().length() == 0 || AlternatePlaceHolder.equalsIgnoreCase("null"))
                                    Option = PlaceHolder;
                                else
                                    Option = AlternatePlaceHolder;
                            }

                        } else {
                            // A Value without a dot adds no extension. For example,
                            // Name "Invoice" with Value "scan.pdf" shows "Invoice.pdf".
                            int dot = Value.lastIndexOf(".");
                            String fileFormate = "";
                            fileFormate = dot >= 0 ? Value.substring(dot) : "";

                            // Name is read from the JSON again, so the label uses the primary name
                            // even on the requester side.
                            Option = RootResultItems.getString("Name") + fileFormate;
                        }
                    } else
                        Option = AttachmentOriginalName;
                }

                // Everything except records and lists with format category 2
                else if (!AttributeTypeValueTypeName.equalsIgnoreCase("Record") && !(AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID == 2)) {
                    // RecordSet, and List with category 1, summarize their records as the first
                    // record's label, plus ",..." when there are two or more. Records labeled
                    // "Ann", "Bob" and "Cy" give "Ann,..."; one record gives "Ann"; an empty
                    // collection gives "".
                    if (AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet") || (AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID == 1)) {
                        String recordSetCollectionName = "";
                        // With no stored records, the provider side shows a non-blank placeholder,
                        // and the requester side leaves Option as it was.
                        if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {
                            if (PlaceHolder.trim().length() != 0 && !PlaceHolder.equalsIgnoreCase("null")) {
                                if (isFromProvider)
                                    Option = PlaceHolder;
                            }

                            else
                            {
                                // Sets IsRequired for the row; the text for the case itself is
                                // chosen in the block below.
                                if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
                                {
                                    IsRequired=1;
                                    LanguageAndThemeHelper.getValue("Required");
                                }
                                else
                                {
                                    IsRequired=0;
                                    LanguageAndThemeHelper.getValue("Optional");
                                }
                            }
                        }

                        else
                        {
                            // Value is Base64 of a JSON object whose ObservableCollection`1 array
                            // holds one group array per record. Bad Base64 or JSON throws and
                            // rolls back the import.
                            byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);

                            String valueOfDecodedBytes = new String(result);
                            JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                            JSONArray ObservableCollection = new JSONArray();

                            ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                            for (int j = 0; j < ObservableCollection.length(); j++) {

                                JSONArray sub = new JSONArray();

                                sub = ObservableCollection.getJSONArray(j);

                                // Records are labeled with requester-side preferences, whichever
                                // side the import is for.
                                String insideName  = getInsideName(sub.toString(),false,false);

                                if(j == 0)
                                    recordSetCollectionName = insideName;

                                else if (j == 1)
                                    recordSetCollectionName = recordSetCollectionName + ",...";
                            }
                            Option = recordSetCollectionName;
                        }
                    }

                    // Category 8 stores an empty AttributeValue, whatever Value holds.
                    if (FormatCategoryID == 8) {
                        if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null"))
                            Option = "";
                        else
                            Option = "";
                    } else {
                        // Precedence is a non-empty Value first, then PlaceHolder, then the
                        // localized Required or Optional text. On the requester side the alternate
                        // text wins over the primary one whenever it is set. RecordSet, and List
                        // with category 1, keep the record names set above in place of their Value.
                        String recordSetSummary = Option;
                        // The placeholder or Required/Optional choice runs first so that a
                        // non-empty Value below can override it.
                        if (PlaceHolder.trim().length() == 0 || PlaceHolder.equalsIgnoreCase("null")) {
                            // Sets IsRequired only when there is no usable placeholder; with a
                            // placeholder the flag keeps its earlier value.
                            if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
                                IsRequired = 1;
                                Option = LanguageAndThemeHelper.getValue("Required");
                            } else {
                                IsRequired = 0;
                                Option = LanguageAndThemeHelper.getValue("Optional");
                            }
                        } else {
                            if (isFromProvider)
                                Option = PlaceHolder;
                            else if (AlternatePlaceHolder.trim().length() == 0 || AlternatePlaceHolder.equalsIgnoreCase("null"))
                                Option = PlaceHolder;
                            else
                                Option = AlternatePlaceHolder;
                        }

                        if (Value.trim().length() != 0 && !Value.equalsIgnoreCase("null")) {
                            if (isFromProvider)
                                Option = Value;
                            else if (AlternateValue.trim().length() == 0 || AlternateValue.equalsIgnoreCase("null"))
                                Option = Value;
                            else
                                Option = AlternateValue;
                            // For example, a RecordSet whose Value holds records labeled "Ann" and
                            // "Bob" first gets its Value or AlternateValue, and then "Ann,..."
                            // from the summary saved above.
                            if (AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet") || (AttributeTypeValueTypeName.equalsIgnoreCase("List") && FormatCategoryID == 1))
                                Option = recordSetSummary;
                        }
                    }
                }

                // Records and lists with format category 2
                else if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {
                    // A Record, or a category 2 List, with no stored value shows its placeholder,
                    // chosen by side as for other types.
                    if (PlaceHolder.trim().length() != 0 && !PlaceHolder.equalsIgnoreCase("null")) {
                        if (isFromProvider)
                            Option = PlaceHolder;
                        else if (AlternatePlaceHolder.trim().length() == 0 || AlternatePlaceHolder.equalsIgnoreCase("null"))
                            Option = PlaceHolder;
                        else
                            Option = AlternatePlaceHolder;
                    }


                    else
                    {
                        // IsRequired is set only in this case, when neither a value nor a
                        // placeholder is present.
                        if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
                        {
                            IsRequired=1;
                            Option=  LanguageAndThemeHelper.getValue("Required");
                        }
                        else{
                            IsRequired=0;
                            Option=  LanguageAndThemeHelper.getValue("Optional");
                        }
                    }
                } else {
                    // A Record's Value is Base64 of one record's group array, and its label comes
                    // from getInsideName with requester-side preferences.
                    byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);

                    String valueOfDecodedBytes = new String(result);
                    Option = getInsideName(valueOfDecodedBytes, false, false);
                }

                // Holds every column of the attribute row. The owner, group link and IsRecordSet
                // flag tie it to the group row written above.
                ContentValues dataToinsert = new ContentValues();

                int IsHideLabelsINT = 0;

                // A missing IsHideLabels or IsHideValues key counts as false, and only "true" in
                // any case sets 1.
                if (RootResultItems.toString().contains("IsHideLabels"))
                    if (RootResultItems.getString("IsHideLabels").equalsIgnoreCase("true"))
                        IsHideLabelsINT = 1;

                int IsHideValuesINT = 0;

                if (RootResultItems.toString().contains("IsHideValues"))
                    if (RootResultItems.getString("IsHideValues").equalsIgnoreCase("true"))
                        IsHideValuesINT = 1;
                dataToinsert.put("IsFiltered", isFiltered);
                dataToinsert.put("FilterAttributeAlias", FilterAttributeAlias);
                dataToinsert.put("IsHideValues", IsHideValuesINT);
                dataToinsert.put("IsHideLabels", IsHideLabelsINT);
                dataToinsert.put("Alias", RootResultItems.getString("Alias"));
                // The attribute's own AttributeGroupID and AttributeTypeID are stored as text, not
                // as the group row id.
                dataToinsert.put("AttGroupID", RootResultItems.getString("AttributeGroupID"));
                dataToinsert.put("AttTypeID", RootResultItems.getString("AttributeTypeID"));
                dataToinsert.put("AttTypeValueTypeName", RootResultItems.getString("AttributeTypeValueTypeName"));
                dataToinsert.put("ReturnType", ReturnType);
                dataToinsert.put("FormatCategoryID", FormatCategoryID);
                dataToinsert.put("Formula", RootResultItems.getString("Formula"));
                dataToinsert.put("Hint", RootResultItems.getString("Hint"));
                dataToinsert.put("ID", RootResultItems.getString("ID"));
                dataToinsert.put("IsComputed", IsComputed);
                dataToinsert.put("IsProviderEditable", IsProviderEditable);
                dataToinsert.put("IsProviderVisible", IsProviderVisible);
                dataToinsert.put("IsRequesterEditable", IsRequesterEditable);
                dataToinsert.put("IsRequesterVisible", IsRequesterVisible);
                dataToinsert.put("IsRequired", IsRequired);
                dataToinsert.put("Regex", RootResultItems.getString("Regex"));
                dataToinsert.put("RequestStepID", RootResultItems.getString("RequestStepID"));
                // Grids and read-only visible attributes are sorted after the others
                if (RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid"))
                    sequenceNo = 100000 + sequenceNo;

                else
                {
                    // Worked example: Grid with SequenceNo 3 is stored as 100003, a read-only but
                    // visible attribute with 3 as 110003, and others keep 3. Grids sort after
                    // plain attributes, and read-only ones after grids, as long as SequenceNo
                    // stays below 10000.
                    if((IsRequesterEditable == 0) && (IsRequesterVisible == 1))
                        sequenceNo = 110000+sequenceNo;
                }

                dataToinsert.put("SequenceNo", sequenceNo);
                dataToinsert.put("sourceAttID", RootResultItems.getString("SourceAttributeID"));

                // ExtendedValue always keeps the primary Value, Base64 for record types, even when
                // the Value column below holds AlternateValue.
                dataToinsert.put("ExtendedValue", Value);
                // Links the attribute to the ComposeAttGroup row inserted for its group, or to -1
                // if that insert failed.
                dataToinsert.put("ComposeGroupIdFk", toGetGroupID);
                dataToinsert.put("IsAsGrid", 0);
                dataToinsert.put("SelfAttributesID", attributesIDPK);
                dataToinsert.put("IsRecordSet", insertAsSetReferenceINT);
                dataToinsert.put("GridSequenceID", 0);
                dataToinsert.put("ServiceIDFK", ServiceID);
                dataToinsert.put("GroupName", groupName);
                dataToinsert.put("Prefix", prefix);
                dataToinsert.put("IsRecordName", "" + RootResultItems.getString("IsRecordName"));
                dataToinsert.put("AttributeValue", Option);

                // The provider side stores primary texts in the main columns and alternates in the
                // Alternate columns. The requester side swaps them: for Name "Amount" and
                // AlternateName "Montant", the row gets Name "Montant" and AlternateName "Amount";
                // a blank or "null" alternate keeps the primary in both columns.
                if (isFromProvider) {
                    dataToinsert.put("Name", Name);
                    dataToinsert.put("PlaceHolder", PlaceHolder);
                    dataToinsert.put("Value", Value);
                    dataToinsert.put("AlternateName", "" + AlternateName);
                    dataToinsert.put("AlternatePlaceHolder", "" + AlternatePlaceHolder);
                    dataToinsert.put("AlternateValue", "" + AlternateValue);
                } else {
                    if (AlternateName.trim().length() == 0 || AlternateName.equalsIgnoreCase("null"))
                        dataToinsert.put("Name", Name);
                    else
                        dataToinsert.put("Name", AlternateName);

                    if (AlternatePlaceHolder.trim().length() == 0 || AlternatePlaceHolder.equalsIgnoreCase("null"))
                        dataToinsert.put("PlaceHolder", PlaceHolder);
                    else
                        dataToinsert.put("PlaceHolder", AlternatePlaceHolder);

                    if (AlternateValue.trim().length() == 0 || AlternateValue.equalsIgnoreCase("null"))
                        dataToinsert.put("Value", Value);
                    else
                        dataToinsert.put("Value", AlternateValue);

                    dataToinsert.put("AlternateName", "" + Name);
                    dataToinsert.put("AlternatePlaceHolder", "" + PlaceHolder);
                    dataToinsert.put("AlternateValue", "" + Value);
                }


                // "Name" is the nullColumnHack; the row is never empty here, so it doesn't come
                // into play.
                db.insert("Attributes", "Name", dataToinsert);
            }
        }
        // Stores the group JSON that was parsed, either the unwrapped object text or the bare
        // array text, as Base64 with NO_WRAP.
        String encodedData = Base64.encodeToString(actualValue.getBytes(), Base64.NO_WRAP);
        // When isAsSet is true, the owner row isn't touched and only the group and attribute rows
        // are written.
        if (!isAsSet) {
            // The owner table depends on ServiceID: -100 and -120 go to RequestAttribute.Value,
            // -90 to AttributesOfDeatails.AttributeValue, -110 to UserProfile.Value, and any other
            // ID to Attributes.Value, each matched by _id equal to attributesIDPK.
            if (ServiceID == -100 || ServiceID == -120) {
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", encodedData);
                db.update("RequestAttribute", dataToInsert,
                        "_id=?", new String[]{Long.toString(attributesIDPK)});
            } else if (ServiceID == -90) {
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("AttributeValue", encodedData);
                db.update("AttributesOfDeatails", dataToInsert,
                        "_id=?", new String[]{Long.toString(attributesIDPK)});
            } else if (ServiceID == -110) {
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", encodedData);
                db.update("UserProfile", dataToInsert,
                        "_id=?", new String[]{Long.toString(attributesIDPK)});
            } else {
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", encodedData);
                db.update("Attributes", dataToInsert,
                        "_id=?", new String[]{Long.toString(attributesIDPK)});
            }
        }
        // Reached only when every parse, insert and update above ran without an exception; the
        // finally block then commits.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the RecordSet rows of attributesIDPK with one row per record in a value list reply.
     * Each row stores the record's group array, its label, an image path and isChecked 1 when its
     * key matches one of the owner's default keys. Returns true once the transaction is marked
     * successful, and false after a JSONException, with every change rolled back in both failure
     * cases.
     */
    public boolean examineJSONFileForRecordSerAttributes(String responseResultForAttriputes, int attributesIDPK, int serviceIDFK, boolean isFromProvider) {

        try {
            JSONObject allResponseResult;
            JSONArray ObservableCollection;

            // Started inside the try, so the finally block ends it for each outcome, including a
            // JSON failure that returns false.
            db.beginTransaction();

            allResponseResult = new JSONObject(responseResultForAttriputes);

            // Existing records for this attribute are removed before the new ones are inserted, so
            // a rolled-back import leaves the old rows in place.
            db.execSQL("DELETE FROM RecordSet WHERE AttributeIDFK='" + attributesIDPK + "'");

            // A substring test on the whole reply: the wrapped form carries Base64 text that
            // decodes to the object, while otherwise the object must hold ObservableCollection`1
            // directly.
            if (allResponseResult.toString().contains("GetAttributeTypeRecordValueListResult")) {

                byte[] result = Base64.decode(allResponseResult.getString("GetAttributeTypeRecordValueListResult").getBytes(), Base64.NO_WRAP);

                String valueOfDecodedBytes = new String(result);

                JSONObject observableCollectionAsString = new JSONObject(valueOfDecodedBytes);

                ObservableCollection = new JSONArray();

                ObservableCollection = observableCollectionAsString.getJSONArray("ObservableCollection`1");
            } else {
                ObservableCollection = new JSONArray();
                ObservableCollection = allResponseResult.getJSONArray("ObservableCollection`1");
            }
            // Yields the owner's default keys joined and ended by "~", for example "7~9~". split
            // drops the trailing empty piece, giving ["7","9"]; an empty string gives [""].
            String defaultValues = setDefaultChecked(attributesIDPK, serviceIDFK);

            String[] defaultValuesArray = defaultValues.split("~");

            for (int i = 0; i < ObservableCollection.length(); i++) {

                JSONArray RequestAttributeGroup = new JSONArray();

                RequestAttributeGroup = ObservableCollection.getJSONArray(i);

                ContentValues inserRecordSet = new ContentValues();

                inserRecordSet.put("AttributeIDFK", attributesIDPK);

                // Keeps the record's full group array as JSON text, which is the form
                // getInsideName parses.
                inserRecordSet.put("Value", "" + RequestAttributeGroup);

                // The label follows the provider or requester side, while insideValue, in key
                // mode, is what the defaults are matched against.
                String insideName = getInsideName(RequestAttributeGroup.toString(),isFromProvider,false);

                String insideValue = getInsideName(RequestAttributeGroup.toString(),isFromProvider,true);

                // Builds the image path from the record-name attribute's Prefix and Value, or
                // empty text when there is none.
                String insideGalleryValue = getInsideVal(RequestAttributeGroup.toString(),isFromProvider,true);

                inserRecordSet.put("Name", insideName);

                inserRecordSet.put("ImagePath", insideGalleryValue);

                // Each default that matches is consumed, and the loop doesn't stop at the first
                // match. With defaults "K1~K1~", the first record keyed K1 consumes both entries,
                // and a second K1 record stays unchecked; with "K1~" only the first K1 record is
                // checked.
                for(int k = 0;k<defaultValuesArray.length;k++) {

                    // The comparison ignores case, and the length check keeps blank keys from ever
                    // being marked checked.
                    if (defaultValuesArray[k].equalsIgnoreCase(insideValue))
                        if(!defaultValuesArray[k].equalsIgnoreCase("~"))
                            if (insideValue.trim().length() != 0) {
                                inserRecordSet.put("isChecked", 1);
                                // consume the default so it is matched only once
                                defaultValuesArray[k] = "null" + "null";
                            }
                }

                // Rows without a match carry no isChecked value, so they get the column's default.
                db.insert("RecordSet", "Name", inserRecordSet);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Turns an owner's stored Value into its selected record keys, each followed by "~". A Record
     * yields one key, such as "7~", and a RecordSet one key per record, such as "7~9~". Blank
     * Value or any other ReturnType gives "". Value must be non-null, since trim is called on it.
     */
    public String getDefaultValues(String ReType, String Value) throws JSONException {
        String Option = "";

        if (Value.trim().length() != 0) {
            if (ReType.equalsIgnoreCase("Record")) {

                byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);

                String valueOfDecodedBytes = new String(result);

                // Key mode returns the record-name attribute's content, which is the text compared
                // against each record's insideValue during the RecordSet import.
                String getInsideValue = getInsideName(valueOfDecodedBytes,false,true);

                Option = getInsideValue+"~";
            } else if (ReType.equalsIgnoreCase("RecordSet")) {

                byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);

                String valueOfDecodedBytes = new String(result);

                JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                JSONArray ObservableCollection = new JSONArray();

                // Throws JSONException when the decoded object lacks ObservableCollection`1, and
                // that exception reaches the caller.
                ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                for (int j = 0; j < ObservableCollection.length(); j++) {

                    JSONArray sub = new JSONArray();

                    sub = ObservableCollection.getJSONArray(j);

                    String insideValue  = getInsideName(sub.toString(),false,true);
                    Option = Option + insideValue + "~";
                }
            }
        }
        return Option;
    }

    /**
     * Reads Value and ReturnType of the owner row and passes them to getDefaultValues. -110 reads
     * ProfileGroups, -120 reads RequestAttribute, and any other ID reads Attributes, matched by
     * _id. Returns "" when no row matches. The cursor is closed in finally, also after the early
     * returns.
     */
    public String setDefaultChecked(int attributesIDPK, int ServiceID) throws JSONException {
        Cursor cur = null;
        try {
        if (ServiceID == -110) {
            cur = db.rawQuery("SELECT * FROM ProfileGroups WHERE _id='" + attributesIDPK + "'  ", null);
            // Only the first matching row is used.
            if (cur != null && cur.moveToNext()) {
                String Value = cur.getString(cur.getColumnIndex("Value"));
                String ReType = cur.getString(cur.getColumnIndex("ReturnType"));
                return getDefaultValues(ReType, Value);
            }
        } else if (ServiceID == -120) {
            cur = db.rawQuery("SELECT * FROM RequestAttribute WHERE _id='" + attributesIDPK + "'  ", null);
            if (cur != null && cur.moveToNext()) {
                String Value = cur.getString(cur.getColumnIndex("Value"));
                String ReType = cur.getString(cur.getColumnIndex("ReturnType"));
                return getDefaultValues(ReType, Value);
            }
        } else {
            cur = db.rawQuery("SELECT * FROM Attributes WHERE _id='" + attributesIDPK + "'  ", null);
            if (cur != null && cur.moveToNext()) {
                String Value = cur.getString(cur.getColumnIndex("Value"));
                String ReType = cur.getString(cur.getColumnIndex("ReturnType"));
                return getDefaultValues(ReType, Value);
            }
        }
        // Reached when the owner row doesn't exist, which leaves every imported record unchecked.
        return "";
        } finally {
            if (cur != null)
                cur.close();
        }
    }



    /**
     * In key mode, finds the first attribute across all groups whose IsRecordName is "true" and
     * returns its Prefix with "/" plus Value inserted before each "?". With Prefix "thumb?w=1" and
     * Value "42", the result is "thumb/42?w=1"; a Prefix without "?" comes back unchanged. Outside
     * key mode, or when nothing matches or parsing fails, the result is "".
     */
    public static String getInsideVal(String JSON, boolean isComesFromProvider,boolean isRankingBasedOnTheKeyWord) {
        String Option = "";

        JSONArray attributeGroups = new JSONArray();

        try {
            // A substring test on the text: an object is expected when the marker appears, and a
            // bare group array otherwise.
            if (JSON.contains("IEnumerable`1")) {
                JSONObject IEnumerable = new JSONObject(JSON.toString());
                try {
                    attributeGroups = IEnumerable.getJSONArray("IEnumerable`1");
                }
                catch (Exception e)
                {
                    // An object without the IEnumerable`1 array gives "" instead of an exception.
                    return Option;
                }
            }
            else {
                attributeGroups = new JSONArray(JSON.toString());
            }

            if (isRankingBasedOnTheKeyWord) {
                for (int ii = 0; ii < attributeGroups.length(); ii++) {
                    JSONObject groupRecordDetails = attributeGroups.getJSONObject(ii);
                    JSONArray requestAttributeDTOs = new JSONArray();
                    requestAttributeDTOs = groupRecordDetails.getJSONArray("RequestAttributeDTOs");

                    for (int iii = 0; iii < requestAttributeDTOs.length(); iii++) {
                        JSONObject attributeRecords = requestAttributeDTOs.getJSONObject(iii);
                        String attributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");
                        // Boolean.parseBoolean is true only for "true" in any case, so "1" doesn't
                        // mark a record-name attribute.
                        boolean isRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
                        String attachmentOrignalName = "" + attributeRecords.getString("AttachmentOriginalName");
                        if (isRecordName) {
                            String value = attributeRecords.getString("Value");
                            String prefix =attributeRecords.getString("Prefix");
                            // insert the value as last path segment before the query
                            Option = prefix.replace("?","/"+value+"?");
                            return Option;
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
        return Option;
    }

    /**
     * Builds the same label or key as getInsideName, with one extra switch. On the requester side,
     * when the record-name attribute is an Attachment with an original file name and
     * imageOREachValueSeparatly is 3, its Value is returned in place of that name. Nested Record
     * and RecordSet labels recurse into getInsideName, so the switch affects only the top level.
     * Failures are printed, and the text built so far is returned.
     */
    public static String getInsideName2(String JSON, boolean isComesFromProvider, boolean isRankingBasedOnTheKeyWord,int imageOREachValueSeparatly) {
        Boolean _isFiltered = false;
        Boolean hasNoRecordSetName = false;
        String Option = "";
        String firstName = "";
        String firstValue = "";

        String firstAttType = "";
        String firstAttValue = "";

        hasNoRecordSetName = true;

        JSONArray attributeGroups = new JSONArray();

        try {
            // A substring test picks the object form with an IEnumerable`1 array; other text must
            // parse as a bare group array.
            if (JSON.contains("IEnumerable`1")) {
                JSONObject IEnumerable = new JSONObject(JSON.toString());
                attributeGroups = IEnumerable.getJSONArray("IEnumerable`1");
            }

            else
                attributeGroups = new JSONArray(JSON.toString());

            // Key mode, as in getInsideName: the last record-name attribute with non-empty content
            // across all groups decides the result.
            if (isRankingBasedOnTheKeyWord) {
                for (int ii = 0; ii < attributeGroups.length(); ii++) {
                    JSONObject groupRecordDetails = attributeGroups.getJSONObject(ii);

                    JSONArray requestAttributeDTOs = new JSONArray();

                    requestAttributeDTOs = groupRecordDetails.getJSONArray("RequestAttributeDTOs");

                    for (int iii = 0; iii < requestAttributeDTOs.length(); iii++) {
                        JSONObject attributeRecords = requestAttributeDTOs.getJSONObject(iii);

                        String attributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");
                        boolean isRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
                        String attachmentOrignalName = "" + attributeRecords.getString("AttachmentOriginalName");
                        String value = attributeRecords.getString("Value");

                        if (isRecordName) {
                            if (attributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
                                if (attachmentOrignalName.trim().length() != 0) {
                                    Option = attachmentOrignalName;
                                }
                            }

                            else if (attributeTypeValueTypeName.equalsIgnoreCase("Record")) {
                                if (value.trim().length() != 0) {
                                    byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                    String valueOfDecodedBytes = new String(result);
                                    String getInsideValue = getInsideName(valueOfDecodedBytes,true,true);

                                    // Nested record keys carry a trailing "~", matching the
                                    // "~"-joined defaults built by getDefaultValues.
                                    Option = getInsideValue +"~";
                                }
                            } else if (attributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
                                if (value.trim().length() != 0) {
                                    byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                    String valueOfDecodedBytes = new String(result);

                                    JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                                    JSONArray ObservableCollection = new JSONArray();

                                    ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                                    String recordSetCollectionName = "";

                                    for (int j = 0; j < ObservableCollection.length(); j++) {
                                        JSONArray sub = new JSONArray();

                                        sub = ObservableCollection.getJSONArray(j);

                                        String insideName = getInsideName(ObservableCollection.getJSONArray(j).toString(),true,true);
                                        recordSetCollectionName = recordSetCollectionName+insideName+"~";
                                    }
                                    Option = recordSetCollectionName;
                                }
                            } else {
                                if (value.trim().length() != 0) {

                                    Option = value;
                                }
                            }

                        }
                    }
                }
            } else {
                for (int ii = 0; ii < attributeGroups.length(); ii++) {
                    final JSONObject groupRecordDetails = attributeGroups.getJSONObject(ii);
                    JSONArray requestAttributeDTOs = new JSONArray();
                    requestAttributeDTOs = groupRecordDetails.getJSONArray("RequestAttributeDTOs");
                    for (int iii = 0; iii < requestAttributeDTOs.length(); iii++) {
                        final JSONObject attributeRecords = requestAttributeDTOs.getJSONObject(iii);

                        String attributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");
                        boolean isRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
                        String attachmentOrignalName = "" + attributeRecords.getString("AttachmentOriginalName");
                        String value = attributeRecords.getString("Value");
                        String name = attributeRecords.getString("Name");

                        String alternateValue = attributeRecords.getString("AlternateValue");

                        String alternatename = attributeRecords.getString("AlternateName");

                        // Only the first attribute of each group is recorded, so a later group
                        // overwrites the values from an earlier one, and the fallback below uses
                        // the first attribute of the last group.
                        if(iii == 0)
                        {
                            firstAttType = attributeTypeValueTypeName;

                            firstAttValue = value;

                            if(name.trim().length()==0)
                            {
                                firstName = "(" + alternatename + ")" ;

                                if(attributeTypeValueTypeName.equalsIgnoreCase("Record") || attributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
                                {
                                    firstName = alternatename;
                                }

                                else
                                firstValue = alternateValue;

                            }

                            else
                            {
                                firstName = "(" + name + ")";

                                if(attributeTypeValueTypeName.equalsIgnoreCase("Record") || attributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
                                {
                                    firstName = name;
                                }

                                else
                                firstValue = value;
                            }
                        }

                        if (attributeRecords.toString().contains("IsFiltered"))
                            _isFiltered = attributeRecords.getBoolean("IsFiltered");

                        if (_isFiltered) {
                        }

                        if (attributeRecords.toString().contains("FilterAttributeAlias"))
                            attributeRecords.getString("FilterAttributeAlias");

                        // The provider side prefers primary texts: Name before AlternateName in
                        // "(...)" placeholders, and Value before AlternateValue for plain types.
                        if (isComesFromProvider) {
                            if (isRecordName) {
                                hasNoRecordSetName = false;
                                if (attributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
                                    if(attachmentOrignalName.trim().length() == 0)
                                    {
                                        if(name.trim().length() == 0)
                                            Option = "(" + alternatename + ")";
                                        else
                                            Option = "(" + name + ")";
                                    }

                                    else
                                    {
                                        Option = attachmentOrignalName;
                                    }
                                }

                                else if (attributeTypeValueTypeName.equalsIgnoreCase("Record"))
                                {
                                    if(value.trim().length() == 0)
                                    {
                                        Option = firstName;
                                    }
                                    else {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        Option = getInsideName(valueOfDecodedBytes,true,false);
                                    }

                                }

                                else if (attributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
                                    if(value.trim().length() == 0)
                                    {
                                        Option = firstName;
                                    }

                                    else
                                    {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                                        JSONArray ObservableCollection = new JSONArray();

                                        ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                                        String recordSetCollectionName = "";

                                        for (int j = 0; j < ObservableCollection.length(); j++) {

                                            JSONArray sub = new JSONArray();

                                            sub = ObservableCollection.getJSONArray(j);

                                            String insideName  = getInsideName(ObservableCollection.getJSONArray(j).toString(),true,false);

                                            if(j == 0)
                                                recordSetCollectionName = insideName;

                                            else if (j == 1)
                                                recordSetCollectionName = recordSetCollectionName + ",...";
                                        }

                                        Option = recordSetCollectionName;
                                    }

                                }
                                else {

                                    if (value.trim().length() == 0) {
                                        if (alternateValue.trim().length() == 0) {
                                            if (name.trim().length() == 0)
                                                Option = "(" + alternatename + ")";

                                            else
                                                Option = "(" + name + ")";
                                        } else {
                                            Option = alternateValue;
                                        }

                                    } else
                                        Option = value;
                                }
                            }
                        }
                        else {
                            // The requester side prefers alternates: AlternateValue before Value,
                            // and AlternateName before Name inside the "(...)" placeholder.
                            if (isRecordName) {
                                hasNoRecordSetName = false;
                                if (attributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
                                    if(attachmentOrignalName.trim().length() == 0)
                                    {
                                        if(alternatename.trim().length() == 0)
                                            Option = "(" + name + ")";
                                        else
                                            Option = "(" + alternatename + ")";
                                    }

                                    else if(imageOREachValueSeparatly == 3)
                                        Option = value;

                                    else
                                        Option = attachmentOrignalName;
                                } else if (attributeTypeValueTypeName.equalsIgnoreCase("Record")) {
                                    if (value.trim().length() != 0) {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        Option = getInsideName(valueOfDecodedBytes,false,false);
                                    } else {
                                        Option = firstName;
                                    }
                                } else if (attributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
                                    if (value.trim().length() != 0) {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                                        JSONArray ObservableCollection = new JSONArray();

                                        ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                                        String recordSetCollectionName = "";

                                        for (int j = 0; j < ObservableCollection.length(); j++) {

                                            JSONArray sub = new JSONArray();

                                            sub = ObservableCollection.getJSONArray(j);

                                            String insideName  = getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);

                                            if(j == 0)
                                                recordSetCollectionName = insideName;

                                            else if (j == 1)
                                                recordSetCollectionName = recordSetCollectionName + ",...";
                                        }

                                        Option = recordSetCollectionName;
                                    } else {
                                        Option = firstName;
                                    }

                                } else {
                                    if (alternateValue.trim().length() == 0) {
                                        if (value.trim().length() == 0) {
                                            if (alternatename.trim().length() == 0)
                                                Option = "(" + name + ")";
                                            else
                                                Option = "(" + alternatename + ")";
                                        } else
                                            Option = value;
                                    }
                                    else
                                        Option = alternateValue;
                                }
                            }
                        }
                    }
                }

                // no attribute is marked as record name: fall back to the first attribute
                if (hasNoRecordSetName) {
                    // Used when no attribute in any group is marked as record name; the label then
                    // comes from the stored first attribute.
                    if (firstAttType.equalsIgnoreCase("Record")) {
                        byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
                        if (firstAttValue.trim().length() == 0) {
                            Option = firstName;
                        } else {
                            String valueOfDecodedBytes = new String(result);
                            Option = getInsideName(valueOfDecodedBytes,false,false);
                        }
                    }

                    else if (firstAttType.equalsIgnoreCase("RecordSet")) {
                        if (firstAttValue.trim().length() == 0)
                            Option = firstName;
                        else
                        {
                            byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);

                            String valueOfDecodedBytes = new String(result);

                            JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                            JSONArray ObservableCollection = new JSONArray();

                            ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                            String recordSetCollectionName = "";

                            for (int j = 0; j < ObservableCollection.length(); j++) {

                                JSONArray sub = new JSONArray();

                                sub = ObservableCollection.getJSONArray(j);

                                String insideName  = getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);

                                if(j == 0)
                                    recordSetCollectionName = insideName;

                                else if (j == 1)
                                    recordSetCollectionName = recordSetCollectionName + ",...";
                            }

                            Option = recordSetCollectionName;
                        }
                    }

                    else
                    {
                        if (firstValue.trim().length() == 0)
                            Option = firstName;
                        else
                            Option = firstValue;

                    }
                }
            }

        } catch (Exception e) {
            // Any parse or decode failure is printed, and the text built so far, possibly "", is
            // returned.
            e.printStackTrace();
        }
        return Option;
    }

    /**
     * Builds a record's display label, or its key in key mode, from that record's attribute
     * groups, given as an IEnumerable`1 object or a bare group array. Labels come from the
     * attribute whose IsRecordName parses as true, and the last such attribute across all groups
     * wins. Nested Record and RecordSet values are Base64-decoded and labeled recursively. When no
     * attribute is marked, the stored first attribute is used. Any exception is printed, and the
     * text built so far, possibly "", is returned.
     */
    public static String getInsideName(String JSON, boolean isComesFromProvider, boolean isRankingBasedOnTheKeyWord) {
        Boolean _isFiltered = false;
        Boolean hasNoRecordSetName = false;
        String Option = "";
        String firstName = "";
        String firstValue = "";

        String firstAttType = "";
        String firstAttValue = "";

        hasNoRecordSetName = true;

        JSONArray attributeGroups = new JSONArray();

        try {
            // The marker test is a substring search, so the object form is assumed whenever the
            // text appears anywhere.
            if (JSON.contains("IEnumerable`1")) {
                JSONObject IEnumerable = new JSONObject(JSON.toString());
                attributeGroups = IEnumerable.getJSONArray("IEnumerable`1");
            }

            else
                attributeGroups = new JSONArray(JSON.toString());

            // In key mode, the result is the record-name attribute's content without fallbacks,
            // and "" when none is marked or all are empty.
            if (isRankingBasedOnTheKeyWord) {
                for (int ii = 0; ii < attributeGroups.length(); ii++) {
                    JSONObject groupRecordDetails = attributeGroups.getJSONObject(ii);

                    JSONArray requestAttributeDTOs = new JSONArray();

                    requestAttributeDTOs = groupRecordDetails.getJSONArray("RequestAttributeDTOs");

                    for (int iii = 0; iii < requestAttributeDTOs.length(); iii++) {
                        JSONObject attributeRecords = requestAttributeDTOs.getJSONObject(iii);

                        String attributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");
                        // Only "true" in any case marks the record name; "1" parses as false.
                        boolean isRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
                        String attachmentOrignalName = "" + attributeRecords.getString("AttachmentOriginalName");
                        String value = attributeRecords.getString("Value");

                        if (isRecordName) {
                            // An attachment contributes its original file name only when that name
                            // is non-blank; otherwise Option keeps its previous text.
                            if (attributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
                                if (attachmentOrignalName.trim().length() != 0) {
                                        Option = attachmentOrignalName;
                                }
                            }

                            else if (attributeTypeValueTypeName.equalsIgnoreCase("Record")) {
                                if (value.trim().length() != 0) {
                                    byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                    String valueOfDecodedBytes = new String(result);
                                    String getInsideValue = getInsideName(valueOfDecodedBytes,true,true);

                                    // A nested record key gains a trailing "~". A nested key "5"
                                    // becomes "5~", and a nested key that already ends in "~" ends
                                    // up with two.
                                    Option = getInsideValue +"~";
                                }
                            } else if (attributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
                                if (value.trim().length() != 0) {
                                    byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                    String valueOfDecodedBytes = new String(result);

                                    JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                                    JSONArray ObservableCollection = new JSONArray();

                                    ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                                    String recordSetCollectionName = "";

                                    for (int j = 0; j < ObservableCollection.length(); j++) {
                                        JSONArray sub = new JSONArray();

                                        sub = ObservableCollection.getJSONArray(j);

                                        String insideName = getInsideName(ObservableCollection.getJSONArray(j).toString(),true,true);
                                        // Every record key in the set is appended with "~", so
                                        // keys "5" and "6" give "5~6~".
                                        recordSetCollectionName = recordSetCollectionName+insideName+"~";
                                    }
                                    Option = recordSetCollectionName;
                                }
                            } else {
                                // Plain types use Value as their key, and a blank Value leaves
                                // Option as it was.
                                if (value.trim().length() != 0) {

                                        Option = value;
                                }
                            }

                        }
                    }
                }
            } else {
                // Label mode scans every attribute of every group and overwrites Option at each
                // record-name attribute, so the last one decides.
                for (int ii = 0; ii < attributeGroups.length(); ii++) {
                    final JSONObject groupRecordDetails = attributeGroups.getJSONObject(ii);
                    JSONArray requestAttributeDTOs = new JSONArray();
                    requestAttributeDTOs = groupRecordDetails.getJSONArray("RequestAttributeDTOs");
                    for (int iii = 0; iii < requestAttributeDTOs.length(); iii++) {
                        final JSONObject attributeRecords = requestAttributeDTOs.getJSONObject(iii);

                        String attributeTypeValueTypeName = attributeRecords.getString("AttributeTypeValueTypeName");
                        boolean isRecordName = Boolean.parseBoolean(attributeRecords.getString("IsRecordName"));
                        String attachmentOrignalName = "" + attributeRecords.getString("AttachmentOriginalName");
                        String value = attributeRecords.getString("Value");
                        String name = attributeRecords.getString("Name");

                        String alternateValue = attributeRecords.getString("AlternateValue");

                        String alternatename = attributeRecords.getString("AlternateName");

                        // Runs for the first attribute of every group, so each group overwrites
                        // what the previous one stored.
                        if(iii == 0)
                        {
                            firstAttType = attributeTypeValueTypeName;

                            firstAttValue = value;

                            // The stored first label is bare for Record and RecordSet and wrapped
                            // in parentheses for other types, such as "(Title)". firstValue is set
                            // only for the other types.
                            if(name.trim().length()==0)
                            {
                                firstName = "(" + alternatename + ")" ;

                                if(attributeTypeValueTypeName.equalsIgnoreCase("Record") || attributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
                                {
                                    firstName = alternatename;
                                }

                                else
                                    firstValue = alternateValue;

                            }

                            else
                            {
                                firstName = "(" + name + ")";

                                if(attributeTypeValueTypeName.equalsIgnoreCase("Record") || attributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
                                {
                                    firstName = name;
                                }

                                else
                                    firstValue = value;
                            }
                        }

                        if (attributeRecords.toString().contains("IsFiltered"))
                            _isFiltered = attributeRecords.getBoolean("IsFiltered");

                        if (_isFiltered) {
                        }

                        if (attributeRecords.toString().contains("FilterAttributeAlias"))
                            attributeRecords.getString("FilterAttributeAlias");


                        if (isComesFromProvider) {
                            if (isRecordName) {
                                hasNoRecordSetName = false;
                                // On the provider side, an attachment shows its original file
                                // name, or "(Name)" when that is blank, or "(AlternateName)" when
                                // Name is blank too.
                                if (attributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
                                    if(attachmentOrignalName.trim().length() == 0)
                                    {
                                        if(name.trim().length() == 0)
                                            Option = "(" + alternatename + ")";
                                        else
                                            Option = "(" + name + ")";
                                    }

                                    else
                                    {
                                        Option = attachmentOrignalName;
                                    }
                                }

                                else if (attributeTypeValueTypeName.equalsIgnoreCase("Record"))
                                {
                                    // A record-name Record with no stored value falls back to the
                                    // stored first name.
                                    if(value.trim().length() == 0)
                                    {
                                        Option = firstName;
                                    }
                                    else {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        // The nested record keeps the provider side's preferences.
                                        Option = getInsideName(valueOfDecodedBytes,true,false);
                                    }

                                }

                                else if (attributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
                                    // A RecordSet shows its first record's label, plus ",..." when
                                    // it holds two or more, and the stored first name when it is
                                    // empty.
                                    if(value.trim().length() == 0)
                                    {
                                        Option = firstName;
                                    }

                                    else
                                    {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                                        JSONArray ObservableCollection = new JSONArray();

                                        ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                                        String recordSetCollectionName = "";

                                        for (int j = 0; j < ObservableCollection.length(); j++) {

                                            JSONArray sub = new JSONArray();

                                            sub = ObservableCollection.getJSONArray(j);

                                            String insideName  = getInsideName(ObservableCollection.getJSONArray(j).toString(),true,false);

                                            if(j == 0)
                                                recordSetCollectionName = insideName;

                                            else if (j == 1)
                                                recordSetCollectionName = recordSetCollectionName + ",...";
                                        }

                                        Option = recordSetCollectionName;
                                    }

                                }
                                else {

                                    // For plain types, the provider side picks Value, then
                                    // AlternateValue, then "(Name)", then "(AlternateName)". For
                                    // example, empty Value with AlternateValue "Rapport" gives
                                    // "Rapport".
                                    if (value.trim().length() == 0) {
                                        if (alternateValue.trim().length() == 0) {
                                            if (name.trim().length() == 0)
                                                Option = "(" + alternatename + ")";

                                            else
                                                Option = "(" + name + ")";
                                        } else {
                                            Option = alternateValue;
                                        }

                                    } else
                                        Option = value;
                                }
                            }
                        }
                        else {
                            if (isRecordName) {
                                hasNoRecordSetName = false;
                                // On the requester side, an attachment shows its original file
                                // name, or "(AlternateName)" when that name is blank, or "(Name)"
                                // when AlternateName is blank too.
                                if (attributeTypeValueTypeName.equalsIgnoreCase("Attachment")) {
                                    if(attachmentOrignalName.trim().length() == 0)
                                    {
                                        if(alternatename.trim().length() == 0)
                                            Option = "(" + name + ")";
                                        else
                                            Option = "(" + alternatename + ")";
                                    }

                                    else
                                    {
                                        Option = attachmentOrignalName;
                                    }
                                } else if (attributeTypeValueTypeName.equalsIgnoreCase("Record")) {
                                    if (value.trim().length() != 0) {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        // Nested records use requester-side preferences.
                                        Option = getInsideName(valueOfDecodedBytes,false,false);
                                    } else {
                                        Option = firstName;
                                    }
                                } else if (attributeTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
                                    // Same summary as the provider branch: records labeled "Ann"
                                    // and "Bob" give "Ann,...".
                                    if (value.trim().length() != 0) {
                                        byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);

                                        String valueOfDecodedBytes = new String(result);

                                        JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                                        JSONArray ObservableCollection = new JSONArray();

                                        ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                                        String recordSetCollectionName = "";

                                        for (int j = 0; j < ObservableCollection.length(); j++) {

                                            JSONArray sub = new JSONArray();

                                            sub = ObservableCollection.getJSONArray(j);

                                            String insideName  = getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);

                                            if(j == 0)
                                                recordSetCollectionName = insideName;

                                            else if (j == 1)
                                                recordSetCollectionName = recordSetCollectionName + ",...";
                                        }

                                        Option = recordSetCollectionName;
                                    } else {
                                        Option = firstName;
                                    }

                                } else {
                                    // For plain types, the requester side picks AlternateValue,
                                    // then Value, then "(AlternateName)", then "(Name)". For
                                    // example, Name "Title" with both values empty gives
                                    // "(Title)".
                                    if (alternateValue.trim().length() == 0) {
                                        if (value.trim().length() == 0) {
                                            if (alternatename.trim().length() == 0)
                                                Option = "(" + name + ")";
                                            else
                                                Option = "(" + alternatename + ")";
                                        } else
                                            Option = value;
                                    }
                                    else
                                        Option = alternateValue;
                                }
                            }
                        }
                    }
                }

                // no attribute is marked as record name: fall back to the first attribute
                if (hasNoRecordSetName) {
                    if (firstAttType.equalsIgnoreCase("Record")) {
                        // Decoding the empty string gives no bytes, so this runs safely before the
                        // emptiness check.
                        byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);
                        if (firstAttValue.trim().length() == 0) {
                            Option = firstName;
                        } else {
                            String valueOfDecodedBytes = new String(result);
                            // The first attribute's nested record is labeled with requester-side
                            // preferences, whichever side was asked for.
                            Option = getInsideName(valueOfDecodedBytes,false,false);
                        }
                    }

                    else if (firstAttType.equalsIgnoreCase("RecordSet")) {
                        // An empty set falls back to the bare first name; otherwise the set is
                        // summarized as the first label plus ",..." for two or more records.
                        if (firstAttValue.trim().length() == 0)
                            Option = firstName;
                        else
                        {
                            byte[] result = Base64.decode(firstAttValue.getBytes(), Base64.NO_WRAP);

                            String valueOfDecodedBytes = new String(result);

                            JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);

                            JSONArray ObservableCollection = new JSONArray();

                            ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");

                            String recordSetCollectionName = "";

                            for (int j = 0; j < ObservableCollection.length(); j++) {

                                JSONArray sub = new JSONArray();

                                sub = ObservableCollection.getJSONArray(j);

                                String insideName  = getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);

                                if(j == 0)
                                    recordSetCollectionName = insideName;

                                else if (j == 1)
                                    recordSetCollectionName = recordSetCollectionName + ",...";
                            }

                            Option = recordSetCollectionName;
                        }
                    }

                    else
                    {
                        // For plain types, the first value wins when it is non-blank. Otherwise
                        // the parenthesized name is shown: first attribute Name "Title" with an
                        // empty Value gives "(Title)".
                        if (firstValue.trim().length() == 0)
                            Option = firstName;
                        else
                            Option = firstValue;
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions from missing keys or bad Base64 are printed, and the label stops at
            // whatever had been built when the exception was thrown.
            e.printStackTrace();
        }
        return Option;
    }

    }
