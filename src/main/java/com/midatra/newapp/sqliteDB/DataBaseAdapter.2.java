package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;
import com.midatra.newapp.object.QuestionnaireResult.AttributeDefinition;
import com.midatra.newapp.object.QuestionnaireResult.IEnumerable;
import java.util.ArrayList;

public class DataBaseAdapter
{
	/**
	 * Shared by every nested helper: each method calls open() on a fresh instance before touching
	 * db and close() once done, so db must not be used outside that pair.
	 */
	private static SQLiteDatabase db;
	private static Context context;	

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

				FaavdbHelper.close();
				return null;
			}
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
}
