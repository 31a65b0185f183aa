package com.midatra.newapp.object.GetCurrentCustomLabelResult;

/**
 * One background image of a custom label: Key is the screen density code plus "p" (portrait) or
 * "l" (landscape), Value the image's file name.
 */
public class BackgroundImages {

	private String Key;

	private String Value;

	public String getKey() {
		return this.Key;
	}

	public String getValue() {
		return this.Value;
	}

}
