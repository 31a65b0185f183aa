/*
 * Carries the data for one attribute as a mutable holder. It has forty-five private fields, each
 * with a public setter that stores its argument unchanged and a public getter that returns it.
 * There is no validation, default value or rule linking one field to another. Nothing is computed
 * here, so values such as Formula, Regex or IsComputed are only stored, and any evaluation happens
 * elsewhere. Accessors can be called in any order. A getter called before its setter returns the
 * Java default: null for String, 0 for int, false for boolean.
 */
package com.midatra.newapp.object.GetRequestResult;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and every field holds its
 * default until a setter runs.
 */
public class RequestAttributeDTOs {
    /**
     * Field names begin with a capital letter; since all fields are private, other code reaches
     * them only through the accessors below.
     */
    private String Alias;
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * The int ID fields start at 0, so an ID that was never set reads the same as a real ID of 0.
     */
    private int AttributeGroupID;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    /**
     * Stored as a bare int; this class gives its values no meaning and accepts any number.
     */
    private int DTOState;
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Kept as text only; nothing in this class parses or evaluates it.
     */
    private String Formula;
    private String Group;
    private int GroupID;
    private int GroupSequenceNo;
    private String Hint;
    private int ID;
    private boolean IsComputed;
    private boolean IsFiltered;
    private boolean IsHideLabels;
    private boolean IsHideValues;
    private boolean IsIntegration;
    private boolean IsParameter;
    private boolean IsProviderEditable;
    private boolean IsProviderVisible;
    private boolean IsRecord;
    private boolean IsRecordName;
    private boolean IsRequesterEditable;
    private boolean IsRequesterVisible;
    private boolean IsRequired;
    private boolean IsSelector;
    private String Name;
    private int PageNumber;
    private String PlaceHolder;
    private String Prefix;
    /**
     * Stored as given and never compiled here, so a malformed pattern is not noticed by this
     * class.
     */
    private String Regex;
    /**
     * Unlike the other ID fields this one is a String, so an unset value is null rather than 0.
     */
    private String RequestStepID;
    private String ReturnType;
    private int SequenceNo;
    private boolean ShowInReport;
    private int SourceAttributeID;
    private String Value;

    /**
     * Setters store whatever they receive, null included, with no trimming or checks.
     */
    public void setAlias(String alias) { Alias = alias; }

    public void setAlternateDescription(String alternateDescription) { AlternateDescription = alternateDescription; }

    public void setAlternateGroup(String alternateGroup) { AlternateGroup = alternateGroup; }

    public void setAlternateName(String alternateName) { AlternateName = alternateName; }

    public void setAlternatePlaceHolder(String alternatePlaceHolder) { AlternatePlaceHolder = alternatePlaceHolder; }

    public void setAlternateValue(String alternateValue) { AlternateValue = alternateValue; }

    public void setAttachmentOriginalName(String attachmentOriginalName) { AttachmentOriginalName = attachmentOriginalName; }

    public void setAttributeGroupID(int attributeGroupID) { AttributeGroupID = attributeGroupID; }

    public void setAttributeTypeID(int attributeTypeID) { AttributeTypeID = attributeTypeID; }

    public void setAttributeTypeValueTypeName(String attributeTypeValueTypeName) { AttributeTypeValueTypeName = attributeTypeValueTypeName; }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would write the parameter back to itself and the field would stay 0.
     */
    public void setDTOState(int DTOState) { this.DTOState = DTOState; }

    public void setExtendedValue(String extendedValue) { ExtendedValue = extendedValue; }

    public void setFilterAttributeAlias(String filterAttributeAlias) { FilterAttributeAlias = filterAttributeAlias; }

    public void setFormatCategoryID(int formatCategoryID) { FormatCategoryID = formatCategoryID; }

    public void setFormula(String formula) { Formula = formula; }

    public void setGroup(String group) { Group = group; }

    public void setGroupID(int groupID) { GroupID = groupID; }

    public void setGroupSequenceNo(int groupSequenceNo) { GroupSequenceNo = groupSequenceNo; }

    public void setHint(String hint) { Hint = hint; }

    /**
     * Same shadowing as setDTOState: this. is what makes the value reach the field.
     */
    public void setID(int ID) { this.ID = ID; }

    /**
     * Boolean accessors use a get prefix rather than is, so getIsComputed and setIsComputed still
     * form one JavaBeans pair, whose property name is isComputed.
     */
    public void setIsComputed(boolean isComputed) { IsComputed = isComputed; }

    public void setIsFiltered(boolean isFiltered) { IsFiltered = isFiltered; }

    public void setIsHideLabels(boolean isHideLabels) { IsHideLabels = isHideLabels; }

    public void setIsHideValues(boolean isHideValues) { IsHideValues = isHideValues; }

    public void setIsIntegration(boolean isIntegration) { IsIntegration = isIntegration; }

    public void setIsParameter(boolean isParameter) { IsParameter = isParameter; }

    public void setIsProviderEditable(boolean isProviderEditable) { IsProviderEditable = isProviderEditable; }

    public void setIsProviderVisible(boolean isProviderVisible) { IsProviderVisible = isProviderVisible; }

    public void setIsRecord(boolean isRecord) { IsRecord = isRecord; }

    public void setIsRecordName(boolean isRecordName) { IsRecordName = isRecordName; }

    public void setIsRequesterEditable(boolean isRequesterEditable) { IsRequesterEditable = isRequesterEditable; }

    public void setIsRequesterVisible(boolean isRequesterVisible) { IsRequesterVisible = isRequesterVisible; }

    public void setIsRequired(boolean isRequired) { IsRequired = isRequired; }

    public void setIsSelector(boolean isSelector) { IsSelector = isSelector; }

    public void setName(String name) { Name = name; }

    public void setPageNumber(int pageNumber) { PageNumber = pageNumber; }

    public void setPlaceHolder(String placeHolder) { PlaceHolder = placeHolder; }

    public void setPrefix(String prefix) { Prefix = prefix; }

    public void setRegex(String regex) { Regex = regex; }

    /**
     * Takes a String, unlike the int ID setters, so text is passed here rather than a number.
     */
    public void setRequestStepID(String requestStepID) { RequestStepID = requestStepID; }

    public void setReturnType(String returnType) { ReturnType = returnType; }

    public void setSequenceNo(int sequenceNo) { SequenceNo = sequenceNo; }

    public void setShowInReport(boolean showInReport) { ShowInReport = showInReport; }

    public void setSourceAttributeID(int sourceAttributeID) { SourceAttributeID = sourceAttributeID; }

    public void setValue(String value) { Value = value; }

    /**
     * Getters return the stored value directly with no copy; String is immutable, so a caller
     * cannot alter a field through what it gets back.
     */
    public String getAlias() {
        return Alias;
    }

    public String getAlternateDescription() {
        return AlternateDescription;
    }

    public String getAlternateGroup() {
        return AlternateGroup;
    }

    public String getAlternateName() {
        return AlternateName;
    }

    public String getAlternatePlaceHolder() {
        return AlternatePlaceHolder;
    }

    public String getAlternateValue() {
        return AlternateValue;
    }

    public String getAttachmentOriginalName() {
        return AttachmentOriginalName;
    }

    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    public int getAttributeTypeID() {
        return AttributeTypeID;
    }

    public String getAttributeTypeValueTypeName() {
        return AttributeTypeValueTypeName;
    }

    public int getDTOState() {
        return DTOState;
    }

    public String getExtendedValue() {
        return ExtendedValue;
    }

    public String getFilterAttributeAlias() {
        return FilterAttributeAlias;
    }

    public int getFormatCategoryID() {
        return FormatCategoryID;
    }

    public String getFormula() {
        return Formula;
    }

    public String getGroup() {
        return Group;
    }

    public int getGroupID() {
        return GroupID;
    }

    public int getGroupSequenceNo() {
        return GroupSequenceNo;
    }

    public String getHint() {
        return Hint;
    }

    public int getID() {
        return ID;
    }

    /**
     * Returns false until setIsComputed is called, which cannot be told apart from an explicit
     * false.
     */
    public boolean getIsComputed() {
        return IsComputed;
    }

    public boolean getIsFiltered() {
        return IsFiltered;
    }

    public boolean getIsHideLabels() {
        return IsHideLabels;
    }

    public boolean getIsHideValues() {
        return IsHideValues;
    }

    public boolean getIsIntegration() {
        return IsIntegration;
    }

    public boolean getIsParameter() {
        return IsParameter;
    }

    public boolean getIsProviderEditable() {
        return IsProviderEditable;
    }

    public boolean getIsProviderVisible() {
        return IsProviderVisible;
    }

    public boolean getIsRecord() {
        return IsRecord;
    }

    public boolean getIsRecordName() {
        return IsRecordName;
    }

    public boolean getIsRequesterEditable() {
        return IsRequesterEditable;
    }

    public boolean getIsRequesterVisible() {
        return IsRequesterVisible;
    }

    public boolean getIsRequired() {
        return IsRequired;
    }

    public boolean getIsSelector() {
        return IsSelector;
    }

    public String getName() {
        return Name;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public String getPlaceHolder() {
        return PlaceHolder;
    }

    public String getPrefix() {
        return Prefix;
    }

    public String getRegex() {
        return Regex;
    }

    /**
     * Returns null rather than 0 when never set, unlike the int ID getters.
     */
    public String getRequestStepID() {
        return RequestStepID;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public boolean getShowInReport() {
        return ShowInReport;
    }

    public int getSourceAttributeID() {
        return SourceAttributeID;
    }

    /**
     * Value is held as a String next to int and boolean fields; no conversion happens here, so a
     * caller parsing it must cope with null and with text that does not parse.
     */
    public String getValue() {
        return Value;
    }
}
