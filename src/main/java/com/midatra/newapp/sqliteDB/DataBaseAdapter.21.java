package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetAgentUnitListResult.RootResults;
import com.midatra.newapp.object.GetInteractorResult.GetInteractorResult;
import java.util.ArrayList;

public class DataBaseAdapter {

    /**
     * One database handle is shared by every nested helper. Each method opens an adapter before
     * touching it and closes the adapter before returning, so no method may keep using db after
     * its own close call.
     */
    private static SQLiteDatabase db;

    public static class InteractorBasiInfo {
        private static final String _ID = "_id";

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
    }
}
