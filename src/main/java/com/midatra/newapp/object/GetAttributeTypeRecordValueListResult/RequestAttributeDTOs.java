/*
 * Holds one attribute entry inside an ObservableCollection group, with the same fields and
 * accessors as the attribute-list package's RequestAttributeDTOs. It is a distinct type, so an
 * instance of one cannot be assigned or cast to the other, and imports must name the right
 * package. Every field is private and mutable, is set only through its setter, and is never
 * validated. Unset ints read 0, booleans false and Strings null.
 */
package com.midatra.newapp.object.GetAttributeTypeRecordValueListResult;

public class RequestAttributeDTOs {
    /**
     * DTOState is a bare int; this class gives its values no meaning and accepts any int.
     */
    private int DTOState;
    /**
     * Because ID is a primitive, an entry whose ID was never set cannot be told apart from one set
     * to 0.
     */
    private int ID;
    private String RequestStepID;
    private int SequenceNo;
    private int GroupSequenceNo;
    /**
     * Pageint is an int and, like SequenceNo and GroupSequenceNo, is stored without bounds; a
     * negative value is accepted.
     */
    private int Pageint;
    private String Name;
    private String Alias;
    private String Hint;
    private String ReturnType;
    private String PlaceHolder;
    /**
     * Value and ExtendedValue are independent strings; setting one leaves the other unchanged, and
     * neither is parsed according to ReturnType or AttributeTypeValueTypeName.
     */
    private String Value;
    private String ExtendedValue;
    private boolean IsFiltered;
    private String FilterAttributeAlias;
    private int AttributeTypeID;
    private int FormatCategoryID;
    /**
     * IsSelector, IsRecordName, IsIntegration and the two hide flags are plain booleans that read
     * false until set; no combination is rejected.
     */
    private boolean IsSelector;
    private String Prefix;
    private boolean IsRecordName;
    private boolean IsIntegration;
    private boolean IsHideValues;
    private boolean IsHideLabels;
    private boolean IsProviderVisible;
    private boolean IsProviderEditable;
    /**
     * The requester and provider flags are not derived from each other: setting
     * IsRequesterEditable leaves IsRequesterVisible as it was.
     */
    private boolean IsRequesterVisible;
    private boolean IsRequesterEditable;
    private boolean IsRequired;
    /**
     * A computed entry keeps its Formula as text only; nothing here calculates Value from it.
     */
    private boolean IsComputed;
    private boolean IsRecord;
    /**
     * The group ID stored here is not checked against the AttributeGroupID of the
     * ObservableCollection that contains the entry.
     */
    private int AttributeGroupID;
    private String Formula;
    private boolean ShowInReport;
    private String AlternateValue;
    private String AlternatePlaceHolder;
    private String AlternateName;
    private String AlternateDescription;
    private String AlternateGroup;
    /**
     * AttachmentOriginalName is text only; the class holds no file content.
     */
    private String AttachmentOriginalName;
    /**
     * Group and AlternateGroup are plain strings held apart from the numeric AttributeGroupID;
     * changing one does not update the others.
     */
    private String Group;
    private int SourceAttributeID;
    /**
     * Regex is a String; an invalid pattern is stored without error because nothing compiles it.
     */
    private String Regex;
    private boolean IsParameter;
    private String AttributeTypeValueTypeName;

    public int getDTOState() {
        return DTOState;
    }

    /**
     * Each setter overwrites its field without comparing it to the old value and without notifying
     * anyone, so callers see a change only by calling the getter again.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getRequestStepID() {
        return RequestStepID;
    }

    /**
     * setRequestStepID keeps a null argument as null; the field has no default text.
     */
    public void setRequestStepID(String RequestStepID) {
        this.RequestStepID = RequestStepID;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int SequenceNo) {
        this.SequenceNo = SequenceNo;
    }

    /**
     * JavaBeans introspection lowercases the first letter here, giving groupSequenceNo, whereas
     * getDTOState keeps DTOState because its first two letters are capitals.
     */
    public int getGroupSequenceNo() {
        return GroupSequenceNo;
    }

    public void setGroupSequenceNo(int GroupSequenceNo) {
        this.GroupSequenceNo = GroupSequenceNo;
    }

    public int getPageint() {
        return Pageint;
    }

    public void setPageint(int Pageint) {
        this.Pageint = Pageint;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String Hint) {
        this.Hint = Hint;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String ReturnType) {
        this.ReturnType = ReturnType;
    }

    public String getPlaceHolder() {
        return PlaceHolder;
    }

    public void setPlaceHolder(String PlaceHolder) {
        this.PlaceHolder = PlaceHolder;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getExtendedValue() {
        return ExtendedValue;
    }

    public void setExtendedValue(String ExtendedValue) {
        this.ExtendedValue = ExtendedValue;
    }

    /**
     * Accessors follow getX/setX and, for booleans, isX/setX, so the field IsFiltered gets
     * isIsFiltered and a JavaBeans-based mapper names the property isFiltered, not the field name
     * IsFiltered.
     */
    public boolean isIsFiltered() {
        return IsFiltered;
    }

    public void setIsFiltered(boolean IsFiltered) {
        this.IsFiltered = IsFiltered;
    }

    public String getFilterAttributeAlias() {
        return FilterAttributeAlias;
    }

    public void setFilterAttributeAlias(String FilterAttributeAlias) {
        this.FilterAttributeAlias = FilterAttributeAlias;
    }

    public int getAttributeTypeID() {
        return AttributeTypeID;
    }

    public void setAttributeTypeID(int AttributeTypeID) {
        this.AttributeTypeID = AttributeTypeID;
    }

    public int getFormatCategoryID() {
        return FormatCategoryID;
    }

    public void setFormatCategoryID(int FormatCategoryID) {
        this.FormatCategoryID = FormatCategoryID;
    }

    public boolean isIsSelector() {
        return IsSelector;
    }

    public void setIsSelector(boolean IsSelector) {
        this.IsSelector = IsSelector;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }

    public boolean isIsRecordName() {
        return IsRecordName;
    }

    public void setIsRecordName(boolean IsRecordName) {
        this.IsRecordName = IsRecordName;
    }

    public boolean isIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean IsIntegration) {
        this.IsIntegration = IsIntegration;
    }

    public boolean isIsHideValues() {
        return IsHideValues;
    }

    public void setIsHideValues(boolean IsHideValues) {
        this.IsHideValues = IsHideValues;
    }

    public boolean isIsHideLabels() {
        return IsHideLabels;
    }

    public void setIsHideLabels(boolean IsHideLabels) {
        this.IsHideLabels = IsHideLabels;
    }

    public boolean isIsProviderVisible() {
        return IsProviderVisible;
    }

    public void setIsProviderVisible(boolean IsProviderVisible) {
        this.IsProviderVisible = IsProviderVisible;
    }

    public boolean isIsProviderEditable() {
        return IsProviderEditable;
    }

    public void setIsProviderEditable(boolean IsProviderEditable) {
        this.IsProviderEditable = IsProviderEditable;
    }

    public boolean isIsRequesterVisible() {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible(boolean IsRequesterVisible) {
        this.IsRequesterVisible = IsRequesterVisible;
    }

    public boolean isIsRequesterEditable() {
        return IsRequesterEditable;
    }

    public void setIsRequesterEditable(boolean IsRequesterEditable) {
        this.IsRequesterEditable = IsRequesterEditable;
    }

    public boolean isIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(boolean IsRequired) {
        this.IsRequired = IsRequired;
    }

    public boolean isIsComputed() {
        return IsComputed;
    }

    public void setIsComputed(boolean IsComputed) {
        this.IsComputed = IsComputed;
    }

    public boolean isIsRecord() {
        return IsRecord;
    }

    public void setIsRecord(boolean IsRecord) {
        this.IsRecord = IsRecord;
    }

    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    public void setAttributeGroupID(int AttributeGroupID) {
        this.AttributeGroupID = AttributeGroupID;
    }

    public String getFormula() {
        return Formula;
    }

    public void setFormula(String Formula) {
        this.Formula = Formula;
    }

    /**
     * ShowInReport, the one boolean without an Is prefix, gets the plain accessor isShowInReport
     * and the property name showInReport.
     */
    public boolean isShowInReport() {
        return ShowInReport;
    }

    public void setShowInReport(boolean ShowInReport) {
        this.ShowInReport = ShowInReport;
    }

    public String getAlternateValue() {
        return AlternateValue;
    }

    public void setAlternateValue(String AlternateValue) {
        this.AlternateValue = AlternateValue;
    }

    public String getAlternatePlaceHolder() {
        return AlternatePlaceHolder;
    }

    public void setAlternatePlaceHolder(String AlternatePlaceHolder) {
        this.AlternatePlaceHolder = AlternatePlaceHolder;
    }

    public String getAlternateName() {
        return AlternateName;
    }

    public void setAlternateName(String AlternateName) {
        this.AlternateName = AlternateName;
    }

    public String getAlternateDescription() {
        return AlternateDescription;
    }

    public void setAlternateDescription(String AlternateDescription) {
        this.AlternateDescription = AlternateDescription;
    }

    public String getAlternateGroup() {
        return AlternateGroup;
    }

    public void setAlternateGroup(String AlternateGroup) {
        this.AlternateGroup = AlternateGroup;
    }

    public String getAttachmentOriginalName() {
        return AttachmentOriginalName;
    }

    public void setAttachmentOriginalName(String AttachmentOriginalName) {
        this.AttachmentOriginalName = AttachmentOriginalName;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String Group) {
        this.Group = Group;
    }

    /**
     * getSourceAttributeID returns 0 for an entry whose SourceAttributeID was never set, the same
     * as for an entry set to 0.
     */
    public int getSourceAttributeID() {
        return SourceAttributeID;
    }

    public void setSourceAttributeID(int SourceAttributeID) {
        this.SourceAttributeID = SourceAttributeID;
    }

    public String getRegex() {
        return Regex;
    }

    public void setRegex(String Regex) {
        this.Regex = Regex;
    }

    public boolean isIsParameter() {
        return IsParameter;
    }

    public void setIsParameter(boolean IsParameter) {
        this.IsParameter = IsParameter;
    }

    public String getAttributeTypeValueTypeName() {
        return AttributeTypeValueTypeName;
    }

    /**
     * As in every setter of this class, this. is needed because the parameter name matches the
     * field; removing it would quietly leave the field unchanged.
     */
    public void setAttributeTypeValueTypeName(String AttributeTypeValueTypeName) {
        this.AttributeTypeValueTypeName = AttributeTypeValueTypeName;
    }
}
