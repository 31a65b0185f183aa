package com.midatra.newapp.sqliteDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseAdapter
{
    /**
     * The handle is static, so every adapter instance and the nested RequestsDTO methods read the
     * same field.
     */
    private static SQLiteDatabase db;

    /**
     * Static query helpers for the RequestDTO table. Each call creates its own adapter and opens
     * it before querying.
     */
    public static class RequestsDTO {


        private static final String _ID = "_id";

        /**
         * Returns the distinct batch ids of the user's requests that have an active step assigned
         * to a user. The caller owns the returned cursor.
         */
        public static Cursor getAllDistanctBatch(Context context , Users.UsersObject user){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();

            // DISTINCT gives one row per batch, even when several requests or active steps share
            // the same BatchID. The inner join keeps only requests with an Active step whose
            // UserID is not the text '0'.
            final String MY_QUERY = "SELECT distinct BatchID FROM RequestDTO a inner join RequestStep b on b.RequestIDFK = a._id WHERE a.UserIDFK="+user._ID+" AND b.UserID !='0' AND b.StepStatusSystemName = 'Active' ;";
            c = DataBaseAdapter.db.rawQuery(MY_QUERY, null);
            entry.close();

            return c;
        }

        /**
         * Returns the distinct batch ids of the user's requests whose RequestStatusSystemName
         * equals status.
         */
        public static Cursor getAllDistanctBatchForEnoc(Context context , Users.UsersObject user, String status){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();

            // This variant filters on the request's own status instead of its steps, so no
            // RequestStep join is needed.
            final String MY_QUERY = "SELECT distinct BatchID FROM RequestDTO a WHERE a.UserIDFK = "+user._ID+" AND a.RequestStatusSystemName = ?;";
            // The status is bound as a parameter. String.valueOf on a null status yields the text
            // "null", so a null status matches only rows whose status is that literal text.
            c = DataBaseAdapter.db.rawQuery(MY_QUERY, new String[] { String.valueOf(status) });
            entry.close();

            return c;
        }

        /**
         * Returns each active, user-assigned step of the user's requests in one batch, joined with
         * its request. Rows are ordered by step RequestID.
         */
        public static Cursor getGroupedByBatch(Context context , Users.UsersObject user, int _batchID){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();
            int nUserID = user._ID;

            // SELECT * over the join returns an _id from both RequestDTO and RequestStep, so a._id
            // is also exposed as _id2 to give callers one unambiguous name for the request row id.
            final String MY_QUERY = "SELECT *,a._id as _id2 FROM RequestDTO a inner join RequestStep b on a._id = b.RequestIDFK WHERE a.UserIDFK= "+nUserID+" And b.StepStatusSystemName='Active' And a.BatchID="+_batchID+" AND b.UserID !='0' ORDER BY a.BatchID ASC, b.RequestID ASC;";
            c = DataBaseAdapter.db.rawQuery(MY_QUERY, null);
            entry.close();

            return c;
        }


        /**
         * Returns the user's requests in one batch whose RequestStatusSystemName equals
         * strSystemName.
         */
        public static Cursor getGroupedByBatchForEnoc(Context context , Users.UsersObject user, int _batchID, String strSystemName){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();
            int nUserID = user._ID;

            // With no join there is only one _id here, but _id2 is still returned so callers can
            // read this cursor the same way as the joined one from getGroupedByBatch.
            final String MY_QUERY = "SELECT *,a._id as _id2 FROM RequestDTO a WHERE a.UserIDFK = "+nUserID+" And a.BatchID = "+_batchID+" AND a.RequestStatusSystemName = ? ORDER BY a.BatchID ASC;";

            c = DataBaseAdapter.db.rawQuery(MY_QUERY, new String[] { String.valueOf(strSystemName) });
            entry.close();

            return c;
        }


        /**
         * Maps the RequestDTO row with local key id to an object, or returns null when none
         * exists.
         */
        public static RequestDTOObject getRequestDTOByRequestID(int id , Context context)
        {
            DataBaseAdapter helper = new DataBaseAdapter(context);
            helper.open();

            Cursor cursor = null;
            try {


                // This looks up the local row key _id. getRequestDTOByRequestIDs looks up the
                // RequestId column instead.
                cursor = DataBaseAdapter.db.query(
                        "RequestDTO", // The table to query
                        null,                       // The columns to return
                        "_id  = ? ",                // The columns for the WHERE clause
                        new String[] { String.valueOf(id) },  // The values for the WHERE clause
                        null,                       // don't group the rows
                        null,                       // don't filter by row groups
                        null,                       // The sort order
                        null                        // The limit
                );


                // No matching row gives a null result. If several rows match, only the first is
                // mapped.
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();

                    // The arguments are positional and must keep the exact order of the
                    // RequestDTOObject constructor parameters. Each value is looked up by column
                    // name, so the table's column order does not matter, but every named column
                    // must exist in RequestDTO.
                    RequestDTOObject request =  new RequestDTOObject(cursor.getString(cursor.getColumnIndex("AddToCart")), cursor.getString(cursor.getColumnIndex("AlternateAssetName")), cursor.getString(cursor.getColumnIndex("AlternateInteractorName")), cursor.getString(cursor.getColumnIndex("AlternateItemName")), cursor.getString(cursor.getColumnIndex("AlternateServiceName")), cursor.getString(cursor.getColumnIndex("AssetGroupName")), cursor.getInt(cursor.getColumnIndex("AssetID")), cursor.getString(cursor.getColumnIndex("AssetName")), cursor.getInt(cursor.getColumnIndex("AttributePagesCount")), cursor.getInt(cursor.getColumnIndex("BatchID")), cursor.getString(cursor.getColumnIndex("CompanyLanguageCode")), cursor.getString(cursor.getColumnIndex("Cost")), cursor.getString(cursor.getColumnIndex("CurrentStep")), cursor.getString(cursor.getColumnIndex("ExtraLine1")), cursor.getString(cursor.getColumnIndex("ExtraLine2")), cursor.getString(cursor.getColumnIndex("FinishDate")), cursor.getString(cursor.getColumnIndex("FirstActionDate")), cursor.getString(cursor.getColumnIndex("HasAssets")), cursor.getString(cursor.getColumnIndex("HasItems")), cursor.getInt(cursor.getColumnIndex("RequestId")), cursor.getInt(cursor.getColumnIndex("InterCompanyConnectionID")), cursor.getInt(cursor.getColumnIndex("InterCompanyServiceID")), cursor.getInt(cursor.getColumnIndex("InteractorID")), cursor.getString(cursor.getColumnIndex("InteractorName")), cursor.getString(cursor.getColumnIndex("IsActionable")), cursor.getString(cursor.getColumnIndex("IsClientFacing")), cursor.getString(cursor.getColumnIndex("IsIntegration")), cursor.getString(cursor.getColumnIndex("IsInterCompany")), cursor.getString(cursor.getColumnIndex("IsItemsFirst")), cursor.getString(cursor.getColumnIndex("IsNeutralEmotion")), cursor.getString(cursor.getColumnIndex("IsProviderVisible")), cursor.getInt(cursor.getColumnIndex("IsQuestionnaire")), cursor.getString(cursor.getColumnIndex("IsRequesterVisible")), cursor.getString(cursor.getColumnIndex("IsSelfService")), cursor.getString(cursor.getColumnIndex("IsWiggleEnabled")), cursor.getString(cursor.getColumnIndex("ItemGroupName")), cursor.getInt(cursor.getColumnIndex("ItemID")), cursor.getString(cursor.getColumnIndex("ItemName")), cursor.getString(cursor.getColumnIndex("ItemSubGroupName")), cursor.getString(cursor.getColumnIndex("LastActionDate")), cursor.getInt(cursor.getColumnIndex("NoDeliveryTime")), cursor.getString(cursor.getColumnIndex("OfflineSupport")), cursor.getInt(cursor.getColumnIndex("OptimisticTime")), cursor.getInt(cursor.getColumnIndex("PessimisticTime")), cursor.getString(cursor.getColumnIndex("Price")), cursor.getString(cursor.getColumnIndex("Quantity")), cursor.getString(cursor.getColumnIndex("Receipt")), cursor.getString(cursor.getColumnIndex("ReportAttributes")), cursor.getString(cursor.getColumnIndex("RequestAttributeDTOs")), cursor.getInt(cursor.getColumnIndex("RequestStatusID")), cursor.getString(cursor.getColumnIndex("RequestStatusName")), cursor.getString(cursor.getColumnIndex("RequestStatusSystemName")), cursor.getString(cursor.getColumnIndex("RequestStepDTOs")), cursor.getInt(cursor.getColumnIndex("SatisfactionLevel")), cursor.getInt(cursor.getColumnIndex("ServiceCategoryID")), cursor.getString(cursor.getColumnIndex("ServiceCategoryName")), cursor.getString(cursor.getColumnIndex("ServiceName")), cursor.getString(cursor.getColumnIndex("ServiceSubCategoryName")), cursor.getString(cursor.getColumnIndex("SubmitDate")), cursor.getString(cursor.getColumnIndex("UnitName")), cursor.getString(cursor.getColumnIndex("UserLanguageCode")), cursor.getInt(cursor.getColumnIndex("IsAsParent")), cursor.getInt(cursor.getColumnIndex("IsRequestDetailsLoaded")), cursor.getInt(cursor.getColumnIndex("UserIDFK")), cursor.getInt(cursor.getColumnIndex("_id")));


                    return request  ;
                }
            }
            finally
            {
                cursor.close();
            }

            helper.close();

            return  null  ;
        }

        /**
         * Maps the RequestDTO row whose RequestId equals id to an object, or returns null when
         * none exists.
         */
        public static RequestDTOObject getRequestDTOByRequestIDs(int id , Context context)
        {
            DataBaseAdapter helper = new DataBaseAdapter(context);
            helper.open();

            // This matches on the RequestId column, not the local _id key. Only the first matching
            // row is used.
            Cursor cursor = DataBaseAdapter.db.query(
                    "RequestDTO", // The table to query
                    null,                       // The columns to return
                    "RequestId  = ? ",                // The columns for the WHERE clause
                    new String[] { String.valueOf(id) },  // The values for the WHERE clause
                    null,                       // don't group the rows
                    null,                       // don't filter by row groups
                    null,                       // The sort order
                    null                        // The limit
            );


            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                // The arguments must keep the same positional order as the RequestDTOObject
                // constructor and as the mapping in getRequestDTOByRequestID.
                RequestDTOObject request =  new RequestDTOObject(cursor.getString(cursor.getColumnIndex("AddToCart")), cursor.getString(cursor.getColumnIndex("AlternateAssetName")), cursor.getString(cursor.getColumnIndex("AlternateInteractorName")), cursor.getString(cursor.getColumnIndex("AlternateItemName")), cursor.getString(cursor.getColumnIndex("AlternateServiceName")), cursor.getString(cursor.getColumnIndex("AssetGroupName")), cursor.getInt(cursor.getColumnIndex("AssetID")), cursor.getString(cursor.getColumnIndex("AssetName")), cursor.getInt(cursor.getColumnIndex("AttributePagesCount")), cursor.getInt(cursor.getColumnIndex("BatchID")), cursor.getString(cursor.getColumnIndex("CompanyLanguageCode")), cursor.getString(cursor.getColumnIndex("Cost")), cursor.getString(cursor.getColumnIndex("CurrentStep")), cursor.getString(cursor.getColumnIndex("ExtraLine1")), cursor.getString(cursor.getColumnIndex("ExtraLine2")), cursor.getString(cursor.getColumnIndex("FinishDate")), cursor.getString(cursor.getColumnIndex("FirstActionDate")), cursor.getString(cursor.getColumnIndex("HasAssets")), cursor.getString(cursor.getColumnIndex("HasItems")), cursor.getInt(cursor.getColumnIndex("RequestId")), cursor.getInt(cursor.getColumnIndex("InterCompanyConnectionID")), cursor.getInt(cursor.getColumnIndex("InterCompanyServiceID")), cursor.getInt(cursor.getColumnIndex("InteractorID")), cursor.getString(cursor.getColumnIndex("InteractorName")), cursor.getString(cursor.getColumnIndex("IsActionable")), cursor.getString(cursor.getColumnIndex("IsClientFacing")), cursor.getString(cursor.getColumnIndex("IsIntegration")), cursor.getString(cursor.getColumnIndex("IsInterCompany")), cursor.getString(cursor.getColumnIndex("IsItemsFirst")), cursor.getString(cursor.getColumnIndex("IsNeutralEmotion")), cursor.getString(cursor.getColumnIndex("IsProviderVisible")), cursor.getInt(cursor.getColumnIndex("IsQuestionnaire")), cursor.getString(cursor.getColumnIndex("IsRequesterVisible")), cursor.getString(cursor.getColumnIndex("IsSelfService")), cursor.getString(cursor.getColumnIndex("IsWiggleEnabled")), cursor.getString(cursor.getColumnIndex("ItemGroupName")), cursor.getInt(cursor.getColumnIndex("ItemID")), cursor.getString(cursor.getColumnIndex("ItemName")), cursor.getString(cursor.getColumnIndex("ItemSubGroupName")), cursor.getString(cursor.getColumnIndex("LastActionDate")), cursor.getInt(cursor.getColumnIndex("NoDeliveryTime")), cursor.getString(cursor.getColumnIndex("OfflineSupport")), cursor.getInt(cursor.getColumnIndex("OptimisticTime")), cursor.getInt(cursor.getColumnIndex("PessimisticTime")), cursor.getString(cursor.getColumnIndex("Price")), cursor.getString(cursor.getColumnIndex("Quantity")), cursor.getString(cursor.getColumnIndex("Receipt")), cursor.getString(cursor.getColumnIndex("ReportAttributes")), cursor.getString(cursor.getColumnIndex("RequestAttributeDTOs")), cursor.getInt(cursor.getColumnIndex("RequestStatusID")), cursor.getString(cursor.getColumnIndex("RequestStatusName")), cursor.getString(cursor.getColumnIndex("RequestStatusSystemName")), cursor.getString(cursor.getColumnIndex("RequestStepDTOs")), cursor.getInt(cursor.getColumnIndex("SatisfactionLevel")), cursor.getInt(cursor.getColumnIndex("ServiceCategoryID")), cursor.getString(cursor.getColumnIndex("ServiceCategoryName")), cursor.getString(cursor.getColumnIndex("ServiceName")), cursor.getString(cursor.getColumnIndex("ServiceSubCategoryName")), cursor.getString(cursor.getColumnIndex("SubmitDate")), cursor.getString(cursor.getColumnIndex("UnitName")), cursor.getString(cursor.getColumnIndex("UserLanguageCode")), cursor.getInt(cursor.getColumnIndex("IsAsParent")), cursor.getInt(cursor.getColumnIndex("IsRequestDetailsLoaded")), cursor.getInt(cursor.getColumnIndex("UserIDFK")), cursor.getInt(cursor.getColumnIndex("_id")));


                return request  ;
            }

            helper.close();

            return  null  ;
        }

    }

}
