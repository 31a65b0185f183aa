/*
 * Carries every property of one request attribute as a flat, mutable bean: strings, int
 * identifiers and ordering numbers, and boolean flags for visibility, editing, requirement and
 * reporting. Each field is read and written only through a plain getter and setter pair. There is
 * no validation, conversion or default beyond Java's own, so unset strings are null, ints are 0
 * and flags are false. Instances are gathered into lists by the ObservableCollection class in the
 * same package. The class does not override equals or hashCode, so two instances holding identical
 * values are still unequal.
 */
package com.midatra.newapp.object.GetDraftRequestServiceAttributeListAsJSONResult;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * field at a time through the setters.
 */
public class RequestAttributeDTOs {
    private String Alias;
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * Stored on each record as well as on the enclosing ObservableCollection; nothing here forces
     * the two values to match.
     */
    private int AttributeGroupID;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    /**
     * A plain int with no accepted range defined here, so any value is stored as given, including
     * 0 when it is never set.
     */
    private int DTOState;
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Kept as text only. This class never parses or evaluates it, and IsComputed is a separate
     * flag that is not derived from it.
     */
    private String Formula;
    private String Group;
    /**
     * GroupID and GroupSequenceNo are ints here but Strings in InteractorAttributeDTO, so copying
     * values between the two types needs an explicit conversion.
     */
    private int GroupID;
    private int GroupSequenceNo;
    private String Hint;
    /**
     * Stays 0 until setID runs, so a 0 here cannot be told apart from a record whose ID was never
     * set.
     */
    private int ID;
    /**
     * Each boolean flag below defaults to false when its setter is not called, and the class ties
     * none of them to any other field.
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
     * The name is kept exactly as spelled, and its accessors follow it as getPageint and
     * setPageint.
     */
    private int Pageint;
    private String PlaceHolder;
    private String Prefix;
    /**
     * Held as a plain String. No pattern is compiled or matched against Value here, so a malformed
     * expression is not detected by this class.
     */
    private String Regex;
    /**
     * A String, unlike the int identifiers around it, so it can hold any text, including null.
     */
    private String RequestStepID;
    private String ReturnType;
    private int SequenceNo;
    private boolean ShowInReport;
    private int SourceAttributeID;
    /**
     * Value and AlternateValue are independent strings, and setting one leaves the other
     * unchanged.
     */
    private String Value;

    public String getAlias() {
        return Alias;
    }

    /**
     * The setters do no trimming and no null check; the argument replaces the previous value
     * outright.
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
     * The parameter has the same name as the field, so this. is required. A bare DTOState =
     * DTOState would assign the parameter to itself and leave the field at 0.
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
     * The parameter shadows the field, as in setDTOState; without this. the field ID would stay 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * The getter is named is plus the field name, so bean introspection pairs isIsComputed with
     * setIsComputed as one property called isComputed. The other Is-prefixed flags follow the same
     * pattern.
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

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    /**
     * Unlike the Is-prefixed flags, this field gets the single-is getter isShowInReport and the
     * property name showInReport.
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

    /**
     * Returns the stored reference unchanged, so it gives null if setValue was never called.
     */
    public String getValue() {
        return Value;
    }

    /**
     * Stores the argument as given, null included, and checks it against neither Regex nor Prefix.
     */
    public void setValue(String value) {
        Value = value;
    }
}
