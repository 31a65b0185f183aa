/*
 * Carries one interactor record: names, contact fields, identifiers, barcode and QR data, image
 * paths, flags and unit details, each behind a plain getter and setter. No method checks or
 * transforms its input, so whatever a caller or mapper sets is returned unchanged. No constructor
 * is declared, so every field holds its Java default until set: null for strings, 0 for ints and
 * false for booleans.
 */
package com.midatra.newapp.object.GetInteractorResult;

public class RootResults {

    private boolean BarcodeChanged;
    private String BarcodeContent;
    /**
     * Unset int fields read back as 0, so a 0 from getBarcodeFormatID or getBarcodeID cannot tell
     * an absent value from a real zero.
     */
    private int BarcodeFormatID;
    private int BarcodeID;
    private String BarcodeImagePath;
    private int DTOState;
    private String Email;
    private String ExternalID;
    private boolean ExternalIDChanged;
    private String ExternalImagePath;
    private String FirstName;
    /**
     * Each Full...Path field is kept apart from its shorter counterpart (BarcodeImagePath,
     * ImagePath, QRImagePath), and nothing here builds one from the other. Each must be set on its
     * own, and the two can disagree.
     */
    private String FullBarcodeImagePath;
    private String FullImagePath;
    /**
     * FullName is stored as given and is not assembled from Prefix, FirstName and LastName, so
     * updating those three leaves it unchanged.
     */
    private String FullName;
    private String FullQRImagePath;
    /**
     * A single String; any list of images packed inside it is left for callers to split.
     */
    private String GalleryImagesString;
    private String ImagePath;
    /**
     * This field and InteractorAttributeList are plain Strings, not collections, and no parsing of
     * them happens in this class.
     */
    private String InteractorAddressList;
    private String InteractorAttributeList;
    private int InteractorID;
    private int InteractorTypeID;
    /**
     * These flags default to false, so a record built without them reads as inactive, not system
     * generated and not a user.
     */
    private boolean IsActive;
    private boolean IsSystemGenerated;
    private boolean IsUser;
    private String LastName;
    /**
     * Kept as a String, so leading zeros or a leading plus sign survive exactly as given.
     */
    private String Mobile;
    private String Prefix;
    private String QRID;
    private String QRImagePath;
    /**
     * One String for all translations; no lookup by language happens here.
     */
    private String Translations;
    /**
     * UnitID and UnitName are set separately, and nothing keeps the name in step with the id.
     */
    private int UnitID;
    private String UnitName;
    private int UserStateID;
    private String Username;

    /**
     * Boolean accessors in this class use the get prefix, as in getBarcodeChanged and getIsActive.
     * JavaBeans naming accepts either get or is for a boolean getter.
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

    public int getBarcodeID() {
        return BarcodeID;
    }

    public void setBarcodeID(int barcodeID) {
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

    /**
     * The this qualifier is required because the parameter shares the field's name. A bare
     * DTOState = DTOState would assign the parameter to itself and leave the field unchanged.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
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

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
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

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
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

    public String getInteractorAddressList() {
        return InteractorAddressList;
    }

    public void setInteractorAddressList(String interactorAddressList) {
        InteractorAddressList = interactorAddressList;
    }

    public String getInteractorAttributeList() {
        return InteractorAttributeList;
    }

    public void setInteractorAttributeList(String interactorAttributeList) {
        InteractorAttributeList = interactorAttributeList;
    }

    public int getInteractorID() {
        return InteractorID;
    }

    public void setInteractorID(int interactorID) {
        InteractorID = interactorID;
    }

    public int getInteractorTypeID() {
        return InteractorTypeID;
    }

    public void setInteractorTypeID(int interactorTypeID) {
        InteractorTypeID = interactorTypeID;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean getIsSystemGenerated() {
        return IsSystemGenerated;
    }

    public void setIsSystemGenerated(boolean isSystemGenerated) {
        IsSystemGenerated = isSystemGenerated;
    }

    public boolean getIsUser() {
        return IsUser;
    }

    public void setIsUser(boolean isUser) {
        IsUser = isUser;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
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

    /**
     * As in setDTOState, the parameter shadows the field, so the this qualifier is what writes the
     * field.
     */
    public void setQRID(String QRID) {
        this.QRID = QRID;
    }

    public String getQRImagePath() {
        return QRImagePath;
    }

    /**
     * Same shadowing as setQRID; without this, the QRImagePath field would stay unchanged.
     */
    public void setQRImagePath(String QRImagePath) {
        this.QRImagePath = QRImagePath;
    }

    public String getTranslations() {
        return Translations;
    }

    public void setTranslations(String translations) {
        Translations = translations;
    }

    public int getUnitID() {
        return UnitID;
    }

    public void setUnitID(int unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public int getUserStateID() {
        return UserStateID;
    }

    public void setUserStateID(int userStateID) {
        UserStateID = userStateID;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        // Like every setter here, it overwrites the field with no check, so null is accepted and
        // later returned by getUsername.
        Username = username;
    }
}
