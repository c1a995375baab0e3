/*
 * Starts a logo capture, checks that it goes out to another app with request code 104, and feeds
 * two results back through the activity. Each result's bitmap is saved under the app path with a
 * numbered name, and each is sent to the engine as event 6 with the channel and the file path
 * joined by ";".
 */
package com.elmerex.video.logorecognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.elmerex.video.MyApplication;
import com.elmerex.video.StartedApp;

import engine.LuaEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

public class LogoRecognizeObserverTest extends StartedApp {
	@Test
	public void captureResultsAreSavedInTurnAndSentAsEvent6() {
		LogoRecognizeObserver.getInstance().startLogRecognize();
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		// 104 is the code VenusActivity sends on to LogoRecognizeObserver.
		assertEquals(104, capture.requestCode);
		assertEquals("com.wondertek.logorecognize", capture.intent.getComponent().getPackageName());

		Intent result = new Intent().putExtra("channel", "news")
				.putExtra("image", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// The same result is delivered twice; the first is saved as logoRecognize.png and the
		// second as logoRecognize2.png.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, result);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, result);
		String first = MyApplication.appAbsPath + "logoRecognize.png";
		String second = MyApplication.appAbsPath + "logoRecognize2.png";
		// A non-empty second file shows that a repeat capture gets a new name rather than
		// overwriting the first.
		assertTrue(new File(second).length() > 0);
		assertEquals(Arrays.asList("nativesendeventstring 6 news;" + first, "nativesendeventstring 6 news;" + second),
				LuaEngine.received);
	}
}
