package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapter {
     /**
      * Shared by every DataBaseAdapter instance, so each static helper below opens an adapter,
      * works through this field and closes it again in the same call.
      */
     private static SQLiteDatabase db;

    // Reads, updates and deletes rows of the local RequestAttribute table.
    public static class RequestAttribute {


        /**
         * One RequestAttribute row as read from the table. The Is* flags stay strings, which is
         * why the query compares IsProviderEditable with the text "1".
         */
        public static class RequestAttributesObject {

            public String Alias;
            public String AlternateDescription;
            public String AlternateGroup;
            public String AlternateName;
            public String AlternatePlaceHolder;
            public String AlternateValue;
            public String AttachmentOriginalName;
            public int AttributeGroupID;
            public int AttributeTypeID;
            public String AttributeTypeValueTypeName;
            public int DTOState;
            public String ExtendedValue;
            public String FilterAttributeAlias;
            public int FormatCategoryID;
            public String Formula;
            /**
             * Stored in the column GroupName, not Group. The read and the update use that same
             * column name.
             */
            public String Group;
            public int GroupID;
            public int GroupSequenceNo;
            public String Hint;
            /**
             * ID is copied from the request DTO, while _id below is the local row key. Deletes and
             * updates match on _id, never on ID.
             */
            public int ID;
            public String IsComputed;
            public String IsFiltered;
            public String IsHideLabels;
            public String IsHideValues;
            public String IsIntegration;
            public String IsParameter;
            public String IsProviderEditable;
            public String IsProviderVisible;
            public String IsRecord;
            public String IsRecordName;
            public String IsRequesterEditable;
            public String IsRequesterVisible;
            public String IsRequired;
            public String IsSelector;
            public String Name;
            public int PageNumber;
            public String PlaceHolder;
            public String Prefix;
            public String Regex;
            public int RequestStepID;
            public String ReturnType;
            public int SequenceNo;
            public String ShowInReport;
            public int SourceAttributeID;
            public String Value;
            /**
             * The _id of the local group row this attribute belongs to, as written by
             * updateRequestAttribute. It is not the GroupID field.
             */
            public int GroupIDFK;

            public int _id;

            /**
             * Arguments are positional and mostly share types, so swapping two neighbouring String
             * or int arguments compiles but stores values in the wrong fields. Keep this order in
             * step with the cursor read below.
             */
            public RequestAttributesObject(String Alias,
                                           String AlternateDescription,
                                           String AlternateGroup,
                                           String AlternateName,
                                           String AlternatePlaceHolder,
                                           String AlternateValue,
                                           String AttachmentOriginalName,
                                           int AttributeGroupID,
                                           int AttributeTypeID,
                                           String AttributeTypeValueTypeName,
                                           int DTOState,
                                           String ExtendedValue,
                                           String FilterAttributeAlias,
                                           int FormatCategoryID,
                                           String Formula,
                                           String Group,
                                           int GroupID,
                                           int GroupSequenceNo,
                                           String Hint,
                                           int ID,
                                           String IsComputed,
                                           String IsFiltered,
                                           String IsHideLabels,
                                           String IsHideValues,
                                           String IsIntegration,
                                           String IsParameter,
                                           String IsProviderEditable,
                                           String IsProviderVisible,
                                           String IsRecord,
                                           String IsRecordName,
                                           String IsRequesterEditable,
                                           String IsRequesterVisible,
                                           String IsRequired,
                                           String IsSelector,
                                           String Name,
                                           int PageNumber,
                                           String PlaceHolder,
                                           String Prefix,
                                           String Regex,
                                           int RequestStepID,
                                           String ReturnType,
                                           int SequenceNo,
                                           String ShowInReport,
                                           int SourceAttributeID,
                                           String Value,
                                           int GroupIDFK,
                                           int _id){


                this.Alias =Alias;
                this.AlternateDescription = AlternateDescription;
                this.AlternateGroup =AlternateGroup;
                this.AlternateName=AlternateName;
                this.AlternatePlaceHolder=AlternatePlaceHolder;
                this.AlternateValue=AlternateValue;
                this.AttachmentOriginalName =AttachmentOriginalName;
                this.AttributeGroupID=AttributeGroupID;
                this.AttributeTypeID=AttributeTypeID;
                this.AttributeTypeValueTypeName = AttributeTypeValueTypeName;
                this.DTOState=DTOState;
                this.ExtendedValue=ExtendedValue;
                this.FilterAttributeAlias =FilterAttributeAlias;
                this.FormatCategoryID=FormatCategoryID;
                this.Formula = Formula;
                this.Group=Group;
                this.GroupID=GroupID;
                this.GroupSequenceNo =GroupSequenceNo;
                this.Hint=Hint;
                this.ID=ID;
                this.IsComputed=IsComputed;
                this.IsFiltered=IsFiltered;
                this.IsHideLabels=IsHideLabels;
                this.IsHideValues =IsHideValues;
                this.IsIntegration=IsIntegration;
                this.IsParameter=IsParameter;
                this.IsProviderEditable=IsProviderEditable;
                this.IsProviderVisible=IsProviderVisible;
                this.IsRecord=IsRecord;
                this.IsRecordName=IsRecordName;
                this.IsRequesterEditable =IsRequesterEditable;
                this.IsRequesterVisible=IsRequesterVisible;
                this.IsRequired=IsRequired;
                this.IsSelector=IsSelector;
                this.Name=Name;
                this.PageNumber=PageNumber;
                this.PlaceHolder=PlaceHolder;
                this.Prefix=Prefix;
                this.Regex=Regex;
                this.RequestStepID=RequestStepID;
                this.ReturnType=ReturnType;
                this.SequenceNo=SequenceNo;
                this.ShowInReport=ShowInReport;
                this.SourceAttributeID=SourceAttributeID;
                this.Value=Value;
                this.GroupIDFK = GroupIDFK;

                this._id =_id;
            }

        }

        /**
         * Returns the attachment attributes of one local group that the provider may edit and that
         * have a non-empty Value. Returns an empty list when no row matches.
         */
        public static List<RequestAttributesObject> getAllRequestAttributesToConvertAttributes(
                int             groupIDFK,
                Context         context) {


            ArrayList<RequestAttributesObject> requestAttributesObjectList = new ArrayList<RequestAttributesObject>();

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            // The equality test on AttributeTypeValueTypeName already limits rows to "Attachment",
            // so the two inequality tests never remove a further row. In SQL, Value != '' is not
            // true for NULL, so rows with a NULL Value are left out as well as rows with an empty
            // one.
            Cursor requestAttributesCursor = db.query("RequestAttribute",
                    null,
                    "GroupIDFK  = ? AND IsProviderEditable  = ? AND AttributeTypeValueTypeName != ? AND AttributeTypeValueTypeName != ? AND AttributeTypeValueTypeName = ? AND Value != ? ",
                    new String[]{
                            String.valueOf( groupIDFK ),
                            "1",
                            "ViewToShowPrefix",
                            "Grid",
                            "Attachment",
                            ""
                    }, null, null, null, null);

            // Each column is looked up by name. If a column is renamed in the table,
            // getColumnIndex gives -1 and the read fails for that row rather than yielding a
            // default.
            if(requestAttributesCursor != null) {
                while (requestAttributesCursor.moveToNext()) {
                    // Group is read from the GroupName column. int fields are read with getInt and
                    // String fields with getString, matching the constructor's parameter types in
                    // order.
                    RequestAttributesObject requestAttributesObject = new RequestAttributesObject(requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Alias")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AlternateDescription")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AlternateGroup")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AlternateName")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AlternatePlaceHolder")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AlternateValue")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AttachmentOriginalName")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("AttributeGroupID")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("AttributeTypeID")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("AttributeTypeValueTypeName")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("DTOState")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("ExtendedValue")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("FilterAttributeAlias")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("FormatCategoryID")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Formula")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("GroupName")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("GroupID")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("GroupSequenceNo")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Hint")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("ID")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsComputed")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsFiltered")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsHideLabels")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsHideValues")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsIntegration")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsParameter")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsProviderEditable")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsProviderVisible")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsRecord")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsRecordName")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsRequesterEditable")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsRequesterVisible")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsRequired")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("IsSelector")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Name")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("PageNumber")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("PlaceHolder")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Prefix")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Regex")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("RequestStepID")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("ReturnType")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("SequenceNo")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("ShowInReport")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("SourceAttributeID")),
                            requestAttributesCursor.getString(requestAttributesCursor.getColumnIndex("Value")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("GroupIDFK")),
                            requestAttributesCursor.getInt(requestAttributesCursor.getColumnIndex("_id")));
                    requestAttributesObjectList.add(requestAttributesObject);
                }
            }
            // The list is filled before the adapter is closed, so callers hold plain objects and
            // no open cursor rows.
            dataBaseAdapter.close();
            return requestAttributesObjectList;
        }

        /**
         * Deletes by the local _id, not by the ID column, even though the parameter is named ID.
         * Returns how many rows were removed: 0 when no row has that _id, otherwise 1 if _id is
         * unique.
         */
        public static long deleteRequestAttributes(int ID, Context context) {
            long _id;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            _id = db.delete("RequestAttribute",
                    "_id=?", new String[]{String.valueOf(ID)});
            dataBaseAdapter.close();
            return _id;
        }

        /**
         * Clears the whole RequestAttribute table.
         */
        public static long deleteAllRequestAttributes(Context context) {
            long _id;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            // With a null where clause every row is deleted, but SQLiteDatabase.delete then
            // reports 0 instead of a row count, so the returned value does not tell how many rows
            // went.
            _id = db.delete("RequestAttribute", null, null);
            dataBaseAdapter.close();
            return _id;
        }

        /**
         * Overwrites the row whose local _id equals upadateRecordID with the DTO's values and
         * links it to the given group's local row. _id itself is not in the values, so the row
         * keeps its key. Returns the number of rows changed, 0 if no row has that _id.
         */
        public static long updateRequestAttribute(RequestAttributeGroups.AttributeGroupsObject attributeGroupsObject,com.midatra.newapp.object.GetRequestResult.RequestAttributeDTOs requestAttributeDTOs,int upadateRecordID,Context context){

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            ContentValues values = new ContentValues();

            values.put("Alias", requestAttributeDTOs.getAlias());
            values.put("AlternateDescription", requestAttributeDTOs.getAlternateDescription());
            values.put("AlternateGroup", requestAttributeDTOs.getAlternateGroup());
            values.put("AlternateName", requestAttributeDTOs.getAlternateName());
            values.put("AlternatePlaceHolder", requestAttributeDTOs.getAlternatePlaceHolder());
            values.put("AlternateValue", requestAttributeDTOs.getAlternateValue());
            values.put("AttachmentOriginalName", requestAttributeDTOs.getAttachmentOriginalName());
            values.put("AttributeGroupID", requestAttributeDTOs.getAttributeGroupID());
            values.put("AttributeTypeID", requestAttributeDTOs.getAttributeTypeID());
            values.put("AttributeTypeValueTypeName", requestAttributeDTOs.getAttributeTypeValueTypeName());
            values.put("DTOState", requestAttributeDTOs.getDTOState());
            values.put("ExtendedValue", requestAttributeDTOs.getExtendedValue());
            values.put("FilterAttributeAlias", requestAttributeDTOs.getFilterAttributeAlias());
            values.put("FormatCategoryID", requestAttributeDTOs.getFormatCategoryID());
            values.put("Formula", requestAttributeDTOs.getFormula());
            // The DTO's Group goes into GroupName, the same column the read path uses for the
            // Group field.
            values.put("GroupName", requestAttributeDTOs.getGroup());
            values.put("GroupID", requestAttributeDTOs.getGroupID());
            values.put("GroupSequenceNo", requestAttributeDTOs.getGroupSequenceNo());
            values.put("Hint", requestAttributeDTOs.getHint());
            values.put("ID", requestAttributeDTOs.getID());
            values.put("IsComputed", requestAttributeDTOs.getIsComputed());
            values.put("IsFiltered", requestAttributeDTOs.getIsFiltered());
            values.put("IsHideLabels", requestAttributeDTOs.getIsHideLabels());
            values.put("IsHideValues", requestAttributeDTOs.getIsHideValues());
            values.put("IsIntegration", requestAttributeDTOs.getIsIntegration());
            values.put("IsParameter", requestAttributeDTOs.getIsParameter());
            values.put("IsProviderEditable", requestAttributeDTOs.getIsProviderEditable());
            values.put("IsProviderVisible", requestAttributeDTOs.getIsProviderVisible());
            values.put("IsRecord", requestAttributeDTOs.getIsRecord());
            values.put("IsRecordName", requestAttributeDTOs.getIsRecordName());
            values.put("IsRequesterEditable", requestAttributeDTOs.getIsRequesterEditable());
            values.put("IsRequesterVisible", requestAttributeDTOs.getIsRequesterVisible());
            values.put("IsRequired", requestAttributeDTOs.getIsRequired());
            values.put("IsSelector", requestAttributeDTOs.getIsSelector());
            values.put("Name", requestAttributeDTOs.getName());
            values.put("PageNumber", requestAttributeDTOs.getPageNumber());
            values.put("PlaceHolder", requestAttributeDTOs.getPlaceHolder());
            values.put("Prefix", requestAttributeDTOs.getPrefix());
            values.put("Regex", requestAttributeDTOs.getRegex());
            values.put("RequestStepID", requestAttributeDTOs.getRequestStepID());
            values.put("ReturnType", requestAttributeDTOs.getReturnType());
            values.put("SequenceNo", requestAttributeDTOs.getSequenceNo());
            values.put("ShowInReport", requestAttributeDTOs.getShowInReport());
            values.put("SourceAttributeID", requestAttributeDTOs.getSourceAttributeID());
            values.put("Value", requestAttributeDTOs.getValue());
            // The foreign key comes from the local group row's _id, not from the DTO's GroupID.
            // getAllRequestAttributesToConvertAttributes filters on this value, so a row updated
            // here is found by passing that group's _id.
            values.put("GroupIDFK", attributeGroupsObject._id);

            long _id;

            // The where clause binds upadateRecordID as a string argument, the same way the delete
            // by _id does.
            _id = db.update("RequestAttribute",
                    values,
                    "_id =? ", new String[]{String.valueOf(upadateRecordID)});

            dataBaseAdapter.close();

           return _id;
        }
    }
}
