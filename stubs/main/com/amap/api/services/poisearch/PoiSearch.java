package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for AMap's POI search (a server, which can't be had here): it searches PoiData and
 * answers on the main looper with code 0.
 */
public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail result, int rCode);
	}

	/**
	 * What to search: the name holds the keywords, the type holds the category, in the city; an
	 * empty one matches all.
	 */
	public static class Query {
		private String mKeywords;
		private String mCategory;
		private String mCity;
		private int mPageSize = 20;
		private int mPageNum = 0;

		public Query(String keywords, String category, String city) {
			mKeywords = keywords;
			mCategory = category;
			mCity = city;
		}

		public void setPageSize(int pageSize) {
			mPageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			mPageNum = pageNum;
		}
	}

	/**
	 * Keeps a search to the POIs within radius metres of center.
	 */
	public static class SearchBound {
		private LatLonPoint mCenter;
		private int mRadius;

		public SearchBound(LatLonPoint center, int radius) {
			mCenter = center;
			mRadius = radius;
		}
	}

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Query mQuery;
	private SearchBound mBound = null;
	private OnPoiSearchListener mListener = null;

	public PoiSearch(Context context, Query query) {
		mQuery = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		mListener = listener;
	}

	public void setBound(SearchBound bound) {
		mBound = bound;
	}

	/**
	 * Answers with the query's page of the matching POIs; when the city has none, with the other
	 * cities that have.
	 */
	public void searchPOIAsyn() {
		List<PoiItem> found = new ArrayList<PoiItem>();
		LinkedHashMap<String, SuggestionCity> cities = new LinkedHashMap<String, SuggestionCity>();
		for (PoiItemDetail poi : PoiData.all()) {
			if (!poi.getTitle().contains(mQuery.mKeywords) || !poi.getTypeDes().contains(mQuery.mCategory)
					|| mBound != null && PoiData.distance(poi.getLatLonPoint(), mBound.mCenter) > mBound.mRadius) {
				continue;
			}
			if (PoiData.inCity(poi, mQuery.mCity)) {
				found.add(poi);
			} else {
				cities.put(poi.getCityName(), new SuggestionCity(poi.getCityName(), poi.getCityCode(), poi.getAdCode()));
			}
		}
		if (!found.isEmpty()) {
			cities.clear();
		}
		int size = mQuery.mPageSize;
		int from = Math.min(mQuery.mPageNum * size, found.size());
		final PoiResult result = new PoiResult(mQuery,
				new ArrayList<PoiItem>(found.subList(from, Math.min(from + size, found.size()))),
				new ArrayList<SuggestionCity>(cities.values()), (found.size() + size - 1) / size);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onPoiSearched(result, 0);
			}
		});
	}

	/**
	 * Answers with the POI of that id, or null when there is none.
	 */
	public void searchPOIDetailAsyn(String id) {
		PoiItemDetail detail = null;
		for (PoiItemDetail poi : PoiData.all()) {
			if (poi.getPoiId().equals(id)) {
				detail = poi;
			}
		}
		final PoiItemDetail result = detail;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onPoiItemDetailSearched(result, 0);
			}
		});
	}
}
