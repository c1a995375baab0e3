package com.amap.api.services.poisearch;

/**
 * Part of the AMap search stand-in: a POI's group-buy offer.
 */
public class Groupbuy {
	private String mDetail;

	public Groupbuy(String detail) {
		mDetail = detail;
	}

	public String getDetail() {
		return mDetail;
	}
}
