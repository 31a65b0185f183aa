package com.midatra.newapp.sqliteDB;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.getNotifictionListResult.GetNotifictionListResult;
import com.midatra.newapp.object.getNotifictionListResult.IEnumerable1;
import com.midatra.newapp.object.getNotifictionListResult.Message;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DataBaseAdapter {

    /*******************************************************
     * Database fields
     ******************************************************/
    private static final String DATABASE_NAME = "newfine.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * One handle shared by every DataBaseAdapter instance and by the static Notification methods,
     * which all query through it directly after open().
     */
    private static SQLiteDatabase db;
    /**
     * Static, so each new adapter overwrites it; it holds the context of the adapter constructed
     * last.
     */
    private static Context context;

    /*******************************************************
     * Database helper
     ******************************************************/
    private DatabaseHelper DBHelper;


    /*******************************************************
     * Constructor of DataBaseAdapter class
     * to Instantiates a new data base adapter.
     *
     * @param ctx the ctx
     ******************************************************/
    public DataBaseAdapter(Context ctx) {
        context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /*******************************************************
     * Open data base.
     *
     * @return the data base adapter
     * @throws SQLException the sQL exception
     ******************************************************/
    public DataBaseAdapter open() throws SQLException {
        // getWritableDatabase is called only when the shared handle is null or has been closed.
        // Otherwise the handle already obtained through another adapter's helper is reused.
        if (db == null) {
            db = DBHelper.getWritableDatabase();
        } else if (!db.isOpen()) {
            db = DBHelper.getWritableDatabase();
        }
        return this;
    }

    /*******************************************************
     * close data base.
     ******************************************************/
    public void close() {
        // The static handle is not set to null here. The next open() therefore sees a closed
        // handle and fetches a new one.
        DBHelper.close();
    }


    /**
     * Names that contain "-" are resolved against StorageURL and all others against
     * DefaultStorageURL. Every "?" in the chosen base is replaced, so with base "base?token" and
     * imagePath "a-b.png" the result is "base/a-b.png?token". A base with no "?" comes back
     * unchanged, without the image name.
     */
    public static String getfullImagePath(final UserProperity.UserPropertyObject userPropertyObject, String imagePath) {
        String ImagePath;
        String StorageURL = userPropertyObject.StorageURL;
        String DefaultStorageURL = userPropertyObject.DefaultStorageURL;

        if (imagePath.contains("-")) {
            ImagePath = StorageURL.replace("?", "/" + imagePath + "?");

        } else {
            ImagePath = DefaultStorageURL.replace("?", "/" + imagePath + "?");
        }
        return ImagePath;
    }

    /**
     * Access to the Notification table. Each static method opens its own adapter on the shared
     * handle rather than taking a database from the caller.
     */
    public static class Notification {

        public static class NotificationObject {
            public int _ID = 0;
            public String alert = "";
            public int notificationTypeID = 0;
            public int interactorIDs = 0;
            public int SetpIDorSubGroupID = 0;
            public int requestID = 0;
            public int UserID = 0;
            public String InsertionDate = "";
            public String NotificationID = "";

            /**
             * Argument order matches the column order used by both cursor readers below; changing
             * one requires changing the others.
             */
            public NotificationObject(int _id, String Alert, int NotificationTypeID, int InteractorIDs, int setpIDorSubGroupID, int RequestID, int userID, String insertionDate, String notificationID) {
                _ID = _id;
                alert = Alert;
                notificationTypeID = NotificationTypeID;
                interactorIDs = InteractorIDs;
                SetpIDorSubGroupID = setpIDorSubGroupID;
                requestID = RequestID;
                UserID = userID;
                InsertionDate = insertionDate;
                NotificationID = notificationID;


            }
        }

        /***
         * The table_name.
         */
        private static final String TABLE_NAME = "Notification";
        /***
         * The table field _id.
         */
        private static final String _ID = "_id";
        /***
         * The CREATE_TABLE_STATEMENT sql string of Notification.
         */
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE  IF NOT EXISTS Notification ( _id                \t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL, Alert               \t\tnvarchar(500) , NotificationTypeID         \tinteger , InteractorIDs          \t\tinteger , SetpIDorSubGroupID          integer , RequestID  \t\t\t\t\tinteger NOT NULL DEFAULT 0, UserID            \t\t    integer , InsertionDate               nvarchar(100) , NotificationID              nvarchar(100) , FOREIGN KEY (UserID) REFERENCES UserAccount(_id) ON DELETE CASCADE ON UPDATE NO ACTION );";
        /***
         * The table field Alert.
         */
        private static final String Alert = "Alert";

        private static final String NotificationTypeID = "NotificationTypeID";
        private static final String InteractorIDs = "InteractorIDs";
        private static final String RequestID = "RequestID";
        private static final String SetpIDorSubGroupID = "SetpIDorSubGroupID";
        private static final String UserID = "UserID";
        private static final String InsertionDate = "InsertionDate";
        private static final String NotificationID = "NotificationID";


        /**
         * Replaces the user's stored notifications with the given list. Existing rows for
         * userObjectToAdd._ID are deleted first, so calling this twice with the same list does not
         * duplicate rows.
         */
        public static void insert(Users.UsersObject userObjectToAdd, GetNotifictionListResult getNotifictionListResult, Context context) {

            Message message = null;
            org.json.JSONObject messegeJsonObject;
            int type = 0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            // Opens and closes its own adapter. Because open() reuses an already open shared
            // handle, db is still usable for the inserts below.
            deleteNotificationByAccountID(userObjectToAdd._ID, context);

            for (IEnumerable1 iEnumerable1 : getNotifictionListResult.getIEnumerable1()) {

                String Message1 = iEnumerable1.getMessage();

                try {
                    // Message1 is first parsed as a JSON object, so a malformed string surfaces as
                    // a JSONException caught below. The normalised text is then passed to Gson.
                    messegeJsonObject = new org.json.JSONObject(Message1);

                    Gson gson = new Gson();
                    // The TypeToken targets a single Message, not a list; each entry holds one
                    // JSON message.
                    Type listType = new TypeToken<Message>() {
                    }.getType();
                    message = gson.fromJson(messegeJsonObject.toString(), listType);
                    type = message.getData().getParameters().getNotificationTypeID();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ContentValues values = new ContentValues();

                // The meaning of the two shared columns depends on the type. For 0 or 1 they hold
                // the request step and request, for 2 the asset sub-group and asset, and for 3 the
                // item sub-group and item. For any other type neither is set, so RequestID takes
                // its column default of 0 and SetpIDorSubGroupID stays NULL.
                if (type == 1 || type == 0) {
                    values.put(SetpIDorSubGroupID, message.getData().getParameters().getRequestStepID());
                    values.put(RequestID, message.getData().getParameters().getRequestID());
                } else if (type == 2) {
                    values.put(SetpIDorSubGroupID, message.getData().getParameters().getAssetSubGroupID());
                    values.put(RequestID, message.getData().getParameters().getAssetID());

                } else if (type == 3) {
                    values.put(SetpIDorSubGroupID, message.getData().getParameters().getItemSubGroupID());
                    values.put(RequestID, message.getData().getParameters().getItemID());

                }
                values.put(Alert, message.getData().getMessage());
                // The parsed type is stored, so readers can tell which pair of IDs
                // SetpIDorSubGroupID and RequestID hold.
                values.put(NotificationTypeID, type);
                values.put(InteractorIDs, iEnumerable1.getInteractorID());
                values.put(UserID, userObjectToAdd._ID);
                values.put(InsertionDate, iEnumerable1.getInsertionDate());
                values.put(NotificationID, iEnumerable1.getNotificationID());

                // The return value of insert is not checked. A row the database rejects is skipped
                // silently and the loop continues.
                db.insert(TABLE_NAME, null, values);
            }
            dataBaseAdapter.close();
        }


        /*******************************************************
         * Gets a notification by its ID.
         *
         * @param ID      the notification ID.
         * @param context receive the Context.
         * @return the NotificationObject, or null if not found.
         ******************************************************/
        public static NotificationObject getNotificationByID(long ID, Context context) {

            NotificationObject notificationObjectResult;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Looks the row up by primary key, so at most one row matches and only the first is
            // read.
            Cursor getNotificationByIDCursor = db.query(TABLE_NAME, null, _ID + "  = ?",
                    new String[]{String.valueOf(ID)}, null, null, null, null);

            if (getNotificationByIDCursor != null && getNotificationByIDCursor.getCount() > 0) {

                getNotificationByIDCursor.moveToFirst();
                notificationObjectResult = new NotificationObject(getNotificationByIDCursor.getInt(getNotificationByIDCursor
                        .getColumnIndex(_ID)), getNotificationByIDCursor.getString(getNotificationByIDCursor
                        .getColumnIndex(Alert)), getNotificationByIDCursor.getInt(getNotificationByIDCursor
                        .getColumnIndex(NotificationTypeID)), getNotificationByIDCursor.getInt(getNotificationByIDCursor
                        .getColumnIndex(InteractorIDs)), getNotificationByIDCursor.getInt(getNotificationByIDCursor
                        .getColumnIndex(SetpIDorSubGroupID)), getNotificationByIDCursor.getInt(getNotificationByIDCursor
                        .getColumnIndex(RequestID)), getNotificationByIDCursor.getInt(getNotificationByIDCursor
                        .getColumnIndex(UserID)), getNotificationByIDCursor.getString(getNotificationByIDCursor
                        .getColumnIndex(InsertionDate)), getNotificationByIDCursor.getString(getNotificationByIDCursor
                        .getColumnIndex(NotificationID)));
            } else {
                dataBaseAdapter.close();
                // A missing row is reported as null, not as an exception.
                notificationObjectResult = null;
            }
            return notificationObjectResult;
        }


        /*******************************************************
         * Gets all Notifications of a user.
         *
         * @param context receive the Context.
         * @param user    the user whose notifications are read.
         * @return list of NotificationObject.
         ******************************************************/
        public static ArrayList<NotificationObject> getAllNotifications(Context context, Users.UsersObject user) {

            ArrayList<NotificationObject> NotificationObjectListResult = new ArrayList<NotificationObject>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            NotificationObject notificationObjectResult;
            // Rows are limited to one user and ordered by _id ascending. With AUTOINCREMENT this
            // is the order in which they were inserted.
            Cursor getAllNotificationsCursor = db.query(TABLE_NAME, null, UserID + "  = ?",
                    new String[]{String.valueOf(user._ID)}, null, null, _ID + " ASC", null);

            // When the user has no rows the loop does not run and an empty list is returned, never
            // null.
            if (getAllNotificationsCursor != null) {

                while (getAllNotificationsCursor.moveToNext()) {

                    notificationObjectResult = new NotificationObject(getAllNotificationsCursor.getInt(getAllNotificationsCursor
                            .getColumnIndex(_ID)), getAllNotificationsCursor.getString(getAllNotificationsCursor
                            .getColumnIndex(Alert)), getAllNotificationsCursor.getInt(getAllNotificationsCursor
                            .getColumnIndex(NotificationTypeID)), getAllNotificationsCursor.getInt(getAllNotificationsCursor
                            .getColumnIndex(InteractorIDs)), getAllNotificationsCursor.getInt(getAllNotificationsCursor
                            .getColumnIndex(SetpIDorSubGroupID)), getAllNotificationsCursor.getInt(getAllNotificationsCursor
                            .getColumnIndex(RequestID)), getAllNotificationsCursor.getInt(getAllNotificationsCursor
                            .getColumnIndex(UserID)), getAllNotificationsCursor.getString(getAllNotificationsCursor
                            .getColumnIndex(InsertionDate)), getAllNotificationsCursor.getString(getAllNotificationsCursor
                            .getColumnIndex(NotificationID)));

                    NotificationObjectListResult.add(notificationObjectResult);
                }
            }
            dataBaseAdapter.close();
            return NotificationObjectListResult;
        }

        /*******************************************************
         * Delete notifications by user ID.
         *
         * @param userIDToBeDeleted the user ID.
         * @param context           receive the context .
         * @return the long.
         ******************************************************/
        public static long deleteNotificationByAccountID(int userIDToBeDeleted,
                                                         Context context) {
            long result;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Returns the number of rows removed, 0 when the user had none.
            result = db.delete(TABLE_NAME, UserID + "=?",
                    new String[]{String.valueOf(userIDToBeDeleted)});
            dataBaseAdapter.close();
            return result;
        }

        /*******************************************************
         * Delete All from Notification.
         *
         * @param context receive the context .
         * @return the long.
         ******************************************************/
        public static long deleteAllNotifications(Context context) {
            long result;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // A null where clause removes every row in the table, for all users.
            result = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();
            return result;
        }

    }

    /**
     * Access to the Attachments table. Unlike Notification, every method here works on a database
     * the caller passes in as OLDDB and neither opens nor closes it, so the caller owns that
     * handle's lifetime.
     */
    public static class AttachmentsClass {
        public static class AttachmentsObject {

            public AttachmentsObject(String AttID, String AttName, String OriginalName,
                                     String ActualName, String Guid, String LastModificationDate,
                                     int RequestID, int isAsDocs, int isFileLoaded, int UserID,
                                     int ID) {
                this.AttID = AttID;
                this.AttName = AttName;
                this.OriginalName = OriginalName;
                this.ActualName = ActualName;
                this.Guid = Guid;
                this.LastModificationDate = LastModificationDate;
                this.RequestID = RequestID;
                this.IsAsDocs = isAsDocs;
                this.IsFileLoaded = isFileLoaded;
                this.UserID = UserID;
                this._id = ID;

            }

            public String AttID;
            public String AttName;
            public String OriginalName;
            public String ActualName;
            public String Guid;
            public String LastModificationDate;
            public int RequestID;
            public int IsAsDocs;
            public int IsFileLoaded;
            public int UserID;
            public int _id;
        }

        /***
         * The table_name.
         */
        private static final String TABLE_NAME = "Attachments";
        /***
         * The table field _id.
         */
        private static final String _ID = "_id";
        /***
         * The table fields.
         */
        private static final String AttName = "AttName";
        private static final String AttID = "AttID";
        private static final String Guid = "Guid";
        private static final String ActualName = "ActualName";
        private static final String OriginalName = "OriginalName";
        private static final String LastModificationDate = "LastModificationDate";
        private static final String RequestID = "RequestID";
        private static final String IsAsDocs = "IsAsDocs";
        private static final String IsFileLoaded = "IsFileLoaded";
        private static final String UserID = "UserID";

        /*******************************************************
         * Insert an Attachments to DataBase.
         *
         * @param ObjectToAdd receive the ObjectToAdd.
         * @param OLDDB       .
         * @param context     the Context.
         ******************************************************/
        public static void insert(AttachmentsObject ObjectToAdd, Context context, SQLiteDatabase OLDDB) {

            // _id is never written here, so the database assigns it. ObjectToAdd._id is ignored on
            // insert.
            ContentValues values = new ContentValues();

            try {
                values.put(AttID, ObjectToAdd.AttID);
                values.put(AttName, ObjectToAdd.AttName);
                values.put(OriginalName, ObjectToAdd.OriginalName);
                values.put(ActualName, ObjectToAdd.ActualName);
                values.put(Guid, ObjectToAdd.Guid);
                values.put(LastModificationDate, ObjectToAdd.LastModificationDate);
                values.put(RequestID, ObjectToAdd.RequestID);
                values.put(IsAsDocs, ObjectToAdd.IsAsDocs);
                values.put(IsFileLoaded, ObjectToAdd.IsFileLoaded);
                values.put(UserID, ObjectToAdd.UserID);

                // SQLiteDatabase.insert reports a failed insert by returning -1 rather than
                // throwing. The result is dropped, so a rejected row leaves no trace beyond any
                // exception printed below.
                OLDDB.insert(TABLE_NAME, null, values);

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        public static void insertAttachment(ContentValues ObjectToAdd, Context context, SQLiteDatabase OLDDB) {

            try {


                // The ContentValues are passed through unchanged, so their keys must match the
                // Attachments column names exactly.
                OLDDB.insert(TABLE_NAME, null, ObjectToAdd);

            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        /*******************************************************
         * Update an Attachments to DataBase.
         *
         * @param ObjectToUpdate receive the ObjectToUpdate.
         * @param OLDDB          .
         * @param AttributeID    the ID.
         * @param context        the Context.
         * @return the long.
         ******************************************************/
        public static long updateAttachments(ContentValues ObjectToUpdate, int AttributeID, Context context,
                                             SQLiteDatabase OLDDB) {

            // The match is on RequestID, not _id, so every attachment of that request receives the
            // same values. The return is the number of rows changed, not a row id.
            long id = OLDDB.update(TABLE_NAME, ObjectToUpdate, RequestID + " =? ",
                    new String[]{String.valueOf(AttributeID)});

            return id;

        }

        /*******************************************************
         * get ALL Attachments by Request ID from DataBase.
         *
         * @param AttributeID receive the ID.
         * @param OLDDB       .
         * @param context     the Context.
         * @return array list of AttachmentsObject.
         ******************************************************/
        public static ArrayList<AttachmentsObject> getAttachments(int AttributeID, Context context,
                                                                  SQLiteDatabase OLDDB) {

            ArrayList<AttachmentsObject> AttachmentsObjectList = new ArrayList<AttachmentsObject>();
            AttachmentsObject AttachmentsObjectResult;

            Cursor AttachmentsObjectCursor = null;
            try {
                // Returns every attachment of the request whatever its IsFileLoaded state, in no
                // specified order since no ORDER BY is given.
                AttachmentsObjectCursor = OLDDB.query(TABLE_NAME, null,
                        RequestID + "  = ?", new String[]{String.valueOf(AttributeID)}, null, null, null, null);

                if (AttachmentsObjectCursor != null) {
                    while (AttachmentsObjectCursor.moveToNext()) {

                        // Argument order follows the AttachmentsObject constructor: five text
                        // fields and the date, then RequestID, IsAsDocs, IsFileLoaded, UserID and
                        // finally _id. All three readers below repeat this mapping.
                        AttachmentsObjectResult = new AttachmentsObject(AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttID)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(OriginalName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(ActualName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(Guid)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(LastModificationDate)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(RequestID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsAsDocs)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsFileLoaded)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(UserID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(_ID)));

                        AttachmentsObjectList.add(AttachmentsObjectResult);
                    }
                }
            } finally {
                // Runs even when building an object throws, so the cursor is released before the
                // exception leaves the method.
                AttachmentsObjectCursor.close();
            }
            return AttachmentsObjectList;
        }

        public static ArrayList<AttachmentsObject> getSingleAttachmentsToCancel(int attachmentID, final int isFileLoaded,
                                                                                Context context, SQLiteDatabase OLDDB) {
            String whereClause;
            ArrayList<AttachmentsObject> AttachmentsObjectList = new ArrayList<AttachmentsObject>();
            AttachmentsObject AttachmentsObjectResult;
            Cursor AttachmentsObjectCursor = null;
            try {
                // Matches on the row's own _id, so the list holds the single matching attachment,
                // or is empty if it has been deleted.
                whereClause = _ID + " = ?";
                String[] whereArgs = {String.valueOf(attachmentID)};

                AttachmentsObjectCursor = OLDDB.query(TABLE_NAME, null, whereClause, whereArgs, null, null, null,
                        null);

                if (AttachmentsObjectCursor != null) {
                    while (AttachmentsObjectCursor.moveToNext()) {

                        AttachmentsObjectResult = new AttachmentsObject(AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttID)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(OriginalName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(ActualName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(Guid)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(LastModificationDate)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(RequestID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsAsDocs)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsFileLoaded)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(UserID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(_ID)));

                        AttachmentsObjectList.add(AttachmentsObjectResult);
                    }
                }

            } finally {
                AttachmentsObjectCursor.close();
            }
            return AttachmentsObjectList;


        }

        /*******************************************************
         * get ALL attachmet of certain Request ID not uploaded from DataBase.
         *
         * @param AttributeID  receive the ID.
         * @param OLDDB        .
         * @param context      the Context.
         * @param isFileLoaded that's 0 if not uploaded or 1 if uploaded.
         * @return array list of AttachmentsObject.
         ******************************************************/
        public static ArrayList<AttachmentsObject> getAttachmentsToCancel(int AttributeID, final int isFileLoaded,
                                                                          Context context, SQLiteDatabase OLDDB) {
            String whereClause;
            ArrayList<AttachmentsObject> AttachmentsObjectList = new ArrayList<AttachmentsObject>();
            AttachmentsObject AttachmentsObjectResult;
            Cursor AttachmentsObjectCursor = null;
            try {
                // Both the request and the upload flag must match. Passing 0 selects attachments
                // not yet uploaded, and 1 selects those already uploaded.
                whereClause = RequestID + " = ? AND " + IsFileLoaded + " =?";
                String[] whereArgs = {String.valueOf(AttributeID),
                        String.valueOf(isFileLoaded)};

                AttachmentsObjectCursor = OLDDB.query(TABLE_NAME, null, whereClause, whereArgs, null, null, null,
                        null);

                if (AttachmentsObjectCursor != null) {
                    while (AttachmentsObjectCursor.moveToNext()) {

                        AttachmentsObjectResult = new AttachmentsObject(AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttID)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(OriginalName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(ActualName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(Guid)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(LastModificationDate)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(RequestID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsAsDocs)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsFileLoaded)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(UserID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(_ID)));

                        AttachmentsObjectList.add(AttachmentsObjectResult);
                    }
                }

            } finally {
                AttachmentsObjectCursor.close();
            }
            return AttachmentsObjectList;


        }

        /*******************************************************
         * get ALL attachmet of certain Request ID uploaded from DataBase.
         *
         * @param AttributeID the ID.
         * @param OLDDB       .
         * @param context     the Context.
         * @return array list of AttachmentsObject.
         ******************************************************/
        public static ArrayList<AttachmentsObject> getAttachmentsUploaded(int AttributeID, final int isFileLoaded,
                                                                          Context context, SQLiteDatabase OLDDB) {
            String whereClause;
            ArrayList<AttachmentsObject> AttachmentsObjectList = new ArrayList<AttachmentsObject>();
            AttachmentsObject AttachmentsObjectResult;
            Cursor AttachmentsObjectCursor = null;
            try {
                // The upload flag is written into the clause as 1, so only one bound argument, the
                // request ID, is supplied.
                whereClause = RequestID + " = ? AND " + IsFileLoaded
                        + " = 1";
                String[] whereArgs = {String.valueOf(AttributeID)};

                AttachmentsObjectCursor = OLDDB.query(TABLE_NAME, null, whereClause, whereArgs, null, null, null,
                        null);

                if (AttachmentsObjectCursor != null) {
                    while (AttachmentsObjectCursor.moveToNext()) {

                        AttachmentsObjectResult = new AttachmentsObject(AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttID)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(AttName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(OriginalName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(ActualName)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(Guid)), AttachmentsObjectCursor.getString(AttachmentsObjectCursor
                                .getColumnIndex(LastModificationDate)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(RequestID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsAsDocs)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(IsFileLoaded)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(UserID)), AttachmentsObjectCursor.getInt(AttachmentsObjectCursor
                                .getColumnIndex(_ID)));

                        AttachmentsObjectList.add(AttachmentsObjectResult);
                    }
                }

            } finally {
                AttachmentsObjectCursor.close();
            }
            return AttachmentsObjectList;

        }

        /*******************************************************
         * Delete not uploaded Attachments from DataBase.
         *
         * @param AttributeID  the ID.
         * @param OLDDB        .
         * @param isFileLoaded that's 0 if not uploaded or 1 if uploaded.
         * @param context      the Context.
         * @return the long.
         ******************************************************/
        public static long deleteAllNotUploadedAttachments(int AttributeID, int isFileLoaded, Context context,
                                                           SQLiteDatabase OLDDB) {
            String whereClause;
            long result;
            // Removes only the rows of that request with the given flag. Rows of the same request
            // with the other flag value are kept, and the count of removed rows is returned.
            whereClause = RequestID + " = ? AND " + IsFileLoaded + " =?";
            String[] whereArgs = {String.valueOf(AttributeID), String.valueOf(isFileLoaded)};
            result = OLDDB.delete(TABLE_NAME, whereClause, whereArgs);

            return result;

        }

        /*******************************************************
         * Delete Single Attachment from DataBase.
         *
         * @param _id that's the ID.
         * @param OLDDB .
         * @param context the Context.
         * @return the long.
         ******************************************************/
        public static long deleteSingleAttachment(int _id, Context context, SQLiteDatabase OLDDB) {
            long result;
            // Removes by _id, so at most the one attachment is deleted. The count returned is 0
            // when it was already gone.
            String whereClause = _ID + " = ?";
            String[] whereArgs = {String.valueOf(_id)};
            result = OLDDB.delete(TABLE_NAME, whereClause, whereArgs);

            return result;

        }

    }

}
