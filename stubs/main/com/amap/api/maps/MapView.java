package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for AMap's map view (a renderer, which can't be had here): it holds its map's state,
 * draws nothing and logs its lifecycle under the tag "MapView".
 */
public class MapView extends View {
	private static final String TAG = "MapView";
	private AMap mMap = new AMap(this);

	public MapView(Context context) {
		super(context);
	}

	public AMap getMap() {
		return mMap;
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}
}
