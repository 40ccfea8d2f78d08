/*
 * Helpers for the Nearby map tests. They log in through TestServer, build MainActivity, switch to
 * the Nearby tab, and then read the markers back from its MapView. A marker is any direct child
 * view of the MapView whose tag is a Marker. Each park id comes from the "parkInfo" map in that
 * marker's extra info. Every UI step that posts work is followed by idle(), so main-looper tasks
 * have run before a test asserts.
 */
package com.melteza.epark.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the Nearby tab as a logged-in user does and reads what its map shows. */
final class MapTestSupport {

	/**
	 * TestServer.get() runs before loginAs, so the login goes to the server instance the tests
	 * share.
	 */
	static MainActivity openNearby(String mobile) throws Exception {
		TestServer.get();
		TestServer.loginAs(mobile, "abc12345");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted during setup before the Nearby tab is clicked, then again after the
		// click so the map is ready when this returns.
		idle();
		main.findViewById(R.id.mLayout_main_near).performClick();
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MapView mapView(Activity activity, int id) {
		return (MapView) activity.findViewById(id);
	}

	/** The marker views on the map, each tagged with its Marker. */
	static List<View> markerViews(MapView mapView) {
		List<View> views = new ArrayList<View>();
		// Only direct children are scanned, so marker views nested deeper in the map's hierarchy
		// are not found.
		for (int i = 0; i < mapView.getChildCount(); i++) {
			if (mapView.getChildAt(i).getTag() instanceof Marker) {
				views.add(mapView.getChildAt(i));
			}
		}
		return views;
	}

	static List<String> parkIds(MapView mapView) {
		List<String> ids = new ArrayList<String>();
		for (View v : markerViews(mapView)) {
			// toString turns each id into text whatever type the reply stored it as, so lists
			// compare as strings such as "101".
			ids.add(((Map) ((Marker) v.getTag()).getExtraInfo().get("parkInfo")).get("id").toString());
		}
		// Sorting makes the result independent of marker order, so a test can compare it with
		// Arrays.asList("101", "106").
		java.util.Collections.sort(ids);
		return ids;
	}

	static View markerOf(MapView mapView, String parkId) {
		for (View v : markerViews(mapView)) {
			if (parkId.equals(((Map) ((Marker) v.getTag()).getExtraInfo().get("parkInfo")).get("id"))) {
				return v;
			}
		}
		// An AssertionError makes a missing marker fail the test at the point of lookup instead of
		// returning null.
		throw new AssertionError("no marker for park " + parkId);
	}

	/** Opens the distance popup and picks the row (0: 500 m, 1: 1000 m, 2: 2000 m, 3: 3000 m, 4: 5000 m). */
	static PopupWindow searchByDistance(MainActivity main, int row) {
		main.findViewById(R.id.mLayout_near_length).performClick();
		// Takes the latest popup window, so the click just above must be what opened it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lengths = (ListView) popup.getContentView().findViewById(R.id.mMuListView_parking_Length);
		// The row is passed as both position and id, and no row view is given.
		lengths.performItemClick(null, row, row);
		return popup;
	}

	private MapTestSupport() {
	}
}
