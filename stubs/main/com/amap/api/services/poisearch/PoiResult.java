package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.List;

/**
 * Part of the AMap search stand-in: one page of a search's answer.
 */
public class PoiResult {
	private PoiSearch.Query mQuery;
	private List<PoiItem> mPois;
	private List<SuggestionCity> mSuggestionCities;
	private int mPageCount;

	PoiResult(PoiSearch.Query query, List<PoiItem> pois, List<SuggestionCity> suggestionCities, int pageCount) {
		mQuery = query;
		mPois = pois;
		mSuggestionCities = suggestionCities;
		mPageCount = pageCount;
	}

	public PoiSearch.Query getQuery() {
		return mQuery;
	}

	public List<PoiItem> getPois() {
		return mPois;
	}

	public List<SuggestionCity> getSearchSuggestionCitys() {
		return mSuggestionCities;
	}

	public int getPageCount() {
		return mPageCount;
	}
}
