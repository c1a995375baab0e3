/*
 * Registers a listen id through Share setListen. It then shares through every platform once and
 * checks that each platform's completion reaches Lua under that id, in call order, as an OK result
 * whose message is the platform name and the event. A missing local image or an unsupported share
 * type only shows a toast and sends no event.
 */
package com.elmerex.video.share;

import static org.junit.Assert.assertEquals;

import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.lib.luatojava.base.LuaResult.Status;
import com.elmerex.video.StartedApp;

import engine.LuaEngine;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareObserverTest extends StartedApp {
	@Before
	public void listen() {
		// Every share event below is answered under the id "L".
		exec("Share", "setListen", "L", "[]");
	}

	/**
	 * The share events that reached Lua through the listen id.
	 */
	private static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (String received : LuaEngine.received) {
			// Answers with an empty message are dropped, so only platform events are counted.
			if (received.startsWith("nativeAsyncRet L ") && !received.contains("\"message\":\"\"")) {
				events.add(received.substring("nativeAsyncRet L ".length()));
			}
		}
		return events;
	}

	private static String event(String message) {
		// For example, "Wechat,onComplete" becomes an OK result with that text as its message.
		return new LuaResult(Status.OK, message).getJSONString();
	}

	@Test
	public void eachPlatformAnswersThroughTheListenId() {
		exec("Share", "shareByWeixin", "1", "[1,\"title\",\"text\",\"\",\"\"]");
		// Type 4 is a web page share, and the "http" prefix makes the image a URL rather than a
		// file.
		exec("Share", "shareByWeixinFriends", "2", "[4,\"title\",\"text\",\"http://example.com/a.png\",\"http://example.com/\"]");
		exec("Share", "shareByQQ", "3", "[1,\"text\",\"\",\"title\",\"http://example.com/\"]");
		exec("Share", "shareByQZone", "4", "[1,\"title\",\"http://example.com/\",\"text\",\"site\",\"http://example.com/\",\"\"]");
		exec("Share", "shareBySinaWeibo", "5", "[1,\"text\",\"\"]");
		exec("Share", "shareByTencentWeibo", "6", "[2,\"text\",\"http://example.com/a.png\"]");
		exec("Share", "shareByShortMessage", "7", "[1,\"10086\",\"title\",\"text\",\"\"]");
		// The order follows the exec calls, because each share's event is delivered during that
		// call's idle.
		assertEquals(Arrays.asList(event("Wechat,onComplete"), event("WechatMoments,onComplete"),
				event("qq,onComplete"), event("qzone,onComplete"), event("SinaWeibo,onComplete"),
				event("TencentWeibo,onComplete"), event("shortMessage,onComplete")), events());
	}

	@Test
	public void missingLocalImageOrUnsupportedTypeToastsAndSharesNothing() {
		// A local path that does not exist stops the share with a toast.
		exec("Share", "shareByQQ", "1", "[2,\"text\",\"/no/such.png\",\"title\",\"\"]");
		assertEquals("image isn't exists!", ShadowToast.getTextOfLatestToast());
		// Type 3 is not a supported share type.
		exec("Share", "shareByQQ", "2", "[3,\"text\",\"\",\"title\",\"\"]");
		assertEquals("this sharetype is not support!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, events().size());
	}
}
