/*
 * Checks the bill screens against TestServer: the 30-day bill list grouped by month, its empty
 * state, the date-range search picked on wheel pickers, a bill's detail screen and the complaint
 * form. Most tests first create two money flows with rechargeAndPark, so the list holds one month
 * with both income and spending. List content is read by building group and child views straight
 * from the ExpandableListAdapter. Touches are simulated with motion events followed by idling the
 * main looper, so that the view's pending tap callbacks run.
 */
package com.melteza.epark.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.CheckDetailsActivity;
import com.melteza.epark.activities.CheckListActivity;
import com.melteza.epark.activities.ComplaintActivity;
import com.melteza.epark.activities.SelectCheckDetailActivity;
import com.melteza.epark.activities.SelectCheckResultActivity;
import com.melteza.epark.util.DateUtils;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {

	/**
	 * Expected as the park's name in the parking bill row and in that bill's details for berth
	 * 100101.
	 */
	private static final String PARK = "黄龙体育中心停车场";

	/** A paid 50 yuan recharge, then an hour's prepaid parking at berth 100101: two money flows today. */
	private static void rechargeAndPark(String mobile) throws Exception {
		String session = TestServer.loginAs(mobile, "abc123");
		String orderNo = TestServer.post("recharges/app_create", "session_id", session, "amount", "50")
				.getJSONObject("data").getString("order_no");
		// The order is marked paid on the server's side first, then reported through app_paid, as
		// the app would do after payment.
		TestServer.get().markRechargePaid(orderNo);
		TestServer.post("recharges/app_paid", "session_id", session, "order_no", orderNo);
		// leave is called for the berth both before and after parking, so each test starts and
		// ends with the berth in the same state, whichever test ran earlier.
		TestServer.get().leave("100101");
		TestServer.post("slots/app_park", "session_id", session, "slot_no", "100101", "duration", "60");
		TestServer.get().leave("100101");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ExpandableListAdapter loadedList(Activity a) {
		ExpandableListView list = a.findViewById(R.id.content_view);
		// Waits until at least one month group has loaded, then requires the list itself to be
		// visible and not the empty-result text.
		TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals(View.VISIBLE, list.getVisibility());
		return list.getExpandableListAdapter();
	}

	private static void assertToast(Activity a, int resId) {
		assertEquals(a.getString(resId), ShadowToast.getTextOfLatestToast());
	}

	/** A finger's tap at height y of the view, then the looper runs past the tap timeouts. */
	private static void tap(View v, float y) {
		// Down and up land on the same point 10 ms apart, so the gesture stays a tap. Idling the
		// looper for a second lets the view's delayed tap and click callbacks run.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** A tap above (rows < 0) or below the wheel's middle row moves it by one row. */
	private static void tapWheel(View wheel, int rows) {
		// A y of -1 lies just above the view's top, and height + 1 just below its bottom. For rows
		// = -1 that is one tap above; for rows = 2 it is two taps below.
		for (int i = 0; i < Math.abs(rows); i++) {
			tap(wheel, rows < 0 ? -1 : wheel.getHeight() + 1);
		}
	}

	@Test
	public void billsOfTheLast30DaysAreGroupedByMonthWithIncomeAndSpending() throws Exception {
		rechargeAndPark("17711000001");
		CheckListActivity a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
		ExpandableListAdapter adapter = loadedList(a);
		ExpandableListView list = a.findViewById(R.id.content_view);

		View month = adapter.getGroupView(0, true, null, list);
		assertEquals(DateUtils.formatNow("yyyy-MM"), text(month, R.id.check_list_item_father_time));
		// The recharge is the only income, so it reads 50.0. The parking fee depends on the
		// server's price, so it is only required to be non-zero, and is then reused to check the
		// child row's "-" amount.
		assertEquals("50.0", text(month, R.id.check_list_item_father_income));
		String out = text(month, R.id.check_list_item_father_outcome);
		assertNotEquals("0.0", out);
		// newest first: the parking fee, then the recharge
		View park = adapter.getChildView(0, 0, false, null, list);
		assertEquals("缴费-" + PARK + "(100101)", text(park, R.id.sale_address));
		assertEquals("-" + out, text(park, R.id.sale_number));
		View recharge = adapter.getChildView(0, 1, true, null, list);
		assertEquals("充值", text(recharge, R.id.sale_address));
		assertEquals("+50.0", text(recharge, R.id.sale_number));
	}

	@Test
	public void noBillsSaysSo() throws Exception {
		TestServer.loginAs("17711000002", "abc123");
		CheckListActivity a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
		TextView none = a.findViewById(R.id.textView_no_result);
		TestServer.waitFor(() -> none.getVisibility() == View.VISIBLE);
		assertEquals("30天内没有账单记录", none.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.content_view).getVisibility());
	}

	@Test
	public void searchBillsBetweenTwoDatesChosenOnTheWheels() throws Exception {
		rechargeAndPark("17711000003");
		SelectCheckDetailActivity a = Robolectric.buildActivity(SelectCheckDetailActivity.class).setup().get();
		View search = a.findViewById(R.id.result_btn), finish = a.findViewById(R.id.finishBtn);
		View years = a.findViewById(R.id.wv_birth_year);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		String today = DateUtils.formatNow("yyyy-MM-dd");

		// With no dates set, search must first complain about the start date; once the start is
		// today, it must complain about the end date.
		search.performClick();
		assertToast(a, R.string.re_start);
		a.findViewById(R.id.start_time_set).performClick();
		finish.performClick();
		assertEquals(today, text(a, R.id.set_start_time));
		search.performClick();
		assertToast(a, R.string.re_end);

		a.findViewById(R.id.end_time_set).performClick();
		finish.performClick();
		a.findViewById(R.id.start_time_set).performClick();
		// With the end set to today, one tap above the year wheel is expected to put the start in
		// month 01 of next year, after the end. Search must refuse that and open nothing.
		tapWheel(years, -1);
		finish.performClick();
		assertTrue(text(a, R.id.set_start_time).startsWith((year + 1) + "-01-"));
		search.performClick();
		assertToast(a, R.string.re_min);
		assertNull(shadowOf(a).getNextStartedActivity());

		a.findViewById(R.id.start_time_set).performClick();
		// Two taps below then take the start back to month 01 of last year (year + 1 − 2), before
		// today, so search opens the result screen.
		tapWheel(years, 2);
		finish.performClick();
		assertTrue(text(a, R.id.set_start_time).startsWith((year - 1) + "-01-"));
		search.performClick();
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(SelectCheckResultActivity.class.getName(), opened.getComponent().getClassName());

		SelectCheckResultActivity r = Robolectric.buildActivity(SelectCheckResultActivity.class, opened).setup().get();
		ExpandableListAdapter adapter = loadedList(r);
		assertEquals(DateUtils.formatNow("yyyy-MM"), text(adapter.getGroupView(0, true, null, null),
				R.id.check_list_item_father_time));
		// Both flows were made today, so the only group is this month and it holds exactly two
		// rows.
		assertEquals(2, adapter.getChildrenCount(0));
	}

	@Test
	public void aBillRowOpensItsDetails() throws Exception {
		rechargeAndPark("17711000004");
		CheckListActivity a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
		ExpandableListAdapter adapter = loadedList(a);
		ExpandableListView list = a.findViewById(R.id.content_view);
		String amount = text(adapter.getGroupView(0, true, null, list), R.id.check_list_item_father_outcome);
		// the first row under the first month: the parking fee
		View row = list.getChildAt(1);
		tap(list, row.getTop() + row.getHeight() / 2f);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(CheckDetailsActivity.class.getName(), opened.getComponent().getClassName());

		CheckDetailsActivity d = Robolectric.buildActivity(CheckDetailsActivity.class, opened).setup().get();
		TestServer.waitFor(() -> !text(d, R.id.mTet_check_money).isEmpty());
		// The detail screen is expected to show the CheckId extra that the list put into the
		// intent.
		assertEquals(opened.getStringExtra("CheckId"), text(d, R.id.mTet_check_num));
		assertEquals("正常停车", text(d, R.id.mTet_check_type));
		assertEquals(amount, text(d, R.id.mTet_check_money));
		assertEquals("黄龙", text(d, R.id.mTet_check_area));
		assertEquals(PARK, text(d, R.id.mTet_check_park));
	}

	@Test
	public void fileAComplaintWithATypeAndText() throws Exception {
		TestServer.loginAs("17711000005", "abc123");
		ComplaintActivity a = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
		View commit = a.findViewById(R.id.mTet_complaint_commit);
		commit.performClick();
		// Committing with no type chosen must show input_empty; the check below makes sure no
		// complaint was sent by it.
		assertToast(a, R.string.input_empty);

		a.findViewById(R.id.mLayout_complaint).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The radio id is used as it stands: choosing it must close the picker and set the type
		// text to com_payment.
		picker.findViewById(R.id.radio_20_ministes).performClick();
		assertFalse(picker.isShowing());
		assertEquals(a.getString(R.string.com_payment), text(a, R.id.mTet_complaint_type));
		((EditText) a.findViewById(R.id.mEdt_complaint_hint)).setText("收费员多收了钱");
		commit.performClick();
		TestServer.waitFor(a::isFinishing);
		assertToast(a, R.string.complaint_success);

		String[] filed = null;
		// Scans every complaint the server holds for this number. A second match fails the
		// assertNull, so exactly one complaint may have been sent; with none, filed stays null and
		// reading it throws.
		for (String[] c : TestServer.get().complaints()) {
			if (c[0].equals("17711000005")) {
				assertNull("the empty text was sent", filed);
				filed = c;
			}
		}
		assertEquals("1", filed[1]);
		assertEquals("收费员多收了钱", filed[2]);
	}
}
