package com.midatra.Consulting.custom.app.android.fine;

/**
 * Keeps a user ID, service ID and attributes ID in static fields, so every instance reads and
 * writes the same values; the cookie has a getter only.
 */
public class MediaClass {
	private static String COOKIE = "";
	private static int USER_ID;
	private static int serviceID;
	public String getCookie() {
		return COOKIE;
	}

	private static int ASSET_ID;

	public int getUserID() {
		return USER_ID;
	}

	public void setUserID(int user_id) {
		this.USER_ID = user_id;
	}

	public void setServiceNo(int serviceID) {
		this.serviceID = serviceID;
	}

	public int getServiceId() {
		return serviceID;
	}

	public void setAttributesID(int attributes_id) {
		this.ASSET_ID = attributes_id;
	}

	public int getAttributesID() {
		return ASSET_ID;
	}
}
