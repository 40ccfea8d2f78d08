/*
 * Tests of turn-by-turn navigation started from a car park's details screen. startApp resets
 * MainActivity.isInitialized and builds the main screen, which starts the navigation engine.
 * details opens a park's details screen, and navigate taps the guide button and returns the
 * started intent. guidance chains all three into a running BNavigatorActivity for park 105. The
 * checks cover the planned route, the wait dialog, the failure toasts, the zoom buttons and
 * leaving guidance. The position property LocationClient.PROPERTY is cleared after each test.
 */
package com.melteza.epark.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlanNode;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.melteza.epark.EParkApp;
import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.BNavigatorActivity;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.ParkingSearchDetailsActivity;
import com.sytadex.lib.http.ResultParser;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in and opens the main screen, which starts the navigation engine; returns the session. */
	private static String startApp(String mobile) throws Exception {
		String session = TestServer.loginAs(mobile, "abc12345");
		// The flag is static. It is cleared so the main screen's setup starts the engine again and
		// sets it, which navigateOpensGuidance asserts.
		MainActivity.isInitialized = false;
		Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return session;
	}

	/** The details screen of a car park as the app gets it from parks/app_info. */
	private static ParkingSearchDetailsActivity details(String session, String parkId) throws Exception {
		HashMap park = ResultParser.pickObject(
				TestServer.post("parks/app_info", "session_id", session, "id", parkId).getJSONObject("data"));
		ParkingSearchDetailsActivity details = Robolectric.buildActivity(ParkingSearchDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ParkingSearchDetailsActivity.class).putExtra("mapPark", park))
				.setup().get();
		idle();
		return details;
	}

	private static Intent navigate(ParkingSearchDetailsActivity details) {
		details.findViewById(R.id.mLayout_parking_guide).performClick();
		idle();
		// getNextStartedActivity gives null when the tap started nothing, which the failure test
		// relies on.
		return shadowOf(details).getNextStartedActivity();
	}

	private static BNavigatorActivity guidance(String mobile) throws Exception {
		Intent intent = navigate(details(startApp(mobile), "105"));
		BNavigatorActivity navigator = Robolectric.buildActivity(BNavigatorActivity.class, intent).setup().get();
		idle();
		return navigator;
	}

	private static int icon(BNavigatorActivity navigator, int id) {
		// Icons are compared by the resource id their drawable was created from, not by pixels.
		return shadowOf(((ImageView) navigator.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@After
	public void restorePosition() {
		// Clearing the property keeps an empty position set by one test from reaching the next.
		System.clearProperty(LocationClient.PROPERTY);
	}

	@Test
	public void navigateOpensGuidanceForTheRouteFromMyPositionToThePark() throws Exception {
		TestServer.get();
		String session = startApp("13970000001");
		assertTrue(MainActivity.isInitialized);
		ParkingSearchDetailsActivity details = details(session, "105");

		Intent intent = navigate(details);

		assertEquals(BNavigatorActivity.class.getName(), intent.getComponent().getClassName());
		HashMap park = (HashMap) details.getIntent().getSerializableExtra("mapPark");
		// The planner's first node must be the app's current position and the second the park's
		// name and coordinates, within 1e-6 degrees.
		List<BNRoutePlanNode> route = BNRoutePlaner.getInstance().getNodes();
		assertEquals(EParkApp.instance.getLocation().getLatitude(), route.get(0).getLatitude(), 1e-6);
		assertEquals(EParkApp.instance.getLocation().getLongitude(), route.get(0).getLongitude(), 1e-6);
		assertEquals(park.get("name"), route.get(1).getName());
		assertEquals(Double.parseDouble(park.get("lat").toString()), route.get(1).getLatitude(), 1e-6);
		assertEquals(Double.parseDouble(park.get("lng").toString()), route.get(1).getLongitude(), 1e-6);
		// A wait dialog shows from the tap until the guidance screen has been set up.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		Robolectric.buildActivity(BNavigatorActivity.class, intent).setup();
		idle();
		assertFalse("the wait dialog closes when guidance starts", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void navigateWithoutEngineOrPositionSaysSo() throws Exception {
		TestServer.get();
		String session = TestServer.loginAs("13970000002", "abc12345");
		// With the flag false and the main screen not built, the tap starts nothing and shows
		// guide_failed.
		MainActivity.isInitialized = false;
		assertNull(navigate(details(session, "101")));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.guide_failed), ShadowToast.getTextOfLatestToast());

		startApp("13970000003");
		// An empty property and no stored position mean there is no position, so the tap shows
		// invalid_location instead of starting guidance.
		System.setProperty(LocationClient.PROPERTY, "");
		EParkApp.instance.setLocation(null);
		assertNull(navigate(details(session, "101")));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_location), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoomButtonsChangeTheMapsLevelAndTheirIcons() throws Exception {
		TestServer.get();
		BNavigatorActivity navigator = guidance("13970000004");
		// Guidance starts at zoom level 18, with ic_list on the zoom-in button.
		assertEquals(18, RouteGuideMapController.getInstance().getZoomLevel());
		assertEquals(R.drawable.ic_list, icon(navigator, R.id.navi_zoom_in));

		navigator.findViewById(R.id.navi_zoom_in).performClick();
		idle();
		assertEquals(19, RouteGuideMapController.getInstance().getZoomLevel());
		// At level 19 the zoom-in button changes to ic_invoice.
		assertEquals(R.drawable.ic_invoice, icon(navigator, R.id.navi_zoom_in));

		navigator.findViewById(R.id.navi_zoom_out).performClick();
		navigator.findViewById(R.id.navi_zoom_out).performClick();
		idle();
		// Two zoom-outs from 19 give 17. The zoom-in icon goes back to ic_list and the zoom-out
		// button shows ic_location_three.
		assertEquals(17, RouteGuideMapController.getInstance().getZoomLevel());
		assertEquals(R.drawable.ic_list, icon(navigator, R.id.navi_zoom_in));
		assertEquals(R.drawable.ic_location_three, icon(navigator, R.id.navi_zoom_out));
	}

	@Test
	public void leavingGuidanceClosesTheScreen() throws Exception {
		TestServer.get();
		BNavigatorActivity navigator = guidance("13970000005");

		// Back during guidance finishes the screen.
		navigator.onBackPressed();

		assertTrue(navigator.isFinishing());
	}
}
