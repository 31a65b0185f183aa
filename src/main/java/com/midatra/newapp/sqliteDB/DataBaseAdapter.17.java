package com.midatra.newapp.sqliteDB;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetRequestResult.GetRequestResult;
import com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.GetServiceRequestAttributeListAsJSONResult;
import com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.ObservableCollection;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over a local SQLite store. Each helper opens its own adapter before touching the
 * static db field and closes it before returning.
 */
public class DataBaseAdapter {
	/**
	 * Shared by every nested helper, so it only holds a usable database between an open() and its
	 * close().
	 */
	private static SQLiteDatabase db;
	private static Context context;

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
	}

}
