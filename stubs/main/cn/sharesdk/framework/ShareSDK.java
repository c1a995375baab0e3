package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ShareSDK (social platforms and their sign-in, which can't be had here): it hands out
 * Platform stand-ins by name.
 */
public class ShareSDK {
	public static void initSDK(Context context) {
		Log.d("ShareSDK", "initSDK");
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
