/*
 * Holds the data of one asset attribute: identifiers, text fields such as name, alias,
 * description, hint and placeholder with their translation strings, grouping and ordering values,
 * a regex, a formula and a return type, and flags for requirement, computation, filtering, hiding,
 * reporting and provider or requester visibility and editing. Each field is private and reached
 * through one getter and one setter, which store and return the value as given, with no
 * validation, conversion or copying. Instances are plain mutable holders, and ObservableCollection
 * keeps a list of them for one attribute group.
 */
package com.midatra.newapp.object.GetAssetAttributeListAsJSONResult;

public class AssetAttributeDTOs {

	private String Alias;

	private String AttachmentOriginalName;

	private int AttributeTypeID;

	private String AttributeTypeValueTypeName;

	/**
	 * Like every boolean here, this is false until it is set.
	 */
	private boolean CopyToRequest;

	/**
	 * DTOState is an int with no named values in this class; it defaults to 0, and the setter
	 * accepts any number.
	 */
	private int DTOState;

	private String Description;

	/**
	 * Translation fields are kept as single strings and are not parsed here, so any structure
	 * inside them is left to the code that reads them.
	 */
	private String DescriptionTranslations;

	private String ExtendedValue;

	private String FilterAttributeAlias;

	private int FormatCategoryID;

	/**
	 * Formula is only stored; nothing in this class evaluates it or ties it to IsComputed or
	 * ReturnType.
	 */
	private String Formula;

	private String Group;

	/**
	 * GroupID and GroupSequenceNo are strings, unlike SequenceNo, so sorting on them compares
	 * text, and "10" comes before "9".
	 */
	private String GroupID;

	private String GroupSequenceNo;

	private String Hint;

	/**
	 * ID, AssetAttributeID and AssetID are three independent ints; the class does not link or
	 * check them, and each reads 0 until it is set.
	 */
	private int ID;

	private int AssetAttributeID;
	
	private int AssetID;
	
	/**
	 * Boolean getters put "is" before a field name that already begins with Is, which gives names
	 * such as isIsComputed.
	 */
	private boolean IsComputed;

	private boolean IsFiltered;

	private boolean IsHideLabels;

	private boolean IsHideValues;

	private boolean IsParameter;

	private boolean IsProviderEditable;

	/**
	 * Provider and requester visibility and editability are four separate flags; no setter looks
	 * at the others, so any mix can be stored.
	 */
	private boolean IsProviderVisible;

	private boolean IsRequesterEditable;

	private boolean IsRequesterVisible;

	/**
	 * IsRequired is a plain flag, and nothing here checks it against Value.
	 */
	private boolean IsRequired;

	private String Name;

	private String PlaceHolder;

	private String PlaceHolderTranslations;

	private String Prefix;

	/**
	 * Regex is held as text and never compiled in this class, so setRegex accepts any string
	 * without error.
	 */
	private String Regex;

	private String ReturnType;

	/**
	 * SequenceNo is the only ordering field held as an int, so it compares numerically.
	 */
	private int SequenceNo;

	private boolean ShowInProfile;

	private boolean ShowInReport;

	private String Translations;

	/**
	 * Value and ExtendedValue are both free strings, and the class gives neither one precedence.
	 */
	private String Value;

	private String ValueTranslations;
	
	/**
	 * String getters return the stored reference, and setters accept null, which replaces any
	 * earlier value.
	 */
	public String getAlias() {
		return this.Alias;
	}

	public void setAlias(String Alias) {
		this.Alias = Alias;
	}

	public String getAttachmentOriginalName() {
		return this.AttachmentOriginalName;
	}

	public void setAttachmentOriginalName(String AttachmentOriginalName) {
		this.AttachmentOriginalName = AttachmentOriginalName;
	}

	public int getAttributeTypeID() {
		return this.AttributeTypeID;
	}

	public void setAttributeTypeID(int AttributeTypeID) {
		this.AttributeTypeID = AttributeTypeID;
	}

	public String getAttributeTypeValueTypeName() {
		return this.AttributeTypeValueTypeName;
	}

	public void setAttributeTypeValueTypeName(String AttributeTypeValueTypeName) {
		this.AttributeTypeValueTypeName = AttributeTypeValueTypeName;
	}

	public boolean isCopyToRequest() {
		return this.CopyToRequest;
	}

	public void setCopyToRequest(boolean CopyToRequest) {
		this.CopyToRequest = CopyToRequest;
	}

	public int getDTOState() {
		return this.DTOState;
	}

	public void setDTOState(int DTOState) {
		this.DTOState = DTOState;
	}

	public String getDescription() {
		return this.Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getDescriptionTranslations() {
		return this.DescriptionTranslations;
	}

	public void setDescriptionTranslations(String DescriptionTranslations) {
		this.DescriptionTranslations = DescriptionTranslations;
	}

	public String getExtendedValue() {
		return this.ExtendedValue;
	}

	public void setExtendedValue(String ExtendedValue) {
		this.ExtendedValue = ExtendedValue;
	}

	public String getFilterAttributeAlias() {
		return this.FilterAttributeAlias;
	}

	public void setFilterAttributeAlias(String FilterAttributeAlias) {
		this.FilterAttributeAlias = FilterAttributeAlias;
	}

	public int getFormatCategoryID() {
		return this.FormatCategoryID;
	}

	public void setFormatCategoryID(int FormatCategoryID) {
		this.FormatCategoryID = FormatCategoryID;
	}

	public String getFormula() {
		return this.Formula;
	}

	public void setFormula(String Formula) {
		this.Formula = Formula;
	}

	public String getGroup() {
		return this.Group;
	}

	public void setGroup(String Group) {
		this.Group = Group;
	}

	public String getGroupID() {
		return this.GroupID;
	}

	public void setGroupID(String GroupID) {
		this.GroupID = GroupID;
	}

	public String getGroupSequenceNo() {
		return this.GroupSequenceNo;
	}

	public void setGroupSequenceNo(String GroupSequenceNo) {
		this.GroupSequenceNo = GroupSequenceNo;
	}

	public String getHint() {
		return this.Hint;
	}

	public void setHint(String Hint) {
		this.Hint = Hint;
	}

	public int getID() {
		return this.ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	
	/**
	 * AssetAttributeID has its own accessors apart from getID, so setting one leaves the other
	 * unchanged.
	 */
	public int getAssetAttributeID() {
		return this.AssetAttributeID;
	}

	public void setAssetAttributeID(int AssetAttributeID) {
		this.AssetAttributeID = AssetAttributeID;
	}
	
	public int getAssetID() {
		return this.AssetID;
	}

	public void setAssetID(int AssetID) {
		this.AssetID = AssetID;
	}

	public boolean isIsComputed() {
		return this.IsComputed;
	}

	public void setIsComputed(boolean IsComputed) {
		this.IsComputed = IsComputed;
	}

	public boolean isIsFiltered() {
		return this.IsFiltered;
	}

	public void setIsFiltered(boolean IsFiltered) {
		this.IsFiltered = IsFiltered;
	}

	public boolean isIsHideLabels() {
		return this.IsHideLabels;
	}

	public void setIsHideLabels(boolean IsHideLabels) {
		this.IsHideLabels = IsHideLabels;
	}

	public boolean isIsHideValues() {
		return this.IsHideValues;
	}

	public void setIsHideValues(boolean IsHideValues) {
		this.IsHideValues = IsHideValues;
	}

	public boolean isIsParameter() {
		return this.IsParameter;
	}

	public void setIsParameter(boolean IsParameter) {
		this.IsParameter = IsParameter;
	}

	public boolean isIsProviderEditable() {
		return this.IsProviderEditable;
	}

	public void setIsProviderEditable(boolean IsProviderEditable) {
		this.IsProviderEditable = IsProviderEditable;
	}

	public boolean isIsProviderVisible() {
		return this.IsProviderVisible;
	}

	public void setIsProviderVisible(boolean IsProviderVisible) {
		this.IsProviderVisible = IsProviderVisible;
	}

	public boolean isIsRequesterEditable() {
		return this.IsRequesterEditable;
	}

	public void setIsRequesterEditable(boolean IsRequesterEditable) {
		this.IsRequesterEditable = IsRequesterEditable;
	}

	public boolean isIsRequesterVisible() {
		return this.IsRequesterVisible;
	}

	public void setIsRequesterVisible(boolean IsRequesterVisible) {
		this.IsRequesterVisible = IsRequesterVisible;
	}

	public boolean isIsRequired() {
		return this.IsRequired;
	}

	public void setIsRequired(boolean IsRequired) {
		this.IsRequired = IsRequired;
	}

	public String getName() {
		return this.Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getPlaceHolder() {
		return this.PlaceHolder;
	}

	public void setPlaceHolder(String PlaceHolder) {
		this.PlaceHolder = PlaceHolder;
	}

	public String getPlaceHolderTranslations() {
		return this.PlaceHolderTranslations;
	}

	public void setPlaceHolderTranslations(String PlaceHolderTranslations) {
		this.PlaceHolderTranslations = PlaceHolderTranslations;
	}

	public String getPrefix() {
		return this.Prefix;
	}

	public void setPrefix(String Prefix) {
		this.Prefix = Prefix;
	}

	public String getRegex() {
		return this.Regex;
	}

	public void setRegex(String Regex) {
		this.Regex = Regex;
	}

	public String getReturnType() {
		return this.ReturnType;
	}

	public void setReturnType(String ReturnType) {
		this.ReturnType = ReturnType;
	}

	public int getSequenceNo() {
		return this.SequenceNo;
	}

	public void setSequenceNo(int SequenceNo) {
		this.SequenceNo = SequenceNo;
	}

	public boolean isShowInProfile() {
		return this.ShowInProfile;
	}

	public void setShowInProfile(boolean ShowInProfile) {
		this.ShowInProfile = ShowInProfile;
	}

	public boolean isShowInReport() {
		return this.ShowInReport;
	}

	public void setShowInReport(boolean ShowInReport) {
		this.ShowInReport = ShowInReport;
	}

	public String getTranslations() {
		return this.Translations;
	}

	public void setTranslations(String Translations) {
		this.Translations = Translations;
	}

	public String getValue() {
		return this.Value;
	}

	public void setValue(String Value) {
		this.Value = Value;
	}

	/**
	 * This returns null if setValueTranslations was never called, since string fields start as
	 * null.
	 */
	public String getValueTranslations() {
		return this.ValueTranslations;
	}

	public void setValueTranslations(String ValueTranslations) {
		this.ValueTranslations = ValueTranslations;
	}

}
