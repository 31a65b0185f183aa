package com.midatra.newapp.sqliteDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.midatra.newapp.object.QuestionnaireResult.IEnumerable;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeDTOs;
import java.util.ArrayList;
import java.util.List;

/*
  * this class used for adapt the sqlite values with application 
  * to read or write or update or delete 
 */
public class DataBaseAdapter {
    /**
     * One connection reference shared by every adapter instance. The nested query methods read
     * this field directly rather than through the adapter they create, so each query has to come
     * after open() on that adapter.
     */
    private static SQLiteDatabase db;

    /**
     * Read helpers for the QuestionnaireRequestAttribute table. Each call opens its own adapter
     * and, on a normal return, closes it before handing back the list.
     */
    public static class QuestionnaireRequestAttribute {
        /**
         * Loads every row of the table, each turned into one object. The list is never null; it is
         * empty when the table has no rows or the query returns no cursor.
         */
        public static List<QuestionnaireRequestAttributeObject> getAllQuestionnaireRequestAttributeObject(Context context) {
            List<QuestionnaireRequestAttributeObject> QuestionnaireRequestAttributeObjectList = new ArrayList<>();
            // open() has to run before the query, because the query below goes through the shared
            // db field.
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor questionnaireRequestAttributeCursor = null;
            try {
                // A null selection matches every row. With no orderBy, the row order is not
                // guaranteed.
                questionnaireRequestAttributeCursor = db.query("QuestionnaireRequestAttribute", null //select all fields(*)
                        , null, null, null, null, null, null);
                if (questionnaireRequestAttributeCursor != null)
                    while (questionnaireRequestAttributeCursor.moveToNext()) {
                        // The arguments are positional, and many neighbours share a type (String
                        // after String, int after int). A column put out of order still compiles
                        // and silently fills the wrong field, so this list must follow the
                        // constructor's parameter order exactly. The definition is looked up by
                        // this row's _ID, which is a different column from "ID". _ID is also
                        // passed again as the last argument. Flag columns such as IsRequired are
                        // passed as raw ints here, unlike the submit method below, which turns
                        // them into booleans.
                        QuestionnaireRequestAttributeObject QuestionnaireRequestAttributeObject =
                                new QuestionnaireRequestAttributeObject(
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Alias")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateDescription")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateGroup")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateName")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternatePlaceHolder")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateValue")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttachmentOriginalName")),
                                        AttributeDefinitionClass.getAttributeDefinition(questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex
                                                (BaseColumns._ID)), context),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeGroupID")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeID")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeValueTypeName")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("DTOState")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Description")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ExtendedValue")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra1")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra2")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("FilterAttributeAlias")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("FormatCategoryID")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Formula")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("GroupName")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupID")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupSequenceNo")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Hint")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ID")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAutoCapture")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsComputed")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsFiltered")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideLabels")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideValues")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsIntegration")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsMultipleChoice")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsParameter")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsPicker")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderEditable")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderVisible")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecord")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecordName")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterEditable")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterVisible")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequired")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsSelector")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAnswered")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAddAttachmentEnabled")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Name")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("PageNumber")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("PlaceHolder")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Prefix")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Regex")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("RequestStepID")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ReturnType")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SequenceNo")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInQuestionnaire")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInReport")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SourceAttributeID")),
                                        questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Value")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("QuestionnaireGroupIDFK")),
                                        questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex
                                                (BaseColumns._ID)));
                        QuestionnaireRequestAttributeObjectList.add(QuestionnaireRequestAttributeObject);
                    }
            } finally {
                // Closing in finally releases the cursor even when building an object for a row
                // throws, as long as the query returned a cursor.
                questionnaireRequestAttributeCursor.close();
            }
            dataBaseAdapter.close();
            return QuestionnaireRequestAttributeObjectList;
        }
        /**
         * Builds the submit form of the attributes that belong to one questionnaire group. Only
         * rows whose QuestionnaireGroupIDFK equals the given id are read. An id with no rows gives
         * an empty list, never null.
         */
        public static List<RequestAttributeDTOs> getAttributeByGroupIDForQuestionnaireForSubmit(int questionnaireGroupIDFK, Context context) {
            List<RequestAttributeDTOs> RequestAttributeDTOsList = new ArrayList<>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // The id goes in as a bound selection argument, not pasted into the SQL text. The
            // query API takes String arguments only, hence String.valueOf, so 7 is sent as "7".
            Cursor questionnaireRequestAttributeCursor = db.query("QuestionnaireRequestAttribute"
                    , null , "QuestionnaireGroupIDFK  = ? ", new String[]{String.valueOf(questionnaireGroupIDFK)}, null, null, null, null);
            if (questionnaireRequestAttributeCursor != null)
                while (questionnaireRequestAttributeCursor.moveToNext()) {
                    // One definition lookup per row, keyed by this row's _ID (not the "ID"
                    // column), so a group of n rows costs n extra lookups.
                    List<IEnumerable> IEnumerableList = AttributeDefinitionClass.getAttributeDefinitionForSubmit(questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex
                            (BaseColumns._ID)), context);
                    Gson gson = new Gson();
                    // Wraps the definition list in a one-key JSON object whose key is spelled
                    // "IEnumerable`1", backtick included. An empty list gives {"IEnumerable`1":
                    // []}, and two definitions give {"IEnumerable`1": [{...},{...}]}.
                    String IEnumerableListStr = "{\"IEnumerable`1\": " + gson.toJson(IEnumerableList) + "}";
                    // Flags are stored as ints. Any nonzero value, such as 1 or -1, becomes true,
                    // and only 0 becomes false. The same rule holds for every flag read below.
                    boolean IsAutoCapture = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAutoCapture")) == 0 ? false : true;
                    boolean IsComputed  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsComputed")) == 0 ? false : true;
                    boolean IsFiltered  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsFiltered")) == 0 ? false : true;
                    boolean IsHideLabels  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideLabels")) == 0 ? false : true;
                    boolean IsHideValues  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideValues")) == 0 ? false : true;
                    boolean IsIntegration  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsIntegration")) == 0 ? false : true;
                    boolean IsMultipleChoice  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsMultipleChoice")) == 0 ? false : true;
                    boolean IsParameter  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsParameter")) == 0 ? false : true;
                    boolean IsPicker  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsPicker")) == 0 ? false : true;
                    boolean IsProviderEditable  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderEditable")) == 0 ? false : true;
                    boolean IsProviderVisible  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderVisible")) == 0 ? false : true;
                    boolean IsRecord  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecord")) == 0 ? false : true;
                    boolean IsRecordName  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecordName")) == 0 ? false : true;
                    boolean IsRequesterEditable  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterEditable")) == 0 ? false : true;
                    boolean IsRequesterVisible  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterVisible")) == 0 ? false : true;
                    boolean IsRequired  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequired")) == 0 ? false : true;
                    boolean IsSelector  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsSelector")) == 0 ? false : true;
                    boolean ShowInQuestionnaire  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInQuestionnaire")) == 0 ? false : true;
                    boolean ShowInReport  = questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInReport")) == 0 ? false : true;
                    // The same positional rule as in the loader above applies here. This DTO takes
                    // the definitions as the JSON string built above rather than as objects, and
                    // the flags as booleans. RequestStepID is turned into text, so 12 becomes
                    // "12". IsAnswered, IsAddAttachmentEnabled, QuestionnaireGroupIDFK and _ID are
                    // not passed at all.
                    RequestAttributeDTOs QuestionnaireRequestAttributeObject =
                            new RequestAttributeDTOs(
                                       questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Alias"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateDescription"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateGroup"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateName"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternatePlaceHolder"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateValue"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttachmentOriginalName"))
                                    , IEnumerableListStr
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeGroupID"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeID"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeValueTypeName"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("DTOState"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Description"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ExtendedValue"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra1"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra2"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("FilterAttributeAlias"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("FormatCategoryID"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Formula"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("GroupName"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupID"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupSequenceNo"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Hint"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ID"))
                                    , IsAutoCapture
                                    , IsComputed
                                    , IsFiltered
                                    , IsHideLabels
                                    , IsHideValues
                                    , IsIntegration
                                    , IsMultipleChoice
                                    , IsParameter
                                    , IsPicker
                                    , IsProviderEditable
                                    , IsProviderVisible
                                    , IsRecord
                                    , IsRecordName
                                    , IsRequesterEditable
                                    , IsRequesterVisible
                                    , IsRequired
                                    , IsSelector

                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Name"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("PageNumber"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("PlaceHolder"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Prefix"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Regex"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("RequestStepID"))+""
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ReturnType"))
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SequenceNo"))
                                    , ShowInQuestionnaire
                                    , ShowInReport
                                    , questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SourceAttributeID"))
                                    , questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Value"))
                        );
                    RequestAttributeDTOsList.add(QuestionnaireRequestAttributeObject);
                }
            dataBaseAdapter.close();
            return RequestAttributeDTOsList;
        }


    }

}
