/*
 * Holds one request attribute as plain mutable state: String, int and boolean fields, each read
 * and written only through its own getter and setter, with no validation, conversion or
 * cross-field logic. The constructor sets the defaults. A fresh object returns empty strings
 * rather than null for every String field, zero for every int, true for IsRecord and false for the
 * other primitive booleans. The boxed IsFiltered stays null until it is set. Setters store
 * whatever they are given, including null, and that replaces the defaults.
 */
package com.midatra.newapp.roid.services;

public class AttributesEntity {
	
	private String Value;
	private String PlaceHolder;
	private String AttachmentOriginalName;
	private String AttributeTypeValueTypeName;
	private String Prefix;
	private String Hint;
	private String Formula;
	private String Name;
	private String Regex;
	private String ExtendedValue;
	private String GroupName;
	/**
	 * The flag-like fields from here through IsRequired are plain ints, not booleans. Their
	 * setters accept any int with no range check, and each starts at 0 because the constructor
	 * does not assign it.
	 */
	private int IsComputed;
	private int IsProviderEditable;
	private int IsProviderVisible;
	private int IsRequesterEditable;
	private int IsRequesterVisible;
	private int IsRequired;
	/**
	 * The ID fields and SequenceNo below are also unchecked ints that default to 0, so a 0 read
	 * back cannot be told apart from a value that was never set.
	 */
	private int AttributeGroupID;
	private int RequestStepID;
	private int SourceAttributeID;
	private int SequenceNo;
    private String AlternateName;
    private String AlternatePlaceHolder;
    private String AlternateValue;
    private int FormatCategoryID;
    private int AttributeTypeID;
    private int ID;
    /**
     * Unlike the other flags this is a boxed Boolean, and it is the only non-String field that
     * starts as null. Unboxing getIsFiltered() into a boolean before SetIsFiltered has run throws
     * a NullPointerException.
     */
    private Boolean IsFiltered;
    private String Alias;
    
    /**
     * The constructor does not assign this field, so it defaults to false, the same as
     * IsRecordName.
     */
    private boolean IsHideLabels;
    
    private boolean  IsRecordName;
    private boolean  IsRecord ;
    
    private String FilterAttributeAlias; 
    private String ReturnType;
    
    
    public AttributesEntity() {
    	
    	// Each String field gets an empty string here so that getters never return null on a fresh
    	// object. A String field added later and left out of this list would start as null.
    	Value= "";
    	PlaceHolder= "";
    	AttachmentOriginalName= "";
    	AttributeTypeValueTypeName = "";
    	Prefix= "";
    	Hint= "";
    	Formula= "";
    	Name= "";
    	Regex= "";
    	ExtendedValue = "";
    	GroupName= "";
    	AlternateName= "";
    	AlternatePlaceHolder= "";
    	AlternateValue= "";
    	Alias= "";
    	IsRecordName = false;
    	// IsRecord is the only field whose default is true. IsRecordName is set to false
    	// explicitly, which matches the Java default anyway.
    	IsRecord = true; 
    	FilterAttributeAlias = "";
    	ReturnType= "";
    }
    
    public void setFilterAttributeAlias( String FilterAttributeAlias) {
		this.FilterAttributeAlias=  FilterAttributeAlias;
	}
	
	public String getFilterAttributeAlias(){
    	return FilterAttributeAlias;
    }

	/**
	 * Its name starts with a capital S, unlike every other setter here, so callers must use this
	 * exact spelling. Null is accepted and stored as is.
	 */
	public void SetIsFiltered(Boolean value) {
		IsFiltered = value;
	}
    
    public Boolean getIsFiltered(){
    	return IsFiltered;
    }
    
    /**
     * This setter and the others assign the given reference directly. Passing null replaces the
     * empty-string default, and the matching getter then returns null.
     */
    public void setValue(String value) {
        this.Value = value;
    }

    public String getValue(){
        return Value;
    }

	public void setPlaceHolder(String PlaceHolder) {
		this.PlaceHolder = PlaceHolder;
	}
	
	public String getPlaceHolder(){
		return PlaceHolder;
	}

    public void setAttributeTypeValueTypeName(String AttributeTypeValueTypeName){
        this.AttributeTypeValueTypeName=AttributeTypeValueTypeName;
    }

    public String getAttributeTypeValueTypeName() {
        return AttributeTypeValueTypeName;
    }
	
	public void setPrefix(String Prefix) {
		this.Prefix = Prefix;
	}
	
	public String getPrefix(){
		return Prefix;
	}

	public void setHint(String Hint) {
		this.Hint = Hint;
	}
	
	public String getHint(){
		return Hint;
	}
	
	public void setName(String Name) {
		this.Name = Name;
	}
	
	public String getName(){
		return Name;
	}
	
	public void setFormula(String Formula) {
		this.Formula = Formula;
	}
	
	public String getFormula(){
		return Formula;
	}
	
	public void setRegex(String Regex) {
		this.Regex = Regex;
	}
	
	public String getRegex(){
		return Regex;
	}
	
	public void setExtendedValue(String ExtendedValue) {
		this.ExtendedValue = ExtendedValue;
	}
	
	public String getExtendedValue(){
		return ExtendedValue;
	}
	
	public void setGroupName(String GroupName) {
		this.GroupName = GroupName;
	}
	
	public String getGroupName(){
		return GroupName;
	}
	
    /**
     * The int is stored exactly as passed, so a value such as 2 or -1 is kept rather than folded
     * to 1.
     */
    public void setIsComputed(int isComputed) {
        this.IsComputed = isComputed;
    }
 
    public  int getIsComputed(){
        return IsComputed;
    }
	
    public void setIsProviderEditable(int isProviderEditable) {
        this.IsProviderEditable = isProviderEditable;
    }
 
    public  int getIsProviderEditable(){
        return IsProviderEditable;
    }

    public void setIsProviderVisible(int isProviderVisible) {
        this.IsProviderVisible = isProviderVisible;
    }

    public int getIsProviderVisible(){
        return IsProviderVisible;
    }

    public void setIsRequesterEditable(int isRequesterEditable){
        this.IsRequesterEditable = isRequesterEditable;
    }

    public int getIsRequesterEditable(){
        return IsRequesterEditable;
    }

    public void setIsRequesterVisible(int isRequesterVisible) {
		this.IsRequesterVisible = isRequesterVisible;
	}

    public int  getIsRequesterVisible(){
        return IsRequesterVisible;
    }

    public void setIsRequired(int isRequired){
        this.IsRequired = isRequired;
    }

	public int getIsRequired(){
		return IsRequired;
	}
	
	public void setAttributeGroupID(int attributeGroupID) {
		this.AttributeGroupID = attributeGroupID;
	}

	public int  getAttributeGroupID(){
		return AttributeGroupID;
	}

    public void setRequestStepID(int requestStepID) {
        this.RequestStepID = requestStepID;
    }
    
    public int  getRequestStepID(){
    	return RequestStepID;
    }

    public void setSourceAttributeID(int sourceAttributeID){
        this.SourceAttributeID=sourceAttributeID;
    }

    public int  getSourceAttributeID(){
        return SourceAttributeID;
    }

    public void setSequenceNo(int sequenceNo){
        this.SequenceNo=sequenceNo;
    }

    public int getSequenceNo(){
        return SequenceNo;
    }
    
    public void setFormatCategoryID(int formatCategoryID) {
        this.FormatCategoryID = formatCategoryID;
    }

    public int getFormatCategoryID(){
        return FormatCategoryID;
    }
	
    public void setAttributeTypeID(int AttributeTypeID) {
        this.AttributeTypeID = AttributeTypeID;
    }

    public int getAttributeTypeID(){
        return AttributeTypeID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID(){
        return ID;
    }
    
    public void setAttachmentOriginalName(String AttachmentOriginalName) {
        this.AttachmentOriginalName=AttachmentOriginalName;
    }
 
    public String  getAttachmentOriginalName(){
        return AttachmentOriginalName;
    }

  	public void setIsRecordName(boolean IsRecordName) {
  		this.IsRecordName=IsRecordName;
  	}
   
  	public boolean getIsRecordName(){
  		return IsRecordName;
  	}
   
  	public void setIsRecord(boolean IsRecord) {
  		this.IsRecord = IsRecord;
  	}
   
  	public boolean getIsRecord(){
  		return IsRecord;
  	}
    
    public void setAlternateName(String AlternateName ) {
        this.AlternateName=AlternateName ;
    }

    public String getAlternateName (){
        return AlternateName;
    }

    public void setAlternatePlaceHolder(String AlternatePlaceHolder){
        this.AlternatePlaceHolder=AlternatePlaceHolder;
    }

    public String getAlternatePlaceHolder(){
        return AlternatePlaceHolder;
    }
    
    public void setAlternateValue(String AlternateValue) {
        this.AlternateValue=AlternateValue;
    }

    public String getAlternateValue(){
        return AlternateValue;
    }

    public void setReturnType(String ReturnType) {
        this.ReturnType=ReturnType;
    }

    public String getReturnType(){
        return ReturnType;
    }
    
    public void setAlias(String Alias) {
        this.Alias=Alias;
    }

    public String getAlias(){
        return Alias;
    }
    
    public void setIsHideLabels(boolean IsHideLabels) {
        this.IsHideLabels = IsHideLabels;
    }

    public  boolean getIsHideLabels (){
        return IsHideLabels ;
    }
    
}
