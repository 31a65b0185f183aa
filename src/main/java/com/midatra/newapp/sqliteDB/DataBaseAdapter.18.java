package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetInteractorRequestListResult.GetInteractorRequestListResult;
import com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestDTO;

public class DataBaseAdapter {

    /**
     * Every insert method calls open() on a new adapter and then writes through this static field.
     * All adapters therefore share one handle, and the inserts rely on open() leaving a usable
     * database here.
     */
    private static SQLiteDatabase db;

    /**
     * Insert routines for the RequestDTO table, one for each server result type. Each call opens
     * its own adapter and closes it before returning, so callers never hold the database open.
     */
    public static class RequestsDTO {
        /**
         * Inserts every element of the result list as its own row in RequestDTO, each tagged with
         * the caller's user key. It returns how many inserts succeeded, not row IDs. For example,
         * 5 elements with 1 rejected returns 4. An empty list still opens and closes the adapter
         * and returns 0. No transaction wraps the loop, so earlier rows stay written even if a
         * later one fails.
         */
        public static long insert(GetInteractorRequestListResult ResultDTO, Context ctx, long currentUserIDFK) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();

            // This one ContentValues is reused for every element. Each pass puts the same full set
            // of keys, so every value from the previous element is overwritten. A key that is put
            // only under some condition would carry the previous row's value into the next insert.
            ContentValues insertData = new ContentValues();
            long count=0;
            for (com.midatra.newapp.object.GetInteractorRequestListResult.IEnumerable DTO : ResultDTO.getIEnumerable()) {
                insertData.put("AddToCart", DTO.getAddToCart());
                insertData.put("AlternateAssetName", DTO.getAlternateAssetName());
                insertData.put("AlternateInteractorName", DTO.getAlternateInteractorName());
                insertData.put("AlternateItemName", DTO.getAlternateItemName());
                insertData.put("AlternateServiceName", DTO.getAlternateServiceName());
                insertData.put("AssetGroupName", DTO.getAssetGroupName());
                insertData.put("AssetID", DTO.getAssetID());
                insertData.put("AssetName", DTO.getAssetName());
                insertData.put("AttributePagesCount", DTO.getAttributePagesCount());
                insertData.put("BatchID", DTO.getBatchID());
                insertData.put("CompanyLanguageCode", DTO.getCompanyLanguageCode());
                insertData.put("Cost", DTO.getCost());
                insertData.put("CurrentStep", DTO.getCurrentStep());
                insertData.put("ExtraLine1", DTO.getExtraLine1());
                insertData.put("ExtraLine2", DTO.getExtraLine2());
                insertData.put("FinishDate", DTO.getFinishDate());
                insertData.put("FirstActionDate", DTO.getFirstActionDate());
                insertData.put("HasAssets", DTO.getHasAssets());
                insertData.put("HasItems", DTO.getHasItems());
                // The server's ID goes into the RequestId column. It is kept apart from the local
                // row ID that insert() generates, so the same request stored twice gives two rows
                // with equal RequestId.
                insertData.put("RequestId", DTO.getID());
                insertData.put("InterCompanyConnectionID", DTO.getInterCompanyConnectionID());
                insertData.put("InterCompanyServiceID", DTO.getInterCompanyServiceID());
                insertData.put("InteractorID", DTO.getInteractorID());
                insertData.put("InteractorName", DTO.getInteractorName());
                insertData.put("IsActionable", DTO.getIsActionable());
                insertData.put("IsClientFacing", DTO.getIsClientFacing());
                insertData.put("IsIntegration", DTO.getIsIntegration());
                insertData.put("IsInterCompany", DTO.getIsInterCompany());
                insertData.put("IsItemsFirst", DTO.getIsItemsFirst());
                insertData.put("IsNeutralEmotion", DTO.getIsNeutralEmotion());
                insertData.put("IsSelfService", DTO.getIsSelfService());
                insertData.put("IsWiggleEnabled", DTO.getIsWiggleEnabled());
                insertData.put("ItemGroupName", DTO.getItemGroupName());
                insertData.put("ItemID", DTO.getItemID());
                insertData.put("ItemName", DTO.getItemName());
                insertData.put("ItemSubGroupName", DTO.getItemSubGroupName());
                insertData.put("LastActionDate", DTO.getLastActionDate());
                insertData.put("NoDeliveryTime", DTO.getNoDeliveryTime());
                insertData.put("OfflineSupport", DTO.getOfflineSupport());
                insertData.put("OptimisticTime", DTO.getOptimisticTime());
                insertData.put("PessimisticTime", DTO.getPessimisticTime());
                insertData.put("Price", DTO.getPrice());
                insertData.put("Quantity", DTO.getQuantity());
                insertData.put("Receipt", DTO.getReceipt());
                insertData.put("ReportAttributes", DTO.getReportAttributes());
                // This column and RequestStepDTOs get whatever value the getters return. The row
                // keeps the DTO's own representation of these nested lists and does not expand
                // them into separate tables.
                insertData.put("RequestAttributeDTOs", DTO.getRequestAttributeDTOs());
                insertData.put("RequestStatusID", DTO.getRequestStatusID());
                insertData.put("RequestStatusName", DTO.getRequestStatusName());
                insertData.put("RequestStatusSystemName", DTO.getRequestStatusSystemName());
                insertData.put("RequestStepDTOs", DTO.getRequestStepDTOs());
                insertData.put("SatisfactionLevel", DTO.getSatisfactionLevel());
                insertData.put("ServiceCategoryID", DTO.getServiceCategoryID());
                insertData.put("ServiceCategoryName", DTO.getServiceCategoryName());
                insertData.put("ServiceName", DTO.getServiceName());
                insertData.put("ServiceSubCategoryName", DTO.getServiceSubCategoryName());
                insertData.put("SubmitDate", DTO.getSubmitDate());
                insertData.put("UnitName", DTO.getUnitName());
                insertData.put("UserLanguageCode", DTO.getUserLanguageCode());
                // The user key comes from the caller, not from the DTO. Rows from every result
                // type are scoped to the signed-in user this way.
                insertData.put("UserIDFK", currentUserIDFK);

                // SQLiteDatabase.insert returns -1 when the row is rejected instead of throwing. A
                // failed element is skipped and left out of the count, and the loop goes on with
                // the rest of the list.
                if(db.insert("RequestDTO", null, insertData)!=-1){
                    count=count+1;
                }
            }
            dbAdapter.close();
            return count;
        }

        /**
         * Stores one active-request DTO from the provider step list. Unlike the list insert, it
         * also fills IsProviderVisible, IsQuestionnaire and IsRequesterVisible. This DTO type
         * exposes its boolean fields through is-prefixed getters, so its calls differ from the
         * other methods even where the columns match.
         */
        public static long insertFromProviderActiveRequest(RequestDTO DTO, long currentUserIDFK, Context ctx) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();

            ContentValues insertData = new ContentValues();
            // The value stored under each column comes from the DTO's getter, so the stored type
            // follows that getter's return type.
            insertData.put("AddToCart", DTO.isAddToCart());
            insertData.put("AlternateAssetName", DTO.getAlternateAssetName());
            insertData.put("AlternateInteractorName", DTO.getAlternateInteractorName());
            insertData.put("AlternateItemName", DTO.getAlternateItemName());
            insertData.put("AlternateServiceName", DTO.getAlternateServiceName());
            insertData.put("AssetGroupName", DTO.getAssetGroupName());
            insertData.put("AssetID", DTO.getAssetID());
            insertData.put("AssetName", DTO.getAssetName());
            insertData.put("AttributePagesCount", DTO.getAttributePagesCount());
            insertData.put("BatchID", DTO.getBatchID());
            insertData.put("CompanyLanguageCode", DTO.getCompanyLanguageCode());
            insertData.put("Cost", DTO.getCost());
            insertData.put("CurrentStep", DTO.getCurrentStep());
            insertData.put("ExtraLine1", DTO.getExtraLine1());
            insertData.put("ExtraLine2", DTO.getExtraLine2());
            insertData.put("FinishDate", DTO.getFinishDate());
            insertData.put("FirstActionDate", DTO.getFirstActionDate());
            insertData.put("HasAssets", DTO.isHasAssets());
            insertData.put("HasItems", DTO.isHasItems());
            insertData.put("RequestId", DTO.getID());
            insertData.put("InterCompanyConnectionID", DTO.getInterCompanyConnectionID());
            insertData.put("InterCompanyServiceID", DTO.getInterCompanyServiceID());
            insertData.put("InteractorID", DTO.getInteractorID());
            insertData.put("InteractorName", DTO.getInteractorName());
            insertData.put("IsActionable", DTO.isIsActionable());
            insertData.put("IsClientFacing", DTO.isIsClientFacing());
            insertData.put("IsIntegration", DTO.isIsIntegration());
            insertData.put("IsInterCompany", DTO.isIsInterCompany());
            insertData.put("IsItemsFirst", DTO.isIsItemsFirst());
            insertData.put("IsNeutralEmotion", DTO.isIsNeutralEmotion());
            insertData.put("IsProviderVisible", DTO.isIsProviderVisible());
            insertData.put("IsQuestionnaire", DTO.isIsQuestionnaire());
            insertData.put("IsRequesterVisible", DTO.isIsRequesterVisible());
            insertData.put("IsSelfService", DTO.isIsSelfService());
            insertData.put("IsWiggleEnabled", DTO.isIsWiggleEnabled());
            insertData.put("ItemGroupName", DTO.getItemGroupName());
            insertData.put("ItemID", DTO.getItemID());
            insertData.put("ItemName", DTO.getItemName());
            insertData.put("ItemSubGroupName", DTO.getItemSubGroupName());
            insertData.put("LastActionDate", DTO.getLastActionDate());
            insertData.put("NoDeliveryTime", DTO.getNoDeliveryTime());
            insertData.put("OfflineSupport", DTO.isOfflineSupport());
            insertData.put("OptimisticTime", DTO.getOptimisticTime());
            insertData.put("PessimisticTime", DTO.getPessimisticTime());
            insertData.put("Price", DTO.getPrice());
            insertData.put("Quantity", DTO.getQuantity());
            insertData.put("Receipt", DTO.getReceipt());
            insertData.put("ReportAttributes", DTO.getReportAttributes());
            insertData.put("RequestAttributeDTOs", DTO.getRequestAttributeDTOs());
            insertData.put("RequestStatusID", DTO.getRequestStatusID());
            insertData.put("RequestStatusName", DTO.getRequestStatusName());
            insertData.put("RequestStatusSystemName", DTO.getRequestStatusSystemName());
            insertData.put("RequestStepDTOs", DTO.getRequestStepDTOs());
            insertData.put("SatisfactionLevel", DTO.getSatisfactionLevel());
            insertData.put("ServiceCategoryID", DTO.getServiceCategoryID());
            insertData.put("ServiceCategoryName", DTO.getServiceCategoryName());
            insertData.put("ServiceName", DTO.getServiceName());
            insertData.put("ServiceSubCategoryName", DTO.getServiceSubCategoryName());
            insertData.put("SubmitDate", DTO.getSubmitDate());
            insertData.put("UnitName", DTO.getUnitName());
            insertData.put("UserLanguageCode", DTO.getUserLanguageCode());
            // This is the last column put before the insert. Any new column must be added above
            // this line so it is part of the same insert call.
            insertData.put("UserIDFK", currentUserIDFK);

            // Despite its name, this holds the new row's ID, or -1 if the insert was rejected. It
            // is not a count of rows.
            long count = db.insert("RequestDTO", null, insertData);
            dbAdapter.close();
            return count;
        }

        /**
         * Stores one request from the GetRequest result. This is the only insert that puts no
         * RequestStepDTOs value, so rows from this source get that column's table default.
         */
        public static long insertFromGetRequest(com.midatra.newapp.object.GetRequestResult.RequestDTO DTO, long currentUserIDFK, Context ctx) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();

            ContentValues insertData = new ContentValues();
            insertData.put("AddToCart", DTO.getAddToCart());
            insertData.put("AlternateAssetName", DTO.getAlternateAssetName());
            insertData.put("AlternateInteractorName", DTO.getAlternateInteractorName());
            insertData.put("AlternateItemName", DTO.getAlternateItemName());
            insertData.put("AlternateServiceName", DTO.getAlternateServiceName());
            insertData.put("AssetGroupName", DTO.getAssetGroupName());
            insertData.put("AssetID", DTO.getAssetID());
            insertData.put("AssetName", DTO.getAssetName());
            insertData.put("AttributePagesCount", DTO.getAttributePagesCount());
            insertData.put("BatchID", DTO.getBatchID());
            insertData.put("CompanyLanguageCode", DTO.getCompanyLanguageCode());
            insertData.put("Cost", DTO.getCost());
            insertData.put("CurrentStep", DTO.getCurrentStep());
            insertData.put("ExtraLine1", DTO.getExtraLine1());
            insertData.put("ExtraLine2", DTO.getExtraLine2());
            insertData.put("FinishDate", DTO.getFinishDate());
            insertData.put("FirstActionDate", DTO.getFirstActionDate());
            insertData.put("HasAssets", DTO.getHasAssets());
            insertData.put("HasItems", DTO.getHasItems());
            insertData.put("RequestId", DTO.getID());
            insertData.put("InterCompanyConnectionID", DTO.getInterCompanyConnectionID());
            insertData.put("InterCompanyServiceID", DTO.getInterCompanyServiceID());
            insertData.put("InteractorID", DTO.getInteractorID());
            insertData.put("InteractorName", DTO.getInteractorName());
            insertData.put("IsActionable", DTO.getIsActionable());
            insertData.put("IsClientFacing", DTO.getIsClientFacing());
            insertData.put("IsIntegration", DTO.getIsIntegration());
            insertData.put("IsInterCompany", DTO.getIsInterCompany());
            insertData.put("IsItemsFirst", DTO.getIsItemsFirst());
            insertData.put("IsNeutralEmotion", DTO.getIsNeutralEmotion());
            insertData.put("IsProviderVisible", DTO.getIsProviderVisible());
            insertData.put("IsQuestionnaire", DTO.getIsQuestionnaire());
            insertData.put("IsRequesterVisible", DTO.getIsRequesterVisible());
            insertData.put("IsSelfService", DTO.getIsSelfService());
            insertData.put("IsWiggleEnabled", DTO.getIsWiggleEnabled());
            insertData.put("ItemGroupName", DTO.getItemGroupName());
            insertData.put("ItemID", DTO.getItemID());
            insertData.put("ItemName", DTO.getItemName());
            insertData.put("ItemSubGroupName", DTO.getItemSubGroupName());
            insertData.put("LastActionDate", DTO.getLastActionDate());
            insertData.put("NoDeliveryTime", DTO.getNoDeliveryTime());
            insertData.put("OfflineSupport", DTO.getOfflineSupport());
            insertData.put("OptimisticTime", DTO.getOptimisticTime());
            insertData.put("PessimisticTime", DTO.getPessimisticTime());
            insertData.put("Price", DTO.getPrice());
            insertData.put("Quantity", DTO.getQuantity());
            insertData.put("Receipt", DTO.getReceipt());
            insertData.put("ReportAttributes", DTO.getReportAttributes());
            insertData.put("RequestAttributeDTOs", DTO.getRequestAttributeDTOs());
            insertData.put("RequestStatusID", DTO.getRequestStatusID());
            insertData.put("RequestStatusName", DTO.getRequestStatusName());
            insertData.put("RequestStatusSystemName", DTO.getRequestStatusSystemName());
            insertData.put("SatisfactionLevel", DTO.getSatisfactionLevel());
            insertData.put("ServiceCategoryID", DTO.getServiceCategoryID());
            insertData.put("ServiceCategoryName", DTO.getServiceCategoryName());
            insertData.put("ServiceName", DTO.getServiceName());
            insertData.put("ServiceSubCategoryName", DTO.getServiceSubCategoryName());
            insertData.put("SubmitDate", DTO.getSubmitDate());
            insertData.put("UnitName", DTO.getUnitName());
            insertData.put("UserLanguageCode", DTO.getUserLanguageCode());
            // Rows written here are scoped to the same user key as the other inserts, so queries
            // filtered by UserIDFK see them alongside list results.
            insertData.put("UserIDFK", currentUserIDFK);

            // The returned value is the row ID or -1, the same as the other single-row inserts.
            long count = db.insert("RequestDTO", null, insertData);
            dbAdapter.close();
            return count;
        }

        /**
         * Takes the same element type as the list insert, but stores a single element and returns
         * its row ID, or -1. It also writes the three visibility columns that the list insert
         * leaves out. Rows for the same request can therefore differ in those columns depending on
         * which method stored them.
         */
        public static long insertFromGetInteractorRequestList(com.midatra.newapp.object.GetInteractorRequestListResult.IEnumerable DTO, long currentUserIDFK, Context ctx) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(ctx);
            dbAdapter.open();

            ContentValues insertData = new ContentValues();
            insertData.put("AddToCart", DTO.getAddToCart());
            insertData.put("AlternateAssetName", DTO.getAlternateAssetName());
            insertData.put("AlternateInteractorName", DTO.getAlternateInteractorName());
            insertData.put("AlternateItemName", DTO.getAlternateItemName());
            insertData.put("AlternateServiceName", DTO.getAlternateServiceName());
            insertData.put("AssetGroupName", DTO.getAssetGroupName());
            insertData.put("AssetID", DTO.getAssetID());
            insertData.put("AssetName", DTO.getAssetName());
            insertData.put("AttributePagesCount", DTO.getAttributePagesCount());
            insertData.put("BatchID", DTO.getBatchID());
            insertData.put("CompanyLanguageCode", DTO.getCompanyLanguageCode());
            insertData.put("Cost", DTO.getCost());
            insertData.put("CurrentStep", DTO.getCurrentStep());
            insertData.put("ExtraLine1", DTO.getExtraLine1());
            insertData.put("ExtraLine2", DTO.getExtraLine2());
            insertData.put("FinishDate", DTO.getFinishDate());
            insertData.put("FirstActionDate", DTO.getFirstActionDate());
            insertData.put("HasAssets", DTO.getHasAssets());
            insertData.put("HasItems", DTO.getHasItems());
            insertData.put("RequestId", DTO.getID());
            insertData.put("InterCompanyConnectionID", DTO.getInterCompanyConnectionID());
            insertData.put("InterCompanyServiceID", DTO.getInterCompanyServiceID());
            insertData.put("InteractorID", DTO.getInteractorID());
            insertData.put("InteractorName", DTO.getInteractorName());
            insertData.put("IsActionable", DTO.getIsActionable());
            insertData.put("IsClientFacing", DTO.getIsClientFacing());
            insertData.put("IsIntegration", DTO.getIsIntegration());
            insertData.put("IsInterCompany", DTO.getIsInterCompany());
            insertData.put("IsItemsFirst", DTO.getIsItemsFirst());
            insertData.put("IsNeutralEmotion", DTO.getIsNeutralEmotion());
            insertData.put("IsProviderVisible", DTO.getIsProviderVisible());
            insertData.put("IsQuestionnaire", DTO.getIsQuestionnaire());
            insertData.put("IsRequesterVisible", DTO.getIsRequesterVisible());
            insertData.put("IsSelfService", DTO.getIsSelfService());
            insertData.put("IsWiggleEnabled", DTO.getIsWiggleEnabled());
            insertData.put("ItemGroupName", DTO.getItemGroupName());
            insertData.put("ItemID", DTO.getItemID());
            insertData.put("ItemName", DTO.getItemName());
            insertData.put("ItemSubGroupName", DTO.getItemSubGroupName());
            insertData.put("LastActionDate", DTO.getLastActionDate());
            insertData.put("NoDeliveryTime", DTO.getNoDeliveryTime());
            insertData.put("OfflineSupport", DTO.getOfflineSupport());
            insertData.put("OptimisticTime", DTO.getOptimisticTime());
            insertData.put("PessimisticTime", DTO.getPessimisticTime());
            insertData.put("Price", DTO.getPrice());
            insertData.put("Quantity", DTO.getQuantity());
            insertData.put("Receipt", DTO.getReceipt());
            insertData.put("ReportAttributes", DTO.getReportAttributes());
            insertData.put("RequestAttributeDTOs", DTO.getRequestAttributeDTOs());
            insertData.put("RequestStatusID", DTO.getRequestStatusID());
            insertData.put("RequestStatusName", DTO.getRequestStatusName());
            insertData.put("RequestStatusSystemName", DTO.getRequestStatusSystemName());
            insertData.put("RequestStepDTOs", DTO.getRequestStepDTOs());
            insertData.put("SatisfactionLevel", DTO.getSatisfactionLevel());
            insertData.put("ServiceCategoryID", DTO.getServiceCategoryID());
            insertData.put("ServiceCategoryName", DTO.getServiceCategoryName());
            insertData.put("ServiceName", DTO.getServiceName());
            insertData.put("ServiceSubCategoryName", DTO.getServiceSubCategoryName());
            insertData.put("SubmitDate", DTO.getSubmitDate());
            insertData.put("UnitName", DTO.getUnitName());
            insertData.put("UserLanguageCode", DTO.getUserLanguageCode());
            insertData.put("UserIDFK", currentUserIDFK);

            // The returned value is the row ID or -1. Callers that need a success count must
            // compare it against -1 themselves.
            long count = db.insert("RequestDTO", null, insertData);
            dbAdapter.close();
            return count;
        }
    }
}
