/*
 * Bridges named actions from Lua to the map code: execute matches the action string and forwards
 * it to the GDMapManager singleton or to the MapPluginMgr. It returns a LuaResult only for the
 * read actions, unknown actions and bad arguments. setConext must run before initView and the
 * lifecycle callbacks, because it fills the static context and mapManager that they use. Lifecycle
 * callbacks start, stop and destroy the map through mapManager.
 */
package com.elmerex.lib.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elmerex.lib.luatojava.base.LuaContent;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.lib.luatojava.base.OnLuaReturn;
import com.elmerex.lib.map.gdmap.GDMapManager;
import com.elmerex.video.Util;

import org.json.JSONArray;
import org.json.JSONException;

public class MapLua2Java extends LuaContent {
	private static final String TAG = "MapLua2Java";
	private static MapLua2Java instance = null;
	private static Context mContext = null;


	private static final String ACTION_SETMAPZOOM = "SetMapZoom";
	private static final String ACTION_FROMGCJTOBAIDU= "FromGcjToBaidu";
	private static final String ACTION_GEOCODE = "GeoCode";
	private static final String ACTION_GETMAPZOOM = "GetMapZoom";
	private static final String ACTION_GETMAPSCREENSHOT = "GetMapScreenShot";
	private static final String ACTION_GETCURMAPRECTLATLNG = "GetCurMapRectLatlng";
	private static final String ACTION_SHOWTOAST = "ShowToast";
	private static final String ACTION_OPENPANORAMA = "OpenPanorama";

	public static String GeoCode_CallbackId = null;
	public OnLuaReturn mLuareturn = null;


    public static MapPluginMgr mapManager = null;

    
    @Override
    public View initView(){
    	return mapManager.getMapView();
    }

	/**
	 * Lazily creates one shared bridge. The check is unsynchronized, so it assumes calls come from
	 * a single thread.
	 */
	public static MapLua2Java getInstance() {
		if (instance == null) {
			instance = new MapLua2Java();
		}
		return instance;
	}
	
	@Override
	public LuaResult execute(String action, JSONArray args, String callbackId) {
		LuaResult result = null;   
		// Logs every call with its raw arguments before dispatch.
		Util.Trace("[MapLuatoJava]...action==" + action + "...callbackId==" + callbackId + "...args==" + args);
	    LuaResult.Status status=LuaResult.Status.OK;
	    String result_text = "";
		try {
			
			// A missing or non-integer first argument throws JSONException, which ends up as a
			// JSON_EXCEPTION result. SetMapZoom, GeoCode, GetMapScreenShot and ShowToast leave
			// result null.
			if (action.equals(ACTION_SETMAPZOOM)) { 
				GDMapManager.getInstance(mContext).setMapZoom(args.getInt(0));
			}
			else if (action.equals(ACTION_FROMGCJTOBAIDU)) {

			}
			else if (action.equals(ACTION_GEOCODE)) {
				// Kept in a static field because GeoCode is the only action isSynch reports as
				// asynchronous, so its id must outlive this call.
				GeoCode_CallbackId = callbackId;
				Util.Trace("[MapLuatoJava]...GeoCode_CallbackId==" + GeoCode_CallbackId);
				GDMapManager.getInstance(mContext).geoCode(args.getString(0), args.getString(1));
			}
			else if (action.equals(ACTION_GETMAPZOOM)) {
				float ret = GDMapManager.getInstance(mContext).getMapZoom();
				// The float is turned into text by concatenation, so a zoom of 15 becomes "15.0".
				result_text = result_text +  ret;
				result = new LuaResult(status, result_text);	
			}
			else if (action.equals(ACTION_GETMAPSCREENSHOT)) {
				GDMapManager.getInstance(mContext).getMapScreenShot();
			}
			else if (action.equals(ACTION_GETCURMAPRECTLATLNG)) {
				result = new LuaResult(status, result_text);
			}
			else if (action.equals(ACTION_SHOWTOAST)) {
				GDMapManager.getInstance(mContext).showToast(args.getString(0));
			}
			else if (action.equals(ACTION_OPENPANORAMA)) {
				result = new LuaResult(status, result_text);
			}
			else {
				result = new LuaResult(LuaResult.Status.INVALID_ACTION);
			}

	    } catch (JSONException e) {
	        result = new LuaResult(LuaResult.Status.JSON_EXCEPTION);
	    } 
	  
	    return result;
	}

	@Override  
	public void setConext(Context context) {  
		super.setConext(context);   
		// Stored statically, so every GDMapManager lookup in execute uses the context from the
		// most recent setConext call.
		mContext = context;
		//获取地图管理对象
        mapManager = MapPluginMgr.getInstance(mContext);
	}

    /**
     * 方法必须重写
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Pausing the host stops the map, and onResume starts it again.
		mapManager.stop();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapManager.start();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroys the map, so mapManager must not be used for the map after this.
		mapManager.destroyMap();
	}

	@Override
	public boolean isSynch(String action) {
		// Only GeoCode is asynchronous; every other action, including unknown ones, reports as
		// synchronous.
		if (action.equals(ACTION_GEOCODE)) {
			return false;
		} else{
			return true;
		}
	}

	@Override 
	public void setLuaReturn(OnLuaReturn luareturn) {
		super.setLuaReturn(luareturn);
		// Kept in this class as well as in the parent.
		mLuareturn  = luareturn; 
	}
}
