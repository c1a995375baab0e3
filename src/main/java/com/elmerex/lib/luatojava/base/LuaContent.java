/*
 * Plug-ins carry no state of their own here beyond the activity and the way back to Lua.
 * LuaManager calls setConext and setLuaReturn, then onCreate, then execute once for each engine
 * call. After each execute it calls isSynch to decide whether the result goes back as exec's
 * return value or through nativeAsyncRet. The lifecycle hooks are empty so that a plug-in
 * overrides only the ones it needs.
 */
package com.elmerex.lib.luatojava.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

/**
 * Base of every plug-in that Lua reaches through LuaManager. LuaManager makes each plug-in once,
 * hands it the activity and itself, then passes it the activity's lifecycle.
 */
public abstract class LuaContent {
	/**
	 * Set before onCreate runs, so it is still null inside a subclass constructor.
	 */
	protected Context context = null;
	protected OnLuaReturn luaReturn = null;

	/**
	 * Runs one action for Lua. A synchronous action answers through the return value; the others
	 * answer later through LuaManager.nativeAsyncRet.
	 */
	public abstract LuaResult execute(String action, JSONArray args, String callbackId);

	/**
	 * LuaManager asks this after execute returns: true sends the result back as exec's value, and
	 * false sends a non-null result through nativeAsyncRet while exec returns "".
	 */
	public abstract boolean isSynch(String action);

	/**
	 * The plug-in's view for the activity's root layout, or null when it has none.
	 */
	public View initView() {
		return null;
	}

	public void setConext(Context context) {
		this.context = context;
	}

	public void setLuaReturn(OnLuaReturn luareturn) {
		luaReturn = luareturn;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
