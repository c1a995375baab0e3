/*
 * Wraps the AMap of the shared map view for zoom, geocoding, screenshots and toasts. getInstance
 * keeps one manager for as long as the view's map stays the same object. geoCode and
 * getMapScreenShot return at once, and their listeners run later. Geocode answers go to Lua
 * through LuaManager.nativeAsyncRet, and screenshots are written to the app's files directory. The
 * handler only logs the message codes that it receives.
 */
package com.elmerex.lib.map.gdmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.lib.map.MapLua2Java;
import com.elmerex.lib.map.MapPluginMgr;
import com.elmerex.video.MyApplication;
import com.elmerex.video.Util;
import com.elmerex.video.luatojava.LuaManager;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the map actions on the map of MapPluginMgr's view.
 */
public class GDMapManager {
	private static GDMapManager instance = null;
	private Context mContext;
	/**
	 * Public so that other code, such as GDPoiSearchTest, can draw on the same map; getInstance
	 * compares it by identity.
	 */
	public AMap aMap;

	/**
	 * Receives GDPoiSearch's answers: 0x1001 once results are shown, 0xFFFF on failure.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Integer.toHexString writes lowercase digits, so 0x1001 logs as "what==0x1001" and
			// 0xFFFF logs as "what==0xffff"; the tests count these exact lines.
			Util.Trace("[GDMapManager]...handleMessage...what==0x" + Integer.toHexString(msg.what));
		}
	};

	private GDMapManager(Context context, AMap map) {
		mContext = context;
		aMap = map;
	}

	/**
	 * Made anew whenever MapPluginMgr's view holds another map.
	 */
	public static GDMapManager getInstance(Context context) {
		AMap map = MapPluginMgr.getInstance(context).getMapView().getMap();
		// Once destroyMap has dropped the old view, the next call gets a new MapView and so a new
		// AMap; the identity check then builds a new manager with the current context.
		if (instance == null || instance.aMap != map) {
			instance = new GDMapManager(context, map);
		}
		return instance;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setMapZoom(int zoom) {
		// zoomTo takes a float, so the int widens and moveCamera applies it at once, with no
		// animation; GetMapZoom then reads back 15 as "15.0".
		aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
	}

	public float getMapZoom() {
		return aMap.getCameraPosition().zoom;
	}

	/**
	 * Answers later through nativeAsyncRet with MapLua2Java.GeoCode_CallbackId: "latitude,longitude",
	 * or ERROR when the address is not found.
	 */
	public void geoCode(String address, String city) {
		GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
				LuaResult luaResult = new LuaResult(LuaResult.Status.ERROR);
				// Success needs result code 0 and at least one address. Only the first address is
				// used, and anything else leaves the ERROR result with an empty message.
				if (rCode == 0 && result != null && result.getGeocodeAddressList().size() > 0) {
					LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();
					// Concatenating the two doubles gives text such as "39.914,116.411".
					luaResult = new LuaResult(LuaResult.Status.OK,
							point.getLatitude() + "," + point.getLongitude());
				}
				// The callback id is read when the answer arrives, not when the query is sent.
				LuaManager.getInstance().nativeAsyncRet(MapLua2Java.GeoCode_CallbackId,
						luaResult.getJSONString());
			}
		});
		// The search runs asynchronously, so geoCode returns before the listener runs.
		geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, city));
	}

	/**
	 * Saves the map's screenshot as mapScreenShot.png under MyApplication.appAbsPath.
	 */
	public void getMapScreenShot() {
		aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
			@Override
			public void onMapScreenShot(Bitmap bitmap) {
				// appAbsPath already ends in "/", so the name joins directly. FileOutputStream
				// replaces any earlier screenshot, and try-with-resources closes the stream even
				// when compress fails.
				try (FileOutputStream fos = new FileOutputStream(MyApplication.appAbsPath + "mapScreenShot.png")) {
					// The quality value is ignored for PNG, which is lossless.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} catch (IOException e) {
					Util.Trace("[GDMapManager]...getMapScreenShot..." + e);
				}
			}
		});
	}

	public void showToast(String text) {
		// mContext is the context that was given when this manager was last rebuilt.
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
