package com.midatra.newapp.sqliteDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapter
{
    /**
     * This handle is static, so every adapter instance and all three query methods share one
     * field. Each method reads it right after calling open() on a fresh adapter, so it relies on
     * that call leaving the handle ready for queries.
     */
    private static SQLiteDatabase db;

    // Helpers that read step rows from the database and build RequestStepObject instances.
    public static class RequestStep
    {
        /**
         * This column name is used both in the lookup by key and as the last constructor argument
         * of each mapped row.
         */
        private static final String _ID                  = "_id";

        /**
         * Returns every step that belongs to requests of the given user, excluding steps whose
         * UserID is '0', and keeps only requests whose RequestStatusSystemName equals
         * requestStatus. Each row also loads its RequestDTO through a further lookup, so n steps
         * cost n extra lookups. No match gives an empty list, never null.
         */
        public static List<RequestStepObject> getRequestStepByInteractorIDForGetInteractorRequestList(Users.UsersObject usersObject, Context mainActivityContext, String requestStatus)
        {
            // Starting with an empty list means no match returns an empty list rather than null.
            ArrayList<RequestStepObject> requestStepObject = new ArrayList<RequestStepObject>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mainActivityContext);
            dataBaseAdapter.open();
            // The inner join leaves out any step whose RequestIDFK has no matching RequestDTO row.
            // UserID is compared with the text '0', so steps holding that value are excluded. The
            // status is bound through the ? placeholder, so quotes in it need no escaping.
            String query = "SELECT * FROM RequestStep a " +"inner join RequestDTO b on a.RequestIDFK = b._id "+"WHERE b.UserIDFK="+usersObject._ID+" AND a.UserID !='0' AND b.RequestStatusSystemName = ?;";
            Cursor requestStepCursor = db.rawQuery(query, new String[]{requestStatus});
            if (requestStepCursor != null)
            {
                // The cursor starts before the first row. The loop therefore visits each row once
                // and does not run at all on an empty result.
                while (requestStepCursor.moveToNext())
                {
                    // Arguments are positional and must keep the exact order of the
                    // RequestStepObject constructor parameters. Int columns are read with getInt
                    // and text columns with getString. With SQLite cursors, a NULL reads as 0 from
                    // getInt and as null from getString. A column name that is not in the result
                    // gives index -1, and reading index -1 throws.
                    RequestStepObject newRequestStepObject =
                            new RequestStepObject(
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("AlternateName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("AssignableInteractorTypeID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("AssignableRoleTypeID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("AssignedProviderRoleID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("CheckedOutProviderID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("CheckedOutProviderName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("DTOState")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ExtraLine1")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ExtraLine2")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("FinishDate")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("HasAcknowledgment")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("HasAttributes")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("HasNotification")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("ID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IntegrationMethodID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("IntegrationParameters")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("IntegrationResult")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsAcknowledgment")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsActionable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsAssignable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsAutoApprove")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsCheckedOut")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsComposite")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsIntegration")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsMainStream")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNeutralEmotion")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotfiySummary")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotification")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyDetails")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyPrinter")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyProvider")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyReceipt")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyRequester")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsProcessedByWiggle")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsProviderVisible")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsRecallable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsRequesterVisible")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsReturnable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsShowReceipt")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsWiggleActionEnabled")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("LastWiggleNotification")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("Name")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("NotificationDefaultPrinterID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("NotifyOtherAsProvider")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("NotifyOtherAsRequester")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("ParentRequestStepID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ProviderComments")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ProviderName")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ProviderRoleName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("RequestID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("RequesterImagePath")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("SequenseNo")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("SourceServiceStepID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StartDate")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("StepStatusIsClosed")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StepStatusName")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StepStatusSystemName")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StepTypeName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleAction")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleActionAfterMin")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleCount")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("RequestIDFK")),
                                    RequestsDTO.getRequestDTOByRequestID(requestStepCursor.getInt(requestStepCursor.getColumnIndex("RequestIDFK")),mainActivityContext),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex(_ID))
                            );
                    // The list keeps cursor order. This query has no ORDER BY, so the order is
                    // whatever SQLite returns.
                    requestStepObject.add(newRequestStepObject);
                }
            }
            // The adapter is closed only after every row has been copied into plain values. The
            // returned objects therefore need no open cursor.
            dataBaseAdapter.close();
            return requestStepObject;
        }

        /**
         * Returns the steps assigned to the given user whose StepStatusSystemName is exactly
         * "Active", sorted by RequestID in ascending order. SQLite compares "=" case-sensitively
         * by default, so the stored value must match that spelling. Each row also loads its
         * RequestDTO, and no match gives an empty list.
         */
        public static List<RequestStepObject> getRequestStepByInteractorIDForProviderActiveRequests(Users.UsersObject usersObject, Context mainActivityContext)
        {
            // Starting with an empty list means no match returns an empty list rather than null.
            ArrayList<RequestStepObject> requestStepObject = new ArrayList<RequestStepObject>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mainActivityContext);
            dataBaseAdapter.open();

            // Declared outside the try so the finally block can reach it.
            Cursor cursor = null;
            try
            {
                // The arguments are table, all columns (null), selection, selection args, no group
                // by, no having, order by RequestID, and no limit. The user id is turned into a
                // string so it can be bound to the first placeholder.
                cursor = db.query("RequestStep", null, "UserID = ?" + " AND " + "StepStatusSystemName = ? ", new String[]{String.valueOf(usersObject._ID), "Active"}, null, null, "RequestID", null);
                if (cursor != null)
                {
                    while (cursor.moveToNext())
                    {
                        RequestStepObject ro =
                                new RequestStepObject(
                                        cursor.getString(cursor.getColumnIndex("AlternateName")),
                                        cursor.getInt(cursor.getColumnIndex("AssignableInteractorTypeID")),
                                        cursor.getInt(cursor.getColumnIndex("AssignableRoleTypeID")),
                                        cursor.getInt(cursor.getColumnIndex("AssignedProviderRoleID")),
                                        cursor.getInt(cursor.getColumnIndex("CheckedOutProviderID")),
                                        cursor.getString(cursor.getColumnIndex("CheckedOutProviderName")),
                                        cursor.getInt(cursor.getColumnIndex("DTOState")),
                                        cursor.getString(cursor.getColumnIndex("ExtraLine1")),
                                        cursor.getString(cursor.getColumnIndex("ExtraLine2")),
                                        cursor.getString(cursor.getColumnIndex("FinishDate")),
                                        cursor.getInt(cursor.getColumnIndex("HasAcknowledgment")),
                                        cursor.getInt(cursor.getColumnIndex("HasAttributes")),
                                        cursor.getInt(cursor.getColumnIndex("HasNotification")),
                                        cursor.getInt(cursor.getColumnIndex("ID")),
                                        cursor.getInt(cursor.getColumnIndex("IntegrationMethodID")),
                                        cursor.getString(cursor.getColumnIndex("IntegrationParameters")),
                                        cursor.getString(cursor.getColumnIndex("IntegrationResult")),
                                        cursor.getInt(cursor.getColumnIndex("IsAcknowledgment")),
                                        cursor.getInt(cursor.getColumnIndex("IsActionable")),
                                        cursor.getInt(cursor.getColumnIndex("IsAssignable")),
                                        cursor.getInt(cursor.getColumnIndex("IsAutoApprove")),
                                        cursor.getInt(cursor.getColumnIndex("IsCheckedOut")),
                                        cursor.getInt(cursor.getColumnIndex("IsComposite")),
                                        cursor.getInt(cursor.getColumnIndex("IsIntegration")),
                                        cursor.getInt(cursor.getColumnIndex("IsMainStream")),
                                        cursor.getInt(cursor.getColumnIndex("IsNeutralEmotion")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotfiySummary")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotification")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyDetails")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyPrinter")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyProvider")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyReceipt")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyRequester")),
                                        cursor.getInt(cursor.getColumnIndex("IsProcessedByWiggle")),
                                        cursor.getInt(cursor.getColumnIndex("IsProviderVisible")),
                                        cursor.getInt(cursor.getColumnIndex("IsRecallable")),
                                        cursor.getInt(cursor.getColumnIndex("IsRequesterVisible")),
                                        cursor.getInt(cursor.getColumnIndex("IsReturnable")),
                                        cursor.getInt(cursor.getColumnIndex("IsShowReceipt")),
                                        cursor.getInt(cursor.getColumnIndex("IsWiggleActionEnabled")),
                                        cursor.getInt(cursor.getColumnIndex("IsWiggleNotificationEnabled")),
                                        cursor.getString(cursor.getColumnIndex("LastWiggleNotification")),
                                        cursor.getString(cursor.getColumnIndex("Name")),
                                        cursor.getInt(cursor.getColumnIndex("NotificationDefaultPrinterID")),
                                        cursor.getString(cursor.getColumnIndex("NotifyOtherAsProvider")),
                                        cursor.getString(cursor.getColumnIndex("NotifyOtherAsRequester")),
                                        cursor.getInt(cursor.getColumnIndex("ParentRequestStepID")),
                                        cursor.getString(cursor.getColumnIndex("ProviderComments")),
                                        cursor.getString(cursor.getColumnIndex("ProviderName")),
                                        cursor.getString(cursor.getColumnIndex("ProviderRoleName")),
                                        cursor.getInt(cursor.getColumnIndex("RequestID")),
                                        cursor.getString(cursor.getColumnIndex("RequesterImagePath")),
                                        cursor.getInt(cursor.getColumnIndex("SequenseNo")),
                                        cursor.getInt(cursor.getColumnIndex("SourceServiceStepID")),
                                        cursor.getString(cursor.getColumnIndex("StartDate")),
                                        cursor.getInt(cursor.getColumnIndex("StepStatusIsClosed")),
                                        cursor.getString(cursor.getColumnIndex("StepStatusName")),
                                        cursor.getString(cursor.getColumnIndex("StepStatusSystemName")),
                                        cursor.getString(cursor.getColumnIndex("StepTypeName")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleAction")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleActionAfterMin")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleCount")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleNotificationTimeSpan")),
                                        cursor.getInt(cursor.getColumnIndex("RequestIDFK")),
                                        RequestsDTO.getRequestDTOByRequestID(cursor.getInt(cursor.getColumnIndex("RequestIDFK")),mainActivityContext),
                                        cursor.getInt(cursor.getColumnIndex(_ID))
                                );
                        // Rows arrive already sorted by RequestID, so the list is ordered the same
                        // way.
                        requestStepObject.add(ro);
                    }
                }
            } finally
            {
                // Runs after the loop whether it finishes or throws, for example on a missing
                // column, so the cursor is released either way.
                cursor.close();
            }
            // The database is closed only after the cursor has been released in the finally block.
            dataBaseAdapter.close();
            return requestStepObject;
        }

        /**
         * Looks up one step by its _id. It returns null when no row matches. When more than one
         * row matches, only the first is mapped.
         */
        public static RequestStepObject getRequestStepByRequestStepIDPK(int RequestStepID, Context activityContext)
        {
            RequestStepObject requestStepObject = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(activityContext);
            dataBaseAdapter.open();

            Cursor cursor = db.query("RequestStep", null, _ID + " = ?", new String[]{String.valueOf(RequestStepID)}, null, null, null, null);
            // getCount() > 0 guards moveToFirst, so an empty result skips the mapping and leaves
            // the method returning null.
            if (cursor != null && cursor.getCount() > 0)
            {
                // The count check above guarantees this move lands on a row.
                cursor.moveToFirst();
                requestStepObject =
                        new RequestStepObject(
                                cursor.getString(cursor.getColumnIndex("AlternateName")),
                                cursor.getInt(cursor.getColumnIndex("AssignableInteractorTypeID")),
                                cursor.getInt(cursor.getColumnIndex("AssignableRoleTypeID")),
                                cursor.getInt(cursor.getColumnIndex("AssignedProviderRoleID")),
                                cursor.getInt(cursor.getColumnIndex("CheckedOutProviderID")),
                                cursor.getString(cursor.getColumnIndex("CheckedOutProviderName")),
                                cursor.getInt(cursor.getColumnIndex("DTOState")),
                                cursor.getString(cursor.getColumnIndex("ExtraLine1")),
                                cursor.getString(cursor.getColumnIndex("ExtraLine2")),
                                cursor.getString(cursor.getColumnIndex("FinishDate")),
                                cursor.getInt(cursor.getColumnIndex("HasAcknowledgment")),
                                cursor.getInt(cursor.getColumnIndex("HasAttributes")),
                                cursor.getInt(cursor.getColumnIndex("HasNotification")),
                                cursor.getInt(cursor.getColumnIndex("ID")),
                                cursor.getInt(cursor.getColumnIndex("IntegrationMethodID")),
                                cursor.getString(cursor.getColumnIndex("IntegrationParameters")),
                                cursor.getString(cursor.getColumnIndex("IntegrationResult")),
                                cursor.getInt(cursor.getColumnIndex("IsAcknowledgment")),
                                cursor.getInt(cursor.getColumnIndex("IsActionable")),
                                cursor.getInt(cursor.getColumnIndex("IsAssignable")),
                                cursor.getInt(cursor.getColumnIndex("IsAutoApprove")),
                                cursor.getInt(cursor.getColumnIndex("IsCheckedOut")),
                                cursor.getInt(cursor.getColumnIndex("IsComposite")),
                                cursor.getInt(cursor.getColumnIndex("IsIntegration")),
                                cursor.getInt(cursor.getColumnIndex("IsMainStream")),
                                cursor.getInt(cursor.getColumnIndex("IsNeutralEmotion")),
                                cursor.getInt(cursor.getColumnIndex("IsNotfiySummary")),
                                cursor.getInt(cursor.getColumnIndex("IsNotification")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyDetails")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyPrinter")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyProvider")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyReceipt")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyRequester")),
                                cursor.getInt(cursor.getColumnIndex("IsProcessedByWiggle")),
                                cursor.getInt(cursor.getColumnIndex("IsProviderVisible")),
                                cursor.getInt(cursor.getColumnIndex("IsRecallable")),
                                cursor.getInt(cursor.getColumnIndex("IsRequesterVisible")),
                                cursor.getInt(cursor.getColumnIndex("IsReturnable")),
                                cursor.getInt(cursor.getColumnIndex("IsShowReceipt")),
                                cursor.getInt(cursor.getColumnIndex("IsWiggleActionEnabled")),
                                cursor.getInt(cursor.getColumnIndex("IsWiggleNotificationEnabled")),
                                cursor.getString(cursor.getColumnIndex("LastWiggleNotification")),
                                cursor.getString(cursor.getColumnIndex("Name")),
                                cursor.getInt(cursor.getColumnIndex("NotificationDefaultPrinterID")),
                                cursor.getString(cursor.getColumnIndex("NotifyOtherAsProvider")),
                                cursor.getString(cursor.getColumnIndex("NotifyOtherAsRequester")),
                                cursor.getInt(cursor.getColumnIndex("ParentRequestStepID")),
                                cursor.getString(cursor.getColumnIndex("ProviderComments")),
                                cursor.getString(cursor.getColumnIndex("ProviderName")),
                                cursor.getString(cursor.getColumnIndex("ProviderRoleName")),
                                cursor.getInt(cursor.getColumnIndex("RequestID")),
                                cursor.getString(cursor.getColumnIndex("RequesterImagePath")),
                                cursor.getInt(cursor.getColumnIndex("SequenseNo")),
                                cursor.getInt(cursor.getColumnIndex("SourceServiceStepID")),
                                cursor.getString(cursor.getColumnIndex("StartDate")),
                                cursor.getInt(cursor.getColumnIndex("StepStatusIsClosed")),
                                cursor.getString(cursor.getColumnIndex("StepStatusName")),
                                cursor.getString(cursor.getColumnIndex("StepStatusSystemName")),
                                cursor.getString(cursor.getColumnIndex("StepTypeName")),
                                cursor.getInt(cursor.getColumnIndex("WiggleAction")),
                                cursor.getInt(cursor.getColumnIndex("WiggleActionAfterMin")),
                                cursor.getInt(cursor.getColumnIndex("WiggleCount")),
                                cursor.getInt(cursor.getColumnIndex("WiggleNotificationTimeSpan")),
                                cursor.getInt(cursor.getColumnIndex("RequestIDFK")),
                                RequestsDTO.getRequestDTOByRequestID(cursor.getInt(cursor.getColumnIndex("RequestIDFK")),activityContext),
                                cursor.getInt(cursor.getColumnIndex(_ID))
                        );
            } else
            {
                dataBaseAdapter.close();
            }

            // This is still null here when the lookup found no row.
            return requestStepObject;
        }
    }
}
