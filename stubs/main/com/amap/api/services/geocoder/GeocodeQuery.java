package com.amap.api.services.geocoder;

/**
 * Part of the AMap geocoding stand-in: an address and its city.
 */
public class GeocodeQuery {
	private String mLocationName;
	private String mCity;

	public GeocodeQuery(String locationName, String city) {
		mLocationName = locationName;
		mCity = city;
	}

	public String getLocationName() {
		return mLocationName;
	}

	public String getCity() {
		return mCity;
	}
}
