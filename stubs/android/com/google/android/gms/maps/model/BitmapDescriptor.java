// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services maps, not
// served by any registry here): the marker icon, kept as the hue it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
