package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Part of the AMap stand-in: a camera move, to a zoom and, when target is set, to a point.
 */
public class CameraUpdate {
	LatLng target;
	float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
