/*
 * Holds the data of one request as plain mutable state: identifiers, display names, flags, time
 * estimates, dates and nested lists of attribute groups, comments and steps. Each private field
 * has a public getter that returns it unchanged and a public setter that overwrites it, with no
 * validation, conversion or cross-field checks. No method depends on another, so fields may be set
 * in any order and read back at any time. Until a setter runs, booleans read false, ints read 0
 * and every String or List reads null.
 */
package com.midatra.newapp.object.UpdateRequestResult;

import java.util.List;

/**
 * The class has only the implicit no-argument constructor, so an instance starts empty and is
 * filled one setter at a time; code that reads it must allow for any field never having been set.
 */
public class RequestDTO {


    /**
     * Primitive flags like this one cannot hold null, so a flag that was never supplied reads the
     * same as one explicitly set to false.
     */
    private boolean AddToCart;
    private String AlternateAssetName;;
    private String AlternateInteractorName;
    private String AlternateItemName;
    private String AlternateServiceName;
    private String AssetGroupName;
    private String AssetID;
    private String AssetName;
    private String AssetSubGroupName;
    /**
     * A page count of 0 is both the default and a legitimate value; nothing here records whether
     * the count was ever assigned.
     */
    private int AttributePagesCount;
    private String BatchID;
    private String CompanyLanguageCode;
    /**
     * Cost, Price and Quantity are kept as text exactly as given, so any arithmetic on them must
     * parse the strings first and handle null, empty or non-numeric values itself.
     */
    private String Cost;
    private String CurrentStep;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * All date fields are plain Strings with no format enforced, so ordering them by string
     * comparison is only meaningful if every writer uses the same sortable format.
     */
    private String FinishDate;
    private String FirstActionDate;
    private boolean HasAssets;
    private boolean HasItems;
    /**
     * ID uses the primitive int, so an unassigned request reads as ID 0 and cannot be told apart
     * from one whose ID really is 0.
     */
    private int ID;
    /**
     * This connection identifier is stored as a String while the neighbouring service identifier
     * is an int, so they must be converted differently when compared or combined.
     */
    private String InterCompanyConnectionID;
    private int InterCompanyServiceID;
    private int InteractorID;
    private String InteractorName;
    private boolean IsActionable;
    private boolean IsClientFacing;
    private boolean IsIntegration;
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
     * NoDeliveryTime, OptimisticTime and PessimisticTime are independent ints with no checks;
     * nothing keeps the optimistic value at or below the pessimistic one, and negatives are
     * accepted.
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
     * Unlike the attribute groups, comments and steps below, which are typed lists, this attribute
     * data is held as a single String, so its contents are not parsed or structured by this class.
     */
    private String RequestAttributeDTOs;
    /**
     * The three list fields start as null rather than empty, so iterating them without a null
     * check fails on a request whose lists were never set.
     */
    private List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs;
    private List<RequestCommentDTOs> RequestCommentDTOs;
    /**
     * Status ID, display name and system name are stored separately; setting one does not update
     * the others, so callers must keep the three consistent themselves.
     */
    private int RequestStatusID;
    private String RequestStatusName;
    private String RequestStatusSystemName;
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
     * Boolean properties are exposed through getX methods rather than isX, so every flag is read
     * as, for example, getAddToCart or getIsActionable.
     */
    public boolean getAddToCart() {
        return AddToCart;
    }

    /**
     * Fields start with an uppercase letter and parameters with a lowercase one; because Java is
     * case-sensitive, this plain assignment updates the field, but renaming the parameter to match
     * the field exactly would turn it into a self-assignment that leaves the field unchanged.
     */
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

    /**
     * Returns the primitive ID, so a request whose ID was never set yields 0.
     */
    public int getID() {
        return ID;
    }

    /**
     * The parameter is spelled iD so that it differs from the field ID only by case, which keeps
     * the unqualified assignment pointing at the field.
     */
    public void setID(int iD) {
        ID = iD;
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

    public int getNoDeliveryTime() {
        return NoDeliveryTime;
    }

    public void setNoDeliveryTime(int noDeliveryTime) {
        NoDeliveryTime = noDeliveryTime;
    }

    /**
     * As with the other flags, a false result may mean the value was never set rather than
     * explicitly turned off.
     */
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
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object's state directly.
     */
    public List<RequestAttributeGroupsDTOs> getRequestAttributeGroupsDTOs() {
        return RequestAttributeGroupsDTOs;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list are
     * visible here, and passing null clears the field.
     */
    public void setRequestAttributeGroupsDTOs(List<RequestAttributeGroupsDTOs> requestAttributeGroupsDTOs) {
        RequestAttributeGroupsDTOs = requestAttributeGroupsDTOs;
    }

    /**
     * Same sharing as the attribute groups: the returned list is the stored instance, and null is
     * returned if no list was ever set.
     */
    public List<RequestCommentDTOs> getRequestCommentDTOs() {
        return RequestCommentDTOs;
    }

    public void setRequestCommentDTOs(List<RequestCommentDTOs> requestCommentDTOs) {
        RequestCommentDTOs = requestCommentDTOs;
    }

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

    /**
     * The steps list is returned by reference, so sorting or filtering it in place reorders or
     * removes steps for every holder of this object.
     */
    public List<RequestStepDTO> getRequestStepDTOs() {
        return RequestStepDTOs;
    }

    /**
     * Keeps the given list without copying or checking its elements, so null entries or duplicate
     * steps are stored as supplied.
     */
    public void setRequestStepDTOs(List<RequestStepDTO> requestStepDTOs) {
        RequestStepDTOs = requestStepDTOs;
    }

    /**
     * SatisfactionLevel is text, not a number, so any ranking or averaging must first convert it.
     */
    public String getSatisfactionLevel() {
        return SatisfactionLevel;
    }

    public void setSatisfactionLevel(String satisfactionLevel) {
        SatisfactionLevel = satisfactionLevel;
    }

    /**
     * ServiceCategoryID is independent of ServiceCategoryName; changing one here does not look up
     * or change the other.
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

    public String getUserLanguageCode() {
        return UserLanguageCode;
    }

    /**
     * As with the other language code, any String is accepted, including null or empty, with no
     * check against a list of known codes.
     */
    public void setUserLanguageCode(String userLanguageCode) {
        UserLanguageCode = userLanguageCode;
    }
}
