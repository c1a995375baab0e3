/*
 * Launches an external capture activity by explicit component and, on RESULT_OK, saves the
 * returned bitmap as a PNG under the app path, then forwards the channel and file path to native
 * code as one event string. startLogRecognize starts the activity from VenusActivity.appActivity.
 * The host must then pass the result to the static onActivityResult. The saved path is kept in the
 * static logoRecognizeFilename.
 */
package com.elmerex.video.logorecognize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.elmerex.video.MyApplication;
import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import java.io.File;
import java.io.FileOutputStream;

public class LogoRecognizeObserver {
	private static String TAG = "LogoRecognizeObserver";
	public static LogoRecognizeObserver instance = null;

	/**
	 * Creates the instance on first call and returns that same object on later calls.
	 */
	public static LogoRecognizeObserver getInstance() {
		if (instance == null) {
			instance = new LogoRecognizeObserver();
		}
		return instance;
	}

	public LogoRecognizeObserver() {
		// The context is taken once, so it is whatever appActivity held when the instance was
		// built.
		mContext = VenusActivity.appActivity;
	}

	public Context mContext = null;

	public void startLogRecognize() {
		Util.Trace(" @@@startLogRecognize===LogoRecognizeObserver===: ");

		try {
			// 包名
			String packageName = "com.wondertek.logorecognize";
			// 页面地址
			String url = "com.wondertek.logorecognize.CaptureActivity";
			Intent intent = new Intent(packageName);
			ComponentName cn = new ComponentName(packageName, url);
			intent.setComponent(cn);
			// 104 is the request code the host activity gets back with the result.
			VenusActivity.appActivity.startActivityForResult(intent, 104);
		} catch (ActivityNotFoundException e) {
			Util.Trace("未安装插件: ");
		} catch (Exception e) {
			Util.Trace("其他错误: ");
		}
	}

	public static String logoRecognizeFilename;

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Util.Trace(" @@@onActivityResult===LogoRecognizeObserver===: " + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			String channel = data.getStringExtra("channel");
			Bitmap bitmap = data.getParcelableExtra("image");

			try {
				// The two names alternate: the first save writes logoRecognize.png, the next
				// deletes it and writes logoRecognize2.png, and the third finds no
				// logoRecognize.png and writes it again.
				logoRecognizeFilename = MyApplication.appAbsPath + "logoRecognize.png";
				File file = new File(logoRecognizeFilename);
				if (file.exists()) {
					Util.Trace("Delete last file");
					file.delete();
					logoRecognizeFilename = MyApplication.appAbsPath + "logoRecognize2.png";
				}
				try (FileOutputStream fos = new FileOutputStream(logoRecognizeFilename)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
			} catch (Exception e) {
				// With no image written there is nothing to send.
				e.printStackTrace();
				return;
			}
			Util.Trace(" @@@nativesendeventstring===LogoRecognizeObserver==logoRecognizeFilename=: "
					+ logoRecognizeFilename + "===channel===" + channel);
			// Event 6 carries "channel;path", for example "abc;" followed by the app path and
			// logoRecognize.png.
			VenusActivity.getInstance().nativesendeventstring(6, channel + ";" + logoRecognizeFilename);
		}
	}
}
