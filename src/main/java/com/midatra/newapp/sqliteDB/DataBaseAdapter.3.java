package com.midatra.newapp.sqliteDB;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.QuestionnaireResult.AttributeDefinition;
import com.midatra.newapp.object.QuestionnaireResult.RequestAttributeDTOs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataBaseAdapter {
		public static class QuestionnaireRequestAttribute{
			
			private static final String AttributeDefinition = "AttributeDefinition";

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
			
		}

	private static SQLiteDatabase db;
}
