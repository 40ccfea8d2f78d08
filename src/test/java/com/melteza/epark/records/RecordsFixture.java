package com.melteza.epark.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.sytadex.lib.crypto.PasswordHasher;

import org.robolectric.shadows.ShadowDialog;

/** Users, orders and view reading shared by the records tests. */
public final class RecordsFixture {

	static final String PAY_PWD = "135790";

	/** A logged-in user with a pay password and the given balance (yuan), as the login screen stores it. */
	static String user(String mobile, String yuan) throws Exception {
		String sid = TestServer.loginAs(mobile, "abc123");
		TestServer.post("users/app_set_pay_pwd", "session_id", sid, "pay_pwd", PasswordHasher.hash(PAY_PWD));
		String no = TestServer.post("recharges/app_create", "session_id", sid, "amount", yuan).getJSONObject("data")
				.getString("order_no");
		TestServer.get().markRechargePaid(no);
		TestServer.post("recharges/app_paid", "session_id", sid, "order_no", no);
		return TestServer.loginAs(mobile, "abc123");
	}

	/** Parks at the berth for the prepaid minutes (any leftover stay there is ended first). */
	public static void park(String sid, String slotNo, int minutes) throws Exception {
		TestServer.get().leave(slotNo);
		TestServer.post("slots/app_park", "session_id", sid, "slot_no", slotNo, "duration", String.valueOf(minutes));
	}

	/** An order that ran over its paid time and left owing (status 3); returns its id. */
	static String overdue(String sid, String slotNo) throws Exception {
		park(sid, slotNo, 30);
		TestServer.get().advanceMinutes(150);
		return TestServer.get().leave(slotNo);
	}

	static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The text of a view in the given row (0 = first record; the list's header row comes before it). */
	static String rowText(ListView list, int row, int id) {
		View v = list.getAdapter().getView(row + 1, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void tapRow(ListView list, int row) {
		list.performItemClick(null, row + 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the pay password into the open password dialog and confirms it. */
	static void enterPayPassword(String pwd) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.mEdt_paypwd)).setText(pwd);
		d.findViewById(R.id.mTet_dialog_confirm).performClick();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private RecordsFixture() {
	}
}
