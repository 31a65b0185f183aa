/*
 * Maps the display's densityDpi bucket to one of three asset labels.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Obtain the screen density.
 * 
 */
public class ScreenDensity {
	
	public String getScreenDensity(Activity activity) {
		String screenDensity = "";
		DisplayMetrics dMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		// Only 120 dpi gives androidv1 and only 160 gives androidv2. Every other value, listed or
		// not, ends as androidv3, so placing default mid-switch does not change any result.
		switch (dMetrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				screenDensity = "androidv1"; // 120
				break;
			default:
				screenDensity = "androidv3";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				screenDensity = "androidv2"; // 160
				break;
			case DisplayMetrics.DENSITY_HIGH:
				screenDensity = "androidv3"; // 240
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				screenDensity = "androidv3"; // 320
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				screenDensity = "androidv3"; // 480
				break;
		}
		return screenDensity;
	}

}
