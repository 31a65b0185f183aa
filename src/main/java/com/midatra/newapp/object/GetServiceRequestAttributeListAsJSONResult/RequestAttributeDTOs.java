/*
 * Stores one request attribute's settings as plain mutable fields, each with a getter and setter;
 * no setter validates its input or updates another field. ObservableCollection holds instances of
 * this class in its RequestAttributeDTOs list. Unset fields keep Java defaults: null for strings,
 * 0 for ints and false for booleans. An int ID of 0 or a false flag may therefore mean either a
 * real value or a field that was never set.
 */
package com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult;

public class RequestAttributeDTOs {

    /**
     * Alias and FilterAttributeAlias are separate strings; nothing resolves one against the other
     * or against another attribute's Alias.
     */
    private String Alias;
    /**
     * AlternateName, AlternateGroup, AlternateValue and AlternatePlaceHolder are stored beside
     * Name, Group, Value and PlaceHolder and never derived from them, so a caller choosing between
     * a pair must check for null itself.
     */
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * AttributeGroupID and GroupID are separate ints that are not kept in sync, and setting one
     * leaves the other as it was.
     */
    private int AttributeGroupID;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    private int DTOState;
    /**
     * Value and ExtendedValue are both plain strings; setValue does not clear or change
     * ExtendedValue.
     */
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Formula is only stored. IsComputed is a separate flag, and nothing here evaluates the
     * formula or sets IsComputed when a formula is present.
     */
    private String Formula;
    private String Group;
    private int GroupID;
    /**
     * GroupSequenceNo and SequenceNo are independent ints; nothing sorts attributes by them or
     * checks them for duplicates.
     */
    private int GroupSequenceNo;
    private String Hint;
    /**
     * ID and SourceAttributeID are primitive ints that default to 0, and no check ties
     * SourceAttributeID to any ID in the same list.
     */
    private int ID;
    /**
     * The Is* flags are independent booleans and no setter enforces combinations, so, for example,
     * IsRequired can be true while IsRequesterVisible and IsRequesterEditable are false.
     */
    private boolean IsAutoCapture;
    private boolean IsComputed;
    private boolean IsFiltered;
    private boolean IsHideLabels;
    private boolean IsHideValues;
    private boolean IsIntegration;
    private boolean IsParameter;
    /**
     * Provider and requester visibility and editability are four separate flags; setting an
     * Editable flag does not set the matching Visible flag.
     */
    private boolean IsProviderEditable;
    private boolean IsProviderVisible;
    private boolean IsRecord;
    private boolean IsRecordName;
    private boolean IsRequesterEditable;
    private boolean IsRequesterVisible;
    private boolean IsRequired;
    private boolean IsSelector;
    private String Name;
    private int Pageint;
    private String PlaceHolder;
    private String Prefix;
    /**
     * Regex is stored as text only; it is never compiled or applied to Value here, so an invalid
     * pattern is accepted without error.
     */
    private String Regex;
    /**
     * RequestStepID is a String, unlike the int IDs in this class, so comparing it with those IDs
     * needs a conversion by the caller.
     */
    private String RequestStepID;
    /**
     * ReturnType and AttributeTypeValueTypeName are free text; no enum or set of allowed values
     * restricts them.
     */
    private String ReturnType;
    private int SequenceNo;
    private boolean ShowInReport;
    private int SourceAttributeID;
    private String Value;

    public String getAlias() {
        return Alias;
    }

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
        // The this. qualifier is required because the parameter shadows the field; without it the
        // field would stay 0.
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
        // This has the same shadowing as setDTOState: the parameter ID hides the field, so this.ID
        // names the field.
        this.ID = ID;
    }

    public boolean getIsAutoCapture() {
        return IsAutoCapture;
    }

    public void setIsAutoCapture(boolean isAutoCapture) {
        IsAutoCapture = isAutoCapture;
    }

    public boolean getIsComputed() {
        return IsComputed;
    }

    public void setIsComputed(boolean isComputed) {
        IsComputed = isComputed;
    }

    public boolean getIsFiltered() {
        return IsFiltered;
    }

    public void setIsFiltered(boolean isFiltered) {
        IsFiltered = isFiltered;
    }

    public boolean getIsHideLabels() {
        return IsHideLabels;
    }

    public void setIsHideLabels(boolean isHideLabels) {
        IsHideLabels = isHideLabels;
    }

    public boolean getIsHideValues() {
        return IsHideValues;
    }

    public void setIsHideValues(boolean isHideValues) {
        IsHideValues = isHideValues;
    }

    public boolean getIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean isIntegration) {
        IsIntegration = isIntegration;
    }

    public boolean getIsParameter() {
        return IsParameter;
    }

    public void setIsParameter(boolean isParameter) {
        IsParameter = isParameter;
    }

    public boolean getIsProviderEditable() {
        return IsProviderEditable;
    }

    public void setIsProviderEditable(boolean isProviderEditable) {
        IsProviderEditable = isProviderEditable;
    }

    public boolean getIsProviderVisible() {
        return IsProviderVisible;
    }

    public void setIsProviderVisible(boolean isProviderVisible) {
        IsProviderVisible = isProviderVisible;
    }

    public boolean getIsRecord() {
        return IsRecord;
    }

    public void setIsRecord(boolean isRecord) {
        IsRecord = isRecord;
    }

    public boolean getIsRecordName() {
        return IsRecordName;
    }

    public void setIsRecordName(boolean isRecordName) {
        IsRecordName = isRecordName;
    }

    public boolean getIsRequesterEditable() {
        return IsRequesterEditable;
    }

    public void setIsRequesterEditable(boolean isRequesterEditable) {
        IsRequesterEditable = isRequesterEditable;
    }

    public boolean getIsRequesterVisible() {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible(boolean isRequesterVisible) {
        IsRequesterVisible = isRequesterVisible;
    }

    public boolean getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(boolean isRequired) {
        // Setting IsRequired does not check Value, so an attribute can be required while Value is
        // null or empty.
        IsRequired = isRequired;
    }

    public boolean getIsSelector() {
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

    public boolean getShowInReport() {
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

    public void setValue(String value) {
        // Stores the reference as given without consulting Regex, IsRequired or ReturnType, so any
        // string or null is accepted.
        Value = value;
    }
}
