/*
 * Tests of the car park details screen and the screens it opens: the driving route, the parking
 * screen, the list of found parks, and the distance text. Park data is fetched from TestServer's
 * parks/app_info and turned into a HashMap by ResultParser.pickObject. That map is passed as the
 * "mapPark" extra, which is how the screen receives it from the map.
 */
package com.melteza.epark.map;

import static com.melteza.epark.map.MapTestSupport.idle;
import static com.melteza.epark.map.MapTestSupport.mapView;
import static com.melteza.epark.map.MapTestSupport.markerViews;
import static com.melteza.epark.map.MapTestSupport.openNearby;
import static com.melteza.epark.map.MapTestSupport.parkIds;
import static com.melteza.epark.map.MapTestSupport.searchByDistance;
import static com.melteza.epark.map.NearbyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.melteza.epark.EParkApp;
import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.ParkingLotListActivity;
import com.melteza.epark.activities.ParkingSearchDetailsActivity;
import com.melteza.epark.activities.ParkingSettingActivity;
import com.melteza.epark.activities.RotateDetailsActivity;
import com.sytadex.lib.http.ResultParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ParkDetailsTest {

	/** The car park's reply of parks/app_info, as the app receives it. */
	private static HashMap park(String id) throws Exception {
		// pickObject converts the reply's JSON "data" object into the HashMap the details screen
		// reads.
		return ResultParser.pickObject(
				TestServer.post("parks/app_info", "session_id", NearbyTest.sessionId(), "id", id).getJSONObject("data"));
	}

	private static ParkingSearchDetailsActivity openDetails(HashMap park) {
		// The HashMap travels as a Serializable extra under the key the details screen reads,
		// "mapPark".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingSearchDetailsActivity.class)
				.putExtra("mapPark", park);
		ParkingSearchDetailsActivity details = Robolectric.buildActivity(ParkingSearchDetailsActivity.class, intent)
				.setup().get();
		// Runs the work posted during setup, such as loading the route and position, before the
		// test reads the screen.
		idle();
		return details;
	}

	@Test
	public void detailsShowTheDrivingRouteOnTheMapAndAsSteps() throws Exception {
		TestServer.get();
		TestServer.loginAs("13960000011", "abc12345");
		ParkingSearchDetailsActivity details = openDetails(park("105"));

		details.findViewById(R.id.mLayout_parking_roate).performClick();
		// The route button only starts RotateDetailsActivity, so that activity is built here from
		// the captured intent.
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(RotateDetailsActivity.class.getName(), next.getComponent().getClassName());
		RotateDetailsActivity route = Robolectric.buildActivity(RotateDetailsActivity.class, next).setup().get();
		idle();

		ListView steps = (ListView) route.findViewById(R.id.mList_rotate);
		// one row for each comma-separated part of the route's step
		RouteLine<DrivingStep> line = ReflectionHelpers.getField(route, "routeLine");
		String[] parts = line.getAllStep().get(0).getInstructions().split(",");
		// The first step's instructions split into two comma-separated parts, so the list has two
		// rows in the same order.
		assertEquals(2, steps.getAdapter().getCount());
		assertEquals(parts[0], ((Map) steps.getAdapter().getItem(0)).get("rotateTitle"));
		assertEquals(parts[1], ((Map) steps.getAdapter().getItem(1)).get("rotateTitle"));
		MapView map = mapView(route, R.id.mMap_rotate);
		// The route map carries two marker views.
		assertEquals(2, markerViews(map).size());
		LatLng centre = map.getMap().getMapStatus().target;
		// The route map centres on the default position, 30.2741, 120.1551.
		assertEquals(30.2741, centre.latitude, 1e-9);
		assertEquals(120.1551, centre.longitude, 1e-9);

		route.findViewById(R.id.mTet_rotate_details).performClick();
		// Opening the steps shows the list and makes the map invisible rather than gone.
		assertEquals(View.VISIBLE, steps.getVisibility());
		assertEquals(View.INVISIBLE, map.getVisibility());
		route.findViewById(R.id.mImageView_rotate_back).performClick();
		// The first back press returns from the steps to the map. Only the second one finishes the
		// screen.
		assertEquals(View.VISIBLE, map.getVisibility());
		route.findViewById(R.id.mImageView_rotate_back).performClick();
		assertTrue(route.isFinishing());
	}

	@Test
	public void parkHereOpensTheParkingScreen() throws Exception {
		TestServer.get();
		TestServer.loginAs("13960000012", "abc12345");
		ParkingSearchDetailsActivity details = openDetails(park("101"));

		details.findViewById(R.id.mTet_parking_search_confirm).performClick();

		assertEquals(ParkingSettingActivity.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// Confirming both starts ParkingSettingActivity and finishes the details screen, so back
		// does not return to it.
		assertTrue(details.isFinishing());
	}

	@Test
	public void listOfFoundParksOpensTheTappedOnesDetails() throws Exception {
		MainActivity main = openNearby("13960000013");
		searchByDistance(main, 2);
		// A 2000 m search finds four parks, which the list screen must then show.
		TestServer.waitFor(() -> parkIds(mapView(main, R.id.bmapView)).size() == 4);

		main.findViewById(R.id.mImageView_near_list).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ParkingLotListActivity.class.getName(), next.getComponent().getClassName());
		ParkingLotListActivity lots = Robolectric.buildActivity(ParkingLotListActivity.class, next).setup().get();
		ListView list = (ListView) lots.findViewById(R.id.mListView_parking_lot);
		assertEquals(4, list.getAdapter().getCount());
		// The id of row 1 is read before the click, so the park sent to details can be matched
		// against it.
		String id = ((Map) list.getAdapter().getItem(1)).get("id").toString();

		list.performItemClick(null, 1, 1);
		// The details start only after an asynchronous request, so the test waits for the intent.
		TestServer.waitFor(() -> shadowOf(lots).peekNextStartedActivity() != null);
		Intent opened = shadowOf(lots).getNextStartedActivity();
		assertEquals(ParkingSearchDetailsActivity.class.getName(), opened.getComponent().getClassName());
		Map park = (Map) opened.getSerializableExtra("mapPark");
		assertEquals(id, park.get("id"));
		// The extra carries first_price, so it holds the full parks/app_info data and not just the
		// list row.
		assertTrue(park.containsKey("first_price"));
	}

	/** Kilometres to one decimal, from the stored position, or from a fix the screen asks for itself. */
	@Test
	public void distanceTextInKilometresFromMyPosition() throws Exception {
		TestServer.get();
		TestServer.loginAs("13960000014", "abc12345");
		HashMap park = park("103"); // 30.2598, 120.1667

		// 0.02 degrees of latitude is about 2224 m; 2224 / 1000 = 2.224, shown to one decimal as
		// "2.2km".
		EParkApp.instance.setLocation(new BDLocation(30.2798, 120.1667)); // 0.02 degrees north: 2224 m
		assertEquals("2.2km", text(openDetails(park), R.id.mTet_parking_search_details_length));

		// With the stored position cleared, the screen asks for a position itself and gets it from
		// the property. 0.005 degrees north is 556 m, which is 0.556 km, shown as "0.6km".
		EParkApp.instance.setLocation(null);
		System.setProperty("epark.location", "30.2648,120.1667"); // 556 m
		// finally clears the property even when the assert fails, because this class has no @After
		// to do it.
		try {
			assertEquals("0.6km", text(openDetails(park), R.id.mTet_parking_search_details_length));
		} finally {
			System.clearProperty("epark.location");
		}
	}
}
