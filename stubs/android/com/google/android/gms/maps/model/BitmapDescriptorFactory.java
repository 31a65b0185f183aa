// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Play services
// maps, not served by any registry here): the default marker icon in a given hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static final float HUE_AZURE = 210.0f;

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
