package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap search stand-in: the stand-in server's POIs, read from poi.tsv (stubs/data),
 * one a line, tab-separated.
 */
public class PoiData {
	private static List<PoiItemDetail> pois = null;

	public static synchronized List<PoiItemDetail> all() {
		if (pois == null) {
			pois = new ArrayList<PoiItemDetail>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					PoiData.class.getResourceAsStream("/poi.tsv"), StandardCharsets.UTF_8))) {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					if (!line.startsWith("#")) {
						pois.add(new PoiItemDetail(line.split("\t", -1)));
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return pois;
	}

	/**
	 * True when city is empty or names the POI's city by name, city code or ad code.
	 */
	public static boolean inCity(PoiItem poi, String city) {
		return city == null || city.isEmpty() || city.equals(poi.getCityName())
				|| city.equals(poi.getCityCode()) || city.equals(poi.getAdCode());
	}

	/**
	 * The distance in metres along the earth's surface.
	 */
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
