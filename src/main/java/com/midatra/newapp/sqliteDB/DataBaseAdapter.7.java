package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeGroupsDTOs;
import java.util.ArrayList;
import java.util.List;

/**
 * Every query below runs on the static db field rather than on the dba instance it opens, so each
 * method opens the adapter before touching db and closes it afterwards.
 */
public class DataBaseAdapter {

    private static Context context;
    private static SQLiteDatabase db;

    public static class QuestionnaireGroup {
        // Column Names:
        private static final String TABLE_NAME = "QuestionnaireGroup";
        private static final String _ID = "_id";
        private static final String AttributeGroupID = "AttributeGroupID";
        private static final String AttributeGroupName = "AttributeGroupName";
        private static final String Weight = "Weight";
        private static final String IsAnswered = "IsAnswered";
        private static final String Score = "Score";
        private static final String RequestAttributeSuperGroupsDTOsIDFK = "RequestAttributeSuperGroupsDTOsIDFK";
        /**
         * Rows are keyed by the local AUTOINCREMENT _id, while AttributeGroupID keeps the group's
         * own id. The cascade rules apply only when the SQLite connection has foreign keys
         * enabled. Score and IsAnswered default to 0, so a row inserted without them reads back as
         * unscored and unanswered.
         */
        private static String CREATE_TABLE_STATEMENT =
                "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME + " ( " +
                        AttributeGroupID + "    \t\t\t\t\tinteger NOT NULL, " +
                        AttributeGroupName + "  \t\t\t\t\tnvarchar(50) NOT NULL, " +
                        Weight + "   \t\t\t\t\t\t\t\tnvarchar(50) , " +
                        RequestAttributeSuperGroupsDTOsIDFK + "   \tinteger , " +
                        _ID + "           \t\t\t\t\t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        Score + "   \t\t\tinteger DEFAULT 0 ,  " +
                        IsAnswered + "            \t\t\t\t\tinteger DEFAULT '0', IsVisible         integer DEFAULT 0, " +
                        "FOREIGN KEY (" + RequestAttributeSuperGroupsDTOsIDFK + ")  REFERENCES " + "RequestAttributeSuperGroupsDTOs" + "(" + _ID + ")  ON DELETE CASCADE  ON UPDATE CASCADE" +
                        ");";

        /**
         * Stores each group under questionnaireId, then stores that group's attributes under the
         * new group row. An empty list writes nothing.
         */
        public static void insert(long questionnaireId, List<RequestAttributeGroupsDTOs> requestAttributeGroupsDTOsList, Context context, SQLiteDatabase OLDDB) {

            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            for (RequestAttributeGroupsDTOs requestAttributeGroupsDTOs : requestAttributeGroupsDTOsList) {

                ContentValues QuestionnaireGroupValues = new ContentValues();
                QuestionnaireGroupValues.put(AttributeGroupID, requestAttributeGroupsDTOs.getAttributeGroupID());
                QuestionnaireGroupValues.put(AttributeGroupName, requestAttributeGroupsDTOs.getAttributeGroupName());
                QuestionnaireGroupValues.put(Score, requestAttributeGroupsDTOs.getScore());
                QuestionnaireGroupValues.put(Weight, requestAttributeGroupsDTOs.getWeight());
                QuestionnaireGroupValues.put(RequestAttributeSuperGroupsDTOsIDFK, questionnaireId);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure. That id becomes
                // the parent key for the group's attributes.
                long questionnaireRequestAttributeIdFK = db.insert(
                        TABLE_NAME,
                        null,
                        QuestionnaireGroupValues);
                // Attributes are written only when the group row was actually created, so no
                // attribute can point at a missing group.
                if (questionnaireRequestAttributeIdFK != -1 && requestAttributeGroupsDTOs.getRequestAttributeDTOs().size() > 0) {
                    QuestionnaireRequestAttribute.insert(requestAttributeGroupsDTOs.getRequestAttributeDTOs(), questionnaireRequestAttributeIdFK, context, OLDDB);
                }
            }
            dba.close();

        }

        /**
         * Returns the groups whose parent key equals _id, each with its attributes. Row order is
         * not fixed because no orderBy is given. Returns an empty list when nothing matches.
         */
        public static List<RequestAttributeGroupsDTOs> getQuestionnaireRequestAttributeGroupsDTOsForSubmit(int _id, Context context) {
            List<RequestAttributeGroupsDTOs> QuestionnaireGroupObjectList = new ArrayList<>();
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            Cursor cursor = db.query(
                    TABLE_NAME,
                    null,
                    RequestAttributeSuperGroupsDTOsIDFK + "  = ?",
                    new String[]{String.valueOf(_id)},
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RequestAttributeGroupsDTOs requestAttributeGroupsDTOs = new RequestAttributeGroupsDTOs(
                            cursor.getInt(cursor.getColumnIndex(AttributeGroupID)),
                            cursor.getString(cursor.getColumnIndex(AttributeGroupName)),
                            QuestionnaireRequestAttribute.getAttributeByGroupIDForQuestionnaireForSubmit(cursor.getInt(cursor.getColumnIndex(_ID)), context),
                            cursor.getInt(cursor.getColumnIndex(Score)),
                            cursor.getString(cursor.getColumnIndex(Weight))
                    );
                    QuestionnaireGroupObjectList.add(requestAttributeGroupsDTOs);
                }
            }
            dba.close();
            return QuestionnaireGroupObjectList;
        }

        /**
         * Does the same lookup as the submit variant, but also carries IsAnswered, the parent key
         * and the local _id so the row can be updated later.
         */
        public static List<QuestionnaireGroupObject> getQuestionnaireRequestAttributeGroupsDTOs(int _id, Context context) {
            List<QuestionnaireGroupObject> QuestionnaireGroupObjectList = new ArrayList<>();
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            Cursor cursor = null;
            try {
                cursor = db.query(
                        TABLE_NAME,
                        null,
                        RequestAttributeSuperGroupsDTOsIDFK + "  = ?",
                        new String[]{String.valueOf(_id)},
                        null,
                        null,
                        null,
                        null
                );
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        QuestionnaireGroupObject questionnaireGroupObject = new QuestionnaireGroupObject(
                                cursor.getInt(cursor.getColumnIndex(AttributeGroupID)),
                                cursor.getString(cursor.getColumnIndex(AttributeGroupName)),
                                QuestionnaireRequestAttribute.getAttributeByGroupIDForQuestionnaire(cursor.getInt(cursor.getColumnIndex(_ID)), context),
                                cursor.getInt(cursor.getColumnIndex(Score)),
                                cursor.getString(cursor.getColumnIndex(Weight)),
                                cursor.getInt(cursor.getColumnIndex(IsAnswered)),
                                cursor.getInt(cursor.getColumnIndex(RequestAttributeSuperGroupsDTOsIDFK)),
                                cursor.getInt(cursor.getColumnIndex(_ID))
                        );
                        QuestionnaireGroupObjectList.add(questionnaireGroupObject);
                    }
                }
            } finally {
                cursor.close();
            }
            dba.close();
            return QuestionnaireGroupObjectList;
        }

        /**
         * Returns the groups of every questionnaire in the table, with no filter and no fixed
         * order.
         */
        public static ArrayList<QuestionnaireGroupObject> getAllQuestionnaireGroup(Context context) {
            ArrayList<QuestionnaireGroupObject> QuestionnaireGroupObjectList = new ArrayList<>();
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            Cursor cursor = db.query(
                    TABLE_NAME,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    QuestionnaireGroupObject questionnaireGroupObject = new QuestionnaireGroupObject(
                            cursor.getInt(cursor.getColumnIndex(AttributeGroupID)),
                            cursor.getString(cursor.getColumnIndex(AttributeGroupName)),
                            QuestionnaireRequestAttribute.getAttributeByGroupIDForQuestionnaire(cursor.getInt(cursor.getColumnIndex(_ID)), context),
                            cursor.getInt(cursor.getColumnIndex(Score)),
                            cursor.getString(cursor.getColumnIndex(Weight)),
                            cursor.getInt(cursor.getColumnIndex(IsAnswered)),
                            cursor.getInt(cursor.getColumnIndex(RequestAttributeSuperGroupsDTOsIDFK)),
                            cursor.getInt(cursor.getColumnIndex(_ID))
                    );
                    QuestionnaireGroupObjectList.add(questionnaireGroupObject);
                }
            }
            dba.close();
            return QuestionnaireGroupObjectList;
        }

        /**
         * Returns 0 when no row has this _id, so a missing group and a group scored 0 look the
         * same.
         */
        public static int getQuestionnaireGroupScore(int _id, Context context) {
            int score = 0;
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            Cursor QuestionnaireGroupCursor = db.query(
                    TABLE_NAME,
                    new String[]{Score},
                    _ID + " = ? ",
                    new String[]{String.valueOf(_id)},
                    null,
                    null,
                    null,
                    null
            );
            if (QuestionnaireGroupCursor != null && QuestionnaireGroupCursor.getCount() > 0) {
                QuestionnaireGroupCursor.moveToFirst();
                score = QuestionnaireGroupCursor.getInt(QuestionnaireGroupCursor.getColumnIndex(Score));

            }
            dba.close();
            return score;
        }

        /**
         * The argument is matched against the local _id. The method returns the number of rows
         * deleted, not an id: 1 on a match and 0 otherwise.
         */
        public static long deleteQuestionnaireGroup(int requestID, Context context) {
            long _id = 0;
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            _id = db.delete(TABLE_NAME, _ID + "=?", new String[]{String.valueOf(requestID)});
            dba.close();
            return _id;
        }

        /**
         * A null where clause deletes every row, and the returned value is how many rows were
         * removed.
         */
        public static long deleteAllQuestionnaireGroup(Context context) {
            long _id = 0;
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            _id = db.delete(TABLE_NAME, null, null);
            dba.close();
            return _id;
        }

        /**
         * The keys in contentValues must be column names of this table. Only the row whose _id
         * equals the given id is changed, and the method returns the affected row count (0 or 1).
         */
        public static long updateQuestionnaireGroup(ContentValues contentValues, int upadateRecordID, Context context) {
            DataBaseAdapter dba = new DataBaseAdapter(context);
            dba.open();
            long _id = 0;
            _id = db.update(TABLE_NAME, contentValues, _ID + " =? ", new String[]{String.valueOf(upadateRecordID)});
            dba.close();
            return _id;
        }

        /**
         * A plain holder for one row plus its loaded attributes. _id is the local primary key and
         * RequestAttributeSuperGroupsDTOsIDFK is the parent questionnaire row.
         */
        public static class QuestionnaireGroupObject {
            public int AttributeGroupID;
            public String AttributeGroupName;
            public String Weight;
            public int Score;
            public int IsAnswered;
            public int RequestAttributeSuperGroupsDTOsIDFK;
            public int _id;
            public List<QuestionnaireRequestAttribute.QuestionnaireRequestAttributeObject> QuestionnaireRequestAttributeObjectList;

            public QuestionnaireGroupObject(int attributeGroupID, String attributeGroupName, List<QuestionnaireRequestAttribute.QuestionnaireRequestAttributeObject> questionnaireRequestAttributeObjectList, int score, String weight, int isAnswered, int requestAttributeSuperGroupsDTOsIDFK, int _id) {
                AttributeGroupID = attributeGroupID;
                AttributeGroupName = attributeGroupName;
                QuestionnaireRequestAttributeObjectList = questionnaireRequestAttributeObjectList;
                Score = score;
                Weight = weight;
                IsAnswered = isAnswered;
                RequestAttributeSuperGroupsDTOsIDFK = requestAttributeSuperGroupsDTOsIDFK;
                this._id = _id;
            }
        }

    }
}
