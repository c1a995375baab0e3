package com.amap.api.services.core;

/**
 * Part of the AMap search stand-in: a city that has what was searched.
 */
public class SuggestionCity {
	private String mCityName;
	private String mCityCode;
	private String mAdCode;

	public SuggestionCity(String cityName, String cityCode, String adCode) {
		mCityName = cityName;
		mCityCode = cityCode;
		mAdCode = adCode;
	}

	public String getCityName() {
		return mCityName;
	}

	public String getCityCode() {
		return mCityCode;
	}

	public String getAdCode() {
		return mAdCode;
	}
}
