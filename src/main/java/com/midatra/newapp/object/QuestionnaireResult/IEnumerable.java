/*
 * Carries one entry's data as mutable fields, and instances are gathered in the list that
 * AttributeDefinition holds. The constructor fills every field in one positional call. Each getter
 * or setter then reads or replaces a single field, with no checks and no derived values. Strings
 * may be null and ints or booleans may take any value, because nothing here validates them.
 */
package com.midatra.newapp.object.QuestionnaireResult;

public class IEnumerable {
    private String AddCommentLabel;
    /**
     * Both translation fields are single Strings stored exactly as given; no method here splits or
     * parses them.
     */
    private String AddCommentLabelTranslations;
    private int AttributeTypeID;
    private int AttributeTypeValueID;
    private int DTOState;
    private String ExtendedValue;
    private String FullImagePath;
    private boolean HideImage;
    private boolean IsAddAttachmentEnabled;
    private boolean IsAddCommentEnabled;
    private String Key;
    private String Name;
    /**
     * No ordering or uniqueness is enforced, so two entries may share a sequence number or use
     * zero or negative values.
     */
    private int SequenceNo;
    private String Translations;
    private String Value;

    /**
     * Arguments are matched only by position. Three ints and three booleans sit side by side, so
     * passing attributeTypeID and attributeTypeValueID in swapped order still compiles and
     * silently stores each value in the other's field.
     */
    public IEnumerable(String addCommentLabel, String addCommentLabelTranslations, int attributeTypeID, int attributeTypeValueID, int DTOState, String extendedValue, String fullImagePath, boolean hideImage, boolean isAddAttachmentEnabled, boolean isAddCommentEnabled, String key, String name, int sequenceNo, String translations, String value) {
        AddCommentLabel = addCommentLabel;
        AddCommentLabelTranslations = addCommentLabelTranslations;
        AttributeTypeID = attributeTypeID;
        AttributeTypeValueID = attributeTypeValueID;
        // The parameter has exactly the same name as the field, so the this. prefix is required; a
        // bare DTOState = DTOState would assign the parameter to itself and leave the field at 0.
        this.DTOState = DTOState;
        ExtendedValue = extendedValue;
        FullImagePath = fullImagePath;
        HideImage = hideImage;
        IsAddAttachmentEnabled = isAddAttachmentEnabled;
        IsAddCommentEnabled = isAddCommentEnabled;
        Key = key;
        Name = name;
        SequenceNo = sequenceNo;
        Translations = translations;
        Value = value;
    }

    public String getAddCommentLabel() {
        return AddCommentLabel;
    }

    public void setAddCommentLabel(String addCommentLabel) {
        AddCommentLabel = addCommentLabel;
    }

    public String getAddCommentLabelTranslations() {
        return AddCommentLabelTranslations;
    }

    public void setAddCommentLabelTranslations(String addCommentLabelTranslations) {
        AddCommentLabelTranslations = addCommentLabelTranslations;
    }

    public int getAttributeTypeID() {
        return AttributeTypeID;
    }

    public void setAttributeTypeID(int attributeTypeID) {
        AttributeTypeID = attributeTypeID;
    }

    public int getAttributeTypeValueID() {
        return AttributeTypeValueID;
    }

    public void setAttributeTypeValueID(int attributeTypeValueID) {
        AttributeTypeValueID = attributeTypeValueID;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * Any int is accepted; no set of allowed state values is checked here.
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

    public String getFullImagePath() {
        return FullImagePath;
    }

    public void setFullImagePath(String fullImagePath) {
        FullImagePath = fullImagePath;
    }

    public boolean isHideImage() {
        return HideImage;
    }

    public void setHideImage(boolean hideImage) {
        HideImage = hideImage;
    }

    /**
     * The getter keeps the field's Is prefix, so under JavaBeans naming both it and
     * setIsAddAttachmentEnabled describe one property called isAddAttachmentEnabled.
     */
    public boolean isIsAddAttachmentEnabled() {
        return IsAddAttachmentEnabled;
    }

    public void setIsAddAttachmentEnabled(boolean isAddAttachmentEnabled) {
        IsAddAttachmentEnabled = isAddAttachmentEnabled;
    }

    /**
     * The same isIs pattern applies here, so this getter and its setter share a property named
     * isAddCommentEnabled.
     */
    public boolean isIsAddCommentEnabled() {
        return IsAddCommentEnabled;
    }

    public void setIsAddCommentEnabled(boolean isAddCommentEnabled) {
        IsAddCommentEnabled = isAddCommentEnabled;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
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
}
