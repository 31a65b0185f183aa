// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Play services maps, not served by
// any registry here): a camera move, a new target and/or a new zoom (NaN keeps the zoom).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
