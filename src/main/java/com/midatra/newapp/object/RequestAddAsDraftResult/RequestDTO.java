/*
 * Holds one request record as a plain mutable bean: private fields, each with a public getter and
 * setter, and no other logic. Values go in only through the setters and come back unchanged
 * through the getters. Nothing is validated, converted or derived, so the fields are independent
 * of one another and the accessors may be called in any order. The three list fields start as null
 * and are shared by reference with whoever set them.
 */
package com.midatra.newapp.object.RequestAddAsDraftResult;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used. A new instance has every
 * boolean false, every int 0, and every String and list null until a setter runs.
 */
public class RequestDTO {

    /**
     * Field names start with a capital letter and differ from the setter parameters only in the
     * case of that letter, so each setter assigns through this to the field.
     */
    private boolean AddToCart;
    private String AlternateAssetName;
    private String AlternateInteractorName;
    private String AlternateItemName;
    private String AlternateServiceName;
    private String AssetGroupName;
    /**
     * AssetID and ItemID are held as String while ID, InteractorID, InterCompanyServiceID,
     * RequestStatusID and ServiceCategoryID are int. Callers compare the former with equals and
     * the latter with ==.
     */
    private String AssetID;
    private String AssetName;
    private String AssetSubGroupName;
    /**
     * As an int this count reads 0 both when never set and when set to 0, so absence cannot be
     * told apart from zero.
     */
    private int AttributePagesCount;
    private String BatchID;
    private String CompanyLanguageCode;
    /**
     * Cost, Price and Quantity are stored as text and never parsed here. Any arithmetic needs the
     * caller to convert them and to handle null.
     */
    private String Cost;
    private String CurrentStep;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * Dates are plain Strings with no format enforced. For example, FinishDate may be set earlier
     * than SubmitDate and both are kept as given.
     */
    private String FinishDate;
    private String FirstActionDate;
    /**
     * HasAssets and HasItems are not derived from AssetID or ItemID. Setting an asset ID leaves
     * HasAssets false unless setHasAssets(true) is also called.
     */
    private boolean HasAssets;
    private boolean HasItems;
    private int ID;
    private String InterCompanyConnectionID;
    private int InterCompanyServiceID;
    private int InteractorID;
    private String InteractorName;
    private boolean IsActionable;
    private boolean IsClientFacing;
    private boolean IsIntegration;
    /**
     * This flag is not tied to InterCompanyConnectionID or InterCompanyServiceID. Setting it to
     * false leaves those two values in place.
     */
    private boolean IsInterCompany;
    private boolean IsItemsFirst;
    private boolean IsNeutralEmotion;
    private boolean IsSelfService;
    private boolean IsWiggleEnabled;
    private String ItemGroupName;
    private String ItemID;
    private String ItemName;
    private String ItemSubGroupName;
    private String LastActionDate;
    /**
     * NoDeliveryTime, OptimisticTime and PessimisticTime are ints that default to 0. This class
     * fixes no unit for them.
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
     * Unlike the group, comment and step fields below, RequestAttributeDTOs is a single String,
     * not a list.
     */
    private String RequestAttributeDTOs;
    /**
     * The list starts as null rather than empty. Code that iterates the result of the getter must
     * check for null on an instance whose setter was never called.
     */
    private List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs = null;
    private List<RequestCommentDTOs> RequestCommentDTOs = null;
    private int RequestStatusID;
    private String RequestStatusName;
    private String RequestStatusSystemName;
    /**
     * CurrentStep is a separate String and is not computed from this list. Replacing the steps
     * leaves CurrentStep as it was.
     */
    private List<RequestStepDTO> RequestStepDTOs = null;
    private String SatisfactionLevel;
    private int ServiceCategoryID;
    private String ServiceCategoryName;
    private String ServiceName;
    private String ServiceSubCategoryName;
    private String SubmitDate;
    private String UnitName;
    private String UserLanguageCode;

    public boolean getAddToCart() {
        return AddToCart;
    }

    public void setAddToCart(boolean addToCart) {
        this.AddToCart = addToCart;
    }

    public String getAlternateAssetName() {
        return AlternateAssetName;
    }

    public void setAlternateAssetName(String alternateAssetName) {
        this.AlternateAssetName = alternateAssetName;
    }

    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    public void setAlternateInteractorName(String alternateInteractorName) {
        this.AlternateInteractorName = alternateInteractorName;
    }

    public String getAlternateItemName() {
        return AlternateItemName;
    }

    public void setAlternateItemName(String alternateItemName) {
        this.AlternateItemName = alternateItemName;
    }

    public String getAlternateServiceName() {
        return AlternateServiceName;
    }

    public void setAlternateServiceName(String alternateServiceName) {
        this.AlternateServiceName = alternateServiceName;
    }

    public String getAssetGroupName() {
        return AssetGroupName;
    }

    public void setAssetGroupName(String assetGroupName) {
        this.AssetGroupName = assetGroupName;
    }

    public String getAssetID() {
        return AssetID;
    }

    public void setAssetID(String assetID) {
        this.AssetID = assetID;
    }

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        this.AssetName = assetName;
    }

    public String getAssetSubGroupName() {
        return AssetSubGroupName;
    }

    public void setAssetSubGroupName(String assetSubGroupName) {
        this.AssetSubGroupName = assetSubGroupName;
    }

    public int getAttributePagesCount() {
        return AttributePagesCount;
    }

    public void setAttributePagesCount(int attributePagesCount) {
        this.AttributePagesCount = attributePagesCount;
    }

    public String getBatchID() {
        return BatchID;
    }

    public void setBatchID(String batchID) {
        this.BatchID = batchID;
    }

    public String getCompanyLanguageCode() {
        return CompanyLanguageCode;
    }

    public void setCompanyLanguageCode(String companyLanguageCode) {
        this.CompanyLanguageCode = companyLanguageCode;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        this.Cost = cost;
    }

    public String getCurrentStep() {
        return CurrentStep;
    }

    public void setCurrentStep(String currentStep) {
        this.CurrentStep = currentStep;
    }

    public String getExtraLine1() {
        return ExtraLine1;
    }

    public void setExtraLine1(String extraLine1) {
        this.ExtraLine1 = extraLine1;
    }

    public String getExtraLine2() {
        return ExtraLine2;
    }

    public void setExtraLine2(String extraLine2) {
        this.ExtraLine2 = extraLine2;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String finishDate) {
        this.FinishDate = finishDate;
    }

    public String getFirstActionDate() {
        return FirstActionDate;
    }

    public void setFirstActionDate(String firstActionDate) {
        this.FirstActionDate = firstActionDate;
    }

    public boolean getHasAssets() {
        return HasAssets;
    }

    public void setHasAssets(boolean hasAssets) {
        this.HasAssets = hasAssets;
    }

    public boolean getHasItems() {
        return HasItems;
    }

    public void setHasItems(boolean hasItems) {
        this.HasItems = hasItems;
    }

    /**
     * Returns 0 for an instance whose ID was never set.
     */
    public int getID() {
        return ID;
    }

    /**
     * Stores the value as given. A negative or zero ID is accepted.
     */
    public void setID(int iD) {
        this.ID = iD;
    }

    public String getInterCompanyConnectionID() {
        return InterCompanyConnectionID;
    }

    public void setInterCompanyConnectionID(String interCompanyConnectionID) {
        this.InterCompanyConnectionID = interCompanyConnectionID;
    }

    public int getInterCompanyServiceID() {
        return InterCompanyServiceID;
    }

    public void setInterCompanyServiceID(int interCompanyServiceID) {
        this.InterCompanyServiceID = interCompanyServiceID;
    }

    public int getInteractorID() {
        return InteractorID;
    }

    public void setInteractorID(int interactorID) {
        this.InteractorID = interactorID;
    }

    public String getInteractorName() {
        return InteractorName;
    }

    public void setInteractorName(String interactorName) {
        this.InteractorName = interactorName;
    }

    /**
     * The property name already begins with Is, so the accessor is getIsActionable. The
     * Is-prefixed flags that follow use the same pattern, and none has an isX method.
     */
    public boolean getIsActionable() {
        return IsActionable;
    }

    public void setIsActionable(boolean isActionable) {
        this.IsActionable = isActionable;
    }

    public boolean getIsClientFacing() {
        return IsClientFacing;
    }

    public void setIsClientFacing(boolean isClientFacing) {
        this.IsClientFacing = isClientFacing;
    }

    public boolean getIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean isIntegration) {
        this.IsIntegration = isIntegration;
    }

    public boolean getIsInterCompany() {
        return IsInterCompany;
    }

    public void setIsInterCompany(boolean isInterCompany) {
        this.IsInterCompany = isInterCompany;
    }

    public boolean getIsItemsFirst() {
        return IsItemsFirst;
    }

    public void setIsItemsFirst(boolean isItemsFirst) {
        this.IsItemsFirst = isItemsFirst;
    }

    public boolean getIsNeutralEmotion() {
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion(boolean isNeutralEmotion) {
        this.IsNeutralEmotion = isNeutralEmotion;
    }

    public boolean getIsSelfService() {
        return IsSelfService;
    }

    public void setIsSelfService(boolean isSelfService) {
        this.IsSelfService = isSelfService;
    }

    public boolean getIsWiggleEnabled() {
        return IsWiggleEnabled;
    }

    public void setIsWiggleEnabled(boolean isWiggleEnabled) {
        this.IsWiggleEnabled = isWiggleEnabled;
    }

    public String getItemGroupName() {
        return ItemGroupName;
    }

    public void setItemGroupName(String itemGroupName) {
        this.ItemGroupName = itemGroupName;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        this.ItemID = itemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public String getItemSubGroupName() {
        return ItemSubGroupName;
    }

    public void setItemSubGroupName(String itemSubGroupName) {
        this.ItemSubGroupName = itemSubGroupName;
    }

    public String getLastActionDate() {
        return LastActionDate;
    }

    public void setLastActionDate(String lastActionDate) {
        this.LastActionDate = lastActionDate;
    }

    public int getNoDeliveryTime() {
        return NoDeliveryTime;
    }

    public void setNoDeliveryTime(int noDeliveryTime) {
        this.NoDeliveryTime = noDeliveryTime;
    }

    public boolean getOfflineSupport() {
        return OfflineSupport;
    }

    public void setOfflineSupport(boolean offlineSupport) {
        this.OfflineSupport = offlineSupport;
    }

    /**
     * OptimisticTime and PessimisticTime have no ordering rule. For example, setOptimisticTime(10)
     * with PessimisticTime at 5 is stored without complaint.
     */
    public int getOptimisticTime() {
        return OptimisticTime;
    }

    public void setOptimisticTime(int optimisticTime) {
        this.OptimisticTime = optimisticTime;
    }

    public int getPessimisticTime() {
        return PessimisticTime;
    }

    public void setPessimisticTime(int pessimisticTime) {
        this.PessimisticTime = pessimisticTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public String getReceipt() {
        return Receipt;
    }

    public void setReceipt(String receipt) {
        this.Receipt = receipt;
    }

    public String getReportAttributes() {
        return ReportAttributes;
    }

    public void setReportAttributes(String reportAttributes) {
        this.ReportAttributes = reportAttributes;
    }

    public String getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(String requestAttributeDTOs) {
        this.RequestAttributeDTOs = requestAttributeDTOs;
    }

    /**
     * Returns the stored list object itself, not a copy. Adding an entry to the returned list
     * changes what this object holds.
     */
    public List<RequestAttributeGroupsDTOs> getRequestAttributeGroupsDTOs() {
        return RequestAttributeGroupsDTOs;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through this object. Passing null puts the field back to its initial state.
     */
    public void setRequestAttributeGroupsDTOs(List<RequestAttributeGroupsDTOs> requestAttributeGroupsDTOs) {
        this.RequestAttributeGroupsDTOs = requestAttributeGroupsDTOs;
    }

    /**
     * Like the other list getters, returns the shared reference, or null if never set.
     */
    public List<RequestCommentDTOs> getRequestCommentDTOs() {
        return RequestCommentDTOs;
    }

    public void setRequestCommentDTOs(List<RequestCommentDTOs> requestCommentDTOs) {
        this.RequestCommentDTOs = requestCommentDTOs;
    }

    /**
     * RequestStatusID, RequestStatusName and RequestStatusSystemName are set independently. For
     * example, setRequestStatusID(3) leaves both names unchanged, so a caller updating the status
     * sets all three.
     */
    public int getRequestStatusID() {
        return RequestStatusID;
    }

    public void setRequestStatusID(int requestStatusID) {
        this.RequestStatusID = requestStatusID;
    }

    public String getRequestStatusName() {
        return RequestStatusName;
    }

    public void setRequestStatusName(String requestStatusName) {
        this.RequestStatusName = requestStatusName;
    }

    public String getRequestStatusSystemName() {
        return RequestStatusSystemName;
    }

    public void setRequestStatusSystemName(String requestStatusSystemName) {
        this.RequestStatusSystemName = requestStatusSystemName;
    }

    /**
     * Returns the live step list, or null before setRequestStepDTOs has been called.
     */
    public List<RequestStepDTO> getRequestStepDTOs() {
        return RequestStepDTOs;
    }

    /**
     * Stores the given list reference without copying it or checking it for null.
     */
    public void setRequestStepDTOs(List<RequestStepDTO> requestStepDTOs) {
        this.RequestStepDTOs = requestStepDTOs;
    }

    public String getSatisfactionLevel() {
        return SatisfactionLevel;
    }

    public void setSatisfactionLevel(String satisfactionLevel) {
        this.SatisfactionLevel = satisfactionLevel;
    }

    public int getServiceCategoryID() {
        return ServiceCategoryID;
    }

    public void setServiceCategoryID(int serviceCategoryID) {
        this.ServiceCategoryID = serviceCategoryID;
    }

    public String getServiceCategoryName() {
        return ServiceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.ServiceCategoryName = serviceCategoryName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        this.ServiceName = serviceName;
    }

    public String getServiceSubCategoryName() {
        return ServiceSubCategoryName;
    }

    public void setServiceSubCategoryName(String serviceSubCategoryName) {
        this.ServiceSubCategoryName = serviceSubCategoryName;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.SubmitDate = submitDate;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        this.UnitName = unitName;
    }

    public String getUserLanguageCode() {
        return UserLanguageCode;
    }

    /**
     * UserLanguageCode and CompanyLanguageCode are separate fields with no fallback between them.
     * A null user code is returned as null, not replaced by the company code.
     */
    public void setUserLanguageCode(String userLanguageCode) {
        this.UserLanguageCode = userLanguageCode;
    }
}
