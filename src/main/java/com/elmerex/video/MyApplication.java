/*
 * Records the application object and its files directory in static fields when the process starts,
 * before any activity's onCreate runs.
 */
package com.elmerex.video;

import android.app.Application;

public class MyApplication extends Application {
	private static MyApplication instance = null;
	/**
	 * The app's files directory, ending in "/".
	 */
	public static String appAbsPath = null;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appAbsPath = getFilesDir().getAbsolutePath() + "/";
	}
}
