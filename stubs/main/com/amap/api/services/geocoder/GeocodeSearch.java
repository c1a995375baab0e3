package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.poisearch.PoiData;
import com.amap.api.services.poisearch.PoiItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's geocoding (a server, which can't be had here): an address is found in the
 * addresses of PoiData, and the answer comes on the main looper with code 0.
 */
public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener mListener = null;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		mListener = listener;
	}

	/**
	 * Answers with the points of the POIs in the query's city whose address holds its location
	 * name; none when no address does.
	 */
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
		for (PoiItemDetail poi : PoiData.all()) {
			if (poi.getSnippet().contains(query.getLocationName()) && PoiData.inCity(poi, query.getCity())) {
				addresses.add(new GeocodeAddress(poi.getLatLonPoint()));
			}
		}
		final GeocodeResult result = new GeocodeResult(addresses);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onGeocodeSearched(result, 0);
			}
		});
	}
}
