/*
 * Carries one cart definition as plain fields, each with a getter and setter. The fields cover
 * labels, translations, three extra text lines, fee amounts with their on/off and percent flags, a
 * currency, a client ID and a list of payment methods. No method computes or validates anything:
 * every setter stores its argument unchanged and every getter returns it. Reference fields stay
 * null until set, ints stay 0 and booleans stay false, so callers must treat a null fee or list as
 * absent.
 */
package com.midatra.newapp.object.GetCartDefinitionResult;

import java.util.List;

public class RootResults {

    /**
     * The address translation fields are single Strings, so any structure inside them is read by
     * callers, not here.
     */
    private String CartBillingAddressLabel;
    private String CartBillingAddressTranslations;
    private String CartExtraLine1;
    private String CartExtraLine2;
    private String CartExtraLine3;
    private String CartShippingAddressLabel;
    private String CartShippingAddressTranslations;
    private String CartSubmitFormulaInvalidMessage;
    private int CompanyID;
    /**
     * DiscountFee, ShippingFee and TaxFee are kept as Strings, not numbers, so any parsing,
     * rounding or blank handling is done outside this class. Nothing here links a fee to its
     * Has... or Is...Percent flag, so a caller holding a value of "5" has to check those flags
     * itself to know how to apply it.
     */
    private String DiscountFee;
    private boolean HasDiscountFee;
    private boolean HasShippingFee;
    private boolean HasTaxFee;
    private boolean IsBillingAddress;
    private boolean IsCombinedOrder;
    private boolean IsDiscountFeePercent;
    private boolean IsMultipleReceipts;
    private boolean IsPhantomInteractor;
    private boolean IsShippingAddress;
    private boolean IsShippingFeePercent;
    private boolean IsTaxFeePercent;
    private String MerchantCurrency;
    /**
     * The list field has the same name as its element type, PaymentMethods from this package. Java
     * still resolves the name inside the angle brackets as the type, because that position only
     * accepts a type.
     */
    private List<PaymentMethods> PaymentMethods;
    private String PaypalClientID;
    private String ShippingFee;
    private String TaxFee;

    public String getCartBillingAddressLabel() {
        return CartBillingAddressLabel;
    }

    public void setCartBillingAddressLabel(String cartBillingAddressLabel) {
        CartBillingAddressLabel = cartBillingAddressLabel;
    }

    public String getCartBillingAddressTranslations() {
        return CartBillingAddressTranslations;
    }

    public void setCartBillingAddressTranslations(String cartBillingAddressTranslations) {
        CartBillingAddressTranslations = cartBillingAddressTranslations;
    }

    public String getCartExtraLine1() {
        return CartExtraLine1;
    }

    public void setCartExtraLine1(String cartExtraLine1) {
        CartExtraLine1 = cartExtraLine1;
    }

    public String getCartExtraLine2() {
        return CartExtraLine2;
    }

    public void setCartExtraLine2(String cartExtraLine2) {
        CartExtraLine2 = cartExtraLine2;
    }

    public String getCartExtraLine3() {
        return CartExtraLine3;
    }

    public void setCartExtraLine3(String cartExtraLine3) {
        CartExtraLine3 = cartExtraLine3;
    }

    public String getCartShippingAddressLabel() {
        return CartShippingAddressLabel;
    }

    public void setCartShippingAddressLabel(String cartShippingAddressLabel) {
        CartShippingAddressLabel = cartShippingAddressLabel;
    }

    public String getCartShippingAddressTranslations() {
        return CartShippingAddressTranslations;
    }

    public void setCartShippingAddressTranslations(String cartShippingAddressTranslations) {
        CartShippingAddressTranslations = cartShippingAddressTranslations;
    }

    public String getCartSubmitFormulaInvalidMessage() {
        return CartSubmitFormulaInvalidMessage;
    }

    public void setCartSubmitFormulaInvalidMessage(String cartSubmitFormulaInvalidMessage) {
        CartSubmitFormulaInvalidMessage = cartSubmitFormulaInvalidMessage;
    }

    /**
     * CompanyID defaults to 0 until it is set, so a 0 here cannot be told apart from a missing
     * value.
     */
    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public String getDiscountFee() {
        return DiscountFee;
    }

    public void setDiscountFee(String discountFee) {
        DiscountFee = discountFee;
    }

    public boolean isHasDiscountFee() {
        return HasDiscountFee;
    }

    public void setHasDiscountFee(boolean hasDiscountFee) {
        HasDiscountFee = hasDiscountFee;
    }

    public boolean isHasShippingFee() {
        return HasShippingFee;
    }

    public void setHasShippingFee(boolean hasShippingFee) {
        HasShippingFee = hasShippingFee;
    }

    public boolean isHasTaxFee() {
        return HasTaxFee;
    }

    public void setHasTaxFee(boolean hasTaxFee) {
        HasTaxFee = hasTaxFee;
    }

    /**
     * Boolean getters keep the is prefix even on fields that already start with Is, which gives
     * names like isIsBillingAddress. Under the JavaBeans naming rules the property this getter
     * exposes is isBillingAddress, and any name-based mapping must match that name.
     */
    public boolean isIsBillingAddress() {
        return IsBillingAddress;
    }

    public void setIsBillingAddress(boolean isBillingAddress) {
        IsBillingAddress = isBillingAddress;
    }

    public boolean isIsCombinedOrder() {
        return IsCombinedOrder;
    }

    public void setIsCombinedOrder(boolean isCombinedOrder) {
        IsCombinedOrder = isCombinedOrder;
    }

    public boolean isIsDiscountFeePercent() {
        return IsDiscountFeePercent;
    }

    public void setIsDiscountFeePercent(boolean isDiscountFeePercent) {
        IsDiscountFeePercent = isDiscountFeePercent;
    }

    public boolean isIsMultipleReceipts() {
        return IsMultipleReceipts;
    }

    public void setIsMultipleReceipts(boolean isMultipleReceipts) {
        IsMultipleReceipts = isMultipleReceipts;
    }

    public boolean isIsPhantomInteractor() {
        return IsPhantomInteractor;
    }

    public void setIsPhantomInteractor(boolean isPhantomInteractor) {
        IsPhantomInteractor = isPhantomInteractor;
    }

    public boolean isIsShippingAddress() {
        return IsShippingAddress;
    }

    public void setIsShippingAddress(boolean isShippingAddress) {
        IsShippingAddress = isShippingAddress;
    }

    public boolean isIsShippingFeePercent() {
        return IsShippingFeePercent;
    }

    public void setIsShippingFeePercent(boolean isShippingFeePercent) {
        IsShippingFeePercent = isShippingFeePercent;
    }

    public boolean isIsTaxFeePercent() {
        return IsTaxFeePercent;
    }

    public void setIsTaxFeePercent(boolean isTaxFeePercent) {
        IsTaxFeePercent = isTaxFeePercent;
    }

    public String getMerchantCurrency() {
        return MerchantCurrency;
    }

    public void setMerchantCurrency(String merchantCurrency) {
        MerchantCurrency = merchantCurrency;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object. It returns null until a list is set.
     */
    public List<PaymentMethods> getPaymentMethods() {
        return PaymentMethods;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * also show up here.
     */
    public void setPaymentMethods(List<PaymentMethods> paymentMethods) {
        PaymentMethods = paymentMethods;
    }

    public String getPaypalClientID() {
        return PaypalClientID;
    }

    public void setPaypalClientID(String paypalClientID) {
        PaypalClientID = paypalClientID;
    }

    public String getShippingFee() {
        return ShippingFee;
    }

    public void setShippingFee(String shippingFee) {
        ShippingFee = shippingFee;
    }

    public String getTaxFee() {
        return TaxFee;
    }

    public void setTaxFee(String taxFee) {
        TaxFee = taxFee;
    }
}
