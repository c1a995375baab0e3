package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Part of the AMap geocoding stand-in: the places found for an address.
 */
public class GeocodeResult {
	private List<GeocodeAddress> mAddresses;

	GeocodeResult(List<GeocodeAddress> addresses) {
		mAddresses = addresses;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return mAddresses;
	}
}
