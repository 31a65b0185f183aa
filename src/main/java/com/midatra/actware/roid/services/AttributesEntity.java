/*
 * Holds one attribute's data as private fields behind getter and setter pairs, with no validation
 * and no derived values. Setters store their argument as given and getters return the stored
 * value, so nothing here ties one field to another.
 */
package com.midatra.actware.roid.services;

public class AttributesEntity {

	/**
	 * Every String field starts as an empty string, but any setter accepts null, so a getter is
	 * non-null only until null is passed in.
	 */
	private String Value = "";
	private String PlaceHolder = "";
	private String AttachmentOriginalName = "";
	private String AttributeTypeValueTypeName = "";
	private String Prefix = "";
	private String Hint = "";
	private String Formula = "";
	private String Name = "";
	private String Regex = "";
	private String ExtendedValue = "";
	private String GroupName = "";
	private String AlternateName = "";
	private String AlternatePlaceHolder = "";
	private String AlternateValue = "";
	private String Alias="";
	/**
	 * These Is* values are kept as int rather than boolean, starting at 0; nothing here limits
	 * them to 0 or 1, so callers decide how other numbers are read.
	 */
	private int IsComputed;
	private int IsProviderEditable;
	private int IsProviderVisible;
	private int IsRequesterEditable;
	private int IsRequesterVisible;
	private int IsRequired;
	/**
	 * The ID fields all start at 0, and nothing here tells an unset ID apart from a real value of
	 * 0.
	 */
	private int AttributeGroupID;
	private int RequestStepID;
	private int SourceAttributeID;
	private int SequenceNo;
	private int FormatCategoryID;
	private int AttributeTypeID;
	private int ID;
	/**
	 * Starts false, so an entity is not marked as the record name until setIsRecordName(true) is
	 * called.
	 */
	private boolean IsRecordName = false;
	/**
	 * Has no initializer, so it reads false until setIsHideLabels is called.
	 */
	private boolean IsHideLabels;
	/**
	 * Starts true, unlike the other boolean flags, so an entity counts as a record unless
	 * setIsRecord(false) is called.
	 */
	private boolean IsRecord = true;
	/**
	 * A boxed Boolean with no initializer, so it holds null until SetIsFiltered runs, and unboxing
	 * the getter's result before then throws NullPointerException.
	 */
	private Boolean IsFiltered;
	private String FilterAttributeAlias="";
	private String ReturnType = "";
	
	public AttributesEntity() {
		
	}
	
	public void setFilterAttributeAlias(String filterAttributeAlias) {
		this.FilterAttributeAlias = filterAttributeAlias;
	}
	
	public String getFilterAttributeAlias() {
		return this.FilterAttributeAlias;
	}
	
	/**
	 * Unlike the other setters this one starts with a capital S, so callers must use that exact
	 * name.
	 */
	public void SetIsFiltered(Boolean value) {
		this.IsFiltered = value;
	}

	/**
	 * Returns null, not false, when no value has been set.
	 */
	public Boolean getIsFiltered() {
		return this.IsFiltered;
	}
	
	public void setValue(String value) {
		this.Value = value;
	}

	public String getValue() {
		return this.Value;
	}

	public void setPlaceHolder(String placeHolder) {
		this.PlaceHolder = placeHolder;
	}

	public String getPlaceHolder() {
		return this.PlaceHolder;
	}

	public void setAttributeTypeValueTypeName(String attributeTypeValueTypeName) {
		this.AttributeTypeValueTypeName = attributeTypeValueTypeName;
	}

	public String getAttributeTypeValueTypeName() {
		return this.AttributeTypeValueTypeName;
	}

	public void setPrefix(String prefix) {
		this.Prefix = prefix;
	}

	public String getPrefix() {
		return this.Prefix;
	}

	public void setHint(String hint) {
		this.Hint = hint;
	}

	public String getHint() {
		return this.Hint;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getName() {
		return this.Name;
	}
	public void setFormula(String formula) {
		Formula = formula;
	}

	public String getFormula() {
		return Formula;
	}
	public void setRegex(String regex) {
		Regex = regex;
	}
	
	public String getRegex() {
		return Regex;
	}
	
	public void setExtendedValue(String extendedValue) {
		ExtendedValue = extendedValue;
	}
	
	public String getExtendedValue() {
		return ExtendedValue;
	}
	
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	
	public String getGroupName() {
		return GroupName;
	}
	
	/**
	 * Stores any int as given; the getter returns it unchanged, so range checks are up to the
	 * caller.
	 */
	public void setIsComputed(int isComputed) {
		IsComputed = isComputed;
	}
	
	public int getIsComputed() {
		return IsComputed;
	}
	
	public void setIsProviderEditable(int isProviderEditable) {
		this.IsProviderEditable = isProviderEditable;
	}

	public int getIsProviderEditable() {
		return IsProviderEditable;
	}

	public void setIsProviderVisible(int isProviderVisible) {

		this.IsProviderVisible = isProviderVisible;
		
	}

	public int getIsProviderVisible() {
		return IsProviderVisible;
	}

	public void setIsRequesterEditable(int isRequesterEditable) {
		this.IsRequesterEditable = isRequesterEditable;
	}

	public int getIsRequesterEditable() {
		return IsRequesterEditable;
	}

	public void setIsRequesterVisible(int isRequesterVisible) {
		this.IsRequesterVisible = isRequesterVisible;
	}

	public int getIsRequesterVisible() {
		return IsRequesterVisible;
	}

	public void setIsRequired(int isRequired) {
		this.IsRequired = isRequired;
	}

	public int getIsRequired() {
		return IsRequired;
	}

	public void setAttributeGroupID(int attributeGroupID) {
		AttributeGroupID = attributeGroupID;
	}

	public int getAttributeGroupID() {
		return AttributeGroupID;
	}

	public void setRequestStepID(int requestStepID) {
		RequestStepID = requestStepID;
	}

	public int getRequestStepID() {
		return RequestStepID;
	}

	public void setSourceAttributeID(int sourceAttributeID) {
		SourceAttributeID = sourceAttributeID;
	}

	public int getSourceAttributeID() {
		return SourceAttributeID;
	}

	public void setSequenceNo(int sequenceNo) {
		SequenceNo = sequenceNo;
	}

	public int getSequenceNo() {
		return SequenceNo;
	}

	public void setFormatCategoryID(int formatCategoryID) {
		FormatCategoryID = formatCategoryID;
	}

	public int getFormatCategoryID() {
		return FormatCategoryID;
	}

	public void setAttributeTypeID(int attributeTypeID) {
		AttributeTypeID = attributeTypeID;
	}

	public int getAttributeTypeID() {
		return AttributeTypeID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getID() {
		return ID;
	}
	public void setAttachmentOriginalName(String attachmentOriginalName) {
		AttachmentOriginalName = attachmentOriginalName;
	}
	
	public String getAttachmentOriginalName() {
		return AttachmentOriginalName;
	}
	
	/**
	 * The parameter has the same name as the field, so the this. qualifier is what makes the
	 * assignment reach the field rather than the parameter.
	 */
	public void setIsRecordName(boolean IsRecordName) {
		this.IsRecordName = IsRecordName;
	}

	public boolean getIsRecordName() {
		return IsRecordName;
	}
	
	/**
	 * As in setIsRecordName, the parameter shares the field's name, so this. is required for the
	 * field to change.
	 */
	public void setIsRecord(boolean IsRecord) {
		this.IsRecord = IsRecord;
	}

	public boolean getIsRecord() {
		return IsRecord;
	}
	
	public void setAlternateName(String alternateName) {
		this.AlternateName = alternateName;
	}

	public String getAlternateName() {	
		return this.AlternateName;
	}
	
	public void setAlternatePlaceHolder(String alternatePlaceHolder) {
		AlternatePlaceHolder = alternatePlaceHolder;
	}
	
	public String getAlternatePlaceHolder() {
		return AlternatePlaceHolder;
	}
	
	public void setAlternateValue(String alternateValue) {
		AlternateValue = alternateValue;
	}
	
	public String getAlternateValue() {
		return AlternateValue;
	}
	
	public void setReturnType(String returnType) {
		this.ReturnType = returnType;
	}
	
	public String getReturnType() {
		return this.ReturnType;
	}
	
	public void setAlias(String alias) {
		this.Alias = alias;
	}
	
	public String getAlias() {
		return this.Alias;
	}

	public void setIsHideLabels(boolean isHideLabels) {
		this.IsHideLabels = isHideLabels;
	}
	
	public boolean getIsHideLabels() {
		return this.IsHideLabels;
	}
}
