/*
 * Holds one record of barcode, QR, image-path, name, contact, unit and state values in private
 * fields, each with its own getter and setter. No method reads or changes more than one field, so
 * the fields share no rules and may be set in any order. A field never set keeps the Java default
 * of null, 0 or false.
 */
package com.midatra.newapp.object.GetInteractorListResult;

public class RootResults {

    /**
     * Each field is written only by its own setter and read only by its own getter, so no value is
     * checked against another; for example, BarcodeChanged is not set when BarcodeContent changes.
     */
    private boolean BarcodeChanged;
    private String BarcodeContent;
    /**
     * The int ID fields default to 0 when never set, so a read of 0 cannot tell an unset value
     * from a stored zero.
     */
    private int BarcodeFormatID;
    private int BarcodeID;
    private String BarcodeImagePath;
    /**
     * Email and Mobile are kept as the text given, with no format check.
     */
    private int DTOState;
    private String Email;
    private String ExternalID;
    private boolean ExternalIDChanged;
    private String ExternalImagePath;
    private String FirstName;
    private String FullBarcodeImagePath;
    private String FullImagePath;
    private String FullName;
    private String FullQRImagePath;
    /**
     * GalleryImagesString, InteractorAddressList, InteractorAttributeList and Translations are
     * single String fields, so any list or structured content in them stays unparsed here and must
     * be split or decoded by the caller.
     */
    private String GalleryImagesString;
    private String ImagePath;
    private String InteractorAddressList;
    private String InteractorAttributeList;
    private int InteractorID;
    private int InteractorTypeID;
    private boolean IsActive;
    private boolean IsSystemGenerated;
    private boolean IsUser;
    private String LastName;
    private String Mobile;
    private String Prefix;
    /**
     * QRID is a String while BarcodeID is an int, so the two identifiers cannot be compared
     * directly without a conversion.
     */
    private String QRID;
    private String QRImagePath;
    private String Translations;
    private int UnitID;
    private String UnitName;
    private int UserStateID;
    private String Username;

    /**
     * Boolean accessors in this class use the is prefix, which together with the field names gives
     * doubled forms such as isIsActive; renaming them changes the method names every caller uses.
     */
    public boolean isBarcodeChanged ()
    {
        return BarcodeChanged;
    }

    /**
     * Each setter parameter shares its field's name, so this. is required; without it the
     * assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setBarcodeChanged (boolean BarcodeChanged)
    {
        this.BarcodeChanged = BarcodeChanged;
    }

    public String getBarcodeContent ()
    {
        return BarcodeContent;
    }

    public void setBarcodeContent (String BarcodeContent)
    {
        this.BarcodeContent = BarcodeContent;
    }

    public int getBarcodeFormatID ()
    {
        return BarcodeFormatID;
    }

    public void setBarcodeFormatID (int BarcodeFormatID)
    {
        this.BarcodeFormatID = BarcodeFormatID;
    }

    public int getBarcodeID ()
    {
        return BarcodeID;
    }

    public void setBarcodeID (int BarcodeID)
    {
        this.BarcodeID = BarcodeID;
    }

    public String getBarcodeImagePath ()
    {
        return BarcodeImagePath;
    }

    public void setBarcodeImagePath (String BarcodeImagePath)
    {
        this.BarcodeImagePath = BarcodeImagePath;
    }

    /**
     * DTOState is a bare int with no range check, so any value, negatives included, is stored and
     * returned unchanged.
     */
    public int getDTOState ()
    {
        return DTOState;
    }

    public void setDTOState (int DTOState)
    {
        this.DTOState = DTOState;
    }

    public String getEmail ()
    {
        return Email;
    }

    public void setEmail (String Email)
    {
        this.Email = Email;
    }

    public String getExternalID ()
    {
        return ExternalID;
    }

    public void setExternalID (String ExternalID)
    {
        this.ExternalID = ExternalID;
    }

    public boolean isExternalIDChanged ()
    {
        return ExternalIDChanged;
    }

    public void setExternalIDChanged (boolean ExternalIDChanged)
    {
        this.ExternalIDChanged = ExternalIDChanged;
    }

    public String getExternalImagePath ()
    {
        return ExternalImagePath;
    }

    public void setExternalImagePath (String ExternalImagePath)
    {
        this.ExternalImagePath = ExternalImagePath;
    }

    public String getFirstName ()
    {
        return FirstName;
    }

    public void setFirstName (String FirstName)
    {
        this.FirstName = FirstName;
    }

    public String getFullBarcodeImagePath ()
    {
        return FullBarcodeImagePath;
    }

    public void setFullBarcodeImagePath (String FullBarcodeImagePath)
    {
        this.FullBarcodeImagePath = FullBarcodeImagePath;
    }

    /**
     * FullImagePath and ImagePath are separate fields with no link between them; setting one
     * leaves the other as it was.
     */
    public String getFullImagePath ()
    {
        return FullImagePath;
    }

    public void setFullImagePath (String FullImagePath)
    {
        this.FullImagePath = FullImagePath;
    }

    public String getFullName ()
    {
        return FullName;
    }

    public void setFullName (String FullName)
    {
        this.FullName = FullName;
    }

    public String getFullQRImagePath ()
    {
        return FullQRImagePath;
    }

    public void setFullQRImagePath (String FullQRImagePath)
    {
        this.FullQRImagePath = FullQRImagePath;
    }

    public String getGalleryImagesString ()
    {
        return GalleryImagesString;
    }

    public void setGalleryImagesString (String GalleryImagesString)
    {
        this.GalleryImagesString = GalleryImagesString;
    }

    public String getImagePath ()
    {
        return ImagePath;
    }

    public void setImagePath (String ImagePath)
    {
        this.ImagePath = ImagePath;
    }

    public String getInteractorAddressList ()
    {
        return InteractorAddressList;
    }

    public void setInteractorAddressList (String InteractorAddressList)
    {
        this.InteractorAddressList = InteractorAddressList;
    }

    public String getInteractorAttributeList ()
    {
        return InteractorAttributeList;
    }

    public void setInteractorAttributeList (String InteractorAttributeList)
    {
        this.InteractorAttributeList = InteractorAttributeList;
    }

    public int getInteractorID ()
    {
        return InteractorID;
    }

    /**
     * No uniqueness is enforced: two RootResults objects may hold the same InteractorID.
     */
    public void setInteractorID (int InteractorID)
    {
        this.InteractorID = InteractorID;
    }

    public int getInteractorTypeID ()
    {
        return InteractorTypeID;
    }

    public void setInteractorTypeID (int InteractorTypeID)
    {
        this.InteractorTypeID = InteractorTypeID;
    }

    /**
     * Returns false both for an inactive record and for one where setIsActive was never called,
     * since false is the boolean default.
     */
    public boolean isIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (boolean IsActive)
    {
        this.IsActive = IsActive;
    }

    public boolean isIsSystemGenerated ()
    {
        return IsSystemGenerated;
    }

    public void setIsSystemGenerated (boolean IsSystemGenerated)
    {
        this.IsSystemGenerated = IsSystemGenerated;
    }

    public boolean isIsUser ()
    {
        return IsUser;
    }

    public void setIsUser (boolean IsUser)
    {
        this.IsUser = IsUser;
    }

    public String getLastName ()
    {
        return LastName;
    }

    public void setLastName (String LastName)
    {
        this.LastName = LastName;
    }

    public String getMobile ()
    {
        return Mobile;
    }

    public void setMobile (String Mobile)
    {
        this.Mobile = Mobile;
    }

    public String getPrefix ()
    {
        return Prefix;
    }

    public void setPrefix (String Prefix)
    {
        this.Prefix = Prefix;
    }

    public String getQRID ()
    {
        return QRID;
    }

    public void setQRID (String QRID)
    {
        this.QRID = QRID;
    }

    public String getQRImagePath ()
    {
        return QRImagePath;
    }

    public void setQRImagePath (String QRImagePath)
    {
        this.QRImagePath = QRImagePath;
    }

    public String getTranslations ()
    {
        return Translations;
    }

    public void setTranslations (String Translations)
    {
        this.Translations = Translations;
    }

    public int getUnitID ()
    {
        return UnitID;
    }

    public void setUnitID (int UnitID)
    {
        this.UnitID = UnitID;
    }

    public String getUnitName ()
    {
        return UnitName;
    }

    public void setUnitName (String UnitName)
    {
        this.UnitName = UnitName;
    }

    public int getUserStateID ()
    {
        return UserStateID;
    }

    public void setUserStateID (int UserStateID)
    {
        this.UserStateID = UserStateID;
    }

    public String getUsername ()
    {
        return Username;
    }

    /**
     * As with every setter here, null is accepted and is later returned by getUsername as null.
     */
    public void setUsername (String Username)
    {
        this.Username = Username;
    }
}
