package com.midatra.newapp.sqliteDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapter {

    /**
     * This field is static, so every DataBaseAdapter instance and all three lookup methods read
     * and close through the same reference. The queries below use this field, not the local
     * dataBaseAdapter, so they depend on open() having stored a usable database here first.
     */
    private static SQLiteDatabase db;

    // Reads rows of the RequestStep table and maps them to RequestStepObject values.
    public static class RequestStep{

        /**
         * Looks up a single step by its ID column, which is not the local _id key and not
         * RequestIDFK. Returns null when no row matches, so callers must check the result before
         * use.
         */
        public static RequestStepObject getRequestStepByRequestStepID ( int requestStepID,Context context){
            RequestStepObject requestStepObject=null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String columns []=null;
            // Passing null as the column list selects every column of RequestStep, which the
            // getColumnIndex lookups below rely on. The step ID is bound as a selection argument
            // rather than concatenated into the clause.
            Cursor requestsCursor= db.query("RequestStep", columns, "ID = ?",
                    new String[]{String.valueOf(requestStepID)}, null, null, null, null);
            // Both a null cursor and an empty result take the else branch, and the method then
            // returns null.
            if (requestsCursor!=null && requestsCursor.getCount()>0) {
                // If several rows share the same ID, only the first one returned is mapped and the
                // rest are ignored.
                requestsCursor.moveToFirst();
                 // The arguments are positional and must follow the RequestStepObject
                 // constructor's parameter order exactly. Many neighbours share a type, so
                 // swapping two int columns (for example IsNotifyProvider and IsNotifyReceipt)
                 // still compiles but silently fills the wrong fields. A column name that is
                 // missing from the table makes getColumnIndex return -1, and the getter call then
                 // fails for the whole row.
                 requestStepObject = new RequestStepObject(
                        requestsCursor.getString(requestsCursor.getColumnIndex("AlternateName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("CheckedOutProviderID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("CheckedOutProviderName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("DTOState")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine1")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine2")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("FinishDate")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("HasAcknowledgment")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("HasAttributes")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("HasNotification")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("ID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IntegrationMethodID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationParameters")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationResult")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsAcknowledgment")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsActionable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsAssignable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsAutoApprove")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsCheckedOut")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsComposite")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsIntegration")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsMainStream")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNeutralEmotion")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotfiySummary")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotification")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyDetails")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyPrinter")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyProvider")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyReceipt")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyRequester")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsProviderVisible")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsRecallable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsRequesterVisible")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsReturnable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsShowReceipt")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("LastWiggleNotification")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("Name")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("ParentRequestStepID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ProviderComments")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ProviderName")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ProviderRoleName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("RequestID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("RequesterImagePath")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("SequenseNo")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("SourceServiceStepID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StartDate")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("StepStatusIsClosed")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusName")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusSystemName")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StepTypeName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleAction")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleCount")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                        RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                        context), requestsCursor.getInt(requestsCursor.getColumnIndex("_id")));
            }else{
                dataBaseAdapter.close();
            }

            // A null result means no RequestStep row has this ID. It is not an error value.
            return requestStepObject;
        }

        /**
         * Returns every step belonging to one request, found through RequestIDFK. The list is
         * empty, never null, when the request has no steps.
         */
        public static List<RequestStepObject> getRequestStepByRequestID ( int requestIDFK,Context context)
        {
            List<RequestStepObject> requestStepObjectList = new ArrayList<>();
            RequestStepObject requestStepObject;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String columns []=null;
            // Only steps whose RequestID is not 0 are returned, so rows still carrying RequestID 0
            // never appear here even when RequestIDFK matches. The "0" is bound as a string
            // because query() takes every selection argument as a String.
            Cursor requestsCursor= db.query("RequestStep", columns, "RequestIDFK = ? AND RequestID != ? ",
                    new String[]{String.valueOf(requestIDFK),"0"}, null, null, null, null);
            if (requestsCursor!=null) {

                // The cursor starts before the first row, so moveToNext alone visits every row,
                // including the first, without a separate moveToFirst.
                while (requestsCursor.moveToNext()) {
                    // Java evaluates these arguments left to right, so the nested RequestsDTO
                    // lookup runs after all earlier columns are read and while this cursor is
                    // still open. It runs once per row: a request with 5 steps costs one step
                    // query plus 5 request lookups.
                    requestStepObject = new RequestStepObject(
                            requestsCursor.getString(requestsCursor.getColumnIndex("AlternateName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("CheckedOutProviderID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("CheckedOutProviderName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("DTOState")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine1")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine2")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("FinishDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAttributes")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IntegrationMethodID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationParameters")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationResult")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsActionable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAssignable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAutoApprove")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsCheckedOut")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsComposite")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsIntegration")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsMainStream")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNeutralEmotion")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotfiySummary")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyDetails")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyPrinter")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyProvider")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProviderVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRecallable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRequesterVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsReturnable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsShowReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("LastWiggleNotification")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("Name")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ParentRequestStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderComments")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderRoleName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("RequesterImagePath")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SequenseNo")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SourceServiceStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StartDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("StepStatusIsClosed")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusSystemName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepTypeName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleAction")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleCount")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            context), requestsCursor.getInt(requestsCursor.getColumnIndex("_id")));

                    // Steps are added in cursor order, one object per row. Duplicates in the table
                    // therefore appear as separate entries.
                    requestStepObjectList.add(requestStepObject);
                }
            }

            // This close runs on both the empty and non-empty paths, after the last row has been
            // mapped and its nested lookup has finished.
            dataBaseAdapter.close();
            return requestStepObjectList;
        }

        /**
         * Returns the steps whose _id equals _requestID, mapped the same way as the other lookups.
         * The list is empty, never null, when nothing matches.
         */
        public static List<RequestStepObject> getRequestByRequestIDAndRequesterVisiblityForProviderActiveRequests (int _requestID,Context context)
        {
            List<RequestStepObject> requestStepObjectList =new ArrayList<>();
            RequestStepObject requestStepObject;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String columns []=null;
            // This matches the local _id key only. No RequestIDFK filter and no visibility column
            // are applied, so the rows returned depend only on _requestID matching _id.
            Cursor requestsCursor= db.query("RequestStep", columns, "_id = ?",
                    new String[]{String.valueOf(_requestID)}, null, null, null, null);
            if (requestsCursor!=null) {

                // The cursor starts before the first row, so moveToNext alone visits every row,
                // including the first, without a separate moveToFirst.
                while (requestsCursor.moveToNext()) {
                    requestStepObject = new RequestStepObject(
                            requestsCursor.getString(requestsCursor.getColumnIndex("AlternateName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("CheckedOutProviderID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("CheckedOutProviderName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("DTOState")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine1")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine2")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("FinishDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAttributes")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IntegrationMethodID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationParameters")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationResult")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsActionable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAssignable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAutoApprove")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsCheckedOut")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsComposite")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsIntegration")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsMainStream")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNeutralEmotion")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotfiySummary")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyDetails")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyPrinter")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyProvider")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProviderVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRecallable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRequesterVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsReturnable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsShowReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("LastWiggleNotification")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("Name")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ParentRequestStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderComments")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderRoleName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("RequesterImagePath")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SequenseNo")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SourceServiceStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StartDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("StepStatusIsClosed")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusSystemName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepTypeName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleAction")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleCount")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            context), requestsCursor.getInt(requestsCursor.getColumnIndex("_id")));

                    requestStepObjectList.add(requestStepObject);
                }
            }

            // This close runs after the loop whether or not any row matched, so an empty result
            // still releases the adapter.
            dataBaseAdapter.close();
            return requestStepObjectList;
        }

    }

}
