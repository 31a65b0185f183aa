package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.countriesCode.GetCountriesWithCodeResult;
import java.util.ArrayList;

/**
 * Static helper for the app's SQLite tables. Each nested class maps one table through static
 * methods that build their own adapter, open it, run one statement and close it again.
 */
public class DataBaseAdapter {
    private static Context context;
    /**
     * Static, so every adapter instance and every nested table class reads this one handle; each
     * method below opens its own adapter and then uses this field.
     */
    private static SQLiteDatabase db;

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
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS CountriesList (" +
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

}
