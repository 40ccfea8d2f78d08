/*
 * Tests the arrears screen and its details screen: paying an overdue order, finding and paying
 * unreported parking by plate number, and how the details screen picks its action from the order's
 * status, cost and pay-password state. payRow takes one payment along the app's route. It goes
 * from the tapped row to the details screen started for result, through the pay password, and back
 * to the list with receiveResult, after which the paid row must be gone. The TypingKeyboard shadow
 * is installed for the whole class.
 */
package com.melteza.epark.records;

import static com.melteza.epark.records.RecordsFixture.enterPayPassword;
import static com.melteza.epark.records.RecordsFixture.rowText;
import static com.melteza.epark.records.RecordsFixture.rows;
import static com.melteza.epark.records.RecordsFixture.tapRow;
import static com.melteza.epark.records.RecordsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.TypingKeyboard;
import com.melteza.epark.activities.PayMentActivity;
import com.melteza.epark.activities.PayMentDetailsActivity;
import com.melteza.epark.activities.SettingPayBackActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingKeyboard.class)
public class PayMentTest {

	/** Taps the row, opens the details screen the arrears screen starts, pays there and hands the result back. */
	private PayMentDetailsActivity payRow(PayMentActivity arrears, ListView view, String button) {
		// Only the first row is ever tapped, so callers set up a single arrears row.
		tapRow(view, 0);
		TestServer.waitFor(() -> shadowOf(arrears).peekNextStartedActivityForResult() != null);
		IntentForResult request = shadowOf(arrears).getNextStartedActivityForResult();
		// The arrears screen starts details with request code 13000. The button text differs
		// between overdue and unreported orders, so the caller passes the text it expects.
		assertEquals(13000, request.requestCode);
		PayMentDetailsActivity details = Robolectric.buildActivity(PayMentDetailsActivity.class, request.intent).setup().get();
		assertEquals(button, text(details, R.id.mTet_do));
		details.findViewById(R.id.mTet_do).performClick();
		enterPayPassword(RecordsFixture.PAY_PWD);
		TestServer.waitFor(details::isFinishing);
		// The result goes back to the arrears screen so its list can react to the payment; both
		// callers then expect the row gone.
		shadowOf(arrears).receiveResult(request.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		return details;
	}

	@Test
	public void overdueListIsPaidAndTheRowLeaves() throws Exception {
		String sid = RecordsFixture.user("13700009101", "50");
		String id = RecordsFixture.overdue(sid, "100503");
		PayMentActivity arrears = Robolectric.buildActivity(PayMentActivity.class).setup().get();
		ListView view = (ListView) arrears.findViewById(R.id.reTimeoutListView);
		TestServer.waitFor(() -> rows(view).getCount() > 0);
		// An overdue order appears with its park name and the 11.0 owed.
		assertEquals("武林广场地下停车场", rowText(view, 0, R.id.mTet_check_type));
		assertEquals("11.0元", rowText(view, 0, R.id.mTet_check_money));

		PayMentDetailsActivity details = payRow(arrears, view, "超时补缴");
		assertEquals("11.0元", text(details, R.id.mTet_pay_bujiao));
		assertEquals("1", TestServer.get().orderStatus(id));
		// The server then holds status 1 and a balance of 36.5, and the row has left the list.
		assertEquals("36.5", TestServer.get().userField("13700009101", "balance"));
		assertEquals(0, rows(view).getCount());
	}

	@Test
	public void unreportedParkingIsFoundByPlatePaidAndLeavesTheList() throws Exception {
		RecordsFixture.user("13700009102", "50");
		// Creates an unreported record on the server for this berth and plate. The screen is
		// switched to its search view with no_apply only after mTet_default shows.
		String id = TestServer.get().recordUncommitted("100303", "浙B90102", 95);
		PayMentActivity arrears = Robolectric.buildActivity(PayMentActivity.class).setup().get();
		TestServer.waitFor(() -> arrears.findViewById(R.id.mTet_default).getVisibility() == View.VISIBLE);
		arrears.findViewById(R.id.no_apply).performClick();
		assertEquals(View.VISIBLE, arrears.findViewById(R.id.mLayout_parking_search_title2).getVisibility());

		EditText plate = (EditText) arrears.findViewById(R.id.mEdt_parking_search);
		// A plate one character short is refused with a toast.
		plate.setText("浙B9010");
		plate.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());

		// The full plate finds the one record, which owes 20.0.
		plate.setText("浙B90102");
		plate.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView view = (ListView) arrears.findViewById(R.id.reFeListView);
		TestServer.waitFor(() -> rows(view).getCount() == 1);
		assertEquals("20.0元", rowText(view, 0, R.id.mTet_check_money));

		payRow(arrears, view, "未报补缴");
		assertEquals("1", TestServer.get().orderStatus(id));
		// 50 minus the 20.0 paid leaves 30.0.
		assertEquals("30.0", TestServer.get().userField("13700009102", "balance"));
		assertEquals(0, rows(view).getCount());
	}

	@Test
	public void detailsActionsDependOnStatusCostAndPayPassword() {
		HashMap<String, Object> order = new HashMap<String, Object>();
		order.put("id", "7");
		order.put("slot_no", "100303");
		order.put("park", "湖滨银泰路边泊位");
		order.put("date", "2026-12-15");
		order.put("start_time", "08:00");
		order.put("paid_money", "3.1");
		// With status 4 and no cost key, the pay button is hidden, the note shows, and the owed
		// amount reads 未知.
		order.put("status", "4");
		PayMentDetailsActivity noCost = Robolectric.buildActivity(PayMentDetailsActivity.class,
				new Intent().putExtra("pay", order)).setup().get();
		assertEquals(View.GONE, noCost.findViewById(R.id.mTet_do).getVisibility());
		assertEquals(View.VISIBLE, noCost.findViewById(R.id.mTet_beizhu).getVisibility());
		assertEquals("未知", text(noCost, R.id.mTet_pay_bujiao));

		// A cost of 5.3 against the 3.1 already paid gives the 2.2 owed. Status 3 shows the pay
		// button and hides the note.
		order.put("cost", "5.3");
		order.put("status", "3");
		// Marking the user as having no pay password turns the pay tap into a trip to set one,
		// with isrecharge "false".
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyHasPayPwd, "false");
		PayMentDetailsActivity owed = Robolectric.buildActivity(PayMentDetailsActivity.class,
				new Intent().putExtra("pay", order)).setup().get();
		assertEquals(View.GONE, owed.findViewById(R.id.mTet_beizhu).getVisibility());
		assertEquals("2.2元", text(owed, R.id.mTet_pay_bujiao));
		owed.findViewById(R.id.mTet_do).performClick();
		Intent next = shadowOf(owed).getNextStartedActivity();
		assertEquals(SettingPayBackActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("false", next.getStringExtra("isrecharge"));
	}
}
