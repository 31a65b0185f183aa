package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetRequestResult.GetRequestResult;
import com.midatra.newapp.object.GetRequestResult.RequestStepDTO;

/**
 * This class holds table-level access to the local SQLite database. Table-specific operations are
 * grouped in static nested classes such as RequestStep.
 */
public class DataBaseAdapter {

/**
 * This field is static, so every DataBaseAdapter instance and the static helpers in RequestStep
 * share one handle. The inserts below call it directly rather than going through the local
 * dataBaseAdapter instance.
 */
private static SQLiteDatabase db;

//Request step info
public static class RequestStep {
    /**
     * Column name for the server-assigned step ID. It is the same column that the DTO's getID() is
     * written into.
     */
    private static final String ID = "ID";

    /**
     * Writes every step of a fetched request into the RequestStep table, choosing for each one
     * between an update and an insert. _requestIdFK is stored on each fully written row, and
     * requestStepIDPK selects the existing local row to compare against. There are three outcomes:
     * if the stored row has the same server ID, a partial update is made; if a matching row is
     * found by server ID, a full update is made; if no row is found at all, a full insert is made.
     */
    public static void insertFromGetRequest(int _requestIdFK, int requestStepIDPK, GetRequestResult getRequestResult, Context context) {
        // The adapter is opened before any lookup or write in this method and closed only after
        // the loop finishes.
        DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
        dataBaseAdapter.open();

        // The step is looked up once, by the local primary key, before the loop. Every DTO in the
        // list is then compared against this single row. A null result sends every DTO down the
        // insert path at the bottom.
        RequestStepObject entry = getRequestStepByRequestStepIDPK(requestStepIDPK, context); //check if the entry already exists…not the requestID

        // getRequestResult and its getRequestDTO() must be non-null, because both are dereferenced
        // here. An empty step list writes nothing, and the method only opens and closes the
        // adapter.
        for(RequestStepDTO requestStepDTO : getRequestResult.getRequestDTO().getRequestStepDTOs()){
            // A fresh ContentValues for each DTO keeps columns set for one step from carrying into
            // the write of the next.
            ContentValues requestStepValues = new ContentValues();
            if(entry != null) { //So if the requestObjectPK already exists then it must come from a refresh, so we need to update not insert
                if(entry.ID == requestStepDTO.getID()){  //The RequestObject from the database and the RequestObject from the server are the same
                    requestStepValues.put("ExtraLine1", requestStepDTO.getExtraLine1());
                    requestStepValues.put("ExtraLine2", requestStepDTO.getExtraLine2());
                    requestStepValues.put("FinishDate", requestStepDTO.getFinishDate());
                    // A Boolean put into ContentValues is stored by SQLite as an integer, so true
                    // is saved as 1 and false as 0. Readers of these columns must compare against
                    // 1 and 0, not against text.
                    requestStepValues.put("IsComposite", requestStepDTO.isIsComposite());
                    requestStepValues.put("IsRecallable", requestStepDTO.isIsRecallable());
                    requestStepValues.put("ProviderComments", requestStepDTO.getProviderComments());
                    requestStepValues.put("ProviderName", requestStepDTO.getProviderName());
                    requestStepValues.put("StepStatusName", requestStepDTO.getStepStatusName());
                    requestStepValues.put("StepStatusSystemName", requestStepDTO.getStepStatusSystemName());

                    // Only these nine columns are refreshed when the stored step matches the
                    // server step; the flags, names, integration data and RequestIDFK keep their
                    // stored values. The update is keyed on the local _id of the row found before
                    // the loop, not on the server ID.
                    updateRequestStep(requestStepValues, entry._id, context);
                }
                else{ //The RequestObject from the database and the RequestObject from the server are not the same
                    // This second lookup is by the server step ID. It tells whether the incoming
                    // step already has its own row, apart from the row found by primary key.
                    RequestStepObject entryDifferentRequestObject = getRequestStepByRequestStepID(requestStepDTO.getID(), context);

                    if(entryDifferentRequestObject != null) { //yes it already exists
                        if (!(entryDifferentRequestObject.ID == requestStepDTO.getID())) {
                            requestStepValues.put("AlternateName", requestStepDTO.getAlternateName());
                            requestStepValues.put("AssignableInteractorTypeID", requestStepDTO.getAssignableInteractorTypeID());
                            requestStepValues.put("AssignableRoleTypeID", requestStepDTO.getAssignableRoleTypeID());
                            requestStepValues.put("AssignedProviderRoleID", requestStepDTO.getAssignedProviderRoleID());
                            requestStepValues.put("CheckedOutProviderID", requestStepDTO.getCheckedOutProviderID());
                            requestStepValues.put("CheckedOutProviderName", requestStepDTO.getCheckedOutProviderName());
                            requestStepValues.put("DTOState", requestStepDTO.getDTOState());
                            requestStepValues.put("ExtraLine1", requestStepDTO.getExtraLine1());
                            requestStepValues.put("ExtraLine2", requestStepDTO.getExtraLine2());
                            requestStepValues.put("FinishDate", requestStepDTO.getFinishDate());
                            requestStepValues.put("HasAcknowledgment", requestStepDTO.isHasAcknowledgment());
                            requestStepValues.put("HasAttributes", requestStepDTO.isHasAttributes());
                            requestStepValues.put("HasNotification", requestStepDTO.isHasNotification());
                            // The ID column holds the server's step ID. It is kept apart from the
                            // local _id column, which is the key used for updates.
                            requestStepValues.put(ID, requestStepDTO.getID());
                            requestStepValues.put("IntegrationMethodID", requestStepDTO.getIntegrationMethodID());
                            requestStepValues.put("IntegrationParameters", requestStepDTO.getIntegrationParameters());
                            requestStepValues.put("IntegrationResult", requestStepDTO.getIntegrationResult());
                            requestStepValues.put("IsAcknowledgment", requestStepDTO.isIsAcknowledgment());
                            requestStepValues.put("IsActionable", requestStepDTO.isIsActionable());
                            requestStepValues.put("IsAssignable", requestStepDTO.isIsAssignable());
                            requestStepValues.put("IsAutoApprove", requestStepDTO.isIsAutoApprove());
                            requestStepValues.put("IsCheckedOut", requestStepDTO.isIsCheckedOut());
                            requestStepValues.put("IsComposite", requestStepDTO.isIsComposite());
                            requestStepValues.put("IsIntegration", requestStepDTO.isIsIntegration());
                            requestStepValues.put("IsMainStream", requestStepDTO.isIsMainStream());
                            requestStepValues.put("IsNeutralEmotion", requestStepDTO.isIsNeutralEmotion());
                            requestStepValues.put("IsNotfiySummary", requestStepDTO.isIsNotfiySummary());
                            requestStepValues.put("IsNotification", requestStepDTO.isIsNotification());
                            requestStepValues.put("IsNotifyDetails", requestStepDTO.isIsNotifyDetails());
                            requestStepValues.put("IsNotifyPrinter", requestStepDTO.isIsNotifyPrinter());
                            requestStepValues.put("IsNotifyProvider", requestStepDTO.isIsNotifyProvider());
                            requestStepValues.put("IsNotifyReceipt", requestStepDTO.isIsNotifyReceipt());
                            requestStepValues.put("IsNotifyRequester", requestStepDTO.isIsNotifyRequester());
                            requestStepValues.put("IsProcessedByWiggle", requestStepDTO.isIsProcessedByWiggle());
                            requestStepValues.put("IsProviderVisible", requestStepDTO.isIsProviderVisible());
                            requestStepValues.put("IsRecallable", requestStepDTO.isIsRecallable());
                            requestStepValues.put("IsRequesterVisible", requestStepDTO.isIsRequesterVisible());
                            requestStepValues.put("IsReturnable", requestStepDTO.isIsReturnable());
                            requestStepValues.put("IsShowReceipt", requestStepDTO.isIsShowReceipt());
                            requestStepValues.put("IsWiggleActionEnabled", requestStepDTO.isIsWiggleActionEnabled());
                            requestStepValues.put("IsWiggleNotificationEnabled", requestStepDTO.isIsWiggleNotificationEnabled());
                            requestStepValues.put("LastWiggleNotification", requestStepDTO.getLastWiggleNotification());
                            requestStepValues.put("Name", requestStepDTO.getName());
                            requestStepValues.put("NotificationDefaultPrinterID", requestStepDTO.getNotificationDefaultPrinterID());
                            requestStepValues.put("NotifyOtherAsProvider", requestStepDTO.getNotifyOtherAsProvider());
                            requestStepValues.put("NotifyOtherAsRequester", requestStepDTO.getNotifyOtherAsRequester());
                            requestStepValues.put("ParentRequestStepID", requestStepDTO.getParentRequestStepID());
                            requestStepValues.put("ProviderComments", requestStepDTO.getProviderComments());
                            requestStepValues.put("ProviderName", requestStepDTO.getProviderName());
                            requestStepValues.put("ProviderRoleName", requestStepDTO.getProviderRoleName());
                            requestStepValues.put("RequestID", requestStepDTO.getRequestID());
                            requestStepValues.put("RequesterImagePath", requestStepDTO.getRequesterImagePath());
                            // The column key is "SequenseNo" while the getter is getSequenceNo.
                            // ContentValues keys are used as column names, so the key must stay
                            // spelled exactly as the table column or the write fails.
                            requestStepValues.put("SequenseNo", requestStepDTO.getSequenceNo());
                            requestStepValues.put("SourceServiceStepID", requestStepDTO.getSourceServiceStepID());
                            requestStepValues.put("StartDate", requestStepDTO.getStartDate());
                            requestStepValues.put("StepStatusIsClosed", requestStepDTO.isStepStatusIsClosed());
                            requestStepValues.put("StepStatusName", requestStepDTO.getStepStatusName());
                            requestStepValues.put("StepStatusSystemName", requestStepDTO.getStepStatusSystemName());
                            requestStepValues.put("StepTypeName", requestStepDTO.getStepTypeName());
                            requestStepValues.put("WiggleAction", requestStepDTO.getWiggleAction());
                            requestStepValues.put("WiggleActionAfterMin", requestStepDTO.getWiggleActionAfterMin());
                            requestStepValues.put("WiggleCount", requestStepDTO.getWiggleCount());
                            requestStepValues.put("WiggleNotificationTimeSpan", requestStepDTO.getWiggleNotificationTimeSpan());
                            // RequestIDFK comes from the caller, not from the DTO. It links the
                            // step row to the local request row, while the server's own request ID
                            // goes into RequestID above.
                            requestStepValues.put("RequestIDFK", _requestIdFK);

                            updateRequestStep(requestStepValues, entry._id, context);
                        }
                    }
                    else{ //no this is a new requestObject
                        // The step has no stored row by either key, so it is inserted with the
                        // full column set and linked to _requestIdFK.
                        requestStepValues.put("AlternateName", requestStepDTO.getAlternateName());
                        requestStepValues.put("AssignableInteractorTypeID", requestStepDTO.getAssignableInteractorTypeID());
                        requestStepValues.put("AssignableRoleTypeID", requestStepDTO.getAssignableRoleTypeID());
                        requestStepValues.put("AssignedProviderRoleID", requestStepDTO.getAssignedProviderRoleID());
                        requestStepValues.put("CheckedOutProviderID", requestStepDTO.getCheckedOutProviderID());
                        requestStepValues.put("CheckedOutProviderName", requestStepDTO.getCheckedOutProviderName());
                        requestStepValues.put("DTOState", requestStepDTO.getDTOState());
                        requestStepValues.put("ExtraLine1", requestStepDTO.getExtraLine1());
                        requestStepValues.put("ExtraLine2", requestStepDTO.getExtraLine2());
                        requestStepValues.put("FinishDate", requestStepDTO.getFinishDate());
                        requestStepValues.put("HasAcknowledgment", requestStepDTO.isHasAcknowledgment());
                        requestStepValues.put("HasAttributes", requestStepDTO.isHasAttributes());
                        requestStepValues.put("HasNotification", requestStepDTO.isHasNotification());
                        requestStepValues.put(ID, requestStepDTO.getID());
                        requestStepValues.put("IntegrationMethodID", requestStepDTO.getIntegrationMethodID());
                        requestStepValues.put("IntegrationParameters", requestStepDTO.getIntegrationParameters());
                        requestStepValues.put("IntegrationResult", requestStepDTO.getIntegrationResult());
                        requestStepValues.put("IsAcknowledgment", requestStepDTO.isIsAcknowledgment());
                        requestStepValues.put("IsActionable", requestStepDTO.isIsActionable());
                        requestStepValues.put("IsAssignable", requestStepDTO.isIsAssignable());
                        requestStepValues.put("IsAutoApprove", requestStepDTO.isIsAutoApprove());
                        requestStepValues.put("IsCheckedOut", requestStepDTO.isIsCheckedOut());
                        requestStepValues.put("IsComposite", requestStepDTO.isIsComposite());
                        requestStepValues.put("IsIntegration", requestStepDTO.isIsIntegration());
                        requestStepValues.put("IsMainStream", requestStepDTO.isIsMainStream());
                        requestStepValues.put("IsNeutralEmotion", requestStepDTO.isIsNeutralEmotion());
                        requestStepValues.put("IsNotfiySummary", requestStepDTO.isIsNotfiySummary());
                        requestStepValues.put("IsNotification", requestStepDTO.isIsNotification());
                        requestStepValues.put("IsNotifyDetails", requestStepDTO.isIsNotifyDetails());
                        requestStepValues.put("IsNotifyPrinter", requestStepDTO.isIsNotifyPrinter());
                        requestStepValues.put("IsNotifyProvider", requestStepDTO.isIsNotifyProvider());
                        requestStepValues.put("IsNotifyReceipt", requestStepDTO.isIsNotifyReceipt());
                        requestStepValues.put("IsNotifyRequester", requestStepDTO.isIsNotifyRequester());
                        requestStepValues.put("IsProcessedByWiggle", requestStepDTO.isIsProcessedByWiggle());
                        requestStepValues.put("IsProviderVisible", requestStepDTO.isIsProviderVisible());
                        requestStepValues.put("IsRecallable", requestStepDTO.isIsRecallable());
                        requestStepValues.put("IsRequesterVisible", requestStepDTO.isIsRequesterVisible());
                        requestStepValues.put("IsReturnable", requestStepDTO.isIsReturnable());
                        requestStepValues.put("IsShowReceipt", requestStepDTO.isIsShowReceipt());
                        requestStepValues.put("IsWiggleActionEnabled", requestStepDTO.isIsWiggleActionEnabled());
                        requestStepValues.put("IsWiggleNotificationEnabled", requestStepDTO.isIsWiggleNotificationEnabled());
                        requestStepValues.put("LastWiggleNotification", requestStepDTO.getLastWiggleNotification());
                        requestStepValues.put("Name", requestStepDTO.getName());
                        requestStepValues.put("NotificationDefaultPrinterID", requestStepDTO.getNotificationDefaultPrinterID());
                        requestStepValues.put("NotifyOtherAsProvider", requestStepDTO.getNotifyOtherAsProvider());
                        requestStepValues.put("NotifyOtherAsRequester", requestStepDTO.getNotifyOtherAsRequester());
                        requestStepValues.put("ParentRequestStepID", requestStepDTO.getParentRequestStepID());
                        requestStepValues.put("ProviderComments", requestStepDTO.getProviderComments());
                        requestStepValues.put("ProviderName", requestStepDTO.getProviderName());
                        requestStepValues.put("ProviderRoleName", requestStepDTO.getProviderRoleName());
                        requestStepValues.put("RequestID", requestStepDTO.getRequestID());
                        requestStepValues.put("RequesterImagePath", requestStepDTO.getRequesterImagePath());
                        requestStepValues.put("SequenseNo", requestStepDTO.getSequenceNo());
                        requestStepValues.put("SourceServiceStepID", requestStepDTO.getSourceServiceStepID());
                        requestStepValues.put("StartDate", requestStepDTO.getStartDate());
                        requestStepValues.put("StepStatusIsClosed", requestStepDTO.isStepStatusIsClosed());
                        requestStepValues.put("StepStatusName", requestStepDTO.getStepStatusName());
                        requestStepValues.put("StepStatusSystemName", requestStepDTO.getStepStatusSystemName());
                        requestStepValues.put("StepTypeName", requestStepDTO.getStepTypeName());
                        requestStepValues.put("WiggleAction", requestStepDTO.getWiggleAction());
                        requestStepValues.put("WiggleActionAfterMin", requestStepDTO.getWiggleActionAfterMin());
                        requestStepValues.put("WiggleCount", requestStepDTO.getWiggleCount());
                        requestStepValues.put("WiggleNotificationTimeSpan", requestStepDTO.getWiggleNotificationTimeSpan());
                        requestStepValues.put("RequestIDFK", _requestIdFK);

                        // SQLiteDatabase.insert returns -1 on error instead of throwing. The
                        // result is not read, so a failed row does not stop the remaining steps
                        // from being written.
                        db.insert("RequestStep", null, requestStepValues);
                    }
                }
            }
            else{  //So if the requestObjectPK does not exist then this is a new requestStep, so we need to insert not update
                // This column list is repeated for the other full insert and for the full update.
                // When a column is added or renamed, all three lists have to change together, or
                // the two paths will store different columns.
                requestStepValues.put("AlternateName", requestStepDTO.getAlternateName());
                requestStepValues.put("AssignableInteractorTypeID", requestStepDTO.getAssignableInteractorTypeID());
                requestStepValues.put("AssignableRoleTypeID", requestStepDTO.getAssignableRoleTypeID());
                requestStepValues.put("AssignedProviderRoleID", requestStepDTO.getAssignedProviderRoleID());
                requestStepValues.put("CheckedOutProviderID", requestStepDTO.getCheckedOutProviderID());
                requestStepValues.put("CheckedOutProviderName", requestStepDTO.getCheckedOutProviderName());
                requestStepValues.put("DTOState", requestStepDTO.getDTOState());
                requestStepValues.put("ExtraLine1", requestStepDTO.getExtraLine1());
                requestStepValues.put("ExtraLine2", requestStepDTO.getExtraLine2());
                requestStepValues.put("FinishDate", requestStepDTO.getFinishDate());
                requestStepValues.put("HasAcknowledgment", requestStepDTO.isHasAcknowledgment());
                requestStepValues.put("HasAttributes", requestStepDTO.isHasAttributes());
                requestStepValues.put("HasNotification", requestStepDTO.isHasNotification());
                requestStepValues.put(ID, requestStepDTO.getID());
                requestStepValues.put("IntegrationMethodID", requestStepDTO.getIntegrationMethodID());
                requestStepValues.put("IntegrationParameters", requestStepDTO.getIntegrationParameters());
                requestStepValues.put("IntegrationResult", requestStepDTO.getIntegrationResult());
                requestStepValues.put("IsAcknowledgment", requestStepDTO.isIsAcknowledgment());
                requestStepValues.put("IsActionable", requestStepDTO.isIsActionable());
                requestStepValues.put("IsAssignable", requestStepDTO.isIsAssignable());
                requestStepValues.put("IsAutoApprove", requestStepDTO.isIsAutoApprove());
                requestStepValues.put("IsCheckedOut", requestStepDTO.isIsCheckedOut());
                requestStepValues.put("IsComposite", requestStepDTO.isIsComposite());
                requestStepValues.put("IsIntegration", requestStepDTO.isIsIntegration());
                requestStepValues.put("IsMainStream", requestStepDTO.isIsMainStream());
                requestStepValues.put("IsNeutralEmotion", requestStepDTO.isIsNeutralEmotion());
                requestStepValues.put("IsNotfiySummary", requestStepDTO.isIsNotfiySummary());
                requestStepValues.put("IsNotification", requestStepDTO.isIsNotification());
                requestStepValues.put("IsNotifyDetails", requestStepDTO.isIsNotifyDetails());
                requestStepValues.put("IsNotifyPrinter", requestStepDTO.isIsNotifyPrinter());
                requestStepValues.put("IsNotifyProvider", requestStepDTO.isIsNotifyProvider());
                requestStepValues.put("IsNotifyReceipt", requestStepDTO.isIsNotifyReceipt());
                requestStepValues.put("IsNotifyRequester", requestStepDTO.isIsNotifyRequester());
                requestStepValues.put("IsProcessedByWiggle", requestStepDTO.isIsProcessedByWiggle());
                requestStepValues.put("IsProviderVisible", requestStepDTO.isIsProviderVisible());
                requestStepValues.put("IsRecallable", requestStepDTO.isIsRecallable());
                requestStepValues.put("IsRequesterVisible", requestStepDTO.isIsRequesterVisible());
                requestStepValues.put("IsReturnable", requestStepDTO.isIsReturnable());
                requestStepValues.put("IsShowReceipt", requestStepDTO.isIsShowReceipt());
                requestStepValues.put("IsWiggleActionEnabled", requestStepDTO.isIsWiggleActionEnabled());
                requestStepValues.put("IsWiggleNotificationEnabled", requestStepDTO.isIsWiggleNotificationEnabled());
                requestStepValues.put("LastWiggleNotification", requestStepDTO.getLastWiggleNotification());
                requestStepValues.put("Name", requestStepDTO.getName());
                requestStepValues.put("NotificationDefaultPrinterID", requestStepDTO.getNotificationDefaultPrinterID());
                requestStepValues.put("NotifyOtherAsProvider", requestStepDTO.getNotifyOtherAsProvider());
                requestStepValues.put("NotifyOtherAsRequester", requestStepDTO.getNotifyOtherAsRequester());
                requestStepValues.put("ParentRequestStepID", requestStepDTO.getParentRequestStepID());
                requestStepValues.put("ProviderComments", requestStepDTO.getProviderComments());
                requestStepValues.put("ProviderName", requestStepDTO.getProviderName());
                requestStepValues.put("ProviderRoleName", requestStepDTO.getProviderRoleName());
                requestStepValues.put("RequestID", requestStepDTO.getRequestID());
                requestStepValues.put("RequesterImagePath", requestStepDTO.getRequesterImagePath());
                requestStepValues.put("SequenseNo", requestStepDTO.getSequenceNo());
                requestStepValues.put("SourceServiceStepID", requestStepDTO.getSourceServiceStepID());
                requestStepValues.put("StartDate", requestStepDTO.getStartDate());
                requestStepValues.put("StepStatusIsClosed", requestStepDTO.isStepStatusIsClosed());
                requestStepValues.put("StepStatusName", requestStepDTO.getStepStatusName());
                requestStepValues.put("StepStatusSystemName", requestStepDTO.getStepStatusSystemName());
                requestStepValues.put("StepTypeName", requestStepDTO.getStepTypeName());
                requestStepValues.put("WiggleAction", requestStepDTO.getWiggleAction());
                requestStepValues.put("WiggleActionAfterMin", requestStepDTO.getWiggleActionAfterMin());
                requestStepValues.put("WiggleCount", requestStepDTO.getWiggleCount());
                requestStepValues.put("WiggleNotificationTimeSpan", requestStepDTO.getWiggleNotificationTimeSpan());
                requestStepValues.put("RequestIDFK", _requestIdFK);

                db.insert("RequestStep", null, requestStepValues);
            }
        }
        dataBaseAdapter.close();
    }
}

}
