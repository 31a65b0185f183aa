package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

/**
 * Every method below opens an adapter, works through this one static handle and closes it before
 * returning. The handle is shared by all instances, so two adapters in use at once work through
 * the same field.
 */
public class DataBaseAdapter {
    private static SQLiteDatabase db;

    //request
    public static class RequestsDTO {
        /**
         * Column names in table RequestDTO. They must match the table schema exactly, because a
         * name that is not found fails when a cursor reads it. Being private, they can be used
         * only inside DataBaseAdapter.
         */
        private static final String _ID = "_id";
        private static final String RequestStepDTOs = "RequestStepDTOs";
        private static final String BatchID = "BatchID";
        private static final String FinishDate = "FinishDate";
        private static final String InterCompanyServiceID = "InterCompanyServiceID";
        private static final String AssetName = "AssetName";
        private static final String Quantity = "Quantity";
        private static final String ServiceName = "ServiceName";
        private static final String SubmitDate = "SubmitDate";
        private static final String CompanyLanguageCode = "CompanyLanguageCode";
        private static final String UserLanguageCode = "UserLanguageCode";



        private static final String SatisfactionLevel = "SatisfactionLevel";
        private static final String ItemSubGroupName = "ItemSubGroupName";
        private static final String OfflineSupport = "OfflineSupport";
        private static final String InteractorName = "InteractorName";
        private static final String ExtraLine1 = "ExtraLine1";
        private static final String ExtraLine2 = "ExtraLine2";
        private static final String IsClientFacing = "IsClientFacing";
        private static final String ServiceCategoryName = "ServiceCategoryName";
        private static final String AssetGroupName = "AssetGroupName";
        private static final String IsIntegration = "IsIntegration";
        private static final String CurrentStep = "CurrentStep";
        private static final String AttributePagesCount = "AttributePagesCount";
        private static final String InterCompanyConnectionID = "InterCompanyConnectionID";
        private static final String RequestId = "RequestId";
        private static final String IsNeutralEmotion = "IsNeutralEmotion";
        private static final String NoDeliveryTime = "NoDeliveryTime";
        private static final String OptimisticTime = "OptimisticTime";
        private static final String AddToCart = "AddToCart";
        private static final String Cost = "Cost";
        private static final String RequestAttributeDTOs = "RequestAttributeDTOs";
        private static final String AlternateServiceName = "AlternateServiceName";
        private static final String ItemID = "ItemID";
        private static final String InteractorID = "InteractorID";
        private static final String HasAssets = "HasAssets";
        private static final String IsItemsFirst = "IsItemsFirst";
        private static final String UserIDFK = "UserIDFK";
        private static final String AlternateItemName = "AlternateItemName";
        private static final String UnitName = "UnitName";
        private static final String PessimisticTime = "PessimisticTime";
        private static final String RequestStatusID = "RequestStatusID";
        private static final String IsSelfService = "IsSelfService";
        private static final String Price = "Price";
        private static final String AlternateAssetName = "AlternateAssetName";
        private static final String AssetID = "AssetID";
        private static final String ServiceCategoryID = "ServiceCategoryID";
        private static final String IsActionable = "IsActionable";
        private static final String ItemName = "ItemName";
        private static final String HasItems = "HasItems";
        private static final String ItemGroupName = "ItemGroupName";
        private static final String LastActionDate = "LastActionDate";
        private static final String FirstActionDate = "FirstActionDate";
        private static final String ServiceSubCategoryName = "ServiceSubCategoryName";
        private static final String RequestStatusSystemName = "RequestStatusSystemName";
        private static final String IsInterCompany = "IsInterCompany";
        private static final String RequestStatusName = "RequestStatusName";
        private static final String IsWiggleEnabled = "IsWiggleEnabled";
        private static final String ReportAttributes = "ReportAttributes";
        private static final String AlternateInteractorName = "AlternateInteractorName";



        /**
         * Deletes the row whose _id equals the given value. Returns 0 when no row matches.
         */
        public static long deleteRequestDTO(int RequestDTO, Context ctx) {

            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();
            // The id is bound through "?" rather than joined into the SQL, so the value cannot
            // change the statement.
            long affectedRows = db.delete("RequestDTO", _ID + "=?", new String[]{(String.valueOf(RequestDTO))});
            dbAdapter.close();
            return affectedRows;
        }

        /**
         * With a null where clause, every row in RequestDTO is removed, for all users, not just
         * the logged-in one.
         */
        public static long deleteAllRequestsDTO(Context ctx) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();
            long affectedRows = db.delete("RequestDTO", null, null);
            dbAdapter.close();
            return affectedRows;
        }


        /**
         * Removes the logged-in user's rows whose RequestStatusSystemName equals requestName, so
         * both conditions must hold. A null loggedUser fails before anything is deleted.
         */
        public static long deleteRequestsDTO(Context ctx, Users.UsersObject loggedUser, String requestName) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            long affectedRows;

            dbAdapter.open();

            // Both values are bound as strings. The user id is converted with String.valueOf, for
            // example 42 becomes "42".
            affectedRows = db.delete("RequestDTO", RequestsDTO.UserIDFK + " =? AND " + RequestsDTO.RequestStatusSystemName + " =? " , new String[]{String.valueOf(loggedUser._ID), requestName});

            dbAdapter.close();

            return affectedRows;
        }


        /**
         * Partial update. Only the columns present in args change, and all other columns keep
         * their stored values. Returns the number of rows changed, which is 0 if the id is absent.
         */
        public static long updaterequestDTO(ContentValues args, int upadateRecordID, Context ctx) {
            long affectedrow;
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();

            affectedrow = db.update("RequestDTO", args, _ID + " =? ", new String[]{String.valueOf(upadateRecordID)});
            dbAdapter.close();
            return affectedrow;
        }


        /**
         * Full update built from a RequestDTOObject. Every mapped column is overwritten, including
         * with null where the field is null. It returns 0 rows when updateRecordID is not found.
         */
        public static long updaterequestDTO(RequestDTOObject requestDTO, int updateRecordID, Context ctx) {
            long affectedrow;
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();


            // IsProviderVisible, IsQuestionnaire, IsRequesterVisible, IsAsParent and
            // IsRequestDetailsLoaded are not put here. Those columns keep whatever this update
            // finds in the row.
            ContentValues cv = new ContentValues();
            cv.put(RequestsDTO.AddToCart, requestDTO.AddToCart);
            cv.put(RequestsDTO.AlternateAssetName, requestDTO.AlternateAssetName);
            cv.put(RequestsDTO.AlternateInteractorName, requestDTO.AlternateInteractorName);
            cv.put(RequestsDTO.AlternateItemName, requestDTO.AlternateItemName);
            cv.put(RequestsDTO.AlternateServiceName, requestDTO.AlternateServiceName);
            cv.put(RequestsDTO.AssetGroupName, requestDTO.AssetGroupName);
            cv.put(RequestsDTO.AssetID, requestDTO.AssetID);
            cv.put(RequestsDTO.AssetName, requestDTO.AssetName);
            cv.put(RequestsDTO.AttributePagesCount, requestDTO.AttributePagesCount);
            cv.put(RequestsDTO.BatchID, requestDTO.BatchID);
            cv.put(RequestsDTO.CompanyLanguageCode, requestDTO.CompanyLanguageCode);
            cv.put(RequestsDTO.Cost, requestDTO.Cost);
            cv.put(RequestsDTO.CurrentStep, requestDTO.CurrentStep);
            cv.put(RequestsDTO.ExtraLine1, requestDTO.ExtraLine1);
            cv.put(RequestsDTO.ExtraLine2, requestDTO.ExtraLine2);
            cv.put(RequestsDTO.FinishDate, requestDTO.FinishDate);
            cv.put(RequestsDTO.FirstActionDate, requestDTO.FirstActionDate);
            cv.put(RequestsDTO.HasAssets, requestDTO.HasAssets);
            cv.put(RequestsDTO.HasItems, requestDTO.HasItems);
            cv.put(RequestsDTO.RequestId, requestDTO.RequestId);
            cv.put(RequestsDTO.InterCompanyConnectionID, requestDTO.InterCompanyConnectionID);
            cv.put(RequestsDTO.InterCompanyServiceID, requestDTO.InterCompanyServiceID);
            cv.put(RequestsDTO.InteractorID, requestDTO.InteractorID);
            cv.put(RequestsDTO.InteractorName, requestDTO.InteractorName);
            cv.put(RequestsDTO.IsActionable, requestDTO.IsActionable);
            cv.put(RequestsDTO.IsClientFacing, requestDTO.IsClientFacing);
            cv.put(RequestsDTO.IsIntegration, requestDTO.IsIntegration);
            cv.put(RequestsDTO.IsInterCompany, requestDTO.IsInterCompany);
            cv.put(RequestsDTO.IsItemsFirst, requestDTO.IsItemsFirst);
            cv.put(RequestsDTO.IsNeutralEmotion, requestDTO.IsNeutralEmotion);
            cv.put(RequestsDTO.IsSelfService, requestDTO.IsSelfService);
            cv.put(RequestsDTO.IsWiggleEnabled, requestDTO.IsWiggleEnabled);
            cv.put(RequestsDTO.ItemGroupName, requestDTO.ItemGroupName);
            cv.put(RequestsDTO.ItemID, requestDTO.ItemID);
            cv.put(RequestsDTO.ItemName, requestDTO.ItemName);
            cv.put(RequestsDTO.ItemSubGroupName, requestDTO.ItemSubGroupName);
            cv.put(RequestsDTO.LastActionDate, requestDTO.LastActionDate);
            cv.put(RequestsDTO.NoDeliveryTime, requestDTO.NoDeliveryTime);
            cv.put(RequestsDTO.OfflineSupport, requestDTO.OfflineSupport);
            cv.put(RequestsDTO.OptimisticTime, requestDTO.OptimisticTime);
            cv.put(RequestsDTO.PessimisticTime, requestDTO.PessimisticTime);
            cv.put(RequestsDTO.Price, requestDTO.Price);
            cv.put(RequestsDTO.Quantity, requestDTO.Quantity);
            cv.put("Receipt", "Receipt");
            cv.put(RequestsDTO.ReportAttributes, requestDTO.ReportAttributes);
            // This column is taken from the static field on QuestionnaireResult, not from
            // requestDTO. That field must therefore hold the intended value before this call, or
            // the stored value will not come from the object passed in.
            cv.put(RequestsDTO.RequestAttributeDTOs, com.midatra.newapp.object.QuestionnaireResult.RequestAttributeDTOs);
            cv.put(RequestsDTO.RequestStatusID, requestDTO.RequestStatusID);
            cv.put(RequestsDTO.RequestStatusName, requestDTO.RequestStatusName);
            cv.put(RequestsDTO.RequestStatusSystemName, requestDTO.RequestStatusSystemName);
            cv.put(RequestsDTO.RequestStepDTOs, requestDTO.RequestStepDTOs);
            cv.put(RequestsDTO.SatisfactionLevel, requestDTO.SatisfactionLevel);
            cv.put(RequestsDTO.ServiceCategoryID, requestDTO.ServiceCategoryID);
            cv.put(RequestsDTO.ServiceCategoryName, requestDTO.ServiceCategoryName);
            cv.put(RequestsDTO.ServiceName, requestDTO.ServiceName);
            cv.put(RequestsDTO.ServiceSubCategoryName, requestDTO.ServiceSubCategoryName);
            cv.put(RequestsDTO.SubmitDate, requestDTO.SubmitDate);
            cv.put(RequestsDTO.UnitName, requestDTO.UnitName);
            cv.put(RequestsDTO.UserLanguageCode, requestDTO.UserLanguageCode);
            // UserIDFK is rewritten as well, so a requestDTO carrying a different user id moves
            // the row to that user.
            cv.put(RequestsDTO.UserIDFK, requestDTO.UserIDFK);


            // The update is matched on _id only. UserIDFK is not part of the condition.
            affectedrow = db.update("RequestDTO", cv, _ID + " =? ", new String[]{String.valueOf(updateRecordID)});

            dbAdapter.close();
            return affectedrow;
        }


        /**
         * Reads every row of RequestDTO for all users, with no where clause and no ordering. The
         * list follows whatever order SQLite returns. An empty table yields an empty list, never
         * null.
         */
        public static ArrayList<RequestDTOObject> getAllRequestDTO(Context ctx) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            ArrayList<RequestDTOObject> dataList = new ArrayList<RequestDTOObject>();
            RequestDTOObject temp;


            dbAdapter.open();
            Cursor cursor = null;
            // A null column list selects all columns, so every name read below must exist in the
            // table. Otherwise getColumnIndex returns -1 and the following get call fails.
            cursor = db.query("RequestDTO", null, null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    // The arguments are positional and must follow the RequestDTOObject
                    // constructor order exactly. Swapping two of the same type compiles but stores
                    // values in the wrong fields. On SQLite cursors, getInt returns 0 for a NULL
                    // column and getString returns null, so missing integers come back as 0. The
                    // last argument is the row's _id, which callers pass back to the update and
                    // delete methods.
                    temp = new RequestDTOObject(

                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AddToCart)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AlternateAssetName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AlternateInteractorName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AlternateItemName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AlternateServiceName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AssetGroupName)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.AssetID)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.AssetName)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.AttributePagesCount)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.BatchID)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.CompanyLanguageCode)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.Cost)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.CurrentStep)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ExtraLine1)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ExtraLine2)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.FinishDate)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.FirstActionDate)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.HasAssets)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.HasItems)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.RequestId)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.InterCompanyConnectionID)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.InterCompanyServiceID)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.InteractorID)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.InteractorName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsActionable)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsClientFacing)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsIntegration)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsInterCompany)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsItemsFirst)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsNeutralEmotion)),
                            cursor.getString(cursor.getColumnIndex("IsProviderVisible")),
                            cursor.getInt(cursor.getColumnIndex("IsQuestionnaire")),
                            cursor.getString(cursor.getColumnIndex("IsRequesterVisible")),

                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsSelfService)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.IsWiggleEnabled)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ItemGroupName)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.ItemID)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ItemName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ItemSubGroupName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.LastActionDate)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.NoDeliveryTime)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.OfflineSupport)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.OptimisticTime)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.PessimisticTime)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.Price)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.Quantity)),
                            cursor.getString(cursor.getColumnIndex("Receipt")),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ReportAttributes)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.RequestAttributeDTOs)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.RequestStatusID)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.RequestStatusName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.RequestStatusSystemName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.RequestStepDTOs)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.SatisfactionLevel)),
                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.ServiceCategoryID)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ServiceCategoryName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ServiceName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.ServiceSubCategoryName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.SubmitDate)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.UnitName)),
                            cursor.getString(cursor.getColumnIndex(RequestsDTO.UserLanguageCode)),
                            cursor.getInt(cursor.getColumnIndex("IsAsParent")),
                            cursor.getInt(cursor.getColumnIndex("IsRequestDetailsLoaded")),


                            cursor.getInt(cursor.getColumnIndex(RequestsDTO.UserIDFK))


                            , cursor.getInt(cursor.getColumnIndex(_ID))
                    );


                    // A new object is built for each row, so list entries never share state.
                    dataList.add(temp);

                }
            }

            // The adapter is closed only after the loop, because the cursor must still be readable
            // while rows are copied.
            dbAdapter.close();

            return dataList;

        }


    }


}
