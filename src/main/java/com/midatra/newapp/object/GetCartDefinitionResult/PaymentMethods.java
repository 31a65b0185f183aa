package com.midatra.newapp.object.GetCartDefinitionResult;

/**
 * One payment method offered by the cart: Key is what is sent as the chosen paymentMethod, Value
 * the label shown for it.
 */
public class PaymentMethods {

	private String Key;

	private String Value;

	public String getKey() {
		return this.Key;
	}

	public String getValue() {
		return this.Value;
	}

}
