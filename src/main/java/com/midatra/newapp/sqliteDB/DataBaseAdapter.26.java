package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*
 * User property table helpers: reading a user's property row into an object,
 * and updating rows from an object or a single value. The property object
 * that carries those values is nested here as well.
 */
public class DataBaseAdapter {

	/**
	 * Every helper below runs its query or update through this one static handle rather than
	 * through the adapter instance it opens, so all callers share it.
	 */
	private static SQLiteDatabase db;

	/**
	 * Helpers for the "UserProperity" table. The string constants below are the column names used
	 * in queries and ContentValues keys.
	 */
	public static class UserProperity {

		// ------------- define columns
		static private String UserIDFK = "UserIDFK";
		static private String _ID = "_id";
		static private String StorageURL = "StorageURL";
		static private String CompanyImagePath = "CompanyImagePath";
		static private String CompanyName = "CompanyName";
		static private String CompanyDescription = "CompanyDescription";
		static private String CompanyLanguageID = "CompanyLanguageID";
		static private String CompanyLanguageName = "CompanyLanguageName";
		static private String ThemeColor = "ThemeColor";
		static private String ShowExtended = "ShowExtended";
		static private String FullExtendedImagePath = "FullExtendedImagePath";
		static private String ExtendedColor = "ExtendedColor";
		static private String ShowExtendedText = "ShowExtendedText";
		static private String ExtendedTextColor = "ExtendedTextColor";
		static private String DefaultStorageURL = "DefaultStorageURL";
		static private String PrimaryColor = "PrimaryColor";
		static private String ExtendedHorizontalShift = "ExtendedHorizontalShift";
		static private String IsProvider = "IsProvider";
		static private String IsRequester = "IsRequester";
		static private String IsAgent = "IsAgentCatalogLoaded";
		static private String IsAgentCatalogLoaded = "IsAgentCatalogLoaded";
		static private String IsAgentRoleLoaded = "IsAgentRoleLoaded";
		static private String IsCatalogLoaded = "IsCatalogLoaded";
		static private String IsProviderCatalogLoaded = "IsProviderCatalogLoaded";
		static private String IsProviderStepsLoaded = "IsProviderStepsLoaded";
		static private String IsRequestesLoaded = "IsRequestesLoaded";
		static private String IsProfileLoaded = "IsProfileLoaded";
		static private String IsCartLoaded = "IsCartLoaded";
		static private String IsAgentRequestLoaded = "IsAgentRequestLoaded";
		static private String IsClosedRequestLoaded = "IsClosedRequestLoaded";
		static private String IsClosedProvidesLoaded = "IsClosedProvidesLoaded";
		static private String IsClosedAgentReqLoaded = "IsClosedAgentReqLoaded";
		static private String IsUnitAgentLoaded = "IsUnitAgentLoaded";
		static private String IsSubUnitAgentLoaded = "IsSubUnitAgentLoaded";
		static private String IsInteractorCatalogLoaded = "IsInteractorCatalogLoaded";
		static private String IsBasicInfoLoaded = "IsBasicInfoLoaded";
		static private String IsActive = "IsActive";
		static private String BackgroundImageP = "BackgroundImageP";
		static private String BackgroundImageL = "BackgroundImageL";
		static private String HeaderColor = "HeaderColor";
		static private String ThemeTextColor = "ThemeTextColor";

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
						mCursor.getInt(mCursor.getColumnIndex(_ID)),
						mCursor.getInt(mCursor.getColumnIndex(IsBasicInfoLoaded)),
						mCursor.getInt(mCursor.getColumnIndex(IsActive)),
						mCursor.getString(mCursor.getColumnIndex(PrimaryColor)),
						mCursor.getInt(mCursor.getColumnIndex(ExtendedHorizontalShift)),
						mCursor.getString(mCursor.getColumnIndex(DefaultStorageURL))
						);
			} else {
				ra.close();
			}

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



}
