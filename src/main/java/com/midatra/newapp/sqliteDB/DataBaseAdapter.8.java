package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsTemplateDTO;
import java.util.ArrayList;
import java.util.List;

/**
 * Methods reach the database through the static db field, calling open() on a new DataBaseAdapter
 * before they use db.
 */
public class DataBaseAdapter {

    private static SQLiteDatabase db;
    private static Context context;

    /**
     * Top-level questionnaire rows, tied to a user through UserIDFK. Their super groups live in
     * RequestAttributeSuperGroupsDTOs and point back through QuestionnaireIDFK.
     */
    public static class Questionnaire {
        /**
         * Read-side view of one questionnaire row, with its super groups already loaded.
         */
        public static class QuestionnaireObject {
            public int AttributeGroupID;
            public String AttributeGroupName;
            public List<RequestAttributeSuperGroupsDTOs.RequestAttributeSuperGroupsDTOsObject> RequestAttributeSuperGroupsDTOsObjectList;
            public int Score;
            public int _id;
            public int UserIDFk;

            public QuestionnaireObject(int attributeGroupID, String attributeGroupName, List<RequestAttributeSuperGroupsDTOs.RequestAttributeSuperGroupsDTOsObject> RequestAttributeSuperGroupsDTOsObjectList, int score, int _id, int userIDFk) {
                AttributeGroupID = attributeGroupID;
                AttributeGroupName = attributeGroupName;
                this.RequestAttributeSuperGroupsDTOsObjectList = RequestAttributeSuperGroupsDTOsObjectList;
                Score = score;
                this._id = _id;
                UserIDFk = userIDFk;
            }
        }

        private static final String TABLE_NAME = "Questionnaire";

        private static final String AttributeGroupID = "AttributeGroupID";
        private static final String AttributeGroupName = "AttributeGroupName";
        private static final String Score = "Score";
        private static final String UserIDFK = "UserIDFK";
        private static final String _ID = "_id";

        /**
         * _id is AUTOINCREMENT and is referenced by
         * RequestAttributeSuperGroupsDTOs.QuestionnaireIDFK. Renaming TABLE_NAME or _ID changes
         * the child schema as well. Score defaults to 0 when it is not supplied.
         */
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME + " ( " +
                AttributeGroupID + "    integer NOT NULL, " + AttributeGroupName + "  nvarchar(50) NOT NULL, " + Score + "   \t\t\tinteger DEFAULT 0, " + UserIDFK + "   \t\t\tinteger , " + _ID + "           \t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " FOREIGN KEY (" + UserIDFK + ")  REFERENCES UserAccount(_id)  ON DELETE CASCADE  ON UPDATE CASCADE);";


        /**
         * Replaces the stored questionnaire with questionnaireResult and writes its super groups
         * underneath it. OLDDB is only handed on to the child inserts.
         */
        public static void insert(int userIdFK, RequestAttributeSuperGroupsTemplateDTO questionnaireResult,Context context,SQLiteDatabase OLDDB) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Every insert first empties the whole Questionnaire table, for all users, so
            // afterwards it holds only the row written below.
            deleteAllQuestionnaire(context);
            ContentValues initialValues = new ContentValues();
            initialValues.put(AttributeGroupID, questionnaireResult.getAttributeGroupID());
            initialValues.put(AttributeGroupName, questionnaireResult.getAttributeGroupName());
            initialValues.put(Score, questionnaireResult.getScore());
            initialValues.put(UserIDFK, userIdFK);
            // SQLiteDatabase.insert returns -1 on failure, and then none of the child super groups
            // are written.
            long _id = db.insert(TABLE_NAME, null, initialValues);
            if (_id != -1) {
                // An empty list writes no children; the list itself must not be null, since size()
                // is called on it.
                if (questionnaireResult.getRequestAttributeSuperGroupsDTOs().size() > 0) {
                    RequestAttributeSuperGroupsDTOs.insert(_id, questionnaireResult.getRequestAttributeSuperGroupsDTOs(), context , OLDDB);
                }
            }
            dataBaseAdapter.close();
        }

        /**
         * Returns null when the user has no questionnaire row.
         */
        public static RequestAttributeSuperGroupsTemplateDTO getQuestionnaireForSubmit(int _id, Context context) {
            Cursor questionnaireCursor = null;
            RequestAttributeSuperGroupsTemplateDTO requestAttributeSuperGroupsTemplateDTO = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // The argument is compared with UserIDFK, not with the row's _id. Only the first
            // matching row is read.
            questionnaireCursor = db.query(TABLE_NAME, null, UserIDFK + "  = ?", new String[]{String.valueOf(_id)}, null, null, null, null);
            if (questionnaireCursor != null && questionnaireCursor.getCount() > 0) {
                questionnaireCursor.moveToFirst();
                // Child super groups are looked up by this row's own _ID, which is the key stored
                // in their QuestionnaireIDFK column.
                requestAttributeSuperGroupsTemplateDTO = new RequestAttributeSuperGroupsTemplateDTO(questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(AttributeGroupID)), questionnaireCursor.getString(questionnaireCursor.getColumnIndex(AttributeGroupName)), RequestAttributeSuperGroupsDTOs.getRequestAttributeSuperGroupsDTOsForSubmit(questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(_ID)), context), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(Score)));
            } else
                dataBaseAdapter.close();
            return requestAttributeSuperGroupsTemplateDTO;
        }

        /**
         * Returns null when no row matches the user id.
         */
        public static QuestionnaireObject getQuestionnaire(int _id , int isHeader, int isFooter, Context context) {
            Cursor questionnaireCursor = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            try {
                // Results are ordered by AttributeGroupName, so if a user has several rows, the
                // one whose name sorts first is returned.
                questionnaireCursor = db.query(TABLE_NAME, null, UserIDFK + "  = ?", new String[]{String.valueOf(_id)}, null, null, AttributeGroupName, null);
                if (questionnaireCursor != null && questionnaireCursor.getCount() > 0) {
                    questionnaireCursor.moveToFirst();
                    return new QuestionnaireObject(questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(AttributeGroupID)), questionnaireCursor.getString(questionnaireCursor.getColumnIndex(AttributeGroupName)), RequestAttributeSuperGroupsDTOs.getRequestAttributeSuperGroupsDTOs(isHeader, isFooter , questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(_ID)), context), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(Score)), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(UserIDFK)), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(_ID)));
                }
            } finally {
                questionnaireCursor.close();
            }
            dataBaseAdapter.close();
            return null;
        }

        /**
         * Returns 0 both when no row exists and when the stored score is 0.
         */
        public static int getQuestionnaireScore(int _id, Context context) {
            Cursor questionnaireCursor = null;
            // The default is kept when no row matches.
            int scoreValue = 0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            questionnaireCursor = db.query(TABLE_NAME, new String[]{Score}, UserIDFK + "  = ?", new String[]{String.valueOf(_id)}, null, null, null, null);
            if (questionnaireCursor != null && questionnaireCursor.getCount() > 0) {
                questionnaireCursor.moveToFirst();
                scoreValue = questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(Score));
            }
            dataBaseAdapter.close();
            return scoreValue;
        }

        public static long deleteQuestionnaire(int requestID,Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Matches the primary key. The returned value is the count of deleted rows, not an id.
            long _id = db.delete(TABLE_NAME, _ID + "=?", new String[]{String.valueOf(requestID)});
            dataBaseAdapter.close();
            return _id;
        }

        public static long deleteAllQuestionnaire(Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // A null where clause deletes every row. The return value is the number of rows
            // removed.
            long _id = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();
            return _id;
        }

        public static long updateQuestionnaire(ContentValues contentValues, int upadateRecordID,Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Rows are matched on UserIDFK, not on _id, so upadateRecordID is compared with the
            // user column and every row of that user is changed. The return value is the number of
            // rows updated.
            long _id = db.update(TABLE_NAME, contentValues, UserIDFK + " =? ", new String[]{String.valueOf(upadateRecordID)});
            dataBaseAdapter.close();
            return _id;
        }

    }

    /**
     * Super groups of a questionnaire, each owning QuestionnaireGroup rows through
     * RequestAttributeSuperGroupsDTOsIDFK.
     */
    public static class RequestAttributeSuperGroupsDTOs {
        /**
         * Read-side view of one super group row, with its groups already loaded.
         */
        public static class RequestAttributeSuperGroupsDTOsObject {
            public int AttributeGroupID;
            public String AttributeGroupName;
            public int IsFooter;
            public int IsHeader;
            public List<QuestionnaireGroup.QuestionnaireGroupObject> QuestionnaireGroupObjectList;
            public int Score;
            public String Weight;
            public int _id;
            public int UserIDFk;

            public RequestAttributeSuperGroupsDTOsObject(int attributeGroupID, String attributeGroupName, int isFooter, int isHeader, List<QuestionnaireGroup.QuestionnaireGroupObject> questionnaireGroupObjectList, int score, String weight, int _id, int userIDFk) {
                AttributeGroupID = attributeGroupID;
                AttributeGroupName = attributeGroupName;
                IsFooter = isFooter;
                IsHeader = isHeader;
                QuestionnaireGroupObjectList = questionnaireGroupObjectList;
                Score = score;
                Weight = weight;
                this._id = _id;
                UserIDFk = userIDFk;
            }
        }

        private static final String TABLE_NAME = "RequestAttributeSuperGroupsDTOs";

        private static final String AttributeGroupID = "AttributeGroupID";
        private static final String AttributeGroupName = "AttributeGroupName";
        private static final String IsFooter = "IsFooter";
        private static final String IsHeader = "IsHeader";
        private static final String Score = "Score";
        private static final String Weight = "Weight";
        private static final String QuestionnaireIDFK = "QuestionnaireIDFK";
        private static final String _ID = "_id";

        /**
         * The foreign key is built from Questionnaire.TABLE_NAME and Questionnaire._ID, so it
         * follows those constants. Weight is stored as text, not as a number.
         */
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME + " ( " +
                AttributeGroupID + "    integer NOT NULL, " + AttributeGroupName + "  nvarchar(50) NOT NULL, " + IsFooter + "   \t\t\tinteger , " + IsHeader + "   \t\t\tinteger , "
                + Score + "   \t\t\tinteger DEFAULT 0 , " + Weight + "   \t\t\tnvarchar(50) , " + QuestionnaireIDFK + "   \t\t\tinteger , " +
                _ID + "           \t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " FOREIGN KEY (" + QuestionnaireIDFK + ")  REFERENCES " + Questionnaire.TABLE_NAME + "(" + Questionnaire._ID + ")  ON DELETE CASCADE  ON UPDATE CASCADE);";


        /**
         * Writes each element as a row under questionnaireIDFK, then that element's groups under
         * the new row's id.
         */
        public static void insert(long questionnaireIDFK, List<com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsDTOs> requestAttributeSuperGroupsDTOsList, Context context,SQLiteDatabase OLDDB) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // One ContentValues instance is reused for every element. All seven keys are put on
            // each pass, so no value carries over from the previous row.
            ContentValues initialValues = new ContentValues();
            for (com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsDTOs requestAttributeSuperGroupsDTOs : requestAttributeSuperGroupsDTOsList) {
                initialValues.put(AttributeGroupID, requestAttributeSuperGroupsDTOs.getAttributeGroupID());
                initialValues.put(AttributeGroupName, requestAttributeSuperGroupsDTOs.getAttributeGroupName());
                // The flags are stored in integer columns and read back in
                // getRequestAttributeSuperGroupsDTOsForSubmit, where 0 means false and any other
                // value means true.
                initialValues.put(IsFooter, requestAttributeSuperGroupsDTOs.isIsFooter());
                initialValues.put(IsHeader, requestAttributeSuperGroupsDTOs.isIsHeader());
                initialValues.put(Score, requestAttributeSuperGroupsDTOs.getScore());
                initialValues.put(Weight, requestAttributeSuperGroupsDTOs.getWeight());
                initialValues.put(QuestionnaireIDFK, questionnaireIDFK);
                // A failed insert (-1) skips that element's groups, and the loop continues with
                // the next element.
                long _id = db.insert(TABLE_NAME, null, initialValues);
                if (_id != -1) {
                    // The groups are linked to the new super group row through its generated _id.
                    if (requestAttributeSuperGroupsDTOs.getRequestAttributeGroupsDTOs().size() > 0) {
                        QuestionnaireGroup.insert(_id, requestAttributeSuperGroupsDTOs.getRequestAttributeGroupsDTOs(), context , OLDDB);
                    }
                }
            }
            dataBaseAdapter.close();
        }

        /**
         * Rebuilds the DTO list used for submission. The list is empty, never null, when there are
         * no rows.
         */
        public static List<com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsDTOs> getRequestAttributeSuperGroupsDTOsForSubmit(int _id, Context context) {
            List<com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsDTOs> requestAttributeSuperGroupsDTOsList = new ArrayList<>();
            Cursor requestAttributeSuperGroupsDTOsCursor = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // There is no ORDER BY, so the super groups come back in whatever order SQLite returns
            // them.
            requestAttributeSuperGroupsDTOsCursor = db.query(TABLE_NAME, null, QuestionnaireIDFK + " = ? ", new String[]{String.valueOf(_id)}, null, null, null, null);
            if (requestAttributeSuperGroupsDTOsCursor != null) {
                while (requestAttributeSuperGroupsDTOsCursor.moveToNext()) {
                    boolean isfooter;
                    // Stored integers are turned back into the booleans the DTO constructor
                    // expects.
                    if (requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(IsFooter)) == 0) {
                        isfooter = false;
                    } else
                        isfooter = true;
                    boolean isheader;
                    if (requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(IsHeader)) == 0)
                        isheader = false;
                    else
                        isheader = true;
                    com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsDTOs requestAttributeSuperGroupsDTOs = new com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsDTOs(requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(AttributeGroupID)), requestAttributeSuperGroupsDTOsCursor.getString(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(AttributeGroupName)), isfooter, isheader, QuestionnaireGroup.getQuestionnaireRequestAttributeGroupsDTOsForSubmit(requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(_ID)),context), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Score)), requestAttributeSuperGroupsDTOsCursor.getString(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Weight)));
                    requestAttributeSuperGroupsDTOsList.add(requestAttributeSuperGroupsDTOs);
                }
            }
            dataBaseAdapter.close();
            return requestAttributeSuperGroupsDTOsList;
        }

        public static Cursor getQuestionnaireHeaderGroup(Context context) {
            Cursor requestAttributeSuperGroupsDTOsCursor = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // INNER JOIN gives one row per QuestionnaireGroup child, so a header super group
            // appears once for each of its groups, and one with no groups does not appear at all.
            // There is no questionnaire filter: every row with IsHeader=1 in the table is
            // included, in ascending AttributeGroupID order. The cursor goes to the caller.
            requestAttributeSuperGroupsDTOsCursor = db.rawQuery("SELECT * FROM " + RequestAttributeSuperGroupsDTOs.TABLE_NAME + " SuperGroupsDTOs INNER JOIN QuestionnaireGroup QG ON  SuperGroupsDTOs." + RequestAttributeSuperGroupsDTOs._ID + " =  QG.RequestAttributeSuperGroupsDTOsIDFK   WHERE SuperGroupsDTOs." + IsHeader + "=1 ORDER BY SuperGroupsDTOs." + AttributeGroupID + " ASC", null);
            dataBaseAdapter.close();
            return requestAttributeSuperGroupsDTOsCursor;
        }

        public static Cursor getQuestionnaireFooterGroup(Context context) {
            Cursor requestAttributeSuperGroupsDTOsCursor = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Same join as the header query, but selecting IsFooter=1 rows: one result row per
            // child group, super groups with no groups left out, ordered by AttributeGroupID.
            requestAttributeSuperGroupsDTOsCursor = db.rawQuery("SELECT * FROM " + RequestAttributeSuperGroupsDTOs.TABLE_NAME + " SuperGroupsDTOs INNER JOIN QuestionnaireGroup QG ON  SuperGroupsDTOs." + RequestAttributeSuperGroupsDTOs._ID + " =  QG.RequestAttributeSuperGroupsDTOsIDFK   WHERE SuperGroupsDTOs." + IsFooter + "=1 ORDER BY SuperGroupsDTOs." + AttributeGroupID + " ASC", null);
            dataBaseAdapter.close();
            return requestAttributeSuperGroupsDTOsCursor;
        }


        /**
         * Looks the row up by its primary key. A missing row and a stored score of 0 both return
         * 0.
         */
        public static int getRequestAttributeSuperGroupsDTOsScore(int _id, Context context) {
            Cursor requestAttributeSuperGroupsDTOsCursor = null;
            int score = 0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            requestAttributeSuperGroupsDTOsCursor = db.query(TABLE_NAME, new String[]{Score}, _ID + " = ? ", new String[]{String.valueOf(_id)}, null, null, null, null);
            if (requestAttributeSuperGroupsDTOsCursor != null && requestAttributeSuperGroupsDTOsCursor.getCount() > 0) {
                requestAttributeSuperGroupsDTOsCursor.moveToFirst();
                score = requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Score));
            }
            dataBaseAdapter.close();
            return score;
        }


        public static List<RequestAttributeSuperGroupsDTOsObject> getRequestAttributeSuperGroupsDTOs(int isHeader, int isFooter, int _id, Context context) {
            Cursor requestAttributeSuperGroupsDTOsCursor = null;
            List<RequestAttributeSuperGroupsDTOsObject> requestAttributeSuperGroupsDTOsObjectList = new ArrayList<>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            try {
                // isHeader and isFooter are matched exactly against the stored integers, so
                // callers pass 0 or 1. For example, (0, 0) selects super groups that are neither
                // header nor footer. Rows come back sorted by AttributeGroupName.
                requestAttributeSuperGroupsDTOsCursor = db.query(TABLE_NAME, null, QuestionnaireIDFK + " = ? AND " + IsHeader + " = ? AND " + IsFooter + " = ? ", new String[]{String.valueOf(_id), String.valueOf(isHeader), String.valueOf(isFooter)}, null, null, AttributeGroupName, null);
                if (requestAttributeSuperGroupsDTOsCursor != null) {
                    while (requestAttributeSuperGroupsDTOsCursor.moveToNext()) {
                        // The nested QuestionnaireGroup list is loaded with this row's _ID, one
                        // extra query per super group.
                        RequestAttributeSuperGroupsDTOsObject requestAttributeSuperGroupsDTOsObject = new RequestAttributeSuperGroupsDTOsObject(requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(AttributeGroupID)), requestAttributeSuperGroupsDTOsCursor.getString(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(AttributeGroupName)), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(IsFooter)), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(IsHeader)), QuestionnaireGroup.getQuestionnaireRequestAttributeGroupsDTOs(requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(_ID)) , context), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Score)), requestAttributeSuperGroupsDTOsCursor.getString(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Weight)), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(QuestionnaireIDFK)) , requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(_ID)));
                        requestAttributeSuperGroupsDTOsObjectList.add(requestAttributeSuperGroupsDTOsObject);
                    }
                }
            } finally {
                requestAttributeSuperGroupsDTOsCursor.close();
            }
            dataBaseAdapter.close();
            return requestAttributeSuperGroupsDTOsObjectList;
        }


        public static long deleteRequestAttributeSuperGroupsDTOs(int requestID,Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Matches the primary key and returns the number of rows deleted.
            long _id = db.delete(TABLE_NAME, _ID + "=?", new String[]{String.valueOf(requestID)});
            dataBaseAdapter.close();
            return _id;
        }

        public static long deleteAllRequestAttributeSuperGroupsDTOs(Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Deletes every super group row, whatever questionnaire it belongs to.
            long _id = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();
            return _id;
        }

        public static long updateRequestAttributeSuperGroupsDTOs(ContentValues contentValues, int upadateRecordID,Context context) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Unlike updateQuestionnaire, this one matches the primary key _id.
            long _id = db.update(TABLE_NAME, contentValues, _ID + " =? ", new String[]{String.valueOf(upadateRecordID)});
            dataBaseAdapter.close();
            return _id;
        }

    }

}
