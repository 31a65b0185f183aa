package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetInteractorAddressListResult.GetInteractorAddressListResult;
import java.util.ArrayList;

public class DataBaseAdapter {
    private static Context context;
    /**
     * A single static handle is shared by every method here. Each method reads it right after
     * DBO.open() and before DBO.close().
     */
    private static SQLiteDatabase db;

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
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ( AddressID       " +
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
                    DBO.close();
                    return tempAddress;
                }
            }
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

}
