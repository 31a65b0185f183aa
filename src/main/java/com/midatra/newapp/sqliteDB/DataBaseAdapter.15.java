package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

/**
 * Table helpers live in static nested classes and reach the database through the static db field.
 */
public class DataBaseAdapter {

    /**
     * Every adapter instance and every static helper here shares this one handle. The insert and
     * query calls go through this field, not through the local adapter, so they rely on it being
     * usable between open() and close().
     */
    private static SQLiteDatabase db ;

    /**
     * Static helpers for the RequestAttribute table. Each call opens its own adapter and closes it
     * before returning.
     */
    public static class RequestAttribute {

        /**
         * Writes one RequestAttribute row per DTO, all under _groupIDFK, and returns how many
         * inserts succeeded. An empty list still opens and closes the database and returns 0. The
         * list must not be null. The same column set appears in insertFromGetRequest, in
         * insertFromProviderActiveRequest and in the read in getAttributeByGroupIDForRequestStep,
         * so a column change must be made in all four.
         */
        public static  long insertFromGetServiceRequestAttribute(List<com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.RequestAttributeDTOs> RequestAttributeDTOsList
                , long _groupIDFK, Context context){
            long Number_Of_Attr_Inserted = 0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // One ContentValues is reused for every row without being cleared. This works only
            // because each pass puts every key again. A key put for some rows and not others would
            // carry the previous row's value into the next insert.
            ContentValues values = new ContentValues();

            for (com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.RequestAttributeDTOs requestAttributeDTOs : RequestAttributeDTOsList  ) {

                values.put("Alias", requestAttributeDTOs.getAlias());
                values.put("AlternateDescription", requestAttributeDTOs.getAlternateDescription());
                values.put("AlternateGroup", requestAttributeDTOs.getAlternateGroup());
                values.put("AlternateName", requestAttributeDTOs.getAlternateName());

                values.put("AlternatePlaceHolder", requestAttributeDTOs.getAlternatePlaceHolder());
                values.put("AlternateValue", requestAttributeDTOs.getAlternateValue());
                values.put("AttachmentOriginalName", requestAttributeDTOs.getAttachmentOriginalName());
                values.put("AttributeGroupID",requestAttributeDTOs.getAttributeGroupID());
                values.put("AttributeTypeID",requestAttributeDTOs.getAttributeTypeID());
                values.put("AttributeTypeValueTypeName", requestAttributeDTOs.getAttributeTypeValueTypeName());
                values.put("DTOState",requestAttributeDTOs.getDTOState());
                values.put("ExtendedValue", requestAttributeDTOs.getExtendedValue());
                values.put("FilterAttributeAlias", requestAttributeDTOs.getFilterAttributeAlias());
                values.put("FormatCategoryID",requestAttributeDTOs.getFormatCategoryID());
                values.put("Formula", requestAttributeDTOs.getFormula());
                values.put("GroupName", requestAttributeDTOs.getGroup());
                values.put("GroupID",requestAttributeDTOs.getGroupID());
                values.put("GroupSequenceNo",requestAttributeDTOs.getGroupSequenceNo());
                values.put("Hint", requestAttributeDTOs.getHint());
                values.put("ID",requestAttributeDTOs.getID());
                values.put("IsComputed",requestAttributeDTOs.getIsComputed());
                values.put("IsFiltered",requestAttributeDTOs.getIsFiltered());
                values.put("IsHideLabels",requestAttributeDTOs.getIsHideLabels());
                values.put("IsHideValues",requestAttributeDTOs.getIsHideValues());
                values.put("IsIntegration",requestAttributeDTOs.getIsIntegration());
                values.put("IsParameter",requestAttributeDTOs.getIsParameter());
                values.put("IsProviderEditable",requestAttributeDTOs.getIsProviderEditable());
                values.put("IsProviderVisible",requestAttributeDTOs.getIsProviderVisible());
                values.put("IsRecord",requestAttributeDTOs.getIsRecord());
                values.put("IsRecordName",requestAttributeDTOs.getIsRecordName());
                values.put("IsRequesterEditable",requestAttributeDTOs.getIsRequesterEditable());
                values.put("IsRequesterVisible",requestAttributeDTOs.getIsRequesterVisible());
                values.put("IsRequired",requestAttributeDTOs.getIsRequired());
                values.put("IsSelector",requestAttributeDTOs.getIsSelector());
                values.put("Name", requestAttributeDTOs.getName());
                // Here PageNumber comes from getPageint(), while insertFromGetRequest uses
                // getPageNumber(). Each method follows the getters of its own DTO type.
                values.put("PageNumber",requestAttributeDTOs.getPageint());
                values.put("PlaceHolder", requestAttributeDTOs.getPlaceHolder());
                values.put("Prefix", requestAttributeDTOs.getPrefix());
                values.put("Regex", requestAttributeDTOs.getRegex());
                values.put("RequestStepID",requestAttributeDTOs.getRequestStepID());
                values.put("ReturnType", requestAttributeDTOs.getReturnType());
                values.put("SequenceNo",requestAttributeDTOs.getSequenceNo());
                values.put("ShowInReport",requestAttributeDTOs.getShowInReport());
                values.put("SourceAttributeID",requestAttributeDTOs.getSourceAttributeID());
                values.put("Value", requestAttributeDTOs.getValue());
                // Every row of one call gets the same GroupIDFK.
                // getAttributeByGroupIDForRequestStep filters on this key.
                values.put("GroupIDFK",_groupIDFK);
                // insert() returns -1 when the row cannot be written. A failing row is skipped,
                // and only written rows are counted. Example: 5 DTOs with 1 rejected returns 4, so
                // a caller must compare the result with the list size to notice a loss.
                if (db.insert("RequestAttribute", null, values) != -1) Number_Of_Attr_Inserted++;
            }
            // Close only after the last insert, since every insert in the loop uses db.
            dataBaseAdapter.close();
            return Number_Of_Attr_Inserted;
        }

        /**
         * Same column mapping as insertFromGetServiceRequestAttribute, for GetRequest DTOs. Rows
         * are inserted, never replaced, so calling this twice for one group stores each attribute
         * twice unless the table rejects the second copy.
         */
        public static  long insertFromGetRequest(List<com.midatra.newapp.object.GetRequestResult.RequestAttributeDTOs> RequestAttributeDTOsList
                    , long _groupIDFK, Context context){
            long Number_Of_Attr_Inserted = 0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            ContentValues values = new ContentValues();

            for (com.midatra.newapp.object.GetRequestResult.RequestAttributeDTOs requestAttributeDTOs : RequestAttributeDTOsList  ) {

                values.put("Alias", requestAttributeDTOs.getAlias());
                values.put("AlternateDescription", requestAttributeDTOs.getAlternateDescription());
                values.put("AlternateGroup", requestAttributeDTOs.getAlternateGroup());
                values.put("AlternateName", requestAttributeDTOs.getAlternateName());
                values.put("AlternatePlaceHolder", requestAttributeDTOs.getAlternatePlaceHolder());
                values.put("AlternateValue", requestAttributeDTOs.getAlternateValue());
                values.put("AttachmentOriginalName", requestAttributeDTOs.getAttachmentOriginalName());
                values.put("AttributeGroupID",requestAttributeDTOs.getAttributeGroupID());
                values.put("AttributeTypeID",requestAttributeDTOs.getAttributeTypeID());
                values.put("AttributeTypeValueTypeName", requestAttributeDTOs.getAttributeTypeValueTypeName());
                values.put("DTOState",requestAttributeDTOs.getDTOState());
                values.put("ExtendedValue", requestAttributeDTOs.getExtendedValue());
                values.put("FilterAttributeAlias", requestAttributeDTOs.getFilterAttributeAlias());
                values.put("FormatCategoryID",requestAttributeDTOs.getFormatCategoryID());
                values.put("Formula", requestAttributeDTOs.getFormula());
                values.put("GroupName", requestAttributeDTOs.getGroup());
                values.put("GroupID",requestAttributeDTOs.getGroupID());
                values.put("GroupSequenceNo",requestAttributeDTOs.getGroupSequenceNo());
                values.put("Hint", requestAttributeDTOs.getHint());
                values.put("ID",requestAttributeDTOs.getID());
                values.put("IsComputed",requestAttributeDTOs.getIsComputed());
                values.put("IsFiltered",requestAttributeDTOs.getIsFiltered());
                values.put("IsHideLabels",requestAttributeDTOs.getIsHideLabels());
                values.put("IsHideValues",requestAttributeDTOs.getIsHideValues());
                values.put("IsIntegration",requestAttributeDTOs.getIsIntegration());
                values.put("IsParameter",requestAttributeDTOs.getIsParameter());
                values.put("IsProviderEditable",requestAttributeDTOs.getIsProviderEditable());
                values.put("IsProviderVisible",requestAttributeDTOs.getIsProviderVisible());
                values.put("IsRecord",requestAttributeDTOs.getIsRecord());
                values.put("IsRecordName",requestAttributeDTOs.getIsRecordName());
                values.put("IsRequesterEditable",requestAttributeDTOs.getIsRequesterEditable());
                values.put("IsRequesterVisible",requestAttributeDTOs.getIsRequesterVisible());
                values.put("IsRequired",requestAttributeDTOs.getIsRequired());
                values.put("IsSelector",requestAttributeDTOs.getIsSelector());
                values.put("Name", requestAttributeDTOs.getName());
                values.put("PageNumber",requestAttributeDTOs.getPageNumber());
                values.put("PlaceHolder", requestAttributeDTOs.getPlaceHolder());
                values.put("Prefix", requestAttributeDTOs.getPrefix());
                values.put("Regex", requestAttributeDTOs.getRegex());
                values.put("RequestStepID",requestAttributeDTOs.getRequestStepID());
                values.put("ReturnType", requestAttributeDTOs.getReturnType());
                values.put("SequenceNo",requestAttributeDTOs.getSequenceNo());
                values.put("ShowInReport",requestAttributeDTOs.getShowInReport());
                values.put("SourceAttributeID",requestAttributeDTOs.getSourceAttributeID());
                values.put("Value", requestAttributeDTOs.getValue());
                values.put("GroupIDFK",_groupIDFK);
                if (db.insert("RequestAttribute", null, values) != -1) Number_Of_Attr_Inserted++;
            }
            dataBaseAdapter.close();
            return Number_Of_Attr_Inserted;
        }

        /**
         * Same column mapping, for provider active request step DTOs. Here the flags and
         * ShowInReport come from the isIs... and isShowInReport getters.
         */
        public static  long insertFromProviderActiveRequest (
                List<com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestAttributeDTOs>  RequestAttributeDTOsList
                , long _groupIDFK, Context context){
            long Number_Of_Attr_Inserted = 0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            ContentValues values = new ContentValues();

            for (com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestAttributeDTOs requestAttributeDTOs : RequestAttributeDTOsList  ) {

                values.put("Alias", requestAttributeDTOs.getAlias());
                values.put("AlternateDescription", requestAttributeDTOs.getAlternateDescription());
                values.put("AlternateGroup", requestAttributeDTOs.getAlternateGroup());
                values.put("AlternateName", requestAttributeDTOs.getAlternateName());
                values.put("AlternatePlaceHolder", requestAttributeDTOs.getAlternatePlaceHolder());
                values.put("AlternateValue", requestAttributeDTOs.getAlternateValue());
                values.put("AttachmentOriginalName", requestAttributeDTOs.getAttachmentOriginalName());
                values.put("AttributeGroupID",requestAttributeDTOs.getAttributeGroupID());
                values.put("AttributeTypeID",requestAttributeDTOs.getAttributeTypeID());
                values.put("AttributeTypeValueTypeName", requestAttributeDTOs.getAttributeTypeValueTypeName());
                values.put("DTOState",requestAttributeDTOs.getDTOState());
                values.put("ExtendedValue", requestAttributeDTOs.getExtendedValue());
                values.put("FilterAttributeAlias", requestAttributeDTOs.getFilterAttributeAlias());
                values.put("FormatCategoryID",requestAttributeDTOs.getFormatCategoryID());
                values.put("Formula", requestAttributeDTOs.getFormula());
                values.put("GroupName", requestAttributeDTOs.getGroup());
                values.put("GroupID",requestAttributeDTOs.getGroupID());
                values.put("GroupSequenceNo",requestAttributeDTOs.getGroupSequenceNo());
                values.put("Hint", requestAttributeDTOs.getHint());
                values.put("ID",requestAttributeDTOs.getID());
                // These DTOs expose flags through isIs... getters instead of getIs.... Whatever
                // they return, a true IsProviderEditable or IsRequired must end up stored as 1, or
                // getAttributeByGroupIDForRequestStep will not find the row.
                values.put("IsComputed",requestAttributeDTOs.isIsComputed());
                values.put("IsFiltered",requestAttributeDTOs.isIsFiltered());
                values.put("IsHideLabels",requestAttributeDTOs.isIsHideLabels());
                values.put("IsHideValues",requestAttributeDTOs.isIsHideValues());
                values.put("IsIntegration",requestAttributeDTOs.isIsIntegration());
                values.put("IsParameter",requestAttributeDTOs.isIsParameter());
                values.put("IsProviderEditable",requestAttributeDTOs.isIsProviderEditable());
                values.put("IsProviderVisible",requestAttributeDTOs.isIsProviderVisible());
                values.put("IsRecord",requestAttributeDTOs.isIsRecord());
                values.put("IsRecordName",requestAttributeDTOs.isIsRecordName());
                values.put("IsRequesterEditable",requestAttributeDTOs.isIsRequesterEditable());
                values.put("IsRequesterVisible",requestAttributeDTOs.isIsRequesterVisible());
                values.put("IsRequired",requestAttributeDTOs.isIsRequired());
                values.put("IsSelector",requestAttributeDTOs.isIsSelector());
                values.put("Name", requestAttributeDTOs.getName());
                values.put("PageNumber",requestAttributeDTOs.getPageint());
                values.put("PlaceHolder", requestAttributeDTOs.getPlaceHolder());
                values.put("Prefix", requestAttributeDTOs.getPrefix());
                values.put("Regex", requestAttributeDTOs.getRegex());
                values.put("RequestStepID",requestAttributeDTOs.getRequestStepID());
                values.put("ReturnType", requestAttributeDTOs.getReturnType());
                values.put("SequenceNo",requestAttributeDTOs.getSequenceNo());
                values.put("ShowInReport",requestAttributeDTOs.isShowInReport());
                values.put("SourceAttributeID",requestAttributeDTOs.getSourceAttributeID());
                values.put("Value", requestAttributeDTOs.getValue());
                values.put("GroupIDFK",_groupIDFK);
                if (db.insert("RequestAttribute", null, values) != -1) Number_Of_Attr_Inserted++;
            }
            dataBaseAdapter.close();
            return Number_Of_Attr_Inserted;
        }

        /**
         * Returns the rows of group groupIDFK and step requestStepID whose IsProviderEditable and
         * IsRequired are both "1", one RequestAttributesObject per row. No match gives an empty
         * list, never null. Both ids are bound as strings through the selection arguments.
         */
        public static  List<RequestAttributesObject> getAttributeByGroupIDForRequestStep (
                int groupIDFK,int requestStepID, Context context){

            List<RequestAttributesObject> requestAttributesObjectList = new ArrayList<>();

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();


            // Only required attributes that the provider may edit
            Cursor requestAttributesCursor=
                    db.query("RequestAttribute",
                            null ,
                            "GroupIDFK  = ? AND RequestStepID  = ? " +
                                    "AND IsProviderEditable  = ? AND IsRequired = ? ",

                    new String[] {String.valueOf(groupIDFK) , String.valueOf(requestStepID),"1","1"} ,
                           null,null,null,null);


            if (requestAttributesCursor!=null) {
                // No orderBy is passed, so rows arrive in no guaranteed order. Callers that show
                // attributes by SequenceNo or GroupSequenceNo must sort the list themselves. The
                // flag filter compares against the string "1", so only flags stored as 1 match;
                // any other stored form is left out.
                while (requestAttributesCursor.moveToNext()) {
                    String  Alias
                            ,AlternateDescription
                            , AlternateGroup
                            , AlternateName
                            , AlternatePlaceHolder
                            , AlternateValue
                            , AttachmentOriginalName ;
                    int AttributeGroupID
                        , AttributeTypeID ;
                    String AttributeTypeValueTypeName ;
                    int DTOState;
                    String ExtendedValue
                            , FilterAttributeAlias;
                    int FormatCategoryID;
                    String Formula  , Group;
                    int GroupID, GroupSequenceNo;
                    String Hint ;
                    int ID;
                    String IsComputed
                            , IsFiltered
                            , IsHideLabels
                            , IsHideValues
                            , IsIntegration
                            , IsParameter
                            , IsProviderEditable
                            , IsProviderVisible
                            , IsRecord
                            , IsRecordName
                            , IsRequesterEditable
                            , IsRequesterVisible
                            , IsRequired
                            , IsSelector
                            , Name;
                    int PageNumber;
                    String PlaceHolder, Prefix, Regex;
                    int RequestStepID;
                    String ReturnType;
                    int SequenceNo;
                    String ShowInReport;
                    int SourceAttributeID;
                    String Value;
                    int GroupIDFK;
                    int _id;

                    // getColumnIndex returns -1 for a name that is not in the result, and reading
                    // column -1 throws. The query selects all columns, so every name read here,
                    // including _id, must exist in RequestAttribute.
                    Alias=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Alias"));
                    AlternateDescription=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AlternateDescription"));
                    AlternateGroup=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AlternateGroup"));
                    AlternateName=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AlternateName"));
                    AlternatePlaceHolder=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AlternatePlaceHolder"));
                    AlternateValue=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AlternateValue"));
                    AttachmentOriginalName=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AttachmentOriginalName"));
                    AttributeGroupID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("AttributeGroupID"));
                    AttributeTypeID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("AttributeTypeID"));
                    AttributeTypeValueTypeName=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("AttributeTypeValueTypeName"));
                    DTOState=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("DTOState"));
                    ExtendedValue=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("ExtendedValue"));
                    FilterAttributeAlias=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("FilterAttributeAlias"));
                    FormatCategoryID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("FormatCategoryID"));
                    Formula=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Formula"));
                    // The getGroup() value is stored and read under GroupName, not Group. GROUP is
                    // an SQL keyword, and the insert methods use the same column name.
                    Group=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("GroupName"));
                    GroupID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("GroupID"));
                    GroupSequenceNo=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("GroupSequenceNo"));
                    Hint=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Hint"));
                    ID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("ID"));
                    // Flags are read as text, so a flag stored as integer 1 comes back as "1".
                    // That is the same form the query filter uses.
                    IsComputed=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsComputed"));
                    IsFiltered=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsFiltered"));
                    IsHideLabels=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsHideLabels"));
                    IsHideValues=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsHideValues"));
                    IsIntegration=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsIntegration"));
                    IsParameter=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsParameter"));
                    IsProviderEditable=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsProviderEditable"));
                    IsProviderVisible=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsProviderVisible"));
                    IsRecord=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsRecord"));
                    IsRecordName=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsRecordName"));
                    IsRequesterEditable=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsRequesterEditable"));
                    IsRequesterVisible=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsRequesterVisible"));
                    IsRequired=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsRequired"));
                    IsSelector=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("IsSelector"));
                    Name=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Name"));
                    PageNumber=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("PageNumber"));
                    PlaceHolder=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("PlaceHolder"));
                    Prefix=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Prefix"));
                    Regex=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Regex"));
                    RequestStepID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("RequestStepID"));
                    ReturnType=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("ReturnType"));
                    SequenceNo=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("SequenceNo"));
                    ShowInReport=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("ShowInReport"));
                    SourceAttributeID=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("SourceAttributeID"));
                    Value=requestAttributesCursor.
                            getString(requestAttributesCursor.getColumnIndex("Value"));
                    GroupIDFK=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("GroupIDFK"));
                    // None of the insert methods puts _id, so its value comes from the table
                    // itself.
                    _id=requestAttributesCursor.
                            getInt(requestAttributesCursor.getColumnIndex("_id"));

                    // The arguments are positional, and many neighbours share a type. A swapped
                    // pair of String or int values still compiles, so this order must stay in step
                    // with the RequestAttributesObject constructor.
                    RequestAttributesObject   att =
                            new RequestAttributesObject(  Alias,   AlternateDescription
                                    ,  AlternateGroup,   AlternateName,   AlternatePlaceHolder
                                    ,  AlternateValue,   AttachmentOriginalName,   AttributeGroupID
                                    ,  AttributeTypeID,  AttributeTypeValueTypeName
                                    ,  DTOState,   ExtendedValue,   FilterAttributeAlias
                                    ,  FormatCategoryID,   Formula,   Group  ,   GroupID,   GroupSequenceNo
                                    ,  Hint,   ID,   IsComputed,   IsFiltered,   IsHideLabels
                                    ,  IsHideValues,   IsIntegration,   IsParameter,   IsProviderEditable
                                    ,  IsProviderVisible,   IsRecord,   IsRecordName,   IsRequesterEditable
                                    ,  IsRequesterVisible,   IsRequired,   IsSelector,   Name
                                    ,  PageNumber,   PlaceHolder,   Prefix,   Regex,   RequestStepID
                                    ,  ReturnType,   SequenceNo,   ShowInReport,   SourceAttributeID
                                    ,  Value, GroupIDFK,_id);

                    requestAttributesObjectList.add(att);
                }

            }
            // The handle is closed only after the loop, because the cursor is read row by row
            // until then.
            dataBaseAdapter.close();
            return requestAttributesObjectList;
        }
    }

}
