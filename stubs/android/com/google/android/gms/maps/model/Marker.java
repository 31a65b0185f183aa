// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps, not served by
// any registry here): a marker on the map, with the position and title it was added with.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options) {
		position = options.getPosition();
		title = options.getTitle();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
