package com.midatra.newapp.object.GetServiceAssetListResult;

/**
 * Plain data holder for one asset entry, relying on the implicit no-argument constructor. Adding a
 * constructor with parameters removes that implicit one. No equals or hashCode is defined, so two
 * instances with identical fields stay distinct in sets and as map keys.
 */
public class AssetDTOs {

    /**
     * Field names keep their capitalised spelling and carry no annotations, so anything that binds
     * data by field name depends on these exact names. Renaming a field changes the key it reads
     * and writes.
     */
    private boolean BarcodeChanged;
    /**
     * String fields start as null, not empty, so check for null before calling methods on any of
     * them.
     */
    private String BarcodeContent;
    /**
     * Unset int fields stay 0 and unset boolean fields stay false, so a missing value cannot be
     * told apart from a real 0 or false. This covers BarcodeFormatID, DTOState, AssetID and
     * AssetSubGroupID.
     */
    private int BarcodeFormatID;
    private String BarcodeID;
    private String BarcodeImagePath;
    /**
     * DTOState is a bare int with no range check; setDTOState accepts any value, including
     * negatives.
     */
    private int DTOState;
    private String Description;
    private String DescriptionTranslations;
    private String ExternalID;
    private boolean ExternalIDChanged;
    private String ExternalImagePath;
    /**
     * The Full* paths are stored apart from ImagePath, BarcodeImagePath and QRImagePath. Nothing
     * in this class derives one from the other, so setting one leaves its counterpart unchanged.
     */
    private String FullBarcodeImagePath;
    private String FullImagePath;
    private String FullQRImagePath;
    private String GalleryImagesString;
    private String ImagePath;
    private boolean IsActive;
    private boolean IsCapex;
    private boolean IsGuestPublic;
    private boolean IsNew;
    private boolean IsQRGuestPublic;
    private boolean IsQuickScan;
    private boolean IsRecommended;
    private boolean IsRequestable;
    private boolean IsShortcut;
    private boolean IsSocialMediaGuestPublic;
    private boolean IsStockable;
    /**
     * Held as one String rather than a collection; any list structure inside it has to be parsed
     * by the caller.
     */
    private String AssetAttributeList;
    private boolean AssetGroupHideDetails;
    private boolean AssetGroupHideIcons;
    private boolean AssetGroupHideImages;
    private int AssetID;
    /**
     * Set independently of the AssetSubGroupID on the enclosing ListOfAssets entry; this class
     * does not check that the two agree.
     */
    private int AssetSubGroupID;
    private String Key;
    private String Name;
    private String Prefix;
    private String QRID;
    private String QRImagePath;
    private String Translations;
    /**
     * Weight is a String, so sorting by it compares text and "10" comes before "9". Numeric use
     * needs parsing, which fails on null or non-numeric text.
     */
    private String Weight;

    /**
     *
     * @return
     * The BarcodeChanged
     */
    public boolean isBarcodeChanged() {
        return BarcodeChanged;
    }

    /**
     *
     * @param BarcodeChanged
     * The BarcodeChanged
     */
    public void setBarcodeChanged(boolean BarcodeChanged) {
        // The parameter shares the field's name, so the this. qualifier is required. Without it
        // the parameter is assigned to itself and the field never changes.
        this.BarcodeChanged = BarcodeChanged;
    }

    /**
     *
     * @return
     * The BarcodeContent
     */
    public String getBarcodeContent() {
        return BarcodeContent;
    }

    /**
     *
     * @param BarcodeContent
     * The BarcodeContent
     */
    public void setBarcodeContent(String BarcodeContent) {
        // Does not set BarcodeChanged; that flag changes only through setBarcodeChanged.
        this.BarcodeContent = BarcodeContent;
    }

    /**
     *
     * @return
     * The BarcodeFormatID
     */
    public int getBarcodeFormatID() {
        return BarcodeFormatID;
    }

    /**
     *
     * @param BarcodeFormatID
     * The BarcodeFormatID
     */
    public void setBarcodeFormatID(int BarcodeFormatID) {
        this.BarcodeFormatID = BarcodeFormatID;
    }

    /**
     *
     * @return
     * The BarcodeID
     */
    public String getBarcodeID() {
        return BarcodeID;
    }

    /**
     *
     * @param BarcodeID
     * The BarcodeID
     */
    public void setBarcodeID(String BarcodeID) {
        this.BarcodeID = BarcodeID;
    }

    /**
     *
     * @return
     * The BarcodeImagePath
     */
    public String getBarcodeImagePath() {
        return BarcodeImagePath;
    }

    /**
     *
     * @param BarcodeImagePath
     * The BarcodeImagePath
     */
    public void setBarcodeImagePath(String BarcodeImagePath) {
        this.BarcodeImagePath = BarcodeImagePath;
    }

    /**
     *
     * @return
     * The DTOState
     */
    public int getDTOState() {
        return DTOState;
    }

    /**
     *
     * @param DTOState
     * The DTOState
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    /**
     *
     * @return
     * The Description
     */
    public String getDescription() {
        return Description;
    }

    /**
     *
     * @param Description
     * The Description
     */
    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     *
     * @return
     * The DescriptionTranslations
     */
    public String getDescriptionTranslations() {
        return DescriptionTranslations;
    }

    /**
     *
     * @param DescriptionTranslations
     * The DescriptionTranslations
     */
    public void setDescriptionTranslations(String DescriptionTranslations) {
        this.DescriptionTranslations = DescriptionTranslations;
    }

    /**
     *
     * @return
     * The ExternalID
     */
    public String getExternalID() {
        return ExternalID;
    }

    /**
     *
     * @param ExternalID
     * The ExternalID
     */
    public void setExternalID(String ExternalID) {
        // Does not set ExternalIDChanged; callers that rely on that flag must set it themselves.
        this.ExternalID = ExternalID;
    }

    /**
     *
     * @return
     * The ExternalIDChanged
     */
    public boolean isExternalIDChanged() {
        return ExternalIDChanged;
    }

    /**
     *
     * @param ExternalIDChanged
     * The ExternalIDChanged
     */
    public void setExternalIDChanged(boolean ExternalIDChanged) {
        this.ExternalIDChanged = ExternalIDChanged;
    }

    /**
     *
     * @return
     * The ExternalImagePath
     */
    public String getExternalImagePath() {
        return ExternalImagePath;
    }

    /**
     *
     * @param ExternalImagePath
     * The ExternalImagePath
     */
    public void setExternalImagePath(String ExternalImagePath) {
        this.ExternalImagePath = ExternalImagePath;
    }

    /**
     *
     * @return
     * The FullBarcodeImagePath
     */
    public String getFullBarcodeImagePath() {
        return FullBarcodeImagePath;
    }

    /**
     *
     * @param FullBarcodeImagePath
     * The FullBarcodeImagePath
     */
    public void setFullBarcodeImagePath(String FullBarcodeImagePath) {
        this.FullBarcodeImagePath = FullBarcodeImagePath;
    }

    /**
     *
     * @return
     * The FullImagePath
     */
    public String getFullImagePath() {
        return FullImagePath;
    }

    /**
     *
     * @param FullImagePath
     * The FullImagePath
     */
    public void setFullImagePath(String FullImagePath) {
        this.FullImagePath = FullImagePath;
    }

    /**
     *
     * @return
     * The FullQRImagePath
     */
    public String getFullQRImagePath() {
        return FullQRImagePath;
    }

    /**
     *
     * @param FullQRImagePath
     * The FullQRImagePath
     */
    public void setFullQRImagePath(String FullQRImagePath) {
        this.FullQRImagePath = FullQRImagePath;
    }

    /**
     *
     * @return
     * The GalleryImagesString
     */
    public String getGalleryImagesString() {
        return GalleryImagesString;
    }

    /**
     *
     * @param GalleryImagesString
     * The GalleryImagesString
     */
    public void setGalleryImagesString(String GalleryImagesString) {
        this.GalleryImagesString = GalleryImagesString;
    }

    /**
     *
     * @return
     * The ImagePath
     */
    public String getImagePath() {
        return ImagePath;
    }

    /**
     *
     * @param ImagePath
     * The ImagePath
     */
    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    /**
     *
     * @return
     * The IsActive
     */
    public boolean isIsActive() {
        // The doubled "is" follows the is-plus-field-name pattern used for every boolean here.
        // Bean introspection reads this getter as property "isActive", so renaming it changes that
        // property name.
        return IsActive;
    }

    /**
     *
     * @param IsActive
     * The IsActive
     */
    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    /**
     *
     * @return
     * The IsCapex
     */
    public boolean isIsCapex() {
        return IsCapex;
    }

    /**
     *
     * @param IsCapex
     * The IsCapex
     */
    public void setIsCapex(boolean IsCapex) {
        this.IsCapex = IsCapex;
    }

    /**
     *
     * @return
     * The IsGuestPublic
     */
    public boolean isIsGuestPublic() {
        return IsGuestPublic;
    }

    /**
     *
     * @param IsGuestPublic
     * The IsGuestPublic
     */
    public void setIsGuestPublic(boolean IsGuestPublic) {
        this.IsGuestPublic = IsGuestPublic;
    }

    /**
     *
     * @return
     * The IsNew
     */
    public boolean isIsNew() {
        return IsNew;
    }

    /**
     *
     * @param IsNew
     * The IsNew
     */
    public void setIsNew(boolean IsNew) {
        this.IsNew = IsNew;
    }

    /**
     *
     * @return
     * The IsQRGuestPublic
     */
    public boolean isIsQRGuestPublic() {
        return IsQRGuestPublic;
    }

    /**
     *
     * @param IsQRGuestPublic
     * The IsQRGuestPublic
     */
    public void setIsQRGuestPublic(boolean IsQRGuestPublic) {
        this.IsQRGuestPublic = IsQRGuestPublic;
    }

    /**
     *
     * @return
     * The IsQuickScan
     */
    public boolean isIsQuickScan() {
        return IsQuickScan;
    }

    /**
     *
     * @param IsQuickScan
     * The IsQuickScan
     */
    public void setIsQuickScan(boolean IsQuickScan) {
        this.IsQuickScan = IsQuickScan;
    }

    /**
     *
     * @return
     * The IsRecommended
     */
    public boolean isIsRecommended() {
        return IsRecommended;
    }

    /**
     *
     * @param IsRecommended
     * The IsRecommended
     */
    public void setIsRecommended(boolean IsRecommended) {
        this.IsRecommended = IsRecommended;
    }

    /**
     *
     * @return
     * The IsRequestable
     */
    public boolean isIsRequestable() {
        return IsRequestable;
    }

    /**
     *
     * @param IsRequestable
     * The IsRequestable
     */
    public void setIsRequestable(boolean IsRequestable) {
        this.IsRequestable = IsRequestable;
    }

    /**
     *
     * @return
     * The IsShortcut
     */
    public boolean isIsShortcut() {
        return IsShortcut;
    }

    /**
     *
     * @param IsShortcut
     * The IsShortcut
     */
    public void setIsShortcut(boolean IsShortcut) {
        this.IsShortcut = IsShortcut;
    }

    /**
     *
     * @return
     * The IsSocialMediaGuestPublic
     */
    public boolean isIsSocialMediaGuestPublic() {
        return IsSocialMediaGuestPublic;
    }

    /**
     *
     * @param IsSocialMediaGuestPublic
     * The IsSocialMediaGuestPublic
     */
    public void setIsSocialMediaGuestPublic(boolean IsSocialMediaGuestPublic) {
        this.IsSocialMediaGuestPublic = IsSocialMediaGuestPublic;
    }

    /**
     *
     * @return
     * The IsStockable
     */
    public boolean isIsStockable() {
        return IsStockable;
    }

    /**
     *
     * @param IsStockable
     * The IsStockable
     */
    public void setIsStockable(boolean IsStockable) {
        this.IsStockable = IsStockable;
    }

    /**
     *
     * @return
     * The AssetAttributeList
     */
    public String getAssetAttributeList() {
        return AssetAttributeList;
    }

    /**
     *
     * @param assetAttributeList
     * The AssetAttributeList
     */
    public void setAssetAttributeList(String assetAttributeList) {
        // Here the parameter is lowercase, so this. is not strictly needed. Keeping it prevents
        // self-assignment if the parameter is ever renamed to match the field.
        this.AssetAttributeList = assetAttributeList;
    }

    /**
     *
     * @return
     * The AssetGroupHideDetails
     */
    public boolean isAssetGroupHideDetails() {
        return AssetGroupHideDetails;
    }

    /**
     *
     * @param assetGroupHideDetails
     * The AssetGroupHideDetails
     */
    public void setAssetGroupHideDetails(boolean assetGroupHideDetails) {
        this.AssetGroupHideDetails = assetGroupHideDetails;
    }

    /**
     *
     * @return
     * The AssetGroupHideIcons
     */
    public boolean isAssetGroupHideIcons() {
        return AssetGroupHideIcons;
    }

    /**
     *
     * @param assetGroupHideIcons
     * The AssetGroupHideIcons
     */
    public void setAssetGroupHideIcons(boolean assetGroupHideIcons) {
        this.AssetGroupHideIcons = assetGroupHideIcons;
    }

    /**
     *
     * @return
     * The AssetGroupHideImages
     */
    public boolean isAssetGroupHideImages() {
        return AssetGroupHideImages;
    }

    /**
     *
     * @param assetGroupHideImages
     * The AssetGroupHideImages
     */
    public void setAssetGroupHideImages(boolean assetGroupHideImages) {
        this.AssetGroupHideImages = assetGroupHideImages;
    }

    /**
     *
     * @return
     * The AssetID
     */
    public int getAssetID() {
        return AssetID;
    }

    /**
     *
     * @param assetID
     * The AssetID
     */
    public void setAssetID(int assetID) {
        this.AssetID = assetID;
    }

    /**
     *
     * @return
     * The AssetSubGroupID
     */
    public int getAssetSubGroupID() {
        return AssetSubGroupID;
    }

    /**
     *
     * @param assetSubGroupID
     * The AssetSubGroupID
     */
    public void setAssetSubGroupID(int assetSubGroupID) {
        this.AssetSubGroupID = assetSubGroupID;
    }

    /**
     *
     * @return
     * The Key
     */
    public String getKey() {
        return Key;
    }

    /**
     *
     * @param key
     * The Key
     */
    public void setKey(String key) {
        this.Key = key;
    }

    /**
     *
     * @return
     * The Name
     */
    public String getName() {
        return Name;
    }

    /**
     *
     * @param name
     * The Name
     */
    public void setName(String name) {
        this.Name = name;
    }

    /**
     *
     * @return
     * The Prefix
     */
    public String getPrefix() {
        return Prefix;
    }

    /**
     *
     * @param prefix
     * The Prefix
     */
    public void setPrefix(String prefix) {
        this.Prefix = prefix;
    }

    /**
     *
     * @return
     * The QRID
     */
    public String getQRID() {
        return QRID;
    }

    /**
     *
     * @param qRID
     * The QRID
     */
    public void setQRID(String qRID) {
        this.QRID = qRID;
    }

    /**
     *
     * @return
     * The QRImagePath
     */
    public String getQRImagePath() {
        return QRImagePath;
    }

    /**
     *
     * @param qRImagePath
     * The QRImagePath
     */
    public void setQRImagePath(String qRImagePath) {
        this.QRImagePath = qRImagePath;
    }

    /**
     *
     * @return
     * The Translations
     */
    public String getTranslations() {
        return Translations;
    }

    /**
     *
     * @param translations
     * The Translations
     */
    public void setTranslations(String translations) {
        this.Translations = translations;
    }

    /**
     *
     * @return
     * The Weight
     */
    public String getWeight() {
        return Weight;
    }

    /**
     *
     * @param weight
     * The Weight
     */
    public void setWeight(String weight) {
        this.Weight = weight;
    }

}
