/*
 * Carries one attribute entry as mutable fields, each with a getter and a setter, and has no logic
 * beyond storing and returning values. Entries sit in the RequestAttributeDTOs list of an
 * IEnumerable group. The entry's own AttributeGroupID also holds a group id, but nothing here
 * checks that it matches the group that contains it. Nothing is validated on set, and setters may
 * be called in any order.
 */
package com.midatra.newapp.object.GetRequestAttributeRecordValueResult;

/**
 * Only the implicit no-argument constructor exists, so each field starts at its Java default until
 * set: null for String, 0 for int, false for boolean.
 */
public class RequestAttributeDTOs {
    private String Alias;
    /**
     * The Alternate fields from here to AlternateValue are independent strings. None is derived
     * from Group, Name, PlaceHolder or Value, and setting one leaves the others unchanged.
     */
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * Reads zero both when unset and when set to 0, so readers can't tell the two apart; the same
     * holds for every int field here.
     */
    private int AttributeGroupID;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    /**
     * A raw int with no range check, so any value, including a negative one, is kept as given.
     */
    private int DTOState;
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Stored as text only; nothing here evaluates it.
     */
    private String Formula;
    private String Group;
    private int GroupID;
    private int GroupSequenceNo;
    private String Hint;
    private int ID;
    /**
     * Each boolean flag from here to IsSelector starts false, so an unset flag reads the same as
     * an explicit false.
     */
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
    /**
     * Name and Alias are independent strings; neither is derived from the other or checked for
     * uniqueness.
     */
    private String Name;
    private int Pageint;
    private String PlaceHolder;
    private String Prefix;
    /**
     * Kept as a raw string: nothing here compiles it or checks values against it, so an invalid
     * pattern is accepted.
     */
    private String Regex;
    /**
     * Unlike the other id fields this one is a String, so an unset value is null rather than 0,
     * and no numeric format is enforced.
     */
    private String RequestStepID;
    private String ReturnType;
    private int SequenceNo;
    private boolean ShowInReport;
    private int SourceAttributeID;
    /**
     * Text with no parsing. AttributeTypeValueTypeName and ReturnType are also plain strings, and
     * nothing here ties the content of Value to them.
     */
    private String Value;

    /**
     * Getters return the stored reference or value directly; for String fields this is null until
     * a setter has run.
     */
    public String getAlias() {
        return Alias;
    }

    /**
     * Setters overwrite unconditionally and accept null and empty strings alike. The field is
     * assigned by its bare name because the lowercase parameter does not shadow the capitalized
     * field.
     */
    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getAlternateDescription() {
        return AlternateDescription;
    }

    public void setAlternateDescription(String alternateDescription) {
        AlternateDescription = alternateDescription;
    }

    public String getAlternateGroup() {
        return AlternateGroup;
    }

    public void setAlternateGroup(String alternateGroup) {
        AlternateGroup = alternateGroup;
    }

    public String getAlternateName() {
        return AlternateName;
    }

    public void setAlternateName(String alternateName) {
        AlternateName = alternateName;
    }

    public String getAlternatePlaceHolder() {
        return AlternatePlaceHolder;
    }

    public void setAlternatePlaceHolder(String alternatePlaceHolder) {
        AlternatePlaceHolder = alternatePlaceHolder;
    }

    public String getAlternateValue() {
        return AlternateValue;
    }

    public void setAlternateValue(String alternateValue) {
        AlternateValue = alternateValue;
    }

    public String getAttachmentOriginalName() {
        return AttachmentOriginalName;
    }

    public void setAttachmentOriginalName(String attachmentOriginalName) {
        AttachmentOriginalName = attachmentOriginalName;
    }

    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    public void setAttributeGroupID(int attributeGroupID) {
        AttributeGroupID = attributeGroupID;
    }

    public int getAttributeTypeID() {
        return AttributeTypeID;
    }

    public void setAttributeTypeID(int attributeTypeID) {
        AttributeTypeID = attributeTypeID;
    }

    public String getAttributeTypeValueTypeName() {
        return AttributeTypeValueTypeName;
    }

    public void setAttributeTypeValueTypeName(String attributeTypeValueTypeName) {
        AttributeTypeValueTypeName = attributeTypeValueTypeName;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * Assigns through this. because the parameter shares the field's name and would otherwise
     * shadow it.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public String getExtendedValue() {
        return ExtendedValue;
    }

    public void setExtendedValue(String extendedValue) {
        ExtendedValue = extendedValue;
    }

    public String getFilterAttributeAlias() {
        return FilterAttributeAlias;
    }

    public void setFilterAttributeAlias(String filterAttributeAlias) {
        FilterAttributeAlias = filterAttributeAlias;
    }

    public int getFormatCategoryID() {
        return FormatCategoryID;
    }

    public void setFormatCategoryID(int formatCategoryID) {
        FormatCategoryID = formatCategoryID;
    }

    public String getFormula() {
        return Formula;
    }

    public void setFormula(String formula) {
        Formula = formula;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public int getGroupSequenceNo() {
        return GroupSequenceNo;
    }

    public void setGroupSequenceNo(int groupSequenceNo) {
        GroupSequenceNo = groupSequenceNo;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String hint) {
        Hint = hint;
    }

    public int getID() {
        return ID;
    }

    /**
     * As in setDTOState, this. is needed because the parameter name matches the field.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Boolean accessors keep the field's Is prefix after the bean is prefix, giving isIsComputed.
     * Under JavaBeans naming the property read here is isComputed, paired with setIsComputed.
     */
    public boolean isIsComputed() {
        return IsComputed;
    }

    public void setIsComputed(boolean isComputed) {
        IsComputed = isComputed;
    }

    public boolean isIsFiltered() {
        return IsFiltered;
    }

    public void setIsFiltered(boolean isFiltered) {
        IsFiltered = isFiltered;
    }

    public boolean isIsHideLabels() {
        return IsHideLabels;
    }

    public void setIsHideLabels(boolean isHideLabels) {
        IsHideLabels = isHideLabels;
    }

    public boolean isIsHideValues() {
        return IsHideValues;
    }

    public void setIsHideValues(boolean isHideValues) {
        IsHideValues = isHideValues;
    }

    public boolean isIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean isIntegration) {
        IsIntegration = isIntegration;
    }

    public boolean isIsParameter() {
        return IsParameter;
    }

    public void setIsParameter(boolean isParameter) {
        IsParameter = isParameter;
    }

    public boolean isIsProviderEditable() {
        return IsProviderEditable;
    }

    public void setIsProviderEditable(boolean isProviderEditable) {
        IsProviderEditable = isProviderEditable;
    }

    public boolean isIsProviderVisible() {
        return IsProviderVisible;
    }

    public void setIsProviderVisible(boolean isProviderVisible) {
        IsProviderVisible = isProviderVisible;
    }

    public boolean isIsRecord() {
        return IsRecord;
    }

    public void setIsRecord(boolean isRecord) {
        IsRecord = isRecord;
    }

    public boolean isIsRecordName() {
        return IsRecordName;
    }

    public void setIsRecordName(boolean isRecordName) {
        IsRecordName = isRecordName;
    }

    public boolean isIsRequesterEditable() {
        return IsRequesterEditable;
    }

    public void setIsRequesterEditable(boolean isRequesterEditable) {
        IsRequesterEditable = isRequesterEditable;
    }

    public boolean isIsRequesterVisible() {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible(boolean isRequesterVisible) {
        IsRequesterVisible = isRequesterVisible;
    }

    public boolean isIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(boolean isRequired) {
        IsRequired = isRequired;
    }

    public boolean isIsSelector() {
        return IsSelector;
    }

    public void setIsSelector(boolean isSelector) {
        IsSelector = isSelector;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getPageint() {
        return Pageint;
    }

    public void setPageint(int pageint) {
        Pageint = pageint;
    }

    public String getPlaceHolder() {
        return PlaceHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        PlaceHolder = placeHolder;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getRegex() {
        return Regex;
    }

    public void setRegex(String regex) {
        Regex = regex;
    }

    public String getRequestStepID() {
        return RequestStepID;
    }

    public void setRequestStepID(String requestStepID) {
        RequestStepID = requestStepID;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }

    /**
     * SequenceNo and GroupSequenceNo are independent ints, and nothing here sorts entries by them
     * or checks them.
     */
    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    /**
     * This flag's field has no Is prefix, so its accessor is plain isShowInReport and the bean
     * property is showInReport.
     */
    public boolean isShowInReport() {
        return ShowInReport;
    }

    public void setShowInReport(boolean showInReport) {
        ShowInReport = showInReport;
    }

    public int getSourceAttributeID() {
        return SourceAttributeID;
    }

    public void setSourceAttributeID(int sourceAttributeID) {
        SourceAttributeID = sourceAttributeID;
    }

    public String getValue() {
        return Value;
    }

    /**
     * Replaces the whole value; ExtendedValue and AlternateValue are left unchanged.
     */
    public void setValue(String value) {
        Value = value;
    }
}
