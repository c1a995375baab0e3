/*
 * Sends every engine call through exec: getContent finds or makes the plug-in for the service,
 * exec parses the arguments as a JSON array, and it runs the action. A synchronous action's result
 * becomes exec's return value; an asynchronous one is sent through nativeAsyncRet. Plug-ins are
 * cached in contents from their first use until onDestroy, and each gets the activity's lifecycle
 * calls. onCreate makes the load-at-start plug-ins and adds their views to the root layout in list
 * order. The saved bundle is kept so that plug-ins made later by exec get the same one.
 */
package com.elmerex.video.luatojava;

import android.os.Bundle;
import android.view.View;

import com.elmerex.lib.luatojava.base.LuaConfig;
import com.elmerex.lib.luatojava.base.LuaContent;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.lib.luatojava.base.OnLuaReturn;
import com.elmerex.video.RootLayout;
import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

/**
 * Lua's way into Java: exec finds the service in Constants.wapFeatureList and runs its plug-in.
 * Each plug-in is made once for the activity and gets the activity's lifecycle.
 */
public class LuaManager implements OnLuaReturn {
	private static LuaManager instance = null;
	/**
	 * Holds only the plug-ins that were made successfully; a service whose class failed to load is
	 * tried again on every call.
	 */
	private HashMap<String, LuaContent> contents = new HashMap<String, LuaContent>();
	/**
	 * Kept from onCreate so that a plug-in first made later by exec gets the same bundle.
	 */
	private Bundle savedInstanceState = null;

	public static LuaManager getInstance() {
		if (instance == null) {
			instance = new LuaManager();
		}
		return instance;
	}

	/**
	 * 异步返回结果给引擎
	 */
	public native void nativeAsyncRet(String callbackId, String json);

	/**
	 * Called by the engine. A synchronous action answers here; the others answer through
	 * nativeAsyncRet and return "".
	 */
	public String exec(String service, String action, String callbackId, String args) {
		Util.Trace("[LuaManager]exec...service==" + service + "...action==" + action
				+ "...callbackId==" + callbackId + "...args==" + args);
		LuaContent content = getContent(service);
		// Both an unlisted service and a listed one whose class cannot be made end here with
		// CLASS_NOT_FOUND_EXCEPTION.
		if (content == null) {
			return new LuaResult(LuaResult.Status.CLASS_NOT_FOUND_EXCEPTION).getJSONString();
		}
		LuaResult result;
		try {
			// Only the parsing can throw JSONException here; "{not an array" gives JSON_EXCEPTION
			// before any plug-in runs.
			result = content.execute(action, new JSONArray(args), callbackId);
		} catch (JSONException e) {
			return new LuaResult(LuaResult.Status.JSON_EXCEPTION).getJSONString();
		}
		// For example, after SetMapZoom 12, GetMapZoom returns status OK with message "12.0". A
		// synchronous action that returns null makes exec return null, which is what SetMapZoom
		// does.
		if (content.isSynch(action)) {
			return result == null ? null : result.getJSONString();
		}
		// A null asynchronous result means the plug-in answers later itself, as GeoCode does. A
		// non-null one goes out at once under the caller's id, as with Umeng onEventProperty and
		// id 3.
		if (result != null) {
			nativeAsyncRet(callbackId, result.getJSONString());
		}
		return "";
	}

	/**
	 * The plug-in of a listed service, made on first use; null when the service is not listed or
	 * its class is missing.
	 */
	private LuaContent getContent(String service) {
		LuaContent content = contents.get(service);
		if (content != null) {
			return content;
		}
		// The scan runs only when the cache misses.
		for (LuaConfig config : Constants.wapFeatureList) {
			if (config.service.equals(service)) {
				try {
					// Any failure is caught and gives null: a missing class, no public no-argument
					// constructor, a throwing constructor, or a class that is not a LuaContent.
					content = (LuaContent) Class.forName(config.className).getConstructor().newInstance();
				} catch (Exception e) {
					Util.Trace("[LuaManager]...no class for " + service + "..." + e);
					return null;
				}
				content.setConext(VenusActivity.appActivity);
				content.setLuaReturn(this);
				// The context and the way back are set before onCreate so that onCreate can use
				// them; the plug-in is cached only after onCreate returns.
				content.onCreate(savedInstanceState);
				contents.put(service, content);
			}
		}
		return content;
	}

	/**
	 * Makes the load-at-start plug-ins for a new activity and puts their views into its root.
	 */
	public void onCreate(RootLayout root, Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		for (LuaConfig config : Constants.wapFeatureList) {
			if (config.loadAtStart) {
				// getContent leaves an already cached plug-in in place, and a service whose class
				// fails is skipped.
				LuaContent content = getContent(config.service);
				View view = content == null ? null : content.initView();
				if (view != null) {
					root.addView(view);
				}
			}
		}
	}

	public void onPause() {
		// Only plug-ins already made get these calls, so one that exec makes later misses the
		// events before it.
		for (LuaContent content : contents.values()) {
			content.onPause();
		}
	}

	public void onResume() {
		for (LuaContent content : contents.values()) {
			content.onResume();
		}
	}

	public void onStop() {
		for (LuaContent content : contents.values()) {
			content.onStop();
		}
	}

	/**
	 * The plug-ins end with the activity; the next activity makes its own.
	 */
	public void onDestroy() {
		for (LuaContent content : contents.values()) {
			content.onDestroy();
		}
		// Clearing the cache makes the next activity's getContent build new plug-ins with the new
		// context.
		contents.clear();
	}
}
