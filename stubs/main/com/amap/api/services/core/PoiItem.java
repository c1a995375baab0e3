package com.amap.api.services.core;

/**
 * Part of the AMap search stand-in: a POI, made from a row of the stand-in server's data
 * (id, name, type, city, city code, ad code, address, tel, latitude, longitude).
 */
public class PoiItem {
	protected String[] row;

	public PoiItem(String[] row) {
		this.row = row;
	}

	public String getPoiId() {
		return row[0];
	}

	public String getTitle() {
		return row[1];
	}

	public String getTypeDes() {
		return row[2];
	}

	public String getCityName() {
		return row[3];
	}

	public String getCityCode() {
		return row[4];
	}

	public String getAdCode() {
		return row[5];
	}

	/**
	 * The address.
	 */
	public String getSnippet() {
		return row[6];
	}

	public String getTel() {
		return row[7];
	}

	public LatLonPoint getLatLonPoint() {
		return new LatLonPoint(Double.parseDouble(row[8]), Double.parseDouble(row[9]));
	}
}
