package com.midatra.newapp.sqliteDB;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

public class DataBaseAdapter {

	private static SQLiteDatabase db;
	private static Context context;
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
