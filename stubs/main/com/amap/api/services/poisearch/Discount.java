package com.amap.api.services.poisearch;

/**
 * Part of the AMap search stand-in: a POI's discount.
 */
public class Discount {
	private String mDetail;

	public Discount(String detail) {
		mDetail = detail;
	}

	public String getDetail() {
		return mDetail;
	}
}
