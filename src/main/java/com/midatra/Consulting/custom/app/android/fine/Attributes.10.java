package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity shows request attributes in an expandable list. It also stores the results of add,
 * update and QR calls in the local Requests, Groups, RequestAttribute and RequestStep tables.
 */
public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

    int ID;
    int idToGetOfRequest;

    boolean addRequestStatus;
    String originalName;

    int attributePagesCount;
    String prefix;
    boolean isFromCart;
    String GetDraftserviceError;
    boolean GetDraftserviceErrorFlag;


	/**
	 * This writes one Requests row, then its groups with their attributes, then its steps, all in
	 * one transaction. Required keys are read with getString or getInt, so any missing key throws
	 * JSONException. UserID is copied into the request and its attributes.
	 */
	public void examineJSONFileForAddRequest(SQLiteDatabase db, String responseOfAddRequest, boolean isAddToCart, int UserID) throws JSONException {

        // All rows written below, and the final IsLoaded update, commit together. The transaction
        // is only marked successful after every step has returned without throwing.
        db.beginTransaction();
        // The whole response is parsed before the error check. Text that is not a JSON object
        // throws before anything is written.
        JSONObject allResponseResult = new JSONObject(responseOfAddRequest);
        String convertToJSON = "";
        boolean isErrorResponse = false;

        // The error check searches the raw response text. Any response that contains the word
        // ErrorMessage anywhere takes the error path, and nothing is stored.
        if (responseOfAddRequest.contains("ErrorMessage")){
            JSONObject jsonObject = new JSONObject(responseOfAddRequest);
            GetDraftserviceError = jsonObject.getString("ErrorMessage");
            isErrorResponse = true;
            // The error flag is set here but never cleared in this method, so a later successful
            // call leaves it true.
            GetDraftserviceErrorFlag = true;

        }else {
            // The result key is chosen in this order: the QR result first, then the cart flag,
            // then isAddToCart. When isFromCart is true, UpdateRequestResult is read even if
            // isAddToCart is also true.
            if (responseOfAddRequest.contains("ProcessQRResult")) {
                convertToJSON = allResponseResult.getString("ProcessQRResult");
            } else if (isFromCart) {
                convertToJSON = allResponseResult.getString("UpdateRequestResult");
            } else if (!isAddToCart) {
                convertToJSON = allResponseResult.getString("RequestAddResult");
            } else {
                convertToJSON = allResponseResult.getString("RequestAddAsDraftResult");
            }
        }

        if(!isErrorResponse){
            // The result and RequestDTO are read as text and parsed again. This means they work
            // whether they arrive as a nested object or as a JSON string.
            JSONObject RequestAddResult = new JSONObject(convertToJSON);
            String RequestDTO = RequestAddResult.getString("RequestDTO");
            JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);
            String AssetName = RequestDTOToJSON.getString("AssetName");
            String CurrentStep = RequestDTOToJSON.getString("CurrentStep");
            String ExtraLine1 = RequestDTOToJSON.getString("ExtraLine1");
            String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
            String FinishDate = RequestDTOToJSON.getString("FinishDate");
            // This local ID shadows the field ID, which this method leaves unchanged.
            int ID = RequestDTOToJSON.getInt("ID");
            String InteractorName = RequestDTOToJSON.getString("InteractorName");
            String ItemName = RequestDTOToJSON.getString("ItemName");
            String RequestStatusName = RequestDTOToJSON
                    .getString("RequestStatusName");
            String RequestStatusSystemName = RequestDTOToJSON
                    .getString("RequestStatusSystemName");
            String ServiceName = RequestDTOToJSON.getString("ServiceName");
            String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
            // BatchID is stored as text, whatever its JSON type.
            String batchIdSTR = "" + RequestDTOToJSON.getString("BatchID");

            String Price = RequestDTOToJSON.getString("Price");
            String Quantity = RequestDTOToJSON.getString("Quantity");
            String Receipt = RequestDTOToJSON.getString("Receipt");
            String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
            int IsNeutralEmotionINT = 0;
            // Boolean fields are stored as 1 or 0. Only the text "true", in any case, gives 1;
            // anything else, including "null", gives 0.
            if (IsNeutralEmotion.equalsIgnoreCase("true")) {
                IsNeutralEmotionINT = 1;
            }
            int isAsAgent = 0;

            // QR responses skip the stored preference, so they are always saved with
            // RequesOrProvides 0.
            if (!responseOfAddRequest.contains("ProcessQRResult")) {
                SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                isAsAgent = myPrefs.getInt("AgentOrRequester", 0);
            }

            // Only a stored value of 2 is kept. Any other value, including 1, is saved as 0.
            int ReqOrPro = 0;
            if (isAsAgent == 2)// === if agent is provider
                ReqOrPro = 2;

            ContentValues dataToIns = new ContentValues();
            dataToIns.put("UserId", UserID);
            dataToIns.put("AssetName", AssetName);
            dataToIns.put("Line1", ExtraLine1);
            dataToIns.put("Line2", ExtraLine2);
            dataToIns.put("CurrentStep",
                    CurrentStep);
            dataToIns.put("FinishDate", FinishDate);
            // IsAgent and IsProvider are always 0 here. The agent role is carried only by
            // RequesOrProvides.
            dataToIns.put("IsAgent", 0);
            dataToIns.put("IsComposit", 0);
            dataToIns.put("IsLoaded", 0);
            dataToIns.put("IsProvider", 0);
            dataToIns.put("ItemName", ItemName);
            dataToIns.put("BatchID", batchIdSTR);
            dataToIns.put("InterActorName",
                    InteractorName);
            dataToIns.put("RequestId", ID);
            dataToIns.put("RequeststatusName",
                    RequestStatusName);
            dataToIns.put("ServiceName", ServiceName);
            dataToIns.put("SubmitDate", SubmitDate);
            dataToIns.put("RequesOrProvides",
                    ReqOrPro);
            dataToIns.put("IsNeutralEmotion",
                    IsNeutralEmotionINT);
            dataToIns.put(
                    "RequestStatusSystemName",
                    RequestStatusSystemName);

            dataToIns.put("Price", Price);
            dataToIns.put("Quantity", Quantity);
            dataToIns.put("Receipt", Receipt);
            // The value stored is whatever attributePagesCount holds on this activity at the time
            // of the call.
            dataToIns.put("AttributePagesCount",
                    attributePagesCount);

            db.insert("Requests",
                    "AssetName", dataToIns);
            // The new request's local _id is taken from the last row this query returns. Groups
            // and steps use it as their foreign key. If no row comes back, idToGetOfRequest keeps
            // the value from the previous call, because it is a field.
            Cursor getLastRowID2 = db.rawQuery("SELECT * FROM Requests", null
            );
            if (getLastRowID2 != null && getLastRowID2.moveToLast()) {
                idToGetOfRequest = getLastRowID2.getInt(getLastRowID2.getColumnIndex("_id"));
            }
            getLastRowID2.close();

            // ============= if we have Groups================
            if (responseOfAddRequest.contains("RequestAttributeGroupsDTOs")) {
                JSONArray RequestAttributeGroupsDTOs = new JSONArray();
                RequestAttributeGroupsDTOs = RequestDTOToJSON
                        .getJSONArray("RequestAttributeGroupsDTOs");

                for (int i = 0; i < RequestAttributeGroupsDTOs.length(); i++) {
                    JSONObject RequestGroups = RequestAttributeGroupsDTOs
                            .getJSONObject(i);

                    ContentValues dataToInsert = new ContentValues();
                    dataToInsert.put(
                            "AttGroupID",
                            RequestGroups.getInt("AttributeGroupID"));
                    dataToInsert
                            .put("AttGroupName",
                                    RequestGroups
                                            .getString("AttributeGroupName"));
                    dataToInsert
                            .put("RequestIdFk",
                                    idToGetOfRequest);
                    db.insert("Groups",
                            "AttributeGroupID",
                            dataToInsert);
                    int toGetGroupID = 0;
                    // The local group row _id is read the same way. It starts at 0, so when no row
                    // comes back the attributes get GroupID_FK 0.
                    Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups",
                            null);
                    if (getLastRowIdForGroup != null && getLastRowIdForGroup.moveToLast()) {
                        toGetGroupID = getLastRowIdForGroup
                                .getInt(getLastRowIdForGroup
                                        .getColumnIndex("_id"));
                    }
                    getLastRowIdForGroup.close();

                    JSONArray AttributeOfGroups = new JSONArray();
                    AttributeOfGroups = RequestGroups
                            .getJSONArray("RequestAttributeDTOs");
                    for (int i2 = 0; i2 < AttributeOfGroups.length(); i2++) {
                        JSONObject RequestAttribute = AttributeOfGroups
                                .getJSONObject(i2);
                      // The group ID arrives as text and is parsed into an int before the
                      // remapping below.
                      int AttributeGroupid =  Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
                        // The server group IDs 303, 307, 305, 304, 318 and 324 are stored as local
                        // group numbers 1 to 6 in that order. Any other ID is stored unchanged, so
                        // a new server group keeps its server number.
                        if (AttributeGroupid== 303) {
                            // programe wise customization
                            AttributeGroupid = 1;
                        } else if (AttributeGroupid == 307) {
                            // programe wise customization
                            AttributeGroupid = 2;
                        } else if (AttributeGroupid == 305) {
                            // programe wise customization
                            AttributeGroupid = 3;
                        } else if (AttributeGroupid == 304) {
                            // programe wise customization
                            AttributeGroupid = 4;
                        } else if (AttributeGroupid == 318) {
                            // programe wise customization
                            AttributeGroupid = 5;
                        } else if (AttributeGroupid == 324) {
                            // programe wise customization
                            AttributeGroupid = 6;
                        }

                        String AttributeTypeID = RequestAttribute
                                .getString("AttributeTypeID");
                        String AttributeTypeValueTypeName = RequestAttribute
                                .getString("AttributeTypeValueTypeName");
                        String FormatCategoryID = RequestAttribute
                                .getString("FormatCategoryID");
                        String Formula = RequestAttribute
                                .getString("Formula");
                        String Hint = RequestAttribute.getString("Hint");
                        String IDOfRequestAttribute = RequestAttribute
                                .getString("ID");
                        String IsComputed = RequestAttribute
                                .getString("IsComputed");
                        String IsProviderEditable = RequestAttribute
                                .getString("IsProviderEditable");
                        String IsProviderVisible = RequestAttribute
                                .getString("IsProviderVisible");
                        String IsRequesterEditable = RequestAttribute
                                .getString("IsRequesterEditable");
                        String IsRequesterVisible = RequestAttribute
                                .getString("IsRequesterVisible");
                        String IsRequired = RequestAttribute
                                .getString("IsRequired");
                        String Name = RequestAttribute.getString("Name");
                        String Regex = RequestAttribute.getString("Regex");
                        String RequestStepID = RequestAttribute
                                .getString("RequestStepID");
                        String SequenceNo = RequestAttribute
                                .getString("SequenceNo");
                        String SourceAttributeID = RequestAttribute
                                .getString("SourceAttributeID");
                        String retrieveValue = ""
                                + RequestAttribute.getString("Value");

                        int IsProviderEditableForINT = 0;
                        int IsProviderVisibleForINT = 0;
                        int IsRequesterVisibleForINT = 0;
                        int IsRequesterEditableForINT = 0;

                        if (IsProviderEditable.equalsIgnoreCase("true")) {
                            IsProviderEditableForINT = 1;
                        }
                        if (IsProviderVisible.equalsIgnoreCase("true")) {
                            IsProviderVisibleForINT = 1;
                        }
                        if (IsRequesterVisible.equalsIgnoreCase("true")) {
                            IsRequesterVisibleForINT = 1;
                        }
                        if (IsRequesterEditable.equalsIgnoreCase("true")) {
                            IsRequesterEditableForINT = 1;
                        }

                        // This local originalName shadows the field of the same name, which stays
                        // unchanged here.
                        String originalName = ""
                                + RequestAttribute
                                .getString("AttachmentOriginalName");

                        String ReturnType = ""
                                + RequestAttribute
                                .getString("ReturnType");

                        String AttTypeValueTypeName = RequestAttribute
                                .getString("AttributeTypeValueTypeName");
                        String ImageURL = "";
                        String ShowValue = "";

                        // ReturnType decides ShowValue: attachments get a file name, Record and
                        // RecordSet values are decoded, and everything else shows as is.
                        if (ReturnType.equalsIgnoreCase("Attachment")) {
                            ImageURL = retrieveValue;
                            // The attachment name is built from the attribute only when the
                            // original name is blank, or when it is the text "null" and a value
                            // exists. If the original name is "null" and the value is blank,
                            // "null" itself becomes the ShowValue.
                            if (originalName.trim().length() == 0
                                    || originalName.equals(null)
                                    || (originalName
                                    .equalsIgnoreCase("null") && retrieveValue
                                    .trim().length() != 0)) {
                                if (retrieveValue.trim().length() != 0
                                        && !retrieveValue.equalsIgnoreCase("null")
                                        && !retrieveValue.equals(null)) {
                                    // This is true only when the value is exactly "."; any other
                                    // non-blank value shows just the attribute Name.
                                    if (retrieveValue.contentEquals(".")) {
                                        int dotPosition = retrieveValue
                                                .lastIndexOf(".");
                                        String fileFormate = retrieveValue
                                                .substring(dotPosition);
                                        ShowValue = ""
                                                + Name
                                                + "."
                                                + fileFormate;
                                    } else {
                                        ShowValue = ""
                                                + Name;
                                    }
                                } else {
                                    ShowValue = "";
                                }
                            } else {
                                ShowValue = originalName;
                            }
                        } else if (ReturnType.equalsIgnoreCase("Record")) {
                            if (retrieveValue.trim().length() != 0
                                    && !retrieveValue.equalsIgnoreCase("null")) {
                                // A Record value is Base64 text without line breaks. The decoded
                                // bytes become a string using the platform default charset, which
                                // is UTF-8 on Android, and getInsideName turns that string into
                                // the display name.
                                byte[] result = Base64.decode(
                                        retrieveValue.getBytes(), Base64.NO_WRAP
                                );
                                String valueOfDecodedBytes = new String(result);
                                ShowValue = GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes, false, false);
                            }
                        } else if (ReturnType.equalsIgnoreCase("RecordSet")) {
                            if (retrieveValue.trim().length() != 0
                                    && !retrieveValue.equalsIgnoreCase("null")) {
                                byte[] result = Base64.decode(
                                        retrieveValue.getBytes(), Base64.NO_WRAP
                                );
                                String valueOfDecodedBytes = new String(result);
                                JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
                                JSONArray ObservableCollection = new JSONArray();
                                // The key name includes the backtick and 1. Each entry of the
                                // collection is itself an array.
                                ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
                                String recordSetCollectionName = "";
                                for (int j = 0; j < ObservableCollection.length(); j++) {
                                    String insideName = "";
                                    JSONArray inJsonArray = new JSONArray();
                                    inJsonArray = ObservableCollection.getJSONArray(j);
                                    insideName = GetAttributeTypeRecordAttributeList.getInsideName(inJsonArray.toString(), false, false);
                                    // Only the first entry's name is shown, and ",..." marks that
                                    // more entries exist. For example, three entries named A, B
                                    // and C display as "A,...". An empty collection displays as
                                    // "".
                                    if (j == 0) {
                                        recordSetCollectionName = insideName;
                                    } else if (j == 1) {
                                        recordSetCollectionName = recordSetCollectionName + ",...";
                                    }
                                }

                                ShowValue = recordSetCollectionName;
                            }
                        } else {
                            // Any other return type shows the raw value unchanged.
                            ShowValue = retrieveValue;
                        }

                        String Prefix = RequestAttribute
                                .getString("Prefix");

                        ContentValues dataToIns2 = new ContentValues();
                        dataToIns2
                                .put("AttributesGroupID",
                                        AttributeGroupid);
                        dataToIns2.put("ReturnType",
                                ReturnType);
                        dataToIns2
                                .put("AttributeTypeID",
                                        AttributeTypeID);
                        dataToIns2
                                .put("FormatCategoryID",
                                        FormatCategoryID);

                        dataToIns2.put("GridID", 0);
                        dataToIns2.put("Hint", Hint);
                        dataToIns2.put("ID",
                                IDOfRequestAttribute);
                        dataToIns2.put("IsLoaded", 0);

                        dataToIns2
                                .put("IsProviderEditable",
                                        IsProviderEditableForINT);
                        dataToIns2
                                .put("IsProviderVisible",
                                        IsProviderVisibleForINT);
                        dataToIns2
                                .put("IsRequesterEditable",
                                        IsRequesterEditableForINT);
                        dataToIns2
                                .put("IsRequesterVisible",
                                        IsRequesterVisibleForINT);

                        dataToIns2.put("IsRequired",
                                IsRequired);
                        dataToIns2.put("Name", Name);
                        dataToIns2.put("Regex", RequestAttribute
                                .getString("Regex"));
                        dataToIns2
                                .put("RequestStepID",
                                        RequestStepID);
                        dataToIns2.put("SequenceNo",
                                SequenceNo);
                        dataToIns2
                                .put("SourceAttributesID",
                                        SourceAttributeID);
                        dataToIns2.put("TypeName", "");
                        dataToIns2.put("Value",
                                retrieveValue);

                        dataToIns2
                                .put("UserAccount",
                                        UserID);
                        dataToIns2.put("GroupID_FK",
                                toGetGroupID);
                        dataToIns2.put(
                                "AttTypeValueTypeName",
                                AttributeTypeValueTypeName);

                        // AttributeValue holds the attachment's original name, while Value holds
                        // the raw server value.
                        dataToIns2.put("AttributeValue",
                                originalName);
                        dataToIns2.put("ExtendedValue",
                                "" + RequestAttribute.getString("ExtendedValue"));

                        dataToIns2.put("AttachmentImageURL",
                                "" + ImageURL);
                        dataToIns2.put("ShowValue",
                                "" + ShowValue);
                        dataToIns2.put("Prefix",
                                "" + Prefix);

                        db.insert("RequestAttribute",
                                "Hint",
                                dataToIns2);

                    }
                }

            }
            // Unlike groups, the steps array is required. A response without RequestStepDTOs
            // throws JSONException, and the transaction is not marked successful.
            JSONArray RequestStepDTOsArray = new JSONArray();
            RequestStepDTOsArray = RequestDTOToJSON
                    .getJSONArray("RequestStepDTOs");
            for (int i2 = 0; i2 < RequestStepDTOsArray.length(); i2++) {
                JSONObject RequestSteps = RequestStepDTOsArray
                        .getJSONObject(i2);

                String AssignableInteractorTypeID = RequestSteps
                        .getString("AssignableInteractorTypeID");
                String AssignableRoleTypeID = RequestSteps
                        .getString("AssignableRoleTypeID");
                String ExtraLine1OfSteps = RequestSteps
                        .getString("ExtraLine1");
                String ExtraLine2OfSteps = RequestSteps
                        .getString("ExtraLine2");
                String FinishDateOfSteps = RequestSteps
                        .getString("FinishDate");
                String HasAcknowledgment = RequestSteps
                        .getString("HasAcknowledgment");
                String HasAttributes = RequestSteps
                        .getString("HasAttributes");
                String HasNotification = RequestSteps
                        .getString("HasNotification");
                String IsAcknowledgment = RequestSteps
                        .getString("IsAcknowledgment");
                String IsAssignable = RequestSteps
                        .getString("IsAssignable");
                String IsComposite = RequestSteps
                        .getString("IsComposite");
                String IsMainStream = RequestSteps
                        .getString("IsMainStream");
                String IsNotification = RequestSteps
                        .getString("IsNotification");
                String Name = RequestSteps
                        .getString("Name");
                String ParentRequestStepID = RequestSteps
                        .getString("ParentRequestStepID");
                String ProviderComments = RequestSteps
                        .getString("ProviderComments");
                String ProviderName = RequestSteps
                        .getString("ProviderName");
                String RequestID = RequestSteps.getString("RequestID");
                String SequenceNo = RequestSteps
                        .getString("SequenceNo");
                String StartDate = RequestSteps.getString("StartDate");
                String StepStatusName = RequestSteps
                        .getString("StepStatusName");
                String StepStatusSystemName = RequestSteps
                        .getString("StepStatusSystemName");
                String StepTypeName = RequestSteps
                        .getString("StepTypeName");
                int IsRequesterVisibleINT = 0;
                int IsProviderVisibleINT = 0;

                String IsRequesterVisible = RequestSteps
                        .getString("IsRequesterVisible");
                String IsProviderVisible = RequestSteps
                        .getString("IsProviderVisible");

                if (IsRequesterVisible.equalsIgnoreCase("true")) {
                    IsRequesterVisibleINT = 1;
                }
                if (IsProviderVisible.equalsIgnoreCase("true")) {
                    IsProviderVisibleINT = 1;
                }

                ContentValues dataToIns3 = new ContentValues();
                dataToIns3
                        .put("Comment", ProviderComments);
                dataToIns3.put("FinishDate",
                        FinishDateOfSteps);
                dataToIns3
                        .put("HasAchnowledgment",
                                HasAcknowledgment);
                dataToIns3
                        .put("HasAttributes", HasAttributes);
                dataToIns3
                        .put("HasNotification",
                                HasNotification);
                dataToIns3
                        .put("IsAchnowledgment",
                                IsAcknowledgment);
                dataToIns3.put("IsComposite",
                        IsComposite);
                dataToIns3.put("IsLoaded", 0);
                dataToIns3.put("IsMainStream",
                        IsMainStream);
                dataToIns3.put("IsController", 0);
                dataToIns3.put("IsNotification",
                        IsNotification);
                dataToIns3.put("IsSelected", 0);
                dataToIns3.put("Name", Name);
                dataToIns3.put("ParentStepId",
                        ParentRequestStepID);
                dataToIns3
                        .put("ProvideName", ProviderName);
                dataToIns3.put("ProviderRoleID", 0);
                dataToIns3.put("RequestID",
                        RequestID);
                // Steps keep the server request ID as text in RequestID, while RequestID_FK links
                // them to the local Requests row. RequestStepID itself is always stored as 0.
                dataToIns3
                        .put("RequestStepID", 0);
                dataToIns3
                        .put("RequestSteoName",
                                StepTypeName);
                dataToIns3
                        .put("RequestStepStatus",
                                StepStatusName);
                dataToIns3
                        .put("RequestStepSystemStatus",
                                StepStatusSystemName);
                dataToIns3.put("SequenseNo",
                        SequenceNo);
                dataToIns3.put("StartDate", StartDate);
                // This stores the four-letter text "null", not a SQL NULL.
                dataToIns3.put("UserAccount", "null");
                // local request row id as foreign key
                dataToIns3.put("RequestID_FK",
                        idToGetOfRequest);
                dataToIns3.put(
                        "AssignableInteractorID",
                        AssignableInteractorTypeID);
                dataToIns3.put("AssignableRoleID",
                        AssignableRoleTypeID);
                dataToIns3.put("IsAssignable",
                        IsAssignable);
                dataToIns3.put("Line1",
                        ExtraLine1OfSteps);
                dataToIns3.put("Line2",
                        ExtraLine2OfSteps);
                dataToIns3.put("StepTypeID", 0);

                dataToIns3
                        .put("IsRequesterVisible",
                                IsRequesterVisibleINT);
                dataToIns3.put("IsProviderVisible", IsProviderVisibleINT);
                db.insert("RequestStep", "Line2", dataToIns3);
            }
            // The request row was inserted with IsLoaded 0. It is flipped to 1 only after all of
            // its groups, attributes and steps have been inserted.
            ContentValues dataToInsert1 = new ContentValues();
            dataToInsert1.put("IsLoaded", 1);
            db.update("Requests", dataToInsert1,
                    "_id=?",
                    new String[]{Long.toString(idToGetOfRequest)});
            // addRequestStatus is true only when the request was parsed and stored. It is false
            // only when an ErrorMessage response was seen.
            addRequestStatus = true;

        }else{
            addRequestStatus = false;

        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * This returns true only when an active network exists and reports itself both available and
     * connected. With no active network it returns false.
     */
    public boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {

            return false;
        }

    }


}
