/*
 * Carries one interactor attribute as a flat, mutable bean of strings, int identifiers and boolean
 * flags, each read and written only through a getter and setter pair. Nothing is validated or
 * converted, so unset strings are null, ints are 0 and flags are false. Translated variants of the
 * description, placeholder and value, plus a general Translations field, sit in separate String
 * fields beside the base values and are not linked to them. Instances are grouped by this
 * package's ObservableCollection. The class does not override equals or hashCode, so instances
 * compare by identity.
 */
package com.midatra.newapp.object.GetInteractorAttributeListAsJSONResult;

/**
 * Only the implicit no-argument constructor exists, so fields are filled one setter at a time.
 */
public class InteractorAttributeDTO {
    private String Alias;
    private String AttachmentOriginalName;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    /**
     * This flag has no counterpart in RequestAttributeDTOs, and this class only stores it.
     */
    private boolean CopyToRequest;
    private int DTOState;
    private String Description;
    /**
     * Held as one String; this class neither parses it nor relates it to Description.
     */
    private String DescriptionTranslations;
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    private String Formula;
    private String Group;
    /**
     * GroupID and GroupSequenceNo are Strings here, while RequestAttributeDTOs keeps them as ints.
     * Copying across needs parsing, and a null or non-numeric text has no int form.
     */
    private String GroupID;
    private String GroupSequenceNo;
    private String Hint;
    /**
     * ID, InteractorAttributeID and InteractorID are three separate ints. Each defaults to 0, and
     * none is derived from another.
     */
    private int ID;
    private int InteractorAttributeID;
    private int InteractorID;
    /**
     * The booleans below default to false. Unlike RequestAttributeDTOs, this class has no
     * IsIntegration, IsRecord, IsRecordName or IsSelector flag.
     */
    private boolean IsComputed;
    private boolean IsFiltered;
    private boolean IsHideLabels;
    private boolean IsHideValues;
    private boolean IsParameter;
    private boolean IsProviderEditable;
    private boolean IsProviderVisible;
    private boolean IsRequesterEditable;
    private boolean IsRequesterVisible;
    private boolean IsRequired;
    private String Name;
    private String PlaceHolder;
    /**
     * Like DescriptionTranslations, this is one unparsed String kept apart from PlaceHolder;
     * setting either leaves the other unchanged.
     */
    private String PlaceHolderTranslations;
    private String Prefix;
    /**
     * Stored only as text. No pattern is compiled here, so an invalid expression is not detected
     * by this class.
     */
    private String Regex;
    private String ReturnType;
    private int SequenceNo;
    /**
     * ShowInProfile and ShowInReport have no Is prefix, so their getters take the single is form.
     */
    private boolean ShowInProfile;
    private boolean ShowInReport;
    private String Translations;
    private String Value;
    /**
     * Kept apart from Value, and this class never fills one from the other.
     */
    private String ValueTranslations;

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getAttachmentOriginalName() {
        return AttachmentOriginalName;
    }

    public void setAttachmentOriginalName(String attachmentOriginalName) {
        AttachmentOriginalName = attachmentOriginalName;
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

    public boolean isCopyToRequest() {
        return CopyToRequest;
    }

    public void setCopyToRequest(boolean copyToRequest) {
        CopyToRequest = copyToRequest;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * this. is needed because the parameter shadows the field; a bare assignment would leave
     * DTOState at 0.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDescriptionTranslations() {
        return DescriptionTranslations;
    }

    public void setDescriptionTranslations(String descriptionTranslations) {
        DescriptionTranslations = descriptionTranslations;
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

    public String getGroupID() {
        return GroupID;
    }

    /**
     * Takes a String, so a numeric group number must be passed as text.
     */
    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getGroupSequenceNo() {
        return GroupSequenceNo;
    }

    public void setGroupSequenceNo(String groupSequenceNo) {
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
     * The parameter shadows the field, hence this.ID; without it the field would stay 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getInteractorAttributeID() {
        return InteractorAttributeID;
    }

    public void setInteractorAttributeID(int interactorAttributeID) {
        InteractorAttributeID = interactorAttributeID;
    }

    public int getInteractorID() {
        return InteractorID;
    }

    public void setInteractorID(int interactorID) {
        InteractorID = interactorID;
    }

    /**
     * Named is plus the field name, so bean introspection reads isIsComputed and setIsComputed as
     * one property, isComputed. The other Is-prefixed flags follow suit.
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPlaceHolder() {
        return PlaceHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        PlaceHolder = placeHolder;
    }

    public String getPlaceHolderTranslations() {
        return PlaceHolderTranslations;
    }

    public void setPlaceHolderTranslations(String placeHolderTranslations) {
        PlaceHolderTranslations = placeHolderTranslations;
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

    public boolean isShowInProfile() {
        return ShowInProfile;
    }

    public void setShowInProfile(boolean showInProfile) {
        ShowInProfile = showInProfile;
    }

    public boolean isShowInReport() {
        return ShowInReport;
    }

    public void setShowInReport(boolean showInReport) {
        ShowInReport = showInReport;
    }

    /**
     * Returns the stored String unchanged, which is null until setTranslations runs.
     */
    public String getTranslations() {
        return Translations;
    }

    public void setTranslations(String translations) {
        Translations = translations;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getValueTranslations() {
        return ValueTranslations;
    }

    /**
     * Replaces the stored text outright, null included, and leaves Value as it was.
     */
    public void setValueTranslations(String valueTranslations) {
        ValueTranslations = valueTranslations;
    }
}
