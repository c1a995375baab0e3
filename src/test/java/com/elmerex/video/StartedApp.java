/*
 * Each test starts with an empty received list and a VenusActivity driven through create, start
 * and resume, just as a launch would do. Calls go through LuaManager.exec, and each call is
 * followed by idling the main looper, so async answers, toasts and handler messages have landed
 * before the test asserts. logged reads back ShadowLog entries for one tag. After the test, the
 * activity is destroyed unless the test already destroyed it.
 */
package com.elmerex.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmerex.video.luatojava.LuaManager;

import engine.LuaEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts VenusActivity as the app starts, with nothing yet received by the engine stand-in, and
 * plays the engine's calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
	protected ActivityController<VenusActivity> controller;
	protected VenusActivity activity;

	@Before
	public void startApp() {
		// The list is static and would otherwise carry calls over from earlier tests.
		LuaEngine.received.clear();
		controller = Robolectric.buildActivity(VenusActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopApp() {
		// Lifecycle tests destroy the activity themselves, and a second destroy would be an
		// invalid controller step.
		if (!activity.isDestroyed()) {
			controller.destroy();
		}
	}

	/**
	 * The engine's call, then what the main looper holds runs.
	 */
	protected static String exec(String service, String action, String callbackId, String args) {
		String answer = LuaManager.getInstance().exec(service, action, callbackId, args);
		// Draining the main looper runs the answers, toasts and messages posted during the call.
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	/**
	 * The messages logged under that tag, in order.
	 */
	protected static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
