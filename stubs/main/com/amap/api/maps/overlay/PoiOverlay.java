package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap stand-in: a marker for each POI, titled with its name, its address as snippet.
 */
public class PoiOverlay {
	private AMap mAMap;
	private List<PoiItem> mPois;
	private List<Marker> mMarkers = new ArrayList<Marker>();

	public PoiOverlay(AMap amap, List<PoiItem> pois) {
		mAMap = amap;
		mPois = pois;
	}

	public void addToMap() {
		for (PoiItem poi : mPois) {
			LatLonPoint point = poi.getLatLonPoint();
			mMarkers.add(mAMap.addMarker(new MarkerOptions()
					.position(new LatLng(point.getLatitude(), point.getLongitude()))
					.title(poi.getTitle()).snippet(poi.getSnippet())));
		}
	}

	public void removeFromMap() {
		for (Marker marker : mMarkers) {
			marker.remove();
		}
		mMarkers.clear();
	}

	/**
	 * Centres the camera on the POIs, at the largest zoom that still shows them all.
	 */
	public void zoomToSpan() {
		double south = 90, north = -90, west = 180, east = -180;
		for (PoiItem poi : mPois) {
			LatLonPoint point = poi.getLatLonPoint();
			south = Math.min(south, point.getLatitude());
			north = Math.max(north, point.getLatitude());
			west = Math.min(west, point.getLongitude());
			east = Math.max(east, point.getLongitude());
		}
		// Each zoom level halves the degrees shown, from 360 at level 0.
		double span = Math.max(north - south, east - west);
		float zoom = (float) Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2)));
		mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng((south + north) / 2, (west + east) / 2), zoom));
	}

	public int getPoiIndex(Marker marker) {
		return mMarkers.indexOf(marker);
	}

	public PoiItem getPoiItem(int index) {
		return mPois.get(index);
	}
}
