package com.melteza.epark.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.TypingKeyboard;
import com.melteza.epark.activities.ParkingSearchActivity;
import com.melteza.epark.activities.ParkingSearchDetailsActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingKeyboard.class)
public class ParkingSearchTest {

	private static int nextMobile = 0;
	private String session;
	private ParkingSearchActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestServer.get();
		session = TestServer.loginAs("1391010" + String.format("%04d", nextMobile++), "abc123");
		activity = Robolectric.buildActivity(ParkingSearchActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.mListView_parking_search);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 6); // header + 6 parks + footer
	}

	private void searchFor(String keyword) {
		activity.findViewById(R.id.mImageView_parking_search).performClick();
		TextView input = (TextView) activity.findViewById(R.id.mEdt_parking_search);
		input.requestFocus();
		input.setText(keyword);
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private String rowText(int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void keywordSearchListsNameAndFreeSpaces() throws Exception {
		searchFor("黄龙");
		TestServer.waitFor(() -> list.getAdapter().getCount() == 3);

		JSONObject park = TestServer.post("parks/app_search_by_keyword", "session_id", session, "keyword", "黄龙")
				.getJSONArray("data").getJSONObject(0);
		assertEquals("黄龙体育中心停车场", rowText(1, R.id.mTet_parking_search_address));
		assertEquals("空位：" + park.getString("free_slot_count"), rowText(1, R.id.mTet_parking_search_num));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mLayout_parking_search_title1).getVisibility());
	}

	@Test
	public void unknownKeywordShowsTheEmptyText() {
		searchFor("没有这个停车场");
		TestServer.waitFor(() -> list.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mTet_default).getVisibility());
	}

	@Test
	public void pullDownRepeatsTheSearch() {
		Object before = list.getAdapter().getItem(1);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 400, 0));
		TestServer.waitFor(() -> list.getAdapter().getItem(1) != before);
		assertNotSame(before, list.getAdapter().getItem(1));
		assertEquals(8, list.getAdapter().getCount());
	}

	@Test
	public void tapOpensTheParkDetails() {
		String name = rowText(2, R.id.mTet_parking_search_address);
		list.performItemClick(null, 2, 0);
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ParkingSearchDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(name, ((Map) next.getSerializableExtra("mapPark")).get("name"));
	}

	@Test
	public void districtThenAreaFromTheRegionBar() {
		View region = activity.findViewById(R.id.mLayout_parking_search_region);
		region.performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView districts = (ListView) popup.findViewById(R.id.mMuListView_parking_search);
		ListView areas = (ListView) popup.findViewById(R.id.mSubListView_parking_search);
		TestServer.waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 3);

		districts.performItemClick(null, 0, 0); // 西湖区
		TestServer.waitFor(() -> areas.getAdapter().getCount() == 2);
		areas.performItemClick(null, 0, 0); // 黄龙: parks 101 and 106
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);

		assertEquals("黄龙体育中心停车场", rowText(1, R.id.mTet_parking_search_address));
		assertEquals("曙光路泊位", rowText(2, R.id.mTet_parking_search_address));
		assertFalse(region.isSelected());
	}
}
