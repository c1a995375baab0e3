/*
 * Keeps static handles to the current activity and to the application context, builds the
 * RootLayout, and hands it to LuaManager.onCreate. Each lifecycle callback is then passed on to
 * LuaManager, which passes it on to every plug-in. Results for request code 104 go to
 * LogoRecognizeObserver.
 */
package com.elmerex.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmerex.video.logorecognize.LogoRecognizeObserver;
import com.elmerex.video.luatojava.LuaManager;
import com.elmerex.video.webbrowser.WebBrowserActivity;

/**
 * The launcher. It hosts the Lua engine, whose plug-ins LuaManager makes and whose views go into
 * the RootLayout.
 */
public class VenusActivity extends Activity {
	/**
	 * LuaManager gives this to every plug-in it makes as the plug-in's context.
	 */
	public static Activity appActivity = null;
	/**
	 * WeixinManager gets its ShareSDK platforms with this context.
	 */
	public static Context appContext = null;
	private static VenusActivity instance = null;

	public static VenusActivity getInstance() {
		return instance;
	}

	/**
	 * 向引擎发送事件
	 */
	public native void nativesendeventstring(int type, String value);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// These statics must be set before LuaManager.onCreate, because getContent reads
		// appActivity while it makes the load-at-start plug-ins.
		appActivity = this;
		appContext = getApplicationContext();
		WebBrowserActivity.getInstance(this);
		RootLayout rootLayout = new RootLayout(this);
		// The root is shown first and filled afterwards; LuaManager adds the plug-in views to it.
		setContentView(rootLayout);
		LuaManager.getInstance().onCreate(rootLayout, savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LuaManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LuaManager.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LuaManager.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		// The plug-ins are torn down before the activity's own onDestroy runs, and then LuaManager
		// clears them so that the next activity makes new ones.
		LuaManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 104 is the logo capture that LogoRecognizeObserver starts.
		if (requestCode == 104) {
			LogoRecognizeObserver.onActivityResult(requestCode, resultCode, data);
		}
	}
}
