/*
 * Runs AMap POI searches and shows their results on the map. A keyword or radius search sends an
 * asynchronous 10-per-page query, and the listener draws the matching POIs as a PoiOverlay on
 * GDMapManager's aMap. Outcomes are posted to that manager's handler: 0x1001 after drawing, and
 * 0xFFFF on the failure and end-of-paging paths. Tapping a drawn marker starts a detail search,
 * whose reply is written into that marker's snippet. query, poiSearch, poiResult, currentPage,
 * poiOverlay and detailMarker are shared across these steps, so paging and detail lookups only
 * work after a search has run.
 */
package com.elmerex.lib.map.gdmap;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;
import java.util.Stack;

public class GDPoiSearch {
	
	private static GDPoiSearch instance = null;
	private MapView mMapView;
	private PoiOverlay poiOverlay;// poi图层
	private List<PoiItem> poiItems;// poi数据
	private PoiResult poiResult; // poi返回的结果


	private Context context;
	private ProgressDialog progDialog = null;// 搜索时进度条
	private Stack<PoiOverlay> poiOverlays = new Stack<PoiOverlay>();

	
	private PoiResult result;// poi返回的结果
	private PoiSearch poiSearch;
	private PoiSearch.Query query;// Poi查询条件类
	private Marker detailMarker;
	private int currentPage = 0;// 当前页面，从0开始计数

	private static final String TAG = "GDPoiSearch";

	private GDPoiSearch(Context context, MapView mapview){
		progDialog = new ProgressDialog(context);
		this.context = context;
		mMapView = mapview;
	}
	
	/**
	 * Only the first call's context and MapView are kept; later arguments are ignored.
	 */
	public static GDPoiSearch getInstance(Context context, MapView mapview){
		if (null == instance){
			instance = new GDPoiSearch(context, mapview);
		}
		return instance;
	}
	
	/**
	 * 按关键字、类别和城市进行搜索
	 */
	public void search(String keywords, String catagory, String city) {
		this.showProgressDialog();// 显示进度框
		// A new search always restarts at page 0, dropping any paging from the previous query.
		currentPage = 0;
		query = new PoiSearch.Query(keywords, catagory, city);
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		poiSearch = new PoiSearch(context, query);
		poiSearch.setOnPoiSearchListener(mPoiSearchListener);
		poiSearch.searchPOIAsyn();
	}
	
	// 根据中心点（微度）和半径搜索
  public void search(String keywords, String catagory, int latitudeE6, int longitudeE6, int radius) {
		this.showProgressDialog();
		currentPage = 0;
		query = new PoiSearch.Query(keywords, catagory, "");
		query.setPageSize(10);
		query.setPageNum(currentPage);
		poiSearch = new PoiSearch(context, query);
    // Coordinates come in millionths of a degree, so 39908692 becomes 39.908692. The radius is
    // passed through unchanged.
    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitudeE6*1E-6, longitudeE6*1E-6), radius));
		poiSearch.setOnPoiSearchListener(mPoiSearchListener);
    poiSearch.searchPOIAsyn();
	}	

	/**
	 * 返回结果处理机制
	 */
	private PoiSearch.OnPoiSearchListener mPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {
			dissmissProgressDialog();// 隐藏对话框
			// Only result code 0 counts as success; any other code, or a null detail, posts
			// 0xFFFF.
			if (rCode == 0) {
				if (result != null) {// 搜索poi的结果
					// detailMarker is the POI marker last tapped.
					if (detailMarker != null){// 取得第一个poi的概要信息
						// The detail goes onto detailMarker, so a reply that arrives after another
						// marker was tapped lands on the newer marker.
						if ((result.getGroupbuys() != null && result.getGroupbuys().size() > 0)||
								(result.getDiscounts() != null && result.getDiscounts().size() > 0)) {// 判断详情页中是否包含团购数据极其团购数据
							// Only the first group-buy entry and the first discount entry are
							// appended.
							StringBuffer infoBuffer = new StringBuffer(result.getSnippet());
							if (result.getGroupbuys() != null && result.getGroupbuys().size() > 0)
								// 若包含团购数据将其信息添加到信息窗中
								infoBuffer.append("\n" + "团购："+
										result.getGroupbuys().get(0).getDetail());

							if (result.getDiscounts() != null && result.getDiscounts().size() > 0)
								// 若包含优惠数据将其信息添加到信息窗中
								infoBuffer.append("\n" + "优惠：" +
										result.getDiscounts().get(0).getDetail());

							//以下步骤为每行满25个字符时添加换行符号
							int j = 0;
							// j counts characters since the last newline and resets on '\n'. After
							// 25 characters a newline is inserted. The inserted newline is then
							// read, resets j and is counted, so a 60-character snippet breaks
							// after its 25th and 49th original characters.
							int i = 0;
							while (i < infoBuffer.length()) {
								if (infoBuffer.charAt(i) == '\n') j = 0;
								i++;
								j++;
								if (j % 25 == 0) {
									infoBuffer.insert(i, '\n');
								}
							}
							// 使poi的信息添加到Marker上
							detailMarker.setSnippet(infoBuffer.toString());
						} else {
							String address = "地址："+result.getSnippet();
							String tel = "\n电话：" + result.getTel();
							String type = "\n类型：" + result.getTypeDes();
							detailMarker.setSnippet(address+tel+type);
						}
					}
				} else {
					Message msg = Message.obtain(GDMapManager.getInstance(context).getHandler(), 0xFFFF);
					GDMapManager.getInstance(context).getHandler().sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain(GDMapManager.getInstance(context).getHandler(), 0xFFFF);
				GDMapManager.getInstance(context).getHandler().sendMessage(msg);
			}

		}

		@Override
		public void onPoiSearched(PoiResult result, int rcode) {
			dissmissProgressDialog();// 隐藏对话框
			Handler msgHandler = GDMapManager.getInstance(context).getHandler();
			if (rcode == 0) {
				if (result != null && result.getQuery() != null) {// 搜索poi的结果
					// A reply for an older query is dropped, and no message is posted for it.
					if (result.getQuery().equals(query)) {// 是否是同一条
						poiResult = result;
						List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
						List<SuggestionCity> suggestionCities = poiResult
								.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

						if (poiItems != null && poiItems.size() > 0) {
							// clear removes everything on the map, not just earlier POI markers,
							// before the new overlay is drawn.
							GDMapManager.getInstance(context).aMap.clear();
							poiOverlay = new PoiOverlay(GDMapManager.getInstance(context).aMap, poiItems);
							poiOverlay.removeFromMap();
							poiOverlay.addToMap();
							poiOverlay.zoomToSpan();
							// The marker listener is set only once results exist, so a tap always
							// has a poiOverlay to look up.
							GDMapManager.getInstance(context).aMap.setOnMarkerClickListener(mMarkerClickListener);
							Message m = Message.obtain(msgHandler, 0x1001);
							msgHandler.sendMessage(m);
						} else if (suggestionCities != null
								&& suggestionCities.size() > 0) {
							// This path shows a toast but posts no handler message.
							showSuggestCity(suggestionCities);
						} else {
							mapError();
							Message m = Message.obtain(msgHandler, 0xFFFF);
							msgHandler.sendMessage(m);
						}
					}
				} else {
					mapError();
					Message m = Message.obtain(msgHandler, 0xFFFF);
					msgHandler.sendMessage(m);
				}
			} else {
				Message m = Message.obtain(msgHandler, 0xFFFF);
				msgHandler.sendMessage(m);
			}
		}

	};

	/**
	 * A tap on a POI marker asks for that POI's detail, which onPoiItemDetailSearched puts on it.
	 */
	private AMap.OnMarkerClickListener mMarkerClickListener = new AMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			detailMarker = marker;
			// getPoiIndex maps the marker back to its item in the current overlay. Returning false
			// keeps the map's default marker click behaviour.
			doSearchPoiDetail(poiOverlay.getPoiItem(poiOverlay.getPoiIndex(marker)).getPoiId());
			return false;
		}
	};

	/**
	 * poi没有搜索到数据，返回一些推荐城市的信息
	 */
	private void showSuggestCity(List<SuggestionCity> cities) {
		String infomation = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
					+ cities.get(i).getCityCode() + "城市编码:"
					+ cities.get(i).getAdCode() + "\n";
		}
		 Toast.makeText(context, infomation, Toast.LENGTH_LONG).show();

	}

	/**
	 * 查询poi详情
	 */
	public void doSearchPoiDetail(String id) {
		// Does nothing unless a search has already created poiSearch.
		if (poiSearch != null && id != null) {
			poiSearch.searchPOIDetailAsyn(id);
		}
	}

	public void refreshMapView() {
			Log.d(TAG, ">>>refreshMapView<<<");
	}


	
	public String getPoiSearchData() {
		StringBuilder data = new StringBuilder();
		data.append('{');
		return data.toString();
	}
	
	/**
	 * 清空图层栈
	 */
	public void removeAllPOIs() {
		while (!poiOverlays.empty())
			poiOverlays.pop();
	}

	/**
	 * 搜索出错时关闭进度框并提示错误
	 */
	public void mapError() {
		// The message text is looked up by the resource name "gdmap_error" at run time, so that
		// string must exist in the app package.
		if (progDialog.isShowing())
			progDialog.dismiss();
		Log.d(TAG, "mapError!");
		Toast.makeText(context, context.getResources().getString(
				context.getResources().getIdentifier("gdmap_error", "string", context.getPackageName())),
				Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * 显示进度框
	 */
	 private void showProgressDialog() {
		 // Not cancelable, so the dialog stays until a listener callback dismisses it.
		 if (progDialog == null)
		     progDialog = new ProgressDialog(context);
		 progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 progDialog.setIndeterminate(false);
		 progDialog.setCancelable(false);
		 progDialog.setMessage("正在努力搜索中……");
		 progDialog.show();
		 }
	 
	 
   /**
	* 隐藏进度框
	*/
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	 }
 
   /**
	* 点击下一页poi搜索
	*/
	public void nextPage() {
		// Paging needs a completed search, since poiResult is set only in onPoiSearched.
		if (query != null && poiSearch != null && poiResult != null) {
			// With 3 pages and currentPage 1, page 2 is fetched; at currentPage 2 it posts 0xFFFF
			// instead.
			if (poiResult.getPageCount() - 1 > currentPage) {
				currentPage++;
				query.setPageNum(currentPage);// 设置查后一页
				poiSearch.searchPOIAsyn();
			} else {
				Message msg = Message.obtain(GDMapManager.getInstance(context).getHandler(), 0xFFFF);
				GDMapManager.getInstance(context).getHandler().sendMessage(msg);
			}
		}
	 }
 
   /**
	* 点击前一页poi搜索
	*/
	public void lastPage() {
		if (query != null && poiSearch != null && poiResult != null) {
			// Stepping back from page 0 posts 0xFFFF instead of sending a query.
			if (currentPage > 0) {
				currentPage--;
				query.setPageNum(currentPage);// 设置查前一页
				poiSearch.searchPOIAsyn();
			} else {
				Message msg = Message.obtain(GDMapManager.getInstance(context).getHandler(), 0xFFFF);
				GDMapManager.getInstance(context).getHandler().sendMessage(msg);
			}
		}
	 }
 
	class GDPoiOverlay extends PoiOverlay {
 
		public GDPoiOverlay(AMap amap, List<PoiItem> poiItems) {
			super(amap, poiItems);
		}
	 }
}
