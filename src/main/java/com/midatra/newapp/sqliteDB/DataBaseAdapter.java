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
import android.provider.BaseColumns;
import android.util.Log;
import com.midatra.newapp.object.QuestionnaireResult.AttributeDefinition;
import com.midatra.newapp.object.QuestionnaireResult.IEnumerable;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeDTOs;
import java.util.Arrays;
import java.util.List;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeGroupsDTOs;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeSuperGroupsTemplateDTO;
import com.midatra.newapp.object.GetAgentUnitListResult.GetAgentUnitListResult;
import com.midatra.newapp.object.GetAgentUnitListResult.RootResults;
import com.midatra.newapp.object.GetCompanyLanguageListResult.GetCompanyLanguageListResult;
import com.midatra.newapp.object.GetCompanyLinkListResult.GetCompanyLinkListResult;
import com.midatra.newapp.object.GetInteractorRequestListResult.GetInteractorRequestListResult;
import com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.GetProviderActiveRequestStepListAsJSONResult;
import com.midatra.newapp.object.GetRequestResult.GetRequestResult;
import com.midatra.newapp.object.GetRequestResult.RequestStepDTO;
import com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.GetServiceRequestAttributeListAsJSONResult;
import com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.ObservableCollection;
import com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestDTO;
import com.midatra.newapp.object.GetInteractorResult.GetInteractorResult;
import android.app.Activity;
import com.midatra.newapp.object.GetCurrentCustomLabelResult.BackgroundImages;
import com.midatra.newapp.object.GetCurrentCustomLabelResult.GetCurrentCustomLabelResult;
import com.midatra.newapp.roid.services.ScreenDensity;
import com.midatra.newapp.object.GetInteractorAddressListResult.GetInteractorAddressListResult;
import com.midatra.newapp.object.countriesCode.GetCountriesWithCodeResult;
import android.database.sqlite.SQLiteOpenHelper;

/*
  * this class used for adapt the sqlite values with application 
  * to read or write or update or delete 
 */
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
                    // a JSONException caught below, and that entry is skipped. The normalised text
                    // is then passed to Gson.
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
                    continue;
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
            getNotificationByIDCursor.close();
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
            getAllNotificationsCursor.close();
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
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS Attachments ( _id integer PRIMARY KEY AUTOINCREMENT NOT NULL, AttID nvarchar(100), AttName nvarchar(100), OriginalName nvarchar(500), ActualName nvarchar(1000), Guid nvarchar(1000), LastModificationDate nvarchar(100), RequestID integer, IsAsDocs integer DEFAULT 0, IsFileLoaded integer DEFAULT 0, UserID integer );";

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

	public static class QuestionnaireRequestAttribute
	{
		private static final String TABLE_NAME = "QuestionnaireRequestAttribute";
		/**
		 * The local row key "_id" is what AttributeDefinition.QuestionnaireRequestAttributeIDFK
		 * references, not the separate ID column below.
		 */
		private static final String _ID = BaseColumns._ID;
		private static final String ID = "ID";
		private static final String AttributeGroupID = "AttributeGroupID";
		private static final String IsHideLabels = "IsHideLabels";
		private static final String IsHideValues = "IsHideValues";
		private static final String Hint = "Hint";
		private static final String AlternateDescription = "AlternateDescription";
		private static final String AlternateValue = "AlternateValue";
		private static final String AlternateName = "AlternateName";
		private static final String AlternatePlaceHolder = "AlternatePlaceHolder";
		private static final String IsRecordName = "IsRecordName";
		private static final String IsAddAttachmentEnabled = "IsAddAttachmentEnabled";
		private static final String AttributeTypeID = "AttributeTypeID";
		private static final String AttributeTypeValueTypeName = "AttributeTypeValueTypeName";
		private static final String DTOState = "DTOState";
		private static final String ExtendedValue = "ExtendedValue";
		private static final String GroupID = "GroupID";
		private static final String IsRequired = "IsRequired";
		private static final String IsRequesterEditable = "IsRequesterEditable";
		private static final String IsRequesterVisible = "IsRequesterVisible";
		private static final String IsProviderEditable = "IsProviderEditable";
		private static final String IsProviderVisible = "IsProviderVisible";
		private static final String IsIntegration = "IsIntegration";
		private static final String IsPicker = "IsPicker";
		private static final String FilterAttributeAlias = "FilterAttributeAlias";
		private static final String Name = "Name";
		private static final String Prefix = "Prefix";
		private static final String PlaceHolder = "PlaceHolder";
		private static final String QuestionnaireGroupIDFK = "QuestionnaireGroupIDFK";
		private static final String ReturnType = "ReturnType";
		private static final String SequenceNo = "SequenceNo";
        private static final String AttributeDefinition = "AttributeDefinition";
		private static final String Alias = "Alias";
		private static final String AttachmentOriginalName = "AttachmentOriginalName";
		private static final String IsSelector = "IsSelector";
		private static final String PageNumber = "PageNumber";
		private static final String GroupSequenceNo = "GroupSequenceNo";
		/**
		 * The column is GroupName rather than Group; GROUP is a reserved SQL word and would need
		 * quoting.
		 */
		private static final String Group = "GroupName";
		private static final String Value = "Value";
		private static final String Description = "Description";
		private static final String ShowInQuestionnaire = "ShowInQuestionnaire";
		private static final String IsParameter = "IsParameter";
		private static final String IsAutoCapture = "IsAutoCapture";
		private static final String IsComputed = "IsComputed";
		private static final String IsMultipleChoice = "IsMultipleChoice";
		private static final String AlternateGroup = "AlternateGroup";
		private static final String Extra1 = "Extra1";
		private static final String Extra2 = "Extra2";
		private static final String FormatCategoryID = "FormatCategoryID";
		private static final String RequestStepID = "RequestStepID";
		private static final String Formula = "Formula";
		private static final String IsFiltered = "IsFiltered";
		private static final String IsAnswered = "IsAnswered";
		private static final String SourceAttributeID = "SourceAttributeID";
		private static final String IsRecord = "IsRecord";
		private static final String ShowInReport = "ShowInReport";
		private static final String Regex = "Regex";

			@SuppressWarnings("unused")
			private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS " +
					" QuestionnaireRequestAttribute (" +
					
					"  Alias                \t\t\t\t\tnvarchar(100) DEFAULT 'null'," +
					"  AlternateDescription                 \tnvarchar(50) DEFAULT 'null'," +
					"  AlternateGroup                 \t\tnvarchar(50) DEFAULT 'null'," +
					"  AlternateName                 \t\t\tnvarchar(50) DEFAULT 'null'," +
					"  AlternatePlaceHolder                 \tnvarchar(50) DEFAULT 'null'," +
					"  AlternateValue                 \t\tnvarchar(50) DEFAULT 'null'," +
					"  AttachmentOriginalName                 nvarchar(50) DEFAULT 'null'," +
					"  AttributeDefinition                 \tnvarchar(50) DEFAULT 'null'," +
					"  AttributeGroupID    \t\t\t\t\tinteger," +
					"  AttributeTypeID      \t\t\t\t\tinteger," +
					"  AttributeTypeValueTypeName             nvarchar(50) DEFAULT 'null'," +
					"  DTOState    \t\t\t\t\t\t\tinteger," +
					"  Description \t\t\t\t\t\t\tnvarchar(150) DEFAULT 'null'," +
					"  ExtendedValue \t\t\t\t\t\t\tnvarchar(150) DEFAULT 'null'," +
					"  Extra1 \t\t\t\t\t\t\t\tnvarchar(150) DEFAULT 'null'," +
					"  Extra2 \t\t\t\t\t\t\t\tnvarchar(150) DEFAULT 'null'," +
					"  FilterAttributeAlias  \t\t\t\t\tnvarchar(50) DEFAULT 'null'," +
					"  FormatCategoryID    \t\t\t\t\tinteger," +
					"  Formula  \t\t\t\t\t\t\t\tnvarchar(50) DEFAULT 'null'," +
					"  GroupName  \t\t\t\t\t\t\tnvarchar(50) DEFAULT 'null'," +
					"  GroupID    \t\t\t\t\t\t\tinteger," +
					"  GroupSequenceNo    \t\t\t\t\tinteger," +
					"  Hint                 \t\t\t\t\tnvarchar(50) DEFAULT 'null'," +
					"  ID                   \t\t\t\t\tinteger," +
					"  IsAutoCapture  \t\t\t\t\t\tinteger," +
					"  IsComputed  \t\t\t\t\t\t\tinteger," +
					"  IsFiltered            \t\t\t\t \tinteger," +
					"  IsHideLabels            \t\t\t\tinteger," +
					"  IsHideValues            \t\t\t\tinteger," +
					"  IsIntegration            \t\t\t\tinteger," +
					"  IsMultipleChoice            \t\t\tinteger," +
					"  IsParameter            \t\t\t\tinteger," +
					"  IsPicker            \t\t\t\t\tinteger," +
					"  IsProviderEditable            \t\t\tinteger," +
					"  IsProviderVisible            \t\t\tinteger," +
					"  IsRecord            \t\t\t\t\tinteger," +
					"  IsRecordName            \t\t\t\tinteger," +
					"  IsRequesterEditable            \t\tinteger," +
					"  IsRequesterVisible            \t\t\tinteger," +
					"  IsRequired            \t\t\t\t\tinteger," +
					"  IsSelector            \t\t\t\t\tinteger," +
					"  Name                \t \t\t\t\tinteger," +
					"  PageNumber                   \t\t\tinteger," +
					"  PlaceHolder                \t \t\tnvarchar(50) DEFAULT 'null'," +
					"  Prefix                \t\t\t\t\tnvarchar(1000) DEFAULT 'null'," +
					"  Regex                \t\t\t\t\tnvarchar(50) DEFAULT 'null'," +
					"  RequestStepID        \t\t\t\t\tinteger," +
					"  ReturnType   \t\t\t\t\t\t\tnvarchar(50) DEFAULT 'null'," +
					"  SequenceNo           \t\t\t\t\tinteger," +
					"  ShowInReport            \t\t\t\tinteger," +
					"  ShowInQuestionnaire            \t\tinteger," +
					"  IsAnswered            \t\t\t\t\tinteger DEFAULT '0'," +
					"  IsAddAttachmentEnabled            \t\tinteger DEFAULT '0'," +
					"  SourceAttributeID           \t\t\tinteger," +
					"  Value                \t\t\t\t\tnvarchar(1000) DEFAULT 'null'," +
					"  QuestionnaireGroupIDFK           \t\tinteger," +
					"  _id                 \t\t \t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL," +
					"  FOREIGN KEY (QuestionnaireGroupIDFK)" +
					"  REFERENCES QuestionnaireGroup(_id)" +
					"  ON DELETE CASCADE " +
					"  ON UPDATE CASCADE" +
					");" ;
			
			
			/**
			 * Inserts one QuestionnaireRequestAttribute row per DTO, all linked to the group row
			 * _id. Attachments listed in Extra2 go through oldDb, and a parsed AttributeDefinition
			 * is stored for each row that was inserted. An empty list inserts nothing but still
			 * opens and closes the adapter.
			 */
			public static void insert(List<RequestAttributeDTOs> indeInfoArrayList, long _id, Context ctx, SQLiteDatabase oldDb) {
				DataBaseAdapter DBAdapter = new DataBaseAdapter(ctx);
				DBAdapter.open();
				long rowId;
				// One ContentValues is reused for every DTO. This is sound only because every key
				// is put again on each pass. A key set for just some DTOs would leak into the rows
				// that follow.
				ContentValues initialValues = new ContentValues();
				for(RequestAttributeDTOs indeInfo: indeInfoArrayList) {
					
					initialValues.put("Alias", indeInfo.getAlias());
					initialValues.put("AlternateDescription", indeInfo.getAlternateDescription());
					initialValues.put("AlternateGroup", indeInfo.getAlternateGroup());
					initialValues.put("AlternateName", indeInfo.getAlternateName());
					initialValues.put("AlternatePlaceHolder", indeInfo.getAlternatePlaceHolder());
					initialValues.put("AlternateValue", indeInfo.getAlternateValue());
					initialValues.put("AttachmentOriginalName", indeInfo.getAttachmentOriginalName());
					initialValues.put("AttributeDefinition", indeInfo.getAttributeDefinition());
					initialValues.put("AttributeGroupID", indeInfo.getAttributeGroupID());
					initialValues.put("AttributeTypeID", indeInfo.getAttributeTypeID());
					initialValues.put("AttributeTypeValueTypeName", indeInfo.getAttributeTypeValueTypeName());
					initialValues.put("DTOState", indeInfo.getDTOState());
					initialValues.put("Description", indeInfo.getDescription());
					initialValues.put("ExtendedValue", indeInfo.getExtendedValue());
					initialValues.put("Extra1", indeInfo.getExtra1());
					initialValues.put("Extra2", indeInfo.getExtra2());
					initialValues.put("FilterAttributeAlias", indeInfo.getFilterAttributeAlias());
					initialValues.put("FormatCategoryID", indeInfo.getFormatCategoryID());
					initialValues.put("Formula", indeInfo.getFormula());
					initialValues.put("GroupName", indeInfo.getGroup());
					initialValues.put("GroupID", indeInfo.getGroupID());
					initialValues.put("GroupSequenceNo", indeInfo.getGroupSequenceNo());
					// Hint is built from IsRequired, not read from the DTO. For example, a
					// required attribute gets "*Required" and an optional one gets "Optional".
					String Hint = indeInfo.isIsRequired() ? "*Required" : "Optional";
					initialValues.put("Hint", Hint);
					initialValues.put("ID", indeInfo.getID());
					// Boolean flags are stored in the integer columns as 1 or 0.
					initialValues.put("IsAutoCapture", indeInfo.isIsAutoCapture());
					initialValues.put("IsComputed", indeInfo.isIsComputed());
					initialValues.put("IsFiltered", indeInfo.isIsFiltered());
					initialValues.put("IsHideLabels", indeInfo.isIsHideLabels());
					initialValues.put("IsHideValues", indeInfo.isIsHideValues());
					initialValues.put("IsIntegration", indeInfo.isIsIntegration());
					initialValues.put("IsParameter", indeInfo.isIsParameter());
					initialValues.put("IsPicker", indeInfo.isIsPicker());
					initialValues.put("IsMultipleChoice", indeInfo.isIsMultipleChoice());
					// Both the provider and requester flags are always 1, whatever the DTO holds.
					initialValues.put("IsProviderEditable", 1);
					initialValues.put("IsProviderVisible", 1);
					initialValues.put("IsRecord", indeInfo.isIsRecord());
					initialValues.put("IsRecordName", indeInfo.isIsRecordName());
					initialValues.put("IsRequesterEditable", 1);
					initialValues.put("IsRequesterVisible", 1);
					initialValues.put("IsRequired", indeInfo.isIsRequired());
					initialValues.put("IsSelector", indeInfo.isIsSelector());
					initialValues.put("Name", indeInfo.getName());
					initialValues.put("PageNumber", indeInfo.getPageNumber());
					
					// A null placeholder is stored as an empty string instead of falling back to
					// the column's 'null' text default.
					String placeHolder = ( indeInfo.getPlaceHolder() == null ) ? "" : indeInfo.getPlaceHolder() ;
					initialValues.put("PlaceHolder", placeHolder );
					

					initialValues.put("Prefix", indeInfo.getPrefix());
					initialValues.put("Regex", indeInfo.getRegex());
					initialValues.put("RequestStepID", indeInfo.getRequestStepID());
					initialValues.put("ReturnType", indeInfo.getReturnType());
					initialValues.put("SequenceNo", indeInfo.getSequenceNo());
					initialValues.put("ShowInReport", indeInfo.isShowInReport());
					initialValues.put("SourceAttributeID", indeInfo.getSourceAttributeID());

					int IsAnswered = 0;
					int IsAddAttachmentEnabled = 0;
					String value = "";
					
					// Only a null value counts as unanswered. An empty string still sets
					// IsAnswered to 1.
					if ( indeInfo.getValue() == null) {
						IsAnswered = 0;
						value = "";
					}else{
						IsAnswered = 1;
						value = indeInfo.getValue();
					}
					
					// Extra2 is dereferenced here, so it must be non-null. A value of only
					// whitespace turns attachments off.
					if( indeInfo.getExtra2().trim().length() == 0 ){
						IsAddAttachmentEnabled = 0;
					}else {
						IsAddAttachmentEnabled = 1;
					}
					
					initialValues.put("IsAnswered", IsAnswered);
					initialValues.put("IsAddAttachmentEnabled", IsAddAttachmentEnabled);
					initialValues.put("Value", value);
					initialValues.put("QuestionnaireGroupIDFK", _id);
					rowId = db.insert("QuestionnaireRequestAttribute", null, initialValues);
					
					// Each comma-separated path in Extra2 is stored as an attachment of the new row
					if (indeInfo.getExtra2().length() != 0) {
					String[] PhotUri = indeInfo.getExtra2().split(",");
					List<String> list = new ArrayList<String>(Arrays.asList(PhotUri));
					for (String ele : list) {
					// Each entry needs a dot after its last slash, otherwise substring throws. For
					// example, "/dir/photo.jpg" gives fileName "photo" and fileFormat "jpg".
					int dotPosition = ele.lastIndexOf(".");
					int slashPosition = ele.lastIndexOf("/");
					String fileName = ele.substring(slashPosition+1, dotPosition);
					String fileFormat = ele.substring(dotPosition+1, ele.length());
					
					ContentValues initialAttachment = new ContentValues();
					initialAttachment.put("AttID", fileFormat);
					initialAttachment.put("AttName", fileFormat);
					initialAttachment.put("OriginalName", fileName);
					initialAttachment.put("ActualName",ele);
					initialAttachment.put("Guid", ele);
					initialAttachment.put("LastModificationDate", "");
					// The attachment points at the row id just returned by the insert, so it must
					// come after that insert.
					initialAttachment.put("RequestID", rowId);
					initialAttachment.put("IsAsDocs", 0);
					initialAttachment.put("IsFileLoaded", 0);
					initialAttachment.put("UserID", 0);
					AttachmentsClass.insertAttachment(initialAttachment, ctx, oldDb);
					}
					}
					
					// SQLiteDatabase.insert returns -1 on failure. Only rows that were stored get
					// an attribute definition.
					if(rowId != -1){
						
						String AttDef = indeInfo.getAttributeDefinition();
						StringBuilder builder = new StringBuilder();
						// StringBuilder turns a null definition into the text "null". The check
						// below then skips it without throwing.
						builder.append(AttDef);
						String finalDef = builder.toString();
						try {
							if (!finalDef.equalsIgnoreCase("null") && (!finalDef.equalsIgnoreCase("") || !finalDef.equalsIgnoreCase(null))) {
								Gson gson = new Gson();
								Type listType = new TypeToken<AttributeDefinition>() {
								}.getType();
								AttributeDefinition attDef = gson.fromJson(finalDef, listType);
								AttributeDefinitionClass.insert(rowId, attDef, ctx);
								}
							} catch (Exception e) {
								Log.e("Error", indeInfo.toString());
							}
					
					}
				}
				
				// The adapter is closed once, after all DTOs have been processed.
				DBAdapter.close();
				
			}
    /**
     * Read helpers for the QuestionnaireRequestAttribute table. Each call opens its own adapter
     * and, on a normal return, closes it before handing back the list.
     */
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
            questionnaireRequestAttributeCursor.close();
            dataBaseAdapter.close();
            return RequestAttributeDTOsList;
        }

    /**
     * Static read, update and delete helpers for the QuestionnaireRequestAttribute table. Rows are
     * matched either by the local _id column or by filter columns, never by the ID column.
     */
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
            questionnaireRequestAttributeCursor.close();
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
            questionnaireRequestAttributeCursor.close();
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


    /*
     * Builds a QuestionnaireRequestAttributeObject from the current row of a cursor.
     */
        /**
         * Returns a new object built from the cursor's current row. The object passed in is
         * replaced, not filled, so callers must use the returned reference. The context is only
         * handed on to the attribute definition lookup.
         */
        public static QuestionnaireRequestAttributeObject GetQuestionnaireAttributeObjectFromDB(Cursor questionnaireRequestAttributeCursor,QuestionnaireRequestAttributeObject questionnaireRequestAttributeObject,Context context) {

            // Arguments are positional and must follow the constructor's parameter order one for
            // one. Long runs of neighbouring parameters share a type: the Is flags are all int and
            // the text columns are all String. A swapped pair therefore still compiles and
            // silently lands in the wrong field. Column "GroupName" feeds the group parameter.
            // Column "_id" is read twice, first to look up the attribute definitions and then as
            // the final argument.
            questionnaireRequestAttributeObject=new QuestionnaireRequestAttributeObject(questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Alias")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateDescription")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateGroup")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateName")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternatePlaceHolder")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateValue")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttachmentOriginalName")),AttributeDefinitionClass.getAttributeDefinition(questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id")),context),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeGroupID")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeValueTypeName")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("DTOState")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Description")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ExtendedValue")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra1")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra2")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("FilterAttributeAlias")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("FormatCategoryID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Formula")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("GroupName")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupID")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupSequenceNo")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Hint")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ID")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAutoCapture")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsComputed")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsFiltered")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideLabels")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideValues")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsIntegration")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsMultipleChoice")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsParameter")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsPicker")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderEditable")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderVisible")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecord")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecordName")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterEditable")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterVisible")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequired")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsSelector")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAnswered")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAddAttachmentEnabled")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Name")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("PageNumber")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("PlaceHolder")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Prefix")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Regex")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("RequestStepID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ReturnType")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SequenceNo")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInQuestionnaire")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInReport")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SourceAttributeID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Value")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("QuestionnaireGroupIDFK")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id")));

            return questionnaireRequestAttributeObject;
        }

        /**
         * Holds one public, mutable field per column of an attribute row. Field names match the
         * column names, except Group, which holds the GroupName column.
         */
        public static class QuestionnaireRequestAttributeObject{


            //region Constructor
            public QuestionnaireRequestAttributeObject(String alias, String alternateDescription, String alternateGroup, String alternateName, String alternatePlaceHolder, String alternateValue, String attachmentOriginalName, List<AttributeDefinitionClass.AttributeDefinitionObject> attributeDefinition, int attributeGroupID, int attributeTypeID, String attributeTypeValueTypeName, int dTOState, String description, String extendedValue, String extra1, String extra2, String filterAttributeAlias, int formatCategoryID, String formula, String group, int groupID, int groupSequenceNo, String hint, int iD, int isAutoCapture, int isComputed, int isFiltered, int isHideLabels, int isHideValues, int isIntegration, int isMultipleChoice, int isParameter, int isPicker, int isProviderEditable, int isProviderVisible, int isRecord, int isRecordName, int isRequesterEditable, int isRequesterVisible, int isRequired, int isSelector, int isAnswered, int isAddAttachmentEnabled, String name, int pageNumber, String placeHolder, String prefix, String regex, int requestStepID, String returnType, int sequenceNo, int showInQuestionnaire, int showInReport, int sourceAttributeID, String value, int questionnaireGroupIDFK, int _id) {
                Alias = alias;
                AlternateDescription = alternateDescription;
                AlternateGroup = alternateGroup;
                AlternateName = alternateName;
                AlternatePlaceHolder = alternatePlaceHolder;
                AlternateValue = alternateValue;
                AttachmentOriginalName = attachmentOriginalName;
                // Inside this class the name resolves to the list field below, which shadows the
                // outer String constant of the same name.
                AttributeDefinition = attributeDefinition;
                AttributeGroupID = attributeGroupID;
                AttributeTypeID = attributeTypeID;
                AttributeTypeValueTypeName = attributeTypeValueTypeName;
                DTOState = dTOState;
                Description = description;
                ExtendedValue = extendedValue;
                Extra1 = extra1;
                Extra2 = extra2;
                FilterAttributeAlias = filterAttributeAlias;
                FormatCategoryID = formatCategoryID;
                Formula = formula;
                Group = group;
                GroupID = groupID;
                GroupSequenceNo = groupSequenceNo;
                Hint = hint;
                // ID and _id are separate columns held in separate fields. The attribute
                // definition lookup keys on _id, not on ID.
                ID = iD;
                IsAutoCapture = isAutoCapture;
                IsComputed = isComputed;
                IsFiltered = isFiltered;
                IsHideLabels = isHideLabels;
                IsHideValues = isHideValues;
                IsIntegration = isIntegration;
                IsMultipleChoice = isMultipleChoice;
                IsParameter = isParameter;
                IsPicker = isPicker;
                IsProviderEditable = isProviderEditable;
                IsProviderVisible = isProviderVisible;
                IsRecord = isRecord;
                IsRecordName = isRecordName;
                IsRequesterEditable = isRequesterEditable;
                IsRequesterVisible = isRequesterVisible;
                IsRequired = isRequired;
                IsSelector = isSelector;
                IsAnswered = isAnswered;
                IsAddAttachmentEnabled = isAddAttachmentEnabled;
                Name = name;
                PageNumber = pageNumber;
                PlaceHolder = placeHolder;
                Prefix = prefix;
                Regex = regex;
                RequestStepID = requestStepID;
                ReturnType = returnType;
                SequenceNo = sequenceNo;
                ShowInQuestionnaire = showInQuestionnaire;
                ShowInReport = showInReport;
                SourceAttributeID = sourceAttributeID;
                Value = value;
                QuestionnaireGroupIDFK = questionnaireGroupIDFK;
                // The this qualifier is needed because the parameter shadows the field. Without it
                // the parameter would be assigned to itself and the field would stay 0.
                this._id = _id;
            }
            //endregion
            public String Alias;
            public String AlternateDescription;
            public String AlternateGroup;
            public String AlternateName;
            public String AlternatePlaceHolder;
            public String AlternateValue;
            public String AttachmentOriginalName;
            /**
             * When built from the cursor, this list comes from a lookup keyed on the row's _id.
             */
            public List<AttributeDefinitionClass.AttributeDefinitionObject> AttributeDefinition;
            public int AttributeGroupID;
            public int AttributeTypeID;
            public String AttributeTypeValueTypeName;
            public int DTOState;
            public String Description;
            public String ExtendedValue;
            public String Extra1;
            public String Extra2;
            public String FilterAttributeAlias;
            public int FormatCategoryID;
            public String Formula;
            public String Group;
            public int GroupID;
            public int GroupSequenceNo;
            /**
             * The only constructor always assigns Hint, so this default is replaced on every
             * construction, even when the argument passed is null.
             */
            public String Hint="Hint";
            public int ID;
            /**
             * The Is flags keep the int read from the row and are not converted to boolean, so
             * callers compare them as numbers.
             */
            public int IsAutoCapture;
            public int IsComputed;
            public int IsFiltered;
            public int IsHideLabels;
            public int IsHideValues;
            public int IsIntegration;
            public int IsMultipleChoice;
            public int IsParameter;
            public int IsPicker;
            public int IsProviderEditable;
            public int IsProviderVisible;
            public int IsRecord;
            public int IsRecordName;
            public int IsRequesterEditable;
            public int IsRequesterVisible;
            public int IsRequired;
            public int IsSelector;
            public int IsAnswered;
            public int IsAddAttachmentEnabled;
            public String Name;
            public int PageNumber;
            public String PlaceHolder;
            public String Prefix;
            public String Regex;
            public int RequestStepID;
            public String ReturnType;
            public int SequenceNo;
            public int ShowInQuestionnaire;
            public int ShowInReport;
            public int SourceAttributeID;
            public String Value;
            public int QuestionnaireGroupIDFK;
            public int _id;


        }
	
	}

	public static class AttributeDefinitionClass
	{
		private static final String TABLE_NAME = "AttributeDefinition";
		private static final String _ID = BaseColumns._ID;
		private static final String AddCommentLabel = "AddCommentLabel";
		private static final String AddCommentLabelTranslations = "AddCommentLabelTranslations";
		private static final String AttributeTypeID = "AttributeTypeID";
		private static final String AttributeTypeValueID = "AttributeTypeValueID";
		private static final String DTOState = "DTOState";
		private static final String ExtendedValue = "ExtendedValue";
		private static final String FullImagePath = "FullImagePath";
		private static final String HideImage = "HideImage";
		private static final String IsAddAttachmentEnabled = "IsAddAttachmentEnabled";
		private static final String IsAddCommentEnabled = "IsAddCommentEnabled";
		private static final String IsChecked = "IsChecked";
		private static final String Key = "Key";
		private static final String Name = "Name";
		private static final String SequenceNo = "SequenceNo";
		private static final String Translations = "Translations";
		private static final String Value = "Value";
		private static final String QuestionnaireRequestAttributeIDFK = "QuestionnaireRequestAttributeIDFK";
		/**
		 * IsChecked is never set by insert(), so new rows start at 0 through the DEFAULT; the NOT
		 * NULL on the foreign key makes any insert without a parent row id fail. HideImage has
		 * text affinity, so the 1/0 written from a boolean is kept as text and read back with
		 * getInt().
		 */
		private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS AttributeDefinition ( AddCommentLabel       \t\t\t\tnvarchar(200), "
				+ " AddCommentLabelTranslations  \t\tnvarchar(200), "
				+ " AttributeTypeID  \t\t\t\t\tinteger, "
				+ " AttributeTypeValueID   \t\t\t\tinteger, "
				+ " DTOState  \t\t\t\t\t\t\tinteger, "
				+ " ExtendedValue           \t\t\tnvarchar(200), "
				+ " FullImagePath  \t\t\t\t\t\tnvarchar(200), "
				+ " HideImage  \t\t\t\t\t\t\tnvarchar(20), "
				+ " IsAddAttachmentEnabled  \t\t\tinteger, "
				+ " IsAddCommentEnabled  \t\t\t\tinteger, "
				+ " IsChecked\t\t\t  \t\t\t\tinteger NOT NULL DEFAULT 0, "
				+ " Key  \t\t\t\t\t\t\t\tnvarchar(200), "
				+ " Name  \t\t\t\t\t\t\t\tnvarchar(200), "
				+ " SequenceNo  \t\t\t\t\t\tinteger, "
				+ " Translations  \t\t\t\t\t\tnvarchar(200), "
				+ " Value \t\t\t\t\t\t \t\tnvarchar(200), "
				+ " QuestionnaireRequestAttributeIDFK\tinteger NOT NULL, "
				+ " _id              \t\t\t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "FOREIGN KEY (QuestionnaireRequestAttributeIDFK)" + "    REFERENCES QuestionnaireRequestAttribute(_id)"
				+ "    ON DELETE CASCADE" + "   ON UPDATE NO ACTION );";

		/**
		 * Writes one row per IEnumerable, all tied to the given parent row id. An empty list
		 * writes nothing but still opens and closes the helper.
		 */
		public static void insert(long questionnaireRequestAttributeIDFK, AttributeDefinition attributeDefinition, Context ctx)
		{
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();
			// One ContentValues is reused for every row; each pass overwrites the same set of
			// keys, so no value carries over from the previous item.
			ContentValues vals = new ContentValues();
			for (IEnumerable iEnumerable : attributeDefinition.getIEnumerable())
			{
				try {
					vals.put(AddCommentLabel, iEnumerable.getAddCommentLabel());
					vals.put(AddCommentLabelTranslations, iEnumerable.getAddCommentLabelTranslations());
					vals.put(AttributeTypeID, iEnumerable.getAttributeTypeID());
					vals.put(AttributeTypeValueID, iEnumerable.getAttributeTypeValueID());
					vals.put(DTOState, iEnumerable.getDTOState());
					vals.put(ExtendedValue, iEnumerable.getExtendedValue());
					vals.put(FullImagePath, iEnumerable.getFullImagePath());
					vals.put(HideImage, iEnumerable.isHideImage());
					vals.put(IsAddAttachmentEnabled, iEnumerable.isIsAddAttachmentEnabled());
					vals.put(IsAddCommentEnabled, iEnumerable.isIsAddCommentEnabled());
					vals.put(Key, iEnumerable.getKey());
					vals.put(Name, iEnumerable.getName());
					vals.put(SequenceNo, iEnumerable.getSequenceNo());
					vals.put(Translations, iEnumerable.getTranslations());
					vals.put(Value, iEnumerable.getValue());
					vals.put(QuestionnaireRequestAttributeIDFK, questionnaireRequestAttributeIDFK);
	             	// A row SQLite rejects comes back as -1 from insert() rather than as an
	             	// exception. There is no transaction, so rows already written stay when a
	             	// later one fails.
	             	db.insert(TABLE_NAME, null, vals);
	
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Error", iEnumerable.toString());
				}
			}
			FaavdbHelper.close();
		}
		

		/**
		 * Builds IEnumerable items for the given parent attribute, turning the stored flags back
		 * into booleans. IsChecked, the foreign key and _id are not carried over. With no match it
		 * returns an empty list, never null.
		 */
		public static ArrayList<IEnumerable> getAttributeDefinitionForSubmit(int QuestionnaireRequestAttributeID, Context ctx)
		{
			ArrayList<IEnumerable> AttributeDefinitionList = new ArrayList<IEnumerable>();
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();

			// A null column list selects every column, so each getColumnIndex() lookup below finds
			// its column. There is no ORDER BY, so rows are not sorted by SequenceNo.
			Cursor c = db.query(TABLE_NAME, null, QuestionnaireRequestAttributeIDFK + "  = ?", new String[] { String.valueOf(QuestionnaireRequestAttributeID) }, null, null, null, null);

			if (c != null) {

				while (c.moveToNext()) {

					boolean hideImage;
					// Any non-zero value counts as true; a NULL column reads as 0 and so as false.
					if (c.getInt(c.getColumnIndex(HideImage)) == 0) {
						hideImage = false;
					} else {
						hideImage = true;
					}

					boolean isAddAttachmentEnabled;
					if (c.getInt(c.getColumnIndex(IsAddAttachmentEnabled)) == 0) {
						isAddAttachmentEnabled = false;
					} else {
						isAddAttachmentEnabled = true;
					}

					boolean isAddCommentEnabled;
					if (c.getInt(c.getColumnIndex(IsAddCommentEnabled)) == 0) {
						isAddCommentEnabled = false;
					} else {
						isAddCommentEnabled = true;
					}

					IEnumerable iEnumerable = new IEnumerable(c.getString(c.getColumnIndex(AddCommentLabel)),
							c.getString(c.getColumnIndex(AddCommentLabelTranslations)),
							c.getInt(c.getColumnIndex(AttributeTypeID)),
							c.getInt(c.getColumnIndex(AttributeTypeValueID)),
							c.getInt(c.getColumnIndex(DTOState)),
							c.getString(c.getColumnIndex(ExtendedValue)),
							c.getString(c.getColumnIndex(FullImagePath)),
							hideImage, isAddAttachmentEnabled,
							isAddCommentEnabled,
							c.getString(c.getColumnIndex(Key)),
							c.getString(c.getColumnIndex(Name)),
							c.getInt(c.getColumnIndex(SequenceNo)),
							c.getString(c.getColumnIndex(Translations)),
							c.getString(c.getColumnIndex(Value)));

					AttributeDefinitionList.add(iEnumerable);
				}
			}
			c.close();
			FaavdbHelper.close();
			return AttributeDefinitionList;
		}

		/**
		 * Like getAttributeDefinitionForSubmit but keeps the flags as raw ints and also returns
		 * IsChecked, the foreign key and the row _id. With no match it returns an empty list.
		 */
		public static ArrayList<AttributeDefinitionObject> getAttributeDefinition(int questionnaireRequestAttributeIDFK, Context ctx)
		{
			ArrayList<AttributeDefinitionObject> AttributeDefinitionList = new ArrayList<AttributeDefinitionObject>();
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();

			Cursor c = db.query(TABLE_NAME, null, QuestionnaireRequestAttributeIDFK + "  = ?", new String[] { String.valueOf(questionnaireRequestAttributeIDFK) }, null, null, null, null);

			if (c != null) {

				while (c.moveToNext()) {

					AttributeDefinitionObject ado = new AttributeDefinitionObject(c.getString(c.getColumnIndex(AddCommentLabel)), 
							c.getString(c.getColumnIndex(AddCommentLabelTranslations)), 
							c.getInt(c.getColumnIndex(AttributeTypeID)), 
							c.getInt(c.getColumnIndex(AttributeTypeValueID)), 
							c.getInt(c.getColumnIndex(DTOState)), 
							c.getString(c.getColumnIndex(ExtendedValue)), 
							c.getString(c.getColumnIndex(FullImagePath)), 
							c.getInt(c.getColumnIndex(HideImage)),
							c.getInt(c.getColumnIndex(IsAddAttachmentEnabled)), 
							c.getInt(c.getColumnIndex(IsAddCommentEnabled)),
							c.getInt(c.getColumnIndex(IsChecked)),
							c.getString(c.getColumnIndex(Key)),
							c.getString(c.getColumnIndex(Name)), 
							c.getInt(c.getColumnIndex(SequenceNo)), 
							c.getString(c.getColumnIndex(Translations)), 
							c.getString(c.getColumnIndex(Value)), 
							c.getInt(c.getColumnIndex(QuestionnaireRequestAttributeIDFK)), 
							c.getInt(c.getColumnIndex(_ID))
							);

					AttributeDefinitionList.add(ado);
				}
			}
			c.close();
			FaavdbHelper.close();
			return AttributeDefinitionList;
		}

		/**
		 * _id is the primary key, so at most one row matches. Returns null when no row has this
		 * id.
		 */
		public static AttributeDefinitionObject getAttributeDefinitionById(int iD, Context ctx) {
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();

			Cursor c = db.query(TABLE_NAME, null, _ID + "  = ?", new String[] { String.valueOf(iD) }, null, null,
					null, null);

			AttributeDefinitionObject ado = null;

			if (c != null && c.getCount() > 0) {
				c.moveToFirst();

				ado = new AttributeDefinitionObject(c.getString(c.getColumnIndex(AddCommentLabel)), 
						c.getString(c.getColumnIndex(AddCommentLabelTranslations)), 
						c.getInt(c.getColumnIndex(AttributeTypeID)), 
						c.getInt(c.getColumnIndex(AttributeTypeValueID)), 
						c.getInt(c.getColumnIndex(DTOState)), 
						c.getString(c.getColumnIndex(ExtendedValue)), 
						c.getString(c.getColumnIndex(FullImagePath)), 
						c.getInt(c.getColumnIndex(HideImage)),
						c.getInt(c.getColumnIndex(IsAddAttachmentEnabled)), 
						c.getInt(c.getColumnIndex(IsAddCommentEnabled)), 
						c.getInt(c.getColumnIndex(IsChecked)),
						c.getString(c.getColumnIndex(Key)),
						c.getString(c.getColumnIndex(Name)), 
						c.getInt(c.getColumnIndex(SequenceNo)), 
						c.getString(c.getColumnIndex(Translations)), 
						c.getString(c.getColumnIndex(Value)), 
						c.getInt(c.getColumnIndex(QuestionnaireRequestAttributeIDFK)), 
						c.getInt(c.getColumnIndex(_ID))
						);

			} else {

				c.close();
				FaavdbHelper.close();
				return null;
			}
			c.close();
			return ado;

		}

		/**
		 * Returns the number of rows removed, 0 when the id does not exist.
		 */
		public static long deleteAttributeDefinition(int iD, Context ctx) {
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();

			long flag = db.delete(TABLE_NAME, _ID + "=?", new String[] { String.valueOf(iD) });
			FaavdbHelper.close();
			return flag;
		}

		public static long deleteAllAttributeDefinitions(Context ctx) {
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();

			// A null where clause removes every row of this table, whatever parent it belongs to.
			long flag = db.delete(TABLE_NAME, null, null);
			FaavdbHelper.close();
			return flag;
		}
		
		/**
		 * The keys in values must be column names of this table. The result is the number of rows
		 * changed, not a row id.
		 */
		public static long updateAttributeDefinition(ContentValues values, int upadateRecordID, Context ctx)
		{
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();
			
			long id = db.update(TABLE_NAME, values, _ID + " =? ", new String[] { String.valueOf(upadateRecordID) });
			FaavdbHelper.close();
			return id;
		}
		
		/**
		 * Matches on the foreign key, so every definition under that parent attribute gets the
		 * same values.
		 */
		public static long updateAttributeDefinitionByAttributeID(ContentValues values, int AttributeID, Context ctx)
		{
			DataBaseAdapter FaavdbHelper = new DataBaseAdapter(ctx);
			FaavdbHelper.open();
			
			long id = db.update(TABLE_NAME, values, QuestionnaireRequestAttributeIDFK + " =? ", new String[] { String.valueOf(AttributeID) });
			FaavdbHelper.close();
			return id;
		}
		
		/**
		 * Row image of the AttributeDefinition table with the flags left as stored ints. The
		 * constructor argument order must match the order both readers pass the columns in.
		 */
		public static class AttributeDefinitionObject
		{

			public String AddCommentLabel;
			public String AddCommentLabelTranslations;
			public int AttributeTypeID;
			public int AttributeTypeValueID;
			public int DTOState;
			public String ExtendedValue;
			public String FullImagePath;
			public int HideImage;
			public int IsAddAttachmentEnabled;
			public int IsAddCommentEnabled;
			public int IsChecked;
			public String Key;
			public String Name;
			public int SequenceNo;
			public String Translations;
			public String Value;
			public int QuestionnaireRequestAttributeIDFK;
			public int _id;

			public AttributeDefinitionObject(String addCommentLabel, String addCommentLabelTranslations, int attributeTypeID, int attributeTypeValueID, int dTOState, String extendedValue,
					String fullImagePath, int hideImage, int isAddAttachmentEnabled, int isAddCommentEnabled, int isChecked, String key, String name, int sequenceNo, String translations, String value,
					int questionnaireRequestAttributeIDFK, int _id) {
				super();
				AddCommentLabel = addCommentLabel;
				AddCommentLabelTranslations = addCommentLabelTranslations;
				AttributeTypeID = attributeTypeID;
				AttributeTypeValueID = attributeTypeValueID;
				DTOState = dTOState;
				ExtendedValue = extendedValue;
				FullImagePath = fullImagePath;
				HideImage = hideImage;
				IsAddAttachmentEnabled = isAddAttachmentEnabled;
				IsAddCommentEnabled = isAddCommentEnabled;
				IsChecked = isChecked;
				Key = key;
				Name = name;
				SequenceNo = sequenceNo;
				Translations = translations;
				Value = value;
				QuestionnaireRequestAttributeIDFK = questionnaireRequestAttributeIDFK;
				this._id = _id;
			}

		}
	}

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
            cursor.close();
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
            cursor.close();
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
            QuestionnaireGroupCursor.close();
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
            questionnaireCursor.close();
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
                    return new QuestionnaireObject(questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(AttributeGroupID)), questionnaireCursor.getString(questionnaireCursor.getColumnIndex(AttributeGroupName)), RequestAttributeSuperGroupsDTOs.getRequestAttributeSuperGroupsDTOs(isHeader, isFooter , questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(_ID)), context), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(Score)), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(_ID)), questionnaireCursor.getInt(questionnaireCursor.getColumnIndex(UserIDFK)));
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
            questionnaireCursor.close();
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
            requestAttributeSuperGroupsDTOsCursor.close();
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
            requestAttributeSuperGroupsDTOsCursor.close();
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
                        RequestAttributeSuperGroupsDTOsObject requestAttributeSuperGroupsDTOsObject = new RequestAttributeSuperGroupsDTOsObject(requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(AttributeGroupID)), requestAttributeSuperGroupsDTOsCursor.getString(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(AttributeGroupName)), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(IsFooter)), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(IsHeader)), QuestionnaireGroup.getQuestionnaireRequestAttributeGroupsDTOs(requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(_ID)) , context), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Score)), requestAttributeSuperGroupsDTOsCursor.getString(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(Weight)), requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(_ID)) , requestAttributeSuperGroupsDTOsCursor.getInt(requestAttributeSuperGroupsDTOsCursor.getColumnIndex(QuestionnaireIDFK)));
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


    /**
     * Rows in UnitAgent belong to one user through UserIDFK. The foreign key cascades deletes from
     * UserAccount, but only when SQLite enforces foreign keys on this connection.
     */
    public static class UnitAgent
    {

        /*************************************** Table Name *************************************/
        private static final String TABLE_NAME = "UnitAgent";

        /**************************************** Columns ****************************************/
        private static final String ConcatenatedPath = "ConcatenatedPath";
        private static final String DTOState = "DTOState";
        private static final String InteractorTypeID = "InteractorTypeID";
        private static final String Name = "Name";
        private static final String UnitID = "UnitID";
        private static final String UserIDFK = "UserIDFK";

        private static final String _ID = "_id";

        /************************************* Create statement ***********************************/
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE  IF NOT EXISTS UnitAgent ( " +

                "ConcatenatedPath  nvarchar(50), " +

                "DTOState            integer NOT NULL, " +

                "InteractorTypeID    integer NOT NULL, " +

                "Name              nvarchar(50) NOT NULL, " +

                "UnitID            integer NOT NULL, " +

                "UserIDFK          integer NOT NULL, " +

                "_id               integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +

                "FOREIGN KEY (UserIDFK) REFERENCES UserAccount(_id)  ON DELETE CASCADE ON UPDATE NO ACTION);";


        public static class UnitAgentObject
        {
            public String ConcatenatedPath;
            public int DTOState;
            public int InteractorTypeID;
            public String Name;
            public int UnitID;
            public int UserIDFK;
            public int _id;

            public UnitAgentObject(String _ConcatenatedPath,
            int _DTOState,
            int _InteractorTypeID,
            String _Name,
            int _UnitID,
            int _UserIDFK,
            int _id)
            {
                this.ConcatenatedPath = _ConcatenatedPath;
                this.DTOState = _DTOState;
                this.InteractorTypeID = _InteractorTypeID;
                this.Name = _Name;
                this.UnitID = _UnitID;
                this.UserIDFK = _UserIDFK;
                this._id = _id;
            }
        }


        /**
         * Appends one row per RootResults entry and never removes the user's earlier rows. Since
         * _id is AUTOINCREMENT, calling this twice with the same list stores every unit twice.
         */
        public static long insert(Users.UsersObject usersObject,GetAgentUnitListResult getAgentUnitListResult,Context context)
        {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // One ContentValues object is reused for every row. Each pass puts all six keys again,
            // so no value from the previous row survives. A new column would need to be put on
            // every pass as well.
            ContentValues values = new ContentValues();
            long saveCount =0;

            for (RootResults rootResultsLoop : getAgentUnitListResult.getRootResults())
            {
                values.put(ConcatenatedPath, rootResultsLoop.getConcatenatedPath());
                values.put(DTOState, rootResultsLoop.getDTOState());
                values.put(InteractorTypeID, rootResultsLoop.getInteractorTypeID());
                values.put(Name, rootResultsLoop.getName());
                values.put(UnitID, rootResultsLoop.getUnitID());
                values.put(UserIDFK,usersObject._ID);

                // SQLiteDatabase.insert returns -1 when a row is rejected, for example when
                // getName() gives null for the NOT NULL Name column. In that case saveCount skips
                // the row: with 5 results and one null name it returns 4.
                if(-1 != db.insert(TABLE_NAME, null, values))
                {
                    saveCount++;
                }
            }
            dataBaseAdapter.close();
            return saveCount;
        }


        /**
         * Despite the parameter name, rows are matched on UserIDFK, not on _id. If the user has
         * several units, only the first row the query returns is mapped. The order is not fixed
         * because no orderBy is given.
         */
        public static UnitAgentObject getUnitAgentByID(int _userID,Context context)
        {
            UnitAgentObject unitAgentObject = null;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String selection = UserIDFK + "  = ?";
            String[] whereArgs = new String[] { String.valueOf(_userID) };
            Cursor cursor = db.query(TABLE_NAME, null, selection, whereArgs, null, null, null, null);

            // Checking getCount() first means moveToFirst() always lands on a real row. With no
            // match the method returns null.
            if((null != cursor) && (cursor.getCount() > 0))
            {
                cursor.moveToFirst();
                unitAgentObject =
                        new UnitAgentObject(cursor.getString(cursor.getColumnIndex(ConcatenatedPath)),
                                cursor.getInt(cursor.getColumnIndex(DTOState)),
                                cursor.getInt(cursor.getColumnIndex(InteractorTypeID)),
                                cursor.getString(cursor.getColumnIndex(Name)),
                                cursor.getInt(cursor.getColumnIndex(UnitID)),
                                cursor.getInt(cursor.getColumnIndex(UserIDFK)),
                                cursor.getInt(cursor.getColumnIndex(_ID)));
            }
            else
            {
                dataBaseAdapter.close();
            }
            cursor.close();
            return unitAgentObject;
        }

        /**
         * Reads the rows of every user, with no filter and no defined order. An empty table gives
         * an empty list, never null.
         */
        public static ArrayList<UnitAgentObject> getAllUnitAgents(Context context)
        {
            UnitAgentObject unitAgentObject;
            DataBaseAdapter dataBaseAdapter;
            Cursor cursor;
            String orderBy;
            ArrayList<UnitAgentObject> UnitAgentObjectList = new ArrayList<UnitAgentObject>();
            dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            orderBy = null;
            cursor = db.query(TABLE_NAME, null, null, null, null, null, orderBy, null);
            if(null != cursor)
            {
                while(cursor.moveToNext())
                {
                    unitAgentObject = new UnitAgentObject(cursor.getString(cursor.getColumnIndex(ConcatenatedPath)),
                            cursor.getInt(cursor.getColumnIndex(DTOState)),
                            cursor.getInt(cursor.getColumnIndex(InteractorTypeID)),
                            cursor.getString(cursor.getColumnIndex(Name)),
                            cursor.getInt(cursor.getColumnIndex(UnitID)),
                            cursor.getInt(cursor.getColumnIndex(UserIDFK)),
                            cursor.getInt(cursor.getColumnIndex(_ID)));
                    UnitAgentObjectList.add(unitAgentObject);
                }
            }
            cursor.close();
            dataBaseAdapter.close();
            return(UnitAgentObjectList);
        }

        /**
         * Removes all units of the given user and returns how many rows were deleted, which is 0
         * when the user has none.
         */
        public static long deleteUnitAgent(int UserID,Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String where = UserIDFK + "=?";
            String arg = String.valueOf(UserID);
            RecordID = db.delete(TABLE_NAME, where, new String[] { arg });
            dataBaseAdapter.close();
            return RecordID;
        }

        public static long deleteAllUnits(Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // A null where clause deletes every row, and SQLite then returns the number of rows
            // removed.
            RecordID = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();
            return RecordID;
        }



        /**
         * The row is found by its local _id, while UserIDFK is overwritten with the given user's
         * _ID. This call can therefore move a row to another user. It returns the number of rows
         * changed, 0 if that _id does not exist.
         */
        public static long updateUnitAgent(Users.UsersObject usersObject,RootResults rootResultsLoop,int upadateRecordID,Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            ContentValues values = new ContentValues();
            values.put(ConcatenatedPath, rootResultsLoop.getConcatenatedPath());
            values.put(DTOState, rootResultsLoop.getDTOState());
            values.put(InteractorTypeID, rootResultsLoop.getInteractorTypeID());
            values.put(Name, rootResultsLoop.getName());
            values.put(UnitID, rootResultsLoop.getUnitID());
            values.put(UserIDFK,usersObject._ID);

            String where = _ID + " =? ";
            String arg = String.valueOf(upadateRecordID);

            RecordID = db.update(TABLE_NAME, values, where, new String[] { arg });
            dataBaseAdapter.close();
            return RecordID;
        }
    }

    /**
     * Apart from IsSelected, the flag columns here (IsDefault, RTL and the two translation flags)
     * are stored as text, not integers.
     */
    public static class CompanyLanguage
    {

        /*************************************** Table Name *************************************/
        private static final String TABLE_NAME = "Languages";

        /**************************************** Columns ****************************************/
        private static final String _ID = "_id";

        private static final String CompanyID = "CompanyID";
        private static final String CompanyLanguageID = "CompanyLanguageID";
        private static final String IsCustomTranslationReady = "IsCustomTranslationReady";
        private static final String IsDefault = "IsDefault";
        private static final String IsKeywordTranslationReady = "IsKeywordTranslationReady";
        private static final String IsSelected = "IsSelected";
        private static final String Key = "Key";
        private static final String LanguageID = "LanguageID";
        private static final String Name = "Name";
        private static final String RTL = "RTL";
        private static final String UserIDFK = "UserIDFK";

        /************************************* Create statement ***********************************/
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS Languages ( " +

                "CompanyID       integer,  " +

                "CompanyLanguageID  integer,  " +

                "IsCustomTranslationReady  nvarchar(20),  " +

                "IsDefault   nvarchar(20),  " +

                "IsKeywordTranslationReady  nvarchar(20),  " +

                "IsSelected           integer NOT NULL DEFAULT 0 ,  " +

                "Key  nvarchar(50),  " +

                "LanguageID  integer NOT NULL,  " +

                "Name  nvarchar(50) NOT NULL,  " +

                "RTL  nvarchar(20),  " +

                "UserIDFK           integer NOT NULL ,  " +

                "_id              integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +

                "FOREIGN KEY (UserIDFK)    REFERENCES UserAccount(_id)    ON DELETE CASCADE   ON UPDATE NO ACTION );";


        public static class CompanyLanguageObject
        {
            public int CompanyID;
            public int    CompanyLanguageID;
            public String IsCustomTranslationReady;
            public String IsDefault;
            public String IsKeywordTranslationReady;
            public int IsSelected;
            public String Key;
            public int LanguageID;
            public String Name;
            public String RTL;
            public int UserIDFK;
            public int _id;

            public CompanyLanguageObject(
                    int _CompanyID,
                    int     _CompanyLanguageID,
                    String  _IsCustomTranslationReady,
                    String  _IsDefault,
                    String  _IsKeywordTranslationReady,
                    int _IsSelected,
                    String  _Key,
                    int _LanguageID,
                    String  _Name,
                    String  _RTL,
                    int _UserIDFK,
                    int _id
                        )
            {
                this.CompanyID = _CompanyID;
                this.CompanyLanguageID = _CompanyLanguageID;
                this.IsCustomTranslationReady = _IsCustomTranslationReady;
                this.IsDefault = _IsDefault;
                this.IsKeywordTranslationReady = _IsKeywordTranslationReady;
                this.IsSelected = _IsSelected;
                this.Key = _Key;
                this.LanguageID = _LanguageID;
                this.Name = _Name;
                this.RTL = _RTL;
                this.UserIDFK = _UserIDFK;
                this._id = _id;
            }
        }


        public static long insert(Users.UsersObject usersObject,GetCompanyLanguageListResult getCompanyLanguageListResult,Context context)
        {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Clearing the user's languages before the loop makes this insert replace the stored
            // list instead of adding to it. Rows of other users are kept.
            deleteLanguage(usersObject._ID,context);
            ContentValues values = new ContentValues();
            long saveCount =0;

            for (com.midatra.newapp.object.GetCompanyLanguageListResult.RootResults rootResultsLoop : getCompanyLanguageListResult.getRootResults())
            {
                values.put(CompanyID, rootResultsLoop.getCompanyID());
                values.put(CompanyLanguageID, rootResultsLoop.getCompanyLanguageID());
                values.put(IsCustomTranslationReady, rootResultsLoop.getIsCustomTranslationReady());
                values.put(IsDefault, rootResultsLoop.getIsDefault());
                values.put(IsKeywordTranslationReady, rootResultsLoop.getIsKeywordTranslationReady());
                values.put(IsSelected, rootResultsLoop.getIsSelected());
                // "" + value turns null into the text "null". Because of this, Key, Name and RTL
                // never hold SQL NULL, and the NOT NULL constraint on Name cannot reject a row. A
                // null name is stored as "null".
                values.put(Key, "" + rootResultsLoop.getKey());
                // LanguageID is passed as text, such as "7". SQLite's integer affinity on the
                // column stores it as the number 7, so getInt reads it back correctly.
                values.put(LanguageID, "" + rootResultsLoop.getLanguageID());
                values.put(Name, "" + rootResultsLoop.getName());
                values.put(RTL, "" + rootResultsLoop.getRTL());
                values.put(UserIDFK,usersObject._ID);
                if(-1 != db.insert(TABLE_NAME, null, values))
                {
                    saveCount++;
                }
            }
            dataBaseAdapter.close();
            return saveCount;
        }


        /**
         * Matches on the local row _id, not on LanguageID or CompanyLanguageID. Returns null when
         * no row has that _id.
         */
        public static CompanyLanguageObject getLanguageByID(int _id,Context context)
        {
            CompanyLanguageObject companyLanguageObject = null;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String selection = _ID + "  = ?";
            String[] whereArgs = new String[] { String.valueOf(_id) };
            Cursor cursor = db.query(TABLE_NAME, null, selection, whereArgs, null, null, null, null);

            if((null != cursor) && (cursor.getCount() > 0))
            {
                cursor.moveToFirst();
                companyLanguageObject =
                        new CompanyLanguageObject(cursor.getInt(cursor.getColumnIndex(CompanyID)),
                                cursor.getInt(cursor.getColumnIndex(CompanyLanguageID)),
                                cursor.getString(cursor.getColumnIndex(IsCustomTranslationReady)),
                                cursor.getString(cursor.getColumnIndex(IsDefault)),
                                cursor.getString(cursor.getColumnIndex (IsKeywordTranslationReady)),
                                cursor.getInt(cursor.getColumnIndex(IsSelected)),
                                cursor.getString(cursor.getColumnIndex(Key)),
                                cursor.getInt(cursor.getColumnIndex(LanguageID)),
                                cursor.getString(cursor.getColumnIndex(Name)),
                                cursor.getString(cursor.getColumnIndex(RTL)),
                                cursor.getInt(cursor.getColumnIndex(UserIDFK)),
                                cursor.getInt(cursor.getColumnIndex(_ID)));
            }
            else
            {
                dataBaseAdapter.close();
            }
            cursor.close();
            return companyLanguageObject;
        }

        // Position of the selected language in _id order, or -1 if none is selected
        public static int getDefaultLang()
        {
            // Starting at -1 and incrementing before the check makes the first row position 0.
            // With IsSelected values 0, 0, 1 in _id order, the result is 2.
            int langPosistion = -1;
            int isSelected = -1;
            // Uses the static context field instead of a parameter, so that field has to be set
            // before this is called.
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            // Ordering by _id keeps positions in insertion order, which is the same order
            // getAllLanguages returns.
            String orderBy = _ID;
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, orderBy, null);

            if(null != cursor)
            {
                while(cursor.moveToNext())
                {
                    isSelected = cursor.getInt(cursor.getColumnIndex(IsSelected));
                    langPosistion++;
                    // Only the value 1 counts as selected. The first such row wins even if several
                    // rows are marked.
                    if ( 1 == isSelected)
                    {
                        cursor.close();
                        return  langPosistion;
                    }
                }
            }
            else
            {
                dataBaseAdapter.close();
                return -1;
            }
            cursor.close();
            dataBaseAdapter.close();
            return -1;
        }

        /**
         * Returns the query cursor itself, ordered by _id. The loop has already moved it past the
         * last row, so a caller must reposition it, for example with moveToFirst(), before
         * reading.
         */
        public static Cursor getAllLanguages(Context context)
        {
            Cursor cursor= null;
            CompanyLanguageObject companyLanguageObject;
            DataBaseAdapter dataBaseAdapter;
            String orderBy;
            ArrayList<CompanyLanguageObject> LanguageObjectList = new ArrayList<CompanyLanguageObject>();
            dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            orderBy = _ID;
            cursor = db.query(TABLE_NAME, null, null, null, null, null, orderBy, null);
            if(null != cursor)
            {
                while(cursor.moveToNext())
                {
                    companyLanguageObject =
                            new CompanyLanguageObject(cursor.getInt(cursor.getColumnIndex(CompanyID)),
                                    cursor.getInt(cursor.getColumnIndex(CompanyLanguageID)),
                                    cursor.getString(cursor.getColumnIndex(IsCustomTranslationReady)),
                                    cursor.getString(cursor.getColumnIndex(IsDefault)),
                                    cursor.getString(cursor.getColumnIndex (IsKeywordTranslationReady)),
                                    cursor.getInt(cursor.getColumnIndex(IsSelected)),
                                    cursor.getString(cursor.getColumnIndex(Key)),
                                    cursor.getInt(cursor.getColumnIndex(LanguageID)),
                                    cursor.getString(cursor.getColumnIndex(Name)),
                                    cursor.getString(cursor.getColumnIndex(RTL)),
                                    cursor.getInt(cursor.getColumnIndex(UserIDFK)),
                                    cursor.getInt(cursor.getColumnIndex(_ID)));
                    LanguageObjectList.add(companyLanguageObject);
                }
            }
            dataBaseAdapter.close();
            return(cursor);
        }

        /**
         * Deletes only the given user's languages. insert() depends on this to replace a user's
         * list.
         */
        public static long deleteLanguage(int UserID,Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String where = UserIDFK + "=?";
            String arg = String.valueOf(UserID);
            RecordID = db.delete(TABLE_NAME, where, new String[] { arg });
            dataBaseAdapter.close();
            return RecordID;
        }

        public static long deleteAllLanguages(Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            RecordID = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();
            return RecordID;
        }

        /**
         * As in UnitAgent, the row is chosen by its local _id, and UserIDFK is rewritten to the
         * given user. The string conversions for Key, LanguageID, Name and RTL match insert(), so
         * a null turns into the text "null" here too.
         */
        public static long updateLanguage(Users.UsersObject usersObject,com.midatra.newapp.object.GetCompanyLanguageListResult.RootResults rootResultsLoop,int upadateRecordID,Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            ContentValues values = new ContentValues();
            values.put(CompanyID, rootResultsLoop.getCompanyID());
            values.put(CompanyLanguageID, rootResultsLoop.getCompanyLanguageID());
            values.put(IsCustomTranslationReady, rootResultsLoop.getIsCustomTranslationReady());
            values.put(IsDefault, rootResultsLoop.getIsDefault());
            values.put(IsKeywordTranslationReady, rootResultsLoop.getIsKeywordTranslationReady());
            values.put(IsSelected, rootResultsLoop.getIsSelected());
            values.put(Key, "" + rootResultsLoop.getKey());
            values.put(LanguageID, "" + rootResultsLoop.getLanguageID());
            values.put(Name, "" + rootResultsLoop.getName());
            values.put(RTL, "" + rootResultsLoop.getRTL());
            values.put(UserIDFK,usersObject._ID);


            String where = _ID + " =? ";
            String arg = String.valueOf(upadateRecordID);

            RecordID = db.update(TABLE_NAME, values, where, new String[] { arg });
            dataBaseAdapter.close();
            return RecordID;

        }
    }

    /**
     * RelatedDomains has no user column, so its rows are shared by all users of the database.
     */
    public static class RelatedDomains
    {

        /*************************************** Table Name *************************************/
        private static final String TABLE_NAME = "RelatedDomains";

        /**************************************** Columns ****************************************/


        private static final String CompanyLinkID = "CompanyLinkID";
        private static final String DTOState = "DTOState";
        private static final String DomainName = "DomainName";
        private static final String IconImagePath = "IconImagePath";
        private static final String IsActive = "IsActive";
        private static final String IsPublicRegistrationEnabled = "IsPublicRegistrationEnabled";
        private static final String LinkedCompanyID = "LinkedCompanyID";
        private static final String Name = "Name";
        private static final String Password = "Password";

        /************************************* Create statement ***********************************/
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS RelatedDomains ( " +

                "CompanyLinkID       \t\t\tinteger,  " +

                "DTOState  \t\t\t\t\t\tinteger,  " +

                "DomainName  \t\t\t\t\tnvarchar(50),  " +

                "IconImagePath   \t\t\t\tnvarchar(200),  " +

                "IsActive  \t\t\t\t\t\tinteger,  " +

                "IsPublicRegistrationEnabled     integer NOT NULL DEFAULT 0 ,  " +

                "LinkedCompanyID  \t\t\t\tinteger,  " +

                "Name  \t\t\t\t\t\t\tnvarchar(50),  " +

                "Password  \t\t\t\t\t\tnvarchar(50),  " +

                "_id              integer PRIMARY KEY AUTOINCREMENT NOT NULL );";


        public static class CompanyLanguageObject
        {
            public int CompanyID;
            public int    CompanyLanguageID;
            public String IsCustomTranslationReady;
            public String IsDefault;
            public String IsKeywordTranslationReady;
            public int IsSelected;
            public String Key;
            public int LanguageID;
            public String Name;
            public String RTL;
            public int UserIDFK;
            public int _id;



            public CompanyLanguageObject(
                    int _CompanyID,
                    int     _CompanyLanguageID,
                    String  _IsCustomTranslationReady,
                    String  _IsDefault,
                    String  _IsKeywordTranslationReady,
                    int _IsSelected,
                    String  _Key,
                    int _LanguageID,
                    String  _Name,
                    String  _RTL,
                    int _UserIDFK,
                    int _id
            )
            {
                this.CompanyID = _CompanyID;
                this.CompanyLanguageID = _CompanyLanguageID;
                this.IsCustomTranslationReady = _IsCustomTranslationReady;
                this.IsDefault = _IsDefault;
                this.IsKeywordTranslationReady = _IsKeywordTranslationReady;
                this.IsSelected = _IsSelected;
                this.Key = _Key;
                this.LanguageID = _LanguageID;
                this.Name = _Name;
                this.RTL = _RTL;
                this.UserIDFK = _UserIDFK;
                this._id = _id;
            }
        }


        /**
         * Replaces the whole table: every domain is deleted first, and then one row is added per
         * result. An empty result list therefore leaves the table empty.
         */
        public static long insert(GetCompanyLinkListResult getCompanyLinkListResult,Context context)
        {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            deleteAllDomains(context);
            ContentValues values = new ContentValues();
            long saveCount =0;

            for (com.midatra.newapp.object.GetCompanyLinkListResult.RootResults rootResultsLoop : getCompanyLinkListResult.getRootResults())
            {
                values.put(CompanyLinkID, rootResultsLoop.getCompanyLinkID());
                values.put(DTOState, rootResultsLoop.getDTOState());
                values.put(DomainName, rootResultsLoop.getDomainName());

                values.put(IconImagePath, rootResultsLoop.getIconImagePath());
                values.put(IsActive, rootResultsLoop.getIsActive());
                values.put(IsPublicRegistrationEnabled, rootResultsLoop.getIsPublicRegistrationEnabled());
                // The "" + conversion stores nulls as the text "null". A numeric string is
                // converted back to an integer by the column's integer affinity.
                values.put(LinkedCompanyID, "" + rootResultsLoop.getLinkedCompanyID());
                values.put(Name, "" + rootResultsLoop.getName());
                // Password is saved as plain text in this column, and null becomes "null".
                values.put(Password, "" + rootResultsLoop.getPassword());

                // Only rows SQLite accepts are counted. Rows rejected by the NOT NULL
                // IsPublicRegistrationEnabled column return -1 and are skipped.
                if(-1 != db.insert(TABLE_NAME, null, values))
                {
                    saveCount++;
                }
            }
            dataBaseAdapter.close();
            return saveCount;
        }


        public static Cursor getAllActiveAndPublicRegistrationEnabledRelatedDomains(Context context)
        {
            Cursor cursor;
            String orderBy, selection;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);

            dataBaseAdapter.open();

            // The two placeholders are bound in order to the two "1" arguments below. Only rows
            // whose stored IsActive and IsPublicRegistrationEnabled both equal 1 match.
            selection = IsActive + " = ?" + " AND " + IsPublicRegistrationEnabled + " = ?";
            // Sorting on Name gives an alphabetical list. Names that were null at insert sort as
            // the text "null".
            orderBy = Name;

            cursor = db.query(TABLE_NAME, null, selection, new String[] { "1","1" }, null, null, orderBy, null);

            dataBaseAdapter.close();

            return(cursor);
        }

        public static Cursor getAllActiveRelatedDomains(Context context)
        {
            Cursor cursor;
            String orderBy, selection;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);

            dataBaseAdapter.open();

            // Only rows whose IsActive equals 1 are returned. A row whose IsActive is NULL does
            // not match.
            selection = IsActive + " = ?";
            orderBy = Name;

            cursor = db.query(TABLE_NAME, null, selection, new String[] { "1" }, null, null, orderBy, null);

            dataBaseAdapter.close();

            return(cursor);
        }


        public static long deleteAllDomains(Context context)
        {
            long RecordID=0;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            RecordID = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();
            return RecordID;
        }

    }
	
	
	/**
	 * One row per request step. The row is keyed locally by _id and linked to its parent request
	 * row through RequestIDFK.
	 */
	public static class RequestStep {
		
		// Table name
		private static final String TABLE_NAME = "RequestStep";
        /**
         * This column name is used both in the lookup by key and as the last constructor argument
         * of each mapped row.
         */
        private static final String _ID                  = "_id";
		/**
		 * ID holds the step id taken from the result object, while _ID is assigned by SQLite. The
		 * two are unrelated and must not be swapped in lookups.
		 */
		private static final String ID								= "ID";
		private static final String AlternateName					= "AlternateName";
		private static final String AssignableInteractorTypeID      = "AssignableInteractorTypeID";
		private static final String AssignableRoleTypeID			= "AssignableRoleTypeID";
		private static final String AssignedProviderRoleID          = "AssignedProviderRoleID";
		private static final String CheckedOutProviderID            = "CheckedOutProviderID";
		private static final String CheckedOutProviderName          = "CheckedOutProviderName";
		private static final String DTOState						= "DTOState";
		private static final String ExtraLine1						= "ExtraLine1";
		private static final String ExtraLine2						= "ExtraLine2";				
		private static final String FinishDate						= "FinishDate";
		private static final String HasAcknowledgment               = "HasAcknowledgment";
		private static final String HasAttributes					= "HasAttributes";
		private static final String HasNotification					= "HasNotification";		
		private static final String IntegrationMethodID             = "IntegrationMethodID";
		private static final String IntegrationParameters			= "IntegrationParameters";
		private static final String IntegrationResult               = "IntegrationResult";
		private static final String IsAcknowledgment				= "IsAcknowledgment";
		private static final String IsActionable					= "IsActionable";
		private static final String IsAssignable					= "IsAssignable";
		private static final String IsAutoApprove					= "IsAutoApprove";
		private static final String IsCheckedOut					= "IsCheckedOut";
		private static final String IsComposite						= "IsComposite";
		private static final String IsIntegration					= "IsIntegration";
		private static final String IsMainStream					= "IsMainStream";
		private static final String IsNeutralEmotion				= "IsNeutralEmotion";
		private static final String IsNotfiySummary					= "IsNotfiySummary";
		private static final String IsNotification					= "IsNotification";
		private static final String IsNotifyDetails					= "IsNotifyDetails";
		private static final String IsNotifyPrinter					= "IsNotifyPrinter";
		private static final String IsNotifyProvider				= "IsNotifyProvider";
		private static final String IsNotifyReceipt					= "IsNotifyReceipt";
		private static final String IsNotifyRequester				= "IsNotifyRequester";
		private static final String IsProcessedByWiggle				= "IsProcessedByWiggle";
		private static final String IsProviderVisible				= "IsProviderVisible";
		private static final String IsRecallable					= "IsRecallable";
		private static final String IsRequesterVisible				= "IsRequesterVisible";
		private static final String IsReturnable					= "IsReturnable";
		private static final String IsShowReceipt					= "IsShowReceipt";
		private static final String IsWiggleActionEnabled			= "IsWiggleActionEnabled";
		private static final String IsWiggleNotificationEnabled     = "IsWiggleNotificationEnabled";
		private static final String LastWiggleNotification			= "LastWiggleNotification";
		private static final String Name							= "Name";
		private static final String NotificationDefaultPrinterID	= "NotificationDefaultPrinterID";
		private static final String NotifyOtherAsProvider			= "NotifyOtherAsProvider";
		private static final String NotifyOtherAsRequester			= "NotifyOtherAsRequester";
		private static final String ParentRequestStepID				= "ParentRequestStepID";
		private static final String ProviderComments				= "ProviderComments";
		private static final String ProviderName                    = "ProviderName";
		private static final String ProviderRoleName				= "ProviderRoleName";
		private static final String RequestID						= "RequestID";
		private static final String RequesterImagePath				= "RequesterImagePath";
		/**
		 * The constant name and the stored column name differ. Raw SQL against this table must use
		 * the stored spelling "SequenseNo", not the constant's name.
		 */
		private static final String SequenceNo                      = "SequenseNo";
		private static final String SourceServiceStepID				= "SourceServiceStepID";
		private static final String StartDate                       = "StartDate";
		private static final String StepStatusIsClosed				= "StepStatusIsClosed";
		private static final String StepStatusName					= "StepStatusName";
		private static final String StepStatusSystemName			= "StepStatusSystemName";
		private static final String StepTypeName					= "StepTypeName";
		private static final String WiggleAction					= "WiggleAction";
		private static final String WiggleActionAfterMin			= "WiggleActionAfterMin";
		private static final String WiggleCount						= "WiggleCount";
		private static final String WiggleNotificationTimeSpan		= "WiggleNotificationTimeSpan";		
		/**
		 * Holds the local _id of the RequestDTO row, not the RequestID value from the result.
		 */
		private static final String RequestIDFK						= "RequestIDFK";
		private static final String UserID							= "UserID";

		private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME 
					
				+ "( " + AlternateName							+ "                  \t\tnvarchar (50) DEFAULT '' , "
					   + AssignableInteractorTypeID       		+ "       \tinteger\tDEFAULT 0 , "
					   + AssignableRoleTypeID					+ "                integer DEFAULT 0 , "
					   + AssignedProviderRoleID   				+ "   \t\t\tinteger DEFAULT 0 , "
					   + CheckedOutProviderID                 	+ "                integer DEFAULT 0 , "
					   + CheckedOutProviderName             	+ "             \tnvarchar(50) DEFAULT '' , "
					   + DTOState   							+ "   \t\t\t\t\t\t\tinteger DEFAULT 0 ,\t"
					   + ExtraLine1                   			+ "                   \t \tnvarchar(50)  DEFAULT '' ,\t"
					   + ExtraLine2                    			+ "                    \t\tnvarchar(50)  DEFAULT '' ,\t"				
					   + FinishDate                  			+ "               \t\t\tnvarchar(50)  DEFAULT '' , "
					   + HasAcknowledgment        				+ "        \t\t\tinteger DEFAULT 0 , "
					   + HasAttributes            				+ "            \t\t\tinteger\tDEFAULT 0 , "
					   + HasNotification          				+ "          \t\t\tinteger\tDEFAULT 0 , "			
					   + ID   				    				+ "   \t\t\t\t\t\t\t\tinteger\tDEFAULT 0 , "
					   + IntegrationMethodID          			+ "          \t\tinteger\tDEFAULT 0 , "
					   + IntegrationParameters          		+ "          \t\tnvarchar(50) DEFAULT '' , "
					   + IntegrationResult  					+ "          \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + IsAcknowledgment					+ "        \t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsActionable                 			+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsAssignable    				        + "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsAutoApprove                    		+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsCheckedOut                   		+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsComposite                    		+ "        \t\t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsIntegration                   		+ "        \t\t\t\tinteger\tDEFAULT 0 , "
					   + IsMainStream                   		+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"				
					   + IsNeutralEmotion   					+ "        \t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsNotfiySummary        				+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsNotification                        	+ "        \t\t\t\tinteger DEFAULT 0 , "
					   + IsNotifyDetails           				+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyPrinter                    	+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyProvider    				    + "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyReceipt                    	+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyRequester   					+ "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsProcessedByWiggle   			    	+ "        \t\t\tinteger DEFAULT 0 , "		
					   + IsProviderVisible           			+ "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsRecallable            				+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsRequesterVisible                   	+ "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsReturnable    						+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsShowReceipt   					    + "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsWiggleActionEnabled                  + "        \t\tinteger DEFAULT 0 ,\t"
					   + IsWiggleNotificationEnabled            + "       \tinteger DEFAULT 0 , "
					   + LastWiggleNotification              	+ "            \tnvarchar(50) DEFAULT '' ,\t"
					   + Name                           		+ "                     \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + NotificationDefaultPrinterID           + "        integer\tDEFAULT 0 ,\t"
					   + NotifyOtherAsProvider                  + "               nvarchar(50) DEFAULT '' ,\t"
					   + NotifyOtherAsRequester                 + "              nvarchar(50) DEFAULT '' , "
					   + ParentRequestStepID           	        + "                 integer\tDEFAULT 0 ,\t"
					   + ProviderComments                   	+ "                    nvarchar(100) DEFAULT '' , "
					   + ProviderName                         	+ "                     \tnvarchar(50) DEFAULT '' , "
					   + ProviderRoleName               		+ "                    nvarchar(50) DEFAULT '' ,\t"
					   + RequestID                				+ "                \t\t\tinteger\tNOT NULL DEFAULT 0 ,\t"
					   + RequesterImagePath                   	+ "             \t\tnvarchar(50) DEFAULT '' ,\t"
					   + SequenceNo                 			+ "               \t\t\tinteger\tDEFAULT 0 ,\t"
					   + SourceServiceStepID               	    + "               \tinteger\tDEFAULT 0 ,\t"
					   + StartDate                				+ "                \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + StepStatusIsClosed                     + "                \tinteger\tDEFAULT 0 ,\t"
					   + StepStatusName                 		+ "          \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + StepStatusSystemName        			+ "        \t\tnvarchar(50) DEFAULT '' , "
					   + StepTypeName            			    + "        \t\t\t\tnvarchar(50) DEFAULT '' , "
					   + WiggleAction                			+ "               \t\t\tinteger\tDEFAULT 0 , "
					   + WiggleActionAfterMin               	+ "               \tinteger\tDEFAULT 0 ,\t"
					   + WiggleCount               			    + "               \t\t\tinteger\tDEFAULT 0 , "
					   + WiggleNotificationTimeSpan             + "          integer DEFAULT 0 ,\t"
					   + RequestIDFK							+ "\t\t\t\t\t\t\tinteger DEFAULT 0 ,\t"
					   + UserID                					+ "               \t\t\t\tinteger DEFAULT 0 ,\t"				
					   + _ID                         			+ "                      \t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0 ,\t"
					   
					   + "FOREIGN KEY (" + RequestIDFK + ") REFERENCES RequestDTO(" + _ID + ") "
					   + "ON DELETE CASCADE ON UPDATE CASCADE);";


		
		
		
		/**
		 * Rebuilds this user's request-step rows from a request-list result. Only RequestIDFK and
		 * UserID are written, so every other column takes its DEFAULT (0 or ''). interactorRole is
		 * used only to choose which old requests are deleted.
		 */
		public static void insertFromGetInteractorRequestList(Users.UsersObject user, GetInteractorRequestListResult result, 
															  Context context, String interactorRole) {
			//open connection to db
			DataBaseAdapter dba = new DataBaseAdapter(context);
			// db must be open before the loop, because the inserts use the static handle.
			dba.open();
			//delete previous requests of this user
			RequestsDTO.deleteRequestsDTO(context, user, interactorRole);
			
			// cv is reused across iterations. Both keys are overwritten each time, so no value
			// from an earlier element leaks into a later row.
			ContentValues cv = new ContentValues();
			long requestDTOInsertId = 0;
			
			// Each element of the result yields one RequestDTO row and one RequestStep row
			// pointing at it. An empty result leaves only the deletion done above.
			for(com.midatra.newapp.object.GetInteractorRequestListResult.IEnumerable ie:result.getIEnumerable()){
			
				//insert the request from ie into db
				if(ie != null)
				{
					// Only this returned id ties the new step row to its request. Using the
					// element's own ids here would break the foreign key to RequestDTO(_id).
					requestDTOInsertId = RequestsDTO.insertFromGetInteractorRequestList(ie, user._ID, context);	
				}
			
				// UserID is stored per row so that steps for several users can coexist, and
				// deletion can be scoped to one user.
				cv.put(RequestIDFK, requestDTOInsertId);
				cv.put(UserID, user._ID);
				
				//insert into DB table RequestStep
				db.insert(TABLE_NAME, null, cv); 
			}		
			//close connection to db
			dba.close();
		}
		
		
		
		/**
		 * Replaces every stored request and request step with the provider's active step list.
		 * Unlike the method above, this clears all users' rows, not just this user's.
		 */
		public static void insertFromProviderActiveRequest(Users.UsersObject user, GetProviderActiveRequestStepListAsJSONResult result, 
															Context context){
			
			//open connection to db
			DataBaseAdapter dba = new DataBaseAdapter(context);
			// db must be open before the inserts below, which use the static handle.
			dba.open();
			
			//delete all previous requests and request steps
			RequestsDTO.deleteAllRequestsDTO(context);
			// Steps are cleared explicitly here as well, so stale steps are removed even on a
			// connection where the foreign key cascade is not enforced.
			deleteAllRequestSteps(context);
			
			// Every column key is put on each pass, so reusing one ContentValues overwrites the
			// whole row's values rather than mixing rows.
			ContentValues cv = new ContentValues();
			long requestDTOInsertId = 0;
			
			for(com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.IEnumerable ie:result.getIEnumerable()){
				
				//get all data from ie and insert them into db
				if(ie.getRequestDTO() != null)
				{
					// The parent request row is inserted first so its local id exists before the
					// step row that references it.
					requestDTOInsertId = RequestsDTO.insertFromProviderActiveRequest(ie.getRequestDTO(), user._ID, context);	
				}
					
				cv.put(AlternateName                , ie.getAlternateName());
				cv.put(AssignableInteractorTypeID   , ie.getAssignableInteractorTypeID());
				cv.put(AssignableRoleTypeID         , ie.getAssignableRoleTypeID());
				cv.put(AssignedProviderRoleID       , ie.getAssignedProviderRoleID());
				cv.put(CheckedOutProviderID         , ie.getCheckedOutProviderID());
				cv.put(CheckedOutProviderName       , ie.getCheckedOutProviderName());
				cv.put(DTOState                     , ie.getDTOState());		
				cv.put(ExtraLine1                   , ie.getExtraLine1());
				cv.put(ExtraLine2                   , ie.getExtraLine2());
				cv.put(FinishDate                   , ie.getFinishDate());
				// The is... getters supply booleans, which SQLite stores as 1 or 0 in these
				// integer columns.
				cv.put(HasAcknowledgment            , ie.isHasAcknowledgment());
				cv.put(HasAttributes                , ie.isHasAttributes());
				cv.put(HasNotification              , ie.isHasNotification());
				cv.put(ID                           , ie.getID());			
				cv.put(IntegrationMethodID          , ie.getIntegrationMethodID());
				cv.put(IntegrationParameters        , ie.getIntegrationParameters());
				cv.put(IntegrationResult            , ie.getIntegrationResult());				
				cv.put(IsAcknowledgment             , ie.isIsAcknowledgment());
				cv.put(IsActionable                 , ie.isIsActionable());
				cv.put(IsAssignable                 , ie.isIsAssignable());
				cv.put(IsAutoApprove                , ie.isIsAutoApprove());
				cv.put(IsCheckedOut                 , ie.isIsCheckedOut());
				cv.put(IsComposite                  , ie.isIsComposite());
				cv.put(IsIntegration                , ie.isIsIntegration());
				cv.put(IsMainStream                 , ie.isIsMainStream());
				cv.put(IsNeutralEmotion             , ie.isIsNeutralEmotion());
				cv.put(IsNotfiySummary              , ie.isIsNotfiySummary());
				cv.put(IsNotification               , ie.isIsNotification());
				cv.put(IsNotifyDetails              , ie.isIsNotifyDetails());
				cv.put(IsNotifyPrinter              , ie.isIsNotifyPrinter());
				cv.put(IsNotifyProvider             , ie.isIsNotifyProvider());
				cv.put(IsNotifyReceipt              , ie.isIsNotifyReceipt());
				cv.put(IsNotifyRequester            , ie.isIsNotifyRequester());
				cv.put(IsProcessedByWiggle          , ie.isIsProcessedByWiggle());
				cv.put(IsProviderVisible			, ie.isIsProviderVisible());
				cv.put(IsRecallable                 , ie.isIsRecallable());
				cv.put(IsRequesterVisible           , ie.isIsRequesterVisible());
				cv.put(IsReturnable                 , ie.isIsReturnable());
				cv.put(IsShowReceipt                , ie.isIsShowReceipt());
				cv.put(IsWiggleActionEnabled        , ie.isIsWiggleActionEnabled());
				cv.put(IsWiggleNotificationEnabled  , ie.isIsWiggleNotificationEnabled());
				cv.put(LastWiggleNotification       , ie.getLastWiggleNotification());
				cv.put(Name                         , ie.getName());
				cv.put(NotificationDefaultPrinterID , ie.getNotificationDefaultPrinterID());
				cv.put(NotifyOtherAsProvider        , ie.getNotifyOtherAsProvider());
				cv.put(NotifyOtherAsRequester       , ie.getNotifyOtherAsRequester());
				cv.put(ParentRequestStepID          , ie.getParentRequestStepID());
				cv.put(ProviderComments             , ie.getProviderComments());
				cv.put(ProviderName        			, ie.getProviderName());
				cv.put(ProviderRoleName             , ie.getProviderRoleName());
				// RequestID is NOT NULL, so a null here makes db.insert fail. That failure comes
				// back as -1 from insert rather than as an exception, and the loop goes on to the
				// next element.
				cv.put(RequestID                    , ie.getRequestID());
				cv.put(RequesterImagePath           , ie.getRequesterImagePath());
				cv.put(SequenceNo                   , ie.getSequenceNo());
				cv.put(SourceServiceStepID          , ie.getSourceServiceStepID());
				cv.put(StartDate        			, ie.getStartDate());
				cv.put(StepStatusIsClosed           , ie.isStepStatusIsClosed());
				cv.put(StepStatusName               , ie.getStepStatusName());
				cv.put(StepStatusSystemName			, ie.getStepStatusSystemName());
				cv.put(StepTypeName                 , ie.getStepTypeName());
				cv.put(WiggleAction                 , ie.getWiggleAction());
				cv.put(WiggleActionAfterMin         , ie.getWiggleActionAfterMin());
				cv.put(WiggleCount                  , ie.getWiggleCount());
				cv.put(WiggleNotificationTimeSpan   , ie.getWiggleNotificationTimeSpan());

				// Set after all the step fields so that the link to the parent row and the owning
				// user are always part of the inserted values.
				cv.put(RequestIDFK, requestDTOInsertId);
				cv.put(UserID, user._ID);	
				
				//insert into DB table RequestStep
				db.insert(TABLE_NAME, null, cv); 
				
			}
			//close connection to db
			dba.close();
			
		}

//Request step info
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
                        if (!(entryDifferentRequestObject._id == entry._id)) {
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

                            updateRequestStep(requestStepValues, entryDifferentRequestObject._id, context);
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

    // Helpers that read step rows from the database and build RequestStepObject instances.
        /**
         * Returns every step that belongs to requests of the given user, excluding steps whose
         * UserID is '0', and keeps only requests whose RequestStatusSystemName equals
         * requestStatus. Each row also loads its RequestDTO through a further lookup, so n steps
         * cost n extra lookups. No match gives an empty list, never null.
         */
        public static List<RequestStepObject> getRequestStepByInteractorIDForGetInteractorRequestList(Users.UsersObject usersObject, Context mainActivityContext, String requestStatus)
        {
            // Starting with an empty list means no match returns an empty list rather than null.
            ArrayList<RequestStepObject> requestStepObject = new ArrayList<RequestStepObject>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mainActivityContext);
            dataBaseAdapter.open();
            // The inner join leaves out any step whose RequestIDFK has no matching RequestDTO row.
            // UserID is compared with the text '0', so steps holding that value are excluded. The
            // status is bound through the ? placeholder, so quotes in it need no escaping.
            String query = "SELECT * FROM RequestStep a " +"inner join RequestDTO b on a.RequestIDFK = b._id "+"WHERE b.UserIDFK="+usersObject._ID+" AND a.UserID !='0' AND b.RequestStatusSystemName = ?;";
            Cursor requestStepCursor = db.rawQuery(query, new String[]{requestStatus});
            if (requestStepCursor != null)
            {
                // The cursor starts before the first row. The loop therefore visits each row once
                // and does not run at all on an empty result.
                while (requestStepCursor.moveToNext())
                {
                    // Arguments are positional and must keep the exact order of the
                    // RequestStepObject constructor parameters. Int columns are read with getInt
                    // and text columns with getString. With SQLite cursors, a NULL reads as 0 from
                    // getInt and as null from getString. A column name that is not in the result
                    // gives index -1, and reading index -1 throws.
                    RequestStepObject newRequestStepObject =
                            new RequestStepObject(
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("AlternateName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("AssignableInteractorTypeID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("AssignableRoleTypeID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("AssignedProviderRoleID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("CheckedOutProviderID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("CheckedOutProviderName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("DTOState")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ExtraLine1")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ExtraLine2")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("FinishDate")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("HasAcknowledgment")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("HasAttributes")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("HasNotification")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("ID")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IntegrationMethodID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("IntegrationParameters")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("IntegrationResult")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsAcknowledgment")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsActionable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsAssignable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsAutoApprove")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsCheckedOut")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsComposite")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsIntegration")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsMainStream")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNeutralEmotion")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotfiySummary")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotification")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyDetails")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyPrinter")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyProvider")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyReceipt")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsNotifyRequester")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsProcessedByWiggle")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsProviderVisible")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsRecallable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsRequesterVisible")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsReturnable")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsShowReceipt")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsWiggleActionEnabled")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("LastWiggleNotification")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("Name")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("NotificationDefaultPrinterID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("NotifyOtherAsProvider")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("NotifyOtherAsRequester")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("ParentRequestStepID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ProviderComments")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ProviderName")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("ProviderRoleName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("RequestID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("RequesterImagePath")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("SequenseNo")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("SourceServiceStepID")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StartDate")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("StepStatusIsClosed")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StepStatusName")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StepStatusSystemName")),
                                    requestStepCursor.getString(requestStepCursor.getColumnIndex("StepTypeName")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleAction")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleActionAfterMin")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleCount")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex("RequestIDFK")),
                                    RequestsDTO.getRequestDTOByRequestID(requestStepCursor.getInt(requestStepCursor.getColumnIndex("RequestIDFK")),mainActivityContext),
                                    requestStepCursor.getInt(requestStepCursor.getColumnIndex(_ID))
                            );
                    // The list keeps cursor order. This query has no ORDER BY, so the order is
                    // whatever SQLite returns.
                    requestStepObject.add(newRequestStepObject);
                }
            }
            requestStepCursor.close();
            // The adapter is closed only after every row has been copied into plain values. The
            // returned objects therefore need no open cursor.
            dataBaseAdapter.close();
            return requestStepObject;
        }

        /**
         * Returns the steps assigned to the given user whose StepStatusSystemName is exactly
         * "Active", sorted by RequestID in ascending order. SQLite compares "=" case-sensitively
         * by default, so the stored value must match that spelling. Each row also loads its
         * RequestDTO, and no match gives an empty list.
         */
        public static List<RequestStepObject> getRequestStepByInteractorIDForProviderActiveRequests(Users.UsersObject usersObject, Context mainActivityContext)
        {
            // Starting with an empty list means no match returns an empty list rather than null.
            ArrayList<RequestStepObject> requestStepObject = new ArrayList<RequestStepObject>();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mainActivityContext);
            dataBaseAdapter.open();

            // Declared outside the try so the finally block can reach it.
            Cursor cursor = null;
            try
            {
                // The arguments are table, all columns (null), selection, selection args, no group
                // by, no having, order by RequestID, and no limit. The user id is turned into a
                // string so it can be bound to the first placeholder.
                cursor = db.query("RequestStep", null, "UserID = ?" + " AND " + "StepStatusSystemName = ? ", new String[]{String.valueOf(usersObject._ID), "Active"}, null, null, "RequestID", null);
                if (cursor != null)
                {
                    while (cursor.moveToNext())
                    {
                        RequestStepObject ro =
                                new RequestStepObject(
                                        cursor.getString(cursor.getColumnIndex("AlternateName")),
                                        cursor.getInt(cursor.getColumnIndex("AssignableInteractorTypeID")),
                                        cursor.getInt(cursor.getColumnIndex("AssignableRoleTypeID")),
                                        cursor.getInt(cursor.getColumnIndex("AssignedProviderRoleID")),
                                        cursor.getInt(cursor.getColumnIndex("CheckedOutProviderID")),
                                        cursor.getString(cursor.getColumnIndex("CheckedOutProviderName")),
                                        cursor.getInt(cursor.getColumnIndex("DTOState")),
                                        cursor.getString(cursor.getColumnIndex("ExtraLine1")),
                                        cursor.getString(cursor.getColumnIndex("ExtraLine2")),
                                        cursor.getString(cursor.getColumnIndex("FinishDate")),
                                        cursor.getInt(cursor.getColumnIndex("HasAcknowledgment")),
                                        cursor.getInt(cursor.getColumnIndex("HasAttributes")),
                                        cursor.getInt(cursor.getColumnIndex("HasNotification")),
                                        cursor.getInt(cursor.getColumnIndex("ID")),
                                        cursor.getInt(cursor.getColumnIndex("IntegrationMethodID")),
                                        cursor.getString(cursor.getColumnIndex("IntegrationParameters")),
                                        cursor.getString(cursor.getColumnIndex("IntegrationResult")),
                                        cursor.getInt(cursor.getColumnIndex("IsAcknowledgment")),
                                        cursor.getInt(cursor.getColumnIndex("IsActionable")),
                                        cursor.getInt(cursor.getColumnIndex("IsAssignable")),
                                        cursor.getInt(cursor.getColumnIndex("IsAutoApprove")),
                                        cursor.getInt(cursor.getColumnIndex("IsCheckedOut")),
                                        cursor.getInt(cursor.getColumnIndex("IsComposite")),
                                        cursor.getInt(cursor.getColumnIndex("IsIntegration")),
                                        cursor.getInt(cursor.getColumnIndex("IsMainStream")),
                                        cursor.getInt(cursor.getColumnIndex("IsNeutralEmotion")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotfiySummary")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotification")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyDetails")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyPrinter")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyProvider")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyReceipt")),
                                        cursor.getInt(cursor.getColumnIndex("IsNotifyRequester")),
                                        cursor.getInt(cursor.getColumnIndex("IsProcessedByWiggle")),
                                        cursor.getInt(cursor.getColumnIndex("IsProviderVisible")),
                                        cursor.getInt(cursor.getColumnIndex("IsRecallable")),
                                        cursor.getInt(cursor.getColumnIndex("IsRequesterVisible")),
                                        cursor.getInt(cursor.getColumnIndex("IsReturnable")),
                                        cursor.getInt(cursor.getColumnIndex("IsShowReceipt")),
                                        cursor.getInt(cursor.getColumnIndex("IsWiggleActionEnabled")),
                                        cursor.getInt(cursor.getColumnIndex("IsWiggleNotificationEnabled")),
                                        cursor.getString(cursor.getColumnIndex("LastWiggleNotification")),
                                        cursor.getString(cursor.getColumnIndex("Name")),
                                        cursor.getInt(cursor.getColumnIndex("NotificationDefaultPrinterID")),
                                        cursor.getString(cursor.getColumnIndex("NotifyOtherAsProvider")),
                                        cursor.getString(cursor.getColumnIndex("NotifyOtherAsRequester")),
                                        cursor.getInt(cursor.getColumnIndex("ParentRequestStepID")),
                                        cursor.getString(cursor.getColumnIndex("ProviderComments")),
                                        cursor.getString(cursor.getColumnIndex("ProviderName")),
                                        cursor.getString(cursor.getColumnIndex("ProviderRoleName")),
                                        cursor.getInt(cursor.getColumnIndex("RequestID")),
                                        cursor.getString(cursor.getColumnIndex("RequesterImagePath")),
                                        cursor.getInt(cursor.getColumnIndex("SequenseNo")),
                                        cursor.getInt(cursor.getColumnIndex("SourceServiceStepID")),
                                        cursor.getString(cursor.getColumnIndex("StartDate")),
                                        cursor.getInt(cursor.getColumnIndex("StepStatusIsClosed")),
                                        cursor.getString(cursor.getColumnIndex("StepStatusName")),
                                        cursor.getString(cursor.getColumnIndex("StepStatusSystemName")),
                                        cursor.getString(cursor.getColumnIndex("StepTypeName")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleAction")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleActionAfterMin")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleCount")),
                                        cursor.getInt(cursor.getColumnIndex("WiggleNotificationTimeSpan")),
                                        cursor.getInt(cursor.getColumnIndex("RequestIDFK")),
                                        RequestsDTO.getRequestDTOByRequestID(cursor.getInt(cursor.getColumnIndex("RequestIDFK")),mainActivityContext),
                                        cursor.getInt(cursor.getColumnIndex(_ID))
                                );
                        // Rows arrive already sorted by RequestID, so the list is ordered the same
                        // way.
                        requestStepObject.add(ro);
                    }
                }
            } finally
            {
                // Runs after the loop whether it finishes or throws, for example on a missing
                // column, so the cursor is released either way.
                cursor.close();
            }
            // The database is closed only after the cursor has been released in the finally block.
            dataBaseAdapter.close();
            return requestStepObject;
        }

        /**
         * Looks up one step by its _id. It returns null when no row matches. When more than one
         * row matches, only the first is mapped.
         */
        public static RequestStepObject getRequestStepByRequestStepIDPK(int RequestStepID, Context activityContext)
        {
            RequestStepObject requestStepObject = null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(activityContext);
            dataBaseAdapter.open();

            Cursor cursor = db.query("RequestStep", null, _ID + " = ?", new String[]{String.valueOf(RequestStepID)}, null, null, null, null);
            // getCount() > 0 guards moveToFirst, so an empty result skips the mapping and leaves
            // the method returning null.
            if (cursor != null && cursor.getCount() > 0)
            {
                // The count check above guarantees this move lands on a row.
                cursor.moveToFirst();
                requestStepObject =
                        new RequestStepObject(
                                cursor.getString(cursor.getColumnIndex("AlternateName")),
                                cursor.getInt(cursor.getColumnIndex("AssignableInteractorTypeID")),
                                cursor.getInt(cursor.getColumnIndex("AssignableRoleTypeID")),
                                cursor.getInt(cursor.getColumnIndex("AssignedProviderRoleID")),
                                cursor.getInt(cursor.getColumnIndex("CheckedOutProviderID")),
                                cursor.getString(cursor.getColumnIndex("CheckedOutProviderName")),
                                cursor.getInt(cursor.getColumnIndex("DTOState")),
                                cursor.getString(cursor.getColumnIndex("ExtraLine1")),
                                cursor.getString(cursor.getColumnIndex("ExtraLine2")),
                                cursor.getString(cursor.getColumnIndex("FinishDate")),
                                cursor.getInt(cursor.getColumnIndex("HasAcknowledgment")),
                                cursor.getInt(cursor.getColumnIndex("HasAttributes")),
                                cursor.getInt(cursor.getColumnIndex("HasNotification")),
                                cursor.getInt(cursor.getColumnIndex("ID")),
                                cursor.getInt(cursor.getColumnIndex("IntegrationMethodID")),
                                cursor.getString(cursor.getColumnIndex("IntegrationParameters")),
                                cursor.getString(cursor.getColumnIndex("IntegrationResult")),
                                cursor.getInt(cursor.getColumnIndex("IsAcknowledgment")),
                                cursor.getInt(cursor.getColumnIndex("IsActionable")),
                                cursor.getInt(cursor.getColumnIndex("IsAssignable")),
                                cursor.getInt(cursor.getColumnIndex("IsAutoApprove")),
                                cursor.getInt(cursor.getColumnIndex("IsCheckedOut")),
                                cursor.getInt(cursor.getColumnIndex("IsComposite")),
                                cursor.getInt(cursor.getColumnIndex("IsIntegration")),
                                cursor.getInt(cursor.getColumnIndex("IsMainStream")),
                                cursor.getInt(cursor.getColumnIndex("IsNeutralEmotion")),
                                cursor.getInt(cursor.getColumnIndex("IsNotfiySummary")),
                                cursor.getInt(cursor.getColumnIndex("IsNotification")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyDetails")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyPrinter")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyProvider")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyReceipt")),
                                cursor.getInt(cursor.getColumnIndex("IsNotifyRequester")),
                                cursor.getInt(cursor.getColumnIndex("IsProcessedByWiggle")),
                                cursor.getInt(cursor.getColumnIndex("IsProviderVisible")),
                                cursor.getInt(cursor.getColumnIndex("IsRecallable")),
                                cursor.getInt(cursor.getColumnIndex("IsRequesterVisible")),
                                cursor.getInt(cursor.getColumnIndex("IsReturnable")),
                                cursor.getInt(cursor.getColumnIndex("IsShowReceipt")),
                                cursor.getInt(cursor.getColumnIndex("IsWiggleActionEnabled")),
                                cursor.getInt(cursor.getColumnIndex("IsWiggleNotificationEnabled")),
                                cursor.getString(cursor.getColumnIndex("LastWiggleNotification")),
                                cursor.getString(cursor.getColumnIndex("Name")),
                                cursor.getInt(cursor.getColumnIndex("NotificationDefaultPrinterID")),
                                cursor.getString(cursor.getColumnIndex("NotifyOtherAsProvider")),
                                cursor.getString(cursor.getColumnIndex("NotifyOtherAsRequester")),
                                cursor.getInt(cursor.getColumnIndex("ParentRequestStepID")),
                                cursor.getString(cursor.getColumnIndex("ProviderComments")),
                                cursor.getString(cursor.getColumnIndex("ProviderName")),
                                cursor.getString(cursor.getColumnIndex("ProviderRoleName")),
                                cursor.getInt(cursor.getColumnIndex("RequestID")),
                                cursor.getString(cursor.getColumnIndex("RequesterImagePath")),
                                cursor.getInt(cursor.getColumnIndex("SequenseNo")),
                                cursor.getInt(cursor.getColumnIndex("SourceServiceStepID")),
                                cursor.getString(cursor.getColumnIndex("StartDate")),
                                cursor.getInt(cursor.getColumnIndex("StepStatusIsClosed")),
                                cursor.getString(cursor.getColumnIndex("StepStatusName")),
                                cursor.getString(cursor.getColumnIndex("StepStatusSystemName")),
                                cursor.getString(cursor.getColumnIndex("StepTypeName")),
                                cursor.getInt(cursor.getColumnIndex("WiggleAction")),
                                cursor.getInt(cursor.getColumnIndex("WiggleActionAfterMin")),
                                cursor.getInt(cursor.getColumnIndex("WiggleCount")),
                                cursor.getInt(cursor.getColumnIndex("WiggleNotificationTimeSpan")),
                                cursor.getInt(cursor.getColumnIndex("RequestIDFK")),
                                RequestsDTO.getRequestDTOByRequestID(cursor.getInt(cursor.getColumnIndex("RequestIDFK")),activityContext),
                                cursor.getInt(cursor.getColumnIndex(_ID))
                        );
            } else
            {
                dataBaseAdapter.close();
            }

            cursor.close();
            // This is still null here when the lookup found no row.
            return requestStepObject;
        }

    // Reads rows of the RequestStep table and maps them to RequestStepObject values.
        /**
         * Looks up a single step by its ID column, which is not the local _id key and not
         * RequestIDFK. Returns null when no row matches, so callers must check the result before
         * use.
         */
        public static RequestStepObject getRequestStepByRequestStepID ( int requestStepID,Context context){
            RequestStepObject requestStepObject=null;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String columns []=null;
            // Passing null as the column list selects every column of RequestStep, which the
            // getColumnIndex lookups below rely on. The step ID is bound as a selection argument
            // rather than concatenated into the clause.
            Cursor requestsCursor= db.query("RequestStep", columns, "ID = ?",
                    new String[]{String.valueOf(requestStepID)}, null, null, null, null);
            // Both a null cursor and an empty result take the else branch, and the method then
            // returns null.
            if (requestsCursor!=null && requestsCursor.getCount()>0) {
                // If several rows share the same ID, only the first one returned is mapped and the
                // rest are ignored.
                requestsCursor.moveToFirst();
                 // The arguments are positional and must follow the RequestStepObject
                 // constructor's parameter order exactly. Many neighbours share a type, so
                 // swapping two int columns (for example IsNotifyProvider and IsNotifyReceipt)
                 // still compiles but silently fills the wrong fields. A column name that is
                 // missing from the table makes getColumnIndex return -1, and the getter call then
                 // fails for the whole row.
                 requestStepObject = new RequestStepObject(
                        requestsCursor.getString(requestsCursor.getColumnIndex("AlternateName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("CheckedOutProviderID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("CheckedOutProviderName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("DTOState")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine1")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine2")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("FinishDate")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("HasAcknowledgment")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("HasAttributes")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("HasNotification")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("ID")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IntegrationMethodID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationParameters")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationResult")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsAcknowledgment")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsActionable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsAssignable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsAutoApprove")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsCheckedOut")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsComposite")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsIntegration")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsMainStream")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNeutralEmotion")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotfiySummary")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotification")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyDetails")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyPrinter")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyProvider")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyReceipt")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyRequester")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsProviderVisible")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsRecallable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsRequesterVisible")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsReturnable")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsShowReceipt")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("LastWiggleNotification")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("Name")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("ParentRequestStepID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ProviderComments")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ProviderName")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("ProviderRoleName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("RequestID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("RequesterImagePath")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("SequenseNo")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("SourceServiceStepID")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StartDate")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("StepStatusIsClosed")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusName")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusSystemName")),
                        requestsCursor.getString(requestsCursor.getColumnIndex("StepTypeName")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleAction")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleCount")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                        requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                        RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                        context), requestsCursor.getInt(requestsCursor.getColumnIndex("_id")));
            }else{
                dataBaseAdapter.close();
            }

            requestsCursor.close();
            // A null result means no RequestStep row has this ID. It is not an error value.
            return requestStepObject;
        }

        /**
         * Returns every step belonging to one request, found through RequestIDFK. The list is
         * empty, never null, when the request has no steps.
         */
        public static List<RequestStepObject> getRequestStepByRequestID ( int requestIDFK,Context context)
        {
            List<RequestStepObject> requestStepObjectList = new ArrayList<>();
            RequestStepObject requestStepObject;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String columns []=null;
            // Only steps whose RequestID is not 0 are returned, so rows still carrying RequestID 0
            // never appear here even when RequestIDFK matches. The "0" is bound as a string
            // because query() takes every selection argument as a String.
            Cursor requestsCursor= db.query("RequestStep", columns, "RequestIDFK = ? AND RequestID != ? ",
                    new String[]{String.valueOf(requestIDFK),"0"}, null, null, null, null);
            if (requestsCursor!=null) {

                // The cursor starts before the first row, so moveToNext alone visits every row,
                // including the first, without a separate moveToFirst.
                while (requestsCursor.moveToNext()) {
                    // Java evaluates these arguments left to right, so the nested RequestsDTO
                    // lookup runs after all earlier columns are read and while this cursor is
                    // still open. It runs once per row: a request with 5 steps costs one step
                    // query plus 5 request lookups.
                    requestStepObject = new RequestStepObject(
                            requestsCursor.getString(requestsCursor.getColumnIndex("AlternateName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("CheckedOutProviderID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("CheckedOutProviderName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("DTOState")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine1")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine2")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("FinishDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAttributes")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IntegrationMethodID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationParameters")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationResult")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsActionable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAssignable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAutoApprove")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsCheckedOut")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsComposite")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsIntegration")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsMainStream")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNeutralEmotion")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotfiySummary")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyDetails")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyPrinter")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyProvider")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProviderVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRecallable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRequesterVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsReturnable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsShowReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("LastWiggleNotification")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("Name")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ParentRequestStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderComments")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderRoleName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("RequesterImagePath")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SequenseNo")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SourceServiceStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StartDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("StepStatusIsClosed")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusSystemName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepTypeName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleAction")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleCount")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            context), requestsCursor.getInt(requestsCursor.getColumnIndex("_id")));

                    // Steps are added in cursor order, one object per row. Duplicates in the table
                    // therefore appear as separate entries.
                    requestStepObjectList.add(requestStepObject);
                }
            }

            requestsCursor.close();
            // This close runs on both the empty and non-empty paths, after the last row has been
            // mapped and its nested lookup has finished.
            dataBaseAdapter.close();
            return requestStepObjectList;
        }

        /**
         * Returns the steps whose _id equals _requestID, mapped the same way as the other lookups.
         * The list is empty, never null, when nothing matches.
         */
        public static List<RequestStepObject> getRequestByRequestIDAndRequesterVisiblityForProviderActiveRequests (int _requestID,Context context)
        {
            List<RequestStepObject> requestStepObjectList =new ArrayList<>();
            RequestStepObject requestStepObject;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            String columns []=null;
            // This matches the local _id key only. No RequestIDFK filter and no visibility column
            // are applied, so the rows returned depend only on _requestID matching _id.
            Cursor requestsCursor= db.query("RequestStep", columns, "_id = ?",
                    new String[]{String.valueOf(_requestID)}, null, null, null, null);
            if (requestsCursor!=null) {

                // The cursor starts before the first row, so moveToNext alone visits every row,
                // including the first, without a separate moveToFirst.
                while (requestsCursor.moveToNext()) {
                    requestStepObject = new RequestStepObject(
                            requestsCursor.getString(requestsCursor.getColumnIndex("AlternateName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("CheckedOutProviderID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("CheckedOutProviderName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("DTOState")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine1")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ExtraLine2")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("FinishDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasAttributes")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("HasNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ID")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IntegrationMethodID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationParameters")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("IntegrationResult")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAcknowledgment")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsActionable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAssignable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsAutoApprove")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsCheckedOut")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsComposite")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsIntegration")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsMainStream")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNeutralEmotion")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotfiySummary")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotification")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyDetails")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyPrinter")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyProvider")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsNotifyRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsProviderVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRecallable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsRequesterVisible")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsReturnable")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsShowReceipt")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("LastWiggleNotification")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("Name")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("ParentRequestStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderComments")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("ProviderRoleName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("RequesterImagePath")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SequenseNo")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("SourceServiceStepID")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StartDate")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("StepStatusIsClosed")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepStatusSystemName")),
                            requestsCursor.getString(requestsCursor.getColumnIndex("StepTypeName")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleAction")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleCount")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                            requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")),
                            context), requestsCursor.getInt(requestsCursor.getColumnIndex("_id")));

                    requestStepObjectList.add(requestStepObject);
                }
            }

            requestsCursor.close();
            // This close runs after the loop whether or not any row matched, so an empty result
            // still releases the adapter.
            dataBaseAdapter.close();
            return requestStepObjectList;
        }
    /**
     * Static helpers for the RequestStep table and the holder for its rows. Each helper opens and
     * closes its own adapter around a single statement.
     */
        /**
         * Loads every RequestStep row into a list and resolves each row's RequestIDFK into its
         * request object. An empty table gives an empty list, never null.
         */
        public static ArrayList<RequestStepObject> getAllRequestSteps(Context context)
         {
            ArrayList<RequestStepObject> requestStepObjectList = new ArrayList<>();

             DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            // This reads all columns with no filter and no ORDER BY, so row order is whatever
            // SQLite returns. Nothing here guarantees the steps come back in SequenceNo order.
            Cursor    requestsCursor  =  db.query("RequestStep", null, null, null, null, null, null, null);

             if(requestsCursor != null)
             {
                 // The cursor starts before the first row, so moveToNext lands on row one without
                 // skipping it. It returns false at once on an empty result, leaving the list
                 // empty.
                 while (requestsCursor.moveToNext())
                 {
                     // Arguments are positional and must follow the RequestStepObject
                     // constructor's parameter order exactly. Most neighbours are ints, so
                     // swapping two still compiles and silently puts a value in the wrong field.
                     // Column names are the table's and need not match field names; for example,
                     // column "SequenseNo" feeds sequenceNo. A name absent from the table makes
                     // getColumnIndex return -1 instead of a valid index. The request object is
                     // fetched with a separate lookup per row, keyed by RequestIDFK, while this
                     // cursor is still open.
                     RequestStepObject requestStepObject = new RequestStepObject(requestsCursor.getString(  requestsCursor.getColumnIndex("AlternateName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("CheckedOutProviderID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("CheckedOutProviderName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("DTOState")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ExtraLine1")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ExtraLine2")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("FinishDate")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("HasAcknowledgment")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("HasAttributes")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("HasNotification")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("ID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IntegrationMethodID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("IntegrationParameters")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("IntegrationResult")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsAcknowledgment")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsActionable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsAssignable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsAutoApprove")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsCheckedOut")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsComposite")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsIntegration")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsMainStream")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNeutralEmotion")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotfiySummary")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotification")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyDetails")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyPrinter")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyProvider")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyReceipt")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyRequester")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsProviderVisible")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsRecallable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsRequesterVisible")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsReturnable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsShowReceipt")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("LastWiggleNotification")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("Name")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("ParentRequestStepID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ProviderComments")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ProviderName")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ProviderRoleName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("RequestID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("RequesterImagePath")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("SequenseNo")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("SourceServiceStepID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StartDate")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("StepStatusIsClosed")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StepStatusName")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StepStatusSystemName")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StepTypeName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleAction")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleCount")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("RequestIDFK")),
                             RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")), context),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("_id"))   );
                     requestStepObjectList.add(requestStepObject);
                 }
             }
            requestsCursor.close();
            dataBaseAdapter.close();
            return requestStepObjectList;
        }

       /**
        * The null where clause matches every row, so the whole RequestStep table is emptied. The
        * value returned is what delete reports; despite being held in a variable named _id, it is
        * not a row id.
        */
       public static long deleteAllRequestSteps(Context context)
        {
            long _id;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            _id = db.delete("RequestStep", null, null);
            dataBaseAdapter.close();
            return _id;
        }

        /**
         * Updates the row whose local _id equals upadateRecordID; the ID column is not consulted.
         * Keys in values must be RequestStep column names. Returns the number of rows changed,
         * which is 0 when no row has that _id.
         */
        public static long updateRequestStep(ContentValues values,int upadateRecordID,Context context)
        {
            long    _id;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            _id = db.update("RequestStep", values, "_id =? ",new String[] {String.valueOf(upadateRecordID)});
            dataBaseAdapter.close();
            return _id;
        }
        
        /**
         * Plain holder for one RequestStep row plus its resolved request. Fields are public and
         * mutable. The Is*, Has* and StepStatusIsClosed flags are kept as the ints read from the
         * table.
         */
        public static class RequestStepObject
        {
        /*-------------------       VARIABLES NAMES         ------------------------*/
                public String AlternateName;
                public int AssignableInteractorTypeID;
                public int AssignableRoleTypeID;
                public int AssignedProviderRoleID;
                public int CheckedOutProviderID;
                public String CheckedOutProviderName;
                public int DTOState;
                public String ExtraLine1;
                public String ExtraLine2;
                public String FinishDate;
                public int HasAcknowledgment;
                public int HasAttributes;
                public int HasNotification;
                public int ID;
                public int IntegrationMethodID;
                public String IntegrationParameters;
                public String IntegrationResult;
                public int IsAcknowledgment;
                public int IsActionable;
                public int IsAssignable;
                public int IsAutoApprove;
                public int IsCheckedOut;
                public int IsComposite;
                public int IsIntegration;
                public int IsMainStream;
                public int IsNeutralEmotion;
                public int IsNotfiySummary;
                public int IsNotification;
                public int IsNotifyDetails;
                public int IsNotifyPrinter;
                public int IsNotifyProvider;
                public int IsNotifyReceipt;
                public int IsNotifyRequester;
                public int IsProcessedByWiggle;
                public int IsProviderVisible;
                public int IsRecallable;
                public int IsRequesterVisible;
                public int IsReturnable;
                public int IsShowReceipt;
                public int IsWiggleActionEnabled;
                public int IsWiggleNotificationEnabled;
                public String LastWiggleNotification;
                public String Name;
                public int NotificationDefaultPrinterID;
                public String NotifyOtherAsProvider;
                public String NotifyOtherAsRequester;
                public int ParentRequestStepID;
                public String ProviderComments;
                public String ProviderName;
                public String ProviderRoleName;
                public int RequestID;
                public String RequesterImagePath;
                /**
                 * Filled from the column "SequenseNo" in getAllRequestSteps.
                 */
                public int SequenceNo;
                public int SourceServiceStepID;
                public String StartDate;
                public int StepStatusIsClosed;
                public String StepStatusName;
                public String StepStatusSystemName;
                public String StepTypeName;
                public int WiggleAction;
                public int WiggleActionAfterMin;
                public int WiggleCount;
                public int WiggleNotificationTimeSpan;
                public int RequestIDFK;
                /**
                 * Set once by getAllRequestSteps from RequestIDFK. Nothing here keeps it in step
                 * with RequestIDFK if either field is later changed.
                 */
                public RequestsDTO.RequestDTOObject requestDTOObject;
                /**
                 * _id and ID are separate values. _id is the key updateRequestStep matches on.
                 */
                public int _id;


                /**
                 * Takes every field positionally, in declaration order with _id last. The argument
                 * order in getAllRequestSteps must match this parameter list one for one.
                 */
                public RequestStepObject(String alternateName, int assignableInteractorTypeID, int assignableRoleTypeID, int assignedProviderRoleID, int checkedOutProviderID, String checkedOutProviderName, int dTOState, String extraLine1, String extraLine2, String finishDate, int hasAcknowledgment, int hasAttributes, int hasNotification, int iD, int integrationMethodID, String integrationParameters, String integrationResult, int isAcknowledgment, int isActionable, int isAssignable, int isAutoApprove, int isCheckedOut, int isComposite, int isIntegration, int isMainStream, int isNeutralEmotion, int isNotfiySummary, int isNotification, int isNotifyDetails, int isNotifyPrinter, int isNotifyProvider, int isNotifyReceipt, int isNotifyRequester, int isProcessedByWiggle, int isProviderVisible, int isRecallable, int isRequesterVisible, int isReturnable, int isShowReceipt, int isWiggleActionEnabled, int isWiggleNotificationEnabled, String lastWiggleNotification, String name, int notificationDefaultPrinterID, String notifyOtherAsProvider, String notifyOtherAsRequester, int parentRequestStepID, String providerComments, String providerName, String providerRoleName, int requestID, String requesterImagePath, int sequenceNo, int sourceServiceStepID, String startDate, int stepStatusIsClosed, String stepStatusName, String stepStatusSystemName, String stepTypeName, int wiggleAction, int wiggleActionAfterMin, int wiggleCount, int wiggleNotificationTimeSpan, int requestIDFK, RequestsDTO.RequestDTOObject requestDTOObject,int _id) {
                    AlternateName = alternateName;
                    AssignableInteractorTypeID = assignableInteractorTypeID;
                    AssignableRoleTypeID = assignableRoleTypeID;
                    AssignedProviderRoleID = assignedProviderRoleID;
                    CheckedOutProviderID = checkedOutProviderID;
                    CheckedOutProviderName = checkedOutProviderName;
                    DTOState = dTOState;
                    ExtraLine1 = extraLine1;
                    ExtraLine2 = extraLine2;
                    FinishDate = finishDate;
                    HasAcknowledgment = hasAcknowledgment;
                    HasAttributes = hasAttributes;
                    HasNotification = hasNotification;
                    ID = iD;
                    IntegrationMethodID = integrationMethodID;
                    IntegrationParameters = integrationParameters;
                    IntegrationResult = integrationResult;
                    IsAcknowledgment = isAcknowledgment;
                    IsActionable = isActionable;
                    IsAssignable = isAssignable;
                    IsAutoApprove = isAutoApprove;
                    IsCheckedOut = isCheckedOut;
                    IsComposite = isComposite;
                    IsIntegration = isIntegration;
                    IsMainStream = isMainStream;
                    IsNeutralEmotion = isNeutralEmotion;
                    IsNotfiySummary = isNotfiySummary;
                    IsNotification = isNotification;
                    IsNotifyDetails = isNotifyDetails;
                    IsNotifyPrinter = isNotifyPrinter;
                    IsNotifyProvider = isNotifyProvider;
                    IsNotifyReceipt = isNotifyReceipt;
                    IsNotifyRequester = isNotifyRequester;
                    IsProcessedByWiggle = isProcessedByWiggle;
                    IsProviderVisible = isProviderVisible;
                    IsRecallable = isRecallable;
                    IsRequesterVisible = isRequesterVisible;
                    IsReturnable = isReturnable;
                    IsShowReceipt = isShowReceipt;
                    IsWiggleActionEnabled = isWiggleActionEnabled;
                    IsWiggleNotificationEnabled = isWiggleNotificationEnabled;
                    LastWiggleNotification = lastWiggleNotification;
                    Name = name;
                    NotificationDefaultPrinterID = notificationDefaultPrinterID;
                    NotifyOtherAsProvider = notifyOtherAsProvider;
                    NotifyOtherAsRequester = notifyOtherAsRequester;
                    ParentRequestStepID = parentRequestStepID;
                    ProviderComments = providerComments;
                    ProviderName = providerName;
                    ProviderRoleName = providerRoleName;
                    RequestID = requestID;
                    RequesterImagePath = requesterImagePath;
                    SequenceNo = sequenceNo;
                    SourceServiceStepID = sourceServiceStepID;
                    StartDate = startDate;
                    StepStatusIsClosed = stepStatusIsClosed;
                    StepStatusName = stepStatusName;
                    StepStatusSystemName = stepStatusSystemName;
                    StepTypeName = stepTypeName;
                    WiggleAction = wiggleAction;
                    WiggleActionAfterMin = wiggleActionAfterMin;
                    WiggleCount = wiggleCount;
                    WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
                    RequestIDFK = requestIDFK;
                    this.requestDTOObject = requestDTOObject;
                    this._id = _id;
                }
            }
		
		
		
	}

    

    /**
     * Column names and schema for the RequestAttribute table. Each constant holds the name used in
     * SQL; the Java name matches it except for Group and _ID.
     */
    public static class RequestAttribute
    { 
        /**
         * The statement uses CREATE TABLE IF NOT EXISTS, so running it where RequestAttribute
         * already exists changes nothing. A column added to the statement below never reaches an
         * existing table that way.
         */
        private static final String  TABLE_NAME                         =  "RequestAttribute";
        private static final String  Alias                              =  "Alias";
        /**
         * SQLite does not enforce the lengths in nvarchar(n). nvarchar(50) on a column like this
         * does not stop a longer value from being stored.
         */
        private static final String  AlternateDescription               =  "AlternateDescription";     
        private static final String  AlternateGroup                     =  "AlternateGroup";       
        private static final String  AlternateName                      =  "AlternateName";        
        private static final String  AlternatePlaceHolder               =  "AlternatePlaceHolder";     
        private static final String  AlternateValue                     =  "AlternateValue";       
        private static final String  AttachmentOriginalName             =  "AttachmentOriginalName"; 
        private static final String  CounterMaxValue                    =  "CounterMaxValue";                          
        private static final String  CounterMinValue                    =  "CounterMinValue";                        
        private static final String  CounterStepValue                   =  "CounterStepValue";                         
        private static final String  AttributeGroupID                   =  "AttributeGroupID";                         
        private static final String  AttributeTypeID                    =  "AttributeTypeID";                      
        private static final String  AttributeTypeValueTypeName         =  "AttributeTypeValueTypeName";             
        private static final String  DTOState                           =  "DTOState";                           
        private static final String  ExtendedValue                      =  "ExtendedValue";                            
        private static final String  FilterAttributeAlias               =  "FilterAttributeAlias";                  
        private static final String  FormatCategoryID                   =  "FormatCategoryID";                         
        private static final String  Formula                            =  "Formula";                          
        /**
         * The Java name Group maps to the column GroupName. GROUP is an SQL keyword and could not
         * stand as a bare column name.
         */
        private static final String  Group                              =  "GroupName";                            
        private static final String  GroupID                            =  "GroupID";                          
        private static final String  GroupSequenceNo                    =  "GroupSequenceNo";                          
        private static final String  Hint                               =  "Hint";                         
        private static final String  ID                                 =  "ID";                       
        /**
         * Unlike the int flags of RequestStep, the Is* flags of this table are nvarchar(20)
         * columns with text affinity, so they are stored and read back as strings.
         */
        private static final String  IsComputed                         =  "IsComputed";                           
        private static final String  IsFiltered                         =  "IsFiltered";                           
        private static final String  IsHideLabels                       =  "IsHideLabels";                         
        private static final String  IsHideValues                       =  "IsHideValues";                         
        private static final String  IsIntegration                      =  "IsIntegration";                        
        private static final String  IsParameter                        =  "IsParameter";                          
        private static final String  IsProviderEditable                 =  "IsProviderEditable";                       
        private static final String  IsProviderVisible                  =  "IsProviderVisible";                        
        private static final String  IsRecord                           =  "IsRecord";                         
        private static final String  IsRecordName                       =  "IsRecordName";                         
        private static final String  IsRequesterEditable                =  "IsRequesterEditable";                      
        private static final String  IsRequesterVisible                 =  "IsRequesterVisible";                       
        private static final String  IsRequired                         =  "IsRequired";                           
        private static final String  IsSelector                         =  "IsSelector";                           
        private static final String  Name                               =  "Name";                         
        private static final String  PageNumber                         =  "PageNumber";                           
        private static final String  PlaceHolder                        =  "PlaceHolder";                              
        private static final String  Prefix                             =  "Prefix";                           
        private static final String  Regex                              =  "Regex";                          
        private static final String  RequestStepID                      =  "RequestStepID";                            
        private static final String  ReturnType                         =  "ReturnType";                           
        private static final String  SequenceNo                         =  "SequenceNo";                           
        private static final String  ShowInReport                       =  "ShowInReport";                         
        private static final String  SourceAttributeID                  =  "SourceAttributeID";                        
        private static final String  Value                              =  "Value";                        
        /**
         * GroupIDFK references Groups(_id) with cascading delete and update. Deleting a group
         * deletes its attributes, and changing a group's _id rewrites this column. SQLite enforces
         * this only on a connection with foreign key enforcement switched on, and it is off by
         * default.
         */
        private static final String  GroupIDFK                          =  "GroupIDFK";                            
        /**
         * _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid and a deleted row's
         * value is never handed out again. It is the local key; ID is a separate integer column
         * with no uniqueness constraint.
         */
        private static final String  _ID                                =  "_id"; 
        
        
        //TABLE CREATION STATEMENT
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS  "+TABLE_NAME+" (  " +
        Alias                +" 				 			    nvarchar(100) DEFAULT 'null', " +
        AlternateDescription +" 					            nvarchar(50) DEFAULT 'null', " +
        AlternateGroup       +"                  	            nvarchar(50) DEFAULT 'null', " +
        AlternateName        +"                  	            nvarchar(50) DEFAULT 'null', " +
        AlternatePlaceHolder +"                  	            nvarchar(50) DEFAULT 'null', " +
        AlternateValue       +"                  	            nvarchar(50) DEFAULT 'null', " +
        AttachmentOriginalName+"                                nvarchar(50) DEFAULT 'null', " +
        CounterMaxValue      +" 					                integer, " +
        CounterMinValue      +" 					                integer, " +
        CounterStepValue     +" 					                integer, " +
        AttributeGroupID     +" 					                integer, " +
        AttributeTypeID      +" 				                    integer, " +
        AttributeTypeValueTypeName       +"                      nvarchar(50) DEFAULT 'null', " +
        DTOState             +" 			                        integer, " +
        ExtendedValue        +"                                  nvarchar(150) DEFAULT 'null', " +
        FilterAttributeAlias +"                                  nvarchar(50) DEFAULT 'null', " +
        FormatCategoryID     +" 				                    integer, " +
        Formula              +"                                  nvarchar(50) DEFAULT 'null', " +
        Group                +"                                  nvarchar(50) DEFAULT 'null', " +
        GroupID              +" 				                    integer, " +
        GroupSequenceNo      +" 				                    integer, " +
        Hint                 +"                                  nvarchar(50) DEFAULT 'null', " +
        ID                   +" 				                    integer, " +
        IsComputed           +"                                  nvarchar(20) DEFAULT 'null', " +
        IsFiltered           +"				                    nvarchar(20) DEFAULT 'null', " +
        IsHideLabels         +"                                  nvarchar(20) DEFAULT 'null', " +
        IsHideValues         +"                                  nvarchar(20) DEFAULT 'null', " +
        IsIntegration        +"                                  nvarchar(20) DEFAULT 'null', " +
        IsParameter            +"                                nvarchar(20) DEFAULT 'null', " +
        IsProviderEditable       +"                              nvarchar(20) DEFAULT 'null', " +
        IsProviderVisible       +"                               nvarchar(20) DEFAULT 'null', " +
        IsRecord                 +"                              nvarchar(20) DEFAULT 'null', " +
        IsRecordName          +"                                 nvarchar(20) DEFAULT 'null', " +
        IsRequesterEditable     +"                               nvarchar(20) DEFAULT 'null', " +
        IsRequesterVisible      +"                               nvarchar(20) DEFAULT 'null', " +
        IsRequired              +"                               nvarchar(20) DEFAULT 'null', " +
        IsSelector              +"                               nvarchar(20) DEFAULT 'null', " +
        Name                 +" 	                                nvarchar(50) DEFAULT 'null', " +
        PageNumber            +"                                 integer, " +
        PlaceHolder         +" 	                                nvarchar(50) DEFAULT 'null', " +
        Prefix              +" 		                            nvarchar(1000) DEFAULT 'null', " +
        Regex              +"                                   nvarchar(50) DEFAULT 'null', " +
        RequestStepID       +"                                  integer, " +
        ReturnType          +" 		                            nvarchar(50) DEFAULT 'null', " +
        SequenceNo          +" 		                            integer, " +
        ShowInReport      +"                                    nvarchar(20) DEFAULT 'null', " +
        SourceAttributeID  +"                                   integer, " +
        Value              +" 		                            nvarchar(1000) DEFAULT 'null', " +
        GroupIDFK          +" 		                            integer, " +
        _ID                +" 		                    integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "FOREIGN KEY"+" ("+GroupIDFK+")  REFERENCES Groups(_id)  ON DELETE CASCADE   ON UPDATE CASCADE);" ;

    /**
     * Static helpers for the RequestAttribute table. Each call opens its own adapter and closes it
     * before returning.
     */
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
            requestAttributesCursor.close();
            // The handle is closed only after the loop, because the cursor is read row by row
            // until then.
            dataBaseAdapter.close();
            return requestAttributesObjectList;
        }


    // Reads, updates and deletes rows of the local RequestAttribute table.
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
            requestAttributesCursor.close();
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

	/**
	 * Attribute groups, each tied to one RequestDTO row through RequestDTOIDFK and keyed locally
	 * by _id.
	 */
	public static class RequestAttributeGroups {

		private static final String TABLE_NAME = "Groups";

		private static final String AttributeGroupID = "AttributeGroupID";
		private static final String AttributeGroupName = "AttributeGroupName";
		private static final String RequestDTOIDFK = "RequestDTOIDFK";
		private static final String _ID = "_id";

		/**
		 * SQLite does not enforce nvarchar lengths, so the 50 here is not a limit. The cascade on
		 * the RequestDTO key takes effect only when foreign keys are enabled on the connection.
		 */
		private static String CREATE_TABLE_STATEMENT = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME
				+
				" ( "

				+
				// To map Back to JSON
				AttributeGroupID + "    integer NOT NULL, " +
				AttributeGroupName + "  nvarchar(50) NOT NULL, " +

				// For Relations
				RequestDTOIDFK + "   \t\tinteger , " +

				// Local ID
				_ID + "           \t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL, " +

				// For Relations And Constraints
				"FOREIGN KEY (" + RequestDTOIDFK + ")  REFERENCES " + RequestsDTO.TABLE_NAME
				+ "(" + RequestsDTO._ID + ")  ON DELETE CASCADE  ON UPDATE CASCADE" +

				");";


		/**
		 * Replaces the whole Groups table with the groups of one request, then inserts each
		 * group's attributes under the group's new local row id.
		 */
		public static void insertFromGetRequest(int requestDTOIDFK, GetRequestResult getRequestResult, Context context) {

			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			// clear all GroupType Objects
			deleteAllGroups(context);

			// By this point deleteAllGroups has removed the groups of every request, not only
			// those of requestDTOIDFK. The ContentValues is reused, and every key is overwritten
			// on each pass, so no value carries over from the previous group.
			ContentValues values = new ContentValues();
			long _id;

			for (com.midatra.newapp.object.GetRequestResult.RequestAttributeGroupsDTOs groups : getRequestResult.getRequestDTO().getRequestAttributeGroupsDTOs()) {
				values.put(AttributeGroupID, groups.getAttributeGroupID());
				values.put(AttributeGroupName, groups.getAttributeGroupName());
				values.put(RequestDTOIDFK, requestDTOIDFK);

				_id = db.insert(TABLE_NAME, null, values);

				// insert returns -1 on failure. Attributes are written only for groups that were
				// stored, keyed by the returned local id. For example, if the second group gets
				// row id 7, its attributes point to 7, not to its AttributeGroupID.
				if (_id != -1) {
					// if group Map to any Attributes
					if (groups.getRequestAttributeDTOs().size() > 0) {
						RequestAttribute.insertFromGetRequest(groups.getRequestAttributeDTOs(), _id, context);

					}

				}
			}

			dataBaseAdapter.close();
		}



		/**
		 * Appends groups without clearing the table first, so rows from earlier loads stay.
		 */
		public static void insertFromProviderActiveRequest(List<com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestAttributeGroupsDTOs> requestAttributeGroupsDTOsList, long _requestDTOIDFK, Context context) {

			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			ContentValues values = new ContentValues();
			long _id;

			for (com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestAttributeGroupsDTOs groups : requestAttributeGroupsDTOsList) {
				values.put(AttributeGroupID, groups.getAttributeGroupID());
				values.put(AttributeGroupName, groups.getAttributeGroupName());
				values.put(RequestDTOIDFK, _requestDTOIDFK);

				_id = db.insert(TABLE_NAME, null, values);

				if (_id != -1) {
					// if group Map to any Attributes
					if (groups.getRequestAttributeDTOs().size() > 0) {
						RequestAttribute.insertFromProviderActiveRequest(groups.getRequestAttributeDTOs(), _id, context);

					}

				}
			}

			dataBaseAdapter.close();
		}


		/**
		 * Clears every group, then inserts groups without setting RequestDTOIDFK, so that column
		 * stays null for these rows.
		 */
		public static void insertFromGetServiceRequestAttribute(GetServiceRequestAttributeListAsJSONResult getServiceRequestAttributeListAsJSONResult, Context context) {

			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			// clear all GroupType Objects
			deleteAllGroups(context);

			ContentValues values = new ContentValues();
			long _id;

			for (ObservableCollection groups : getServiceRequestAttributeListAsJSONResult.getObservableCollection()) {
				values.put(AttributeGroupID, groups.getAttributeGroupID());
				values.put(AttributeGroupName, groups.getAttributeGroupName());

				// With RequestDTOIDFK null, these rows never match the "= ?" filter in
				// getRequestAttributeGroupsDTOs. getAllGroups still returns them.
				_id = db.insert(TABLE_NAME, null, values);

				if (_id != -1) {
					// if group Map to any Attributes
					if (groups.getRequestAttributeDTOs().size() > 0) {
						RequestAttribute.insertFromGetServiceRequestAttribute(groups.getRequestAttributeDTOs(), _id, context);

					}

				}
			}

			dataBaseAdapter.close();
		}


		// Fetch Request attribute Groups
		public static List<AttributeGroupsObject> getRequestAttributeGroupsDTOs(int _id, Context context) {
			// Returns groups whose RequestDTOIDFK equals the given local RequestDTO id. If nothing
			// matches, the result is an empty list, never null.
			AttributeGroupsObject AttributeGroupsObject;
			ArrayList<AttributeGroupsObject> attributeGroupsObjectList = new ArrayList<>();

			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			// A null column list selects every column, so each getColumnIndex below finds its
			// column.
			Cursor AttributeGroupsCursor = db.query(TABLE_NAME,
					null,
					RequestDTOIDFK + "  = ?",
					new String[]{String.valueOf(_id)},
					null,
					null,
					null,
					null);

			if (AttributeGroupsCursor != null) {
				while (AttributeGroupsCursor.moveToNext()) {
					// The arguments follow the constructor's order: group id, name, request key,
					// then local id.
					AttributeGroupsObject = new AttributeGroupsObject(
							AttributeGroupsCursor.getInt(AttributeGroupsCursor.getColumnIndex(AttributeGroupID)),
							AttributeGroupsCursor.getString(AttributeGroupsCursor.getColumnIndex(AttributeGroupName)),
							AttributeGroupsCursor.getInt(AttributeGroupsCursor.getColumnIndex(RequestDTOIDFK)),
							AttributeGroupsCursor.getInt(AttributeGroupsCursor.getColumnIndex(_ID))
					);

					attributeGroupsObjectList.add(AttributeGroupsObject);
				}
			}

			AttributeGroupsCursor.close();
			dataBaseAdapter.close();
			return attributeGroupsObjectList;
		}

		/**
		 * Returns every group of every request in the table.
		 */
		public static ArrayList<AttributeGroupsObject> getAllGroups(Context context) {
			AttributeGroupsObject AttributeGroupsObject;
			ArrayList<AttributeGroupsObject> attributeGroupsObjectList = new ArrayList<>();

			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			Cursor AttributeGroupsCursor = db.query(TABLE_NAME,
					null,
					null,
					null,
					null,
					null,
					null,
					null);

			if (AttributeGroupsCursor != null) {
				while (AttributeGroupsCursor.moveToNext()) {
					AttributeGroupsObject = new AttributeGroupsObject(
							AttributeGroupsCursor.getInt(AttributeGroupsCursor.getColumnIndex(AttributeGroupID)),
							AttributeGroupsCursor.getString(AttributeGroupsCursor.getColumnIndex(AttributeGroupName)),
							AttributeGroupsCursor.getInt(AttributeGroupsCursor.getColumnIndex(RequestDTOIDFK)),
							AttributeGroupsCursor.getInt(AttributeGroupsCursor.getColumnIndex(_ID))
					);

					attributeGroupsObjectList.add(AttributeGroupsObject);
				}
			}

			AttributeGroupsCursor.close();
			dataBaseAdapter.close();
			return attributeGroupsObjectList;
		}

		// Delete Group
		public static long deleteGroup(int requestID, Context context) {
			// The argument is matched against the local _id column, not RequestDTOIDFK. The result
			// is the number of rows removed, 0 when no row has that id.
			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			long _id = db.delete(TABLE_NAME,
					_ID + "=?",
					new String[]{String.valueOf(requestID)});

			dataBaseAdapter.close();
			return _id;

		}
		/**
		 * Removes every group row, whatever request it belongs to.
		 */
		public static long deleteAllGroups(Context context) {
			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			// With a null where clause, delete removes all rows and returns 0 rather than the
			// count.
			long _id = db.delete(TABLE_NAME,
					null,
					null);

			dataBaseAdapter.close();
			return _id;

		}

		// Update Group
		public static long updateGroup(com.midatra.newapp.object.GetRequestResult.RequestAttributeGroupsDTOs groups, RequestsDTO.RequestDTOObject requestDTOObject,  int upadateRecordID, Context context) {
			// Rewrites all three stored fields of the row whose _id is upadateRecordID and returns
			// the number of rows changed, 0 if none. The request link is taken from
			// requestDTOObject._id.
			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();

			ContentValues values = new ContentValues();
			long _id;


			values.put(AttributeGroupID, groups.getAttributeGroupID());
			values.put(AttributeGroupName, groups.getAttributeGroupName());
			values.put(RequestDTOIDFK, requestDTOObject._id);

			_id = db.update(TABLE_NAME, values,
					_ID + " =? ",
					new String[]{String.valueOf(upadateRecordID)});

			dataBaseAdapter.close();
			return _id;

		}



		// HelperClass
		public static class AttributeGroupsObject {

			/**
			 * Holds one Groups row. The local ids are read with getInt, so they are kept as int.
			 */
			public int AttributeGroupID;
			public String AttributeGroupName;

			public int RequestIdFK;
			public int _id;

			public AttributeGroupsObject(int attributeGroupID, String attributeGroupName, int requestIdFK, int _id) {
				this.AttributeGroupID = attributeGroupID;
				this.AttributeGroupName = attributeGroupName;
				this.RequestIdFK = requestIdFK;
				this._id = _id;
			}
		}

	}

	/**
	 * RequestDTO rows keyed by a local _id that Groups rows point to. RequestId holds the id from
	 * the JSON and is not the key.
	 */
	public static class RequestsDTO {
		private static final String TABLE_NAME = "RequestDTO";
        /**
         * Column names in table RequestDTO. They must match the table schema exactly, because a
         * name that is not found fails when a cursor reads it. Being private, they can be used
         * only inside DataBaseAdapter.
         */
        private static final String _ID = "_id";

		// Header
		private static final String CurrentStep = "CurrentStep";
        private static final String FinishDate = "FinishDate";
        private static final String OptimisticTime = "OptimisticTime";
        private static final String PessimisticTime = "PessimisticTime";
        private static final String FirstActionDate = "FirstActionDate";
        private static final String LastActionDate = "LastActionDate";
        private static final String RequestId = "RequestId";
        private static final String BatchID = "BatchID";
        private static final String RequestStatusName = "RequestStatusName";
        private static final String RequestStatusSystemName = "RequestStatusSystemName";

		// CompanyContext
		private static final String UserIDFK = "UserIDFK";
        private static final String CompanyLanguageCode = "CompanyLanguageCode";
        private static final String UserLanguageCode = "UserLanguageCode";

		// RequestHeaderDetails
		private static final String Cost = "Cost";
        private static final String ExtraLine1 = "ExtraLine1";
        private static final String ExtraLine2 = "ExtraLine2";
        private static final String ServiceName = "ServiceName";
        private static final String ServiceCategoryName = "ServiceCategoryName";
        private static final String ServiceSubCategoryName = "ServiceSubCategoryName";
        private static final String InteractorName = "InteractorName";
        private static final String UnitName = "UnitName";
        private static final String Quantity = "Quantity";
        private static final String ItemGroupName = "ItemGroupName";
        private static final String ItemSubGroupName = "ItemSubGroupName";
        private static final String AssetGroupName = "AssetGroupName";
        private static final String ItemName = "ItemName";
        private static final String AlternateItemName = "AlternateItemName";
        private static final String AssetName = "AssetName";
        private static final String AlternateAssetName = "AlternateAssetName";
        private static final String InteractorID = "InteractorID";
        private static final String ServiceCategoryID = "ServiceCategoryID";
        private static final String ItemID = "ItemID";
        private static final String AssetID = "AssetID";
        private static final String AlternateInteractorName = "AlternateInteractorName";
        private static final String AlternateServiceName = "AlternateServiceName";
        private static final String OfflineSupport = "OfflineSupport";
        private static final String HasAssets = "HasAssets";
        private static final String HasItems = "HasItems";
        private static final String NoDeliveryTime = "NoDeliveryTime";
        private static final String Price = "Price";
        private static final String SubmitDate = "SubmitDate";
		private static final String Receipt = "Receipt";
        private static final String InterCompanyServiceID = "InterCompanyServiceID";
        private static final String InterCompanyConnectionID = "InterCompanyConnectionID";
        private static final String IsIntegration = "IsIntegration";
        private static final String AttributePagesCount = "AttributePagesCount";
        private static final String RequestAttributeDTOs = "RequestAttributeDTOs";
        private static final String RequestStepDTOs = "RequestStepDTOs";
        private static final String RequestStatusID = "RequestStatusID";
		private static final String IsAsParent = "IsAsParent";
		private static final String IsRequestDetailsLoaded = "IsRequestDetailsLoaded";



        private static final String SatisfactionLevel = "SatisfactionLevel"; // Rating
		private static final String IsNeutralEmotion = "IsNeutralEmotion";
		private static final String IsProviderVisible = "IsProviderVisible";
		private static final String IsRequesterVisible = "IsRequesterVisible";
        private static final String ReportAttributes = "ReportAttributes";
        private static final String IsSelfService = "IsSelfService";
        private static final String IsClientFacing = "IsClientFacing";
        private static final String IsWiggleEnabled = "IsWiggleEnabled";
		private static final String IsQuestionnaire = "IsQuestionnaire";
        private static final String IsInterCompany = "IsInterCompany";
        private static final String IsActionable = "IsActionable";
        private static final String IsItemsFirst = "IsItemsFirst";
        private static final String AddToCart = "AddToCart";


		/**
		 * Most flags are stored as text, with 'false' as the default where one is given, so they
		 * are compared as strings. IsQuestionnaire, IsAsParent and IsRequestDetailsLoaded are
		 * integers. The two list columns written as literals have no name constants. The foreign
		 * key reuses _ID as the referenced column name, so UserAccount must have an _id column.
		 * UserIDFK defaults to 0 when no user is set.
		 */
		private static String CREATE_TABLE_STATEMENT = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME +
				" ( " +
				// From JSON
				AddToCart + "         \t\t\tnvarchar(20) NOT NULL DEFAULT 'false', " +
				AlternateAssetName + "      \tnvarchar(50), " +
				AlternateInteractorName + " \tnvarchar(50), " +
				AlternateItemName + "      \t\tnvarchar(50), " +
				AlternateServiceName + "    \tnvarchar(50), " +
				AssetGroupName + "      \t\tnvarchar(50), " +
				AssetID + "      \t\t\t\tinteger, " +
				AssetName + "          \t\t\tnvarchar(50) DEFAULT '', " +
				AttributePagesCount + "   \t\tinteger DEFAULT 0, " +
				BatchID + "               \t\tinteger NOT NULL DEFAULT 0, " +
				CompanyLanguageCode + "     \tnvarchar(50), " +
				Cost + "      \t\t\t\t\tnvarchar(50), " +
				CurrentStep + "      \t\t\tnvarchar(50), " +
				ExtraLine1 + "              \tnvarchar(50), " +
				ExtraLine2 + "              \tnvarchar(50), " +
				FinishDate + "         \t\t\tnvarchar(50), " +
				FirstActionDate + "         \tnvarchar(50), " +
				HasAssets + "         \t\t\tnvarchar(50), " +
				HasItems + "         \t\t\tnvarchar(50), " +
				RequestId + "          \t\t\tinteger NOT NULL, " +
				InterCompanyConnectionID + "    integer, " +
				InterCompanyServiceID + "       integer, " +
				InteractorID + "        \t\tinteger, " +
				InteractorName + "     \t\t\tnvarchar(50), " +
				IsActionable + "     \t\t\tnvarchar(20), " +
				IsClientFacing + "     \t\t\tnvarchar(20), " +
				IsIntegration + "     \t\t\tnvarchar(20), " +
				IsInterCompany + "     \t\t\tnvarchar(20), " +
				IsItemsFirst + "     \t\t\tnvarchar(20), " +
				IsNeutralEmotion + "        \tnvarchar(20) DEFAULT 'false', " +
				IsProviderVisible + "     \t\tnvarchar(20), " +
				IsQuestionnaire + "     \t\tinteger, " +
				IsRequesterVisible + "     \t\tnvarchar(20), " +
				IsSelfService + "     \t\t\tnvarchar(20), " +
				IsWiggleEnabled + "     \t\tnvarchar(20), " +
				ItemGroupName + "     \t\t\tnvarchar(50), " +
				ItemID + "     \t\t\t\t\tinteger, " +
				ItemName + "     \t\t\t\tnvarchar(50) DEFAULT '', " +
				ItemSubGroupName + "     \t\tnvarchar(50), " +
				LastActionDate + "         \t\tnvarchar(50), " +
				NoDeliveryTime + "     \t\t\tinteger, " +
				OfflineSupport + "     \t\t\tnvarchar(20), " +
				OptimisticTime + "     \t\t\tinteger, " +
				PessimisticTime + "     \t\tinteger, " +
				Price + "     \t\t\t\t\tnvarchar(50), " +
				Quantity + "     \t\t\t\tnvarchar(50), " +
				Receipt + "         \t\t\tnvarchar(200), " +
				ReportAttributes + "     \t\tnvarchar(50), " +
				RequestAttributeDTOs + "     \tnvarchar(50), " +
				"RequestAttributeGroupsDTOs  nvarchar(50), " +
				"RequestCommentDTOs     \t\tnvarchar(50), " +
				RequestStatusID + "     \t\tinteger, " +
				RequestStatusName + "  \t\t\tnvarchar(50), " +
				RequestStatusSystemName + "  \tnvarchar(50), " +
				RequestStepDTOs + "  \t\t\tnvarchar(50), " +
				SatisfactionLevel + "     \t\tinteger, " +
				ServiceCategoryID + "     \t\tinteger, " +
				ServiceCategoryName + "        \tnvarchar(50), " +
				ServiceName + "        \t\t\tnvarchar(50), " +
				ServiceSubCategoryName + "      nvarchar(50), " +
				SubmitDate + "         \t\t\tnvarchar(50), " +
				UnitName + "         \t\t\tnvarchar(50), " +
				UserLanguageCode + "         \tnvarchar(50), " +

				// Extra
				IsAsParent + "     \t\t\t\tinteger, " +
				IsRequestDetailsLoaded + "     \tinteger DEFAULT 0, " +

				// For Relation & Constraint
				UserIDFK + "        \t\t\tinteger DEFAULT 0, " +

				// LocalDatabase ID
				_ID + "        \t\t\t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL, " +

				"FOREIGN KEY (" + UserIDFK + ") REFERENCES UserAccount(" + _ID + ") ON DELETE CASCADE ON UPDATE NO ACTION" +
				");";
    /**
     * Insert routines for the RequestDTO table, one for each server result type. Each call opens
     * its own adapter and closes it before returning, so callers never hold the database open.
     */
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

    /**
     * Static query helpers for the RequestDTO table. Each call creates its own adapter and opens
     * it before querying.
     */
        /**
         * Returns the distinct batch ids of the user's requests that have an active step assigned
         * to a user. The caller owns the returned cursor.
         */
        public static Cursor getAllDistanctBatch(Context context , Users.UsersObject user){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();

            // DISTINCT gives one row per batch, even when several requests or active steps share
            // the same BatchID. The inner join keeps only requests with an Active step whose
            // UserID is not the text '0'.
            final String MY_QUERY = "SELECT distinct BatchID FROM RequestDTO a inner join RequestStep b on b.RequestIDFK = a._id WHERE a.UserIDFK="+user._ID+" AND b.UserID !='0' AND b.StepStatusSystemName = 'Active' ;";
            c = DataBaseAdapter.db.rawQuery(MY_QUERY, null);
            entry.close();

            return c;
        }

        /**
         * Returns the distinct batch ids of the user's requests whose RequestStatusSystemName
         * equals status.
         */
        public static Cursor getAllDistanctBatchForEnoc(Context context , Users.UsersObject user, String status){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();

            // This variant filters on the request's own status instead of its steps, so no
            // RequestStep join is needed.
            final String MY_QUERY = "SELECT distinct BatchID FROM RequestDTO a WHERE a.UserIDFK = "+user._ID+" AND a.RequestStatusSystemName = ?;";
            // The status is bound as a parameter. String.valueOf on a null status yields the text
            // "null", so a null status matches only rows whose status is that literal text.
            c = DataBaseAdapter.db.rawQuery(MY_QUERY, new String[] { String.valueOf(status) });
            entry.close();

            return c;
        }

        /**
         * Returns each active, user-assigned step of the user's requests in one batch, joined with
         * its request. Rows are ordered by step RequestID.
         */
        public static Cursor getGroupedByBatch(Context context , Users.UsersObject user, int _batchID){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();
            int nUserID = user._ID;

            // SELECT * over the join returns an _id from both RequestDTO and RequestStep, so a._id
            // is also exposed as _id2 to give callers one unambiguous name for the request row id.
            final String MY_QUERY = "SELECT *,a._id as _id2 FROM RequestDTO a inner join RequestStep b on a._id = b.RequestIDFK WHERE a.UserIDFK= "+nUserID+" And b.StepStatusSystemName='Active' And a.BatchID="+_batchID+" AND b.UserID !='0' ORDER BY a.BatchID ASC, b.RequestID ASC;";
            c = DataBaseAdapter.db.rawQuery(MY_QUERY, null);
            entry.close();

            return c;
        }


        /**
         * Returns the user's requests in one batch whose RequestStatusSystemName equals
         * strSystemName.
         */
        public static Cursor getGroupedByBatchForEnoc(Context context , Users.UsersObject user, int _batchID, String strSystemName){
            Cursor c = null;
            DataBaseAdapter entry = new DataBaseAdapter(context);
            entry.open();
            int nUserID = user._ID;

            // With no join there is only one _id here, but _id2 is still returned so callers can
            // read this cursor the same way as the joined one from getGroupedByBatch.
            final String MY_QUERY = "SELECT *,a._id as _id2 FROM RequestDTO a WHERE a.UserIDFK = "+nUserID+" And a.BatchID = "+_batchID+" AND a.RequestStatusSystemName = ? ORDER BY a.BatchID ASC;";

            c = DataBaseAdapter.db.rawQuery(MY_QUERY, new String[] { String.valueOf(strSystemName) });
            entry.close();

            return c;
        }


        /**
         * Maps the RequestDTO row with local key id to an object, or returns null when none
         * exists.
         */
        public static RequestDTOObject getRequestDTOByRequestID(int id , Context context)
        {
            DataBaseAdapter helper = new DataBaseAdapter(context);
            helper.open();

            Cursor cursor = null;
            try {


                // This looks up the local row key _id. getRequestDTOByRequestIDs looks up the
                // RequestId column instead.
                cursor = DataBaseAdapter.db.query(
                        "RequestDTO", // The table to query
                        null,                       // The columns to return
                        "_id  = ? ",                // The columns for the WHERE clause
                        new String[] { String.valueOf(id) },  // The values for the WHERE clause
                        null,                       // don't group the rows
                        null,                       // don't filter by row groups
                        null,                       // The sort order
                        null                        // The limit
                );


                // No matching row gives a null result. If several rows match, only the first is
                // mapped.
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();

                    // The arguments are positional and must keep the exact order of the
                    // RequestDTOObject constructor parameters. Each value is looked up by column
                    // name, so the table's column order does not matter, but every named column
                    // must exist in RequestDTO.
                    RequestDTOObject request =  new RequestDTOObject(cursor.getString(cursor.getColumnIndex("AddToCart")), cursor.getString(cursor.getColumnIndex("AlternateAssetName")), cursor.getString(cursor.getColumnIndex("AlternateInteractorName")), cursor.getString(cursor.getColumnIndex("AlternateItemName")), cursor.getString(cursor.getColumnIndex("AlternateServiceName")), cursor.getString(cursor.getColumnIndex("AssetGroupName")), cursor.getInt(cursor.getColumnIndex("AssetID")), cursor.getString(cursor.getColumnIndex("AssetName")), cursor.getInt(cursor.getColumnIndex("AttributePagesCount")), cursor.getInt(cursor.getColumnIndex("BatchID")), cursor.getString(cursor.getColumnIndex("CompanyLanguageCode")), cursor.getString(cursor.getColumnIndex("Cost")), cursor.getString(cursor.getColumnIndex("CurrentStep")), cursor.getString(cursor.getColumnIndex("ExtraLine1")), cursor.getString(cursor.getColumnIndex("ExtraLine2")), cursor.getString(cursor.getColumnIndex("FinishDate")), cursor.getString(cursor.getColumnIndex("FirstActionDate")), cursor.getString(cursor.getColumnIndex("HasAssets")), cursor.getString(cursor.getColumnIndex("HasItems")), cursor.getInt(cursor.getColumnIndex("RequestId")), cursor.getInt(cursor.getColumnIndex("InterCompanyConnectionID")), cursor.getInt(cursor.getColumnIndex("InterCompanyServiceID")), cursor.getInt(cursor.getColumnIndex("InteractorID")), cursor.getString(cursor.getColumnIndex("InteractorName")), cursor.getString(cursor.getColumnIndex("IsActionable")), cursor.getString(cursor.getColumnIndex("IsClientFacing")), cursor.getString(cursor.getColumnIndex("IsIntegration")), cursor.getString(cursor.getColumnIndex("IsInterCompany")), cursor.getString(cursor.getColumnIndex("IsItemsFirst")), cursor.getString(cursor.getColumnIndex("IsNeutralEmotion")), cursor.getString(cursor.getColumnIndex("IsProviderVisible")), cursor.getInt(cursor.getColumnIndex("IsQuestionnaire")), cursor.getString(cursor.getColumnIndex("IsRequesterVisible")), cursor.getString(cursor.getColumnIndex("IsSelfService")), cursor.getString(cursor.getColumnIndex("IsWiggleEnabled")), cursor.getString(cursor.getColumnIndex("ItemGroupName")), cursor.getInt(cursor.getColumnIndex("ItemID")), cursor.getString(cursor.getColumnIndex("ItemName")), cursor.getString(cursor.getColumnIndex("ItemSubGroupName")), cursor.getString(cursor.getColumnIndex("LastActionDate")), cursor.getInt(cursor.getColumnIndex("NoDeliveryTime")), cursor.getString(cursor.getColumnIndex("OfflineSupport")), cursor.getInt(cursor.getColumnIndex("OptimisticTime")), cursor.getInt(cursor.getColumnIndex("PessimisticTime")), cursor.getString(cursor.getColumnIndex("Price")), cursor.getString(cursor.getColumnIndex("Quantity")), cursor.getString(cursor.getColumnIndex("Receipt")), cursor.getString(cursor.getColumnIndex("ReportAttributes")), cursor.getString(cursor.getColumnIndex("RequestAttributeDTOs")), cursor.getInt(cursor.getColumnIndex("RequestStatusID")), cursor.getString(cursor.getColumnIndex("RequestStatusName")), cursor.getString(cursor.getColumnIndex("RequestStatusSystemName")), cursor.getString(cursor.getColumnIndex("RequestStepDTOs")), cursor.getInt(cursor.getColumnIndex("SatisfactionLevel")), cursor.getInt(cursor.getColumnIndex("ServiceCategoryID")), cursor.getString(cursor.getColumnIndex("ServiceCategoryName")), cursor.getString(cursor.getColumnIndex("ServiceName")), cursor.getString(cursor.getColumnIndex("ServiceSubCategoryName")), cursor.getString(cursor.getColumnIndex("SubmitDate")), cursor.getString(cursor.getColumnIndex("UnitName")), cursor.getString(cursor.getColumnIndex("UserLanguageCode")), cursor.getInt(cursor.getColumnIndex("IsAsParent")), cursor.getInt(cursor.getColumnIndex("IsRequestDetailsLoaded")), cursor.getInt(cursor.getColumnIndex("UserIDFK")), cursor.getInt(cursor.getColumnIndex("_id")));


                    return request  ;
                }
            }
            finally
            {
                cursor.close();
            }

            helper.close();

            return  null  ;
        }

        /**
         * Maps the RequestDTO row whose RequestId equals id to an object, or returns null when
         * none exists.
         */
        public static RequestDTOObject getRequestDTOByRequestIDs(int id , Context context)
        {
            DataBaseAdapter helper = new DataBaseAdapter(context);
            helper.open();

            // This matches on the RequestId column, not the local _id key. Only the first matching
            // row is used.
            Cursor cursor = DataBaseAdapter.db.query(
                    "RequestDTO", // The table to query
                    null,                       // The columns to return
                    "RequestId  = ? ",                // The columns for the WHERE clause
                    new String[] { String.valueOf(id) },  // The values for the WHERE clause
                    null,                       // don't group the rows
                    null,                       // don't filter by row groups
                    null,                       // The sort order
                    null                        // The limit
            );


            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                // The arguments must keep the same positional order as the RequestDTOObject
                // constructor and as the mapping in getRequestDTOByRequestID.
                RequestDTOObject request =  new RequestDTOObject(cursor.getString(cursor.getColumnIndex("AddToCart")), cursor.getString(cursor.getColumnIndex("AlternateAssetName")), cursor.getString(cursor.getColumnIndex("AlternateInteractorName")), cursor.getString(cursor.getColumnIndex("AlternateItemName")), cursor.getString(cursor.getColumnIndex("AlternateServiceName")), cursor.getString(cursor.getColumnIndex("AssetGroupName")), cursor.getInt(cursor.getColumnIndex("AssetID")), cursor.getString(cursor.getColumnIndex("AssetName")), cursor.getInt(cursor.getColumnIndex("AttributePagesCount")), cursor.getInt(cursor.getColumnIndex("BatchID")), cursor.getString(cursor.getColumnIndex("CompanyLanguageCode")), cursor.getString(cursor.getColumnIndex("Cost")), cursor.getString(cursor.getColumnIndex("CurrentStep")), cursor.getString(cursor.getColumnIndex("ExtraLine1")), cursor.getString(cursor.getColumnIndex("ExtraLine2")), cursor.getString(cursor.getColumnIndex("FinishDate")), cursor.getString(cursor.getColumnIndex("FirstActionDate")), cursor.getString(cursor.getColumnIndex("HasAssets")), cursor.getString(cursor.getColumnIndex("HasItems")), cursor.getInt(cursor.getColumnIndex("RequestId")), cursor.getInt(cursor.getColumnIndex("InterCompanyConnectionID")), cursor.getInt(cursor.getColumnIndex("InterCompanyServiceID")), cursor.getInt(cursor.getColumnIndex("InteractorID")), cursor.getString(cursor.getColumnIndex("InteractorName")), cursor.getString(cursor.getColumnIndex("IsActionable")), cursor.getString(cursor.getColumnIndex("IsClientFacing")), cursor.getString(cursor.getColumnIndex("IsIntegration")), cursor.getString(cursor.getColumnIndex("IsInterCompany")), cursor.getString(cursor.getColumnIndex("IsItemsFirst")), cursor.getString(cursor.getColumnIndex("IsNeutralEmotion")), cursor.getString(cursor.getColumnIndex("IsProviderVisible")), cursor.getInt(cursor.getColumnIndex("IsQuestionnaire")), cursor.getString(cursor.getColumnIndex("IsRequesterVisible")), cursor.getString(cursor.getColumnIndex("IsSelfService")), cursor.getString(cursor.getColumnIndex("IsWiggleEnabled")), cursor.getString(cursor.getColumnIndex("ItemGroupName")), cursor.getInt(cursor.getColumnIndex("ItemID")), cursor.getString(cursor.getColumnIndex("ItemName")), cursor.getString(cursor.getColumnIndex("ItemSubGroupName")), cursor.getString(cursor.getColumnIndex("LastActionDate")), cursor.getInt(cursor.getColumnIndex("NoDeliveryTime")), cursor.getString(cursor.getColumnIndex("OfflineSupport")), cursor.getInt(cursor.getColumnIndex("OptimisticTime")), cursor.getInt(cursor.getColumnIndex("PessimisticTime")), cursor.getString(cursor.getColumnIndex("Price")), cursor.getString(cursor.getColumnIndex("Quantity")), cursor.getString(cursor.getColumnIndex("Receipt")), cursor.getString(cursor.getColumnIndex("ReportAttributes")), cursor.getString(cursor.getColumnIndex("RequestAttributeDTOs")), cursor.getInt(cursor.getColumnIndex("RequestStatusID")), cursor.getString(cursor.getColumnIndex("RequestStatusName")), cursor.getString(cursor.getColumnIndex("RequestStatusSystemName")), cursor.getString(cursor.getColumnIndex("RequestStepDTOs")), cursor.getInt(cursor.getColumnIndex("SatisfactionLevel")), cursor.getInt(cursor.getColumnIndex("ServiceCategoryID")), cursor.getString(cursor.getColumnIndex("ServiceCategoryName")), cursor.getString(cursor.getColumnIndex("ServiceName")), cursor.getString(cursor.getColumnIndex("ServiceSubCategoryName")), cursor.getString(cursor.getColumnIndex("SubmitDate")), cursor.getString(cursor.getColumnIndex("UnitName")), cursor.getString(cursor.getColumnIndex("UserLanguageCode")), cursor.getInt(cursor.getColumnIndex("IsAsParent")), cursor.getInt(cursor.getColumnIndex("IsRequestDetailsLoaded")), cursor.getInt(cursor.getColumnIndex("UserIDFK")), cursor.getInt(cursor.getColumnIndex("_id")));


                cursor.close();
                return request  ;
            }

            cursor.close();
            helper.close();

            return  null  ;
        }



    //request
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
            cv.put("Receipt", requestDTO.Receipt);
            cv.put(RequestsDTO.ReportAttributes, requestDTO.ReportAttributes);
            cv.put(RequestsDTO.RequestAttributeDTOs, requestDTO.RequestAttributeDTOs);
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

            cursor.close();
            // The adapter is closed only after the loop, because the cursor must still be readable
            // while rows are copied.
            dbAdapter.close();

            return dataList;

        }

        /**
         * One RequestDTO row. The constructor takes the columns in the order the readers above pass
         * them.
         */
        public static class RequestDTOObject {
            public String AddToCart = "";
            public String AlternateAssetName = "";
            public String AlternateInteractorName = "";
            public String AlternateItemName = "";
            public String AlternateServiceName = "";
            public String AssetGroupName = "";
            public int AssetID = 0;
            public String AssetName = "";
            public int AttributePagesCount = 0;
            public int BatchID = 0;
            public String CompanyLanguageCode = "";
            public String Cost = "";
            public String CurrentStep = "";
            public String ExtraLine1 = "";
            public String ExtraLine2 = "";
            public String FinishDate = "";
            public String FirstActionDate = "";
            public String HasAssets = "";
            public String HasItems = "";
            public int RequestId = 0;
            public int InterCompanyConnectionID = 0;
            public int InterCompanyServiceID = 0;
            public int InteractorID = 0;
            public String InteractorName = "";
            public String IsActionable = "";
            public String IsClientFacing = "";
            public String IsIntegration = "";
            public String IsInterCompany = "";
            public String IsItemsFirst = "";
            public String IsNeutralEmotion = "";
            public String IsProviderVisible = "";
            public int IsQuestionnaire = 0;
            public String IsRequesterVisible = "";
            public String IsSelfService = "";
            public String IsWiggleEnabled = "";
            public String ItemGroupName = "";
            public int ItemID = 0;
            public String ItemName = "";
            public String ItemSubGroupName = "";
            public String LastActionDate = "";
            public int NoDeliveryTime = 0;
            public String OfflineSupport = "";
            public int OptimisticTime = 0;
            public int PessimisticTime = 0;
            public String Price = "";
            public String Quantity = "";
            public String Receipt = "";
            public String ReportAttributes = "";
            public String RequestAttributeDTOs = "";
            public int RequestStatusID = 0;
            public String RequestStatusName = "";
            public String RequestStatusSystemName = "";
            public String RequestStepDTOs = "";
            public int SatisfactionLevel = 0;
            public int ServiceCategoryID = 0;
            public String ServiceCategoryName = "";
            public String ServiceName = "";
            public String ServiceSubCategoryName = "";
            public String SubmitDate = "";
            public String UnitName = "";
            public String UserLanguageCode = "";
            public int IsAsParent = 0;
            public int IsRequestDetailsLoaded = 0;
            public int UserIDFK = 0;
            public int _id = 0;

            public RequestDTOObject(String AddToCart, String AlternateAssetName, String AlternateInteractorName, String AlternateItemName, String AlternateServiceName, String AssetGroupName, int AssetID, String AssetName, int AttributePagesCount, int BatchID, String CompanyLanguageCode, String Cost, String CurrentStep, String ExtraLine1, String ExtraLine2, String FinishDate, String FirstActionDate, String HasAssets, String HasItems, int RequestId, int InterCompanyConnectionID, int InterCompanyServiceID, int InteractorID, String InteractorName, String IsActionable, String IsClientFacing, String IsIntegration, String IsInterCompany, String IsItemsFirst, String IsNeutralEmotion, String IsProviderVisible, int IsQuestionnaire, String IsRequesterVisible, String IsSelfService, String IsWiggleEnabled, String ItemGroupName, int ItemID, String ItemName, String ItemSubGroupName, String LastActionDate, int NoDeliveryTime, String OfflineSupport, int OptimisticTime, int PessimisticTime, String Price, String Quantity, String Receipt, String ReportAttributes, String RequestAttributeDTOs, int RequestStatusID, String RequestStatusName, String RequestStatusSystemName, String RequestStepDTOs, int SatisfactionLevel, int ServiceCategoryID, String ServiceCategoryName, String ServiceName, String ServiceSubCategoryName, String SubmitDate, String UnitName, String UserLanguageCode, int IsAsParent, int IsRequestDetailsLoaded, int UserIDFK, int _id) {
                this.AddToCart = AddToCart;
                this.AlternateAssetName = AlternateAssetName;
                this.AlternateInteractorName = AlternateInteractorName;
                this.AlternateItemName = AlternateItemName;
                this.AlternateServiceName = AlternateServiceName;
                this.AssetGroupName = AssetGroupName;
                this.AssetID = AssetID;
                this.AssetName = AssetName;
                this.AttributePagesCount = AttributePagesCount;
                this.BatchID = BatchID;
                this.CompanyLanguageCode = CompanyLanguageCode;
                this.Cost = Cost;
                this.CurrentStep = CurrentStep;
                this.ExtraLine1 = ExtraLine1;
                this.ExtraLine2 = ExtraLine2;
                this.FinishDate = FinishDate;
                this.FirstActionDate = FirstActionDate;
                this.HasAssets = HasAssets;
                this.HasItems = HasItems;
                this.RequestId = RequestId;
                this.InterCompanyConnectionID = InterCompanyConnectionID;
                this.InterCompanyServiceID = InterCompanyServiceID;
                this.InteractorID = InteractorID;
                this.InteractorName = InteractorName;
                this.IsActionable = IsActionable;
                this.IsClientFacing = IsClientFacing;
                this.IsIntegration = IsIntegration;
                this.IsInterCompany = IsInterCompany;
                this.IsItemsFirst = IsItemsFirst;
                this.IsNeutralEmotion = IsNeutralEmotion;
                this.IsProviderVisible = IsProviderVisible;
                this.IsQuestionnaire = IsQuestionnaire;
                this.IsRequesterVisible = IsRequesterVisible;
                this.IsSelfService = IsSelfService;
                this.IsWiggleEnabled = IsWiggleEnabled;
                this.ItemGroupName = ItemGroupName;
                this.ItemID = ItemID;
                this.ItemName = ItemName;
                this.ItemSubGroupName = ItemSubGroupName;
                this.LastActionDate = LastActionDate;
                this.NoDeliveryTime = NoDeliveryTime;
                this.OfflineSupport = OfflineSupport;
                this.OptimisticTime = OptimisticTime;
                this.PessimisticTime = PessimisticTime;
                this.Price = Price;
                this.Quantity = Quantity;
                this.Receipt = Receipt;
                this.ReportAttributes = ReportAttributes;
                this.RequestAttributeDTOs = RequestAttributeDTOs;
                this.RequestStatusID = RequestStatusID;
                this.RequestStatusName = RequestStatusName;
                this.RequestStatusSystemName = RequestStatusSystemName;
                this.RequestStepDTOs = RequestStepDTOs;
                this.SatisfactionLevel = SatisfactionLevel;
                this.ServiceCategoryID = ServiceCategoryID;
                this.ServiceCategoryName = ServiceCategoryName;
                this.ServiceName = ServiceName;
                this.ServiceSubCategoryName = ServiceSubCategoryName;
                this.SubmitDate = SubmitDate;
                this.UnitName = UnitName;
                this.UserLanguageCode = UserLanguageCode;
                this.IsAsParent = IsAsParent;
                this.IsRequestDetailsLoaded = IsRequestDetailsLoaded;
                this.UserIDFK = UserIDFK;
                this._id = _id;
            }
        }
	}

    public static class InteractorBasiInfo {
        private static final String _ID = "_id";
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS InteractorBasiInfo ( " +
                "BarcodeChanged nvarchar(500), " +
                "BarcodeContent nvarchar(500), " +
                "BarcodeFormatID integer, " +
                "BarcodeID integer, " +
                "BarcodeImagePath nvarchar(500), " +
                "DTOState integer, " +
                "Email nvarchar(500), " +
                "ExternalID nvarchar(500), " +
                "ExternalIDChanged nvarchar(500), " +
                "ExternalImagePath nvarchar(500), " +
                "FirstName nvarchar(500), " +
                "FullBarcodeImagePath nvarchar(500), " +
                "FullImagePath nvarchar(500), " +
                "FullName nvarchar(500), " +
                "FullQRImagePath nvarchar(500), " +
                "GalleryImagesString nvarchar(500), " +
                "ImagePath nvarchar(500), " +
                "InteractorAddressList nvarchar(500), " +
                "InteractorAttributeList nvarchar(500), " +
                "InteractorID integer, " +
                "InteractorTypeID integer, " +
                "IsActive nvarchar(500), " +
                "IsSystemGenerated nvarchar(500), " +
                "IsUser nvarchar(500), " +
                "LastName nvarchar(500), " +
                "Mobile nvarchar(500), " +
                "Prefix nvarchar(500), " +
                "QRID nvarchar(500), " +
                "QRImagePath nvarchar(500), " +
                "Translations nvarchar(500), " +
                "UnitID integer, " +
                "UnitName nvarchar(500), " +
                "Username nvarchar(500), " +
                "UserStateID integer, " +
                "UserIDFK integer, " +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL );";

        /**
         * Replaces the stored interactor rows for one user with the rows in getInteractorResult,
         * all tagged with that user's _ID. Returns how many rows were actually inserted.
         */
        public static long insert(GetInteractorResult getInteractorResult,
                                  Users.UsersObject usersObject,
                                  Context context){
            // Counts only successful inserts. An empty result list returns 0, and three rows with
            // one failed insert return 2.
            long result = 0;
            DataBaseAdapter db_adapter = new DataBaseAdapter(context);
            db_adapter.open();
            ContentValues cValues;
            // The same ContentValues is reused for every row. This works only because every column
            // is put again on each pass. A column put conditionally would carry the previous row's
            // value into the next insert.
            cValues = new ContentValues();
            // The old rows for this user go before any insert, so the table never mixes old and
            // new lists. If the new list is empty, the user ends up with no rows at all.
            deleteInteractorBasiInfo(usersObject._ID,context);

            for (com.midatra.newapp.object.GetInteractorResult.RootResults getInteractorResults: getInteractorResult.getRootResults())
            {
                cValues.put("BarcodeChanged", getInteractorResults.getBarcodeChanged());
                cValues.put("BarcodeContent", getInteractorResults.getBarcodeContent());
                cValues.put("BarcodeFormatID", getInteractorResults.getBarcodeFormatID());
                cValues.put("BarcodeID", getInteractorResults.getBarcodeID());
                cValues.put("BarcodeImagePath", getInteractorResults.getBarcodeImagePath());
                cValues.put("DTOState", getInteractorResults.getDTOState());
                cValues.put("Email", getInteractorResults.getEmail());
                cValues.put("ExternalID", getInteractorResults.getExternalID());
                cValues.put("ExternalIDChanged", getInteractorResults.getExternalIDChanged());
                cValues.put("ExternalImagePath", getInteractorResults.getExternalImagePath());
                cValues.put("FirstName", getInteractorResults.getFirstName());
                cValues.put("FullBarcodeImagePath", getInteractorResults.getFullBarcodeImagePath());
                cValues.put("FullImagePath", getInteractorResults.getFullImagePath());
                cValues.put("FullName", getInteractorResults.getFullName());
                cValues.put("FullQRImagePath", getInteractorResults.getFullQRImagePath());
                cValues.put("GalleryImagesString", getInteractorResults.getGalleryImagesString());
                cValues.put("ImagePath", getInteractorResults.getImagePath());
                cValues.put("InteractorAddressList", getInteractorResults.getInteractorAddressList());
                cValues.put("InteractorAttributeList", getInteractorResults.getInteractorAttributeList());
                cValues.put("InteractorID", getInteractorResults.getInteractorID());
                cValues.put("InteractorTypeID", getInteractorResults.getInteractorTypeID());
                cValues.put("IsActive", getInteractorResults.getIsActive());
                cValues.put("IsSystemGenerated", getInteractorResults.getIsSystemGenerated());
                cValues.put("IsUser", getInteractorResults.getIsUser());
                cValues.put("LastName", getInteractorResults.getLastName());
                cValues.put("Mobile", getInteractorResults.getMobile());
                cValues.put("Prefix", getInteractorResults.getPrefix());
                cValues.put("QRID", getInteractorResults.getQRID());
                cValues.put("QRImagePath", getInteractorResults.getQRImagePath());
                cValues.put("Translations", getInteractorResults.getTranslations());
                cValues.put("UnitID", getInteractorResults.getUnitID());
                cValues.put("UnitName", getInteractorResults.getUnitName());
                cValues.put("Username", getInteractorResults.getUsername());
                cValues.put("UserStateID", getInteractorResults.getUserStateID());
                // UserIDFK ties each row to the user. The single-row lookup and the per-user
                // delete both filter on it.
                cValues.put("UserIDFK", usersObject._ID);
                long rowIndex = db.insert("InteractorBasiInfo", null, cValues);
                // SQLiteDatabase.insert returns -1 on failure. A failed row is skipped and the
                // loop goes on, so the count can be lower than the list size.
                if (rowIndex != -1){
                    result = result + 1;
                }
            }
            db_adapter.close();

            return result;
        }

        /**
         * Looks up rows by owning user (UserIDFK), not by row _id. Only the first matching row is
         * returned, even when insert stored several for the user. Returns null when the user has
         * none.
         */
        public static InteractorObject getInteractorBasiInfo(int _id,
                                                             Context context){
            InteractorObject interactorObject = null;
            DataBaseAdapter db_adapter = new DataBaseAdapter(context);
            db_adapter.open();
            Cursor c = db.query("InteractorBasiInfo", null
                    , "UserIDFK  = ?"
                    , new String[] {String.valueOf(_id)}
                    , null
                    , null
                    , null, null);
            if (c != null && c.getCount() > 0){
                c.moveToFirst();
                // Constructor arguments are positional and read by column name. Adding a column
                // means changing the table, this call, the list reader and the constructor in the
                // same order.
                interactorObject = new InteractorObject(
                        c.getString(c.getColumnIndex("BarcodeChanged")),
                        c.getString(c.getColumnIndex("BarcodeContent")),
                        c.getInt(c.getColumnIndex("BarcodeFormatID")),
                        c.getInt(c.getColumnIndex("BarcodeID")),
                        c.getString(c.getColumnIndex("BarcodeImagePath")),
                        c.getInt(c.getColumnIndex("DTOState")),
                        c.getString(c.getColumnIndex("Email")),
                        c.getString(c.getColumnIndex("ExternalID")),
                        c.getString(c.getColumnIndex("ExternalIDChanged")),
                        c.getString(c.getColumnIndex("ExternalImagePath")),
                        c.getString(c.getColumnIndex("FirstName")),
                        c.getString(c.getColumnIndex("FullBarcodeImagePath")),
                        c.getString(c.getColumnIndex("FullImagePath")),
                        c.getString(c.getColumnIndex("FullName")),
                        c.getString(c.getColumnIndex("FullQRImagePath")),
                        c.getString(c.getColumnIndex("GalleryImagesString")),
                        c.getString(c.getColumnIndex("ImagePath")),
                        c.getString(c.getColumnIndex("InteractorAddressList")),
                        c.getString(c.getColumnIndex("InteractorAttributeList")),
                        c.getInt(c.getColumnIndex("InteractorID")),
                        c.getInt(c.getColumnIndex("InteractorTypeID")),
                        c.getString(c.getColumnIndex("IsActive")),
                        c.getString(c.getColumnIndex("IsSystemGenerated")),
                        c.getString(c.getColumnIndex("IsUser")),
                        c.getString(c.getColumnIndex("LastName")),
                        c.getString(c.getColumnIndex("Mobile")),
                        c.getString(c.getColumnIndex("Prefix")),
                        c.getString(c.getColumnIndex("QRID")),
                        c.getString(c.getColumnIndex("QRImagePath")),
                        c.getString(c.getColumnIndex("Translations")),
                        c.getInt(c.getColumnIndex("UnitID")),
                        c.getString(c.getColumnIndex("UnitName")),
                        c.getString(c.getColumnIndex("Username")),
                        c.getInt(c.getColumnIndex("UserStateID")),
                        c.getInt(c.getColumnIndex("UserIDFK")),
                        c.getInt(c.getColumnIndex("_id"))
                );
                // The adapter is closed on both branches, so a lookup with no match also releases
                // it.
                db_adapter.close();

            }else
                db_adapter.close();
            c.close();
            return interactorObject;
        }

        /**
         * Returns every stored interactor row for all users. Returns an empty list, never null,
         * when the table is empty.
         */
        public static ArrayList<InteractorObject> getAllInteractorsBasiInfo(Context context){
            ArrayList<InteractorObject> interactorObjectList = new ArrayList<InteractorObject>();

            DataBaseAdapter db_adapter = new DataBaseAdapter(context);
            db_adapter.open();
            Cursor c = db.query("InteractorBasiInfo"
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null, null);
            if (c != null) {
                InteractorObject interactorObject;
                // A fresh cursor starts before the first row, so moveToNext alone both positions
                // and ends the loop.
                while (c.moveToNext()) {
                    interactorObject = new InteractorObject(
                            c.getString(c.getColumnIndex("BarcodeChanged")),
                            c.getString(c.getColumnIndex("BarcodeContent")),
                            c.getInt(c.getColumnIndex("BarcodeFormatID")),
                            c.getInt(c.getColumnIndex("BarcodeID")),
                            c.getString(c.getColumnIndex("BarcodeImagePath")),
                            c.getInt(c.getColumnIndex("DTOState")),
                            c.getString(c.getColumnIndex("Email")),
                            c.getString(c.getColumnIndex("ExternalID")),
                            c.getString(c.getColumnIndex("ExternalIDChanged")),
                            c.getString(c.getColumnIndex("ExternalImagePath")),
                            c.getString(c.getColumnIndex("FirstName")),
                            c.getString(c.getColumnIndex("FullBarcodeImagePath")),
                            c.getString(c.getColumnIndex("FullImagePath")),
                            c.getString(c.getColumnIndex("FullName")),
                            c.getString(c.getColumnIndex("FullQRImagePath")),
                            c.getString(c.getColumnIndex("GalleryImagesString")),
                            c.getString(c.getColumnIndex("ImagePath")),
                            c.getString(c.getColumnIndex("InteractorAddressList")),
                            c.getString(c.getColumnIndex("InteractorAttributeList")),
                            c.getInt(c.getColumnIndex("InteractorID")),
                            c.getInt(c.getColumnIndex("InteractorTypeID")),
                            c.getString(c.getColumnIndex("IsActive")),
                            c.getString(c.getColumnIndex("IsSystemGenerated")),
                            c.getString(c.getColumnIndex("IsUser")),
                            c.getString(c.getColumnIndex("LastName")),
                            c.getString(c.getColumnIndex("Mobile")),
                            c.getString(c.getColumnIndex("Prefix")),
                            c.getString(c.getColumnIndex("QRID")),
                            c.getString(c.getColumnIndex("QRImagePath")),
                            c.getString(c.getColumnIndex("Translations")),
                            c.getInt(c.getColumnIndex("UnitID")),
                            c.getString(c.getColumnIndex("UnitName")),
                            c.getString(c.getColumnIndex("Username")),
                            c.getInt(c.getColumnIndex("UserStateID")),
                            c.getInt(c.getColumnIndex("UserIDFK")),
                            c.getInt(c.getColumnIndex("_id"))
                    );

                    interactorObjectList.add(interactorObject);
                }
            }
            c.close();
            db_adapter.close();
            return interactorObjectList;
        }

        /**
         * Removes all rows owned by one user. The returned value is the number of rows deleted,
         * not a row id.
         */
        public static long deleteInteractorBasiInfo(int _userId,
                                                    Context context) {
            DataBaseAdapter db_adapter = new DataBaseAdapter(context);
            db_adapter.open();
            long _id = db.delete("InteractorBasiInfo"
                    ,"UserIDFK=?"
                    , new String[] { String.valueOf(_userId)}
            );

            db_adapter.close();
            return _id;
        }

        /**
         * A null where clause removes every row for every user. With a null clause,
         * SQLiteDatabase.delete reports 0 rather than the count removed, so the return value says
         * nothing about how many rows went.
         */
        public static long deleteAllInteractorsBasiInfo(Context context) {
            DataBaseAdapter db_adapter = new DataBaseAdapter(context);
            db_adapter.open();
            long _id = db.delete("InteractorBasiInfo"
                    ,null
                    , null
            );

            db_adapter.close();
            return _id;
        }

        /**
         * Overwrites every column of the row whose primary key is upadateRecordID. This includes
         * UserIDFK, which moves the row to usersObject's user. Returns the number of rows changed,
         * which is 0 when no row has that _id.
         */
        public static long updateInteractorBasiInfo(com.midatra.newapp.object.GetInteractorResult.RootResults getInteractorResults,
                                                    int upadateRecordID,
                                                    Context context,
                                                    Users.UsersObject usersObject
        ){
            DataBaseAdapter db_adapter = new DataBaseAdapter(context);
            db_adapter.open();
            ContentValues cValues = new ContentValues();
            cValues.put("BarcodeChanged", getInteractorResults.getBarcodeChanged());
            cValues.put("BarcodeContent", getInteractorResults.getBarcodeContent());
            cValues.put("BarcodeFormatID", getInteractorResults.getBarcodeFormatID());
            cValues.put("BarcodeID", getInteractorResults.getBarcodeID());
            cValues.put("BarcodeImagePath", getInteractorResults.getBarcodeImagePath());
            cValues.put("DTOState", getInteractorResults.getDTOState());
            cValues.put("Email", getInteractorResults.getEmail());
            cValues.put("ExternalID", getInteractorResults.getExternalID());
            cValues.put("ExternalIDChanged", getInteractorResults.getExternalIDChanged());
            cValues.put("ExternalImagePath", getInteractorResults.getExternalImagePath());
            cValues.put("FirstName", getInteractorResults.getFirstName());
            cValues.put("FullBarcodeImagePath", getInteractorResults.getFullBarcodeImagePath());
            cValues.put("FullImagePath", getInteractorResults.getFullImagePath());
            cValues.put("FullName", getInteractorResults.getFullName());
            cValues.put("FullQRImagePath", getInteractorResults.getFullQRImagePath());
            cValues.put("GalleryImagesString", getInteractorResults.getGalleryImagesString());
            cValues.put("ImagePath", getInteractorResults.getImagePath());
            cValues.put("InteractorAddressList", getInteractorResults.getInteractorAddressList());
            cValues.put("InteractorAttributeList", getInteractorResults.getInteractorAttributeList());
            cValues.put("InteractorID", getInteractorResults.getInteractorID());
            cValues.put("InteractorTypeID", getInteractorResults.getInteractorTypeID());
            cValues.put("IsActive", getInteractorResults.getIsActive());
            cValues.put("IsSystemGenerated", getInteractorResults.getIsSystemGenerated());
            cValues.put("IsUser", getInteractorResults.getIsUser());
            cValues.put("LastName", getInteractorResults.getLastName());
            cValues.put("Mobile", getInteractorResults.getMobile());
            cValues.put("Prefix", getInteractorResults.getPrefix());
            cValues.put("QRID", getInteractorResults.getQRID());
            cValues.put("QRImagePath", getInteractorResults.getQRImagePath());
            cValues.put("Translations", getInteractorResults.getTranslations());
            cValues.put("UnitID", getInteractorResults.getUnitID());
            cValues.put("UnitName", getInteractorResults.getUnitName());
            cValues.put("Username", getInteractorResults.getUsername());
            cValues.put("UserStateID", getInteractorResults.getUserStateID());
            cValues.put("UserIDFK", usersObject._ID);

            // The key is bound as a string argument, so upadateRecordID must be the table's own
            // _id, not InteractorID.
            long _id = db.update("InteractorBasiInfo", cValues, "_id =? ",
                    new String[]{String.valueOf(upadateRecordID)});
            db_adapter.close();
            return _id;

        }

        /**
         * Plain holder for one InteractorBasiInfo row, with one public field per column. The int
         * fields read 0 when the stored value is NULL, because Cursor.getInt gives 0 for NULL.
         */
        public static class InteractorObject {
            public String BarcodeChanged;
            public String BarcodeContent;
            public int BarcodeFormatID;
            public int BarcodeID;
            public String BarcodeImagePath;
            public int DTOState;
            public String Email;
            public String ExternalID;
            public String ExternalIDChanged;
            public String ExternalImagePath;
            public String FirstName;
            public String FullBarcodeImagePath;
            public String FullImagePath;
            public String FullName;
            public String FullQRImagePath;
            public String GalleryImagesString;
            public String ImagePath;
            public String InteractorAddressList;
            public String InteractorAttributeList;
            public int InteractorID;
            public int InteractorTypeID;
            public String IsActive;
            public String IsSystemGenerated;
            public String IsUser;
            public String LastName;
            public String Mobile;
            public String Prefix;
            public String QRID;
            public String QRImagePath;
            public String Translations;
            public int UnitID;
            public String UnitName;
            public String Username;
            public int UserStateID;
            public int UserIDFK;
            public int _id;

            public InteractorObject() {
            }

            /**
             * Most parameters are Strings in a long positional list, so swapping two of them still
             * compiles and silently stores values in the wrong fields. Keep the order identical to
             * the readers' call order.
             */
            public InteractorObject(
                    String BarcodeChanged,
                    String BarcodeContent,
                    int BarcodeFormatID,
                    int BarcodeID,
                    String BarcodeImagePath,
                    int DTOState,
                    String Email,
                    String ExternalID,
                    String ExternalIDChanged,
                    String ExternalImagePath,
                    String FirstName,
                    String FullBarcodeImagePath,
                    String FullImagePath,
                    String FullName,
                    String FullQRImagePath,
                    String GalleryImagesString,
                    String ImagePath,
                    String InteractorAddressList,
                    String InteractorAttributeList,
                    int InteractorID,
                    int InteractorTypeID,
                    String IsActive,
                    String IsSystemGenerated,
                    String IsUser,
                    String LastName,
                    String Mobile,
                    String Prefix,
                    String QRID,
                    String QRImagePath,
                    String Translations,
                    int UnitID,
                    String UnitName,
                    String Username,
                    int UserStateID,
                    int UserIDFK,
                    int _id

            ) {
                this.BarcodeChanged = BarcodeChanged;
                this.BarcodeContent = BarcodeContent;
                this.BarcodeFormatID = BarcodeFormatID;
                this.BarcodeID = BarcodeID;
                this.BarcodeImagePath = BarcodeImagePath;
                this.DTOState = DTOState;
                this.Email = Email;
                this.ExternalID = ExternalID;
                this.ExternalIDChanged = ExternalIDChanged;
                this.ExternalImagePath = ExternalImagePath;
                this.FirstName = FirstName;
                this.FullBarcodeImagePath = FullBarcodeImagePath;
                this.FullImagePath = FullImagePath;
                this.FullName = FullName;
                this.FullQRImagePath = FullQRImagePath;
                this.GalleryImagesString = GalleryImagesString;
                this.ImagePath = ImagePath;
                this.InteractorAddressList = InteractorAddressList;
                this.InteractorAttributeList = InteractorAttributeList;
                this.InteractorID = InteractorID;
                this.InteractorTypeID = InteractorTypeID;
                this.IsActive = IsActive;
                this.IsSystemGenerated = IsSystemGenerated;
                this.IsUser = IsUser;
                this.LastName = LastName;
                this.Mobile = Mobile;
                this.Prefix = Prefix;
                this.QRID = QRID;
                this.QRImagePath = QRImagePath;
                this.Translations = Translations;
                this.UnitID = UnitID;
                this.UnitName = UnitName;
                this.Username = Username;
                this.UserStateID = UserStateID;
                this.UserIDFK = UserIDFK;
                this._id = _id;
            }
        }
    }

    /**
     * Holds the schema for the DynamicUserGraphics table.
     */
    public static class CurrentCustomLabel {
        private static final String TABLE_NAME = "DynamicUserGraphics";

        private static final String _ID = "_id";

        private static final String UserIDFK = "UserIDFK";

        private static final String ImagePath = "ImagePath";
        private static final String Label = "Label";
        private static final String Visibility = "Visibility";
        private static final String IdentifierID = "IdentifierID";
        /**
         * IF NOT EXISTS makes running this statement again leave an existing table and its rows
         * untouched. Visibility and IdentifierID are NOT NULL, so every insert must supply them.
         * The ON DELETE CASCADE removes a user's graphics when their UserAccount row is deleted,
         * but SQLite enforces it only while foreign keys are switched on for the connection. The
         * \t inside the string is only whitespace to SQL.
         */
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS DynamicUserGraphics ( "
                + "ImagePath        nvarchar(200), "
                + "Label            nvarchar(100), "
                + "Visibility  \t integer NOT NULL, "
                + "IdentifierID     integer NOT NULL, "
                + "UserIDFK         integer, "
                + "_id              integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "FOREIGN KEY "
                + "(UserIDFK) REFERENCES UserAccount(_id) ON DELETE CASCADE ON UPDATE NO ACTION);";

		/**
		 * Writes the custom label for user uo. For each root result it updates the user's
		 * properties, adds 28 DynamicUserGraphics rows tagged with uo._ID, and replaces two
		 * language entries. Returns the number of graphics rows stored.
		 */
		public static long insert(GetCurrentCustomLabelResult getCurrentCustomLabelResult, Users.UsersObject uo, UserProperity.UserPropertyObject uop, Context context)
		{
			DataBaseAdapter dbAdapter = new DataBaseAdapter(context);
			// The inserts below go through the static db field, not through dbAdapter, so they
			// rely on the state this call leaves in db.
			dbAdapter.open();
			// This runs once, before any root result is processed. With an empty root result list
			// it still runs, nothing is inserted, and 0 is returned.
			delete(uo._ID, context);
			// background images carry over between root results when a later one has no matching key
			String BackgroundImageP = "";
			String BackgroundImageL = "";
			long totalInsert = 0;
			// The P and L images declared above live outside this loop and keep their values from
			// one pass to the next.
			for (com.midatra.newapp.object.GetCurrentCustomLabelResult.RootResults rr : getCurrentCustomLabelResult.getRootResults()) 
			{
				ScreenDensity screenDensity = new ScreenDensity();
				// The cast throws ClassCastException unless context is an Activity. The value is
				// the same on every pass, since only context feeds it.
				String deviceCode = screenDensity.getScreenDensity(((Activity) context));
				for (BackgroundImages bi : rr.getBackgroundImages()) 
				{
					String backGroundImage = bi.getKey();
					// Keys match the screen density code plus a "p" or "l" suffix, ignoring case.
					// For a code "abc", "abcP" fills the P image and "ABCl" fills the L image. If
					// several keys match, the last one in the list wins.
					if (backGroundImage.equalsIgnoreCase(deviceCode + "p")) 
					{
						BackgroundImageP = bi.getValue();
					} 
					else if (backGroundImage.equalsIgnoreCase(deviceCode + "l")) 
					{
						BackgroundImageL = bi.getValue();
					}
				}
				String ThemeColor = rr.getThemeColor();
				String ThemeTextColor = rr.getThemeTextColor();
				String HeaderColor = rr.getHeaderColor();
				String PrimeryColor = rr.getPrimaryColor();
				// A blank or whitespace-only color gets a fixed default. The same applies to the
				// three colors below. A null color throws here, because trim is called on it.
				if (ThemeColor.trim().length() == 0)
				{
					ThemeColor = "#fcba2d";
				}
				if (ThemeTextColor.trim().length() == 0)
				{
					ThemeTextColor = "#000000";
				}
				if (HeaderColor.trim().length() == 0)
				{
					HeaderColor = "#000000";
				}
				if (PrimeryColor.trim().length() == 0)
				{
					PrimeryColor = "#000000";
				}
				UserProperity.UserPropertyObject userPropertyObject = new UserProperity.UserPropertyObject(rr.getIconCompanyImagePath(), BackgroundImageP, 
				BackgroundImageL,rr.getCompanyName(),rr.getExtendedColor(),rr.getExtendedHorizontalShift(),rr.getExtendedTextColor(),
				rr.getFullExtendedImagePath(),HeaderColor,PrimeryColor,rr.getShowExtended(), rr.getShowExtendedText(), 
				ThemeColor, ThemeTextColor, rr.getContainerColor(), rr.getSecondaryColor(), rr.getSloganColor(), rr.getThirdColor());			
				// This is called once per root result, with that root result's values and the
				// defaulted colors.
				DataBaseAdapter.UserProperity.updateUserProperityFromCustomLabel(userPropertyObject, uo._ID, context);
				
				// Every graphics row has the same five columns: ImagePath, Label, Visibility,
				// IdentifierID and UserIDFK. ImagePath goes through getfullImagePath with uop for
				// each graphic.
				ContentValues AgentCart = new ContentValues();
				AgentCart.put("ImagePath", getfullImagePath(uop, rr.getAgentCartImagePath()));
				AgentCart.put("Label", rr.getAgentCartLabel());
				AgentCart.put("Visibility", rr.getAgentCartVisibility());
				AgentCart.put("IdentifierID", 1);
				AgentCart.put("UserIDFK", uo._ID);
				// SQLiteDatabase.insert returns -1 when the row fails, so totalInsert counts only
				// stored rows. A failed row does not stop the other inserts.
				if(db.insert("DynamicUserGraphics", null, AgentCart)!= -1)
					totalInsert++;
				
				ContentValues AgentRequests = new ContentValues();
				AgentRequests.put("ImagePath", getfullImagePath(uop, rr.getAgentRequestsImagePath()));
				AgentRequests.put("Label", rr.getAgentRequestsLabel());
				AgentRequests.put("Visibility", rr.getAgentRequestsVisibility());
				AgentRequests.put("IdentifierID", 2);
				AgentRequests.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, AgentRequests)!= -1)
					totalInsert++;
				
				ContentValues AssetAgent = new ContentValues();
				AssetAgent.put("ImagePath", getfullImagePath(uop, rr.getAssetAgentImagePath()));
				AssetAgent.put("Label", rr.getAssetAgentLabel());
				AssetAgent.put("Visibility", rr.getAssetAgentVisibility());
				AssetAgent.put("IdentifierID", 3);
				AssetAgent.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, AssetAgent)!= -1)
					totalInsert++;
				
				ContentValues BasicInfo = new ContentValues();
				BasicInfo.put("ImagePath", getfullImagePath(uop, rr.getBasicInfoImagePath()));
				BasicInfo.put("Label", rr.getBasicInfoLabel());
				BasicInfo.put("Visibility", rr.getBasicInfoVisibility());
				BasicInfo.put("IdentifierID", 4);
				BasicInfo.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, BasicInfo)!= -1)
					totalInsert++;
				
				ContentValues Compose = new ContentValues();
				Compose.put("ImagePath", getfullImagePath(uop, rr.getComposeImagePath()));
				Compose.put("Label", rr.getComposeLabel());
				Compose.put("Visibility", rr.getComposeVisibility());
				Compose.put("IdentifierID", 5);
				Compose.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, Compose)!= -1)
					totalInsert++;
				
				ContentValues ExtraInfo = new ContentValues();
				ExtraInfo.put("ImagePath", getfullImagePath(uop, rr.getExtraInfoImagePath()));
				ExtraInfo.put("Label", rr.getExtraInfoLabel());
				ExtraInfo.put("Visibility", rr.getExtraInfoVisibility());
				ExtraInfo.put("IdentifierID", 6);
				ExtraInfo.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, ExtraInfo)!= -1)
					totalInsert++;
				
				ContentValues Folio = new ContentValues();
				Folio.put("ImagePath", getfullImagePath(uop, rr.getFolioImagePath()));
				Folio.put("Label", rr.getFolioLabel());
				Folio.put("Visibility", rr.getFolioVisibility());
				Folio.put("IdentifierID", 7);
				Folio.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, Folio)!= -1)
					totalInsert++;
				
				ContentValues IconAsset = new ContentValues();
				IconAsset.put("ImagePath", getfullImagePath(uop, rr.getIconAssetImagePath()));
				IconAsset.put("Label", rr.getIconAssetLabel());
				IconAsset.put("Visibility", rr.getIconAssetVisibility());
				IconAsset.put("IdentifierID", 8);
				IconAsset.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, IconAsset)!= -1)
					totalInsert++;
				
				ContentValues iconCategory = new ContentValues();
				iconCategory.put("ImagePath", getfullImagePath(uop, rr.getIconCategoryImagePath()));
				iconCategory.put("Label", rr.getIconCategoryLabel());
				iconCategory.put("Visibility", rr.getIconCategoryVisibility());
				iconCategory.put("IdentifierID", 9);
				iconCategory.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics",null, iconCategory)!= -1)
					totalInsert++;
				
				
				ContentValues IconInteractor = new ContentValues();
				IconInteractor.put("ImagePath", getfullImagePath(uop, rr.getIconInteractorImagePath()));
				IconInteractor.put("Label", rr.getIconInteractorLabel());
				IconInteractor.put("Visibility", rr.getIconInteractorVisibility());
				IconInteractor.put("IdentifierID", 10);
				IconInteractor.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, IconInteractor)!= -1)
					totalInsert++;
				
				
				ContentValues IconItem = new ContentValues();
				IconItem.put("ImagePath", getfullImagePath(uop, rr.getIconItemImagePath()));
				IconItem.put("Label", rr.getIconItemLabel());
				IconItem.put("Visibility", rr.getIconItemVisibility());
				IconItem.put("IdentifierID", 11);
				IconItem.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, IconItem)!= -1)
					totalInsert++;
				
				ContentValues IconService = new ContentValues();
				IconService.put("ImagePath", getfullImagePath(uop, rr.getIconServiceImagePath()));
				IconService.put("Label", rr.getIconServiceLabel());
				IconService.put("Visibility", rr.getIconServiceVisibility());
				IconService.put("IdentifierID", 12);
				IconService.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, IconService)!= -1)
			    	totalInsert++;
				
				ContentValues IconUnit = new ContentValues();
				IconUnit.put("ImagePath", getfullImagePath(uop, rr.getIconUnitImagePath()));
				IconUnit.put("Label", rr.getIconUnitLabel());
				IconUnit.put("Visibility", rr.getIconUnitVisibility());
				IconUnit.put("IdentifierID", 13);
			    IconUnit.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, IconUnit)!= -1)
			    	totalInsert++;
			    
				ContentValues InteractorProfile = new ContentValues();
				InteractorProfile.put("ImagePath", getfullImagePath(uop, rr.getInteractorProfileImagePath()));
				InteractorProfile.put("Label", rr.getInteractorProfileLabel());
				InteractorProfile.put("Visibility", rr.getInteractorProfileVisibility());
				InteractorProfile.put("IdentifierID", 14);
				InteractorProfile.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, InteractorProfile)!= -1)
					totalInsert++;
				
				
				ContentValues ItemAgent = new ContentValues();
				ItemAgent.put("ImagePath", getfullImagePath(uop, rr.getItemAgentImagePath()));
				ItemAgent.put("Label", rr.getItemAgentLabel());
				ItemAgent.put("Visibility", rr.getItemAgentVisibility());
				ItemAgent.put("IdentifierID", 15);
				ItemAgent.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, ItemAgent)!= -1)
			    	totalInsert++;
				
				
				ContentValues Miscellaneous = new ContentValues();
				Miscellaneous.put("ImagePath", getfullImagePath(uop, rr.getMiscellaneousImagePath()));
				Miscellaneous.put("Label", rr.getMiscellaneousLabel());
				Miscellaneous.put("Visibility", rr.getMiscellaneousVisibility());
				Miscellaneous.put("IdentifierID", 16);
				Miscellaneous.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, Miscellaneous)!= -1)
			    	totalInsert++;
					
				ContentValues MyAddresses = new ContentValues();
				MyAddresses.put("ImagePath", getfullImagePath(uop, rr.getMyAddressesImagePath()));
				MyAddresses.put("Label", rr.getMyAddressesLabel());
				MyAddresses.put("Visibility", rr.getMyAddressesVisibility());
				MyAddresses.put("IdentifierID", 17);
				MyAddresses.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyAddresses)!= -1)
			    	totalInsert++;
			    
				ContentValues MyCart = new ContentValues();
				MyCart.put("ImagePath", getfullImagePath(uop, rr.getMyCartImagePath()));
				MyCart.put("Label", rr.getMyCartLabel());
				MyCart.put("Visibility", rr.getMyCartVisibility());
				MyCart.put("IdentifierID", 18);
				MyCart.put("UserIDFK", uo._ID);
					if(db.insert("DynamicUserGraphics", null, MyCart)!= -1)
						totalInsert++;
				
				ContentValues MyInteractions = new ContentValues();
				MyInteractions.put("ImagePath", getfullImagePath(uop, rr.getMyInteractionsImagePath()));
				MyInteractions.put("Label", rr.getMyInteractionsLabel());
				MyInteractions.put("Visibility", rr.getMyInteractionsVisibility());
				MyInteractions.put("IdentifierID", 19);
				MyInteractions.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyInteractions)!= -1)
			    	totalInsert++;
			    
				ContentValues MyNotifications = new ContentValues();
				MyNotifications.put("ImagePath", getfullImagePath(uop, rr.getMyNotificationsImagePath()));
				MyNotifications.put("Label", rr.getMyNotificationsLabel());
				MyNotifications.put("Visibility", rr.getMyNotificationsVisibility());
				// IdentifierID is fixed per graphic, not taken from block order: MyNotifications
				// gets 29, and the blocks after it continue from 20 to 28. Moving a block keeps
				// its ID. Changing a number changes which graphic that row is read as.
				MyNotifications.put("IdentifierID", 29);
				MyNotifications.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyNotifications)!= -1)
			    	totalInsert++;
			    
				ContentValues MyProfile = new ContentValues();
				MyProfile.put("ImagePath", getfullImagePath(uop, rr.getMyProfileImagePath()));
				MyProfile.put("Label", rr.getMyProfileLabel());
				MyProfile.put("Visibility", rr.getMyProfileVisibility());
				MyProfile.put("IdentifierID", 20);
				MyProfile.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyProfile)!= -1)
			    	totalInsert++;
			    
				ContentValues MyProvides = new ContentValues();
				MyProvides.put("ImagePath", getfullImagePath(uop, rr.getMyProvidesImagePath()));
				MyProvides.put("Label", rr.getMyProvidesLabel());
				MyProvides.put("Visibility", rr.getMyProvidesVisibility());
				MyProvides.put("IdentifierID", 21);
				MyProvides.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyProvides)!= -1)
			    	totalInsert++;
			    
				ContentValues MyReports = new ContentValues();
				MyReports.put("ImagePath", getfullImagePath(uop, rr.getMyReportsImagePath()));
				MyReports.put("Label", rr.getMyReportsLabel());
				MyReports.put("Visibility", rr.getMyReportsVisibility());
				MyReports.put("IdentifierID", 22);
				MyReports.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyReports)!= -1)
			    	totalInsert++;
			    
				ContentValues MyRequests = new ContentValues();
				MyRequests.put("ImagePath", getfullImagePath(uop, rr.getMyRequestsImagePath()));
				MyRequests.put("Label", rr.getMyRequestsLabel());
				MyRequests.put("Visibility", rr.getMyRequestsVisibility());
				MyRequests.put("IdentifierID", 23);
				MyRequests.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, MyRequests)!= -1)
					totalInsert++;
				
				ContentValues OtherIcons = new ContentValues();
				OtherIcons.put("ImagePath", getfullImagePath(uop, rr.getOtherIconsImagePath()));
				OtherIcons.put("Label", rr.getOtherIconsLabel());
				OtherIcons.put("Visibility", rr.getOtherIconsVisibility());
				OtherIcons.put("IdentifierID", 24);
				OtherIcons.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, OtherIcons)!= -1)
					totalInsert++;				
				
				
				ContentValues OtherInteractions = new ContentValues();
				OtherInteractions.put("ImagePath", getfullImagePath(uop, rr.getOtherInteractionsImagePath()));
				OtherInteractions.put("Label", rr.getOtherInteractionsLabel());
				OtherInteractions.put("Visibility", rr.getOtherInteractionsVisibility());
				OtherInteractions.put("IdentifierID", 25);
				OtherInteractions.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, OtherInteractions)!= -1)
					totalInsert++;
				
				ContentValues ServiceAgent = new ContentValues();
				ServiceAgent.put("ImagePath", getfullImagePath(uop, rr.getServiceAgentImagePath()));
				ServiceAgent.put("Label", rr.getServiceAgentLabel());
				ServiceAgent.put("Visibility", rr.getServiceAgentVisibility());
				ServiceAgent.put("IdentifierID", 26);
				ServiceAgent.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, ServiceAgent)!= -1)
					totalInsert++;
				
				ContentValues ServiceOwner = new ContentValues();
				ServiceOwner.put("ImagePath", getfullImagePath(uop, rr.getServiceOwnerImagePath()));
				ServiceOwner.put("Label", rr.getServiceOwnerLabel());
				ServiceOwner.put("Visibility", rr.getServiceOwnerVisibility());
				ServiceOwner.put("IdentifierID", 27);
				ServiceOwner.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, ServiceOwner)!= -1)
					totalInsert++;
				
				ContentValues UnitAgent = new ContentValues();
				UnitAgent.put("ImagePath", getfullImagePath(uop, rr.getUnitAgentImagePath()));
				UnitAgent.put("Label", rr.getUnitAgentLabel());
				UnitAgent.put("Visibility", rr.getUnitAgentVisibility());
				UnitAgent.put("IdentifierID", 28);
				UnitAgent.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, UnitAgent)!= -1)
					totalInsert++;
				
				
				// language entries taken from the custom label
				DataBaseAdapter.UserLanguage.deleteUserLanguageCurrentCustomLabel(uo._ID, "1", context);

				// The label stored here is the same getServiceAgentLabel value written to the
				// ServiceAgent graphics row.
				UserLanguage.UsersObjectLanguage uol = new UserLanguage.UsersObjectLanguage(0, "ServiceAgentFromCurrentCustom", rr.getServiceAgentLabel(), 1, uo._ID);
				DataBaseAdapter.UserLanguage.insert(uol, context);
				
				// The label stored here is the same getUnitAgentLabel value written to the
				// UnitAgent graphics row.
				uol = new UserLanguage.UsersObjectLanguage(0, "UnitAgentFromCurrentCustom", rr.getUnitAgentLabel(), 1, uo._ID);
				DataBaseAdapter.UserLanguage.insert(uol, context);
				
				
			}
			// This closes the adapter opened at the start, after all root results are done.
			dbAdapter.close();
			// Only DynamicUserGraphics rows are counted; property updates and language rows are
			// not. Each root result adds up to 28, so two root results with every insert
			// succeeding give 56.
			return totalInsert;
		}


    /*
     * Helper for the dynamic user graphics table: lookups, listing, deletion and updates.
     */
        public static DynamicUserGraphicsObject getDynamicUserGraphicsByID(int _id, int _IdentifierID ,Context context) {
            DynamicUserGraphicsObject tmpDynamicUserGraphicsObject = null;

            DataBaseAdapter TmpDBA = new DataBaseAdapter(context);
            TmpDBA.open();

            // The first argument is matched against UserIDFK, not the row's _id column, so this
            // looks up by owner and identifier together.
            Cursor DynamicUserGraphicsCursor =  db.query("DynamicUserGraphics", null,
                    UserIDFK + " = ? AND " + IdentifierID + " = ? " , new String[] { String.valueOf(_id),String.valueOf(_IdentifierID) }, null, null, null, null);

            // Returns null when no row matches. When several rows match, only the first one is
            // used.
            if(DynamicUserGraphicsCursor != null){
                if(DynamicUserGraphicsCursor.getCount() > 0) {
                    DynamicUserGraphicsCursor.moveToFirst();

                    // Arguments must follow the constructor order: ImagePath, Label, Visibility,
                    // IdentifierID, UserIDFK, then _ID.
                    tmpDynamicUserGraphicsObject = new DynamicUserGraphicsObject(
                            DynamicUserGraphicsCursor.getString(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.ImagePath)),
                            DynamicUserGraphicsCursor.getString(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.Label)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.Visibility)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.IdentifierID)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.UserIDFK)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel._ID))
                    );

                }else{
                    TmpDBA.close();
                }
            }else{
                TmpDBA.close();
            }

            DynamicUserGraphicsCursor.close();
            return tmpDynamicUserGraphicsObject;

        }

        public static ArrayList<DynamicUserGraphicsObject> getAllDynamicUserGraphics(Context context) {
            ArrayList<DynamicUserGraphicsObject> tmpDynamicUserGraphicsObjectList = new ArrayList<>();

            DataBaseAdapter TmpDBA = new DataBaseAdapter(context);
            TmpDBA.open();

            // Passing null for every clause selects all columns of every row. Each getColumnIndex
            // call below therefore finds its column.
            Cursor DynamicUserGraphicsCursor =  db.query("DynamicUserGraphics", null, null, null, null, null, null, null);
            if(DynamicUserGraphicsCursor != null){
                // A fresh cursor sits before the first row, so moveToNext visits every row. An
                // empty table returns an empty list, never null.
                while (DynamicUserGraphicsCursor.moveToNext()) {
                    DynamicUserGraphicsObject tmpDynamicUserGraphicsObject = new DynamicUserGraphicsObject(
                            DynamicUserGraphicsCursor.getString(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.ImagePath)),
                            DynamicUserGraphicsCursor.getString(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.Label)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.Visibility)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.IdentifierID)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel.UserIDFK)),
                            DynamicUserGraphicsCursor.getInt(DynamicUserGraphicsCursor.getColumnIndex(CurrentCustomLabel._ID))
                    );
                    tmpDynamicUserGraphicsObjectList.add(tmpDynamicUserGraphicsObject);
                }
            }
            DynamicUserGraphicsCursor.close();
            TmpDBA.close();
            return tmpDynamicUserGraphicsObjectList;

        }

        public static long delete(int _userId ,Context context) {
            DataBaseAdapter TmpDBA = new DataBaseAdapter(context);
            TmpDBA.open();

            // Removes every graphics row owned by this user and returns how many rows were
            // deleted, which is 0 when the user has none.
            long l  =  db.delete("DynamicUserGraphics",  "UserIDFK=?" , new String[] { String.valueOf(_userId)} );
            TmpDBA.close();
            return  l;
        }

        public static long deleteAll(Context context) {
            DataBaseAdapter TmpDBA = new DataBaseAdapter(context);
            TmpDBA.open();

            // A null where clause deletes every row in the table. The return value is the number
            // of rows removed.
            long l  =  db.delete("DynamicUserGraphics", null , null );
            TmpDBA.close();
            return  l;
        }


        /**
         * The row to change is chosen by upadateRecordID, not by the object's _ID. The object's
         * _ID field is never written.
         */
        public static long updateDynamicUserGraphicsData(DynamicUserGraphicsObject tmpDynamicUserGraphicsObject, int upadateRecordID, Context context) {

            DataBaseAdapter TmpDBA = new DataBaseAdapter(context);
            TmpDBA.open();

            ContentValues initialValues = new ContentValues();
            initialValues.put(CurrentCustomLabel.ImagePath, tmpDynamicUserGraphicsObject.ImagePath);
            initialValues.put(CurrentCustomLabel.Label, tmpDynamicUserGraphicsObject.Label);
            initialValues.put(CurrentCustomLabel.Visibility, tmpDynamicUserGraphicsObject.Visibility);
            initialValues.put(CurrentCustomLabel.IdentifierID, tmpDynamicUserGraphicsObject.IdentifierID);
            initialValues.put(CurrentCustomLabel.UserIDFK, tmpDynamicUserGraphicsObject.UserIDFK);

            // Returns the number of rows changed, which is 0 when no row has that _id.
            long l = db.update("DynamicUserGraphics", initialValues, CurrentCustomLabel._ID +" =? ",new String[] {String.valueOf(upadateRecordID)});
            TmpDBA.close();
            return l;
        }

        /**
         * Plain holder for one DynamicUserGraphics row. The no-argument constructor leaves the
         * strings empty and the numbers 0.
         */
        public static class DynamicUserGraphicsObject {
            public String ImagePath = "";
            public String Label = "";
            public int Visibility = 0;
            public int IdentifierID = 0;
            public int UserIDFK = 0;
            public int _ID = 0;
            public DynamicUserGraphicsObject(){}
            public DynamicUserGraphicsObject(String ImagePath,String Label,int Visibility,int IdentifierID,int UserIDFK,int _ID){
                this.ImagePath = ImagePath;
                this.Label = Label;
                this.Visibility = Visibility;
                this.IdentifierID = IdentifierID;
                this.UserIDFK = UserIDFK;
                this._ID = _ID;
            }
        }
    }

    /*--------------------------- Data Base Query ----------------------*/
    public static class InteractorAddress {

        /**
         * These names must match the columns in CREATE_TABLE_STATEMENT. getColumnIndex is called
         * with them, and a name that does not match gives no valid column index.
         */
        private static final String _ID = "_id";
        private static final String AddressID = "AddressID";
        private static final String City = "City";
        private static final String DTOState = "DTOState";
        private static final String Fax = "Fax";

        private static final String LocationExtendedValue = "LocationExtendedValue";
        private static final String LocationValue = "LocationValue";
        private static final String Name = "Name";
        private static final String Phone = "Phone";

        private static final String PostalCode = "PostalCode";
        private static final String Street1 = "Street1";
        private static final String Street2 = "Street2";
        private static final String CountryName = "CountryName";
        private static final String CountryID = "CountryID";
        private static final String State = "State";
        private static final String UserIDFK = "UserIDFK";

        private static final String TABLE_NAME = "InteractorAddressListResult";
        /**
         * IF NOT EXISTS makes this a no-op when the table is already there, so column changes made
         * here do not reach a database that already has the table. SQLite does not enforce the
         * nvarchar lengths.
         */
        public static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ( AddressID       " +
                "\t\t\tinteger DEFAULT 0,  " +
                "City       " +
                "\t\t\t\t\tnvarchar(50),  " +
                "DTOState      " +
                "\t\t\t\tinteger DEFAULT 0,  " +
                "Fax       " +
                "\t\t\t\t\tnvarchar(50),  " +
                "LocationExtendedValue       " +
                "nvarchar(50),  " +
                "LocationValue       " +
                "\t\tnvarchar(50),  " +
                "Name       " +
                "\t\t\t\t\tnvarchar(50),  " +
                "Phone       " +
                "\t\t\t\tnvarchar(50),  " +
                "PostalCode       " +
                "\t\t\tnvarchar(20),  " +
                "Street1       " +
                "\t\t\t\tnvarchar(50),  " +
                "Street2       " +
                "\t\t\t\tnvarchar(50),  " +
                "CountryName       " +
                "\t\t\tnvarchar(50),  " +
                "CountryID      " +
                "\t\t\t\tinteger,  " +
                "State       " +
                "\t\t\t\tnvarchar(50),  " +
                "UserIDFK           " +
                "\t\t\tinteger,  " +
                "_id              " +
                "\t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY (UserIDFK) " +
                "   REFERENCES UserAccount(_id) " +
                "   ON DELETE CASCADE " +
                "  ON UPDATE NO ACTION );";

        public static class InteractorAddressObject {
            /**
             * The 0 defaults on AddressID and DTOState match the DEFAULT 0 in the table
             * definition.
             */
            public int AddressID = 0;
            public String City = "";
            public int DTOState = 0;
            public String Fax = "Fx";

            public String LocationExtendedValue = "";
            public String LocationValue = "";
            public String Name = "";
            public String Phone = "";

            public String PostalCode = "";
            public String Street1 = "";
            public String Street2 = "";
            public String CountryName = "";
            public int CountryID = 0;
            public String State = "";
            public int UserIDFK = 0;
            public int _ID = 0;

            public InteractorAddressObject() {
            }

            /**
             * Arguments are positional and mix ints and Strings. Every cursor reader in this class
             * passes the columns in exactly this order, ending with UserIDFK and then _id.
             */
            public InteractorAddressObject(int addressID, String city, int DTOState, String fax, String locationExtendedValue, String locationValue, String name, String phone, String postalCode, String street1, String street2, String countryName, int countryID, String state, int userIDFK, int _id) {
                AddressID = addressID;
                City = city;
                this.DTOState = DTOState;
                Fax = fax;
                LocationExtendedValue = locationExtendedValue;
                LocationValue = locationValue;
                Name = name;
                Phone = phone;
                PostalCode = postalCode;
                Street1 = street1;
                Street2 = street2;
                CountryName = countryName;
                CountryID = countryID;
                State = state;
                UserIDFK = userIDFK;
                _ID = _id;
            }
        }

        /*--------------------------- Insert -----------------------------*/

        /***
         * Replace the stored addresses of a user with the given address list
         *
         * @param temp      address list to store
         * @param currUsers user the addresses belong to
         * @return number of rows inserted
         */
        public static long insert(GetInteractorAddressListResult temp, Users.UsersObject currUsers, Context activityContext) {

            // Existing rows for this user are deleted first, so the call replaces the user's
            // stored list rather than adding to it. An empty result leaves the user with no rows.
            deleteAddress(currUsers._ID, activityContext);

            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();
            // One ContentValues is reused for every row. Each pass puts every column again, so
            // values from the previous row are overwritten and never carried over.
            ContentValues initVal = new ContentValues();
            long result;
            long countIfSuccess = 0;
            // The bound is getTotalCount() while rows are read from getRootResults(), so the total
            // count must not exceed the list size.
            for (int i = 0; i < temp.getTotalCount(); i++) {
                initVal.put(InteractorAddress.AddressID, temp.getRootResults().get(i).getAddressID());
                initVal.put(InteractorAddress.City, temp.getRootResults().get(i).getCity());
                initVal.put(InteractorAddress.DTOState, temp.getRootResults().get(i).getDTOState());
                initVal.put(InteractorAddress.Fax, temp.getRootResults().get(i).getFax());

                initVal.put(InteractorAddress.LocationExtendedValue, temp.getRootResults().get(i).getLocationExtendedValue());
                initVal.put(InteractorAddress.LocationValue, temp.getRootResults().get(i).getLocationValue());
                initVal.put(InteractorAddress.Name, temp.getRootResults().get(i).getName());
                initVal.put(InteractorAddress.Phone, temp.getRootResults().get(i).getPhone());

                initVal.put(InteractorAddress.PostalCode, temp.getRootResults().get(i).getPostalCode());
                initVal.put(InteractorAddress.Street1, temp.getRootResults().get(i).getStreet1());
                initVal.put(InteractorAddress.Street2, temp.getRootResults().get(i).getStreet2());
                initVal.put(InteractorAddress.CountryName, temp.getRootResults().get(i).getCountryName());

                initVal.put(InteractorAddress.CountryID, temp.getRootResults().get(i).getCountryID());
                initVal.put(InteractorAddress.State, temp.getRootResults().get(i).getState());
                // The owner is always taken from currUsers. Any user id inside the result object
                // is not used.
                initVal.put(InteractorAddress.UserIDFK, currUsers._ID);

                result = db.insert(InteractorAddress.TABLE_NAME, null, initVal);
                // Only rows whose insert did not return -1 are counted, so the result can be lower
                // than the list size when some inserts fail.
                if (result != -1)
                    countIfSuccess++;
            }
            DBO.close();
            return countIfSuccess;
        }

        /*------------------------- Query -----------------------------*/

        public static ArrayList<InteractorAddressObject> getAddressByIneractorID(int userIDFK, Context activityContext) {
            ArrayList<InteractorAddressObject> Children = new ArrayList<>();//hold all
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();

            // No order is given, so rows come back in whatever order SQLite returns them. The
            // other list reads order by AddressID.
            Cursor c = db.query(InteractorAddress.TABLE_NAME, null, InteractorAddress.UserIDFK + " = ?",
                    new String[]{String.valueOf(userIDFK)},
                    null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    InteractorAddressObject tempAddress = new InteractorAddressObject(
                            c.getInt(c.getColumnIndex(InteractorAddress.AddressID)),
                            c.getString(c.getColumnIndex(InteractorAddress.City)),
                            c.getInt(c.getColumnIndex(InteractorAddress.DTOState)),
                            c.getString(c.getColumnIndex(InteractorAddress.Fax)),

                            c.getString(c.getColumnIndex(InteractorAddress.LocationExtendedValue)),
                            c.getString(c.getColumnIndex(InteractorAddress.LocationValue)),
                            c.getString(c.getColumnIndex(InteractorAddress.Name)),
                            c.getString(c.getColumnIndex(InteractorAddress.Phone)),

                            c.getString(c.getColumnIndex(InteractorAddress.PostalCode)),
                            c.getString(c.getColumnIndex(InteractorAddress.Street1)),
                            c.getString(c.getColumnIndex(InteractorAddress.Street2)),
                            c.getString(c.getColumnIndex(InteractorAddress.CountryName)),

                            c.getInt(c.getColumnIndex(InteractorAddress.CountryID)),
                            c.getString(c.getColumnIndex(InteractorAddress.State)),
                            c.getInt(c.getColumnIndex(InteractorAddress.UserIDFK)),
                            c.getInt(c.getColumnIndex(InteractorAddress._ID))
                    );
                    Children.add(tempAddress);
                }
            }
            c.close();
            DBO.close();
            return Children;
        }

        public static Cursor getAddressByIneractorIDAsCursor(int userIDFK, Context activityContext) {
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();

            // The rows are ordered by AddressID, so rows sharing an AddressID keep no defined
            // order among themselves.
            Cursor c = db.query(InteractorAddress.TABLE_NAME, null, InteractorAddress.UserIDFK + " = ?",
                    new String[]{String.valueOf(userIDFK)},
                    null, null, InteractorAddress.AddressID);

            DBO.close();
            return c;
        }

        /**
         * get Address By its row id (_id column, not AddressID)
         */
        public static InteractorAddressObject getAddressByAddressID(int addressID, Context activityContext) {
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();

            // Despite the method name, this matches _id, not AddressID. Since _id is the primary
            // key, at most one row is returned.
            Cursor c = db.query(InteractorAddress.TABLE_NAME, null, InteractorAddress._ID + " = ?",
                    new String[]{String.valueOf(addressID)},
                    null, null, null);
            if (c != null) {
                c.moveToFirst();
                // When no row matches, the database is closed and null is returned, so callers
                // must check for null.
                if (c.getCount() > 0) {
                    InteractorAddressObject tempAddress = new InteractorAddressObject(
                            c.getInt(c.getColumnIndex(InteractorAddress.AddressID)),
                            c.getString(c.getColumnIndex(InteractorAddress.City)),
                            c.getInt(c.getColumnIndex(InteractorAddress.DTOState)),
                            c.getString(c.getColumnIndex(InteractorAddress.Fax)),

                            c.getString(c.getColumnIndex(InteractorAddress.LocationExtendedValue)),
                            c.getString(c.getColumnIndex(InteractorAddress.LocationValue)),
                            c.getString(c.getColumnIndex(InteractorAddress.Name)),
                            c.getString(c.getColumnIndex(InteractorAddress.Phone)),

                            c.getString(c.getColumnIndex(InteractorAddress.PostalCode)),
                            c.getString(c.getColumnIndex(InteractorAddress.Street1)),
                            c.getString(c.getColumnIndex(InteractorAddress.Street2)),
                            c.getString(c.getColumnIndex(InteractorAddress.CountryName)),

                            c.getInt(c.getColumnIndex(InteractorAddress.CountryID)),
                            c.getString(c.getColumnIndex(InteractorAddress.State)),
                            c.getInt(c.getColumnIndex(InteractorAddress.UserIDFK)),
                            c.getInt(c.getColumnIndex(InteractorAddress._ID))
                    );
                    c.close();
                    DBO.close();
                    return tempAddress;
                }
            }
            c.close();
            DBO.close();
            return null;
        }

        public static ArrayList<InteractorAddressObject> getAllAddresses(Context activityContext) {
            ArrayList<InteractorAddressObject> Children = new ArrayList<>();//hold all
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();

            // No filter is applied: rows of all users are returned, ordered by AddressID.
            Cursor c = db.query(InteractorAddress.TABLE_NAME, null, null,
                    null,
                    null, null, InteractorAddress.AddressID);
            if (c != null) {
                while (c.moveToNext()) {

                    InteractorAddressObject tempAddress = new InteractorAddressObject(
                            c.getInt(c.getColumnIndex(InteractorAddress.AddressID)),
                            c.getString(c.getColumnIndex(InteractorAddress.City)),
                            c.getInt(c.getColumnIndex(InteractorAddress.DTOState)),
                            c.getString(c.getColumnIndex(InteractorAddress.Fax)),

                            c.getString(c.getColumnIndex(InteractorAddress.LocationExtendedValue)),
                            c.getString(c.getColumnIndex(InteractorAddress.LocationValue)),
                            c.getString(c.getColumnIndex(InteractorAddress.Name)),
                            c.getString(c.getColumnIndex(InteractorAddress.Phone)),

                            c.getString(c.getColumnIndex(InteractorAddress.PostalCode)),
                            c.getString(c.getColumnIndex(InteractorAddress.Street1)),
                            c.getString(c.getColumnIndex(InteractorAddress.Street2)),
                            c.getString(c.getColumnIndex(InteractorAddress.CountryName)),

                            c.getInt(c.getColumnIndex(InteractorAddress.CountryID)),
                            c.getString(c.getColumnIndex(InteractorAddress.State)),
                            c.getInt(c.getColumnIndex(InteractorAddress.UserIDFK)),
                            c.getInt(c.getColumnIndex(InteractorAddress._ID))
                    );
                    Children.add(tempAddress);
                }
            }
            c.close();
            DBO.close();
            return Children;
        }

        /*------------------------ Delete --------------------------*/

        /**
         * Delete All Address that Interactor Have
         */
        public static long deleteAddress(int interactorID, Context activityContext) {
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();
            // Removes only this user's rows. The return value is the number of rows deleted.
            long r = db.delete(InteractorAddress.TABLE_NAME,
                    InteractorAddress.UserIDFK + "=?",//where
                    new String[]{String.valueOf(interactorID)});//value
            DBO.close();
            return r;
        }

        public static long deleteAllAddress(Context activityContext) {
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();
            // A null where clause removes every address of every user.
            long r = db.delete(InteractorAddress.TABLE_NAME,
                    null,//where
                    null);//value
            DBO.close();
            return r;
        }

        /*-------------------------- update --------------------------------*/
        public static long updateInteractorAddress(InteractorAddressObject address, int addressID, Context activityContext) {
            DataBaseAdapter DBO = new DataBaseAdapter(activityContext);
            DBO.open();
            ContentValues val = new ContentValues();
            val.put(InteractorAddress.AddressID, address.AddressID);
            val.put(InteractorAddress.City, address.City);
            val.put(InteractorAddress.DTOState, address.DTOState);
            val.put(InteractorAddress.Fax, address.Fax);

            val.put(InteractorAddress.LocationExtendedValue, address.LocationExtendedValue);
            val.put(InteractorAddress.LocationValue, address.LocationValue);
            val.put(InteractorAddress.Name, address.Name);
            val.put(InteractorAddress.Phone, address.Phone);

            val.put(InteractorAddress.PostalCode, address.PostalCode);
            val.put(InteractorAddress.Street1, address.Street1);
            val.put(InteractorAddress.Street2, address.Street2);
            val.put(InteractorAddress.CountryName, address.CountryName);

            val.put(InteractorAddress.CountryID, address.CountryID);
            val.put(InteractorAddress.State, address.State);
            // Every column, including UserIDFK, is overwritten from the object. The object must
            // therefore carry the owning user's id, or the row moves to another user. _id is never
            // written.
            val.put(InteractorAddress.UserIDFK, address.UserIDFK);

            // The row is chosen by the addressID parameter matched against _id, not by
            // address.AddressID. The return value is the number of rows changed, and it is 0 when
            // no row has that _id.
            long r = db.update(InteractorAddress.TABLE_NAME, val,
                    InteractorAddress._ID + " =? ",
                    new String[]{String.valueOf(addressID)});
            // Symbol (=?)  to prevent sql injection
            DBO.close();
            return r;
        }
    }

    /**
     * Table of per-user display settings and load flags. Each row belongs to a UserAccount row
     * through UserIDFK.
     */
    public static class UserProperity
    {
        private static final String TABLE_NAME = "UserProperity";
        private static String UserIDFK = "UserIDFK";
        private static String _ID = "_id";
        private static String StorageURL = "StorageURL";
        private static String CompanyImagePath = "CompanyImagePath";
        private static String CompanyName = "CompanyName";
        private static String CompanyDescription = "CompanyDescription";
        private static String CompanyLanguageID  = "CompanyLanguageID";
        private static String CompanyLanguageName= "CompanyLanguageName";
        private static String ThemeColor = "ThemeColor";
        private static String ShowExtended = "ShowExtended";
        private static String FullExtendedImagePath = "FullExtendedImagePath";
        private static String ExtendedColor = "ExtendedColor";
        private static String ShowExtendedText = "ShowExtendedText";
        private static String ExtendedTextColor = "ExtendedTextColor";
        private static String DefaultStorageURL = "DefaultStorageURL";
        private static String PrimaryColor = "PrimaryColor";
        private static String ExtendedHorizontalShift = "ExtendedHorizontalShift";
        private static String IsProvider = "IsProvider";
        private static String IsRequester = "IsRequester";
        private static String IsAgent = "IsAgent";
        private static String IsAgentCatalogLoaded = "IsAgentCatalogLoaded";
        private static String IsAgentRoleLoaded = "IsAgentRoleLoaded";
        private static String IsCatalogLoaded = "IsCatalogLoaded";
        private static String IsProviderCatalogLoaded = "IsProviderCatalogLoaded";
        private static String IsProviderStepsLoaded = "IsProviderStepsLoaded";
        private static String IsRequestesLoaded = "IsRequestesLoaded";
        private static String IsProfileLoaded = "IsProfileLoaded";
        private static String IsCartLoaded = "IsCartLoaded";
        private static String IsAgentRequestLoaded = "IsAgentRequestLoaded";
        private static String IsClosedRequestLoaded = "IsClosedRequestLoaded";
        private static String IsClosedProvidesLoaded = "IsClosedProvidesLoaded";
        private static String IsClosedAgentReqLoaded = "IsClosedAgentReqLoaded";
        private static String IsUnitAgentLoaded = "IsUnitAgentLoaded";
        private static String IsSubUnitAgentLoaded = "IsSubUnitAgentLoaded";
        private static String IsInteractorCatalogLoaded = "IsInteractorCatalogLoaded";
        private static String IsAddressLoaded = "IsAddressLoaded";
        private static String IsBasicInfoLoaded = "IsBasicInfoLoaded";
        private static String IsActive ="IsActive";
        private static String BackgroundImageP = "BackgroundImageP";
        private static String BackgroundImageL = "BackgroundImageL";
        private static String HeaderColor = "HeaderColor";
        private static String ThemeTextColor = "ThemeTextColor";
        /**
         * The integer flag columns hold 0 or 1 and default to 0, so a row inserted without a flag
         * reads as not set. The cascade on UserIDFK takes effect only on a connection with foreign
         * key enforcement turned on.
         */
        private static String CREATE_TABLE_STATEMENT ="CREATE TABLE IF NOT EXISTS UserProperity (" +
                " StorageURL                     nvarchar(100) NOT NULL DEFAULT ''," +
                " CompanyImagePath                     nvarchar(200) NOT NULL DEFAULT ''," +
                " CompanyName                nvarchar(100) NOT NULL DEFAULT ''," +
                " CompanyDescription                 nvarchar(100) NOT NULL DEFAULT ''," +
                " CompanyLanguageID                   nvarchar(100) NOT NULL DEFAULT ''," +
                " CompanyLanguageName                nvarchar(100) NOT NULL DEFAULT ''," +
                " ThemeColor              nvarchar(100) NOT NULL DEFAULT ''," +
                " ShowExtended              nvarchar(100) NOT NULL DEFAULT ''," +
                " FullExtendedImagePath             nvarchar(100) NOT NULL DEFAULT ''," +
                " ExtendedColor            nvarchar(100) NOT NULL DEFAULT ''," +
                " ShowExtendedText            nvarchar(100) NOT NULL DEFAULT ''," +
                " ExtendedTextColor            nvarchar(100) NOT NULL DEFAULT ''," +
                " PrimaryColor            nvarchar(100) NOT NULL DEFAULT ''," +
                " ExtendedHorizontalShift            integer NOT NULL DEFAULT 0," +
                " DefaultStorageURL            nvarchar(100) NOT NULL DEFAULT ''," +
                " BackgroundImageP           nvarchar(100) NOT NULL DEFAULT ''," +
                " BackgroundImageL           nvarchar(100) NOT NULL DEFAULT ''," +
                " HeaderColor            nvarchar(100) NOT NULL DEFAULT ''," +
                " ThemeTextColor            nvarchar(100) NOT NULL DEFAULT ''," +
                " IsProvider                 integer NOT NULL DEFAULT 0," +
                " IsRequester                 integer NOT NULL DEFAULT 0," +
                " IsAgent                 integer NOT NULL DEFAULT 0," +
                " IsAgentCatalogLoaded                 integer NOT NULL DEFAULT 0," +
                " IsCatalogLoaded                 integer NOT NULL DEFAULT 0," +
                " IsAgentRoleLoaded                 integer NOT NULL DEFAULT 0," +
                " IsProviderCatalogLoaded                 integer NOT NULL DEFAULT 0," +
                " IsProviderStepsLoaded                 integer NOT NULL DEFAULT 0," +
                " IsRequestesLoaded                 integer NOT NULL DEFAULT 0," +
                " IsProfileLoaded                 integer NOT NULL DEFAULT 0," +
                " IsCartLoaded                 integer NOT NULL DEFAULT 0," +
                " IsAgentRequestLoaded                 integer NOT NULL DEFAULT 0," +
                " IsClosedRequestLoaded                 integer NOT NULL DEFAULT 0," +
                " IsClosedProvidesLoaded                 integer NOT NULL DEFAULT 0," +
                " IsClosedAgentReqLoaded                 integer NOT NULL DEFAULT 0," +
                " IsUnitAgentLoaded                 integer NOT NULL DEFAULT 0," +
                " IsSubUnitAgentLoaded                 integer NOT NULL DEFAULT 0," +
                " IsInteractorCatalogLoaded                 integer NOT NULL DEFAULT 0," +
                " IsAddressLoaded                 integer NOT NULL DEFAULT 0," +
                " IsBasicInfoLoaded                 integer NOT NULL DEFAULT 0," +
                " IsActive                 integer NOT NULL DEFAULT 0," +
                " _id                         integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " UserIDFK                 integer NOT NULL DEFAULT 0," +
                " FOREIGN KEY (UserIDFK) REFERENCES UserAccount(_id)" +
                " ON DELETE CASCADE" +
                " ON UPDATE NO ACTION" +
                ");";

        /**
         * Returns the new row id, or -1 when SQLiteDatabase.insert fails. _id is never put, so
         * AUTOINCREMENT assigns it.
         */
        public static long insert(UserPropertyObject objecTtodb, Context mcontext)
        {
            DataBaseAdapter dataBaseAdapter=new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            ContentValues values = new ContentValues();


            // UserIDFK comes first in the values, but column order in ContentValues does not
            // matter; the key names must match the schema.
            values.put(UserIDFK, objecTtodb.UserIDFk);

            values.put(StorageURL, objecTtodb.StorageURL);
            values.put(CompanyImagePath, objecTtodb.CompanyImagePath);
            values.put(CompanyName, objecTtodb.CompanyName);
            values.put(CompanyDescription, objecTtodb.CompanyDescription);
            values.put(CompanyLanguageID, objecTtodb.CompanyLanguageID);
            values.put(CompanyLanguageName, objecTtodb.CompanyLanguageName);
            values.put(ThemeColor, objecTtodb.ThemeColor);
            values.put(ShowExtended, objecTtodb.ShowExtended);
            values.put(FullExtendedImagePath, objecTtodb.FullExtendedImagePath);
            values.put(ExtendedColor, objecTtodb.ExtendedColor);
            values.put(ShowExtendedText, objecTtodb.ShowExtendedText);
            values.put(ExtendedTextColor, objecTtodb.ExtendedTextColor);
            values.put(PrimaryColor, objecTtodb.PrimaryColor);
            values.put(ExtendedHorizontalShift, objecTtodb.ExtendedHorizontalShift);
            values.put(DefaultStorageURL, objecTtodb.DefaultStorageURL);
            values.put(IsProvider, objecTtodb.IsProvider);
            values.put(IsRequester, objecTtodb.IsRequester);
            values.put(IsAgent, objecTtodb.IsAgent);
            values.put(IsAgentCatalogLoaded, objecTtodb.IsAgentCatalogLoaded);
            values.put(IsAgentRoleLoaded, objecTtodb.IsAgentRoleLoaded);
            values.put(IsCatalogLoaded, objecTtodb.IsCatalogLoaded);
            values.put(IsProviderCatalogLoaded, objecTtodb.IsProviderCatalogLoaded);
            values.put(IsProviderStepsLoaded, objecTtodb.IsProviderStepsLoaded);
            values.put(IsRequestesLoaded, objecTtodb.IsRequestesLoaded);
            values.put(IsProfileLoaded, objecTtodb.IsProfileLoaded);
            values.put(IsCartLoaded, objecTtodb.IsCartLoaded);
            values.put(IsAgentRequestLoaded, objecTtodb.IsAgentRequestLoaded);
            values.put(IsClosedRequestLoaded, objecTtodb.IsClosedRequestLoaded);
            values.put(IsClosedProvidesLoaded, objecTtodb.IsClosedProvidesLoaded);
            values.put(IsClosedAgentReqLoaded, objecTtodb.IsClosedAgentReqLoaded);
            values.put(IsUnitAgentLoaded, objecTtodb.IsUnitAgentLoaded);
            values.put(IsSubUnitAgentLoaded, objecTtodb.IsSubUnitAgentLoaded);
            values.put(IsInteractorCatalogLoaded, objecTtodb.IsInteractorCatalogLoaded);
            values.put(IsAddressLoaded, objecTtodb.IsAddressLoaded);
            values.put(IsBasicInfoLoaded, objecTtodb.IsBasicInfoLoaded);
            // BackgroundImageP, BackgroundImageL, HeaderColor and ThemeTextColor are not put here,
            // so a new row gets their schema default ''.
            values.put(IsActive, objecTtodb.IsActive);

            long newID= db.insert(TABLE_NAME, null, values);
            dataBaseAdapter.close();
            return newID;


        }

		/**
		 * In-memory copy of one property row. Every field starts as 0 or an empty string, so a
		 * field no constructor sets is never null.
		 */
		public static class UserPropertyObject {

			public long UserIDFk = 0;
			public int _ID = 0;
			public String StorageURL = "";
			public String CompanyImagePath = "";
			public String CompanyName = "";
			public String CompanyDescription = "";
			public String CompanyLanguageID = "";
			public String CompanyLanguageName = "";
			public String ThemeColor = "";
			public String ShowExtended = "";
			public String FullExtendedImagePath = "";
			public String ExtendedColor = "";
			public String ShowExtendedText = "";
			public String ExtendedTextColor = "";
			public String PrimaryColor = "";
			public int ExtendedHorizontalShift = 0;
			public String DefaultStorageURL = "";
			public String BackgroundImageP = "";
			public String BackgroundImageL = "";
			public String HeaderColor = "";
			public String ThemeTextColor = "";
			public int IsProvider = 0;
			public int IsRequester = 0;
			public int IsAgent = 0;
			public int IsAgentCatalogLoaded = 0;
			public int IsAgentRoleLoaded = 0;
			public int IsCatalogLoaded = 0;
			public int IsProviderCatalogLoaded = 0;
			public int IsProviderStepsLoaded = 0;
			public int IsRequestesLoaded = 0;
			public int IsProfileLoaded = 0;
			public int IsCartLoaded = 0;
			public int IsAgentRequestLoaded = 0;
			public int IsClosedRequestLoaded = 0;
			public int IsClosedProvidesLoaded = 0;
			public int IsClosedAgentReqLoaded = 0;
			public int IsUnitAgentLoaded = 0;
			public int IsSubUnitAgentLoaded = 0;
			public int IsInteractorCatalogLoaded = 0;
			public int IsAddressLoaded = 0;
			public int IsBasicInfoLoaded = 0;
			public int IsActive = 0;

			/**
			 * These four colours have no column constant here, and none of the update methods in
			 * this class writes them.
			 */
			public String ContainerColor = "";
			public String SecondaryColor = "";
			public String SloganColor = "";
			public String ThirdColor = "";

			public UserPropertyObject(){};

			/**
			 * Arguments are matched by position in getUserrProperity, so a reordered parameter
			 * list must be mirrored there. The last three (colour, shift, storage URL) come after
			 * isActive rather than next to the other strings and ints.
			 */
			public UserPropertyObject(long userIDFK, int _id, String storageURL, String companyImagePath,
					String companyName, String companyDescription, String companyLanguageID, String companyLanguageName,
					String themeColor, String showExtended, String fullExtendedImagePath, String extendedColor,
					String showExtendedText, String extendedTextColor, String BackgroundImageP,
					String BackgroundImageL, String HeaderColor, String ThemeTextColor,
					int isProvider, int isRequester, int isAgent, int isAgentCatalogLoaded, int isAgentRoleLoaded,
					int isCatalogLoaded, int isProviderCatalogLoaded, int isProviderStepsLoaded,
					int isRequestesLoaded, int isProfileLoaded, int isCartLoaded, int isAgentRequestLoaded,
					int isClosedRequestLoaded, int isClosedProvidesLoaded, int isClosedAgentReqLoaded,
					int isUnitAgentLoaded, int isSubUnitAgentLoaded, int isInteractorCatalogLoaded,
					int isAddressLoaded, int isBasicInfoLoaded, int isActive, String primeryColor,
					int extendedHorizontalShift, String defaultStorageURL) {

				UserIDFk = userIDFK;
				_ID = _id;
				StorageURL = storageURL;
				CompanyImagePath = companyImagePath;
				CompanyName = companyName;
				CompanyDescription = companyDescription;
				CompanyLanguageID = companyLanguageID;
				CompanyLanguageName = companyLanguageName;
				ThemeColor = themeColor;
				ShowExtended = showExtended;
				FullExtendedImagePath = fullExtendedImagePath;
				ExtendedColor = extendedColor;
				ShowExtendedText = showExtendedText;
				ExtendedTextColor = extendedTextColor;
				this.BackgroundImageP = BackgroundImageP;
				this.BackgroundImageL = BackgroundImageL;
				this.HeaderColor = HeaderColor;
				this.ThemeTextColor = ThemeTextColor;
				IsProvider = isProvider;
				IsRequester = isRequester;
				IsAgent = isAgent;
				IsAgentCatalogLoaded = isAgentCatalogLoaded;
				IsAgentRoleLoaded = isAgentRoleLoaded;
				IsCatalogLoaded = isCatalogLoaded;
				IsProviderCatalogLoaded = isProviderCatalogLoaded;
				IsProviderStepsLoaded = isProviderStepsLoaded;
				IsRequestesLoaded = isRequestesLoaded;
				IsProfileLoaded = isProfileLoaded;
				IsCartLoaded = isCartLoaded;
				IsAgentRequestLoaded = isAgentRequestLoaded;
				IsClosedRequestLoaded = isClosedRequestLoaded;
				IsClosedProvidesLoaded = isClosedProvidesLoaded;
				IsClosedAgentReqLoaded = isClosedAgentReqLoaded;
				IsUnitAgentLoaded = isUnitAgentLoaded;
				IsSubUnitAgentLoaded = isSubUnitAgentLoaded;
				IsInteractorCatalogLoaded = isInteractorCatalogLoaded;
				IsAddressLoaded = isAddressLoaded;
				IsBasicInfoLoaded = isBasicInfoLoaded;
				IsActive = isActive;
				PrimaryColor = primeryColor;
				ExtendedHorizontalShift = extendedHorizontalShift;			
				DefaultStorageURL = defaultStorageURL;	

			}

			/**
			 * Appearance-only constructor. Ids, URLs, description, language and all flags keep
			 * their defaults of 0 or "".
			 */
			public UserPropertyObject(String CompanyImagePath,String BackgroundImageP,
					String BackgroundImageL,String CompanyName,String ExtendedColor,int ExtendedHorizontalShift,
					String ExtendedTextColor,String FullExtendedImagePath,String HeaderColor,
					String PrimaryColor,String ShowExtended,String ShowExtendedText,String ThemeColor,
					String ThemeTextColor,String ContainerColor,String SecondaryColor,String SloganColor,String ThirdColor){
				this.CompanyImagePath = CompanyImagePath;
				this.BackgroundImageP = BackgroundImageP;
				this.BackgroundImageL = BackgroundImageL;
				this.CompanyName = CompanyName;
				this.ExtendedColor = ExtendedColor;
				this.ExtendedHorizontalShift = ExtendedHorizontalShift;
				this.ExtendedTextColor = ExtendedTextColor;
				this.FullExtendedImagePath = FullExtendedImagePath;
				this.HeaderColor = HeaderColor;
				this.PrimaryColor = PrimaryColor;
				this.ShowExtended = ShowExtended;
				this.ShowExtendedText = ShowExtendedText;
				this.ThemeColor = ThemeColor;
				this.ThemeTextColor = ThemeTextColor;
				this.ContainerColor = ContainerColor;
				this.SecondaryColor = SecondaryColor;
				this.SloganColor = SloganColor;
				this.ThirdColor = ThirdColor;
			}

		}

		/**
		 * Rows are matched on the UserIDFK column, not on _id, even though the argument is named
		 * _id. It returns null when no row matches.
		 */
		public static UserPropertyObject getUserrProperity(int _id, Context context) {
			DataBaseAdapter ra = new DataBaseAdapter(context);
			ra.open();
			UserPropertyObject retDbObj = null;
			// The id is bound as a selection argument, so 12 is sent as the string "12".
			Cursor mCursor = db.query("UserProperity", null, UserIDFK + "  = ?",
					new String[] { String.valueOf(_id) }, null, null, null, null);

			if (mCursor != null && mCursor.getCount() > 0) {
				// If several rows share the same UserIDFK, only the first one returned is read.
				mCursor.moveToFirst();
				// A column stored as NULL comes back from getString as null, which replaces the
				// empty-string default of that field.
				retDbObj = new UserPropertyObject(mCursor.getLong(mCursor.getColumnIndex(UserIDFK)),
						mCursor.getInt(mCursor.getColumnIndex(_ID)),
						mCursor.getString(mCursor.getColumnIndex(StorageURL)),
						mCursor.getString(mCursor.getColumnIndex(CompanyImagePath)),
						mCursor.getString(mCursor.getColumnIndex(CompanyName)),
						mCursor.getString(mCursor.getColumnIndex(CompanyDescription)),
						mCursor.getString(mCursor.getColumnIndex(CompanyLanguageID)),
						mCursor.getString(mCursor.getColumnIndex(CompanyLanguageName)),
						mCursor.getString(mCursor.getColumnIndex(ThemeColor)),
						mCursor.getString(mCursor.getColumnIndex(ShowExtended)),
						mCursor.getString(mCursor.getColumnIndex(FullExtendedImagePath)),
						mCursor.getString(mCursor.getColumnIndex(ExtendedColor)),
						mCursor.getString(mCursor.getColumnIndex(ShowExtendedText)),
						mCursor.getString(mCursor.getColumnIndex(ExtendedTextColor)),
						mCursor.getString(mCursor.getColumnIndex(BackgroundImageP)),
						mCursor.getString(mCursor.getColumnIndex(BackgroundImageL)),
						mCursor.getString(mCursor.getColumnIndex(HeaderColor)),
						mCursor.getString(mCursor.getColumnIndex(ThemeTextColor)),
						mCursor.getInt(mCursor.getColumnIndex(IsProvider)),
						mCursor.getInt(mCursor.getColumnIndex(IsRequester)),
						mCursor.getInt(mCursor.getColumnIndex(IsAgent)),
						mCursor.getInt(mCursor.getColumnIndex(IsAgentCatalogLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsAgentRoleLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsCatalogLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsProviderCatalogLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsProviderStepsLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsRequestesLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsProfileLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsCartLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsAgentRequestLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsClosedRequestLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsClosedProvidesLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsClosedAgentReqLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsUnitAgentLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsSubUnitAgentLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsInteractorCatalogLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsAddressLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsBasicInfoLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsActive)),
						mCursor.getString(mCursor.getColumnIndex(PrimaryColor)),
						mCursor.getInt(mCursor.getColumnIndex(ExtendedHorizontalShift)),
						mCursor.getString(mCursor.getColumnIndex(DefaultStorageURL))
						);
			} else {
				ra.close();
			}

			mCursor.close();
			return retDbObj;

		}

		/**
		 * Rows are matched on _id, whereas getUserrProperity matches on UserIDFK. The return value
		 * is the number of rows changed, so 0 means no row has that id.
		 */
		public static long updateUserProperity(UserPropertyObject obj, int upadateRecordID, Context context) {
			DataBaseAdapter ra = new DataBaseAdapter(context);
			ra.open();
			long retVal;
			ContentValues contentValues = new ContentValues();
			// Every listed column is overwritten, even where the object holds its default. An
			// object from the no-argument constructor writes UserIDFK 0 and empty strings.
			contentValues.put(UserIDFK, obj.UserIDFk);
			contentValues.put(StorageURL, obj.StorageURL);
			contentValues.put(CompanyImagePath, obj.CompanyImagePath);
			contentValues.put(CompanyName, obj.CompanyName);
			contentValues.put(CompanyDescription, obj.CompanyDescription);
			contentValues.put(CompanyLanguageID, obj.CompanyLanguageID);
			contentValues.put(CompanyLanguageName, obj.CompanyLanguageName);
			contentValues.put(ThemeColor, obj.ThemeColor);
			contentValues.put(ShowExtended, obj.ShowExtended);
			contentValues.put(FullExtendedImagePath, obj.FullExtendedImagePath);
			contentValues.put(ExtendedColor, obj.ExtendedColor);
			contentValues.put(ShowExtendedText, obj.ShowExtendedText);
			contentValues.put(ExtendedTextColor, obj.ExtendedTextColor);
			// The background images, header and theme text colours, and the loaded flags other
			// than those written here, are not in this set. They keep their stored values.
			contentValues.put(IsProvider,obj.IsProvider);
			contentValues.put(IsRequester,obj.IsRequester);
			contentValues.put(IsAgent,obj.IsAgent);
			contentValues.put(PrimaryColor,obj.PrimaryColor);
			contentValues.put(ExtendedHorizontalShift,obj.ExtendedHorizontalShift);
			contentValues.put(DefaultStorageURL, obj.DefaultStorageURL);
			retVal = db.update("UserProperity", contentValues, _ID + " =? ",
					new String[] { String.valueOf(upadateRecordID) });

			ra.close();
			return retVal;
		}

		/**
		 * Writes only the appearance columns set by the 18-argument constructor. ContainerColor,
		 * SecondaryColor, SloganColor and ThirdColor from that object are not saved.
		 */
		public static long updateUserProperityFromCustomLabel(UserPropertyObject obj, int upadateRecordID,
				Context context) {

			DataBaseAdapter ra = new DataBaseAdapter(context);
			ra.open();
			long retVal;
			ContentValues contentValues = new ContentValues();
			contentValues.put(CompanyImagePath, obj.CompanyImagePath);
			contentValues.put(BackgroundImageP, obj.BackgroundImageP);
			contentValues.put(BackgroundImageL, obj.BackgroundImageL);
			contentValues.put(CompanyName, obj.CompanyName);
			contentValues.put(ExtendedColor, obj.ExtendedColor);
			// The shift is stored as an integer. All other values in this set are strings.
			contentValues.put(ExtendedHorizontalShift, obj.ExtendedHorizontalShift);
			contentValues.put(ExtendedTextColor, obj.ExtendedTextColor);
			contentValues.put(FullExtendedImagePath, obj.FullExtendedImagePath);
			contentValues.put(HeaderColor, obj.HeaderColor);
			contentValues.put(PrimaryColor, obj.PrimaryColor);
			contentValues.put(ShowExtended, obj.ShowExtended);
			contentValues.put(ShowExtendedText, obj.ShowExtendedText);
			contentValues.put(ThemeColor, obj.ThemeColor);
			contentValues.put(ThemeTextColor, obj.ThemeTextColor);
			retVal = db.update("UserProperity", contentValues, _ID + " =? ",
					new String[] { String.valueOf(upadateRecordID) });
			ra.close();
			return retVal;

		}

		/**
		 * Only CompanyLanguageID changes. CompanyLanguageName keeps whatever is stored, so callers
		 * that show the name must update it separately. The return value is the count of rows
		 * matched by _id.
		 */
		public static long updateUserProperityLanguage(String langID,int upadateRecordID, Context context) {
			DataBaseAdapter ra = new DataBaseAdapter(context);
			ra.open();
			long retVal;
			ContentValues contentValues = new ContentValues();
			contentValues.put(CompanyLanguageID, langID);
			retVal = db.update("UserProperity", contentValues, _ID + " =? ",
					new String[] { String.valueOf(upadateRecordID) });
			ra.close();
			return retVal;

		}
      }
    /**
     * Key/value language strings per user. IsFromLable is a 0/1 flag stored as an integer.
     */
    public static class UserLanguage
    {
        private static final String TABLE_NAME = "UsersLanguages";
        private static final String _ID = "_id";
        private static final String Key = "Key";
        private static final String Value = "Value";
        private static final String UserId = "UserId";
        private static final String IsFromLable = "IsFromLable";

        /**
         * Key, Value and UserId have no NOT NULL, so rows may hold nulls in them; IsFromLable
         * always has a value and defaults to 0.
         */
        private static String CREATE_TABLE_STATEMENT =
                "CREATE TABLE IF NOT EXISTS UsersLanguages ( " +
                        " Key       nvarchar(100), " +
                        " Value     nvarchar(200), " +
                        " UserId   integer, " +
                        " _id       integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " IsFromLable           integer NOT NULL DEFAULT 0 , " +
                        "  FOREIGN KEY (UserId ) " +
                        "  REFERENCES UserAccount(_id) " + "   ON DELETE CASCADE" +
                        "   ON UPDATE NO ACTION " +
                        ");";


        /**
         * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
         */
        public static long insert(UsersObjectLanguage objecTtodb, Context mcontext) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            ContentValues values = new ContentValues();

            values.put(Key, objecTtodb.Key);
            values.put(Value,objecTtodb.Value);
            values.put(UserId, objecTtodb.UserId);
            values.put(IsFromLable, objecTtodb.IsFromLable);

            long newID = db.insert(TABLE_NAME, null, values);
            dataBaseAdapter.close();
            return newID;

        }

        /**
         * Looks up one row by its _id. _id is the primary key, so at most one row matches. Returns
         * null when none does.
         */
        public static UsersObjectLanguage  getLanguage(int  _id , Context mcontext)     {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            // A null projection returns every column, so the getColumnIndex calls below all find
            // their column.
            Cursor mCursor  = db.query(TABLE_NAME, null, _ID + "  = ?",new String[]{String.valueOf(_id)}, null, null, null,null);
            UsersObjectLanguage usersObjectLanguage;
            if (mCursor != null && mCursor.getCount()>0) {
                // move cursor to first row
                mCursor.moveToFirst();
                // The constructor takes isFromLable before userId, so the cursor values are passed
                // in that order.
                usersObjectLanguage = new UsersObjectLanguage(mCursor.getInt(mCursor.getColumnIndex(_ID)),
                        mCursor.getString(mCursor.getColumnIndex(Key)),
                        mCursor.getString(mCursor.getColumnIndex(Value)),
                        mCursor.getInt(mCursor.getColumnIndex(IsFromLable)),
                        mCursor.getInt(mCursor.getColumnIndex(UserId))
                );

            }
            else{
                usersObjectLanguage = null;
                dataBaseAdapter.close();

            }

            mCursor.close();
            return usersObjectLanguage;
        }

         /**
          * Returns every language row for one user. When none match, the result is an empty list
          * and never null.
          */
         public static ArrayList<UsersObjectLanguage> getAllUserLanguages(int userId, Context mcontext) {
            ArrayList<UsersObjectLanguage> usersObjectsList = new ArrayList<>();
            UsersObjectLanguage usersObjectLanguage;
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            Cursor mCursor = db.query(TABLE_NAME, null, UserId+"  = ?", new String[]{String.valueOf(userId)}, null, null, null, null);
            if (mCursor != null) {
                // moveToNext from the initial position before the first row visits each row once
                // and stops after the last.
                while (mCursor.moveToNext()) {
                    usersObjectLanguage = new UsersObjectLanguage(mCursor.getInt(mCursor.getColumnIndex(_ID)),
                            mCursor.getString(mCursor.getColumnIndex(Key)),
                            mCursor.getString(mCursor.getColumnIndex(Value)),
                            mCursor.getInt(mCursor.getColumnIndex(IsFromLable)),
                            mCursor.getInt(mCursor.getColumnIndex(UserId))
                    );
                    usersObjectsList.add(usersObjectLanguage);
                }
            }
            mCursor.close();
            dataBaseAdapter.close();

            return usersObjectsList;
        }

        /**
         * Matches on the UserId column, not _id, so the argument is a user id and every language
         * row of that user is removed. Returns the number of rows deleted.
         */
        public static long deleteUserLanguage(int _idToBeDeleted, Context mcontext) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            long result = db.delete(TABLE_NAME, UserId + "=?", new String[]{String.valueOf(_idToBeDeleted)});
            dataBaseAdapter.close();

            return result;
        }

        /**
         * Deletes one user's rows that have the given flag. The flag is bound as text; the
         * column's integer affinity turns a numeric string such as "1" into 1 before comparing. A
         * null flag becomes the text "null", which matches no row.
         */
        public static long deleteUserLanguageCurrentCustomLabel(int _idToBeDeleted, String isFromLable, Context mcontext) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            long result = db.delete(TABLE_NAME, UserId + "=? AND " + IsFromLable+ "=?" , new String[]{String.valueOf(_idToBeDeleted), String.valueOf(isFromLable)});
            dataBaseAdapter.close();

            return result;
        }

        /**
         * Overwrites all four data columns of the row whose _id is upadateRecordID, UserId
         * included. Setting a different UserId therefore moves the row to that user. Returns the
         * number of rows changed, 0 or 1, because _id is the key.
         */
        public static long updateUserLanguage(UsersObjectLanguage updateObject ,int upadateRecordID , Context mcontext){
            DataBaseAdapter dataBaseAdapter=new DataBaseAdapter(mcontext);
            dataBaseAdapter.open();
            ContentValues newValues = new ContentValues();

            newValues.put(Key, updateObject.Key);
            newValues.put(Value, updateObject.Value);
            newValues.put(UserId, updateObject.UserId);
            newValues.put(IsFromLable, updateObject.IsFromLable);
            long result =db.update(TABLE_NAME, newValues,_ID+" =? ", new String[]{String.valueOf(upadateRecordID)});
            dataBaseAdapter.close();
            return result;
        }


        public static class UsersObjectLanguage{
            public int _ID=0;
            public String Key="";
            public String Value="";
            public int UserId=0;
            public int IsFromLable=0;

            public UsersObjectLanguage(int _ID, String key, String value, int isFromLable, int userId) {
                this._ID = _ID;
                Key = key;
                Value = value;
                IsFromLable = isFromLable;
                UserId = userId;
            }
        }

    }
    /**
     * Local copy of the country code list. _id is the local key; ID holds the id that comes with
     * each result.
     */
    public static class CountriesList
    {
        private static final String TABLE_NAME = "CountriesList";
        private static final String ID = "ID";
        private static final String _ID = "_id";
        private static final String CountryCode = "CountryCode";
        private static final String CountryIsoCode1 = "CountryIsoCode1";
        private static final String CountryIsoCode2 ="CountryIsoCode2";
        private static final String Name = "Name";


        /**
         * Neither ID nor any code column is unique, so inserting the same list twice stores every
         * country twice.
         */
        public static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS CountriesList (" +
                " CountryCode           nvarchar(100), " +
                " CountryIsoCode1       nvarchar(100), " +
                " CountryIsoCode2       nvarchar(100), " +
                " Name       \t\t      nvarchar(100), " +
                " ID           \t\t  integer, " +
                " _id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL" +
                ");";

        /**
         * Inserts one row per root result and returns how many inserts succeeded. For example, 10
         * results with one failed insert return 9. getRootResults() must not be null, or the loop
         * throws.
         */
        public static long insert(GetCountriesWithCodeResult objecTtodb, Context mContext){
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mContext);
            dataBaseAdapter.open();
            ContentValues values = new ContentValues();
            long count = 0;
            for (com.midatra.newapp.object.countriesCode.RootResults rootResults : objecTtodb.getRootResults()) {

                // The same ContentValues is reused for every row. Each pass puts the same five
                // keys, which replaces every value from the previous row.
                values.put(CountryCode, rootResults.getCountryCode());
                values.put(CountryIsoCode1, rootResults.getCountryIsoCode1());
                values.put(CountryIsoCode2, rootResults.getCountryIsoCode2());
                values.put(Name, rootResults.getName());
                values.put(ID, rootResults.getID());
                long newID = db.insert(TABLE_NAME, null, values);
                if (newID != -1) {
                    count = count + 1;
                }

            }
            dataBaseAdapter.close();
            return count;
        }

        /**
         * Looks up one country by the local _id. Returns null when no row matches.
         */
        public static CountriesObject getCountriesByID(int _id, Context mContext){

            CountriesObject countriesObject;
            DataBaseAdapter dataBaseAdapter=new DataBaseAdapter(mContext);
            dataBaseAdapter.open();
            Cursor mCursor = db.query(TABLE_NAME, null, _ID+"  = ?", new String[]{String.valueOf(_id)}, null, null, null, null);
            if (mCursor != null &&  mCursor.getCount()>0) {
                mCursor.moveToFirst();
                countriesObject = new CountriesObject(mCursor.getInt(mCursor.getColumnIndex(_ID)),
                        mCursor.getString(mCursor.getColumnIndex(CountryCode)),
                        mCursor.getString(mCursor.getColumnIndex(CountryIsoCode1)),
                        mCursor.getString(mCursor.getColumnIndex(CountryIsoCode2)),
                        mCursor.getString(mCursor.getColumnIndex(ID)),
                        mCursor.getString(mCursor.getColumnIndex(Name))

                );

            }
            else{
                countriesObject = null;
                dataBaseAdapter.close();

            }

            mCursor.close();
            return countriesObject;





        }

        /**
         * Builds CountriesObject entries while walking every row, then returns the cursor itself.
         * After the loop the cursor stands past the last row, so callers must move it back before
         * reading.
         */
        public static Cursor getAllCountries(Context mContext){

            ArrayList<CountriesObject> countriesObjectList=new ArrayList<>();
            DataBaseAdapter dataBaseAdapter=new DataBaseAdapter(mContext);
            dataBaseAdapter.open();
            Cursor mCursor = db.query(TABLE_NAME, null, null, null, null, null, null, null);
            while (mCursor != null && mCursor.moveToNext()) {
               CountriesObject countriesObject = new CountriesObject(mCursor.getInt(mCursor.getColumnIndex(_ID)),
                        mCursor.getString(mCursor.getColumnIndex(CountryCode)),
                        mCursor.getString(mCursor.getColumnIndex(CountryIsoCode1)),
                        mCursor.getString(mCursor.getColumnIndex(CountryIsoCode2)),
                        mCursor.getString(mCursor.getColumnIndex(ID)),
                        mCursor.getString(mCursor.getColumnIndex(Name))

                );
                countriesObjectList.add(countriesObject);
            }

            dataBaseAdapter.close();
            return mCursor;

        }

        /**
         * Deletes by the local _id, not by ID, and returns the number of rows removed, 0 or 1.
         */
        public static long deleteCountry(int _idToBeDeleted, Context mContext) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mContext);
            dataBaseAdapter.open();
            long result = db.delete(TABLE_NAME, _ID + "=?", new String[]{String.valueOf(_idToBeDeleted)});
            dataBaseAdapter.close();

            return result;
        }

        /**
         * A null where clause matches every row in the table.
         */
        public static long deleteAllCountries(Context mContext) {

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(mContext);
            dataBaseAdapter.open();
            long result = db.delete(TABLE_NAME, null, null);
            dataBaseAdapter.close();

            return result;
        }

        /**
         * Replaces all five data columns of the row whose _id is upadateRecordID. ID is put as a
         * String; the column's integer affinity stores a numeric string such as "42" as an
         * integer.
         */
        public static long updateCountriesCode(CountriesObject updateObject ,int upadateRecordID , Context mContext){
            DataBaseAdapter dataBaseAdapter=new DataBaseAdapter(mContext);
            dataBaseAdapter.open();
            ContentValues newValues = new ContentValues();

            newValues.put(CountryCode, updateObject.CountryCode);
            newValues.put(CountryIsoCode1, updateObject.CountryIsoCode1);
            newValues.put(CountryIsoCode2, updateObject.CountryIsoCode2);
            newValues.put(ID, updateObject.ID);
            newValues.put(Name, updateObject.Name);
            long result =db.update(TABLE_NAME, newValues,_ID+" =? ", new String[]{String.valueOf(upadateRecordID)});
            dataBaseAdapter.close();
            return result;
        }

        /**
         * In-memory form of one CountriesList row. Every field is passed in through the
         * constructor, in the order code, ISO code 1, ISO code 2, ID, name.
         */
        public static class CountriesObject
        {
            public int _ID=0;
            public String ID="";
            public String CountryCode="";
            public String CountryIsoCode1="";
            public String CountryIsoCode2="";
            public String Name="";
            public CountriesObject(int _ID, String countryCode, String countryIsoCode1, String countryIsoCode2, String iD, String name) {
                this._ID = _ID;
                CountryCode = countryCode;
                CountryIsoCode1 = countryIsoCode1;
                CountryIsoCode2 = countryIsoCode2;
                ID = iD;
                Name = name;
            }

        }



    }

	/**
	 * Comments of one request, stored under the local RequestDTO row id (RequestIDFK).
	 */
	public static class Comments {
		private static final String TABLE_NAME = "CommintsList";
		private static final String _ID = "_id";
		private static final String RequestIDFK = "RequestIDFK";
		private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS CommintsList ( _id integer PRIMARY KEY AUTOINCREMENT NOT NULL, RequestCommentID integer, RequestID integer, Comment nvarchar(2000), AlternateComment nvarchar(2000), CommentDate nvarchar(100), DTOState integer, InteractorFullName nvarchar(200), AlternateInteractorName nvarchar(200), IsByRequester integer DEFAULT 0, RequestIDFK integer );";

		/**
		 * Replaces the stored comments of request _requestIDFK with the list in the result.
		 */
		public static void insert(com.midatra.newapp.object.GetRequestCommentListResult.GetRequestCommentListResult getRequestCommentListResult, int _requestIDFK, Context context) {
			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();
			db.delete(TABLE_NAME, RequestIDFK + " = ?", new String[] { String.valueOf(_requestIDFK) });
			for (com.midatra.newapp.object.GetRequestCommentListResult.RootResults rr : getRequestCommentListResult.getRootResults()) {
				ContentValues values = new ContentValues();
				values.put("RequestCommentID", rr.getRequestCommentID());
				values.put("RequestID", rr.getRequestID());
				values.put("Comment", rr.getComment());
				values.put("AlternateComment", rr.getAlternateComment());
				values.put("CommentDate", rr.getCommentDate());
				values.put("DTOState", rr.getDTOState());
				values.put("InteractorFullName", rr.getInteractorFullName());
				values.put("AlternateInteractorName", rr.getAlternateInteractorName());
				values.put("IsByRequester", rr.isIsByRequester() ? 1 : 0);
				values.put(RequestIDFK, _requestIDFK);
				db.insert(TABLE_NAME, null, values);
			}
			dataBaseAdapter.close();
		}

		/**
		 * The stored comments of request _requestIDFK, in the order they were stored.
		 */
		public static ArrayList<CommentObject> getCommentByRequestID(int _requestIDFK, Context context) {
			ArrayList<CommentObject> commentObjectList = new ArrayList<CommentObject>();
			DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
			dataBaseAdapter.open();
			Cursor c = db.query(TABLE_NAME, null, RequestIDFK + " = ?", new String[] { String.valueOf(_requestIDFK) }, null, null, _ID, null);
			while (c.moveToNext()) {
				commentObjectList.add(new CommentObject(c.getInt(c.getColumnIndex(_ID)), c.getString(c.getColumnIndex("Comment")), c.getString(c.getColumnIndex("CommentDate")), c.getString(c.getColumnIndex("InteractorFullName")), c.getInt(c.getColumnIndex("IsByRequester"))));
			}
			c.close();
			dataBaseAdapter.close();
			return commentObjectList;
		}

		public static class CommentObject {
			public int _id = 0;
			public String Comment = "";
			public String CommentDate = "";
			public String InteractorFullName = "";
			public int IsByRequester = 0;

			public CommentObject(int _id, String Comment, String CommentDate, String InteractorFullName, int IsByRequester) {
				this._id = _id;
				this.Comment = Comment;
				this.CommentDate = CommentDate;
				this.InteractorFullName = InteractorFullName;
				this.IsByRequester = IsByRequester;
			}
		}
	}
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper (Context context)
		{
			super(context, "newfine.db", null, 1);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(Users.CREATE_TABLE_STATEMENT);
			db.execSQL(UserProperity.CREATE_TABLE_STATEMENT);
			db.execSQL(UserLanguage.CREATE_TABLE_STATEMENT);
			db.execSQL(CurrentCustomLabel.CREATE_TABLE_STATEMENT);
			db.execSQL(CountriesList.CREATE_TABLE_STATEMENT);
			db.execSQL(InteractorAddress.CREATE_TABLE_STATEMENT);
			db.execSQL(InteractorBasiInfo.CREATE_TABLE_STATEMENT);
			db.execSQL(Comments.CREATE_TABLE_STATEMENT);
			db.execSQL(RequestsDTO.CREATE_TABLE_STATEMENT);
			db.execSQL(RequestAttributeGroups.CREATE_TABLE_STATEMENT);
			db.execSQL(RequestAttribute.CREATE_TABLE_STATEMENT);
			db.execSQL(RequestStep.CREATE_TABLE_STATEMENT);
			db.execSQL(RelatedDomains.CREATE_TABLE_STATEMENT);
			db.execSQL(CompanyLanguage.CREATE_TABLE_STATEMENT);
			db.execSQL(UnitAgent.CREATE_TABLE_STATEMENT);
			db.execSQL(Questionnaire.CREATE_TABLE_STATEMENT);
			db.execSQL(RequestAttributeSuperGroupsDTOs.CREATE_TABLE_STATEMENT);
			db.execSQL(QuestionnaireGroup.CREATE_TABLE_STATEMENT);
			db.execSQL(QuestionnaireRequestAttribute.CREATE_TABLE_STATEMENT);
			db.execSQL(AttributeDefinitionClass.CREATE_TABLE_STATEMENT);
			db.execSQL(Notification.CREATE_TABLE_STATEMENT);
			db.execSQL(AttachmentsClass.CREATE_TABLE_STATEMENT);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("tag", "Upgrading database from version " + oldVersion + " to "
	                + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS "+Users.TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS UserProperity");
			db.execSQL("DROP TABLE IF EXISTS UsersLanguages");
			db.execSQL("DROP TABLE IF EXISTS DynamicUserGraphics");
			db.execSQL("DROP TABLE IF EXISTS CountriesList");
			db.execSQL("DROP TABLE IF EXISTS InteractorAddressListResult");
			db.execSQL("DROP TABLE IF EXISTS InteractorBasiInfo");
			db.execSQL("DROP TABLE IF EXISTS CommintsList");
			db.execSQL("DROP TABLE IF EXISTS RequestDTO");
			db.execSQL("DROP TABLE IF EXISTS Groups");
			db.execSQL("DROP TABLE IF EXISTS RequestAttribute");
			db.execSQL("DROP TABLE IF EXISTS RequestStep");
			db.execSQL("DROP TABLE IF EXISTS RelatedDomains");
			db.execSQL("DROP TABLE IF EXISTS Languages");
			db.execSQL("DROP TABLE IF EXISTS UnitAgent");
			db.execSQL("DROP TABLE IF EXISTS Questionnaire");
			db.execSQL("DROP TABLE IF EXISTS RequestAttributeSuperGroupsDTOs");
			db.execSQL("DROP TABLE IF EXISTS QuestionnaireGroup");
			db.execSQL("DROP TABLE IF EXISTS QuestionnaireRequestAttribute");
			db.execSQL("DROP TABLE IF EXISTS AttributeDefinition");
			onCreate(db); 
			db.execSQL("DROP TABLE IF EXISTS Notification");
			onCreate(db);
		}
		
		@Override
		public void onOpen(SQLiteDatabase db)
		{
			  super.onOpen(db);
			  if (!db.isReadOnly()) {
			    // enable foreign key constraints
			    db.execSQL("PRAGMA foreign_keys=ON;");
			  }
		}
	}
	
	public static class Users{
		
		
		private static final String _ID = "_id";
		private static final String Domain = "Domain";
		private static final String Username = "Username";
		private static final String Password = "Password";
		private static final String IsASPublic = "IsASPublic";
		private static final String InteractorImage = "InteractorImage";
		private static final String Cookie = "Cookie";
		private static final String UserID = "UserID";
		
		private static final String TABLE_NAME = "UserAccount";
		
		private static String CREATE_TABLE_STATEMENT = 
				"CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ( "
				+ Domain+ "                      nvarchar(50) NOT NULL, "
				+ Username+ "                    nvarchar(50) NOT NULL, "
				+ Password+ "                    nvarchar(50) NOT NULL, "
				+ UserID+   "                     integer NOT NULL, "
				+ IsASPublic+ "                 integer NOT NULL DEFAULT 0, "
				+ InteractorImage+ "        nvarchar(50) NOT NULL, "
				+ Cookie+ "                          nvarchar(5000), "
				+ _ID+ "                         integer PRIMARY KEY AUTOINCREMENT NOT NULL);";


		public static class UsersObject{
			
			public int _ID = 0;
			public String Domain = "";
			public String Username = "";
			public String Password = "";
			public int IsASPublic = 0;
			public String InteractorImagePath = "";
			public String Cookie = "";
			public int IsShow = 0;
			public int UserID = 0;
			
			public UsersObject (int _ID,String Domain,
					String Username,String Password,
					int IsASPublic,String InteractorImagePath,String Cookie,int UserID)
			{
			
			this._ID= _ID;
			this.Domain=Domain;
			this.Username=Username;
			this.Password=Password;
			this.IsASPublic=IsASPublic;
			this.InteractorImagePath=InteractorImagePath;
			this.Cookie=Cookie;
			this.UserID=UserID;
			}
		}
		
		public static long insert(UsersObject UO,Context  con)
		{
			DataBaseAdapter dba = new DataBaseAdapter(con);
			long insertedRecordID = 0;
			dba.open();
			
			deletePublicUser(con);
			
			ContentValues UserData = new ContentValues();
			UserData.put(Users.Domain, UO.Domain);
			UserData.put(Users.Username, UO.Username);
			UserData.put(Users.Password, UO.Password);
			UserData.put(Users.IsASPublic, UO.IsASPublic);
			UserData.put(Users.InteractorImage, UO.InteractorImagePath);
			UserData.put(Users.Cookie, UO.Cookie);
			UserData.put(Users.UserID, UO.UserID);
			
			insertedRecordID = db.insert(Users.TABLE_NAME, null, UserData);
			
			dba.close();
			return insertedRecordID;
		}
		
		public static UsersObject getUser(int recordID,Context  con)
		{
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			Cursor mCursor = db.query(
		            Users.TABLE_NAME, null, Users._ID+"= ?", new String[]{String.valueOf(recordID)}, null, null,
		            null, null);
			UsersObject uo = null;
			 if (mCursor!= null && mCursor.getCount()>0) 
			 {
				 mCursor.moveToFirst();
				 uo = new UsersObject(mCursor.getInt(mCursor.getColumnIndex(Users._ID)),
						 mCursor.getString(mCursor.getColumnIndex(Users.Domain)),
						 mCursor.getString(mCursor.getColumnIndex(Users.Username)),
						 mCursor.getString(mCursor.getColumnIndex(Users.Password)),
						 mCursor.getInt(mCursor.getColumnIndex(Users.IsASPublic)),
						 mCursor.getString(mCursor.getColumnIndex(Users.InteractorImage)),
						 mCursor.getString(mCursor.getColumnIndex(Users.Cookie)),
						 mCursor.getInt(mCursor.getColumnIndex(Users.UserID))
			             );  
			 }else
			 {
				 dba.close();
			 }

			mCursor.close();
			return uo;
		}
		
		public static ArrayList<UsersObject>  getAllUsers(Context  con)
		{

			 ArrayList<UsersObject> usersObjectsList = new ArrayList<UsersObject>();
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			Cursor mCursor = db.query(
		            Users.TABLE_NAME, null, null, null, null, null,
		            null, null);
			
			
			if (mCursor != null) {
				
				while (mCursor.moveToNext())
				{
					UsersObject uo = new UsersObject(
							mCursor.getInt(mCursor.getColumnIndex(Users._ID)),
							mCursor.getString(mCursor.getColumnIndex(Users.Domain)),
							mCursor.getString(mCursor.getColumnIndex(Users.Username)),
							mCursor.getString(mCursor.getColumnIndex(Users.Password)),
							mCursor.getInt(mCursor.getColumnIndex(Users.IsASPublic)),
							mCursor.getString(mCursor.getColumnIndex(Users.InteractorImage)),
							mCursor.getString(mCursor.getColumnIndex(Users.Cookie)),
							mCursor.getInt(mCursor.getColumnIndex(Users.UserID)));
					usersObjectsList.add(uo);
				}
				
			} 
			mCursor.close();
			dba.close();
			return usersObjectsList;
		}
		
		public static ArrayList<UsersObject>  getAllPublicUsers(Context  con)
		{

			 ArrayList<UsersObject> usersObjectsList = new ArrayList<UsersObject>();
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			Cursor mCursor = db.query(
		            Users.TABLE_NAME, null, Users.IsASPublic+"= ?", new String[]{String.valueOf(1)}, null, null,
		            null, null);
			
			
			if (mCursor != null) {
				
				while (mCursor.moveToNext())
				{
					UsersObject uo = new UsersObject(
							mCursor.getInt(mCursor.getColumnIndex(Users._ID)),
							mCursor.getString(mCursor.getColumnIndex(Users.Domain)),
							mCursor.getString(mCursor.getColumnIndex(Users.Username)),
							mCursor.getString(mCursor.getColumnIndex(Users.Password)),
							mCursor.getInt(mCursor.getColumnIndex(Users.IsASPublic)),
							mCursor.getString(mCursor.getColumnIndex(Users.InteractorImage)),
							mCursor.getString(mCursor.getColumnIndex(Users.Cookie)),
							mCursor.getInt(mCursor.getColumnIndex(Users.UserID)));
					usersObjectsList.add(uo);
				}
			}
			mCursor.close();
			dba.close();
			return usersObjectsList;
		}
		
		public static ArrayList<UsersObject>  getAllPrivateUsers(Context  con)
		{

			 ArrayList<UsersObject> usersObjectsList = new ArrayList<UsersObject>();
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			Cursor mCursor = db.query(
		            Users.TABLE_NAME, null, Users.IsASPublic+"= ?", new String[]{String.valueOf(0)}, null, null,
		            null, null);
			
			
			if (mCursor != null) {
				
				while (mCursor.moveToNext())
				{
					UsersObject uo = new UsersObject(
							mCursor.getInt(mCursor.getColumnIndex(Users._ID)),
							mCursor.getString(mCursor.getColumnIndex(Users.Domain)),
							mCursor.getString(mCursor.getColumnIndex(Users.Username)),
							mCursor.getString(mCursor.getColumnIndex(Users.Password)),
							mCursor.getInt(mCursor.getColumnIndex(Users.IsASPublic)),
							mCursor.getString(mCursor.getColumnIndex(Users.InteractorImage)),
							mCursor.getString(mCursor.getColumnIndex(Users.Cookie)),
							mCursor.getInt(mCursor.getColumnIndex(Users.UserID)));
					usersObjectsList.add(uo);
				}
			}
			mCursor.close();
			dba.close();
			return usersObjectsList;
		}
		public static long deleteUser (int recordID,Context con)
		{
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			long deletedRecordID = db.delete(Users.TABLE_NAME, Users._ID+"=?" , new String[]{String.valueOf(recordID)});
			dba.close();
			return deletedRecordID;
		}

		public static long deletePublicUser (Context con)
		{
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			long deletedRecordID = db.delete(Users.TABLE_NAME, Users.IsASPublic+"=?" , new String[]{String.valueOf(1)});
			dba.close();
			return deletedRecordID;
		}
		public static long deleteAllUsers(Context con)
		{
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			long deletedRecordID = db.delete(Users.TABLE_NAME,null ,null);
			dba.close();
			return deletedRecordID;
		}
		public static long updateUser(UsersObject UO, int upadateRecordID,Context con)
		{
			DataBaseAdapter dba = new DataBaseAdapter(con);
			dba.open();
			long affectedRecordID =0;
			
			ContentValues UserData = new ContentValues();
			UserData.put(Users.Domain, UO.Domain);
			UserData.put(Users.Username, UO.Username);
			UserData.put(Users.Password, UO.Password);
			UserData.put(Users.IsASPublic, UO.IsASPublic);
			UserData.put(Users.InteractorImage, UO.InteractorImagePath);
			UserData.put(Users.Cookie, UO.Cookie);
			UserData.put(Users.UserID, UO.UserID);
			
			affectedRecordID = db.update(Users.TABLE_NAME, UserData, Users._ID+" =? ", new String[]{String.valueOf(upadateRecordID)});
			dba.close();
			return affectedRecordID ;
		}
	}

}
