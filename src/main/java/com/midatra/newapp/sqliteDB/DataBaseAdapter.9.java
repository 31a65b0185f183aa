package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetAgentUnitListResult.GetAgentUnitListResult;
import com.midatra.newapp.object.GetAgentUnitListResult.RootResults;
import com.midatra.newapp.object.GetCompanyLanguageListResult.GetCompanyLanguageListResult;
import com.midatra.newapp.object.GetCompanyLinkListResult.GetCompanyLinkListResult;
import java.util.ArrayList;

/**
 * Every helper creates an adapter, calls open(), and then works through the static db field rather
 * than through the adapter instance. So db must only be used between that open() and the matching
 * close().
 */
public class DataBaseAdapter
{
    private static SQLiteDatabase db;
    private static Context context;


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
                        return  langPosistion;
                    }
                }
            }
            else
            {
                dataBaseAdapter.close();
                return -1;
            }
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

}
