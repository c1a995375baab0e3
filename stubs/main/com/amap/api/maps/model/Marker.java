package com.amap.api.maps.model;

import java.util.List;

/**
 * Part of the AMap stand-in: a marker on the map, with its title and snippet.
 */
public class Marker {
	private List<Marker> mMap;
	private MarkerOptions mOptions;

	public Marker(List<Marker> map, MarkerOptions options) {
		mMap = map;
		mOptions = options;
	}

	public String getTitle() {
		return mOptions.title;
	}

	public String getSnippet() {
		return mOptions.snippet;
	}

	public void setSnippet(String snippet) {
		mOptions.snippet = snippet;
	}

	public void remove() {
		mMap.remove(this);
	}
}
