/*
 * Robolectric tests of WebBrowserActivity, each built through full setup from an intent or from
 * none. They read the page view's shadow for the last URL loaded and call its WebViewClient and
 * DownloadListener directly, in place of a tap or a download. Intents sent out are read back with
 * getNextStartedActivity on the StartedApp host, and each read removes the intent from the queue,
 * so the order of reads matters.
 */
package com.elmerex.video.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ahtv.ayou.R;
import com.elmerex.video.StartedApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebBrowserActivityTest extends StartedApp {
	private WebBrowserActivity browser(Intent intent) {
		// setup() drives create, start, post-create, resume and visible, so the WebView has loaded
		// its first URL before the activity is returned; a null intent is the case with no URL.
		return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
	}

	private static WebView webView(WebBrowserActivity browser) {
		return browser.findViewById(R.id.webview);
	}

	@Test
	public void openUrlStartsTheBrowserThatLoadsIt() {
		// The URL is the only element of the JSON argument array; the call must start the browser
		// rather than load the page itself.
		exec("Webbrowser", "webBrowseropenUrl", "1", "[\"http://example.com/\"]");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
		// The captured intent is fed to a new browser, so this checks that what the intent carries
		// makes the WebView load exactly that URL.
		assertEquals("http://example.com/", shadowOf(webView(browser(intent))).getLastLoadedUrl());
	}

	@Test
	public void defaultPageLoadsWhenNoUrlIsGiven() {
		assertTrue(shadowOf(webView(browser(null))).getLastLoadedUrl().startsWith("http://"));
	}

	@Test
	public void videoLinksGoToAViewerOtherLinksLoadInPlace() {
		WebView webView = webView(browser(null));
		// A .mp4 link must be overridden (true) and sent out as an ACTION_VIEW intent with the
		// same URI, not loaded in the page.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/a.mp4"));
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(Uri.parse("http://example.com/a.mp4"), viewer.getData());

		// Any other link loads in the same WebView and starts nothing, so the next started
		// activity is null.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/b.html");
		assertEquals("http://example.com/b.html", shadowOf(webView).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backKeyOrButtonBlanksThePageAndFinishes() {
		WebBrowserActivity byKey = browser(null);
		// The key must be reported as handled, and the page blanked before the activity finishes;
		// the on-screen button must do the same.
		assertTrue(byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("about:blank", shadowOf(webView(byKey)).getLastLoadedUrl());
		assertTrue(byKey.isFinishing());

		WebBrowserActivity byButton = browser(null);
		byButton.findViewById(R.id.imageButton1).performClick();
		assertEquals("about:blank", shadowOf(webView(byButton)).getLastLoadedUrl());
		assertTrue(byButton.isFinishing());
	}

	@Test
	public void downloadGoesToAViewIntent() {
		// The host registers once a process; each test's process starts anew.
		WebBrowserActivity.webappActivity = activity;
		WebView webView = webView(browser(null));
		// The user agent, content disposition and MIME type are empty and the length is 0, so the
		// intent must follow from the URL alone.
		shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/f.apk", "", "", "", 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://example.com/f.apk"), intent.getData());
	}

	@Test
	public void videoLinkOrDownloadWithNoViewerLeavesTheBrowserUp() {
		// With checkActivities(true) Robolectric throws ActivityNotFoundException for an intent
		// that no activity resolves, so neither view intent below finds a viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebBrowserActivity.webappActivity = activity;
		WebBrowserActivity browser = browser(null);
		WebView webView = webView(browser);
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/a.mp4"));
		shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/f.apk", "", "", "", 0);
		// The browser must absorb both failures and stay open, and it still reports the link as
		// overridden.
		assertFalse(browser.isFinishing());
	}
}
