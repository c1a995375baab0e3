package com.amap.api.maps;

import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map (a renderer, which can't be had here): it holds the camera, the markers
 * and the marker-click listener, and draws nothing.
 */
public class AMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	private View mView;
	private CameraPosition mCamera = new CameraPosition(new LatLng(39.908692, 116.397477), 10);
	private List<Marker> mMarkers = new ArrayList<Marker>();
	private OnMarkerClickListener mMarkerClickListener = null;

	AMap(View view) {
		mView = view;
	}

	public void moveCamera(CameraUpdate update) {
		mCamera = new CameraPosition(update.target != null ? update.target : mCamera.target, update.zoom);
	}

	public CameraPosition getCameraPosition() {
		return mCamera;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(mMarkers, options);
		mMarkers.add(marker);
		return marker;
	}

	/**
	 * This returns every marker that was added and not removed, wherever the camera is; AMap
	 * returns only the markers within the current screen.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(mMarkers);
	}

	public void clear() {
		mMarkers.clear();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	/**
	 * Answers with a blank image of the view's size, since nothing is drawn.
	 */
	public void getMapScreenShot(OnMapScreenShotListener listener) {
		listener.onMapScreenShot(Bitmap.createBitmap(Math.max(mView.getWidth(), 1),
				Math.max(mView.getHeight(), 1), Bitmap.Config.ARGB_8888));
	}

	/**
	 * Plays a user's tap on a marker, which the renderer would report.
	 */
	public void clickMarker(Marker marker) {
		if (mMarkerClickListener != null) {
			mMarkerClickListener.onMarkerClick(marker);
		}
	}
}
