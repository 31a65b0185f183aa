/*
 * Stores one attribute record as a flat set of mutable fields with no behaviour of its own. The
 * constructor fills every field in one positional call, and each getter and setter reads or
 * replaces a single field. Lists of these records are held by RequestAttributeGroupsDTOs, which in
 * turn sit under RequestAttributeSuperGroupsDTOs and RequestAttributeSuperGroupsTemplateDTO. No
 * method validates, converts or cross-checks values, so any mix of flags, null strings or negative
 * numbers is kept as given. Adding a field means extending the constructor's parameter list, which
 * breaks every existing call to it, and writing a new accessor pair.
 */
package com.midatra.newapp.object.QuestionnaireResult;

public class RequestAttributeDTOs {

    private String Alias;
    private String AlternateDescription;
    private String AlternateGroup;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private String AttachmentOriginalName;
    /**
     * Held as a plain String rather than as the AttributeDefinition class in this package, and
     * nothing here converts between the two forms.
     */
    private String AttributeDefinition;
    private int AttributeGroupID;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    /**
     * Any int is stored; no set of allowed state values is enforced by this class.
     */
    private int DTOState;
    private String Description;
    private String ExtendedValue;
    private String Extra1;
    private String Extra2;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Kept as raw text; no method here evaluates it or ties it to the IsComputed flag.
     */
    private String Formula;
    private String Group;
    /**
     * Kept separately from AttributeGroupID, and nothing here keeps the two IDs equal or checks
     * that Group and AlternateGroup name the same group.
     */
    private int GroupID;
    /**
     * Group order, page and sequence numbers have no range check. Zero, negative or duplicate
     * values are stored unchanged.
     */
    private int GroupSequenceNo;
    private String Hint;
    private int ID;
    /**
     * Every boolean flag below is independent of the others; no combination is rejected, so a
     * record can be required yet hidden, or computed yet editable.
     */
    private boolean IsAutoCapture;
    private boolean IsComputed;
    private boolean IsFiltered;
    private boolean IsHideLabels;
    private boolean IsHideValues;
    private boolean IsIntegration;
    private boolean IsMultipleChoice;
    private boolean IsParameter;
    private boolean IsPicker;
    /**
     * The provider and requester visibility and editability flags are not linked, so nothing stops
     * a record from being editable but not visible to the same party.
     */
    private boolean IsProviderEditable;
    private boolean IsProviderVisible;
    private boolean IsRecord;
    private boolean IsRecordName;
    private boolean IsRequesterEditable;
    private boolean IsRequesterVisible;
    /**
     * This flag is only recorded; no method here checks that Value or any other field is set when
     * it is true.
     */
    private boolean IsRequired;
    private boolean IsSelector;
    private String Name;
    private int PageNumber;
    private String PlaceHolder;
    private String Prefix;
    /**
     * Stored as raw text. Nothing here compiles the pattern, so an invalid expression is accepted
     * without error.
     */
    private String Regex;
    /**
     * Unlike the int ID fields this is a String, so any text, including null, is accepted.
     */
    private String RequestStepID;
    private String ReturnType;
    private int SequenceNo;
    /**
     * Questionnaire and report visibility are separate flags, and either, both or neither may be
     * set.
     */
    private boolean ShowInQuestionnaire;
    private boolean ShowInReport;
    private int SourceAttributeID;
    private String Value;

    /**
     * All 53 arguments are matched only by position, and long runs share a type, such as 17
     * booleans in a row from isAutoCapture to isSelector. A swapped pair therefore compiles and
     * silently lands in the wrong field, so check each call's order against the field list.
     */
    public RequestAttributeDTOs(String alias, String alternateDescription, String alternateGroup, String alternateName, String alternatePlaceHolder, String alternateValue, String attachmentOriginalName, String attributeDefinition, int attributeGroupID, int attributeTypeID, String attributeTypeValueTypeName, int DTOState, String description, String extendedValue, String extra1, String extra2, String filterAttributeAlias, int formatCategoryID, String formula, String group, int groupID, int groupSequenceNo, String hint, int ID, boolean isAutoCapture, boolean isComputed, boolean isFiltered, boolean isHideLabels, boolean isHideValues, boolean isIntegration, boolean isMultipleChoice, boolean isParameter, boolean isPicker, boolean isProviderEditable, boolean isProviderVisible, boolean isRecord, boolean isRecordName, boolean isRequesterEditable, boolean isRequesterVisible, boolean isRequired, boolean isSelector, String name, int pageNumber, String placeHolder, String prefix, String regex, String requestStepID, String returnType, int sequenceNo, boolean showInQuestionnaire, boolean showInReport, int sourceAttributeID, String value) {
        Alias = alias;
        AlternateDescription = alternateDescription;
        AlternateGroup = alternateGroup;
        AlternateName = alternateName;
        AlternatePlaceHolder = alternatePlaceHolder;
        AlternateValue = alternateValue;
        AttachmentOriginalName = attachmentOriginalName;
        AttributeDefinition = attributeDefinition;
        AttributeGroupID = attributeGroupID;
        AttributeTypeID = attributeTypeID;
        AttributeTypeValueTypeName = attributeTypeValueTypeName;
        // The parameter has the same name as the field, so this. is needed; without it the
        // parameter would be assigned to itself and the field would stay 0.
        this.DTOState = DTOState;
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
        // The same reasoning as DTOState applies: ID matches the parameter's name exactly, so
        // dropping this. would leave the field at 0.
        this.ID = ID;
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
    }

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
     * Replaces the state with any int; no transition or allowed value is checked.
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

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * The getter keeps the field's Is prefix, so under JavaBeans naming it and setIsComputed
     * describe a property called isComputed, and every other isIs accessor here follows the same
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

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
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

    /**
     * Replaces the pattern text without a syntax check.
     */
    public void setRegex(String regex) {
        Regex = regex;
    }

    public String getRequestStepID() {
        return RequestStepID;
    }

    /**
     * Accepts null or any text, with no format check on the step identifier.
     */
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

    public void setValue(String value) {
        Value = value;
    }

    /**
     * This and the accessor pairs after it cover fields declared earlier in the class, so
     * accessors are not in field order and should be looked up by name.
     */
    public String getAttributeDefinition() {
        return AttributeDefinition;
    }

    public void setAttributeDefinition(String attributeDefinition) {
        AttributeDefinition = attributeDefinition;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getExtra1() {
        return Extra1;
    }

    public void setExtra1(String extra1) {
        Extra1 = extra1;
    }

    public String getExtra2() {
        return Extra2;
    }

    public void setExtra2(String extra2) {
        Extra2 = extra2;
    }

    public boolean isIsAutoCapture() {
        return IsAutoCapture;
    }

    public void setIsAutoCapture(boolean isAutoCapture) {
        IsAutoCapture = isAutoCapture;
    }

    public boolean isIsMultipleChoice() {
        return IsMultipleChoice;
    }

    public void setIsMultipleChoice(boolean isMultipleChoice) {
        IsMultipleChoice = isMultipleChoice;
    }

    public boolean isIsPicker() {
        return IsPicker;
    }

    public void setIsPicker(boolean isPicker) {
        IsPicker = isPicker;
    }

    public boolean isShowInQuestionnaire() {
        return ShowInQuestionnaire;
    }

    public void setShowInQuestionnaire(boolean showInQuestionnaire) {
        ShowInQuestionnaire = showInQuestionnaire;
    }
}
