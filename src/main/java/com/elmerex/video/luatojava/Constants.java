/*
 * Lists the features exposed to Lua. Each LuaConfig pairs a feature name with the fully qualified
 * Java class that backs it, plus a flag that is true only for MapLua2Java.
 */
package com.elmerex.video.luatojava;

import com.elmerex.lib.luatojava.base.LuaConfig;

public class Constants {
	public static LuaConfig[] wapFeatureList = {
			new LuaConfig("Clutter", "com.elmerex.video.luatojava.ClutterLuaContent",
					false),
			new LuaConfig("Util", "com.elmerex.video.luatojava.Utils", false),
			new LuaConfig("Umeng", "com.elmerex.video.umeng.UmengObserver", false),
			new LuaConfig("Share", "com.elmerex.video.share.ShareObserver", false),
			new LuaConfig("MapLua2Java", "com.elmerex.lib.map.MapLua2Java", true),
			new LuaConfig("Webbrowser", "com.elmerex.video.webbrowser.WebBrowserObserver", false) };
}
