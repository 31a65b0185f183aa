/*
 * Carries one item attribute entry: identifiers, display text and its translations, validation and
 * computation settings, visibility and edit flags for requesters and providers, and the current
 * value. Every member is a plain field with a getter and setter, and none of them checks, converts
 * or parses what it stores. Boolean getters use the is prefix, so the flag IsRequired is read
 * through isIsRequired. Fields start at Java defaults until set: null, 0 or false.
 */
package com.midatra.newapp.object.GetItemAttributeListAsJSONResult;

public class ItemtAttributeDTOs {

    private String Alias;
    private String AttachmentOriginalName;
    private int AttributeTypeID;
    private String AttributeTypeValueTypeName;
    private boolean CopyToRequest;
    /**
     * Only the number is stored; this class attaches no meaning to any value, and an unset state
     * reads 0.
     */
    private int DTOState;
    private String Description;
    /**
     * Each ...Translations field is a single String stored alongside its base text, as with
     * Description, PlaceHolder, Value and the entry's own Translations. No lookup by language
     * happens here.
     */
    private String DescriptionTranslations;
    /**
     * Stored apart from Value; setting one leaves the other untouched.
     */
    private String ExtendedValue;
    private String FilterAttributeAlias;
    private int FormatCategoryID;
    /**
     * Held as text only; nothing here evaluates it, even when IsComputed is true.
     */
    private String Formula;
    private String Group;
    /**
     * GroupID and GroupSequenceNo are Strings while SequenceNo is an int. Sorting by the string
     * fields as text puts "10" before "9", so convert them before comparing numerically.
     */
    private String GroupID;
    private String GroupSequenceNo;
    private String Hint;
    /**
     * ID, ItemAttributeID and ItemID are three separate ints with no link enforced between them,
     * and each reads 0 until set.
     */
    private int ID;
    private boolean IsComputed;
    private boolean IsFiltered;
    private boolean IsHideLabels;
    private boolean IsHideValues;
    /**
     * The provider and requester flags are independent of one another. No rule here ties
     * IsRequesterEditable to IsRequesterVisible, or IsProviderEditable to IsProviderVisible.
     */
    private boolean IsParameter;
    private boolean IsProviderEditable;
    private boolean IsProviderVisible;
    private boolean IsRequesterEditable;
    private boolean IsRequesterVisible;
    /**
     * Only a flag; nothing in this class rejects an empty or null Value when it is true.
     */
    private boolean IsRequired;
    private int ItemAttributeID;
    private int ItemID;
    private String Name;
    private String PlaceHolder;
    private String PlaceHolderTranslations;
    private String Prefix;
    /**
     * Kept as an uncompiled String. No pattern is built or matched here, so a malformed expression
     * passes through this class without error.
     */
    private String Regex;
    private String ReturnType;
    private int SequenceNo;
    private boolean ShowInProfile;
    private boolean ShowInReport;
    private String Translations;
    /**
     * Value is a String whatever AttributeTypeValueTypeName says, so numbers and dates arrive as
     * text for callers to parse.
     */
    private String Value;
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
     * The parameter shadows the field, so this is required; a bare DTOState = DTOState would leave
     * the field unchanged.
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
     * Same shadowing as setDTOState; the this qualifier is what stores the new ID.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getItemAttributeID() {
        return ItemAttributeID;
    }

    public void setItemAttributeID(int itemAttributeID) {
        ItemAttributeID = itemAttributeID;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    /**
     * The is getter prefix sits in front of a field already named IsComputed. JavaBeans
     * introspection strips one is from this getter and set from setIsComputed, so both map to the
     * property isComputed. The same pairing holds for the other isIs getters.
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

    public void setValueTranslations(String valueTranslations) {
        // Stores the reference given, including null, which getValueTranslations then returns.
        ValueTranslations = valueTranslations;
    }
}
