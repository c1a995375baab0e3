package com.elmerex.video.umeng;

import static org.junit.Assert.assertEquals;

import com.elmerex.video.StartedApp;

import org.junit.Test;

import java.util.Arrays;

/**
 * Sends each Umeng action once and checks, by the MobclickAgent log, that each call reaches the
 * analytics in order.
 */
public class UmengObserverTest extends StartedApp {
	@Test
	public void eachCallReachesTheAnalytics() {
		exec("Umeng", "onPageStart", "1", "[\"home\"]");
		exec("Umeng", "onPageEnd", "2", "[\"home\"]");
		exec("Umeng", "onEvent", "3", "[\"play\"]");
		exec("Umeng", "onEventBegin", "4", "[\"load\"]");
		exec("Umeng", "onEventEnd", "5", "[\"load\"]");
		exec("Umeng", "onEventProperty", "6", "[\"share\",\"a;1;b\"]");
		// "a;1;b" logs as {a=1}: keys and values alternate, and the trailing key without a value
		// is dropped.
		assertEquals(Arrays.asList("onPageStart home", "onPageEnd home", "onEvent play", "onEventBegin load",
				"onEventEnd load", "onEvent share {a=1}"), logged("MobclickAgent"));
	}
}
