package com.midatra.newapp.object.GetServiceInteractorListAsJSONResult;

/**
 * Plain data holder for one interactor, with only the implicit no-argument constructor and no
 * equals or hashCode. Equal-looking instances therefore remain distinct in sets and as map keys.
 * Unset String fields are null, unset ints 0 and unset booleans false.
 */
public class InteractorDTOs {

    /**
     * Field names keep their capitalised spelling with no annotations. Anything that binds by
     * field name depends on them, so renaming one changes the key it maps to.
     */
    private boolean BarcodeChanged;
    private String BarcodeContent;
    private int BarcodeFormatID;
    private String BarcodeID;
    private String BarcodeImagePath;
    private int DTOState;
    private String Email;
    private String ExternalID;
    private boolean ExternalIDChanged;
    private String ExternalImagePath;
    /**
     * FirstName, LastName and FullName are stored independently. Setting either name part does not
     * rebuild FullName, so callers that update one must update the others.
     */
    private String FirstName;
    private String FullBarcodeImagePath;
    /**
     * The Full* image paths are held apart from their short counterparts and are never derived
     * from them in this class.
     */
    private String FullImagePath;
    private String FullName;
    private String FullQRImagePath;
    private String GalleryImagesString;
    private String ImagePath;
    /**
     * These three list-named fields are plain Strings; any list or group structure inside them has
     * to be parsed by the caller.
     */
    private String InteractorAddressList;
    private String InteractorAttributeGroupsDTOs;
    private String InteractorAttributeList;
    /**
     * InteractorID, InteractorTypeID, UnitID and UserStateID default to 0 when absent, so 0 cannot
     * be told apart from a missing value.
     */
    private int InteractorID;
    private int InteractorTypeID;
    private boolean IsActive;
    private boolean IsSystemGenerated;
    private boolean IsUser;
    private String LastName;
    private String Mobile;
    private String Prefix;
    private String QRID;
    private String QRImagePath;
    private String Translations;
    /**
     * UnitID and UnitName are held per interactor and are not tied to the UnitID and Name of the
     * enclosing UnitDTOs entry; nothing here checks that they agree.
     */
    private int UnitID;
    private String UnitName;
    private int UserStateID;
    private String Username;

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
        // The parameter shares the field's name, so this. is required; without it the parameter
        // assigns to itself and the field keeps its old value. The same holds for every setter in
        // this class.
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
        // Does not set BarcodeChanged; that flag changes only through its own setter.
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
        // Accepts any int; no range is enforced here.
        this.DTOState = DTOState;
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
     * The Email
     */
    public String getEmail() {
        return Email;
    }

    /**
     *
     * @param Email
     * The Email
     */
    public void setEmail(String Email) {
        this.Email = Email;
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
     * The FirstName
     */
    public String getFirstName() {
        return FirstName;
    }

    /**
     *
     * @param FirstName
     * The FirstName
     */
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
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
     * The FullName
     */
    public String getFullName() {
        return FullName;
    }

    /**
     *
     * @param FullName
     * The FullName
     */
    public void setFullName(String FullName) {
        this.FullName = FullName;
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
     * The InteractorAddressList
     */
    public String getInteractorAddressList() {
        return InteractorAddressList;
    }

    /**
     *
     * @param InteractorAddressList
     * The InteractorAddressList
     */
    public void setInteractorAddressList(String InteractorAddressList) {
        this.InteractorAddressList = InteractorAddressList;
    }

    /**
     *
     * @return
     * The InteractorAttributeGroupsDTOs
     */
    public String getInteractorAttributeGroupsDTOs() {
        return InteractorAttributeGroupsDTOs;
    }

    /**
     *
     * @param InteractorAttributeGroupsDTOs
     * The InteractorAttributeGroupsDTOs
     */
    public void setInteractorAttributeGroupsDTOs(String InteractorAttributeGroupsDTOs) {
        this.InteractorAttributeGroupsDTOs = InteractorAttributeGroupsDTOs;
    }

    /**
     *
     * @return
     * The InteractorAttributeList
     */
    public String getInteractorAttributeList() {
        return InteractorAttributeList;
    }

    /**
     *
     * @param InteractorAttributeList
     * The InteractorAttributeList
     */
    public void setInteractorAttributeList(String InteractorAttributeList) {
        this.InteractorAttributeList = InteractorAttributeList;
    }

    /**
     *
     * @return
     * The InteractorID
     */
    public int getInteractorID() {
        return InteractorID;
    }

    /**
     *
     * @param InteractorID
     * The InteractorID
     */
    public void setInteractorID(int InteractorID) {
        this.InteractorID = InteractorID;
    }

    /**
     *
     * @return
     * The InteractorTypeID
     */
    public int getInteractorTypeID() {
        return InteractorTypeID;
    }

    /**
     *
     * @param InteractorTypeID
     * The InteractorTypeID
     */
    public void setInteractorTypeID(int InteractorTypeID) {
        this.InteractorTypeID = InteractorTypeID;
    }

    /**
     *
     * @return
     * The IsActive
     */
    public boolean isIsActive() {
        // The doubled "is" follows the is-plus-field-name pattern. Bean introspection reads
        // isIsActive as property "isActive", so renaming it changes that property name.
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
     * The IsSystemGenerated
     */
    public boolean isIsSystemGenerated() {
        return IsSystemGenerated;
    }

    /**
     *
     * @param IsSystemGenerated
     * The IsSystemGenerated
     */
    public void setIsSystemGenerated(boolean IsSystemGenerated) {
        this.IsSystemGenerated = IsSystemGenerated;
    }

    /**
     *
     * @return
     * The IsUser
     */
    public boolean isIsUser() {
        return IsUser;
    }

    /**
     *
     * @param IsUser
     * The IsUser
     */
    public void setIsUser(boolean IsUser) {
        this.IsUser = IsUser;
    }

    /**
     *
     * @return
     * The LastName
     */
    public String getLastName() {
        return LastName;
    }

    /**
     *
     * @param LastName
     * The LastName
     */
    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    /**
     *
     * @return
     * The Mobile
     */
    public String getMobile() {
        return Mobile;
    }

    /**
     *
     * @param Mobile
     * The Mobile
     */
    public void setMobile(String Mobile) {
        // Kept as a String, so a leading zero or plus sign survives unchanged; converting it to a
        // number would drop them.
        this.Mobile = Mobile;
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
     * @param Prefix
     * The Prefix
     */
    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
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
     * @param QRID
     * The QRID
     */
    public void setQRID(String QRID) {
        this.QRID = QRID;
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
     * @param QRImagePath
     * The QRImagePath
     */
    public void setQRImagePath(String QRImagePath) {
        this.QRImagePath = QRImagePath;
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
     * @param Translations
     * The Translations
     */
    public void setTranslations(String Translations) {
        this.Translations = Translations;
    }

    /**
     *
     * @return
     * The UnitID
     */
    public int getUnitID() {
        return UnitID;
    }

    /**
     *
     * @param UnitID
     * The UnitID
     */
    public void setUnitID(int UnitID) {
        this.UnitID = UnitID;
    }

    /**
     *
     * @return
     * The UnitName
     */
    public String getUnitName() {
        return UnitName;
    }

    /**
     *
     * @param UnitName
     * The UnitName
     */
    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    /**
     *
     * @return
     * The UserStateID
     */
    public int getUserStateID() {
        return UserStateID;
    }

    /**
     *
     * @param UserStateID
     * The UserStateID
     */
    public void setUserStateID(int UserStateID) {
        this.UserStateID = UserStateID;
    }

    /**
     *
     * @return
     * The Username
     */
    public String getUsername() {
        return Username;
    }

    /**
     *
     * @param Username
     * The Username
     */
    public void setUsername(String Username) {
        this.Username = Username;
    }

}
