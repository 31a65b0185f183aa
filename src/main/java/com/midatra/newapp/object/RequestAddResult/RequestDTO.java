/*
 * Holds one request record as a mutable bean whose values go in and out through paired getters and
 * setters, with no checks, no conversion and no logic linking one field to another. Scalar fields
 * hold flags, numeric identifiers and text, while three fields hold lists of nested step, comment
 * and attribute-group objects. No call order is required: any field can be set or read at any
 * time, and an unset field keeps Java's default of false, zero or null. Lists are shared by
 * reference with whoever set them, so a change made through either side shows in both.
 */
package com.midatra.newapp.object.RequestAddResult;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field at its
 * default and is filled by one setter call per field; nothing here is synchronized, so sharing one
 * instance across threads needs outside coordination.
 */
public class RequestDTO {
/**
 * Field names start with a capital letter; a serializer that maps fields directly would use these
 * exact names, while one that goes through the accessors derives names from the getters instead.
 */
private boolean AddToCart ;
private String AlternateAssetName ;
private String AlternateInteractorName ;
private String AlternateItemName ;
private String AlternateServiceName ;
private String AssetGroupName ;
private String AssetID ;
private String AssetName ;
private String AssetSubGroupName ;
/**
 * Plain int, so an absent count reads as 0 and cannot be told apart from a real zero.
 */
private int AttributePagesCount ;
private String BatchID ;
private String CompanyLanguageCode ;
/**
 * Kept as text rather than a number, so no arithmetic or format check happens here; a caller that
 * needs a value must parse it and handle null or a non-numeric string itself.
 */
private String Cost ;
private String CurrentStep ;
private String ExtraLine1 ;
private String ExtraLine2 ;
/**
 * Dates are held as unparsed strings; nothing here checks their format or that FinishDate comes
 * after another date, so comparisons must parse first.
 */
private String FinishDate ;
private String FirstActionDate ;
private boolean HasAssets ;
private boolean HasItems ;
/**
 * Numeric identifier that stays 0 until set, so 0 is what a reader sees for a record whose ID was
 * never filled.
 */
private int ID ;
private String InterCompanyConnectionID ;
private int InterCompanyServiceID ;
private int InteractorID ;
private String InteractorName ;
private boolean IsActionable ;
private boolean IsClientFacing ;
private boolean IsIntegration ;
private boolean IsInterCompany ;
private boolean IsItemsFirst ;
private boolean IsNeutralEmotion ;
private boolean IsSelfService ;
private boolean IsWiggleEnabled ;
private String ItemGroupName ;
private String ItemID ;
private String ItemName ;
private String ItemSubGroupName ;
private String LastActionDate ;
/**
 * NoDeliveryTime, OptimisticTime and PessimisticTime are independent ints with no unit stated and
 * no rule tying them together; for example, an optimistic value of 5 with a pessimistic value of 3
 * is stored as is.
 */
private int NoDeliveryTime ;
private boolean OfflineSupport ;
private int OptimisticTime ;
private int PessimisticTime ;
/**
 * Price, like Cost and Quantity, is text; nothing here ties Price times Quantity to Cost.
 */
private String Price ;
private String Quantity ;
private String Receipt ;
private String ReportAttributes ;
/**
 * Unlike the grouped attributes and comments below, this is a single String, so any structure
 * inside it is left for the caller to parse.
 */
private String RequestAttributeDTOs ;
/**
 * The field shares its name with its element type; Java keeps the two apart because the name in
 * type position resolves to the class and elsewhere in this class to the field.
 */
private List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs ;
private List<RequestCommentDTOs> RequestCommentDTOs ;
private int RequestStatusID ;
private String RequestStatusName ;
private String RequestStatusSystemName ;
/**
 * List of nested step objects, null until set; callers iterating it should handle null as well as
 * an empty list.
 */
private List<RequestStepDTO> RequestStepDTOs ;
private String SatisfactionLevel ;
private int ServiceCategoryID ;
private String ServiceCategoryName ;
private String ServiceName ;
private String ServiceSubCategoryName ;
private String SubmitDate ;
private String UnitName ;
private String UserLanguageCode ;
/**
 * Boolean getters use the get prefix rather than is; JavaBeans introspection accepts either form
 * for a boolean property, so the property is still found as addToCart.
 */
public boolean getAddToCart ( ) {
   return AddToCart ;
}

/**
 * Setters assign the argument directly with no validation, so any value, including null for String
 * fields, is stored and returned unchanged by the getter.
 */
public void setAddToCart (boolean  AddToCart ) {
   this.AddToCart =  AddToCart ;
}
public String getAlternateAssetName ( ) {
   return AlternateAssetName ;
}

public void setAlternateAssetName (String  AlternateAssetName ) {
   this.AlternateAssetName =  AlternateAssetName ;
}
public String getAlternateInteractorName ( ) {
   return AlternateInteractorName ;
}

public void setAlternateInteractorName (String  AlternateInteractorName ) {
   this.AlternateInteractorName =  AlternateInteractorName ;
}
public String getAlternateItemName ( ) {
   return AlternateItemName ;
}

public void setAlternateItemName (String  AlternateItemName ) {
   this.AlternateItemName =  AlternateItemName ;
}
public String getAlternateServiceName ( ) {
   return AlternateServiceName ;
}

public void setAlternateServiceName (String  AlternateServiceName ) {
   this.AlternateServiceName =  AlternateServiceName ;
}
public String getAssetGroupName ( ) {
   return AssetGroupName ;
}

public void setAssetGroupName (String  AssetGroupName ) {
   this.AssetGroupName =  AssetGroupName ;
}
public String getAssetID ( ) {
   return AssetID ;
}

public void setAssetID (String  AssetID ) {
   this.AssetID =  AssetID ;
}
public String getAssetName ( ) {
   return AssetName ;
}

public void setAssetName (String  AssetName ) {
   this.AssetName =  AssetName ;
}
public String getAssetSubGroupName ( ) {
   return AssetSubGroupName ;
}

public void setAssetSubGroupName (String  AssetSubGroupName ) {
   this.AssetSubGroupName =  AssetSubGroupName ;
}
public int getAttributePagesCount ( ) {
   return AttributePagesCount ;
}

public void setAttributePagesCount (int  AttributePagesCount ) {
   this.AttributePagesCount =  AttributePagesCount ;
}
public String getBatchID ( ) {
   return BatchID ;
}

public void setBatchID (String  BatchID ) {
   this.BatchID =  BatchID ;
}
public String getCompanyLanguageCode ( ) {
   return CompanyLanguageCode ;
}

public void setCompanyLanguageCode (String  CompanyLanguageCode ) {
   this.CompanyLanguageCode =  CompanyLanguageCode ;
}
public String getCost ( ) {
   return Cost ;
}

public void setCost (String  Cost ) {
   this.Cost =  Cost ;
}
public String getCurrentStep ( ) {
   return CurrentStep ;
}

public void setCurrentStep (String  CurrentStep ) {
   this.CurrentStep =  CurrentStep ;
}
public String getExtraLine1 ( ) {
   return ExtraLine1 ;
}

public void setExtraLine1 (String  ExtraLine1 ) {
   this.ExtraLine1 =  ExtraLine1 ;
}
public String getExtraLine2 ( ) {
   return ExtraLine2 ;
}

public void setExtraLine2 (String  ExtraLine2 ) {
   this.ExtraLine2 =  ExtraLine2 ;
}
public String getFinishDate ( ) {
   return FinishDate ;
}

public void setFinishDate (String  FinishDate ) {
   this.FinishDate =  FinishDate ;
}
public String getFirstActionDate ( ) {
   return FirstActionDate ;
}

public void setFirstActionDate (String  FirstActionDate ) {
   this.FirstActionDate =  FirstActionDate ;
}
public boolean getHasAssets ( ) {
   return HasAssets ;
}

public void setHasAssets (boolean  HasAssets ) {
   this.HasAssets =  HasAssets ;
}
public boolean getHasItems ( ) {
   return HasItems ;
}

public void setHasItems (boolean  HasItems ) {
   this.HasItems =  HasItems ;
}
/**
 * Because the name starts with two capitals, bean introspection keeps this property name as ID
 * rather than lowering it, while getAddToCart yields addToCart.
 */
public int getID ( ) {
   return ID ;
}

public void setID (int  ID ) {
   this.ID =  ID ;
}
public String getInterCompanyConnectionID ( ) {
   return InterCompanyConnectionID ;
}

public void setInterCompanyConnectionID (String  InterCompanyConnectionID ) {
   this.InterCompanyConnectionID =  InterCompanyConnectionID ;
}
public int getInterCompanyServiceID ( ) {
   return InterCompanyServiceID ;
}

public void setInterCompanyServiceID (int  InterCompanyServiceID ) {
   this.InterCompanyServiceID =  InterCompanyServiceID ;
}
public int getInteractorID ( ) {
   return InteractorID ;
}

public void setInteractorID (int  InteractorID ) {
   this.InteractorID =  InteractorID ;
}
public String getInteractorName ( ) {
   return InteractorName ;
}

public void setInteractorName (String  InteractorName ) {
   this.InteractorName =  InteractorName ;
}
public boolean getIsActionable ( ) {
   return IsActionable ;
}

public void setIsActionable (boolean  IsActionable ) {
   this.IsActionable =  IsActionable ;
}
public boolean getIsClientFacing ( ) {
   return IsClientFacing ;
}

public void setIsClientFacing (boolean  IsClientFacing ) {
   this.IsClientFacing =  IsClientFacing ;
}
public boolean getIsIntegration ( ) {
   return IsIntegration ;
}

public void setIsIntegration (boolean  IsIntegration ) {
   this.IsIntegration =  IsIntegration ;
}
public boolean getIsInterCompany ( ) {
   return IsInterCompany ;
}

public void setIsInterCompany (boolean  IsInterCompany ) {
   this.IsInterCompany =  IsInterCompany ;
}
public boolean getIsItemsFirst ( ) {
   return IsItemsFirst ;
}

public void setIsItemsFirst (boolean  IsItemsFirst ) {
   this.IsItemsFirst =  IsItemsFirst ;
}
public boolean getIsNeutralEmotion ( ) {
   return IsNeutralEmotion ;
}

public void setIsNeutralEmotion (boolean  IsNeutralEmotion ) {
   this.IsNeutralEmotion =  IsNeutralEmotion ;
}
public boolean getIsSelfService ( ) {
   return IsSelfService ;
}

public void setIsSelfService (boolean  IsSelfService ) {
   this.IsSelfService =  IsSelfService ;
}
public boolean getIsWiggleEnabled ( ) {
   return IsWiggleEnabled ;
}

public void setIsWiggleEnabled (boolean  IsWiggleEnabled ) {
   this.IsWiggleEnabled =  IsWiggleEnabled ;
}
public String getItemGroupName ( ) {
   return ItemGroupName ;
}

public void setItemGroupName (String  ItemGroupName ) {
   this.ItemGroupName =  ItemGroupName ;
}
public String getItemID ( ) {
   return ItemID ;
}

public void setItemID (String  ItemID ) {
   this.ItemID =  ItemID ;
}
public String getItemName ( ) {
   return ItemName ;
}

public void setItemName (String  ItemName ) {
   this.ItemName =  ItemName ;
}
public String getItemSubGroupName ( ) {
   return ItemSubGroupName ;
}

public void setItemSubGroupName (String  ItemSubGroupName ) {
   this.ItemSubGroupName =  ItemSubGroupName ;
}
public String getLastActionDate ( ) {
   return LastActionDate ;
}

public void setLastActionDate (String  LastActionDate ) {
   this.LastActionDate =  LastActionDate ;
}
public int getNoDeliveryTime ( ) {
   return NoDeliveryTime ;
}

public void setNoDeliveryTime (int  NoDeliveryTime ) {
   this.NoDeliveryTime =  NoDeliveryTime ;
}
public boolean getOfflineSupport ( ) {
   return OfflineSupport ;
}

public void setOfflineSupport (boolean  OfflineSupport ) {
   this.OfflineSupport =  OfflineSupport ;
}
public int getOptimisticTime ( ) {
   return OptimisticTime ;
}

public void setOptimisticTime (int  OptimisticTime ) {
   this.OptimisticTime =  OptimisticTime ;
}
public int getPessimisticTime ( ) {
   return PessimisticTime ;
}

public void setPessimisticTime (int  PessimisticTime ) {
   this.PessimisticTime =  PessimisticTime ;
}
public String getPrice ( ) {
   return Price ;
}

public void setPrice (String  Price ) {
   this.Price =  Price ;
}
public String getQuantity ( ) {
   return Quantity ;
}

public void setQuantity (String  Quantity ) {
   this.Quantity =  Quantity ;
}
public String getReceipt ( ) {
   return Receipt ;
}

public void setReceipt (String  Receipt ) {
   this.Receipt =  Receipt ;
}
public String getReportAttributes ( ) {
   return ReportAttributes ;
}

public void setReportAttributes (String  ReportAttributes ) {
   this.ReportAttributes =  ReportAttributes ;
}
public String getRequestAttributeDTOs ( ) {
   return RequestAttributeDTOs ;
}

public void setRequestAttributeDTOs (String  RequestAttributeDTOs ) {
   this.RequestAttributeDTOs =  RequestAttributeDTOs ;
}
/**
 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
 * this object's contents.
 */
public List<RequestAttributeGroupsDTOs> getRequestAttributeGroupsDTOs ( ) {
   return RequestAttributeGroupsDTOs ;
}

/**
 * Keeps the caller's list reference; later changes the caller makes to that list show through this
 * object, and passing null clears the field.
 */
public void setRequestAttributeGroupsDTOs (List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs ) {
   this.RequestAttributeGroupsDTOs =  RequestAttributeGroupsDTOs ;
}
public List<RequestCommentDTOs> getRequestCommentDTOs ( ) {
   return RequestCommentDTOs ;
}

public void setRequestCommentDTOs (List<RequestCommentDTOs> RequestCommentDTOs ) {
   this.RequestCommentDTOs =  RequestCommentDTOs ;
}
public int getRequestStatusID ( ) {
   return RequestStatusID ;
}

public void setRequestStatusID (int  RequestStatusID ) {
   this.RequestStatusID =  RequestStatusID ;
}
public String getRequestStatusName ( ) {
   return RequestStatusName ;
}

public void setRequestStatusName (String  RequestStatusName ) {
   this.RequestStatusName =  RequestStatusName ;
}
public String getRequestStatusSystemName ( ) {
   return RequestStatusSystemName ;
}

public void setRequestStatusSystemName (String  RequestStatusSystemName ) {
   this.RequestStatusSystemName =  RequestStatusSystemName ;
}
public List<RequestStepDTO> getRequestStepDTOs ( ) {
   return RequestStepDTOs ;
}

/**
 * Same sharing rule as the other list setters: the reference is stored, not copied.
 */
public void setRequestStepDTOs (List<RequestStepDTO> RequestStepDTOs ) {
   this.RequestStepDTOs =  RequestStepDTOs ;
}
public String getSatisfactionLevel ( ) {
   return SatisfactionLevel ;
}

public void setSatisfactionLevel (String  SatisfactionLevel ) {
   this.SatisfactionLevel =  SatisfactionLevel ;
}
public int getServiceCategoryID ( ) {
   return ServiceCategoryID ;
}

public void setServiceCategoryID (int  ServiceCategoryID ) {
   this.ServiceCategoryID =  ServiceCategoryID ;
}
public String getServiceCategoryName ( ) {
   return ServiceCategoryName ;
}

public void setServiceCategoryName (String  ServiceCategoryName ) {
   this.ServiceCategoryName =  ServiceCategoryName ;
}
public String getServiceName ( ) {
   return ServiceName ;
}

public void setServiceName (String  ServiceName ) {
   this.ServiceName =  ServiceName ;
}
public String getServiceSubCategoryName ( ) {
   return ServiceSubCategoryName ;
}

public void setServiceSubCategoryName (String  ServiceSubCategoryName ) {
   this.ServiceSubCategoryName =  ServiceSubCategoryName ;
}
public String getSubmitDate ( ) {
   return SubmitDate ;
}

public void setSubmitDate (String  SubmitDate ) {
   this.SubmitDate =  SubmitDate ;
}
public String getUnitName ( ) {
   return UnitName ;
}

public void setUnitName (String  UnitName ) {
   this.UnitName =  UnitName ;
}
public String getUserLanguageCode ( ) {
   return UserLanguageCode ;
}

/**
 * Like CompanyLanguageCode, the stored code is not checked against any list of languages, and the
 * two fields are independent, so they may differ.
 */
public void setUserLanguageCode (String  UserLanguageCode ) {
   this.UserLanguageCode =  UserLanguageCode ;
}
}
