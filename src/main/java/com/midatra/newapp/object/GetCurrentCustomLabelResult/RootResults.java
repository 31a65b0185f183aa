/*
 * Holds one custom label's appearance settings as a flat, mutable record with no behaviour of its
 * own. The record has color strings, a company name, a numeric id, a horizontal shift value, a
 * list of background images, and many screen entries. Most entries are an image path, a label and
 * a visibility flag. Every getter returns its field unchanged, and every setter overwrites it
 * without checks, so calls need no order. The only state is the instance's own fields, which start
 * at Java defaults: null for strings and the list, false for booleans, 0 for ints.
 */
package com.midatra.newapp.object.GetCurrentCustomLabelResult;

import java.util.List;

public class RootResults {

    /**
     * Color values are kept as plain text, and no method parses or checks their format. Whatever
     * string a caller sets is handed back exactly by the matching getter, and a color that was
     * never set reads as null.
     */
    private String SloganColor;
    private String ThirdColor;
    private String SecondaryColor;
    private String ContainerColor;
    /**
     * Most entries from here on are three fields in a row: an image path, a label and a boolean
     * visibility. The three are independent, so setting visibility to false does not clear the
     * path or label. Setting it to true also does not require either string to be present, so
     * readers must handle a visible entry with null text.
     */
    private String AgentCartImagePath;
    private String AgentCartLabel;
    /**
     * Because this is a primitive boolean, an instance whose setter was never called reports
     * false. That cannot be told apart from an explicit false, and no tri-state or unset marker
     * exists for any visibility flag in this class.
     */
    private boolean AgentCartVisibility;
    private String AgentRequestsImagePath;
    private String AgentRequestsLabel;
    private boolean AgentRequestsVisibility;
    private String AssetAgentImagePath;
    private String AssetAgentLabel;
    private boolean AssetAgentVisibility;
    /**
     * The field's name is the same as its element type's name. That works because the declaration
     * is a type context, so the generic argument resolves to the type. The list stays null until
     * setBackgroundImages is called.
     */
    private List<BackgroundImages> BackgroundImages;
    private String BasicInfoImagePath;
    private String BasicInfoLabel;
    private boolean BasicInfoVisibility;
    /**
     * Like the other strings, the company name has no default and no validation. An empty string
     * and null are both stored and returned as given.
     */
    private String CompanyName;
    private String ComposeImagePath;
    private String ComposeLabel;
    private boolean ComposeVisibility;
    /**
     * A fresh instance reports 0 here until the setter runs. Since 0 is also a legal value for
     * setCustomLabelID, callers cannot tell from this field alone whether an id was ever assigned.
     */
    private int CustomLabelID;
    private String ExtendedColor;
    /**
     * Stored as a full signed int with no clamping or range check. For example,
     * setExtendedHorizontalShift(-12) makes getExtendedHorizontalShift() return -12, and
     * Integer.MAX_VALUE is kept as is.
     */
    private int ExtendedHorizontalShift;
    private String ExtendedTextColor;
    private String ExtraInfoImagePath;
    private String ExtraInfoLabel;
    private boolean ExtraInfoVisibility;
    private String FolioImagePath;
    private String FolioLabel;
    private boolean FolioVisibility;
    /**
     * Unlike most entries, this image path has no label or visibility partner. Any decision to
     * show it cannot come from a flag in this class.
     */
    private String FullExtendedImagePath;
    private String HeaderColor;
    private String IconAssetImagePath;
    private String IconAssetLabel;
    private boolean IconAssetVisibility;
    private String IconCategoryImagePath;
    private String IconCategoryLabel;
    private boolean IconCategoryVisibility;
    /**
     * This is another lone image path with no label or visibility partner, unlike the neighbouring
     * Icon entries that come in triples.
     */
    private String IconCompanyImagePath;
    private String IconInteractorImagePath;
    private String IconInteractorLabel;
    private boolean IconInteractorVisibility;
    private String IconItemImagePath;
    private String IconItemLabel;
    private boolean IconItemVisibility;
    private String IconServiceImagePath;
    private String IconServiceLabel;
    private boolean IconServiceVisibility;
    private String IconUnitImagePath;
    private String IconUnitLabel;
    private boolean IconUnitVisibility;
    private String InteractorProfileImagePath;
    private String InteractorProfileLabel;
    private boolean InteractorProfileVisibility;
    private String ItemAgentImagePath;
    private String ItemAgentLabel;
    private boolean ItemAgentVisibility;
    private String MiscellaneousImagePath;
    private String MiscellaneousLabel;
    private boolean MiscellaneousVisibility;
    private String MyNotificationsImagePath;
    private String MyNotificationsLabel;
    private boolean MyNotificationsVisibility;
    private String MyAddressesImagePath;
    private String MyAddressesLabel;
    private boolean MyAddressesVisibility;
    private String MyCartImagePath;
    private String MyCartLabel;
    private boolean MyCartVisibility;
    private String MyInteractionsImagePath;
    private String MyInteractionsLabel;
    private boolean MyInteractionsVisibility;
    private String MyProfileImagePath;
    private String MyProfileLabel;
    private boolean MyProfileVisibility;
    private String MyProvidesImagePath;
    private String MyProvidesLabel;
    private boolean MyProvidesVisibility;
    private String MyReportsImagePath;
    private String MyReportsLabel;
    private boolean MyReportsVisibility;
    private String MyRequestsImagePath;
    private String MyRequestsLabel;
    private boolean MyRequestsVisibility;
    private String OtherIconsImagePath;
    private String OtherIconsLabel;
    private boolean OtherIconsVisibility;
    private String OtherInteractionsImagePath;
    private String OtherInteractionsLabel;
    private boolean OtherInteractionsVisibility;
    /**
     * The primary color sits among the entry triples rather than beside the other colors near the
     * top. Declaration order has no effect on the accessors, which reach each field by name.
     */
    private String PrimaryColor;
    private String ServiceAgentImagePath;
    private String ServiceAgentLabel;
    private boolean ServiceAgentVisibility;
    private String ServiceOwnerImagePath;
    private String ServiceOwnerLabel;
    private boolean ServiceOwnerVisibility;

    public String getSloganColor() {
        return SloganColor;
    }
    /**
     * The parameter name differs from the field name, so there is no shadowing here. The
     * assignment shares a line with the signature but stores the value the same way as every other
     * setter.
     */
    public void setSloganColor(String hSloganColor) { this.SloganColor = hSloganColor;
    }

    public String getThirdColor() {
        return ThirdColor;
    }
    public void setThirdColor(String thirdColor) {
        this.ThirdColor = thirdColor;
    }

    public String getSecondaryColor() {
        return SecondaryColor;
    }
    public void setSecondaryColor(String secondaryColor) {
        this.SecondaryColor = secondaryColor;
    }

    public String getContainerColor() {
        return ContainerColor;
    }
    public void setContainerColor(String containerColor) {
        this.ContainerColor = containerColor;
    }

    public String getAgentCartImagePath() {
        return AgentCartImagePath;
    }
    public void setAgentCartImagePath(String agentCartImagePath) {
        this.AgentCartImagePath = agentCartImagePath;
    }

    public String getAgentCartLabel() {
        return AgentCartLabel;
    }
    /**
     * The parameter has the same name as the field and shadows it, so the this. qualifier is what
     * sends the value to the field. Without it, the statement would assign the parameter to itself
     * and the field would keep its old value.
     */
    public void setAgentCartLabel(String AgentCartLabel) {
        this.AgentCartLabel = AgentCartLabel;
    }

    /**
     * The boolean accessors use a get prefix rather than is. Code that looks up accessors by name
     * must call getAgentCartVisibility and the like, because no isAgentCartVisibility exists.
     */
    public boolean getAgentCartVisibility() {
        return AgentCartVisibility;
    }
    /**
     * Setting the same value twice leaves the object as it was. When different values are set, the
     * last call wins, since nothing records earlier values.
     */
    public void setAgentCartVisibility(boolean AgentCartVisibility) {
        this.AgentCartVisibility = AgentCartVisibility;
    }

    public String getAgentRequestsImagePath() {
        return AgentRequestsImagePath;
    }
    public void setAgentRequestsImagePath(String agentRequestsImagePath) {
        this.AgentRequestsImagePath = agentRequestsImagePath;
    }

    public String getAgentRequestsLabel() {
        return AgentRequestsLabel;
    }
    public void setAgentRequestsLabel(String AgentRequestsLabel) {
        this.AgentRequestsLabel = AgentRequestsLabel;
    }

    public boolean getAgentRequestsVisibility() {
        return AgentRequestsVisibility;
    }
    public void setAgentRequestsVisibility(boolean AgentRequestsVisibility) {
        this.AgentRequestsVisibility = AgentRequestsVisibility;
    }

    public String getAssetAgentImagePath() {
        return AssetAgentImagePath;
    }
    public void setAssetAgentImagePath(String assetAgentImagePath) {
        this.AssetAgentImagePath = assetAgentImagePath;
    }

    public String getAssetAgentLabel() {
        return AssetAgentLabel;
    }
    public void setAssetAgentLabel(String AssetAgentLabel) {
        this.AssetAgentLabel = AssetAgentLabel;
    }

    public boolean getAssetAgentVisibility() {
        return AssetAgentVisibility;
    }
    public void setAssetAgentVisibility(boolean AssetAgentVisibility) {
        this.AssetAgentVisibility = AssetAgentVisibility;
    }


    /**
     * The fully qualified type names the same BackgroundImages type as the field's generic
     * argument, so the getter and setter types match the field exactly. The getter returns the
     * stored reference, so changes made through it show up in this object.
     */
    public List<com.midatra.newapp.object.GetCurrentCustomLabelResult.BackgroundImages> getBackgroundImages() {
        return BackgroundImages;
    }
    /**
     * The caller's list reference is stored directly, with no copy and no null check. Later
     * changes to that list by the caller appear here, and passing null puts the field back to its
     * unset state.
     */
    public void setBackgroundImages(List<com.midatra.newapp.object.GetCurrentCustomLabelResult.BackgroundImages> backgroundImages) {
        this.BackgroundImages = backgroundImages;
    }

    public String getBasicInfoImagePath() {
        return BasicInfoImagePath;
    }
    public void setBasicInfoImagePath(String basicInfoImagePath) {
        this.BasicInfoImagePath = basicInfoImagePath;
    }

    public String getBasicInfoLabel() {
        return BasicInfoLabel;
    }
    public void setBasicInfoLabel(String BasicInfoLabel) {
        this.BasicInfoLabel = BasicInfoLabel;
    }

    public boolean getBasicInfoVisibility() {
        return BasicInfoVisibility;
    }
    public void setBasicInfoVisibility(boolean BasicInfoVisibility) {
        this.BasicInfoVisibility = BasicInfoVisibility;
    }

    public String getCompanyName() {
        return CompanyName;
    }
    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getComposeImagePath() {
        return ComposeImagePath;
    }
    public void setComposeImagePath(String composeImagePath) {
        this.ComposeImagePath = composeImagePath;
    }

    public String getComposeLabel() {
        return ComposeLabel;
    }
    public void setComposeLabel(String ComposeLabel) {
        this.ComposeLabel = ComposeLabel;
    }

    public boolean getComposeVisibility() {
        return ComposeVisibility;
    }
    public void setComposeVisibility(boolean ComposeVisibility) {
        this.ComposeVisibility = ComposeVisibility;
    }

    public int getCustomLabelID() {
        return CustomLabelID;
    }
    /**
     * Any int is accepted, including negatives and 0, and nothing checks it for uniqueness against
     * other instances.
     */
    public void setCustomLabelID(int customLabelID) {
        this.CustomLabelID = customLabelID;
    }

    public String getExtendedColor() {
        return ExtendedColor;
    }
    public void setExtendedColor(String extendedColor) {
        this.ExtendedColor = extendedColor;
    }

    public int getExtendedHorizontalShift() {
        return ExtendedHorizontalShift;
    }
    /**
     * No bounds are applied. Setting 40 and then -40 leaves -40, because each call fully replaces
     * the previous value.
     */
    public void setExtendedHorizontalShift(int extendedHorizontalShift) {
        this.ExtendedHorizontalShift = extendedHorizontalShift;
    }

    public String getExtendedTextColor() {
        return ExtendedTextColor;
    }
    public void setExtendedTextColor(String extendedTextColor) {
        this.ExtendedTextColor = extendedTextColor;
    }

    public String getExtraInfoImagePath() {
        return ExtraInfoImagePath;
    }
    public void setExtraInfoImagePath(String extraInfoImagePath) {
        this.ExtraInfoImagePath = extraInfoImagePath;
    }

    public String getExtraInfoLabel() {
        return ExtraInfoLabel;
    }
    public void setExtraInfoLabel(String ExtraInfoLabel) {
        this.ExtraInfoLabel = ExtraInfoLabel;
    }

    public boolean getExtraInfoVisibility() {
        return ExtraInfoVisibility;
    }
    public void setExtraInfoVisibility(boolean ExtraInfoVisibility) {
        this.ExtraInfoVisibility = ExtraInfoVisibility;
    }

    public String getFolioImagePath() {
        return FolioImagePath;
    }
    public void setFolioImagePath(String folioImagePath) {
        this.FolioImagePath = folioImagePath;
    }

    public String getFolioLabel() {
        return FolioLabel;
    }
    public void setFolioLabel(String FolioLabel) {
        this.FolioLabel = FolioLabel;
    }

    public boolean getFolioVisibility() {
        return FolioVisibility;
    }
    public void setFolioVisibility(boolean FolioVisibility) {
        this.FolioVisibility = FolioVisibility;
    }

    public String getFullExtendedImagePath() {
        return FullExtendedImagePath;
    }
    /**
     * The value is stored as given. Since this path has no visibility partner, a null here is the
     * only way the class can express that no image was set.
     */
    public void setFullExtendedImagePath(String fullExtendedImagePath) {
        this.FullExtendedImagePath = fullExtendedImagePath;
    }

    public String getHeaderColor() {
        return HeaderColor;
    }
    public void setHeaderColor(String headerColor) {
        this.HeaderColor = headerColor;
    }

    public String getIconAssetImagePath() {
        return IconAssetImagePath;
    }
    public void setIconAssetImagePath(String iconAssetImagePath) {
        this.IconAssetImagePath = iconAssetImagePath;
    }

    public String getIconAssetLabel() {
        return IconAssetLabel;
    }
    public void setIconAssetLabel(String IconAssetLabel) {
        this.IconAssetLabel = IconAssetLabel;
    }

    public boolean getIconAssetVisibility() {
        return IconAssetVisibility;
    }
    /**
     * As with every visibility setter, only this one flag changes. The icon's image path and label
     * keep whatever values they already hold.
     */
    public void setIconAssetVisibility(boolean IconAssetVisibility) {
        this.IconAssetVisibility = IconAssetVisibility;
    }

    public String getIconCategoryImagePath() {
        return IconCategoryImagePath;
    }
    public void setIconCategoryImagePath(String iconCategoryImagePath) {
        this.IconCategoryImagePath = iconCategoryImagePath;
    }

    public String getIconCategoryLabel() {
        return IconCategoryLabel;
    }
    public void setIconCategoryLabel(String IconCategoryLabel) {
        this.IconCategoryLabel = IconCategoryLabel;
    }

    public boolean getIconCategoryVisibility() {
        return IconCategoryVisibility;
    }
    public void setIconCategoryVisibility(boolean IconCategoryVisibility) {
        this.IconCategoryVisibility = IconCategoryVisibility;
    }

    public String getIconCompanyImagePath() {
        return IconCompanyImagePath;
    }
    /**
     * The company icon path comes without a label setter. Text for it, if any, has to come from a
     * field outside this class.
     */
    public void setIconCompanyImagePath(String iconCompanyImagePath) {
        this.IconCompanyImagePath = iconCompanyImagePath;
    }

    public String getIconInteractorImagePath() {
        return IconInteractorImagePath;
    }
    public void setIconInteractorImagePath(String iconInteractorImagePath) {
        this.IconInteractorImagePath = iconInteractorImagePath;
    }

    public String getIconInteractorLabel() {
        return IconInteractorLabel;
    }
    public void setIconInteractorLabel(String IconInteractorLabel) {
        this.IconInteractorLabel = IconInteractorLabel;
    }

    public boolean getIconInteractorVisibility() {
        return IconInteractorVisibility;
    }
    public void setIconInteractorVisibility(boolean IconInteractorVisibility) {
        this.IconInteractorVisibility = IconInteractorVisibility;
    }

    public String getIconItemImagePath() {
        return IconItemImagePath;
    }
    public void setIconItemImagePath(String iconItemImagePath) {
        this.IconItemImagePath = iconItemImagePath;
    }

    public String getIconItemLabel() {
        return IconItemLabel;
    }
    public void setIconItemLabel(String IconItemLabel) {
        this.IconItemLabel = IconItemLabel;
    }

    public boolean getIconItemVisibility() {
        return IconItemVisibility;
    }
    public void setIconItemVisibility(boolean IconItemVisibility) {
        this.IconItemVisibility = IconItemVisibility;
    }

    public String getIconServiceImagePath() {
        return IconServiceImagePath;
    }
    public void setIconServiceImagePath(String iconServiceImagePath) {
        this.IconServiceImagePath = iconServiceImagePath;
    }

    public String getIconServiceLabel() {
        return IconServiceLabel;
    }
    public void setIconServiceLabel(String IconServiceLabel) {
        this.IconServiceLabel = IconServiceLabel;
    }

    public boolean getIconServiceVisibility() {
        return IconServiceVisibility;
    }
    public void setIconServiceVisibility(boolean IconServiceVisibility) {
        this.IconServiceVisibility = IconServiceVisibility;
    }

    public String getIconUnitImagePath() {
        return IconUnitImagePath;
    }
    public void setIconUnitImagePath(String iconUnitImagePath) {
        this.IconUnitImagePath = iconUnitImagePath;
    }

    public String getIconUnitLabel() {
        return IconUnitLabel;
    }
    public void setIconUnitLabel(String IconUnitLabel) {
        this.IconUnitLabel = IconUnitLabel;
    }

    public boolean getIconUnitVisibility() {
        return IconUnitVisibility;
    }
    /**
     * This flag belongs to the IconUnit triple. Like the other Icon flags, it can be true while
     * IconUnitImagePath is still null.
     */
    public void setIconUnitVisibility(boolean IconUnitVisibility) {
        this.IconUnitVisibility = IconUnitVisibility;
    }

    public String getInteractorProfileImagePath() {
        return InteractorProfileImagePath;
    }
    public void setInteractorProfileImagePath(String interactorProfileImagePath) {
        this.InteractorProfileImagePath = interactorProfileImagePath;
    }

    public String getInteractorProfileLabel() {
        return InteractorProfileLabel;
    }
    public void setInteractorProfileLabel(String InteractorProfileLabel) {
        this.InteractorProfileLabel = InteractorProfileLabel;
    }

    public boolean getInteractorProfileVisibility() {
        return InteractorProfileVisibility;
    }
    public void setInteractorProfileVisibility(boolean InteractorProfileVisibility) {
        this.InteractorProfileVisibility = InteractorProfileVisibility;
    }

    public String getItemAgentImagePath() {
        return ItemAgentImagePath;
    }
    public void setItemAgentImagePath(String itemAgentImagePath) {
        this.ItemAgentImagePath = itemAgentImagePath;
    }

    public String getItemAgentLabel() {
        return ItemAgentLabel;
    }
    public void setItemAgentLabel(String ItemAgentLabel) {
        this.ItemAgentLabel = ItemAgentLabel;
    }

    public boolean getItemAgentVisibility() {
        return ItemAgentVisibility;
    }
    public void setItemAgentVisibility(boolean ItemAgentVisibility) {
        this.ItemAgentVisibility = ItemAgentVisibility;
    }

    public String getMiscellaneousImagePath() {
        return MiscellaneousImagePath;
    }
    public void setMiscellaneousImagePath(String miscellaneousImagePath) {
        this.MiscellaneousImagePath = miscellaneousImagePath;
    }

    public String getMiscellaneousLabel() {
        return MiscellaneousLabel;
    }
    public void setMiscellaneousLabel(String MiscellaneousLabel) {
        this.MiscellaneousLabel = MiscellaneousLabel;
    }

    public boolean getMiscellaneousVisibility() {
        return MiscellaneousVisibility;
    }
    public void setMiscellaneousVisibility(boolean MiscellaneousVisibility) {
        this.MiscellaneousVisibility = MiscellaneousVisibility;
    }

    public String getMyNotificationsImagePath() {
        return MyNotificationsImagePath;
    }
    public void setMyNotificationsImagePath(String myNotificationsImagePath) {
        this.MyNotificationsImagePath = myNotificationsImagePath;
    }

    public String getMyNotificationsLabel() {
        return MyNotificationsLabel;
    }
    public void setMyNotificationsLabel(String MyNotificationsLabel) {
        this.MyNotificationsLabel = MyNotificationsLabel;
    }

    public boolean getMyNotificationsVisibility() {
        return MyNotificationsVisibility;
    }
    /**
     * A change here does not affect MyNotificationsImagePath or MyNotificationsLabel, so callers
     * toggling visibility need not set the strings again.
     */
    public void setMyNotificationsVisibility(boolean MyNotificationsVisibility) {
        this.MyNotificationsVisibility = MyNotificationsVisibility;
    }

    public String getMyAddressesImagePath() {
        return MyAddressesImagePath;
    }
    public void setMyAddressesImagePath(String myAddressesImagePath) {
        this.MyAddressesImagePath = myAddressesImagePath;
    }

    public String getMyAddressesLabel() {
        return MyAddressesLabel;
    }
    public void setMyAddressesLabel(String MyAddressesLabel) {
        this.MyAddressesLabel = MyAddressesLabel;
    }

    public boolean getMyAddressesVisibility() {
        return MyAddressesVisibility;
    }
    public void setMyAddressesVisibility(boolean MyAddressesVisibility) {
        this.MyAddressesVisibility = MyAddressesVisibility;
    }

    public String getMyCartImagePath() {
        return MyCartImagePath;
    }
    public void setMyCartImagePath(String myCartImagePath) {
        this.MyCartImagePath = myCartImagePath;
    }

    public String getMyCartLabel() {
        return MyCartLabel;
    }
    public void setMyCartLabel(String MyCartLabel) {
        this.MyCartLabel = MyCartLabel;
    }

    public boolean getMyCartVisibility() {
        return MyCartVisibility;
    }
    public void setMyCartVisibility(boolean MyCartVisibility) {
        this.MyCartVisibility = MyCartVisibility;
    }

    public String getMyInteractionsImagePath() {
        return MyInteractionsImagePath;
    }
    public void setMyInteractionsImagePath(String myInteractionsImagePath) {
        this.MyInteractionsImagePath = myInteractionsImagePath;
    }

    public String getMyInteractionsLabel() {
        return MyInteractionsLabel;
    }
    public void setMyInteractionsLabel(String MyInteractionsLabel) {
        this.MyInteractionsLabel = MyInteractionsLabel;
    }

    public boolean getMyInteractionsVisibility() {
        return MyInteractionsVisibility;
    }
    public void setMyInteractionsVisibility(boolean MyInteractionsVisibility) {
        this.MyInteractionsVisibility = MyInteractionsVisibility;
    }

    public String getMyProfileImagePath() {
        return MyProfileImagePath;
    }
    public void setMyProfileImagePath(String myProfileImagePath) {
        this.MyProfileImagePath = myProfileImagePath;
    }

    public String getMyProfileLabel() {
        return MyProfileLabel;
    }
    public void setMyProfileLabel(String MyProfileLabel) {
        this.MyProfileLabel = MyProfileLabel;
    }

    public boolean getMyProfileVisibility() {
        return MyProfileVisibility;
    }
    public void setMyProfileVisibility(boolean MyProfileVisibility) {
        this.MyProfileVisibility = MyProfileVisibility;
    }

    public String getMyProvidesImagePath() {
        return MyProvidesImagePath;
    }
    public void setMyProvidesImagePath(String myProvidesImagePath) {
        this.MyProvidesImagePath = myProvidesImagePath;
    }

    public String getMyProvidesLabel() {
        return MyProvidesLabel;
    }
    public void setMyProvidesLabel(String MyProvidesLabel) {
        this.MyProvidesLabel = MyProvidesLabel;
    }

    public boolean getMyProvidesVisibility() {
        return MyProvidesVisibility;
    }
    /**
     * Only the MyProvides flag is written. Readers that check visibility before using the path
     * should still guard against a null path.
     */
    public void setMyProvidesVisibility(boolean MyProvidesVisibility) {
        this.MyProvidesVisibility = MyProvidesVisibility;
    }

    public String getMyReportsImagePath() {
        return MyReportsImagePath;
    }
    public void setMyReportsImagePath(String myReportsImagePath) {
        this.MyReportsImagePath = myReportsImagePath;
    }

    public String getMyReportsLabel() {
        return MyReportsLabel;
    }
    public void setMyReportsLabel(String MyReportsLabel) {
        this.MyReportsLabel = MyReportsLabel;
    }

    public boolean getMyReportsVisibility() {
        return MyReportsVisibility;
    }
    public void setMyReportsVisibility(boolean MyReportsVisibility) {
        this.MyReportsVisibility = MyReportsVisibility;
    }

    public String getMyRequestsImagePath() {
        return MyRequestsImagePath;
    }
    public void setMyRequestsImagePath(String myRequestsImagePath) {
        this.MyRequestsImagePath = myRequestsImagePath;
    }

    public String getMyRequestsLabel() {
        return MyRequestsLabel;
    }
    public void setMyRequestsLabel(String MyRequestsLabel) {
        this.MyRequestsLabel = MyRequestsLabel;
    }

    public boolean getMyRequestsVisibility() {
        return MyRequestsVisibility;
    }
    public void setMyRequestsVisibility(boolean MyRequestsVisibility) {
        this.MyRequestsVisibility = MyRequestsVisibility;
    }

    public String getOtherIconsImagePath() {
        return OtherIconsImagePath;
    }
    public void setOtherIconsImagePath(String otherIconsImagePath) {
        this.OtherIconsImagePath = otherIconsImagePath;
    }

    public String getOtherIconsLabel() {
        return OtherIconsLabel;
    }
    public void setOtherIconsLabel(String OtherIconsLabel) {
        this.OtherIconsLabel = OtherIconsLabel;
    }

    public boolean getOtherIconsVisibility() {
        return OtherIconsVisibility;
    }
    public void setOtherIconsVisibility(boolean OtherIconsVisibility) {
        this.OtherIconsVisibility = OtherIconsVisibility;
    }

    public String getOtherInteractionsImagePath() {
        return OtherInteractionsImagePath;
    }
    public void setOtherInteractionsImagePath(String otherInteractionsImagePath) {
        this.OtherInteractionsImagePath = otherInteractionsImagePath;
    }

    public String getOtherInteractionsLabel() {
        return OtherInteractionsLabel;
    }
    public void setOtherInteractionsLabel(String OtherInteractionsLabel) {
        this.OtherInteractionsLabel = OtherInteractionsLabel;
    }

    public boolean getOtherInteractionsVisibility() {
        return OtherInteractionsVisibility;
    }
    public void setOtherInteractionsVisibility(boolean OtherInteractionsVisibility) {
        this.OtherInteractionsVisibility = OtherInteractionsVisibility;
    }

    public String getPrimaryColor() {
        return PrimaryColor;
    }
    /**
     * Primary color text is replaced in full, with no merge or trimming. Setting an empty string
     * stores an empty string, not null.
     */
    public void setPrimaryColor(String primaryColor) {
        this.PrimaryColor = primaryColor;
    }

    public String getServiceAgentImagePath() {
        return ServiceAgentImagePath;
    }
    public void setServiceAgentImagePath(String serviceAgentImagePath) {
        this.ServiceAgentImagePath = serviceAgentImagePath;
    }

    public String getServiceAgentLabel() {
        return ServiceAgentLabel;
    }
    public void setServiceAgentLabel(String ServiceAgentLabel) {
        this.ServiceAgentLabel = ServiceAgentLabel;
    }

    public boolean getServiceAgentVisibility() {
        return ServiceAgentVisibility;
    }
    public void setServiceAgentVisibility(boolean ServiceAgentVisibility) {
        this.ServiceAgentVisibility = ServiceAgentVisibility;
    }

    public String getServiceOwnerImagePath() {
        return ServiceOwnerImagePath;
    }
    public void setServiceOwnerImagePath(String serviceOwnerImagePath) {
        this.ServiceOwnerImagePath = serviceOwnerImagePath;
    }



    public String getServiceOwnerLabel() {
        return ServiceOwnerLabel;
    }
    public void setServiceOwnerLabel(String ServiceOwnerLabel) {
        this.ServiceOwnerLabel = ServiceOwnerLabel;
    }

    public boolean getServiceOwnerVisibility() {
        return ServiceOwnerVisibility;
    }
    public void setServiceOwnerVisibility(boolean ServiceOwnerVisibility) {
        this.ServiceOwnerVisibility = ServiceOwnerVisibility;
    }

    /**
     * The show-extended setting is kept as a String rather than a boolean like the visibility
     * flags. The class does not interpret it, so callers must read its text themselves, and an
     * unset value reads as null.
     */
    public String getShowExtended() {
        return ShowExtended;
    }
    /**
     * The field it writes is declared below all the methods. Java permits methods to refer to
     * fields declared later in the class body, so the position makes no difference.
     */
    public void setShowExtended(String showExtended) {
        this.ShowExtended = showExtended;
    }

    public String getShowExtendedText() {
        return ShowExtendedText;
    }
    public void setShowExtendedText(String showExtendedText) {
        this.ShowExtendedText = showExtendedText;
    }

    /**
     * Theme colors are plain strings like the other colors, with null until set and no format
     * check.
     */
    public String getThemeColor() {
        return ThemeColor;
    }
    public void setThemeColor(String themeColor) {
        this.ThemeColor = themeColor;
    }

    public String getThemeTextColor() {
        return ThemeTextColor;
    }
    public void setThemeTextColor(String themeTextColor) {
        this.ThemeTextColor = themeTextColor;
    }

    /**
     * The UnitAgent triple follows the same path, label and visibility pattern as the other agent
     * entries. Its fields, though, are declared at the end of the class after the methods.
     */
    public String getUnitAgentImagePath() {
        return UnitAgentImagePath;
    }
    public void setUnitAgentImagePath(String unitAgentImagePath) {
        this.UnitAgentImagePath = unitAgentImagePath;
    }

    public String getUnitAgentLabel() {
        return UnitAgentLabel;
    }
    public void setUnitAgentLabel(String UnitAgentLabel) {
        this.UnitAgentLabel = UnitAgentLabel;
    }

    public boolean getUnitAgentVisibility() {
        return UnitAgentVisibility;
    }
    /**
     * The flag defaults to false on a new instance, so the UnitAgent entry reads as not visible
     * until this setter is called with true.
     */
    public void setUnitAgentVisibility(boolean UnitAgentVisibility) {
        this.UnitAgentVisibility = UnitAgentVisibility;
    }

    /**
     * These fields are declared after the methods, unlike the rest of the fields. Field order is
     * irrelevant to the accessors above, which reach them by name, and their defaults are the
     * same: null for the strings and false for the boolean.
     */
    private String ShowExtended;
    private String ShowExtendedText;
    private String ThemeColor;
    private String ThemeTextColor;
    private String UnitAgentImagePath;
    private String UnitAgentLabel;
    private boolean UnitAgentVisibility;
}
