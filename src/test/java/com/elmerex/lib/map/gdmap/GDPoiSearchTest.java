/*
 * Checks GDPoiSearch on the same AMap that GDMapManager wraps. Every check first idles the main
 * looper so that posted search results and marker updates finish. Keyword searches draw one page
 * of markers and move the camera to the centre of their span. Searches that fail either show a
 * suggestion toast or show the error text and send 0xFFFF to GDMapManager's handler, which the
 * test counts through the logged lines. Nearby searches keep only the points inside the radius.
 * Paging stops at both ends, and tapping a marker fills in its snippet.
 */
package com.elmerex.lib.map.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ahtv.ayou.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.elmerex.lib.map.MapPluginMgr;
import com.elmerex.video.StartedApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GDPoiSearchTest extends StartedApp {
	private GDPoiSearch search;
	private AMap aMap;

	/**
	 * GDPoiSearch keeps the first activity for the process, and each test's process starts anew.
	 */
	@Before
	public void setUp() throws Exception {
		// setAccessible lets the test write the static field whatever its access, and setting it
		// to null makes getInstance build with this test's activity.
		Field instance = GDPoiSearch.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		search = GDPoiSearch.getInstance(activity, MapPluginMgr.getInstance(activity).getMapView());
		// Both come from MapPluginMgr's single view, so the markers that GDPoiSearch draws are on
		// this map.
		aMap = GDMapManager.getInstance(activity).aMap;
	}

	private List<String> markerTitles() {
		// Searches answer through posted work, so the looper must drain before the markers are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> titles = new ArrayList<String>();
		for (Marker marker : aMap.getMapScreenMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * How many messages of that kind GDMapManager's handler has had.
	 */
	private int handled(String what) {
		shadowOf(Looper.getMainLooper()).idle();
		// The handler logs lowercase hex, so callers pass "0x1001" or "0xffff".
		return Collections.frequency(logged("Venus"), "[GDMapManager]...handleMessage...what==" + what);
	}

	@Test
	public void keywordSearchDrawsPage0AndFitsTheCamera() {
		search.search("咖啡", "", "北京");
		assertEquals(Arrays.asList("王府井咖啡馆", "西单咖啡", "三里屯咖啡"), markerTitles());
		CameraPosition camera = aMap.getCameraPosition();
		// The camera centres on the midpoint of the hits' extent: latitude (39.911 + 39.936) / 2 =
		// 39.9235 and longitude (116.374 + 116.455) / 2 = 116.4145.
		assertEquals((39.911 + 39.936) / 2, camera.target.latitude, 1e-9);
		assertEquals((116.374 + 116.455) / 2, camera.target.longitude, 1e-9);
		assertEquals(1, handled("0x1001"));
	}

	@Test
	public void noPoiInTheCitySuggestsOthersOrShowsTheError() {
		search.search("故宫", "", "上海");
		assertTrue(markerTitles().isEmpty());
		// With no hit in the requested city, the toast carries the suggested city's name and
		// codes.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("城市名称:北京城市区号:010城市编码:110101"));
		search.search("火星", "", "北京");
		assertTrue(markerTitles().isEmpty());
		assertEquals(activity.getString(R.string.gdmap_error), ShadowToast.getTextOfLatestToast());
		// Only the second failure, which has no suggestion, reaches the handler as 0xffff.
		assertEquals(1, handled("0xffff"));
	}

	@Test
	public void nearbySearchKeepsPoisWithinTheRadius() {
		search.search("咖啡", "", 39914000, 116411000, 4000);
		// Only the first two of the three Beijing coffee hits lie within the 4000 radius.
		assertEquals(Arrays.asList("王府井咖啡馆", "西单咖啡"), markerTitles());
	}

	@Test
	public void pagingStopsAtEitherEnd() {
		// An empty query fills page 0 with 10 markers.
		search.search("", "", "");
		assertEquals(10, markerTitles().size());
		// There is no page before page 0, so lastPage fails, sends 0xffff, and leaves the markers
		// as they were.
		search.lastPage();
		assertEquals(1, handled("0xffff"));
		search.nextPage();
		assertEquals(Arrays.asList("天河咖啡", "广州塔"), markerTitles());
		// Page 1, with 2 entries, is the last one, so nextPage fails a second time and the 2
		// markers stay.
		search.nextPage();
		assertEquals(2, handled("0xffff"));
		assertEquals(2, markerTitles().size());
		search.lastPage();
		assertEquals(10, markerTitles().size());
	}

	@Test
	public void tapOnPoiMarkerPutsItsDetailOnIt() {
		search.search("咖啡", "", "北京");
		shadowOf(Looper.getMainLooper()).idle();
		List<Marker> markers = aMap.getMapScreenMarkers();
		aMap.clickMarker(markers.get(1));
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping a marker fills its snippet with address, phone and type lines.
		assertEquals("地址：西城区西单北大街120号\n电话：010-66020002\n类型：餐饮服务;咖啡厅", markers.get(1).getSnippet());

		aMap.clickMarker(markers.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		String snippet = markers.get(0).getSnippet();
		// Long text wraps at arbitrary points, so the line breaks are removed and one is put back
		// before the group-buy label before the content is compared.
		assertEquals("东城区王府井大街88号\n团购：双人下午茶套餐含两杯咖啡和两份甜点仅售六十八元", snippet.replace("\n", "").replace("团购：", "\n团购："));
		for (String line : snippet.split("\n")) {
			assertTrue(line, line.length() <= 25);
		}
		// Each wrapped line holds at most 25 characters, and this snippet wraps to 3 lines.
		assertEquals(3, snippet.split("\n").length);
	}
}
