/*
 * Carries one attribute's data as mutable fields, each with its own getter and setter and no logic
 * or validation. Until a setter runs, Strings read null, ints read 0 and booleans read false, so
 * an unset value looks the same as an explicit zero or false. Values go in through the setters and
 * come back out through the getters unchanged. RequestAttributeGroupsDTOs keeps lists of these
 * objects.
 */
package com.midatra.newapp.object.RequestAddAsDraftResult;

public class RequestAttributeDTOs {
    /**
     * Alias is free-form text; nothing here checks it against FilterAttributeAlias or any other
     * field.
     */
    private String Alias;
    /**
     * Each Alternate* String sits beside its counterpart (Description, Group, Name, PlaceHolder,
     * Value) as a separate field, so setting one never changes the other.
     */
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * AttributeGroupID is stored independently of GroupID and of the AttributeGroupID on any
     * RequestAttributeGroupsDTOs that lists this object; this class never keeps them in step.
     */
    private int AttributeGroupID;
    private int AttributeTypeID;
    /**
     * AttributeTypeValueTypeName and ReturnType are plain Strings; nothing here uses them to
     * convert or check Value.
     */
    private String AttributeTypeValueTypeName;
    /**
     * DTOState is a bare int with no range check, so any int is accepted, and an object whose
     * DTOState was never set reports 0.
     */
    private int DTOState;
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Formula and Regex are kept as plain text; nothing here compiles or evaluates them, so their
     * content is first interpreted by whatever code reads them.
     */
    private String Formula;
    private String Group;
    private int GroupID;
    private int GroupSequenceNo;
    /**
     * Hint, PlaceHolder and Prefix are stored verbatim; nothing trims, escapes or length-checks
     * them.
     */
    private String Hint;
    /**
     * ID defaults to 0 when never set, so this class alone can't tell a 0 ID from one that was
     * never supplied.
     */
    private int ID;
    /**
     * The Is* flags are primitive booleans and can't hold null, so a flag that is never set reads
     * false.
     */
    private boolean IsComputed;
    /**
     * IsFiltered and FilterAttributeAlias are independent: setting the flag neither requires nor
     * clears the alias.
     */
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
     * PageNumber is reachable only through getPageint and setPageint; there is no getPageNumber or
     * setPageNumber.
     */
    private int PageNumber;
    private String PlaceHolder;
    private String Prefix;
    private String Regex;
    /**
     * RequestStepID is a String, unlike the int IDs around it, so it can hold null or non-numeric
     * text.
     */
    private String RequestStepID;
    private String ReturnType;
    /**
     * SequenceNo and GroupSequenceNo are stored as given; nothing here sorts by them or checks for
     * duplicates.
     */
    private int SequenceNo;
    private boolean ShowInReport;
    /**
     * SourceAttributeID is another plain int; no link to ID or to any other attribute is enforced
     * here.
     */
    private int SourceAttributeID;
    /**
     * Value holds the attribute's value as a String whatever AttributeTypeValueTypeName or
     * ReturnType say; no conversion happens here.
     */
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

    /**
     * this. is needed because the parameter has the same name as the field; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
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
     * As with setDTOState, the parameter shadows the field, so this. is what makes the assignment
     * reach the field.
     */
    public void setID(int ID) {
        this.ID = ID;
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

    /**
     * Returns PageNumber despite the method's name; callers must ask for the page number under
     * this name.
     */
    public int getPageint() {
        return PageNumber;
    }

    /**
     * Stores pageint into PageNumber with no range check, so a zero or negative page number is
     * kept as given.
     */
    public void setPageint(int pageint) {
        this.PageNumber = pageint;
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

    /**
     * Replaces only Value; ExtendedValue and AlternateValue keep whatever they held before.
     */
    public void setValue(String value) {
        Value = value;
    }
}
