package com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult;

import java.util.List;

/**
 * One request with its service, asset, item, status, timing and interactor data. Every setter
 * stores the value as given and every getter returns it unchanged, so nothing here validates,
 * copies or derives a field.
 */
public class RequestDTO {

    /**
     * Boolean fields default to false and int fields to 0 when never set, so a missing value reads
     * the same as an explicit false or 0.
     */
    private boolean AddToCart;
    /**
     * Each Alternate name is stored next to its plain counterpart, and no fallback from one to the
     * other happens here. The caller chooses which one to show.
     */
    private String AlternateAssetName;
    private String AlternateInteractorName;
    private String AlternateItemName;
    private String AlternateServiceName;
    private String AssetGroupName;
    /**
     * AssetID, ItemID, BatchID and InterCompanyConnectionID are strings, while ID, InteractorID,
     * ServiceID and InterCompanyServiceID are ints. String IDs compare as text, so "07" and "7"
     * are different values.
     */
    private String AssetID;
    private String AssetName;
    private String AssetSubGroupName;
    private int AttributePagesCount;
    private String BatchID;
    /**
     * CompanyLanguageCode and UserLanguageCode are independent, and neither is used as a default
     * for the other here.
     */
    private String CompanyLanguageCode;
    /**
     * Cost, Price and Quantity are text, not numbers. Any arithmetic needs parsing first, and a
     * blank or non-numeric value fails at that point, not when it is set.
     */
    private String Cost;
    private String CurrentStep;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * Every date field is a String with no enforced format. Comparing them compares text, which
     * matches time order only for a fixed-width format; for example, "9:00" sorts after "10:00" as
     * text.
     */
    private String FinishDate;
    private String FirstActionDate;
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
    private boolean IsInterCompany;
    private boolean IsItemsFirst;
    private boolean IsNeutralEmotion;
    private boolean IsProviderVisible;
    private boolean IsQuestionnaire;
    private boolean IsRequesterVisible;
    private boolean IsSelfService;
    private boolean IsWiggleEnabled;
    private String ItemGroupName;
    private String ItemID;
    private String ItemName;
    private String ItemSubGroupName;
    private String LastActionDate;
    private String LastComment;
    /**
     * NoDeliveryTime, OptimisticTime and PessimisticTime carry no unit here and are not checked
     * against each other. Nothing guarantees that OptimisticTime is at most PessimisticTime.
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
     * Held as raw text, unlike RequestAttributeGroupsDTOs on the next line, which is a typed list.
     * This field is never parsed into attribute objects here.
     */
    private String RequestAttributeDTOs;
    /**
     * Both lists are stored and returned by reference and stay null until set. A null list and an
     * empty list must both be handled.
     */
    private List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs;
    private List<RequestCommentDTOs> RequestCommentDTOs;
    /**
     * The status ID, name and system name are set separately, and nothing keeps them consistent
     * with each other.
     */
    private int RequestStatusID;
    private String RequestStatusName;
    private String RequestStatusSystemName;
    /**
     * Raw text as well, and no step objects are built from it here.
     */
    private String RequestStepDTOs;
    /**
     * RowsCount and AttributePagesCount are plain ints with no link to the size of any list this
     * object holds.
     */
    private int RowsCount;
    private String SatisfactionLevel;
    private boolean ServiceCategoryHideReceiptFooter;
    private int ServiceCategoryID;
    private String ServiceCategoryName;
    private int ServiceID;
    private String ServiceName;
    private String ServiceSubCategoryName;
    private String SubmitDate;
    private String UnitName;
    private String UserLanguageCode;

    /**
     * @return The AddToCart
     */
    public boolean isAddToCart() {
        // Boolean getters use the is prefix, so bean-style tools see this as the property
        // addToCart.
        return AddToCart;
    }

    /**
     * @param AddToCart The AddToCart
     */
    public void setAddToCart(boolean AddToCart) {
        this.AddToCart = AddToCart;
    }

    /**
     * @return The AlternateAssetName
     */
    public String getAlternateAssetName() {
        return AlternateAssetName;
    }

    /**
     * @param AlternateAssetName The AlternateAssetName
     */
    public void setAlternateAssetName(String AlternateAssetName) {
        this.AlternateAssetName = AlternateAssetName;
    }

    /**
     * @return The AlternateInteractorName
     */
    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    /**
     * @param AlternateInteractorName The AlternateInteractorName
     */
    public void setAlternateInteractorName(String AlternateInteractorName) {
        this.AlternateInteractorName = AlternateInteractorName;
    }

    /**
     * @return The AlternateItemName
     */
    public String getAlternateItemName() {
        return AlternateItemName;
    }

    /**
     * @param AlternateItemName The AlternateItemName
     */
    public void setAlternateItemName(String AlternateItemName) {
        this.AlternateItemName = AlternateItemName;
    }

    /**
     * @return The AlternateServiceName
     */
    public String getAlternateServiceName() {
        return AlternateServiceName;
    }

    /**
     * @param AlternateServiceName The AlternateServiceName
     */
    public void setAlternateServiceName(String AlternateServiceName) {
        this.AlternateServiceName = AlternateServiceName;
    }

    /**
     * @return The AssetGroupName
     */
    public String getAssetGroupName() {
        return AssetGroupName;
    }

    /**
     * @param AssetGroupName The AssetGroupName
     */
    public void setAssetGroupName(String AssetGroupName) {
        this.AssetGroupName = AssetGroupName;
    }

    /**
     * @return The AssetID
     */
    public String getAssetID() {
        return AssetID;
    }

    /**
     * @param AssetID The AssetID
     */
    public void setAssetID(String AssetID) {
        this.AssetID = AssetID;
    }

    /**
     * @return The AssetName
     */
    public String getAssetName() {
        return AssetName;
    }

    /**
     * @param AssetName The AssetName
     */
    public void setAssetName(String AssetName) {
        this.AssetName = AssetName;
    }

    /**
     * @return The AssetSubGroupName
     */
    public String getAssetSubGroupName() {
        return AssetSubGroupName;
    }

    /**
     * @param AssetSubGroupName The AssetSubGroupName
     */
    public void setAssetSubGroupName(String AssetSubGroupName) {
        this.AssetSubGroupName = AssetSubGroupName;
    }

    /**
     * @return The AttributePagesCount
     */
    public int getAttributePagesCount() {
        return AttributePagesCount;
    }

    /**
     * @param AttributePagesCount The AttributePagesCount
     */
    public void setAttributePagesCount(int AttributePagesCount) {
        this.AttributePagesCount = AttributePagesCount;
    }

    /**
     * @return The BatchID
     */
    public String getBatchID() {
        return BatchID;
    }

    /**
     * @param BatchID The BatchID
     */
    public void setBatchID(String BatchID) {
        this.BatchID = BatchID;
    }

    /**
     * @return The CompanyLanguageCode
     */
    public String getCompanyLanguageCode() {
        return CompanyLanguageCode;
    }

    /**
     * @param CompanyLanguageCode The CompanyLanguageCode
     */
    public void setCompanyLanguageCode(String CompanyLanguageCode) {
        this.CompanyLanguageCode = CompanyLanguageCode;
    }

    /**
     * @return The Cost
     */
    public String getCost() {
        return Cost;
    }

    /**
     * @param Cost The Cost
     */
    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    /**
     * @return The CurrentStep
     */
    public String getCurrentStep() {
        return CurrentStep;
    }

    /**
     * @param CurrentStep The CurrentStep
     */
    public void setCurrentStep(String CurrentStep) {
        this.CurrentStep = CurrentStep;
    }

    /**
     * @return The ExtraLine1
     */
    public String getExtraLine1() {
        return ExtraLine1;
    }

    /**
     * @param ExtraLine1 The ExtraLine1
     */
    public void setExtraLine1(String ExtraLine1) {
        this.ExtraLine1 = ExtraLine1;
    }

    /**
     * @return The ExtraLine2
     */
    public String getExtraLine2() {
        return ExtraLine2;
    }

    /**
     * @param ExtraLine2 The ExtraLine2
     */
    public void setExtraLine2(String ExtraLine2) {
        this.ExtraLine2 = ExtraLine2;
    }

    /**
     * @return The FinishDate
     */
    public String getFinishDate() {
        return FinishDate;
    }

    /**
     * @param FinishDate The FinishDate
     */
    public void setFinishDate(String FinishDate) {
        this.FinishDate = FinishDate;
    }

    /**
     * @return The FirstActionDate
     */
    public String getFirstActionDate() {
        return FirstActionDate;
    }

    /**
     * @param FirstActionDate The FirstActionDate
     */
    public void setFirstActionDate(String FirstActionDate) {
        this.FirstActionDate = FirstActionDate;
    }

    /**
     * @return The HasAssets
     */
    public boolean isHasAssets() {
        return HasAssets;
    }

    /**
     * @param HasAssets The HasAssets
     */
    public void setHasAssets(boolean HasAssets) {
        this.HasAssets = HasAssets;
    }

    /**
     * @return The HasItems
     */
    public boolean isHasItems() {
        return HasItems;
    }

    /**
     * @param HasItems The HasItems
     */
    public void setHasItems(boolean HasItems) {
        this.HasItems = HasItems;
    }

    /**
     * @return The ID
     */
    public int getID() {
        return ID;
    }

    /**
     * @param ID The ID
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * @return The InterCompanyConnectionID
     */
    public String getInterCompanyConnectionID() {
        return InterCompanyConnectionID;
    }

    /**
     * @param InterCompanyConnectionID The InterCompanyConnectionID
     */
    public void setInterCompanyConnectionID(String InterCompanyConnectionID) {
        this.InterCompanyConnectionID = InterCompanyConnectionID;
    }

    /**
     * @return The InterCompanyServiceID
     */
    public int getInterCompanyServiceID() {
        return InterCompanyServiceID;
    }

    /**
     * @param InterCompanyServiceID The InterCompanyServiceID
     */
    public void setInterCompanyServiceID(int InterCompanyServiceID) {
        this.InterCompanyServiceID = InterCompanyServiceID;
    }

    /**
     * @return The InteractorID
     */
    public int getInteractorID() {
        return InteractorID;
    }

    /**
     * @param InteractorID The InteractorID
     */
    public void setInteractorID(int InteractorID) {
        this.InteractorID = InteractorID;
    }

    /**
     * @return The InteractorName
     */
    public String getInteractorName() {
        return InteractorName;
    }

    /**
     * @param InteractorName The InteractorName
     */
    public void setInteractorName(String InteractorName) {
        this.InteractorName = InteractorName;
    }

    /**
     * @return The IsActionable
     */
    public boolean isIsActionable() {
        // For Is-prefixed fields the getter becomes isIs..., so bean-style tools see a property
        // named isActionable, not actionable. The same holds for every Is flag below.
        return IsActionable;
    }

    /**
     * @param IsActionable The IsActionable
     */
    public void setIsActionable(boolean IsActionable) {
        this.IsActionable = IsActionable;
    }

    /**
     * @return The IsClientFacing
     */
    public boolean isIsClientFacing() {
        return IsClientFacing;
    }

    /**
     * @param IsClientFacing The IsClientFacing
     */
    public void setIsClientFacing(boolean IsClientFacing) {
        this.IsClientFacing = IsClientFacing;
    }

    /**
     * @return The IsIntegration
     */
    public boolean isIsIntegration() {
        return IsIntegration;
    }

    /**
     * @param IsIntegration The IsIntegration
     */
    public void setIsIntegration(boolean IsIntegration) {
        this.IsIntegration = IsIntegration;
    }

    /**
     * @return The IsInterCompany
     */
    public boolean isIsInterCompany() {
        return IsInterCompany;
    }

    /**
     * @param IsInterCompany The IsInterCompany
     */
    public void setIsInterCompany(boolean IsInterCompany) {
        this.IsInterCompany = IsInterCompany;
    }

    /**
     * @return The IsItemsFirst
     */
    public boolean isIsItemsFirst() {
        return IsItemsFirst;
    }

    /**
     * @param IsItemsFirst The IsItemsFirst
     */
    public void setIsItemsFirst(boolean IsItemsFirst) {
        this.IsItemsFirst = IsItemsFirst;
    }

    /**
     * @return The IsNeutralEmotion
     */
    public boolean isIsNeutralEmotion() {
        return IsNeutralEmotion;
    }

    /**
     * @param IsNeutralEmotion The IsNeutralEmotion
     */
    public void setIsNeutralEmotion(boolean IsNeutralEmotion) {
        this.IsNeutralEmotion = IsNeutralEmotion;
    }

    /**
     * @return The IsProviderVisible
     */
    public boolean isIsProviderVisible() {
        return IsProviderVisible;
    }

    /**
     * @param IsProviderVisible The IsProviderVisible
     */
    public void setIsProviderVisible(boolean IsProviderVisible) {
        this.IsProviderVisible = IsProviderVisible;
    }

    /**
     * @return The IsQuestionnaire
     */
    public boolean isIsQuestionnaire() {
        return IsQuestionnaire;
    }

    /**
     * @param IsQuestionnaire The IsQuestionnaire
     */
    public void setIsQuestionnaire(boolean IsQuestionnaire) {
        this.IsQuestionnaire = IsQuestionnaire;
    }

    /**
     * @return The IsRequesterVisible
     */
    public boolean isIsRequesterVisible() {
        return IsRequesterVisible;
    }

    /**
     * @param IsRequesterVisible The IsRequesterVisible
     */
    public void setIsRequesterVisible(boolean IsRequesterVisible) {
        this.IsRequesterVisible = IsRequesterVisible;
    }

    /**
     * @return The IsSelfService
     */
    public boolean isIsSelfService() {
        return IsSelfService;
    }

    /**
     * @param IsSelfService The IsSelfService
     */
    public void setIsSelfService(boolean IsSelfService) {
        this.IsSelfService = IsSelfService;
    }

    /**
     * @return The IsWiggleEnabled
     */
    public boolean isIsWiggleEnabled() {
        return IsWiggleEnabled;
    }

    /**
     * @param IsWiggleEnabled The IsWiggleEnabled
     */
    public void setIsWiggleEnabled(boolean IsWiggleEnabled) {
        this.IsWiggleEnabled = IsWiggleEnabled;
    }

    /**
     * @return The ItemGroupName
     */
    public String getItemGroupName() {
        return ItemGroupName;
    }

    /**
     * @param ItemGroupName The ItemGroupName
     */
    public void setItemGroupName(String ItemGroupName) {
        this.ItemGroupName = ItemGroupName;
    }

    /**
     * @return The ItemID
     */
    public String getItemID() {
        return ItemID;
    }

    /**
     * @param ItemID The ItemID
     */
    public void setItemID(String ItemID) {
        this.ItemID = ItemID;
    }

    /**
     * @return The ItemName
     */
    public String getItemName() {
        return ItemName;
    }

    /**
     * @param ItemName The ItemName
     */
    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    /**
     * @return The ItemSubGroupName
     */
    public String getItemSubGroupName() {
        return ItemSubGroupName;
    }

    /**
     * @param ItemSubGroupName The ItemSubGroupName
     */
    public void setItemSubGroupName(String ItemSubGroupName) {
        this.ItemSubGroupName = ItemSubGroupName;
    }

    /**
     * @return The LastActionDate
     */
    public String getLastActionDate() {
        return LastActionDate;
    }

    /**
     * @param LastActionDate The LastActionDate
     */
    public void setLastActionDate(String LastActionDate) {
        this.LastActionDate = LastActionDate;
    }

    /**
     * @return The LastComment
     */
    public String getLastComment() {
        return LastComment;
    }

    /**
     * @param LastComment The LastComment
     */
    public void setLastComment(String LastComment) {
        this.LastComment = LastComment;
    }

    /**
     * @return The NoDeliveryTime
     */
    public int getNoDeliveryTime() {
        return NoDeliveryTime;
    }

    /**
     * @param NoDeliveryTime The NoDeliveryTime
     */
    public void setNoDeliveryTime(int NoDeliveryTime) {
        this.NoDeliveryTime = NoDeliveryTime;
    }

    /**
     * @return The OfflineSupport
     */
    public boolean isOfflineSupport() {
        return OfflineSupport;
    }

    /**
     * @param OfflineSupport The OfflineSupport
     */
    public void setOfflineSupport(boolean OfflineSupport) {
        this.OfflineSupport = OfflineSupport;
    }

    /**
     * @return The OptimisticTime
     */
    public int getOptimisticTime() {
        return OptimisticTime;
    }

    /**
     * @param OptimisticTime The OptimisticTime
     */
    public void setOptimisticTime(int OptimisticTime) {
        this.OptimisticTime = OptimisticTime;
    }

    /**
     * @return The PessimisticTime
     */
    public int getPessimisticTime() {
        return PessimisticTime;
    }

    /**
     * @param PessimisticTime The PessimisticTime
     */
    public void setPessimisticTime(int PessimisticTime) {
        this.PessimisticTime = PessimisticTime;
    }

    /**
     * @return The Price
     */
    public String getPrice() {
        return Price;
    }

    /**
     * @param Price The Price
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }

    /**
     * @return The Quantity
     */
    public String getQuantity() {
        return Quantity;
    }

    /**
     * @param Quantity The Quantity
     */
    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    /**
     * @return The Receipt
     */
    public String getReceipt() {
        return Receipt;
    }

    /**
     * @param Receipt The Receipt
     */
    public void setReceipt(String Receipt) {
        this.Receipt = Receipt;
    }

    /**
     * @return The ReportAttributes
     */
    public String getReportAttributes() {
        return ReportAttributes;
    }

    /**
     * @param ReportAttributes The ReportAttributes
     */
    public void setReportAttributes(String ReportAttributes) {
        this.ReportAttributes = ReportAttributes;
    }

    /**
     * @return The RequestAttributeDTOs
     */
    public String getRequestAttributeDTOs() {
        // Returns the stored text unchanged, with no parsing into RequestAttributeDTOs objects.
        return RequestAttributeDTOs;
    }

    /**
     * @param RequestAttributeDTOs The RequestAttributeDTOs
     */
    public void setRequestAttributeDTOs(String RequestAttributeDTOs) {
        this.RequestAttributeDTOs = RequestAttributeDTOs;
    }

    /**
     * @return The RequestAttributeGroupsDTOs
     */
    public List<RequestAttributeGroupsDTOs> getRequestAttributeGroupsDTOs() {
        // Returns the live list, so adding or removing entries through it changes this request.
        return RequestAttributeGroupsDTOs;
    }

    /**
     * @param RequestAttributeGroupsDTOs The RequestAttributeGroupsDTOs
     */
    public void setRequestAttributeGroupsDTOs(List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs) {
        this.RequestAttributeGroupsDTOs = RequestAttributeGroupsDTOs;
    }

    /**
     * @return The RequestCommentDTOs
     */
    public List<RequestCommentDTOs> getRequestCommentDTOs() {
        // Returns the live list, so changes made through it are seen by every holder of this
        // request.
        return RequestCommentDTOs;
    }

    /**
     * @param RequestCommentDTOs The RequestCommentDTOs
     */
    public void setRequestCommentDTOs(List<RequestCommentDTOs> RequestCommentDTOs) {
        this.RequestCommentDTOs = RequestCommentDTOs;
    }

    /**
     * @return The RequestStatusID
     */
    public int getRequestStatusID() {
        return RequestStatusID;
    }

    /**
     * @param RequestStatusID The RequestStatusID
     */
    public void setRequestStatusID(int RequestStatusID) {
        this.RequestStatusID = RequestStatusID;
    }

    /**
     * @return The RequestStatusName
     */
    public String getRequestStatusName() {
        return RequestStatusName;
    }

    /**
     * @param RequestStatusName The RequestStatusName
     */
    public void setRequestStatusName(String RequestStatusName) {
        this.RequestStatusName = RequestStatusName;
    }

    /**
     * @return The RequestStatusSystemName
     */
    public String getRequestStatusSystemName() {
        return RequestStatusSystemName;
    }

    /**
     * @param RequestStatusSystemName The RequestStatusSystemName
     */
    public void setRequestStatusSystemName(String RequestStatusSystemName) {
        this.RequestStatusSystemName = RequestStatusSystemName;
    }

    /**
     * @return The RequestStepDTOs
     */
    public String getRequestStepDTOs() {
        // Returns the stored text unchanged, and no step list is built from it.
        return RequestStepDTOs;
    }

    /**
     * @param RequestStepDTOs The RequestStepDTOs
     */
    public void setRequestStepDTOs(String RequestStepDTOs) {
        this.RequestStepDTOs = RequestStepDTOs;
    }

    /**
     * @return The RowsCount
     */
    public int getRowsCount() {
        return RowsCount;
    }

    /**
     * @param RowsCount The RowsCount
     */
    public void setRowsCount(int RowsCount) {
        this.RowsCount = RowsCount;
    }

    /**
     * @return The SatisfactionLevel
     */
    public String getSatisfactionLevel() {
        return SatisfactionLevel;
    }

    /**
     * @param SatisfactionLevel The SatisfactionLevel
     */
    public void setSatisfactionLevel(String SatisfactionLevel) {
        this.SatisfactionLevel = SatisfactionLevel;
    }

    /**
     * @return The ServiceCategoryHideReceiptFooter
     */
    public boolean isServiceCategoryHideReceiptFooter() {
        return ServiceCategoryHideReceiptFooter;
    }

    /**
     * @param ServiceCategoryHideReceiptFooter The ServiceCategoryHideReceiptFooter
     */
    public void setServiceCategoryHideReceiptFooter(boolean ServiceCategoryHideReceiptFooter) {
        this.ServiceCategoryHideReceiptFooter = ServiceCategoryHideReceiptFooter;
    }

    /**
     * @return The ServiceCategoryID
     */
    public int getServiceCategoryID() {
        return ServiceCategoryID;
    }

    /**
     * @param ServiceCategoryID The ServiceCategoryID
     */
    public void setServiceCategoryID(int ServiceCategoryID) {
        this.ServiceCategoryID = ServiceCategoryID;
    }

    /**
     * @return The ServiceCategoryName
     */
    public String getServiceCategoryName() {
        return ServiceCategoryName;
    }

    /**
     * @param ServiceCategoryName The ServiceCategoryName
     */
    public void setServiceCategoryName(String ServiceCategoryName) {
        this.ServiceCategoryName = ServiceCategoryName;
    }

    /**
     * @return The ServiceID
     */
    public int getServiceID() {
        return ServiceID;
    }

    /**
     * @param ServiceID The ServiceID
     */
    public void setServiceID(int ServiceID) {
        this.ServiceID = ServiceID;
    }

    /**
     * @return The ServiceName
     */
    public String getServiceName() {
        return ServiceName;
    }

    /**
     * @param ServiceName The ServiceName
     */
    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    /**
     * @return The ServiceSubCategoryName
     */
    public String getServiceSubCategoryName() {
        return ServiceSubCategoryName;
    }

    /**
     * @param ServiceSubCategoryName The ServiceSubCategoryName
     */
    public void setServiceSubCategoryName(String ServiceSubCategoryName) {
        this.ServiceSubCategoryName = ServiceSubCategoryName;
    }

    /**
     * @return The SubmitDate
     */
    public String getSubmitDate() {
        return SubmitDate;
    }

    /**
     * @param SubmitDate The SubmitDate
     */
    public void setSubmitDate(String SubmitDate) {
        this.SubmitDate = SubmitDate;
    }

    /**
     * @return The UnitName
     */
    public String getUnitName() {
        return UnitName;
    }

    /**
     * @param UnitName The UnitName
     */
    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    /**
     * @return The UserLanguageCode
     */
    public String getUserLanguageCode() {
        return UserLanguageCode;
    }

    /**
     * @param UserLanguageCode The UserLanguageCode
     */
    public void setUserLanguageCode(String UserLanguageCode) {
        this.UserLanguageCode = UserLanguageCode;
    }

}
