// Stand-in for com.google.android.gms.maps.model.LatLng (Google Play services maps, not served
// by any registry here): a plain latitude/longitude pair, only what ActroidMapsActivity uses.
package com.google.android.gms.maps.model;

public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
