/*
 * Checks the start-up wiring: the root layout holds the map view, and the statics hold the
 * activity, the application context and the files path. It also checks that sync and async actions
 * answer through their two routes, and that a missing plug-in or malformed arguments come back as
 * status results.
 */
package com.elmerex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.lib.luatojava.base.LuaResult.Status;
import com.elmerex.video.webbrowser.WebBrowserActivity;

import engine.LuaEngine;

import org.junit.Test;

import java.util.Arrays;

public class VenusActivityTest extends StartedApp {
	@Test
	public void startPutsTheMapInTheRootLayout() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// setContentView puts the RootLayout as the only child of the content frame.
		RootLayout root = (RootLayout) content.getChildAt(0);
		// The map plug-in loads at start, and its view is the first one added to the root.
		assertTrue(root.getChildAt(0) instanceof MapView);
		assertSame(activity, VenusActivity.appActivity);
		assertSame(activity.getApplicationContext(), VenusActivity.appContext);
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/", MyApplication.appAbsPath);
		assertNotNull(WebBrowserActivity.webappActivity);
	}

	@Test
	public void syncActionAnswersByReturnAsyncThroughTheEngine() {
		exec("MapLua2Java", "SetMapZoom", "1", "[12]");
		assertEquals(new LuaResult(Status.OK, "12.0").getJSONString(), exec("MapLua2Java", "GetMapZoom", "2", "[]"));
		// Umeng's onEventProperty is asynchronous: exec returns "", and the OK result with an
		// empty message is sent under id 3.
		assertEquals("", exec("Umeng", "onEventProperty", "3", "[\"play\",\"a;1\"]"));
		assertEquals(Arrays.asList("nativeAsyncRet 3 " + new LuaResult(Status.OK, "").getJSONString()),
				LuaEngine.received);
	}

	@Test
	public void missingClassOrBadArgsAnswerTheirStatus() {
		String notFound = new LuaResult(Status.CLASS_NOT_FOUND_EXCEPTION).getJSONString();
		// A name with no plug-in that can be made and an unknown name give the same status.
		assertEquals(notFound, exec("Clutter", "anything", "1", "[]"));
		assertEquals(notFound, exec("NoSuchService", "anything", "2", "[]"));
		// Malformed arguments fail in LuaManager before the plug-in runs.
		assertEquals(new LuaResult(Status.JSON_EXCEPTION).getJSONString(),
				exec("MapLua2Java", "GetMapZoom", "3", "{not an array"));
	}
}
