/*
 * Holds one request record as plain mutable state: each private field has one public getter that
 * returns it and one public setter that overwrites it. The class does no parsing, validation,
 * copying or derived computation. Scalar fields keep Java defaults until set: false for booleans,
 * 0 for ints, and null for Strings and Lists. Dates, money and quantities are kept as Strings.
 * Three list fields hold nested objects from the same package, so a whole request, with its
 * attribute groups, comments and steps, can be carried through one object.
 */
package com.midatra.newapp.object.GetRequestResult;

import java.util.List;

/**
 * Has no declared constructor, so only the implicit no-argument one exists, and every field starts
 * at its default until a setter runs.
 */
public class RequestDTO
{
    /**
     * Field names start with a capital letter and match their accessor suffix exactly, so
     * AddToCart pairs with getAddToCart and setAddToCart; renaming a field means renaming both
     * accessors by hand.
     */
    private boolean AddToCart;

    private String AlternateAssetName;

    private String AlternateInteractorName;

    private String AlternateItemName;

    private String AlternateServiceName;

    private String AssetGroupName;

    /**
     * AssetID and ItemID are Strings while ID is an int, so code comparing identifiers across
     * these fields has to convert one side.
     */
    private String AssetID;

    private String AssetName;

    private String AssetSubGroupName;

    /**
     * An int that reads 0 both when never set and when explicitly set to zero; nothing here tells
     * those two cases apart.
     */
    private int AttributePagesCount;

    private String BatchID;

    private String CompanyLanguageCode;

    /**
     * Cost, Price and Quantity are Strings, so any arithmetic on them needs the caller to parse
     * first, and a null or non-numeric value must be handled there.
     */
    private String Cost;

    private String CurrentStep;

    private String ExtraLine1;

    private String ExtraLine2;

    /**
     * FinishDate and the other date fields are raw Strings with no format enforced here, so
     * ordering them as text is only correct if every value shares one sortable layout.
     */
    private String FinishDate;

    private String FirstActionDate;

    private boolean HasAssets;

    private boolean HasItems;

    /**
     * The request's own numeric identifier; an instance that was never populated reports 0 here.
     */
    private int ID;

    /**
     * InterCompanyConnectionID is a String but InterCompanyServiceID is an int, so the two
     * inter-company identifiers default differently: null versus 0.
     */
    private String InterCompanyConnectionID;

    private int InterCompanyServiceID;

    private int InteractorID;

    private String InteractorName;

    /**
     * The Is... flags from here on are independent booleans; no method here keeps any two of them
     * consistent with each other.
     */
    private boolean IsActionable;

    private boolean IsClientFacing;

    private boolean IsIntegration;

    private boolean IsInterCompany;

    private boolean IsItemsFirst;

    private boolean IsNeutralEmotion;

    private boolean IsProviderVisible;

    private boolean IsQuestionnaire;

    private boolean IsRequesterVisible;

    private boolean IsSelfService;

    private boolean IsVoting;

    private boolean IsWiggleEnabled;

    private String ItemGroupName;

    private String ItemID;

    private String ItemName;

    private String ItemSubGroupName;

    private String LastActionDate;

    /**
     * NoDeliveryTime, OptimisticTime and PessimisticTime are plain ints with no unit and no checks
     * here, so nothing stops OptimisticTime from exceeding PessimisticTime.
     */
    private int NoDeliveryTime;

    private boolean OfflineSupport;

    private int OptimisticTime;

    private int PessimisticTime;

    private String Price;

    private String Quantity;

    private String Receipt;

    private String ReportAttributes;

    /**
     * Held as a single String rather than a list like its neighbouring DTO fields, so callers
     * receive any attribute data unparsed.
     */
    private String RequestAttributeDTOs;

    /**
     * Stays null until setRequestAttributeGroupsDTOs is called, so readers must check for null as
     * well as for an empty list.
     */
    private List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs;

    private List<RequestCommentDTOs> RequestCommentDTOs;

    /**
     * RequestStatusID, RequestStatusName and RequestStatusSystemName are stored separately, and
     * nothing here makes them describe the same status.
     */
    private int RequestStatusID;

    private String RequestStatusName;

    private String RequestStatusSystemName;

    /**
     * Typed with the singular RequestStepDTO class, unlike the two list fields above, whose
     * element classes use plural names.
     */
    private List<RequestStepDTO> RequestStepDTOs;

    private String SatisfactionLevel;

    private int ServiceCategoryID;

    private String ServiceCategoryName;

    private String ServiceName;

    private String ServiceSubCategoryName;

    private String SubmitDate;

    private String UnitName;

    private String UserLanguageCode;

    /**
     * Boolean getters here use the get prefix rather than is, so getAddToCart returns the stored
     * flag, or false if it was never set.
     */
    public boolean getAddToCart(){
        return AddToCart;
    }

    /**
     * Stores the argument as given; every setter in the class works the same way, with no range
     * check and no change notification.
     */
    public void setAddToCart(boolean AddToCart){
        this.AddToCart = AddToCart;
    }

    public String getAlternateAssetName(){
        return AlternateAssetName;
    }

    public void setAlternateAssetName(String AlternateAssetName){
        this.AlternateAssetName = AlternateAssetName;
    }

    public String getAlternateInteractorName(){
        return AlternateInteractorName;
    }

    public void setAlternateInteractorName(String AlternateInteractorName){
        this.AlternateInteractorName = AlternateInteractorName;
    }

    public String getAlternateItemName(){
        return AlternateItemName;
    }

    public void setAlternateItemName(String AlternateItemName){
        this.AlternateItemName = AlternateItemName;
    }

    public String getAlternateServiceName(){
        return AlternateServiceName;
    }

    public void setAlternateServiceName(String AlternateServiceName){
        this.AlternateServiceName = AlternateServiceName;
    }

    public String getAssetGroupName(){
        return AssetGroupName;
    }

    public void setAssetGroupName(String AssetGroupName){
        this.AssetGroupName = AssetGroupName;
    }

    public String getAssetID(){
        return AssetID;
    }

    public void setAssetID(String AssetID){
        this.AssetID = AssetID;
    }

    public String getAssetName(){
        return AssetName;
    }

    public void setAssetName(String AssetName){
        this.AssetName = AssetName;
    }

    public String getAssetSubGroupName(){
        return AssetSubGroupName;
    }

    public void setAssetSubGroupName(String AssetSubGroupName){
        this.AssetSubGroupName = AssetSubGroupName;
    }

    /**
     * Returns the stored count unchanged, for example 0 on a fresh instance and 3 after
     * setAttributePagesCount(3).
     */
    public int getAttributePagesCount(){
        return AttributePagesCount;
    }

    public void setAttributePagesCount(int AttributePagesCount){
        this.AttributePagesCount = AttributePagesCount;
    }

    public String getBatchID(){
        return BatchID;
    }

    public void setBatchID(String BatchID){
        this.BatchID = BatchID;
    }

    public String getCompanyLanguageCode(){
        return CompanyLanguageCode;
    }

    public void setCompanyLanguageCode(String CompanyLanguageCode){
        this.CompanyLanguageCode = CompanyLanguageCode;
    }

    public String getCost(){
        return Cost;
    }

    public void setCost(String Cost){
        this.Cost = Cost;
    }

    public String getCurrentStep(){
        return CurrentStep;
    }

    public void setCurrentStep(String CurrentStep){
        this.CurrentStep = CurrentStep;
    }

    public String getExtraLine1(){
        return ExtraLine1;
    }

    public void setExtraLine1(String ExtraLine1){
        this.ExtraLine1 = ExtraLine1;
    }

    public String getExtraLine2(){
        return ExtraLine2;
    }

    public void setExtraLine2(String ExtraLine2){
        this.ExtraLine2 = ExtraLine2;
    }

    public String getFinishDate(){
        return FinishDate;
    }

    public void setFinishDate(String FinishDate){
        this.FinishDate = FinishDate;
    }

    public String getFirstActionDate(){
        return FirstActionDate;
    }

    public void setFirstActionDate(String FirstActionDate){
        this.FirstActionDate = FirstActionDate;
    }

    public boolean getHasAssets(){
        return HasAssets;
    }

    public void setHasAssets(boolean HasAssets){
        this.HasAssets = HasAssets;
    }

    public boolean getHasItems(){
        return HasItems;
    }

    public void setHasItems(boolean HasItems){
        this.HasItems = HasItems;
    }

    /**
     * Returns the int ID; because the field is a primitive, an unset request reads 0 rather than
     * null.
     */
    public int getID(){
        return ID;
    }

    public void setID(int ID){
        this.ID = ID;
    }

    public String getInterCompanyConnectionID(){
        return InterCompanyConnectionID;
    }

    /**
     * Accepts null, which leaves the field back in its unset state.
     */
    public void setInterCompanyConnectionID(String InterCompanyConnectionID){
        this.InterCompanyConnectionID = InterCompanyConnectionID;
    }

    public int getInterCompanyServiceID(){
        return InterCompanyServiceID;
    }

    public void setInterCompanyServiceID(int InterCompanyServiceID){
        this.InterCompanyServiceID = InterCompanyServiceID;
    }

    public int getInteractorID(){
        return InteractorID;
    }

    public void setInteractorID(int InteractorID){
        this.InteractorID = InteractorID;
    }

    public String getInteractorName(){
        return InteractorName;
    }

    public void setInteractorName(String InteractorName){
        this.InteractorName = InteractorName;
    }

    public boolean getIsActionable(){
        return IsActionable;
    }

    public void setIsActionable(boolean IsActionable){
        this.IsActionable = IsActionable;
    }

    public boolean getIsClientFacing(){
        return IsClientFacing;
    }

    public void setIsClientFacing(boolean IsClientFacing){
        this.IsClientFacing = IsClientFacing;
    }

    public boolean getIsIntegration(){
        return IsIntegration;
    }

    public void setIsIntegration(boolean IsIntegration){
        this.IsIntegration = IsIntegration;
    }

    public boolean getIsInterCompany(){
        return IsInterCompany;
    }

    public void setIsInterCompany(boolean IsInterCompany){
        this.IsInterCompany = IsInterCompany;
    }

    public boolean getIsItemsFirst(){
        return IsItemsFirst;
    }

    public void setIsItemsFirst(boolean IsItemsFirst){
        this.IsItemsFirst = IsItemsFirst;
    }

    public boolean getIsNeutralEmotion(){
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion(boolean IsNeutralEmotion){
        this.IsNeutralEmotion = IsNeutralEmotion;
    }

    public boolean getIsProviderVisible(){
        return IsProviderVisible;
    }

    public void setIsProviderVisible(boolean IsProviderVisible){
        this.IsProviderVisible = IsProviderVisible;
    }

    public boolean getIsQuestionnaire(){
        return IsQuestionnaire;
    }

    public void setIsQuestionnaire(boolean IsQuestionnaire){
        this.IsQuestionnaire = IsQuestionnaire;
    }

    public boolean getIsRequesterVisible(){
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible(boolean IsRequesterVisible){
        this.IsRequesterVisible = IsRequesterVisible;
    }

    public boolean getIsSelfService(){
        return IsSelfService;
    }

    public void setIsSelfService(boolean IsSelfService){
        this.IsSelfService = IsSelfService;
    }

    public boolean getIsWiggleEnabled(){
        return IsWiggleEnabled;
    }

    public void setIsWiggleEnabled(boolean IsWiggleEnabled){
        this.IsWiggleEnabled = IsWiggleEnabled;
    }

    public boolean getIsVoting(){
        return IsVoting;
    }

    public void setIsVoting(boolean IsVoting){
        this.IsVoting = IsVoting;
    }

    public String getItemGroupName(){
        return ItemGroupName;
    }

    public void setItemGroupName(String ItemGroupName){
        this.ItemGroupName = ItemGroupName;
    }

    public String getItemID(){
        return ItemID;
    }

    public void setItemID(String ItemID){
        this.ItemID = ItemID;
    }

    public String getItemName(){
        return ItemName;
    }

    public void setItemName(String ItemName){
        this.ItemName = ItemName;
    }

    public String getItemSubGroupName(){
        return ItemSubGroupName;
    }

    public void setItemSubGroupName(String ItemSubGroupName){
        this.ItemSubGroupName = ItemSubGroupName;
    }

    public String getLastActionDate(){
        return LastActionDate;
    }

    public void setLastActionDate(String LastActionDate){
        this.LastActionDate = LastActionDate;
    }

    public int getNoDeliveryTime(){
        return NoDeliveryTime;
    }

    public void setNoDeliveryTime(int NoDeliveryTime){
        this.NoDeliveryTime = NoDeliveryTime;
    }

    public boolean getOfflineSupport(){
        return OfflineSupport;
    }

    public void setOfflineSupport(boolean OfflineSupport){
        this.OfflineSupport = OfflineSupport;
    }

    public int getOptimisticTime(){
        return OptimisticTime;
    }

    public void setOptimisticTime(int OptimisticTime){
        this.OptimisticTime = OptimisticTime;
    }

    public int getPessimisticTime(){
        return PessimisticTime;
    }

    public void setPessimisticTime(int PessimisticTime){
        this.PessimisticTime = PessimisticTime;
    }

    public String getPrice(){
        return Price;
    }

    public void setPrice(String Price){
        this.Price = Price;
    }

    public String getQuantity(){
        return Quantity;
    }

    public void setQuantity(String Quantity){
        this.Quantity = Quantity;
    }

    public String getReceipt(){
        return Receipt;
    }

    public void setReceipt(String Receipt){
        this.Receipt = Receipt;
    }

    public String getReportAttributes(){
        return ReportAttributes;
    }

    public void setReportAttributes(String ReportAttributes){
        this.ReportAttributes = ReportAttributes;
    }

    /**
     * Returns the String exactly as it was stored, or null if never set; no splitting or decoding
     * happens here.
     */
    public String getRequestAttributeDTOs(){
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(String RequestAttributeDTOs){
        this.RequestAttributeDTOs = RequestAttributeDTOs;
    }

    /**
     * Spells out the fully qualified element type, which names the same class in this package as
     * the field declaration.
     */
    public List<com.midatra.newapp.object.GetRequestResult.RequestAttributeGroupsDTOs> getRequestAttributeGroupsDTOs(){
        // Returns the stored list reference itself, so adding or removing elements through the
        // result changes this object's state.
        return RequestAttributeGroupsDTOs;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show up here; passing null clears the field.
     */
    public void setRequestAttributeGroupsDTOs(List<com.midatra.newapp.object.GetRequestResult.RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs){
        this.RequestAttributeGroupsDTOs = RequestAttributeGroupsDTOs;
    }

    public List<com.midatra.newapp.object.GetRequestResult.RequestCommentDTOs> getRequestCommentDTOs(){
        // Like the other list getters, this can return null, and it shares the list with whoever
        // supplied it.
        return RequestCommentDTOs;
    }

    public void setRequestCommentDTOs(List<com.midatra.newapp.object.GetRequestResult.RequestCommentDTOs> RequestCommentDTOs){
        // Replaces the whole comment list in one assignment; the class offers no way to add a
        // single comment.
        this.RequestCommentDTOs = RequestCommentDTOs;
    }

    public int getRequestStatusID(){
        return RequestStatusID;
    }

    public void setRequestStatusID(int RequestStatusID){
        this.RequestStatusID = RequestStatusID;
    }

    public String getRequestStatusName(){
        return RequestStatusName;
    }

    public void setRequestStatusName(String RequestStatusName){
        this.RequestStatusName = RequestStatusName;
    }

    public String getRequestStatusSystemName(){
        return RequestStatusSystemName;
    }

    public void setRequestStatusSystemName(String RequestStatusSystemName){
        this.RequestStatusSystemName = RequestStatusSystemName;
    }

    /**
     * Returns the live step list, or null before setRequestStepDTOs is called.
     */
    public List<RequestStepDTO> getRequestStepDTOs(){
        return RequestStepDTOs;
    }

    /**
     * Stores the given step list by reference, with no sorting and no deduplication.
     */
    public void setRequestStepDTOs(List<RequestStepDTO> RequestStepDTOs){
        this.RequestStepDTOs = RequestStepDTOs;
    }

    /**
     * SatisfactionLevel is a String, so any numeric scale must be parsed by the caller.
     */
    public String getSatisfactionLevel(){
        return SatisfactionLevel;
    }

    public void setSatisfactionLevel(String SatisfactionLevel){
        this.SatisfactionLevel = SatisfactionLevel;
    }

    /**
     * Returns 0 both when no category was set and when a category ID of zero was set.
     */
    public int getServiceCategoryID(){
        return ServiceCategoryID;
    }

    public void setServiceCategoryID(int ServiceCategoryID){
        this.ServiceCategoryID = ServiceCategoryID;
    }

    public String getServiceCategoryName(){
        return ServiceCategoryName;
    }

    public void setServiceCategoryName(String ServiceCategoryName){
        this.ServiceCategoryName = ServiceCategoryName;
    }

    public String getServiceName(){
        return ServiceName;
    }

    public void setServiceName(String ServiceName){
        this.ServiceName = ServiceName;
    }

    public String getServiceSubCategoryName(){
        return ServiceSubCategoryName;
    }

    public void setServiceSubCategoryName(String ServiceSubCategoryName){
        this.ServiceSubCategoryName = ServiceSubCategoryName;
    }

    /**
     * Returns the submit date text as stored; no time zone or format is applied.
     */
    public String getSubmitDate(){
        return SubmitDate;
    }

    public void setSubmitDate(String SubmitDate){
        this.SubmitDate = SubmitDate;
    }

    public String getUnitName(){
        return UnitName;
    }

    public void setUnitName(String UnitName){
        this.UnitName = UnitName;
    }

    /**
     * UserLanguageCode is stored apart from CompanyLanguageCode, and no fallback from one to the
     * other happens here.
     */
    public String getUserLanguageCode(){
        return UserLanguageCode;
    }

    /**
     * Like every other setter in the class, it overwrites the field unconditionally and returns
     * nothing.
     */
    public void setUserLanguageCode(String UserLanguageCode){
        this.UserLanguageCode = UserLanguageCode;
    }
}
