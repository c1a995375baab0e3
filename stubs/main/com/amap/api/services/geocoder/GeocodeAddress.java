package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Part of the AMap geocoding stand-in: a place found for an address.
 */
public class GeocodeAddress {
	private LatLonPoint mPoint;

	GeocodeAddress(LatLonPoint point) {
		mPoint = point;
	}

	public LatLonPoint getLatLonPoint() {
		return mPoint;
	}
}
