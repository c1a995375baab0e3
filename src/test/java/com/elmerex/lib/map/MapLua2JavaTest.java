/*
 * Drives the map plug-in through LuaManager.exec, just as the engine would. It checks that a
 * synchronous action answers through exec's return value and that geocoding answers later through
 * the received list. It also checks that the screenshot lands in the app's files directory and
 * that toasts show the given text. Activity lifecycle calls reach the MapView, and an unknown
 * action or a missing argument comes back as a status.
 */
package com.elmerex.lib.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.lib.luatojava.base.LuaResult.Status;
import com.elmerex.video.MyApplication;
import com.elmerex.video.StartedApp;

import engine.LuaEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class MapLua2JavaTest extends StartedApp {
	@Test
	public void zoomSetComesBackAsText() {
		// SetMapZoom is synchronous with a null result, so exec returns null; the zoom then reads
		// back as the float text "15.0".
		assertNull(exec("MapLua2Java", "SetMapZoom", "1", "[15]"));
		assertEquals(new LuaResult(Status.OK, "15.0").getJSONString(), exec("MapLua2Java", "GetMapZoom", "2", "[]"));
	}

	@Test
	public void geoCodeAnswersLaterWithThePointOrAnError() {
		// The asynchronous action returns "" at once. The Beijing address resolves to a point,
		// while the Shanghai query finds nothing and answers ERROR with an empty message.
		assertEquals("", exec("MapLua2Java", "GeoCode", "g1", "[\"王府井大街88号\",\"北京\"]"));
		exec("MapLua2Java", "GeoCode", "g2", "[\"王府井大街88号\",\"上海\"]");
		// Both answers are recorded in call order, because exec idles the main looper after each
		// call.
		assertEquals(Arrays.asList(
				"nativeAsyncRet g1 " + new LuaResult(Status.OK, "39.914,116.411").getJSONString(),
				"nativeAsyncRet g2 " + new LuaResult(Status.ERROR).getJSONString()), LuaEngine.received);
	}

	@Test
	public void screenShotIsSavedUnderTheAppPath() {
		exec("MapLua2Java", "GetMapScreenShot", "1", "[]");
		// A non-empty file shows that the listener ran and wrote the PNG during exec's idle.
		assertTrue(new File(MyApplication.appAbsPath, "mapScreenShot.png").length() > 0);
	}

	@Test
	public void toastShowsTheText() {
		exec("MapLua2Java", "ShowToast", "1", "[\"你好\"]");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activityLifecycleReachesTheMap() {
		// Clearing the log drops the onResume that the activity's setup logged, so only the calls
		// below are counted.
		ShadowLog.clear();
		controller.pause().resume().pause().stop().destroy();
		// pause, resume, pause and destroy each reach the view once, while stop adds no MapView
		// entry.
		assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestroy"), logged("MapView"));
	}

	@Test
	public void unknownActionOrMissingArgumentAnswersTheirStatus() {
		// An unknown action is answered through the synchronous path with INVALID_ACTION, and a
		// missing zoom argument is answered with JSON_EXCEPTION.
		assertEquals(new LuaResult(Status.INVALID_ACTION).getJSONString(), exec("MapLua2Java", "Fly", "1", "[]"));
		assertEquals(new LuaResult(Status.JSON_EXCEPTION).getJSONString(), exec("MapLua2Java", "SetMapZoom", "2", "[]"));
	}
}
