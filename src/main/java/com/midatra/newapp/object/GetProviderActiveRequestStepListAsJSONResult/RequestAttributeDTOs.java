/*
 * Holds the values of one attribute entry as flat fields: display texts with their Alternate
 * variants, numeric type and group IDs, rule strings such as Formula and Regex, and a block of
 * boolean flags. Each field has one getter and one setter that read or overwrite it directly, with
 * no checks, so fields can be set in any order. Unset fields keep Java defaults of null, 0 or
 * false. equals is not overridden, so two instances with the same values are not equal.
 */
package com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult;

public class RequestAttributeDTOs {
    /**
     * Each Alternate field stands beside its plain counterpart, such as AlternateName beside Name
     * and AlternateValue beside Value. The class never falls back from one to the other, so an
     * unset alternate stays null even when the plain value is set.
     */
    private String Alias;
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * AttributeGroupID and GroupID are two separate ints. Setting one leaves the other unchanged,
     * and both read 0 when never set.
     */
    private int AttributeGroupID;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    private int DTOState;
    /**
     * ExtendedValue is kept apart from Value; neither setter touches the other.
     */
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Formula is stored as text only. Nothing here evaluates it, and IsComputed is not derived
     * from whether it is set.
     */
    private String Formula;
    /**
     * Group, a String, and GroupID, an int, are independent. A record can hold a group name with
     * GroupID 0.
     */
    private String Group;
    private int GroupID;
    private int GroupSequenceNo;
    private String Hint;
    private int ID;
    /**
     * The boolean flags default to false and do not constrain one another. For example, IsRequired
     * true with IsRequesterEditable false is accepted as is.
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
    private String Name;
    /**
     * Pageint is an ordinary int field with no range check.
     */
    private int Pageint;
    private String PlaceHolder;
    private String Prefix;
    /**
     * Regex is kept as a plain String. Nothing here compiles or applies it, so a malformed pattern
     * is stored without error.
     */
    private String Regex;
    /**
     * RequestStepID is a String, unlike the int ID fields, so it may be null.
     */
    private String RequestStepID;
    private String ReturnType;
    /**
     * SequenceNo and GroupSequenceNo are separate ints. Nothing here sorts by them or rejects
     * duplicates.
     */
    private int SequenceNo;
    private boolean ShowInReport;
    private int SourceAttributeID;
    /**
     * Value is a String whatever the attribute type, so numbers or dates are held as text. No
     * conversion happens here.
     */
    private String Value;

    public String getAlias() {
        return Alias;
    }

    /**
     * The lower-case parameter is a distinct identifier from the capitalised field, which is why
     * these setters can assign without this.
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

    public void setDTOState(int DTOState) {
        // this. is needed because the parameter is named DTOState like the field. A bare
        // assignment would only overwrite the parameter.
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

    public void setID(int ID) {
        // This is the same clash as in setDTOState: this.ID is the field and a bare ID is the
        // parameter.
        this.ID = ID;
    }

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

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    /**
     * ShowInReport lacks the Is prefix used by the other flags, so its getter is isShowInReport
     * rather than isIsShowInReport.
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
     * Overwrites any earlier value. Passing null clears it, and a later getValue then returns
     * null.
     */
    public void setValue(String value) {
        Value = value;
    }
}
