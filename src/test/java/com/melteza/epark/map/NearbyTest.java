/*
 * Robolectric tests of the Nearby tab: centring on the user's position, locating again, searching
 * by district and area or by distance, the marker card and the details it opens, and marker
 * colours. The position comes from the system property "epark.location", which is cleared after
 * every test. Each test logs in with its own mobile number. Server replies arrive asynchronously,
 * so results are awaited with TestServer.waitFor before asserting.
 */
package com.melteza.epark.map;

import static com.melteza.epark.map.MapTestSupport.idle;
import static com.melteza.epark.map.MapTestSupport.mapView;
import static com.melteza.epark.map.MapTestSupport.markerOf;
import static com.melteza.epark.map.MapTestSupport.openNearby;
import static com.melteza.epark.map.MapTestSupport.parkIds;
import static com.melteza.epark.map.MapTestSupport.searchByDistance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.ParkingSearchDetailsActivity;
import com.melteza.epark.fragment.NearbyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives decoded bitmaps real pixels, which the marker colour test reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearbyTest {

	@After
	public void clearPosition() {
		// Clearing the property stops a position set by one test from reaching the next.
		System.clearProperty("epark.location");
	}

	@Test
	public void nearbyTabCentresOnMyPosition() throws Exception {
		// With no property set, the map centres on 30.2741, 120.1551, as the asserts below expect.
		MainActivity main = openNearby("13960000001");

		LatLng centre = mapView(main, R.id.bmapView).getMap().getMapStatus().target;
		assertEquals(30.2741, centre.latitude, 1e-9);
		assertEquals(120.1551, centre.longitude, 1e-9);
		// The list button stays hidden until a search has found parks.
		assertEquals(View.GONE, main.findViewById(R.id.mImageView_near_list).getVisibility());
	}

	@Test
	public void locateAgainRecentresOnTheNewFix() throws Exception {
		MainActivity main = openNearby("13960000002");
		// The property is set only after the tab has opened, so the first position is the default
		// and only the locate click picks up the new one.
		System.setProperty("epark.location", "30.2600,120.1700");

		main.findViewById(R.id.mImageView_map_search).performClick();
		// The toast appears on the click itself, before idle() runs the locating work.
		assertEquals("正在定位…", ShadowToast.getTextOfLatestToast());
		idle();

		LatLng centre = mapView(main, R.id.bmapView).getMap().getMapStatus().target;
		assertEquals(30.26, centre.latitude, 1e-9);
		assertEquals(120.17, centre.longitude, 1e-9);
	}

	@Test
	public void districtThenAreaShowsItsParksOrSaysThereAreNone() throws Exception {
		MainActivity main = openNearby("13960000003");
		MapView map = mapView(main, R.id.bmapView);

		main.findViewById(R.id.mLayout_near_region).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView districts = (ListView) popup.getContentView().findViewById(R.id.mMuListView_parking_search);
		ListView areas = (ListView) popup.getContentView().findViewById(R.id.mSubListView_parking_search);
		// The three districts load asynchronously after the popup opens, so the test waits for the
		// adapter to fill.
		TestServer.waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 3);
		assertTrue(main.findViewById(R.id.mLayout_near_region).isSelected());

		districts.performItemClick(null, 0, 0); // 西湖区
		TestServer.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 2);
		assertEquals("黄龙", ((Map) areas.getAdapter().getItem(0)).get("name"));
		areas.performItemClick(null, 0, 0);
		// Markers appear only after the area's reply arrives.
		TestServer.waitFor(() -> !parkIds(map).isEmpty());

		assertEquals(Arrays.asList("101", "106"), parkIds(map));
		// Choosing an area closes the popup, deselects the region button and shows the list
		// button.
		assertFalse(popup.isShowing());
		assertFalse(main.findViewById(R.id.mLayout_near_region).isSelected());
		assertEquals(View.VISIBLE, main.findViewById(R.id.mImageView_near_list).getVisibility());

		main.findViewById(R.id.mLayout_near_region).performClick();
		districts.performItemClick(null, 2, 2); // 拱墅区
		// The wait is on the first area's name, so it passes only once the list shows the new
		// district's areas and not the old ones.
		TestServer.waitFor(() -> "武林".equals(((Map) areas.getAdapter().getItem(0)).get("name")));
		areas.performItemClick(null, 1, 1); // 湖墅南路: no car park
		// An empty result removes the old markers, shows the no-data toast and hides the list
		// button again.
		TestServer.waitFor(() -> parkIds(map).isEmpty());
		assertEquals("没有找到相关数据", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, main.findViewById(R.id.mImageView_near_list).getVisibility());
	}

	@Test
	public void distanceSearchNeedsMyPositionThenShowsTheParksWithinIt() throws Exception {
		// An empty property value means no position is known yet.
		System.setProperty("epark.location", ""); // no fix yet
		MainActivity main = openNearby("13960000004");
		MapView map = mapView(main, R.id.bmapView);

		PopupWindow popup = searchByDistance(main, 1);
		assertEquals("还没有获取到您的位置", ShadowToast.getTextOfLatestToast());
		// Without a position the popup stays open, so the user can retry.
		assertTrue(popup.isShowing());

		// Clearing the property and locating again gives the default position, from which the
		// distance search can run.
		System.clearProperty("epark.location");
		main.findViewById(R.id.mImageView_map_search).performClick();
		idle();
		searchByDistance(main, 1); // 1000 m
		TestServer.waitFor(() -> !parkIds(map).isEmpty());
		// The 1000 m radius admits park 105 but not park 106, which is 1005 m away.
		assertEquals(Arrays.asList("105"), parkIds(map)); // 106 is 1005 m away
		assertFalse(popup.isShowing());

		searchByDistance(main, 0); // 500 m: none
		TestServer.waitFor(() -> parkIds(map).isEmpty());
		assertEquals("没有找到相关数据", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, main.findViewById(R.id.mImageView_near_list).getVisibility());
	}

	@Test
	public void markerShowsItsCardAndTheCardOpensTheDetails() throws Exception {
		MainActivity main = openNearby("13960000005");
		MapView map = mapView(main, R.id.bmapView);
		searchByDistance(main, 3);
		// A 3000 m radius finds six parks, and the card checks below need park 106 among them.
		TestServer.waitFor(() -> parkIds(map).size() == 6);
		// The free count is read from the same parks/app_info reply the app uses, so the card is
		// compared with the server's current data.
		String free = TestServer.post("parks/app_info", "session_id", sessionId(), "id", "106").getJSONObject("data")
				.getString("free_slot_count");

		markerOf(map, "106").performClick();
		// The card is added inside the MapView, so its fields are looked up through the map.
		TextView name = (TextView) map.findViewById(R.id.mTet_parking_name);
		assertEquals("曙光路泊位", name.getText().toString());
		assertEquals("空余位 " + free, ((TextView) map.findViewById(R.id.mTet_parking_remain)).getText().toString());
		assertEquals("总位数 2", ((TextView) map.findViewById(R.id.mTet_parking_sum)).getText().toString());
		// A tap on the map removes the card, so its name view can no longer be found.
		map.performClick(); // a tap elsewhere on the map closes the card
		assertTrue(map.findViewById(R.id.mTet_parking_name) == null);

		markerOf(map, "106").performClick();
		name = (TextView) map.findViewById(R.id.mTet_parking_name);
		((View) name.getParent()).performClick();
		// The details screen starts after the click has returned, so the test waits for the
		// started intent.
		TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ParkingSearchDetailsActivity.class.getName(), next.getComponent().getClassName());
		// Opening the details also removes the card from the map.
		assertTrue(map.findViewById(R.id.mTet_parking_name) == null);

		ParkingSearchDetailsActivity details = Robolectric.buildActivity(ParkingSearchDetailsActivity.class, next).setup().get();
		assertEquals("前30分钟1.0元，之后", text(details, R.id.mTet_parking_detail_first_price));
		assertEquals("每30分钟2.0元", text(details, R.id.mTet_parking_detail_last_price));
		assertEquals("08:00~18:00", text(details, R.id.mTet_parking_details_charge));
		// Park 106 shows as "1.0km" from the default position, in line with its 1005 m distance
		// rounded to one decimal.
		assertEquals("1.0km", text(details, R.id.mTet_parking_search_details_length));
	}

	/** Green while at most 80 % of the spaces are taken, red above. */
	@Test
	public void markerColourFollowsHowFullTheParkIs() throws Exception {
		// The fragment is taken from the fragment manager so showParkMarkers can be called
		// directly, with no server search.
		MainActivity main = openNearby("13960000006");
		NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof NearbyFragment).findFirst().get();
		// Park 1 has 2 of 10 spaces free (80 % taken), so it should be green. Park 2 has 1 of 10
		// free (90 % taken), so it should be red.
		ArrayList<HashMap<String, Object>> parks = new ArrayList<HashMap<String, Object>>();
		parks.add(park("1", "2", "10"));
		parks.add(park("2", "1", "10"));

		nearby.showParkMarkers(parks);

		MapView map = mapView(main, R.id.bmapView);
		int green = topColour(BitmapFactory.decodeResource(main.getResources(), R.drawable.ic_green));
		int red = topColour(BitmapFactory.decodeResource(main.getResources(), R.drawable.ic_red));
		// This guard stops the test from passing if both icons had the same top colour.
		assertNotEquals(green, red);
		assertEquals(green, topColour(icon(markerOf(map, "1"))));
		assertEquals(red, topColour(icon(markerOf(map, "2"))));
	}

	/**
	 * Both parks share one position, so only their counts differ. Values are strings, as in a
	 * parsed server reply.
	 */
	private static HashMap<String, Object> park(String id, String free, String total) {
		HashMap<String, Object> park = new HashMap<String, Object>();
		park.put("id", id);
		park.put("lat", "30.27");
		park.put("lng", "120.15");
		park.put("free_slot_count", free);
		park.put("slot_count", total);
		return park;
	}

	private static Bitmap icon(View marker) {
		// The marker view is cast to ImageView and its drawable to BitmapDrawable; any other view
		// or drawable type throws ClassCastException.
		return ((BitmapDrawable) ((ImageView) marker).getDrawable()).getBitmap();
	}

	/** The colour just inside the top edge, above the count's text. */
	private static int topColour(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, 2);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the session id that login stored in the app's preferences under
	 * Constants.keySessionId.
	 */
	static String sessionId() {
		return com.melteza.epark.util.PrefsHelper.getString(org.robolectric.RuntimeEnvironment.getApplication(),
				com.melteza.epark.util.Constants.keySessionId);
	}
}
