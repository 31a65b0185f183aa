/*
 * Holds one record's values as a plain mutable bean, with no logic between storing and reading a
 * value. Each private field is read and written only through its matching public getter and
 * setter, and no value is validated, converted or derived. Booleans start as false and ints start
 * as 0. Every String and the comment list start as null until a setter runs, so a reader cannot
 * tell an unset flag or number from a real false or 0. Numbers, money-like values and dates are
 * kept as the Strings the caller supplies, and the one nested collection is held by reference.
 */
package com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * setter at a time. Nothing stops a reader from seeing a half-filled object.
 */
public class RequestDTO {


    /**
     * The boolean getters use the get prefix rather than is. JavaBeans introspection accepts
     * either form for a boolean, so this property is named addToCart, and a field such as
     * IsActionable becomes property isActionable.
     */
    private   boolean AddToCart ;
    private   String AlternateAssetName ;
    private   String AlternateInteractorName ;
    private   String AlternateItemName ;
    private   String AlternateServiceName ;
    private   String AssetGroupName ;
    /**
     * AssetID and ItemID are Strings, while ID, InteractorID and InterCompanyServiceID are ints.
     * An absent asset or item id therefore reads as null, but an absent int id reads as 0.
     */
    private   String AssetID ;
    private   String AssetName ;
    private   String AssetSubGroupName ;
    private   int AttributePagesCount ;
    private   String BatchID ;
    private   String CompanyLanguageCode ;
    /**
     * Cost, Price and Quantity are kept as text, so no arithmetic, rounding or currency handling
     * happens here. Callers must parse them before comparing or summing.
     */
    private   String Cost ;
    private   String CurrentStep ;
    private   String ExtraLine1 ;
    private   String ExtraLine2 ;
    /**
     * FinishDate, FirstActionDate, LastActionDate and SubmitDate are plain Strings. Nothing here
     * parses them or checks their order, so sorting or comparing them needs parsing first.
     */
    private   String FinishDate ;
    private   String FirstActionDate ;
    private   boolean HasAssets ;
    private   boolean HasItems ;
    /**
     * Defaults to 0, so a lookup by this id on an instance that was never filled searches for 0.
     */
    private   int ID ;
    private   String InterCompanyConnectionID ;
    private   int InterCompanyServiceID ;
    private   int InteractorID ;
    private   String InteractorName ;
    private   boolean IsActionable ;
    private   boolean IsClientFacing ;
    private   boolean IsIntegration ;
    private   boolean IsInterCompany ;
    private   boolean IsItemsFirst ;
    private   boolean IsNeutralEmotion ;
    private   boolean IsSelfService ;
    private   boolean IsWiggleEnabled ;
    private   String ItemGroupName ;
    private   String ItemID ;
    private   String ItemName ;
    private   String ItemSubGroupName ;
    private   String LastActionDate ;
    /**
     * NoDeliveryTime, OptimisticTime and PessimisticTime have no rule tying them together. Setting
     * OptimisticTime to 10 and PessimisticTime to 5 is stored as given, and so are negative
     * values.
     */
    private   int NoDeliveryTime ;
    private   boolean OfflineSupport ;
    private   int OptimisticTime ;
    private   int PessimisticTime ;
    private   String Price ;
    private   String Quantity ;
    private   String Receipt ;
    private   String ReportAttributes ;
    /**
     * Held as one String, unlike RequestCommentDTOs, so any nested structure it carries stays
     * unparsed text in this class.
     */
    private   String RequestAttributeDTOs ;
    /**
     * Starts as null and holds whatever list reference the setter was given. Check for null before
     * iterating it.
     */
    private List<RequestCommentDTOs> RequestCommentDTOs ;
    private   int RequestStatusID;
    private   String RequestStatusName ;
    private   String RequestStatusSystemName ;
    /**
     * Like RequestAttributeDTOs, this is a single String rather than a list, so step entries are
     * not reachable as objects through this class.
     */
    private String RequestStepDTOs ;
    private  String SatisfactionLevel;
    private  int  ServiceCategoryID;
    private  String  ServiceCategoryName  ;
    private  String  ServiceName  ;
    private  String  ServiceSubCategoryName  ;
    private  String  SubmitDate;
    private  String  UnitName  ;
    private String  UserLanguageCode  ;

    public boolean getAddToCart() {
        return AddToCart;
    }

    public void setAddToCart(boolean addToCart) {
        AddToCart = addToCart;
    }

    public String getAlternateAssetName() {
        return AlternateAssetName;
    }

    public void setAlternateAssetName(String alternateAssetName) {
        AlternateAssetName = alternateAssetName;
    }

    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    public void setAlternateInteractorName(String alternateInteractorName) {
        AlternateInteractorName = alternateInteractorName;
    }

    public String getAlternateItemName() {
        return AlternateItemName;
    }

    public void setAlternateItemName(String alternateItemName) {
        AlternateItemName = alternateItemName;
    }

    public String getAlternateServiceName() {
        return AlternateServiceName;
    }

    public void setAlternateServiceName(String alternateServiceName) {
        AlternateServiceName = alternateServiceName;
    }

    public String getAssetGroupName() {
        return AssetGroupName;
    }

    public void setAssetGroupName(String assetGroupName) {
        AssetGroupName = assetGroupName;
    }

    public String getAssetID() {
        return AssetID;
    }

    public void setAssetID(String assetID) {
        AssetID = assetID;
    }

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }

    public String getAssetSubGroupName() {
        return AssetSubGroupName;
    }

    public void setAssetSubGroupName(String assetSubGroupName) {
        AssetSubGroupName = assetSubGroupName;
    }

    /**
     * The setter accepts any int, including negatives. A value of 0 also appears when the setter
     * was never called.
     */
    public int getAttributePagesCount() {
        return AttributePagesCount;
    }

    public void setAttributePagesCount(int attributePagesCount) {
        AttributePagesCount = attributePagesCount;
    }

    public String getBatchID() {
        return BatchID;
    }

    public void setBatchID(String batchID) {
        BatchID = batchID;
    }

    public String getCompanyLanguageCode() {
        return CompanyLanguageCode;
    }

    public void setCompanyLanguageCode(String companyLanguageCode) {
        CompanyLanguageCode = companyLanguageCode;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    /**
     * CurrentStep is text, not an index into the step data, and nothing links it to
     * RequestStepDTOs.
     */
    public String getCurrentStep() {
        return CurrentStep;
    }

    public void setCurrentStep(String currentStep) {
        CurrentStep = currentStep;
    }

    public String getExtraLine1() {
        return ExtraLine1;
    }

    public void setExtraLine1(String extraLine1) {
        ExtraLine1 = extraLine1;
    }

    public String getExtraLine2() {
        return ExtraLine2;
    }

    public void setExtraLine2(String extraLine2) {
        ExtraLine2 = extraLine2;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }

    public String getFirstActionDate() {
        return FirstActionDate;
    }

    public void setFirstActionDate(String firstActionDate) {
        FirstActionDate = firstActionDate;
    }

    public boolean getHasAssets() {
        return HasAssets;
    }

    public void setHasAssets(boolean hasAssets) {
        HasAssets = hasAssets;
    }

    public boolean getHasItems() {
        return HasItems;
    }

    public void setHasItems(boolean hasItems) {
        HasItems = hasItems;
    }

    public int getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, so this. is required. A bare ID = ID would assign the
     * parameter to itself and leave the field at 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getInterCompanyConnectionID() {
        return InterCompanyConnectionID;
    }

    public void setInterCompanyConnectionID(String interCompanyConnectionID) {
        InterCompanyConnectionID = interCompanyConnectionID;
    }

    public int getInterCompanyServiceID() {
        return InterCompanyServiceID;
    }

    public void setInterCompanyServiceID(int interCompanyServiceID) {
        InterCompanyServiceID = interCompanyServiceID;
    }

    /**
     * Returns 0 both when unset and when explicitly set to 0, so 0 cannot be used as a presence
     * test.
     */
    public int getInteractorID() {
        return InteractorID;
    }

    public void setInteractorID(int interactorID) {
        InteractorID = interactorID;
    }

    public String getInteractorName() {
        return InteractorName;
    }

    public void setInteractorName(String interactorName) {
        InteractorName = interactorName;
    }

    public boolean getIsActionable() {
        return IsActionable;
    }

    public void setIsActionable(boolean isActionable) {
        IsActionable = isActionable;
    }

    public boolean getIsClientFacing() {
        return IsClientFacing;
    }

    public void setIsClientFacing(boolean isClientFacing) {
        IsClientFacing = isClientFacing;
    }

    public boolean getIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean isIntegration) {
        IsIntegration = isIntegration;
    }

    public boolean getIsInterCompany() {
        return IsInterCompany;
    }

    public void setIsInterCompany(boolean isInterCompany) {
        IsInterCompany = isInterCompany;
    }

    public boolean getIsItemsFirst() {
        return IsItemsFirst;
    }

    public void setIsItemsFirst(boolean isItemsFirst) {
        IsItemsFirst = isItemsFirst;
    }

    public boolean getIsNeutralEmotion() {
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion(boolean isNeutralEmotion) {
        IsNeutralEmotion = isNeutralEmotion;
    }

    public boolean getIsSelfService() {
        return IsSelfService;
    }

    public void setIsSelfService(boolean isSelfService) {
        IsSelfService = isSelfService;
    }

    public boolean getIsWiggleEnabled() {
        return IsWiggleEnabled;
    }

    public void setIsWiggleEnabled(boolean isWiggleEnabled) {
        IsWiggleEnabled = isWiggleEnabled;
    }

    public String getItemGroupName() {
        return ItemGroupName;
    }

    public void setItemGroupName(String itemGroupName) {
        ItemGroupName = itemGroupName;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemSubGroupName() {
        return ItemSubGroupName;
    }

    public void setItemSubGroupName(String itemSubGroupName) {
        ItemSubGroupName = itemSubGroupName;
    }

    public String getLastActionDate() {
        return LastActionDate;
    }

    public void setLastActionDate(String lastActionDate) {
        LastActionDate = lastActionDate;
    }

    /**
     * As with the other int getters, a result of 0 is ambiguous between never set and set to zero.
     */
    public int getNoDeliveryTime() {
        return NoDeliveryTime;
    }

    public void setNoDeliveryTime(int noDeliveryTime) {
        NoDeliveryTime = noDeliveryTime;
    }

    public boolean getOfflineSupport() {
        return OfflineSupport;
    }

    public void setOfflineSupport(boolean offlineSupport) {
        OfflineSupport = offlineSupport;
    }

    public int getOptimisticTime() {
        return OptimisticTime;
    }

    public void setOptimisticTime(int optimisticTime) {
        OptimisticTime = optimisticTime;
    }

    public int getPessimisticTime() {
        return PessimisticTime;
    }

    public void setPessimisticTime(int pessimisticTime) {
        PessimisticTime = pessimisticTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getReceipt() {
        return Receipt;
    }

    public void setReceipt(String receipt) {
        Receipt = receipt;
    }

    public String getReportAttributes() {
        return ReportAttributes;
    }

    public void setReportAttributes(String reportAttributes) {
        ReportAttributes = reportAttributes;
    }

    public String getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(String requestAttributeDTOs) {
        RequestAttributeDTOs = requestAttributeDTOs;
    }

    /**
     * Returns the stored list object itself, not a copy, so changes a caller makes to it show up
     * in this instance; it returns null if never set. The fully qualified name refers to the
     * element class in this same package, whose simple name the field also uses.
     */
    public List<com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult.RequestCommentDTOs> getRequestCommentDTOs() {
        return RequestCommentDTOs;
    }

    /**
     * Keeps the passed reference. Later changes the caller makes to that list are visible through
     * getRequestCommentDTOs, and passing null clears the field.
     */
    public void setRequestCommentDTOs(List<com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult.RequestCommentDTOs> requestCommentDTOs) {
        RequestCommentDTOs = requestCommentDTOs;
    }

    /**
     * The status id, display name and system name are set independently. Nothing keeps them
     * consistent, so code changing the status must set all three.
     */
    public int getRequestStatusID() {
        return RequestStatusID;
    }

    public void setRequestStatusID(int requestStatusID) {
        RequestStatusID = requestStatusID;
    }

    public String getRequestStatusName() {
        return RequestStatusName;
    }

    public void setRequestStatusName(String requestStatusName) {
        RequestStatusName = requestStatusName;
    }

    public String getRequestStatusSystemName() {
        return RequestStatusSystemName;
    }

    public void setRequestStatusSystemName(String requestStatusSystemName) {
        RequestStatusSystemName = requestStatusSystemName;
    }

    public String getRequestStepDTOs() {
        return RequestStepDTOs;
    }

    public void setRequestStepDTOs(String requestStepDTOs) {
        RequestStepDTOs = requestStepDTOs;
    }

    /**
     * SatisfactionLevel is free text with no range or allowed-value check.
     */
    public String getSatisfactionLevel() {
        return SatisfactionLevel;
    }

    public void setSatisfactionLevel(String satisfactionLevel) {
        SatisfactionLevel = satisfactionLevel;
    }

    /**
     * ServiceCategoryID and ServiceCategoryName are stored separately, so setting one does not
     * update the other.
     */
    public int getServiceCategoryID() {
        return ServiceCategoryID;
    }

    public void setServiceCategoryID(int serviceCategoryID) {
        ServiceCategoryID = serviceCategoryID;
    }

    public String getServiceCategoryName() {
        return ServiceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        ServiceCategoryName = serviceCategoryName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    /**
     * ServiceSubCategoryName is not checked against ServiceCategoryName; any pairing is stored as
     * given.
     */
    public String getServiceSubCategoryName() {
        return ServiceSubCategoryName;
    }

    public void setServiceSubCategoryName(String serviceSubCategoryName) {
        ServiceSubCategoryName = serviceSubCategoryName;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    /**
     * CompanyLanguageCode and UserLanguageCode are separate fields with no fallback between them.
     * A null here is returned as null, not replaced by the company code.
     */
    public String getUserLanguageCode() {
        return UserLanguageCode;
    }

    /**
     * The value is stored as given, with no format or case check. Two codes that differ only in
     * case stay different.
     */
    public void setUserLanguageCode(String userLanguageCode) {
        UserLanguageCode = userLanguageCode;
    }
}
