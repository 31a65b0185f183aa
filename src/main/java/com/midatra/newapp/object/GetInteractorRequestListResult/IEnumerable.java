/*
 * Holds one record of request data in private fields: service, item and asset names, status,
 * dates, timing figures, prices and flags. Each field has a getter and setter that store and
 * return the value unchanged. No method touches more than one field, so setters can run in any
 * order and nothing is derived or validated. Fields never set read back as null, 0 or false, and
 * boolean accessors use the get prefix rather than is.
 */
package com.midatra.newapp.object.GetInteractorRequestListResult;

/**
 * The class name matches the field name in GetInteractorRequestListResult; Java keeps type names
 * and variable names apart, so List<IEnumerable> IEnumerable compiles there.
 */
public class IEnumerable
{
    /**
     * AddToCart and the other boolean flags default to false, so an unset flag reads the same as
     * one set to false.
     */
    private boolean AddToCart;

    private String AlternateAssetName;

    private String AlternateInteractorName;

    private String AlternateItemName;

    private String AlternateServiceName;

    private String AssetGroupName;

    /**
     * AssetID and ItemID are Strings while ID, InteractorID and InterCompanyServiceID are ints;
     * code that joins these records by identifier must convert between the two types.
     */
    private String AssetID;

    private String AssetName;

    private String AssetSubGroupName;

    /**
     * AttributePagesCount takes any int with no lower bound, so a negative count is stored as
     * given.
     */
    private int AttributePagesCount;

    private String BatchID;

    private String CompanyLanguageCode;

    /**
     * Cost, like Price and Quantity, is text; no number parsing or currency handling happens here,
     * so arithmetic needs a conversion by the caller, which may fail on non-numeric text.
     */
    private String Cost;

    /**
     * CurrentStep is one String, separate from RequestStepDTOs; nothing here keeps the two
     * consistent.
     */
    private String CurrentStep;

    private String ExtraLine1;

    private String ExtraLine2;

    /**
     * FinishDate, FirstActionDate, LastActionDate and SubmitDate are Strings, so their order is
     * not checked: a FinishDate earlier than SubmitDate is stored without complaint, and comparing
     * them as text orders them correctly only if the text format sorts by time.
     */
    private String FinishDate;

    private String FirstActionDate;

    private boolean HasAssets;

    private boolean HasItems;

    /**
     * ID defaults to 0, so getID() returns 0 both for a record never given an ID and for one set
     * to 0.
     */
    private int ID;

    /**
     * InterCompanyConnectionID is a String even though InterCompanyServiceID beside it is an int.
     */
    private String InterCompanyConnectionID;

    private int InterCompanyServiceID;

    private int InteractorID;

    private String InteractorName;

    private boolean IsActionable;

    private boolean IsClientFacing;

    private boolean IsIntegration;

    /**
     * IsInterCompany is not tied to the inter-company ID fields; setting it true does not require
     * them to be set, and the reverse holds too.
     */
    private boolean IsInterCompany;

    private boolean IsItemsFirst;

    private boolean IsNeutralEmotion;

    private boolean IsProviderVisible;

    private boolean IsQuestionnaire;

    private boolean IsRequesterVisible;

    /**
     * IsSelfService, IsClientFacing and the visibility flags are independent; for example,
     * IsProviderVisible and IsRequesterVisible may both be false.
     */
    private boolean IsSelfService;

    private boolean IsWiggleEnabled;

    private String ItemGroupName;

    private String ItemID;

    private String ItemName;

    private String ItemSubGroupName;

    private String LastActionDate;

    /**
     * NoDeliveryTime, OptimisticTime and PessimisticTime are plain ints with no unit stated and no
     * ordering enforced, so OptimisticTime may exceed PessimisticTime.
     */
    private int NoDeliveryTime;

    private boolean OfflineSupport;

    private int OptimisticTime;

    private int PessimisticTime;

    private String Price;

    private String Quantity;

    /**
     * Receipt and ReportAttributes are plain Strings with no structure imposed by this class.
     */
    private String Receipt;

    private String ReportAttributes;

    /**
     * The fields ending in DTOs hold single Strings, not lists, so any collection inside them
     * reaches the caller as raw text.
     */
    private String RequestAttributeDTOs;

    private String RequestAttributeGroupsDTOs;

    private String RequestCommentDTOs;

    /**
     * RequestStatusID, RequestStatusName and RequestStatusSystemName are set separately; changing
     * the ID leaves both names as they were, so callers updating the status must set all three.
     */
    private int RequestStatusID;

    private String RequestStatusName;

    private String RequestStatusSystemName;

    private String RequestStepDTOs;

    /**
     * SatisfactionLevel accepts any int with no range check, so a value such as 7 or -1 is stored
     * and returned unchanged.
     */
    private int SatisfactionLevel;

    private int ServiceCategoryID;

    private String ServiceCategoryName;

    private String ServiceName;

    private String ServiceSubCategoryName;

    private String SubmitDate;

    private String UnitName;

    /**
     * CompanyLanguageCode and UserLanguageCode are independent Strings and may differ or be null.
     */
    private String UserLanguageCode;

    /**
     * Boolean accessors here use get, as in getAddToCart, unlike the is prefix used in
     * RootResults; callers must use these exact names.
     */
    public boolean getAddToCart ()
    {
        return AddToCart;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the parameter would be
     * assigned to itself and the field would keep its old value.
     */
    public void setAddToCart (boolean AddToCart)
    {
        this.AddToCart = AddToCart;
    }

    public String getAlternateAssetName ()
    {
        return AlternateAssetName;
    }

    public void setAlternateAssetName (String AlternateAssetName)
    {
        this.AlternateAssetName = AlternateAssetName;
    }

    public String getAlternateInteractorName ()
    {
        return AlternateInteractorName;
    }

    public void setAlternateInteractorName (String AlternateInteractorName)
    {
        this.AlternateInteractorName = AlternateInteractorName;
    }

    public String getAlternateItemName ()
    {
        return AlternateItemName;
    }

    public void setAlternateItemName (String AlternateItemName)
    {
        this.AlternateItemName = AlternateItemName;
    }

    public String getAlternateServiceName ()
    {
        return AlternateServiceName;
    }

    public void setAlternateServiceName (String AlternateServiceName)
    {
        this.AlternateServiceName = AlternateServiceName;
    }

    public String getAssetGroupName ()
    {
        return AssetGroupName;
    }

    public void setAssetGroupName (String AssetGroupName)
    {
        this.AssetGroupName = AssetGroupName;
    }

    public String getAssetID ()
    {
        return AssetID;
    }

    public void setAssetID (String AssetID)
    {
        this.AssetID = AssetID;
    }

    public String getAssetName ()
    {
        return AssetName;
    }

    public void setAssetName (String AssetName)
    {
        this.AssetName = AssetName;
    }

    public String getAssetSubGroupName ()
    {
        return AssetSubGroupName;
    }

    public void setAssetSubGroupName (String AssetSubGroupName)
    {
        this.AssetSubGroupName = AssetSubGroupName;
    }

    public int getAttributePagesCount ()
    {
        return AttributePagesCount;
    }

    public void setAttributePagesCount (int AttributePagesCount)
    {
        this.AttributePagesCount = AttributePagesCount;
    }

    public String getBatchID ()
    {
        return BatchID;
    }

    public void setBatchID (String BatchID)
    {
        this.BatchID = BatchID;
    }

    public String getCompanyLanguageCode ()
    {
        return CompanyLanguageCode;
    }

    public void setCompanyLanguageCode (String CompanyLanguageCode)
    {
        this.CompanyLanguageCode = CompanyLanguageCode;
    }

    public String getCost ()
    {
        return Cost;
    }

    public void setCost (String Cost)
    {
        this.Cost = Cost;
    }

    public String getCurrentStep ()
    {
        return CurrentStep;
    }

    public void setCurrentStep (String CurrentStep)
    {
        this.CurrentStep = CurrentStep;
    }

    public String getExtraLine1 ()
    {
        return ExtraLine1;
    }

    public void setExtraLine1 (String ExtraLine1)
    {
        this.ExtraLine1 = ExtraLine1;
    }

    public String getExtraLine2 ()
    {
        return ExtraLine2;
    }

    public void setExtraLine2 (String ExtraLine2)
    {
        this.ExtraLine2 = ExtraLine2;
    }

    public String getFinishDate ()
    {
        return FinishDate;
    }

    public void setFinishDate (String FinishDate)
    {
        this.FinishDate = FinishDate;
    }

    public String getFirstActionDate ()
    {
        return FirstActionDate;
    }

    public void setFirstActionDate (String FirstActionDate)
    {
        this.FirstActionDate = FirstActionDate;
    }

    /**
     * HasAssets and HasItems are stored on their own; HasAssets can be true while AssetID and
     * AssetName stay null, since no setter links them.
     */
    public boolean getHasAssets ()
    {
        return HasAssets;
    }

    public void setHasAssets (boolean HasAssets)
    {
        this.HasAssets = HasAssets;
    }

    public boolean getHasItems ()
    {
        return HasItems;
    }

    public void setHasItems (boolean HasItems)
    {
        this.HasItems = HasItems;
    }

    public int getID ()
    {
        return ID;
    }

    /**
     * setID overwrites any earlier ID with no check, so reusing an object for a second record
     * keeps every other field from the first unless each one is set again.
     */
    public void setID (int ID)
    {
        this.ID = ID;
    }

    public String getInterCompanyConnectionID ()
    {
        return InterCompanyConnectionID;
    }

    public void setInterCompanyConnectionID (String InterCompanyConnectionID)
    {
        this.InterCompanyConnectionID = InterCompanyConnectionID;
    }

    public int getInterCompanyServiceID ()
    {
        return InterCompanyServiceID;
    }

    public void setInterCompanyServiceID (int InterCompanyServiceID)
    {
        this.InterCompanyServiceID = InterCompanyServiceID;
    }

    public int getInteractorID ()
    {
        return InteractorID;
    }

    public void setInteractorID (int InteractorID)
    {
        this.InteractorID = InteractorID;
    }

    public String getInteractorName ()
    {
        return InteractorName;
    }

    public void setInteractorName (String InteractorName)
    {
        this.InteractorName = InteractorName;
    }

    public boolean getIsActionable ()
    {
        return IsActionable;
    }

    public void setIsActionable (boolean IsActionable)
    {
        this.IsActionable = IsActionable;
    }

    public boolean getIsClientFacing ()
    {
        return IsClientFacing;
    }

    public void setIsClientFacing (boolean IsClientFacing)
    {
        this.IsClientFacing = IsClientFacing;
    }

    public boolean getIsIntegration ()
    {
        return IsIntegration;
    }

    public void setIsIntegration (boolean IsIntegration)
    {
        this.IsIntegration = IsIntegration;
    }

    public boolean getIsInterCompany ()
    {
        return IsInterCompany;
    }

    public void setIsInterCompany (boolean IsInterCompany)
    {
        this.IsInterCompany = IsInterCompany;
    }

    /**
     * IsItemsFirst is only a stored flag; nothing in this class reorders or filters values based
     * on it.
     */
    public boolean getIsItemsFirst ()
    {
        return IsItemsFirst;
    }

    public void setIsItemsFirst (boolean IsItemsFirst)
    {
        this.IsItemsFirst = IsItemsFirst;
    }

    public boolean getIsNeutralEmotion ()
    {
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion (boolean IsNeutralEmotion)
    {
        this.IsNeutralEmotion = IsNeutralEmotion;
    }

    public boolean getIsProviderVisible ()
    {
        return IsProviderVisible;
    }

    public void setIsProviderVisible (boolean IsProviderVisible)
    {
        this.IsProviderVisible = IsProviderVisible;
    }

    public boolean getIsQuestionnaire ()
    {
        return IsQuestionnaire;
    }

    public void setIsQuestionnaire (boolean IsQuestionnaire)
    {
        this.IsQuestionnaire = IsQuestionnaire;
    }

    public boolean getIsRequesterVisible ()
    {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible (boolean IsRequesterVisible)
    {
        this.IsRequesterVisible = IsRequesterVisible;
    }

    public boolean getIsSelfService ()
    {
        return IsSelfService;
    }

    public void setIsSelfService (boolean IsSelfService)
    {
        this.IsSelfService = IsSelfService;
    }

    public boolean getIsWiggleEnabled ()
    {
        return IsWiggleEnabled;
    }

    public void setIsWiggleEnabled (boolean IsWiggleEnabled)
    {
        this.IsWiggleEnabled = IsWiggleEnabled;
    }

    public String getItemGroupName ()
    {
        return ItemGroupName;
    }

    public void setItemGroupName (String ItemGroupName)
    {
        this.ItemGroupName = ItemGroupName;
    }

    public String getItemID ()
    {
        return ItemID;
    }

    public void setItemID (String ItemID)
    {
        this.ItemID = ItemID;
    }

    public String getItemName ()
    {
        return ItemName;
    }

    public void setItemName (String ItemName)
    {
        this.ItemName = ItemName;
    }

    public String getItemSubGroupName ()
    {
        return ItemSubGroupName;
    }

    public void setItemSubGroupName (String ItemSubGroupName)
    {
        this.ItemSubGroupName = ItemSubGroupName;
    }

    public String getLastActionDate ()
    {
        return LastActionDate;
    }

    public void setLastActionDate (String LastActionDate)
    {
        this.LastActionDate = LastActionDate;
    }

    public int getNoDeliveryTime ()
    {
        return NoDeliveryTime;
    }

    public void setNoDeliveryTime (int NoDeliveryTime)
    {
        this.NoDeliveryTime = NoDeliveryTime;
    }

    public boolean getOfflineSupport ()
    {
        return OfflineSupport;
    }

    public void setOfflineSupport (boolean OfflineSupport)
    {
        this.OfflineSupport = OfflineSupport;
    }

    /**
     * Returns the stored int as it is; for example, after setOptimisticTime(30) and
     * setPessimisticTime(10) the getters return 30 and 10 with no swap or error.
     */
    public int getOptimisticTime ()
    {
        return OptimisticTime;
    }

    public void setOptimisticTime (int OptimisticTime)
    {
        this.OptimisticTime = OptimisticTime;
    }

    public int getPessimisticTime ()
    {
        return PessimisticTime;
    }

    public void setPessimisticTime (int PessimisticTime)
    {
        this.PessimisticTime = PessimisticTime;
    }

    /**
     * Returns the exact text given to setPrice, null included; no trimming or formatting is
     * applied.
     */
    public String getPrice ()
    {
        return Price;
    }

    public void setPrice (String Price)
    {
        this.Price = Price;
    }

    public String getQuantity ()
    {
        return Quantity;
    }

    public void setQuantity (String Quantity)
    {
        this.Quantity = Quantity;
    }

    public String getReceipt ()
    {
        return Receipt;
    }

    public void setReceipt (String Receipt)
    {
        this.Receipt = Receipt;
    }

    public String getReportAttributes ()
    {
        return ReportAttributes;
    }

    public void setReportAttributes (String ReportAttributes)
    {
        this.ReportAttributes = ReportAttributes;
    }

    public String getRequestAttributeDTOs ()
    {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs (String RequestAttributeDTOs)
    {
        this.RequestAttributeDTOs = RequestAttributeDTOs;
    }

    public String getRequestAttributeGroupsDTOs ()
    {
        return RequestAttributeGroupsDTOs;
    }

    public void setRequestAttributeGroupsDTOs (String RequestAttributeGroupsDTOs)
    {
        this.RequestAttributeGroupsDTOs = RequestAttributeGroupsDTOs;
    }

    public String getRequestCommentDTOs ()
    {
        return RequestCommentDTOs;
    }

    public void setRequestCommentDTOs (String RequestCommentDTOs)
    {
        this.RequestCommentDTOs = RequestCommentDTOs;
    }

    /**
     * Returns 0 until setRequestStatusID is called, which callers cannot tell apart from a status
     * stored as 0.
     */
    public int getRequestStatusID ()
    {
        return RequestStatusID;
    }

    public void setRequestStatusID (int RequestStatusID)
    {
        this.RequestStatusID = RequestStatusID;
    }

    public String getRequestStatusName ()
    {
        return RequestStatusName;
    }

    public void setRequestStatusName (String RequestStatusName)
    {
        this.RequestStatusName = RequestStatusName;
    }

    public String getRequestStatusSystemName ()
    {
        return RequestStatusSystemName;
    }

    public void setRequestStatusSystemName (String RequestStatusSystemName)
    {
        this.RequestStatusSystemName = RequestStatusSystemName;
    }

    public String getRequestStepDTOs ()
    {
        return RequestStepDTOs;
    }

    public void setRequestStepDTOs (String RequestStepDTOs)
    {
        this.RequestStepDTOs = RequestStepDTOs;
    }

    public int getSatisfactionLevel ()
    {
        return SatisfactionLevel;
    }

    public void setSatisfactionLevel (int SatisfactionLevel)
    {
        this.SatisfactionLevel = SatisfactionLevel;
    }

    public int getServiceCategoryID ()
    {
        return ServiceCategoryID;
    }

    public void setServiceCategoryID (int ServiceCategoryID)
    {
        this.ServiceCategoryID = ServiceCategoryID;
    }

    public String getServiceCategoryName ()
    {
        return ServiceCategoryName;
    }

    public void setServiceCategoryName (String ServiceCategoryName)
    {
        this.ServiceCategoryName = ServiceCategoryName;
    }

    public String getServiceName ()
    {
        return ServiceName;
    }

    public void setServiceName (String ServiceName)
    {
        this.ServiceName = ServiceName;
    }

    public String getServiceSubCategoryName ()
    {
        return ServiceSubCategoryName;
    }

    public void setServiceSubCategoryName (String ServiceSubCategoryName)
    {
        this.ServiceSubCategoryName = ServiceSubCategoryName;
    }

    /**
     * SubmitDate is returned exactly as stored, with no parsing, so its format is whatever the
     * setter received.
     */
    public String getSubmitDate ()
    {
        return SubmitDate;
    }

    public void setSubmitDate (String SubmitDate)
    {
        this.SubmitDate = SubmitDate;
    }

    public String getUnitName ()
    {
        return UnitName;
    }

    public void setUnitName (String UnitName)
    {
        this.UnitName = UnitName;
    }

    public String getUserLanguageCode ()
    {
        return UserLanguageCode;
    }

    /**
     * Like every other setter here, this stores the reference it is given, null included, and
     * getUserLanguageCode returns that same reference.
     */
    public void setUserLanguageCode (String UserLanguageCode)
    {
        this.UserLanguageCode = UserLanguageCode;
    }
}
