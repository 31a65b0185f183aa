/*
 * Holds one catalog service record as a flat, mutable set of values: boolean flags, int counts and
 * IDs, and many strings for text, colors, file paths and number-like values such as Price and
 * Cost. Within this class, values go in only through the setters and come out only through the
 * getters. No method reads one field to derive another, so calls can come in any order and each
 * field keeps whatever was last assigned. Fields prefixed ServiceCategory and ServiceSubCategory
 * repeat the shape of the unprefixed ones, so one instance carries three parallel sets of display
 * settings. The class is Serializable with a fixed version number, so standard Java object
 * serialization can write instances and read them back.
 */
package com.midatra.newapp.object.catalog;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every field starts at
 * its Java default until a setter runs. equals and hashCode are not overridden, so two instances
 * holding identical values are still unequal under equals and land in different hash buckets. Code
 * that deduplicates or looks up these objects by content must compare fields such as ID itself.
 */
public class ServiceDTOs implements Serializable{

    /**
     * Every boolean here starts false, so a flag a caller never sets reads the same as one
     * explicitly set to false. Fields named with a leading Is (IsAutoAdd, IsNew and others) have
     * accessors that drop that prefix (isAutoAdd, setAutoAdd). JavaBeans introspection therefore
     * calls the property autoAdd, while anything that binds by field name sees IsAutoAdd. Fields
     * prefixed ServiceCategory or ServiceSubCategory keep an inner Is in their accessor names.
     */
    private boolean AddToCart, CustomFlag, HasAssets, HasBackgroundImages, HasComputedAttributes,
            HasDetailedSelector, HasItems, HasOfflineAssets, HasOfflineItems, HasParameters,
            HasSelector, HasStaticAttributes, HideAssetsSubgroups, HideAttributes,
            HideAttributesGroups, HideBackground, HideItemsSubgroups, IsAutoAdd, IsBulkOrder,
            IsBulkOrderExternalID, IsByUnitAgent, IsHideQuantity, IsHideSelector, IsInterCompany,
            IsItemsFirst, IsNew, IsOverrideBackgroundImage, IsOverrideColorThemeing, IsQuestionnaire,
            IsQuickOrder, IsRecommended, IsRequestable, IsSecondary, IsShortcutProxy, IsSimpleService,
            IsStaticInterCompanyCatalog, IsVoting, OfflineSupport, ServiceCategoryHasBackgroundImages,
            ServiceCategoryHideBackground,
            ServiceCategoryHideDetails, ServiceCategoryHideEmptyImage, ServiceCategoryHideIcons,
            ServiceCategoryHideImages, ServiceCategoryHideReceiptFooter,
            ServiceCategoryHideServicesSubCategories, ServiceCategoryIsOverrideBackgroundImage,
            ServiceCategoryIsOverrideColorThemeing, ServiceCategoryShowExtended,
            ServiceCategoryShowExtendedText, ServiceSubCategoryHasBackgroundImages,
            ServiceSubCategoryHideBackground, ServiceSubCategoryIsOverrideBackgroundImage,
            ServiceSubCategoryIsOverrideColorThemeing, ServiceSubCategoryShowExtended,
            ServiceSubCategoryShowExtendedText, ShowExtended, ShowExtendedText;

    /**
     * Every int here starts at 0, and no setter checks range or sign. An ID of 0 therefore cannot
     * be told apart from an ID that was never assigned, and a negative count or time is stored as
     * given. sequenceNo is the only field in the class that starts with a lower-case letter.
     */
    private int AttributePagesCount, DTOState, ExtendedHorizontalShift, ID, InterCompanyConnectionID, NoDeliveryTime,
            OptimisticTime, ParameterPagesCount, PessimisticTime, QuickOrderServiceAttributeID,
            ServiceCategoryExtendedHorizontalShift, ServiceCategoryID,
            ServiceSubCategoryExtendedHorizontalShift, ServiceSubCategoryID, StaticAttributePagesCount,UnitID, sequenceNo;
    /**
     * Every String here starts null, and setters store null, empty or any other text unchanged.
     * Values that look numeric, such as Cost, Price, Quantity and Weight, are kept as text. Any
     * arithmetic or numeric comparison needs parsing by the caller, and that parse has to handle
     * null and unparsable input.
     */
    private String Alias, AssetsFilter, AttributePageWaitingList, BulkOrderAttribute, Cost,
            Description, DescriptionTranslations, ExtendedColor,
            ExtendedImagePath, ExtendedTextColor, ExtraLine1, ExtraLine2, FullAndroidV1LImagePath,
            FullAndroidV1PImagePath, FullAndroidV2LImagePath, FullAndroidV2PImagePath,
            FullAndroidV3LImagePath, FullAndroidV3PImagePath, FullAndroidV4LImagePath,
            FullAndroidV4PImagePath, FullAndroidV5LImagePath, FullAndroidV5PImagePath,
            FullAndroidV6LImagePath, FullAndroidV6PImagePath, FullExtendedImagePath,
            FullImagePath, FullOfflineAssetListFilePath, FullOfflineInterCompanyCatalogFilePath,
            FullOfflineItemListFilePath, FullQuestionnaireFilePath, GalleryImagesString, ImagePath,
            ItemsFilter, Name, OfflineAssetListFilePath,
            OfflineAssetSubGroupFilePathList, OfflineInterCompanyCatalogFilePath,
            OfflineItemListFilePath, OfflineItemSubGroupFilePathList, OfflineServiceAttributesFilePath,
            OnClickShow, Prefix, Price, Quantity, QuestionnaireFilePath, Receipt, ReportAttributes,
            SelectorDetailedAttributeResultID, SelectorListAttributeResultID,
            ServiceCategoryExtendedColor, ServiceCategoryExtendedImagePath,
            ServiceCategoryExtendedTextColor,
            ServiceCategoryFullAndroidV1LImagePath, ServiceCategoryFullAndroidV1PImagePath,
            ServiceCategoryFullAndroidV2LImagePath, ServiceCategoryFullAndroidV2PImagePath,
            ServiceCategoryFullAndroidV3LImagePath,
            ServiceCategoryFullAndroidV3PImagePath, ServiceCategoryFullAndroidV4LImagePath,
            ServiceCategoryFullAndroidV4PImagePath, ServiceCategoryFullAndroidV5LImagePath,
            ServiceCategoryFullAndroidV5PImagePath, ServiceCategoryFullAndroidV6LImagePath,
            ServiceCategoryFullAndroidV6PImagePath,
            ServiceCategoryFullImagePath, ServiceCategoryName,
            ServiceCategoryWeight, ServiceSubCategoryExtendedColor,
            ServiceSubCategoryExtendedImagePath, ServiceSubCategoryExtendedTextColor,
            ServiceSubCategoryFullAndroidV1LImagePath, ServiceSubCategoryFullAndroidV1PImagePath,
            ServiceSubCategoryFullAndroidV2LImagePath,
            ServiceSubCategoryFullAndroidV2PImagePath, ServiceSubCategoryFullAndroidV3LImagePath,
            ServiceSubCategoryFullAndroidV3PImagePath, ServiceSubCategoryFullAndroidV4LImagePath,
            ServiceSubCategoryFullAndroidV4PImagePath, ServiceSubCategoryFullAndroidV5LImagePath,
            ServiceSubCategoryFullAndroidV5PImagePath, ServiceSubCategoryFullAndroidV6LImagePath,
            ServiceSubCategoryFullAndroidV6PImagePath,
            ServiceSubCategoryFullImagePath, ServiceSubCategoryName,
            ServiceSubCategoryWeight, StaticAttributes,UnitName, Weight;
    /**
     * Returns UnitName exactly as last set, or null if it was never set. Nothing here keeps it in
     * step with UnitID.
     */
    public String getUnitName() {
        return UnitName;
    }

    /**
     * The plain assignment reaches the field because Java names are case-sensitive: the parameter
     * unitName and the field UnitName are distinct. No this prefix is needed.
     */
    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    /**
     * Weight is a String, so ordering by it as text is lexicographic. For example, "10" sorts
     * before "9" because the character '1' precedes '9'. Numeric ordering needs the value parsed
     * first.
     */
    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    /**
     * sequenceNo breaks the upper-case field pattern. Binding by field name and binding by
     * accessor both see the key sequenceNo here, while for the other fields the two styles give
     * differently cased keys.
     */
    public int getSequenceNo() {
        return sequenceNo;
    }

    /**
     * The this prefix is required because the parameter has the same name as the field. Without
     * it, the statement would assign the parameter to itself and the field would stay unchanged.
     */
    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }


    /**
     * Java serialization compares this value when reading an object back, and it is fixed at 1.
     * Adding a field keeps old streams readable, and the new field just takes its default (false,
     * 0 or null). Changing a field's declared type, for example an int field to String, makes such
     * reads fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it belongs to the class and not to any instance. It always returns the constant
     * 1, and JavaBeans introspection does not treat it as a property of an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the stored flag only. Nothing in this class reads it to change any other value.
     */
    public boolean isAddToCart() {
        return AddToCart;
    }

    public void setAddToCart(boolean addToCart) {
        AddToCart = addToCart;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getAssetsFilter() {
        return AssetsFilter;
    }

    public void setAssetsFilter(String assetsFilter) {
        AssetsFilter = assetsFilter;
    }

    public String getAttributePageWaitingList() {
        return AttributePageWaitingList;
    }

    public void setAttributePageWaitingList(String attributePageWaitingList) {
        AttributePageWaitingList = attributePageWaitingList;
    }

    /**
     * A plain counter with no check against AttributePageWaitingList or any other field. A value
     * of 0 may mean either no pages or never set.
     */
    public int getAttributePagesCount() {
        return AttributePagesCount;
    }

    public void setAttributePagesCount(int attributePagesCount) {
        AttributePagesCount = attributePagesCount;
    }

    /**
     * Stored text only. Nothing here ties it to IsBulkOrder or IsBulkOrderExternalID, so it can be
     * non-null while both flags are false.
     */
    public String getBulkOrderAttribute() {
        return BulkOrderAttribute;
    }

    public void setBulkOrderAttribute(String bulkOrderAttribute) {
        BulkOrderAttribute = bulkOrderAttribute;
    }

    /**
     * Cost is text. A caller that adds costs must parse each value, and parsing a null or empty
     * string fails with a NumberFormatException (or a NullPointerException, depending on the
     * parser), so callers need to guard for those.
     */
    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public boolean isCustomFlag() {
        return CustomFlag;
    }

    public void setCustomFlag(boolean customFlag) {
        CustomFlag = customFlag;
    }

    /**
     * DTOState is a raw int. This class defines no constants for it, and the setter accepts any
     * value, so its meaning rests entirely on the callers.
     */
    public int getDTOState() {
        return DTOState;
    }

    /**
     * The this prefix is required because the parameter DTOState has exactly the same name as the
     * field. A bare assignment would leave the field at 0.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * One String, not a collection. Whatever structure the translations have is kept as unparsed
     * text, and callers split or decode it themselves.
     */
    public String getDescriptionTranslations() {
        return DescriptionTranslations;
    }

    public void setDescriptionTranslations(String descriptionTranslations) {
        DescriptionTranslations = descriptionTranslations;
    }

    /**
     * Color values are stored as given, with no format check. Malformed text only shows up when a
     * consumer tries to interpret it.
     */
    public String getExtendedColor() {
        return ExtendedColor;
    }

    public void setExtendedColor(String extendedColor) {
        ExtendedColor = extendedColor;
    }

    /**
     * An int offset with no clamping, so negative values and values of any size are kept
     * unchanged.
     */
    public int getExtendedHorizontalShift() {
        return ExtendedHorizontalShift;
    }

    public void setExtendedHorizontalShift(int extendedHorizontalShift) {
        ExtendedHorizontalShift = extendedHorizontalShift;
    }

    /**
     * ExtendedImagePath and FullExtendedImagePath are separate fields. Setting one never updates
     * the other, so a caller that changes one must also set the other if the two should agree.
     */
    public String getExtendedImagePath() {
        return ExtendedImagePath;
    }

    public void setExtendedImagePath(String extendedImagePath) {
        ExtendedImagePath = extendedImagePath;
    }

    public String getExtendedTextColor() {
        return ExtendedTextColor;
    }

    public void setExtendedTextColor(String extendedTextColor) {
        ExtendedTextColor = extendedTextColor;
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

    /**
     * The twelve FullAndroidV*L and V*P path fields are independent slots. Setting, for example,
     * V3L leaves the other eleven as they were, and any that were never set stay null. A reader
     * choosing one must handle null for the one it picks.
     */
    public String getFullAndroidV1LImagePath() {
        return FullAndroidV1LImagePath;
    }

    public void setFullAndroidV1LImagePath(String fullAndroidV1LImagePath) {
        FullAndroidV1LImagePath = fullAndroidV1LImagePath;
    }

    public String getFullAndroidV1PImagePath() {
        return FullAndroidV1PImagePath;
    }

    public void setFullAndroidV1PImagePath(String fullAndroidV1PImagePath) {
        FullAndroidV1PImagePath = fullAndroidV1PImagePath;
    }

    public String getFullAndroidV2LImagePath() {
        return FullAndroidV2LImagePath;
    }

    public void setFullAndroidV2LImagePath(String fullAndroidV2LImagePath) {
        FullAndroidV2LImagePath = fullAndroidV2LImagePath;
    }

    public String getFullAndroidV2PImagePath() {
        return FullAndroidV2PImagePath;
    }

    public void setFullAndroidV2PImagePath(String fullAndroidV2PImagePath) {
        FullAndroidV2PImagePath = fullAndroidV2PImagePath;
    }

    public String getFullAndroidV3LImagePath() {
        return FullAndroidV3LImagePath;
    }

    public void setFullAndroidV3LImagePath(String fullAndroidV3LImagePath) {
        FullAndroidV3LImagePath = fullAndroidV3LImagePath;
    }

    public String getFullAndroidV3PImagePath() {
        return FullAndroidV3PImagePath;
    }

    public void setFullAndroidV3PImagePath(String fullAndroidV3PImagePath) {
        FullAndroidV3PImagePath = fullAndroidV3PImagePath;
    }

    public String getFullAndroidV4LImagePath() {
        return FullAndroidV4LImagePath;
    }

    public void setFullAndroidV4LImagePath(String fullAndroidV4LImagePath) {
        FullAndroidV4LImagePath = fullAndroidV4LImagePath;
    }

    public String getFullAndroidV4PImagePath() {
        return FullAndroidV4PImagePath;
    }

    public void setFullAndroidV4PImagePath(String fullAndroidV4PImagePath) {
        FullAndroidV4PImagePath = fullAndroidV4PImagePath;
    }

    public String getFullAndroidV5LImagePath() {
        return FullAndroidV5LImagePath;
    }

    public void setFullAndroidV5LImagePath(String fullAndroidV5LImagePath) {
        FullAndroidV5LImagePath = fullAndroidV5LImagePath;
    }

    public String getFullAndroidV5PImagePath() {
        return FullAndroidV5PImagePath;
    }

    public void setFullAndroidV5PImagePath(String fullAndroidV5PImagePath) {
        FullAndroidV5PImagePath = fullAndroidV5PImagePath;
    }

    public String getFullAndroidV6LImagePath() {
        return FullAndroidV6LImagePath;
    }

    public void setFullAndroidV6LImagePath(String fullAndroidV6LImagePath) {
        FullAndroidV6LImagePath = fullAndroidV6LImagePath;
    }

    public String getFullAndroidV6PImagePath() {
        return FullAndroidV6PImagePath;
    }

    public void setFullAndroidV6PImagePath(String fullAndroidV6PImagePath) {
        FullAndroidV6PImagePath = fullAndroidV6PImagePath;
    }

    /**
     * Kept apart from ExtendedImagePath. No method combines a base with the relative value, so
     * both must be filled in by whoever builds the object.
     */
    public String getFullExtendedImagePath() {
        return FullExtendedImagePath;
    }

    public void setFullExtendedImagePath(String fullExtendedImagePath) {
        FullExtendedImagePath = fullExtendedImagePath;
    }

    /**
     * FullImagePath is not derived from ImagePath. For example, calling setImagePath("a.png")
     * leaves getFullImagePath() returning its earlier value or null.
     */
    public String getFullImagePath() {
        return FullImagePath;
    }

    public void setFullImagePath(String fullImagePath) {
        FullImagePath = fullImagePath;
    }

    /**
     * The Full and non-Full offline path pairs (asset list, item list, inter-company catalog) are
     * each stored twice, one field per form, and nothing here syncs them.
     */
    public String getFullOfflineAssetListFilePath() {
        return FullOfflineAssetListFilePath;
    }

    public void setFullOfflineAssetListFilePath(String fullOfflineAssetListFilePath) {
        FullOfflineAssetListFilePath = fullOfflineAssetListFilePath;
    }

    public String getFullOfflineInterCompanyCatalogFilePath() {
        return FullOfflineInterCompanyCatalogFilePath;
    }

    public void setFullOfflineInterCompanyCatalogFilePath(String fullOfflineInterCompanyCatalogFilePath) {
        FullOfflineInterCompanyCatalogFilePath = fullOfflineInterCompanyCatalogFilePath;
    }

    public String getFullOfflineItemListFilePath() {
        return FullOfflineItemListFilePath;
    }

    public void setFullOfflineItemListFilePath(String fullOfflineItemListFilePath) {
        FullOfflineItemListFilePath = fullOfflineItemListFilePath;
    }

    /**
     * Like the other Full paths, independent of QuestionnaireFilePath and of the IsQuestionnaire
     * flag. It may be set while the flag is false, or the reverse.
     */
    public String getFullQuestionnaireFilePath() {
        return FullQuestionnaireFilePath;
    }

    public void setFullQuestionnaireFilePath(String fullQuestionnaireFilePath) {
        FullQuestionnaireFilePath = fullQuestionnaireFilePath;
    }

    /**
     * Despite holding gallery images, this is a single String with no splitting or validation
     * here. Callers parse any separators themselves.
     */
    public String getGalleryImagesString() {
        return GalleryImagesString;
    }

    public void setGalleryImagesString(String galleryImagesString) {
        GalleryImagesString = galleryImagesString;
    }

    /**
     * Has* flags are not checked against the data they seem to describe. HasAssets can be true
     * while AssetsFilter and the asset list paths are null, and false while they are set.
     */
    public boolean isHasAssets() {
        return HasAssets;
    }

    public void setHasAssets(boolean hasAssets) {
        HasAssets = hasAssets;
    }

    public boolean isHasBackgroundImages() {
        return HasBackgroundImages;
    }

    public void setHasBackgroundImages(boolean hasBackgroundImages) {
        HasBackgroundImages = hasBackgroundImages;
    }

    public boolean isHasComputedAttributes() {
        return HasComputedAttributes;
    }

    public void setHasComputedAttributes(boolean hasComputedAttributes) {
        HasComputedAttributes = hasComputedAttributes;
    }

    /**
     * HasDetailedSelector, HasSelector and IsHideSelector are three independent booleans. Any
     * combination, including all true, can be stored.
     */
    public boolean isHasDetailedSelector() {
        return HasDetailedSelector;
    }

    public void setHasDetailedSelector(boolean hasDetailedSelector) {
        HasDetailedSelector = hasDetailedSelector;
    }

    public boolean isHasItems() {
        return HasItems;
    }

    public void setHasItems(boolean hasItems) {
        HasItems = hasItems;
    }

    /**
     * HasOfflineAssets, HasOfflineItems and OfflineSupport are set separately. Nothing enforces
     * that the two Has flags imply OfflineSupport.
     */
    public boolean isHasOfflineAssets() {
        return HasOfflineAssets;
    }

    public void setHasOfflineAssets(boolean hasOfflineAssets) {
        HasOfflineAssets = hasOfflineAssets;
    }

    public boolean isHasOfflineItems() {
        return HasOfflineItems;
    }

    public void setHasOfflineItems(boolean hasOfflineItems) {
        HasOfflineItems = hasOfflineItems;
    }

    public boolean isHasParameters() {
        return HasParameters;
    }

    public void setHasParameters(boolean hasParameters) {
        HasParameters = hasParameters;
    }

    public boolean isHasSelector() {
        return HasSelector;
    }

    public void setHasSelector(boolean hasSelector) {
        HasSelector = hasSelector;
    }

    public boolean isHasStaticAttributes() {
        return HasStaticAttributes;
    }

    public void setHasStaticAttributes(boolean hasStaticAttributes) {
        HasStaticAttributes = hasStaticAttributes;
    }

    /**
     * The Hide* flags only store what was set. Any effect they have on display comes from the code
     * that reads them.
     */
    public boolean isHideAssetsSubgroups() {
        return HideAssetsSubgroups;
    }

    public void setHideAssetsSubgroups(boolean hideAssetsSubgroups) {
        HideAssetsSubgroups = hideAssetsSubgroups;
    }

    public boolean isHideAttributes() {
        return HideAttributes;
    }

    public void setHideAttributes(boolean hideAttributes) {
        HideAttributes = hideAttributes;
    }

    public boolean isHideAttributesGroups() {
        return HideAttributesGroups;
    }

    public void setHideAttributesGroups(boolean hideAttributesGroups) {
        HideAttributesGroups = hideAttributesGroups;
    }

    public boolean isHideBackground() {
        return HideBackground;
    }

    public void setHideBackground(boolean hideBackground) {
        HideBackground = hideBackground;
    }

    public boolean isHideItemsSubgroups() {
        return HideItemsSubgroups;
    }

    public void setHideItemsSubgroups(boolean hideItemsSubgroups) {
        HideItemsSubgroups = hideItemsSubgroups;
    }

    /**
     * JavaBeans decapitalization keeps a name unchanged when its first two letters are both upper
     * case, so this accessor pair forms the property ID, not iD. The value is 0 until set.
     */
    public int getID() {
        return ID;
    }

    /**
     * The this prefix is required because the parameter shares the field's name. Without it the
     * field would keep its previous value.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    /**
     * Independent of IsInterCompany and IsStaticInterCompanyCatalog. A nonzero connection ID can
     * sit beside a false IsInterCompany flag.
     */
    public int getInterCompanyConnectionID() {
        return InterCompanyConnectionID;
    }

    public void setInterCompanyConnectionID(int interCompanyConnectionID) {
        InterCompanyConnectionID = interCompanyConnectionID;
    }

    /**
     * Reads field IsAutoAdd but is named isAutoAdd, so the bean property is autoAdd. Renaming
     * either the field or the accessor changes the external name seen by whichever binding style
     * the callers use.
     */
    public boolean isAutoAdd() {
        return IsAutoAdd;
    }

    public void setAutoAdd(boolean autoAdd) {
        IsAutoAdd = autoAdd;
    }

    public boolean isBulkOrder() {
        return IsBulkOrder;
    }

    public void setBulkOrder(boolean bulkOrder) {
        IsBulkOrder = bulkOrder;
    }

    public boolean isBulkOrderExternalID() {
        return IsBulkOrderExternalID;
    }

    public void setBulkOrderExternalID(boolean bulkOrderExternalID) {
        IsBulkOrderExternalID = bulkOrderExternalID;
    }

    public boolean isByUnitAgent() {
        return IsByUnitAgent;
    }

    public void setByUnitAgent(boolean byUnitAgent) {
        IsByUnitAgent = byUnitAgent;
    }

    public boolean isHideQuantity() {
        return IsHideQuantity;
    }

    public void setHideQuantity(boolean hideQuantity) {
        IsHideQuantity = hideQuantity;
    }

    public boolean isHideSelector() {
        return IsHideSelector;
    }

    public void setHideSelector(boolean hideSelector) {
        IsHideSelector = hideSelector;
    }

    public boolean isInterCompany() {
        return IsInterCompany;
    }

    public void setInterCompany(boolean interCompany) {
        IsInterCompany = interCompany;
    }

    public boolean isItemsFirst() {
        return IsItemsFirst;
    }

    public void setItemsFirst(boolean itemsFirst) {
        IsItemsFirst = itemsFirst;
    }

    public boolean isNew() {
        return IsNew;
    }

    /**
     * The parameter is named aNew because new is a reserved word in Java and cannot be used as an
     * identifier.
     */
    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public boolean isOverrideBackgroundImage() {
        return IsOverrideBackgroundImage;
    }

    public void setOverrideBackgroundImage(boolean overrideBackgroundImage) {
        IsOverrideBackgroundImage = overrideBackgroundImage;
    }

    public boolean isOverrideColorThemeing() {
        return IsOverrideColorThemeing;
    }

    public void setOverrideColorThemeing(boolean overrideColorThemeing) {
        IsOverrideColorThemeing = overrideColorThemeing;
    }

    public boolean isQuestionnaire() {
        return IsQuestionnaire;
    }

    public void setQuestionnaire(boolean questionnaire) {
        IsQuestionnaire = questionnaire;
    }

    public boolean isQuickOrder() {
        return IsQuickOrder;
    }

    public void setQuickOrder(boolean quickOrder) {
        IsQuickOrder = quickOrder;
    }

    public boolean isRecommended() {
        return IsRecommended;
    }

    public void setRecommended(boolean recommended) {
        IsRecommended = recommended;
    }

    public boolean isRequestable() {
        return IsRequestable;
    }

    public void setRequestable(boolean requestable) {
        IsRequestable = requestable;
    }

    public boolean isSecondary() {
        return IsSecondary;
    }

    public void setSecondary(boolean secondary) {
        IsSecondary = secondary;
    }

    public boolean isShortcutProxy() {
        return IsShortcutProxy;
    }

    public void setShortcutProxy(boolean shortcutProxy) {
        IsShortcutProxy = shortcutProxy;
    }

    public boolean isSimpleService() {
        return IsSimpleService;
    }

    public void setSimpleService(boolean simpleService) {
        IsSimpleService = simpleService;
    }

    public boolean isStaticInterCompanyCatalog() {
        return IsStaticInterCompanyCatalog;
    }

    public void setStaticInterCompanyCatalog(boolean staticInterCompanyCatalog) {
        IsStaticInterCompanyCatalog = staticInterCompanyCatalog;
    }

    public boolean isVoting() {
        return IsVoting;
    }

    public void setVoting(boolean voting) {
        IsVoting = voting;
    }

    public String getItemsFilter() {
        return ItemsFilter;
    }

    public void setItemsFilter(String itemsFilter) {
        ItemsFilter = itemsFilter;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Stored as a plain int. No method here relates it to OptimisticTime or PessimisticTime.
     */
    public int getNoDeliveryTime() {
        return NoDeliveryTime;
    }

    public void setNoDeliveryTime(int noDeliveryTime) {
        NoDeliveryTime = noDeliveryTime;
    }

    public String getOfflineAssetListFilePath() {
        return OfflineAssetListFilePath;
    }

    public void setOfflineAssetListFilePath(String offlineAssetListFilePath) {
        OfflineAssetListFilePath = offlineAssetListFilePath;
    }

    /**
     * Despite the List in its name, this holds one String. The same applies to
     * OfflineItemSubGroupFilePathList. Any separation into several paths is up to the callers.
     */
    public String getOfflineAssetSubGroupFilePathList() {
        return OfflineAssetSubGroupFilePathList;
    }

    public void setOfflineAssetSubGroupFilePathList(String offlineAssetSubGroupFilePathList) {
        OfflineAssetSubGroupFilePathList = offlineAssetSubGroupFilePathList;
    }

    public String getOfflineInterCompanyCatalogFilePath() {
        return OfflineInterCompanyCatalogFilePath;
    }

    public void setOfflineInterCompanyCatalogFilePath(String offlineInterCompanyCatalogFilePath) {
        OfflineInterCompanyCatalogFilePath = offlineInterCompanyCatalogFilePath;
    }

    public String getOfflineItemListFilePath() {
        return OfflineItemListFilePath;
    }

    public void setOfflineItemListFilePath(String offlineItemListFilePath) {
        OfflineItemListFilePath = offlineItemListFilePath;
    }

    public String getOfflineItemSubGroupFilePathList() {
        return OfflineItemSubGroupFilePathList;
    }

    public void setOfflineItemSubGroupFilePathList(String offlineItemSubGroupFilePathList) {
        OfflineItemSubGroupFilePathList = offlineItemSubGroupFilePathList;
    }

    public String getOfflineServiceAttributesFilePath() {
        return OfflineServiceAttributesFilePath;
    }

    public void setOfflineServiceAttributesFilePath(String offlineServiceAttributesFilePath) {
        OfflineServiceAttributesFilePath = offlineServiceAttributesFilePath;
    }

    public boolean isOfflineSupport() {
        return OfflineSupport;
    }

    public void setOfflineSupport(boolean offlineSupport) {
        OfflineSupport = offlineSupport;
    }

    public String getOnClickShow() {
        return OnClickShow;
    }

    public void setOnClickShow(String onClickShow) {
        OnClickShow = onClickShow;
    }

    /**
     * OptimisticTime and PessimisticTime are set separately with no ordering check. For example, 5
     * and 3 are both stored as given, even though the optimistic value is then the larger one.
     */
    public int getOptimisticTime() {
        return OptimisticTime;
    }

    public void setOptimisticTime(int optimisticTime) {
        OptimisticTime = optimisticTime;
    }

    public int getParameterPagesCount() {
        return ParameterPagesCount;
    }

    public void setParameterPagesCount(int parameterPagesCount) {
        ParameterPagesCount = parameterPagesCount;
    }

    public int getPessimisticTime() {
        return PessimisticTime;
    }

    public void setPessimisticTime(int pessimisticTime) {
        PessimisticTime = pessimisticTime;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    /**
     * Price is text, for example "12.50". Totals such as price times quantity need both strings
     * parsed, and parse errors surface in the caller, not in this setter.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Quantity is a String, unlike the int counters in this class. "3" and "3.0" are different
     * stored values, so comparisons as text may fail where numeric ones would succeed.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getQuestionnaireFilePath() {
        return QuestionnaireFilePath;
    }

    public void setQuestionnaireFilePath(String questionnaireFilePath) {
        QuestionnaireFilePath = questionnaireFilePath;
    }

    /**
     * This ID field is an int while SelectorDetailedAttributeResultID and
     * SelectorListAttributeResultID are Strings. Comparing IDs across them needs a conversion, and
     * 0 here may also mean never set.
     */
    public int getQuickOrderServiceAttributeID() {
        return QuickOrderServiceAttributeID;
    }

    public void setQuickOrderServiceAttributeID(int quickOrderServiceAttributeID) {
        QuickOrderServiceAttributeID = quickOrderServiceAttributeID;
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

    /**
     * Stored as text with no numeric check, so non-digit content is kept as given.
     */
    public String getSelectorDetailedAttributeResultID() {
        return SelectorDetailedAttributeResultID;
    }

    public void setSelectorDetailedAttributeResultID(String selectorDetailedAttributeResultID) {
        SelectorDetailedAttributeResultID = selectorDetailedAttributeResultID;
    }

    public String getSelectorListAttributeResultID() {
        return SelectorListAttributeResultID;
    }

    public void setSelectorListAttributeResultID(String selectorListAttributeResultID) {
        SelectorListAttributeResultID = selectorListAttributeResultID;
    }

    /**
     * From here the ServiceCategory-prefixed accessors mirror the service-level ones: colors,
     * shift, image paths, flags, name and weight. Each is a separate field, and nothing copies
     * between a service value and its category counterpart.
     */
    public String getServiceCategoryExtendedColor() {
        return ServiceCategoryExtendedColor;
    }

    public void setServiceCategoryExtendedColor(String serviceCategoryExtendedColor) {
        ServiceCategoryExtendedColor = serviceCategoryExtendedColor;
    }

    /**
     * Separate from the service-level ExtendedHorizontalShift and from the subcategory shift.
     * Setting one never changes the other two.
     */
    public int getServiceCategoryExtendedHorizontalShift() {
        return ServiceCategoryExtendedHorizontalShift;
    }

    public void setServiceCategoryExtendedHorizontalShift(int serviceCategoryExtendedHorizontalShift) {
        ServiceCategoryExtendedHorizontalShift = serviceCategoryExtendedHorizontalShift;
    }

    public String getServiceCategoryExtendedImagePath() {
        return ServiceCategoryExtendedImagePath;
    }

    public void setServiceCategoryExtendedImagePath(String serviceCategoryExtendedImagePath) {
        ServiceCategoryExtendedImagePath = serviceCategoryExtendedImagePath;
    }

    public String getServiceCategoryExtendedTextColor() {
        return ServiceCategoryExtendedTextColor;
    }

    public void setServiceCategoryExtendedTextColor(String serviceCategoryExtendedTextColor) {
        ServiceCategoryExtendedTextColor = serviceCategoryExtendedTextColor;
    }

    /**
     * Twelve category image path fields, V1 through V6 in L and P forms, each independent and null
     * until set, like the service-level set.
     */
    public String getServiceCategoryFullAndroidV1LImagePath() {
        return ServiceCategoryFullAndroidV1LImagePath;
    }

    public void setServiceCategoryFullAndroidV1LImagePath(String serviceCategoryFullAndroidV1LImagePath) {
        ServiceCategoryFullAndroidV1LImagePath = serviceCategoryFullAndroidV1LImagePath;
    }

    public String getServiceCategoryFullAndroidV1PImagePath() {
        return ServiceCategoryFullAndroidV1PImagePath;
    }

    public void setServiceCategoryFullAndroidV1PImagePath(String serviceCategoryFullAndroidV1PImagePath) {
        ServiceCategoryFullAndroidV1PImagePath = serviceCategoryFullAndroidV1PImagePath;
    }

    public String getServiceCategoryFullAndroidV2LImagePath() {
        return ServiceCategoryFullAndroidV2LImagePath;
    }

    public void setServiceCategoryFullAndroidV2LImagePath(String serviceCategoryFullAndroidV2LImagePath) {
        ServiceCategoryFullAndroidV2LImagePath = serviceCategoryFullAndroidV2LImagePath;
    }

    public String getServiceCategoryFullAndroidV2PImagePath() {
        return ServiceCategoryFullAndroidV2PImagePath;
    }

    public void setServiceCategoryFullAndroidV2PImagePath(String serviceCategoryFullAndroidV2PImagePath) {
        ServiceCategoryFullAndroidV2PImagePath = serviceCategoryFullAndroidV2PImagePath;
    }

    public String getServiceCategoryFullAndroidV3LImagePath() {
        return ServiceCategoryFullAndroidV3LImagePath;
    }

    public void setServiceCategoryFullAndroidV3LImagePath(String serviceCategoryFullAndroidV3LImagePath) {
        ServiceCategoryFullAndroidV3LImagePath = serviceCategoryFullAndroidV3LImagePath;
    }

    public String getServiceCategoryFullAndroidV3PImagePath() {
        return ServiceCategoryFullAndroidV3PImagePath;
    }

    public void setServiceCategoryFullAndroidV3PImagePath(String serviceCategoryFullAndroidV3PImagePath) {
        ServiceCategoryFullAndroidV3PImagePath = serviceCategoryFullAndroidV3PImagePath;
    }

    public String getServiceCategoryFullAndroidV4LImagePath() {
        return ServiceCategoryFullAndroidV4LImagePath;
    }

    public void setServiceCategoryFullAndroidV4LImagePath(String serviceCategoryFullAndroidV4LImagePath) {
        ServiceCategoryFullAndroidV4LImagePath = serviceCategoryFullAndroidV4LImagePath;
    }

    public String getServiceCategoryFullAndroidV4PImagePath() {
        return ServiceCategoryFullAndroidV4PImagePath;
    }

    public void setServiceCategoryFullAndroidV4PImagePath(String serviceCategoryFullAndroidV4PImagePath) {
        ServiceCategoryFullAndroidV4PImagePath = serviceCategoryFullAndroidV4PImagePath;
    }

    public String getServiceCategoryFullAndroidV5LImagePath() {
        return ServiceCategoryFullAndroidV5LImagePath;
    }

    public void setServiceCategoryFullAndroidV5LImagePath(String serviceCategoryFullAndroidV5LImagePath) {
        ServiceCategoryFullAndroidV5LImagePath = serviceCategoryFullAndroidV5LImagePath;
    }

    public String getServiceCategoryFullAndroidV5PImagePath() {
        return ServiceCategoryFullAndroidV5PImagePath;
    }

    public void setServiceCategoryFullAndroidV5PImagePath(String serviceCategoryFullAndroidV5PImagePath) {
        ServiceCategoryFullAndroidV5PImagePath = serviceCategoryFullAndroidV5PImagePath;
    }

    public String getServiceCategoryFullAndroidV6LImagePath() {
        return ServiceCategoryFullAndroidV6LImagePath;
    }

    public void setServiceCategoryFullAndroidV6LImagePath(String serviceCategoryFullAndroidV6LImagePath) {
        ServiceCategoryFullAndroidV6LImagePath = serviceCategoryFullAndroidV6LImagePath;
    }

    public String getServiceCategoryFullAndroidV6PImagePath() {
        return ServiceCategoryFullAndroidV6PImagePath;
    }

    public void setServiceCategoryFullAndroidV6PImagePath(String serviceCategoryFullAndroidV6PImagePath) {
        ServiceCategoryFullAndroidV6PImagePath = serviceCategoryFullAndroidV6PImagePath;
    }

    /**
     * Not derived from any other category field. It stays null unless a caller sets it.
     */
    public String getServiceCategoryFullImagePath() {
        return ServiceCategoryFullImagePath;
    }

    public void setServiceCategoryFullImagePath(String serviceCategoryFullImagePath) {
        ServiceCategoryFullImagePath = serviceCategoryFullImagePath;
    }

    /**
     * Category flags start false like the others and are kept apart from the same-named
     * service-level flags. For example, HideBackground can be true while
     * ServiceCategoryHideBackground is false.
     */
    public boolean isServiceCategoryHasBackgroundImages() {
        return ServiceCategoryHasBackgroundImages;
    }

    public void setServiceCategoryHasBackgroundImages(boolean serviceCategoryHasBackgroundImages) {
        ServiceCategoryHasBackgroundImages = serviceCategoryHasBackgroundImages;
    }

    public boolean isServiceCategoryHideBackground() {
        return ServiceCategoryHideBackground;
    }

    public void setServiceCategoryHideBackground(boolean serviceCategoryHideBackground) {
        ServiceCategoryHideBackground = serviceCategoryHideBackground;
    }

    public boolean isServiceCategoryHideDetails() {
        return ServiceCategoryHideDetails;
    }

    public void setServiceCategoryHideDetails(boolean serviceCategoryHideDetails) {
        ServiceCategoryHideDetails = serviceCategoryHideDetails;
    }

    public boolean isServiceCategoryHideEmptyImage() {
        return ServiceCategoryHideEmptyImage;
    }

    public void setServiceCategoryHideEmptyImage(boolean serviceCategoryHideEmptyImage) {
        ServiceCategoryHideEmptyImage = serviceCategoryHideEmptyImage;
    }

    public boolean isServiceCategoryHideIcons() {
        return ServiceCategoryHideIcons;
    }

    public void setServiceCategoryHideIcons(boolean serviceCategoryHideIcons) {
        ServiceCategoryHideIcons = serviceCategoryHideIcons;
    }

    public boolean isServiceCategoryHideImages() {
        return ServiceCategoryHideImages;
    }

    public void setServiceCategoryHideImages(boolean serviceCategoryHideImages) {
        ServiceCategoryHideImages = serviceCategoryHideImages;
    }

    public boolean isServiceCategoryHideReceiptFooter() {
        return ServiceCategoryHideReceiptFooter;
    }

    public void setServiceCategoryHideReceiptFooter(boolean serviceCategoryHideReceiptFooter) {
        ServiceCategoryHideReceiptFooter = serviceCategoryHideReceiptFooter;
    }

    public boolean isServiceCategoryHideServicesSubCategories() {
        return ServiceCategoryHideServicesSubCategories;
    }

    public void setServiceCategoryHideServicesSubCategories(boolean serviceCategoryHideServicesSubCategories) {
        ServiceCategoryHideServicesSubCategories = serviceCategoryHideServicesSubCategories;
    }

    /**
     * No check links this ID to ServiceCategoryName. Setting a new ID leaves the previous name in
     * place.
     */
    public int getServiceCategoryID() {
        return ServiceCategoryID;
    }

    public void setServiceCategoryID(int serviceCategoryID) {
        ServiceCategoryID = serviceCategoryID;
    }

    /**
     * Unlike the service-level isOverrideBackgroundImage, this accessor keeps the inner Is, so its
     * bean property is serviceCategoryIsOverrideBackgroundImage.
     */
    public boolean isServiceCategoryIsOverrideBackgroundImage() {
        return ServiceCategoryIsOverrideBackgroundImage;
    }

    public void setServiceCategoryIsOverrideBackgroundImage(boolean serviceCategoryIsOverrideBackgroundImage) {
        ServiceCategoryIsOverrideBackgroundImage = serviceCategoryIsOverrideBackgroundImage;
    }

    public boolean isServiceCategoryIsOverrideColorThemeing() {
        return ServiceCategoryIsOverrideColorThemeing;
    }

    public void setServiceCategoryIsOverrideColorThemeing(boolean serviceCategoryIsOverrideColorThemeing) {
        ServiceCategoryIsOverrideColorThemeing = serviceCategoryIsOverrideColorThemeing;
    }

    public String getServiceCategoryName() {
        return ServiceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        ServiceCategoryName = serviceCategoryName;
    }

    public boolean isServiceCategoryShowExtended() {
        return ServiceCategoryShowExtended;
    }

    public void setServiceCategoryShowExtended(boolean serviceCategoryShowExtended) {
        ServiceCategoryShowExtended = serviceCategoryShowExtended;
    }

    public boolean isServiceCategoryShowExtendedText() {
        return ServiceCategoryShowExtendedText;
    }

    public void setServiceCategoryShowExtendedText(boolean serviceCategoryShowExtendedText) {
        ServiceCategoryShowExtendedText = serviceCategoryShowExtendedText;
    }

    /**
     * Text like Weight, so the same rule applies: as text, "10" sorts before "9".
     */
    public String getServiceCategoryWeight() {
        return ServiceCategoryWeight;
    }

    public void setServiceCategoryWeight(String serviceCategoryWeight) {
        ServiceCategoryWeight = serviceCategoryWeight;
    }

    /**
     * The ServiceSubCategory accessors repeat the category pattern one level down, and each field
     * is independent of its service and category counterparts.
     */
    public String getServiceSubCategoryExtendedColor() {
        return ServiceSubCategoryExtendedColor;
    }

    public void setServiceSubCategoryExtendedColor(String serviceSubCategoryExtendedColor) {
        ServiceSubCategoryExtendedColor = serviceSubCategoryExtendedColor;
    }

    public int getServiceSubCategoryExtendedHorizontalShift() {
        return ServiceSubCategoryExtendedHorizontalShift;
    }

    public void setServiceSubCategoryExtendedHorizontalShift(int serviceSubCategoryExtendedHorizontalShift) {
        ServiceSubCategoryExtendedHorizontalShift = serviceSubCategoryExtendedHorizontalShift;
    }

    public String getServiceSubCategoryExtendedImagePath() {
        return ServiceSubCategoryExtendedImagePath;
    }

    public void setServiceSubCategoryExtendedImagePath(String serviceSubCategoryExtendedImagePath) {
        ServiceSubCategoryExtendedImagePath = serviceSubCategoryExtendedImagePath;
    }

    public String getServiceSubCategoryExtendedTextColor() {
        return ServiceSubCategoryExtendedTextColor;
    }

    public void setServiceSubCategoryExtendedTextColor(String serviceSubCategoryExtendedTextColor) {
        ServiceSubCategoryExtendedTextColor = serviceSubCategoryExtendedTextColor;
    }

    /**
     * Twelve subcategory image path fields, V1 through V6 in L and P forms, each stored and read
     * back on its own.
     */
    public String getServiceSubCategoryFullAndroidV1LImagePath() {
        return ServiceSubCategoryFullAndroidV1LImagePath;
    }

    public void setServiceSubCategoryFullAndroidV1LImagePath(String serviceSubCategoryFullAndroidV1LImagePath) {
        ServiceSubCategoryFullAndroidV1LImagePath = serviceSubCategoryFullAndroidV1LImagePath;
    }

    public String getServiceSubCategoryFullAndroidV1PImagePath() {
        return ServiceSubCategoryFullAndroidV1PImagePath;
    }

    public void setServiceSubCategoryFullAndroidV1PImagePath(String serviceSubCategoryFullAndroidV1PImagePath) {
        ServiceSubCategoryFullAndroidV1PImagePath = serviceSubCategoryFullAndroidV1PImagePath;
    }

    public String getServiceSubCategoryFullAndroidV2LImagePath() {
        return ServiceSubCategoryFullAndroidV2LImagePath;
    }

    public void setServiceSubCategoryFullAndroidV2LImagePath(String serviceSubCategoryFullAndroidV2LImagePath) {
        ServiceSubCategoryFullAndroidV2LImagePath = serviceSubCategoryFullAndroidV2LImagePath;
    }

    public String getServiceSubCategoryFullAndroidV2PImagePath() {
        return ServiceSubCategoryFullAndroidV2PImagePath;
    }

    public void setServiceSubCategoryFullAndroidV2PImagePath(String serviceSubCategoryFullAndroidV2PImagePath) {
        ServiceSubCategoryFullAndroidV2PImagePath = serviceSubCategoryFullAndroidV2PImagePath;
    }

    public String getServiceSubCategoryFullAndroidV3LImagePath() {
        return ServiceSubCategoryFullAndroidV3LImagePath;
    }

    public void setServiceSubCategoryFullAndroidV3LImagePath(String serviceSubCategoryFullAndroidV3LImagePath) {
        ServiceSubCategoryFullAndroidV3LImagePath = serviceSubCategoryFullAndroidV3LImagePath;
    }

    public String getServiceSubCategoryFullAndroidV3PImagePath() {
        return ServiceSubCategoryFullAndroidV3PImagePath;
    }

    public void setServiceSubCategoryFullAndroidV3PImagePath(String serviceSubCategoryFullAndroidV3PImagePath) {
        ServiceSubCategoryFullAndroidV3PImagePath = serviceSubCategoryFullAndroidV3PImagePath;
    }

    public String getServiceSubCategoryFullAndroidV4LImagePath() {
        return ServiceSubCategoryFullAndroidV4LImagePath;
    }

    public void setServiceSubCategoryFullAndroidV4LImagePath(String serviceSubCategoryFullAndroidV4LImagePath) {
        ServiceSubCategoryFullAndroidV4LImagePath = serviceSubCategoryFullAndroidV4LImagePath;
    }

    public String getServiceSubCategoryFullAndroidV4PImagePath() {
        return ServiceSubCategoryFullAndroidV4PImagePath;
    }

    public void setServiceSubCategoryFullAndroidV4PImagePath(String serviceSubCategoryFullAndroidV4PImagePath) {
        ServiceSubCategoryFullAndroidV4PImagePath = serviceSubCategoryFullAndroidV4PImagePath;
    }

    public String getServiceSubCategoryFullAndroidV5LImagePath() {
        return ServiceSubCategoryFullAndroidV5LImagePath;
    }

    public void setServiceSubCategoryFullAndroidV5LImagePath(String serviceSubCategoryFullAndroidV5LImagePath) {
        ServiceSubCategoryFullAndroidV5LImagePath = serviceSubCategoryFullAndroidV5LImagePath;
    }

    public String getServiceSubCategoryFullAndroidV5PImagePath() {
        return ServiceSubCategoryFullAndroidV5PImagePath;
    }

    public void setServiceSubCategoryFullAndroidV5PImagePath(String serviceSubCategoryFullAndroidV5PImagePath) {
        ServiceSubCategoryFullAndroidV5PImagePath = serviceSubCategoryFullAndroidV5PImagePath;
    }

    public String getServiceSubCategoryFullAndroidV6LImagePath() {
        return ServiceSubCategoryFullAndroidV6LImagePath;
    }

    public void setServiceSubCategoryFullAndroidV6LImagePath(String serviceSubCategoryFullAndroidV6LImagePath) {
        ServiceSubCategoryFullAndroidV6LImagePath = serviceSubCategoryFullAndroidV6LImagePath;
    }

    public String getServiceSubCategoryFullAndroidV6PImagePath() {
        return ServiceSubCategoryFullAndroidV6PImagePath;
    }

    public void setServiceSubCategoryFullAndroidV6PImagePath(String serviceSubCategoryFullAndroidV6PImagePath) {
        ServiceSubCategoryFullAndroidV6PImagePath = serviceSubCategoryFullAndroidV6PImagePath;
    }

    public String getServiceSubCategoryFullImagePath() {
        return ServiceSubCategoryFullImagePath;
    }

    public void setServiceSubCategoryFullImagePath(String serviceSubCategoryFullImagePath) {
        ServiceSubCategoryFullImagePath = serviceSubCategoryFullImagePath;
    }

    /**
     * Independent of both HasBackgroundImages and ServiceCategoryHasBackgroundImages. Nothing
     * enforces agreement between the three levels.
     */
    public boolean isServiceSubCategoryHasBackgroundImages() {
        return ServiceSubCategoryHasBackgroundImages;
    }

    public void setServiceSubCategoryHasBackgroundImages(boolean serviceSubCategoryHasBackgroundImages) {
        ServiceSubCategoryHasBackgroundImages = serviceSubCategoryHasBackgroundImages;
    }

    public boolean isServiceSubCategoryHideBackground() {
        return ServiceSubCategoryHideBackground;
    }

    public void setServiceSubCategoryHideBackground(boolean serviceSubCategoryHideBackground) {
        ServiceSubCategoryHideBackground = serviceSubCategoryHideBackground;
    }

    /**
     * ServiceSubCategoryID and ServiceCategoryID are separate ints. Nothing checks that the
     * subcategory belongs to the stored category, and both default to 0.
     */
    public int getServiceSubCategoryID() {
        return ServiceSubCategoryID;
    }

    public void setServiceSubCategoryID(int serviceSubCategoryID) {
        ServiceSubCategoryID = serviceSubCategoryID;
    }

    public boolean isServiceSubCategoryIsOverrideBackgroundImage() {
        return ServiceSubCategoryIsOverrideBackgroundImage;
    }

    public void setServiceSubCategoryIsOverrideBackgroundImage(boolean serviceSubCategoryIsOverrideBackgroundImage) {
        ServiceSubCategoryIsOverrideBackgroundImage = serviceSubCategoryIsOverrideBackgroundImage;
    }

    public boolean isServiceSubCategoryIsOverrideColorThemeing() {
        return ServiceSubCategoryIsOverrideColorThemeing;
    }

    public void setServiceSubCategoryIsOverrideColorThemeing(boolean serviceSubCategoryIsOverrideColorThemeing) {
        ServiceSubCategoryIsOverrideColorThemeing = serviceSubCategoryIsOverrideColorThemeing;
    }

    public String getServiceSubCategoryName() {
        return ServiceSubCategoryName;
    }

    public void setServiceSubCategoryName(String serviceSubCategoryName) {
        ServiceSubCategoryName = serviceSubCategoryName;
    }

    public boolean isServiceSubCategoryShowExtended() {
        return ServiceSubCategoryShowExtended;
    }

    public void setServiceSubCategoryShowExtended(boolean serviceSubCategoryShowExtended) {
        ServiceSubCategoryShowExtended = serviceSubCategoryShowExtended;
    }

    public boolean isServiceSubCategoryShowExtendedText() {
        return ServiceSubCategoryShowExtendedText;
    }

    public void setServiceSubCategoryShowExtendedText(boolean serviceSubCategoryShowExtendedText) {
        ServiceSubCategoryShowExtendedText = serviceSubCategoryShowExtendedText;
    }

    public String getServiceSubCategoryWeight() {
        return ServiceSubCategoryWeight;
    }

    public void setServiceSubCategoryWeight(String serviceSubCategoryWeight) {
        ServiceSubCategoryWeight = serviceSubCategoryWeight;
    }

    /**
     * ShowExtended and ShowExtendedText are independent. ShowExtendedText can be true while
     * ShowExtended is false.
     */
    public boolean isShowExtended() {
        return ShowExtended;
    }

    public void setShowExtended(boolean showExtended) {
        ShowExtended = showExtended;
    }

    public boolean isShowExtendedText() {
        return ShowExtendedText;
    }

    public void setShowExtendedText(boolean showExtendedText) {
        ShowExtendedText = showExtendedText;
    }

    /**
     * Stored apart from HasStaticAttributes and StaticAttributes. A count of 3 can sit beside a
     * false flag or a null StaticAttributes string.
     */
    public int getStaticAttributePagesCount() {
        return StaticAttributePagesCount;
    }

    public void setStaticAttributePagesCount(int staticAttributePagesCount) {
        StaticAttributePagesCount = staticAttributePagesCount;
    }

    /**
     * One String holding all static attribute content, unparsed here. Callers interpret its
     * structure.
     */
    public String getStaticAttributes() {
        return StaticAttributes;
    }

    public void setStaticAttributes(String staticAttributes) {
        StaticAttributes = staticAttributes;
    }

    /**
     * UnitID and UnitName are separate. setUnitID does not update UnitName, so changing the unit
     * means calling both setters.
     */
    public int getUnitID() {
        return UnitID;
    }

    public void setUnitID(int unitID) {
        UnitID = unitID;
    }
}
