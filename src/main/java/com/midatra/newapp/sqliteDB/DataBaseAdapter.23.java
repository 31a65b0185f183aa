package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

public class DataBaseAdapter
{
    private static SQLiteDatabase db;

    /*
     * Helper for the dynamic user graphics table: lookups, listing, deletion and updates.
     */
    public static class CurrentCustomLabel {
        private static final String _ID = "_id";

        private static final String UserIDFK = "UserIDFK";
        private static final String Label = "Label";
        private static final String IdentifierID = "IdentifierID";
        private static final String Visibility = "Visibility";
        private static final String ImagePath = "ImagePath";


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
}
