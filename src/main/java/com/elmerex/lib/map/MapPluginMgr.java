/*
 * Keeps one MapView for all callers, made with the first context that asks, and maps start, stop
 * and destroyMap onto the view's onResume, onPause and onDestroy.
 */
package com.elmerex.lib.map;

import android.content.Context;

import com.amap.api.maps.MapView;

/**
 * Owns the map view that MapLua2Java puts on screen and passes the activity's lifecycle to it.
 */
public class MapPluginMgr {
	private static MapPluginMgr instance = null;
	private MapView mMapView;

	private MapPluginMgr(Context context) {
		mMapView = new MapView(context);
		// The view is created with no saved state; the activity's bundle never reaches it.
		mMapView.onCreate(null);
	}

	/**
	 * The map is made with the first context after the last destroyMap; later contexts are
	 * ignored.
	 */
	public static MapPluginMgr getInstance(Context context) {
		if (instance == null) {
			instance = new MapPluginMgr(context);
		}
		return instance;
	}

	public MapView getMapView() {
		return mMapView;
	}

	public void start() {
		mMapView.onResume();
	}

	public void stop() {
		mMapView.onPause();
	}

	/**
	 * Destroys the map view, so that the next activity gets a new one.
	 */
	public void destroyMap() {
		mMapView.onDestroy();
		instance = null;
	}
}
