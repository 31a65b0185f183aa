/*
 * Stores one item's data as plain mutable fields, each with a getter and setter; nothing is
 * computed, validated or cross-checked between fields. ListOfItems holds instances of this class
 * in its ItemDTOs list. Fields that are never set keep Java defaults: null for strings, 0 for ints
 * and false for booleans. A reader therefore cannot tell an unset flag from one set to false, or
 * an unset ID from one set to 0.
 */
package com.midatra.newapp.object.GetServiceItemListResult;

public class ItemDTOs {

    /**
     * No other setter updates BarcodeChanged, including setBarcodeContent and setBarcodeID, so
     * whoever changes barcode data must set this flag explicitly if later code relies on it.
     */
    private boolean BarcodeChanged;
    private String BarcodeContent;
    /**
     * BarcodeFormatID is a primitive int, so an absent value reads as 0 rather than null; code
     * that treats 0 as a real format cannot tell it apart from unset.
     */
    private int BarcodeFormatID;
    private String BarcodeID;
    private String BarcodeImagePath;
    /**
     * DTOState has no range check, so any value, including a negative one, is stored as given.
     */
    private int DTOState;
    private String Description;
    private String DescriptionTranslations;
    private String ExternalID;
    /**
     * Like BarcodeChanged, ExternalIDChanged is kept by hand; setExternalID does not touch it.
     */
    private boolean ExternalIDChanged;
    private String ExternalImagePath;
    /**
     * The Full* paths are stored beside ImagePath, BarcodeImagePath and QRImagePath, and neither
     * side is derived from the other, so updating one path leaves its counterpart unchanged.
     */
    private String FullBarcodeImagePath;
    private String FullImagePath;
    private String FullQRImagePath;
    /**
     * GalleryImagesString and ItemAttributeList are single strings, not collections; any structure
     * inside them is left to whoever reads them.
     */
    private String GalleryImagesString;
    private String ImagePath;
    /**
     * Each Is* flag below is independent, and no setter enforces combinations; for example,
     * setting IsActive to false leaves IsRequestable as it was.
     */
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
    private String ItemAttributeList;
    /**
     * The ItemGroupHide* flags live on each item, so items in the same group may hold different
     * values; nothing here keeps them in step.
     */
    private boolean ItemGroupHideDetails;
    private boolean ItemGroupHideIcons;
    private boolean ItemGroupHideImages;
    /**
     * ItemSubGroupID here is stored separately from the ItemSubGroupID on the enclosing
     * ListOfItems, so the two can differ.
     */
    private int ItemID;
    private int ItemSubGroupID;
    private String Key;
    private String Name;
    private String Prefix;
    private String QRID;
    private String QRImagePath;
    private String Translations;
    /**
     * Weight is text, not a number; no parsing happens, so any string, including an empty one or
     * null, is stored and returned unchanged.
     */
    private String Weight;

    /**
     * Returns the stored flag directly; it stays false until setBarcodeChanged(true) is called.
     */
    public boolean getBarcodeChanged() {
        return BarcodeChanged;
    }

    public void setBarcodeChanged(boolean barcodeChanged) {
        BarcodeChanged = barcodeChanged;
    }

    public String getBarcodeContent() {
        return BarcodeContent;
    }

    public void setBarcodeContent(String barcodeContent) {
        BarcodeContent = barcodeContent;
    }

    public int getBarcodeFormatID() {
        return BarcodeFormatID;
    }

    public void setBarcodeFormatID(int barcodeFormatID) {
        BarcodeFormatID = barcodeFormatID;
    }

    public String getBarcodeID() {
        return BarcodeID;
    }

    public void setBarcodeID(String barcodeID) {
        BarcodeID = barcodeID;
    }

    public String getBarcodeImagePath() {
        return BarcodeImagePath;
    }

    public void setBarcodeImagePath(String barcodeImagePath) {
        BarcodeImagePath = barcodeImagePath;
    }

    public int getDTOState() {
        return DTOState;
    }

    public void setDTOState(int DTOState) {
        // The this. qualifier is needed because the parameter shadows the field; a bare DTOState =
        // DTOState would assign the parameter to itself and leave the field at 0.
        this.DTOState = DTOState;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDescriptionTranslations() {
        return DescriptionTranslations;
    }

    public void setDescriptionTranslations(String descriptionTranslations) {
        DescriptionTranslations = descriptionTranslations;
    }

    public String getExternalID() {
        return ExternalID;
    }

    public void setExternalID(String externalID) {
        ExternalID = externalID;
    }

    public boolean getExternalIDChanged() {
        return ExternalIDChanged;
    }

    public void setExternalIDChanged(boolean externalIDChanged) {
        ExternalIDChanged = externalIDChanged;
    }

    public String getExternalImagePath() {
        return ExternalImagePath;
    }

    public void setExternalImagePath(String externalImagePath) {
        ExternalImagePath = externalImagePath;
    }

    public String getFullBarcodeImagePath() {
        return FullBarcodeImagePath;
    }

    public void setFullBarcodeImagePath(String fullBarcodeImagePath) {
        FullBarcodeImagePath = fullBarcodeImagePath;
    }

    public String getFullImagePath() {
        return FullImagePath;
    }

    public void setFullImagePath(String fullImagePath) {
        FullImagePath = fullImagePath;
    }

    public String getFullQRImagePath() {
        return FullQRImagePath;
    }

    public void setFullQRImagePath(String fullQRImagePath) {
        FullQRImagePath = fullQRImagePath;
    }

    public String getGalleryImagesString() {
        return GalleryImagesString;
    }

    public void setGalleryImagesString(String galleryImagesString) {
        GalleryImagesString = galleryImagesString;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean getIsCapex() {
        return IsCapex;
    }

    public void setIsCapex(boolean isCapex) {
        IsCapex = isCapex;
    }

    public boolean getIsGuestPublic() {
        return IsGuestPublic;
    }

    public void setIsGuestPublic(boolean isGuestPublic) {
        IsGuestPublic = isGuestPublic;
    }

    public boolean getIsNew() {
        return IsNew;
    }

    public void setIsNew(boolean isNew) {
        IsNew = isNew;
    }

    public boolean getIsQRGuestPublic() {
        return IsQRGuestPublic;
    }

    public void setIsQRGuestPublic(boolean isQRGuestPublic) {
        IsQRGuestPublic = isQRGuestPublic;
    }

    public boolean getIsQuickScan() {
        return IsQuickScan;
    }

    public void setIsQuickScan(boolean isQuickScan) {
        IsQuickScan = isQuickScan;
    }

    public boolean getIsRecommended() {
        return IsRecommended;
    }

    public void setIsRecommended(boolean isRecommended) {
        IsRecommended = isRecommended;
    }

    public boolean getIsRequestable() {
        return IsRequestable;
    }

    public void setIsRequestable(boolean isRequestable) {
        IsRequestable = isRequestable;
    }

    public boolean getIsShortcut() {
        return IsShortcut;
    }

    public void setIsShortcut(boolean isShortcut) {
        IsShortcut = isShortcut;
    }

    public boolean getIsSocialMediaGuestPublic() {
        return IsSocialMediaGuestPublic;
    }

    public void setIsSocialMediaGuestPublic(boolean isSocialMediaGuestPublic) {
        IsSocialMediaGuestPublic = isSocialMediaGuestPublic;
    }

    public boolean getIsStockable() {
        return IsStockable;
    }

    public void setIsStockable(boolean isStockable) {
        IsStockable = isStockable;
    }

    public String getItemAttributeList() {
        return ItemAttributeList;
    }

    public void setItemAttributeList(String itemAttributeList) {
        ItemAttributeList = itemAttributeList;
    }

    public boolean getItemGroupHideDetails() {
        return ItemGroupHideDetails;
    }

    public void setItemGroupHideDetails(boolean itemGroupHideDetails) {
        ItemGroupHideDetails = itemGroupHideDetails;
    }

    public boolean getItemGroupHideIcons() {
        return ItemGroupHideIcons;
    }

    public void setItemGroupHideIcons(boolean itemGroupHideIcons) {
        ItemGroupHideIcons = itemGroupHideIcons;
    }

    public boolean getItemGroupHideImages() {
        return ItemGroupHideImages;
    }

    public void setItemGroupHideImages(boolean itemGroupHideImages) {
        ItemGroupHideImages = itemGroupHideImages;
    }

    public int getItemID() {
        return ItemID;
    }

    /**
     * Any int is accepted, including 0 and negative values, with no uniqueness check across items.
     */
    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public int getItemSubGroupID() {
        return ItemSubGroupID;
    }

    public void setItemSubGroupID(int itemSubGroupID) {
        ItemSubGroupID = itemSubGroupID;
    }

    public String getKey() {
        return Key;
    }

    /**
     * Key is stored as given; nothing here enforces uniqueness or non-empty content.
     */
    public void setKey(String key) {
        Key = key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getQRID() {
        return QRID;
    }

    public void setQRID(String QRID) {
        // The this. qualifier is needed because the parameter QRID shadows the field of the same
        // name; without it the field would stay null.
        this.QRID = QRID;
    }

    public String getQRImagePath() {
        return QRImagePath;
    }

    public void setQRImagePath(String QRImagePath) {
        // This has the same shadowing as setQRID: the parameter QRImagePath hides the field, so
        // this. selects the field.
        this.QRImagePath = QRImagePath;
    }

    public String getTranslations() {
        return Translations;
    }

    public void setTranslations(String translations) {
        Translations = translations;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }
}
