package com.midatra.newapp.sqliteDB;

import android.content.Context;
import android.database.Cursor;
import java.util.List;

public class DataBaseAdapter {

    /*
     * Builds a QuestionnaireRequestAttributeObject from the current row of a cursor.
     */
    public static class QuestionnaireRequestAttribute {
        private static final String AttributeDefinition = "AttributeDefinition";


        /**
         * Returns a new object built from the cursor's current row. The object passed in is
         * replaced, not filled, so callers must use the returned reference. The context is only
         * handed on to the attribute definition lookup.
         */
        public static QuestionnaireRequestAttributeObject GetQuestionnaireAttributeObjectFromDB(Cursor questionnaireRequestAttributeCursor,QuestionnaireRequestAttributeObject questionnaireRequestAttributeObject,Context context) {

            // Arguments are positional and must follow the constructor's parameter order one for
            // one. Long runs of neighbouring parameters share a type: the Is flags are all int and
            // the text columns are all String. A swapped pair therefore still compiles and
            // silently lands in the wrong field. Column "GroupName" feeds the group parameter.
            // Column "_id" is read twice, first to look up the attribute definitions and then as
            // the final argument.
            questionnaireRequestAttributeObject=new QuestionnaireRequestAttributeObject(questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Alias")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateDescription")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateGroup")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateName")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternatePlaceHolder")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AlternateValue")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttachmentOriginalName")),AttributeDefinitionClass.getAttributeDefinition(questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id")),context),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeGroupID")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("AttributeTypeValueTypeName")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("DTOState")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Description")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ExtendedValue")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra1")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Extra2")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("FilterAttributeAlias")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("FormatCategoryID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Formula")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("GroupName")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupID")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("GroupSequenceNo")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Hint")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ID")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAutoCapture")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsComputed")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsFiltered")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideLabels")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsHideValues")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsIntegration")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsMultipleChoice")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsParameter")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsPicker")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderEditable")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsProviderVisible")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecord")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRecordName")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterEditable")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequesterVisible")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsRequired")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsSelector")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAnswered")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("IsAddAttachmentEnabled")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Name")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("PageNumber")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("PlaceHolder")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Prefix")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Regex")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("RequestStepID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("ReturnType")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SequenceNo")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInQuestionnaire")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("ShowInReport")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("SourceAttributeID")),questionnaireRequestAttributeCursor.getString(questionnaireRequestAttributeCursor.getColumnIndex("Value")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("QuestionnaireGroupIDFK")),questionnaireRequestAttributeCursor.getInt(questionnaireRequestAttributeCursor.getColumnIndex("_id")));

            return questionnaireRequestAttributeObject;
        }

        /**
         * Holds one public, mutable field per column of an attribute row. Field names match the
         * column names, except Group, which holds the GroupName column.
         */
        public static class QuestionnaireRequestAttributeObject{


            //region Constructor
            public QuestionnaireRequestAttributeObject(String alias, String alternateDescription, String alternateGroup, String alternateName, String alternatePlaceHolder, String alternateValue, String attachmentOriginalName, List<AttributeDefinitionClass.AttributeDefinitionObject> attributeDefinition, int attributeGroupID, int attributeTypeID, String attributeTypeValueTypeName, int dTOState, String description, String extendedValue, String extra1, String extra2, String filterAttributeAlias, int formatCategoryID, String formula, String group, int groupID, int groupSequenceNo, String hint, int iD, int isAutoCapture, int isComputed, int isFiltered, int isHideLabels, int isHideValues, int isIntegration, int isMultipleChoice, int isParameter, int isPicker, int isProviderEditable, int isProviderVisible, int isRecord, int isRecordName, int isRequesterEditable, int isRequesterVisible, int isRequired, int isSelector, int isAnswered, int isAddAttachmentEnabled, String name, int pageNumber, String placeHolder, String prefix, String regex, int requestStepID, String returnType, int sequenceNo, int showInQuestionnaire, int showInReport, int sourceAttributeID, String value, int questionnaireGroupIDFK, int _id) {
                Alias = alias;
                AlternateDescription = alternateDescription;
                AlternateGroup = alternateGroup;
                AlternateName = alternateName;
                AlternatePlaceHolder = alternatePlaceHolder;
                AlternateValue = alternateValue;
                AttachmentOriginalName = attachmentOriginalName;
                // Inside this class the name resolves to the list field below, which shadows the
                // outer String constant of the same name.
                AttributeDefinition = attributeDefinition;
                AttributeGroupID = attributeGroupID;
                AttributeTypeID = attributeTypeID;
                AttributeTypeValueTypeName = attributeTypeValueTypeName;
                DTOState = dTOState;
                Description = description;
                ExtendedValue = extendedValue;
                Extra1 = extra1;
                Extra2 = extra2;
                FilterAttributeAlias = filterAttributeAlias;
                FormatCategoryID = formatCategoryID;
                Formula = formula;
                Group = group;
                GroupID = groupID;
                GroupSequenceNo = groupSequenceNo;
                Hint = hint;
                // ID and _id are separate columns held in separate fields. The attribute
                // definition lookup keys on _id, not on ID.
                ID = iD;
                IsAutoCapture = isAutoCapture;
                IsComputed = isComputed;
                IsFiltered = isFiltered;
                IsHideLabels = isHideLabels;
                IsHideValues = isHideValues;
                IsIntegration = isIntegration;
                IsMultipleChoice = isMultipleChoice;
                IsParameter = isParameter;
                IsPicker = isPicker;
                IsProviderEditable = isProviderEditable;
                IsProviderVisible = isProviderVisible;
                IsRecord = isRecord;
                IsRecordName = isRecordName;
                IsRequesterEditable = isRequesterEditable;
                IsRequesterVisible = isRequesterVisible;
                IsRequired = isRequired;
                IsSelector = isSelector;
                IsAnswered = isAnswered;
                IsAddAttachmentEnabled = isAddAttachmentEnabled;
                Name = name;
                PageNumber = pageNumber;
                PlaceHolder = placeHolder;
                Prefix = prefix;
                Regex = regex;
                RequestStepID = requestStepID;
                ReturnType = returnType;
                SequenceNo = sequenceNo;
                ShowInQuestionnaire = showInQuestionnaire;
                ShowInReport = showInReport;
                SourceAttributeID = sourceAttributeID;
                Value = value;
                QuestionnaireGroupIDFK = questionnaireGroupIDFK;
                // The this qualifier is needed because the parameter shadows the field. Without it
                // the parameter would be assigned to itself and the field would stay 0.
                this._id = _id;
            }
            //endregion
            public String Alias;
            public String AlternateDescription;
            public String AlternateGroup;
            public String AlternateName;
            public String AlternatePlaceHolder;
            public String AlternateValue;
            public String AttachmentOriginalName;
            /**
             * When built from the cursor, this list comes from a lookup keyed on the row's _id.
             */
            public List<AttributeDefinitionClass.AttributeDefinitionObject> AttributeDefinition;
            public int AttributeGroupID;
            public int AttributeTypeID;
            public String AttributeTypeValueTypeName;
            public int DTOState;
            public String Description;
            public String ExtendedValue;
            public String Extra1;
            public String Extra2;
            public String FilterAttributeAlias;
            public int FormatCategoryID;
            public String Formula;
            public String Group;
            public int GroupID;
            public int GroupSequenceNo;
            /**
             * The only constructor always assigns Hint, so this default is replaced on every
             * construction, even when the argument passed is null.
             */
            public String Hint="Hint";
            public int ID;
            /**
             * The Is flags keep the int read from the row and are not converted to boolean, so
             * callers compare them as numbers.
             */
            public int IsAutoCapture;
            public int IsComputed;
            public int IsFiltered;
            public int IsHideLabels;
            public int IsHideValues;
            public int IsIntegration;
            public int IsMultipleChoice;
            public int IsParameter;
            public int IsPicker;
            public int IsProviderEditable;
            public int IsProviderVisible;
            public int IsRecord;
            public int IsRecordName;
            public int IsRequesterEditable;
            public int IsRequesterVisible;
            public int IsRequired;
            public int IsSelector;
            public int IsAnswered;
            public int IsAddAttachmentEnabled;
            public String Name;
            public int PageNumber;
            public String PlaceHolder;
            public String Prefix;
            public String Regex;
            public int RequestStepID;
            public String ReturnType;
            public int SequenceNo;
            public int ShowInQuestionnaire;
            public int ShowInReport;
            public int SourceAttributeID;
            public String Value;
            public int QuestionnaireGroupIDFK;
            public int _id;


        }

    }

}
