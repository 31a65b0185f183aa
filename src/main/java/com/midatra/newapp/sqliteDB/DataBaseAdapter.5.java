package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for the local SQLite tables. Each helper opens its own adapter, runs one operation
 * and closes it again, so callers never hold a connection between calls.
 */
public class DataBaseAdapter {


	/**
	 * Shared by every helper in this file. The queries below go through this field rather than
	 * through the local adapter, so they depend on it pointing at the database that open() just
	 * prepared.
	 */
	private static SQLiteDatabase db;

    /**
     * Static read, update and delete helpers for the QuestionnaireRequestAttribute table. Rows are
     * matched either by the local _id column or by filter columns, never by the ID column.
     */
    public static class QuestionnaireRequestAttribute {

        /**
         * Returns every attribute row of one questionnaire group, in the order SQLite yields them.
         * The query has no ORDER BY, so callers that need SequenceNo or PageNumber order must sort
         * the list themselves. With no matching rows the list is empty, not null.
         */
        public static List<QuestionnaireRequestAttributeObject> getAttributeByGroupIDForQuestionnaire(int questionnaireGroupIDFK, Context context) {


            List<QuestionnaireRequestAttributeObject> questionnaireRequestAttributeObjectList = new ArrayList<QuestionnaireRequestAttributeObject>();

            // A new adapter is created on every call, so repeated calls each open and close their
            // own connection.
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            Cursor questionnaireRequestAttributeCursor = null;
            try {
                // The group id is passed as a bound argument, as a string such as "7", instead of
                // being spliced into the SQL text. A null column list selects every column, which
                // the constructor call below needs.
                questionnaireRequestAttributeCursor = db.query("QuestionnaireRequestAttribute", null, "QuestionnaireGroupIDFK  = ? ", new String[]{String.valueOf(questionnaireGroupIDFK)}, null, null, null, null);
                if (questionnaireRequestAttributeCursor != null) {
                    while (questionnaireRequestAttributeCursor.moveToNext()) {

                        // The constructor takes its arguments by position, so this list must keep
                        // the constructor's parameter order exactly. Every value is looked up by
                        // column name, and getColumnIndex returns -1 for a name the table lacks,
                        // so renaming a column breaks the matching line. The attribute definition
                        // comes from a second lookup keyed on this row's _id, made while this
                        // cursor is still open. The same _id is also passed as the last argument.
                        QuestionnaireRequestAttributeObject questionnaireRequestAttributeObject = new QuestionnaireRequestAttributeObject(
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Alias")),
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateDescription")),
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateGroup")),
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateName")),
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternatePlaceHolder")),
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateValue")),
                                questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttachmentOriginalName")),
                                AttributeDefinitionClass.getAttributeDefinition(questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id")), context),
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
                                questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id"))

                        );


                        // Rows are appended in cursor order. A duplicate row in the table produces
                        // a duplicate entry here.
                        questionnaireRequestAttributeObjectList.add(questionnaireRequestAttributeObject);
                    }
                }
            }finally{
                // Runs even if building an object throws, so the cursor is released on that path
                // too.
                questionnaireRequestAttributeCursor.close();
            }

            // Runs after the cursor has been closed, so no open cursor outlives its adapter on the
            // normal path.
            dataBaseAdapter.close();
            return questionnaireRequestAttributeObjectList;
        }

        /**
         * Looks up attributes by FilterAttributeAlias. When several rows share the alias, each
         * pass of the loop overwrites the result, so the last row returned wins. When none match,
         * the result is null.
         */
        public static QuestionnaireRequestAttributeObject getQuestionnaireRequestAttributeByFilterAttributeAlias(String alias, Context context) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor questionnaireRequestAttributeCursor = db.query("QuestionnaireRequestAttribute", null, "FilterAttributeAlias  = ? ", new String[]{alias}, null, null, null, null);

            QuestionnaireRequestAttributeObject questionnaireRequestAttributeObjectReterned = null;
            if (questionnaireRequestAttributeCursor != null) {
                while (questionnaireRequestAttributeCursor.moveToNext()) {
                    QuestionnaireRequestAttributeObject questionnaireRequestAttributeObject = null;

                    // A fresh null object is passed on every pass. Only the helper's return value
                    // is kept, so nothing carries over from one row to the next.
                    questionnaireRequestAttributeObjectReterned = GetQuestionnaireAttributeObjectFromDB(questionnaireRequestAttributeCursor, questionnaireRequestAttributeObject, context);
                }

            }
            dataBaseAdapter.close();
            return questionnaireRequestAttributeObjectReterned;

        }

        /**
         * The where argument is placed directly into the SQL text as a column name, and only value
         * is bound. Callers must therefore pass a column name of this table, for example "Alias",
         * and not an expression. The cursor is handed to the caller, who is responsible for
         * closing it.
         */
        public static Cursor getQuestionnaireRequestAttributeWithArgsAsCursor(String where, String value, Context context) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor questionnaireRequestAttributeCursor = db.rawQuery("SELECT * FROM  QuestionnaireRequestAttribute WHERE " + where + " = ?", new String[]{value});
            dataBaseAdapter.close();
            return questionnaireRequestAttributeCursor;
        }

        /**
         * Returns a cursor over every row of the table, unfiltered and unordered. Closing it is
         * left to the caller.
         */
        public static Cursor getQuestionnaireRequestAttributeAsCursor(Context context) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor questionnaireRequestAttributeCursor = db.rawQuery("SELECT * FROM  QuestionnaireRequestAttribute", null);
            dataBaseAdapter.close();
            return questionnaireRequestAttributeCursor;
        }

        /**
         * Like getAttributeByGroupIDForQuestionnaire, but only rows whose IsAnswered flag equals 1
         * are returned. An empty list means the group has no answered attributes. The result is
         * unordered for the same reason, because there is no ORDER BY.
         */
        public static List<QuestionnaireRequestAttributeObject> getAnsweredAttributeByGroupID(int questionnaireGroupIDFK, Context context) {

            List<QuestionnaireRequestAttributeObject> questionnaireRequestAttributeObjectList = new ArrayList<QuestionnaireRequestAttributeObject>();

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Both values are bound. IsAnswered is compared against the string "1", so rows that
            // store any other value for the flag are excluded.
            Cursor questionnaireRequestAttributeCursor = db.query("QuestionnaireRequestAttribute", null, "QuestionnaireGroupIDFK  = ? AND IsAnswered  = ? ", new String[]{String.valueOf(questionnaireGroupIDFK), "1"}, null, null, null, null);
            if (questionnaireRequestAttributeCursor != null) {
                while (questionnaireRequestAttributeCursor.moveToNext()) {

                    QuestionnaireRequestAttributeObject questionnaireRequestAttributeObject = new QuestionnaireRequestAttributeObject(
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Alias")),
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateDescription")),
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateGroup")),
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateName")),
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternatePlaceHolder")),
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateValue")),
                            questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttachmentOriginalName")),
                            AttributeDefinitionClass.getAttributeDefinition(questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id")), context),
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
                            questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id"))

                    );

                    // Results keep cursor order, and duplicates are not removed.
                    questionnaireRequestAttributeObjectList.add(questionnaireRequestAttributeObject);
                }
            }
            dataBaseAdapter.close();
            return questionnaireRequestAttributeObjectList;
        }

        /**
         * Deletes by the local _id column, not by the ID column. The value returned is the number
         * of rows removed, not a row id. It is 0 when no row has that _id.
         */
        public static long deleteQuestionnaireRequestAttribute(int ID, Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // delete returns the count of affected rows, despite the variable's name.
            long _id = db.delete("QuestionnaireRequestAttribute", "_id=?", new String[]{String.valueOf(ID)});

            dataBaseAdapter.close();
            return _id;

        }

        /**
         * Removes every row in the table and returns how many were deleted. An already empty table
         * gives 0.
         */
        public static long deleteAllQuestionnaireRequestAttribute(Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // A null where clause with null arguments matches all rows.
            long _id = db.delete("QuestionnaireRequestAttribute", null, null);

            dataBaseAdapter.close();
            return _id;

        }

        /**
         * Applies contentValues to the row with the given _id and returns the number of rows
         * changed. It is 0 when that _id does not exist. Each key in contentValues must be a
         * column of this table, and only the listed columns are modified.
         */
        public static long updateRequestAttribute(int upadateRecordID, ContentValues contentValues, Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // The _id is bound as a string argument. Columns absent from contentValues keep their
            // stored values.
            long id = db.update("QuestionnaireRequestAttribute", contentValues, "_id =? ", new String[]{String.valueOf(upadateRecordID)});


            dataBaseAdapter.close();
            return id;


        }
    }
}
