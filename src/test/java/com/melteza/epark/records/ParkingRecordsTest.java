/*
 * Tests the parking-records list and its details screen against TestServer: row statuses,
 * pull-to-refresh, paging, extending a running order, paying an overdue one, and the recharge
 * offer when money is short. openList and openDetails follow the app's own route. The list loads
 * from the server, a tapped row starts the details screen for a result, and the test builds that
 * screen from the started Intent. Results are not returned by themselves, so a test passes the
 * details screen's result back with receiveResult when the row must update. Orders come from
 * RecordsFixture, and time moves through advanceMinutes.
 */
package com.melteza.epark.records;

import static com.melteza.epark.records.RecordsFixture.enterPayPassword;
import static com.melteza.epark.records.RecordsFixture.rowText;
import static com.melteza.epark.records.RecordsFixture.rows;
import static com.melteza.epark.records.RecordsFixture.tapRow;
import static com.melteza.epark.records.RecordsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.ParkingListActivity;
import com.melteza.epark.activities.ParkingRecordDetailsActivity;
import com.melteza.epark.activities.ParkingSettingActivity;
import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.view.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ParkingRecordsTest {

	/**
	 * The activity goes out through the one-slot array because the method returns the ListView.
	 * Waiting for a first row means the server's list has arrived.
	 */
	private ListView openList(Activity[] out) {
		ParkingListActivity a = Robolectric.buildActivity(ParkingListActivity.class).setup().get();
		out[0] = a;
		ListView list = (ListView) a.findViewById(R.id.mListView_parking_list);
		TestServer.waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	/** Opens the tapped row's details as the list does, and returns the started details screen. */
	private ParkingRecordDetailsActivity openDetails(Activity list, ListView view, int row, IntentForResult[] request) {
		// Waits for the start because it comes only after the tap has been handled. The request
		// code must be 9000. The request is handed back so that a caller can later return the
		// result to the list.
		tapRow(view, row);
		TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
		request[0] = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(9000, request[0].requestCode);
		return Robolectric.buildActivity(ParkingRecordDetailsActivity.class, request[0].intent).setup().get();
	}

	@Test
	public void listShowsStatusesRefreshesAndOpensDetailsWithMoneyFlows() throws Exception {
		String sid = RecordsFixture.user("13700009001", "50");
		RecordsFixture.park(sid, "100601", 60);
		Activity[] list = new Activity[1];
		ListView view = openList(list);
		assertEquals(1, rows(view).getCount());
		// A freshly parked order shows the running state.
		assertEquals("计费中，点击续费", rowText(view, 0, R.id.mTet_state));

		TestServer.get().advanceMinutes(60);
		String id = TestServer.get().leave("100601");
		// Leaving on the server does not change the shown row; only the refresh below reloads it.
		assertEquals("计费中，点击续费", rowText(view, 0, R.id.mTet_state));
		pullToRefresh(view);
		// After the refresh, the row is finished and carries the id the server returned when the
		// berth was left.
		TestServer.waitFor(() -> rowText(view, 0, R.id.mTet_state).equals("已完成"));
		assertEquals(id, rowText(view, 0, R.id.mTvId));

		ParkingRecordDetailsActivity details = openDetails(list[0], view, 0, new IntentForResult[1]);
		assertEquals("曙光路泊位(100601)", text(details, R.id.mTet_parking_address));
		// One hour on the server clock shows as 1小时0分钟, with a single money flow of 2.0 taken.
		assertEquals("1小时0分钟", text(details, R.id.mTet_parking_time));
		ListView flows = (ListView) details.findViewById(R.id.mList_parking_detail);
		assertEquals(1, flows.getAdapter().getCount());
		View flow = flows.getAdapter().getView(0, null, flows);
		assertEquals("停车缴费", ((TextView) flow.findViewById(R.id.mTet_parking_state)).getText().toString());
		assertEquals("-2.0元", ((TextView) flow.findViewById(R.id.mTet_parking_money)).getText().toString());
	}

	/** Drags the list's header down past its height and lets go, as a finger would. */
	private static void pullToRefresh(ListView view) {
		long t = android.os.SystemClock.uptimeMillis();
		// The gesture goes down at y 10, moves to 30 through 600 in steps of 30 with event times
		// rising by the same amount in milliseconds, and lets go at 600 at 700 ms.
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 30; y <= 600; y += 30) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 10, 600, 0));
	}

	@Test
	public void runningOrderIsExtendedFromItsDetails() throws Exception {
		String sid = RecordsFixture.user("13700009002", "50");
		RecordsFixture.park(sid, "100602", 30);
		// The try makes sure the berth is freed even when an assertion fails, because a later test
		// parks on it again.
		try {
			Activity[] list = new Activity[1];
			ListView view = openList(list);
			ParkingRecordDetailsActivity details = openDetails(list[0], view, 0, new IntentForResult[1]);
			// On a running order, the action row opens the time screen with request code 10002 to
			// extend it.
			details.findViewById(R.id.mLayout).performClick();
			IntentForResult extend = shadowOf(details).getNextStartedActivityForResult();
			assertEquals(ParkingSettingActivity.class.getName(), extend.intent.getComponent().getClassName());
			assertEquals(10002, extend.requestCode);

			ParkingSettingActivity setting = Robolectric.buildActivity(ParkingSettingActivity.class, extend.intent).setup().get();
			// One more step of time is bought and paid with the pay password.
			setting.findViewById(R.id.mImageView_minute_up).performClick();
			setting.findViewById(R.id.mTet_parking_setting_confirm_front).performClick();
			enterPayPassword(RecordsFixture.PAY_PWD);
			TestServer.waitFor(setting::isFinishing);

			// Reopening the details reloads the order, which now has a second flow for the
			// extension. The order is still running, as the list row shows.
			details = openDetails(list[0], view, 0, new IntentForResult[1]);
			ListView flows = (ListView) details.findViewById(R.id.mList_parking_detail);
			assertEquals(2, flows.getAdapter().getCount());
			View renew = flows.getAdapter().getView(1, null, flows);
			assertEquals("续费", ((TextView) renew.findViewById(R.id.mTet_parking_state)).getText().toString());
			assertEquals("计费中，点击续费", rowText(view, 0, R.id.mTet_state));
		} finally {
			TestServer.get().leave("100602");
		}
	}

	@Test
	public void overdueOrderIsPaidWithThePayPasswordAndTheRowShowsPaid() throws Exception {
		String sid = RecordsFixture.user("13700009003", "50");
		// RecordsFixture.overdue gives an unpaid order, and its row offers to settle it.
		String id = RecordsFixture.overdue(sid, "100504");
		Activity[] list = new Activity[1];
		ListView view = openList(list);
		assertEquals("超时欠费，点击补缴", rowText(view, 0, R.id.mTet_state));
		IntentForResult[] request = new IntentForResult[1];
		ParkingRecordDetailsActivity details = openDetails(list[0], view, 0, request);
		assertEquals("11.0元", text(details, R.id.mTet_parking_money));

		// On an overdue order, the same action row pays straight after the pay password, without
		// going through the time screen.
		details.findViewById(R.id.mLayout).performClick();
		enterPayPassword(RecordsFixture.PAY_PWD);
		TestServer.waitFor(details::isFinishing);
		assertEquals("1", TestServer.get().orderStatus(id));
		// The server must then show status 1 and a balance of 36.5.
		assertEquals("36.5", TestServer.get().userField("13700009003", "balance"));

		// Handing the details result back by hand is what lets the list mark the row paid without
		// a refresh.
		shadowOf(list[0]).receiveResult(request[0].intent, shadowOf(details).getResultCode(),
				shadowOf(details).getResultIntent());
		assertEquals("已缴费", rowText(view, 0, R.id.mTet_state));
	}

	@Test
	public void overdueOrderWithTooLittleBalanceOffersRecharge() throws Exception {
		// A balance of 3 is below what this overdue order needs, so paying ends in a prompt that
		// offers recharge instead of a charge.
		String sid = RecordsFixture.user("13700009004", "3");
		String id = RecordsFixture.overdue(sid, "100601");
		Activity[] list = new Activity[1];
		ListView view = openList(list);
		ParkingRecordDetailsActivity details = openDetails(list[0], view, 0, new IntentForResult[1]);
		details.findViewById(R.id.mLayout).performClick();
		enterPayPassword(RecordsFixture.PAY_PWD);
		// Waits until the latest dialog is a PromptDialog, the type that carries the recharge
		// offer.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);

		android.app.Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("余额不足，是否充值？", ((TextView) prompt.findViewById(R.id.mTet_dialog_text)).getText().toString());
		prompt.findViewById(R.id.mTet_dialog_confirm).performClick();
		assertEquals(ReChargeActivity.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// Going to recharge leaves the order unpaid, still at status 3.
		assertEquals("3", TestServer.get().orderStatus(id));
	}

	@Test
	public void aFullPageOf15LoadsTheNextPage() throws Exception {
		String sid = RecordsFixture.user("13700009005", "50");
		// Sixteen orders are one more than a page of 15. The first load shows 15 and the footer's
		// hint is visible.
		for (int i = 0; i < 16; i++) {
			RecordsFixture.park(sid, "100602", 30);
		}
		TestServer.get().leave("100602");
		ListView view = openList(new Activity[1]);
		assertEquals(15, rows(view).getCount());
		View more = view.findViewById(R.id.search_xlistview_footer_hint);
		assertEquals(View.VISIBLE, more.getVisibility());
		((View) more.getParent()).performClick();
		TestServer.waitFor(() -> rows(view).getCount() == 16);
	}

	@Test
	public void onlyRunningAndOverdueOrdersHaveAnAction() {
		// The details screen gets a hand-built record with status 5, so no server call is needed
		// to show a finished order.
		HashMap<String, Object> record = new HashMap<String, Object>();
		record.put("id", "1");
		record.put("park", "曙光路泊位");
		record.put("slot_no", "100601");
		record.put("date", "2026-12-15");
		record.put("start_time", "08:00");
		record.put("status", "5");
		record.put("money_flows", new ArrayList<Object>());
		ParkingRecordDetailsActivity details = Robolectric.buildActivity(ParkingRecordDetailsActivity.class,
				new Intent().putExtra("parkRecord", record)).setup().get();
		assertEquals("已完成", text(details, R.id.mTet_state));
		// A finished order hides the time and money rows.
		assertEquals(View.GONE, details.findViewById(R.id.mLayout_time).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.mLayout_money).getVisibility());

		// Its action row does nothing: no screen starts, no dialog appears, and the screen stays
		// open.
		details.findViewById(R.id.mLayout).performClick();
		assertNull(shadowOf(details).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(!details.isFinishing());
	}
}
