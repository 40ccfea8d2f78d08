/*
 * Shared steps of the parking tests. One set creates users through TestServer: login, an optional
 * pay password, and a recharge settled on the server. The others drive the screens: typing the
 * berth boxes, the pay password dialog, clicks, slow drags and visibility checks. user returns the
 * session of a final login, made after the password and balance are set.
 */
package com.melteza.epark.parking;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.sytadex.lib.crypto.PasswordHasher;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the parking tests: users with money and a pay password, typing into the screens. */
final class Parking {

	static final String LOGIN_PWD = "abc12345";
	static final String PAY_PWD = "123456";

	/** A new user, logged in as the app stores it, with a balance (yuan) and, if asked, a pay password. */
	static String user(String mobile, boolean payPwd, int balance) throws Exception {
		String sid = TestServer.loginAs(mobile, LOGIN_PWD);
		if (payPwd) {
			// The pay password is sent as PasswordHasher.hash of PAY_PWD, so the dialog must be
			// given the plain PAY_PWD.
			TestServer.post("users/app_set_pay_pwd", "session_id", sid, "pay_pwd", PasswordHasher.hash(PAY_PWD));
		}
		if (balance > 0) {
			// The recharge order is created first, then marked paid on the server, then reported
			// with app_paid. This order is needed for the balance to be credited.
			String no = TestServer.post("recharges/app_create", "session_id", sid, "amount", String.valueOf(balance))
					.getJSONObject("data").getString("order_no");
			TestServer.get().markRechargePaid(no);
			TestServer.post("recharges/app_paid", "session_id", sid, "order_no", no);
		}
		// Logging in once more makes the returned session the one the app has stored last.
		return TestServer.loginAs(mobile, LOGIN_PWD);
	}

	static float balance(String mobile) {
		// The balance is read from the server's user record, not from the screen, and parsed from
		// text to float.
		return Float.parseFloat(TestServer.get().userField(mobile, "balance"));
	}

	/** Types the berth number box by box, as the user does. */
	static void typeBerth(Activity activity, String berth) {
		// Each box takes one character, so berth must have at least six characters or substring
		// throws.
		int[] boxes = { R.id.mEdt_parking_one, R.id.mEdt_parking_two, R.id.mEdt_parking_three,
				R.id.mEdt_parking_four, R.id.mEdt_parking_five, R.id.mEdt_parking_six };
		for (int i = 0; i < boxes.length; i++) {
			((EditText) activity.findViewById(boxes[i])).setText(berth.substring(i, i + 1));
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Enters the pay password in the dialog that is showing and confirms it. */
	static void enterPayPassword(String password) {
		// The latest dialog must be the pay password dialog, because its password and confirm
		// views are looked up by id.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.mEdt_paypwd)).setText(password);
		dialog.findViewById(R.id.mTet_dialog_confirm).performClick();
	}

	/** Drags slowly (no fling) upwards over the view by rows times its height. */
	static void dragUp(View view, float rows) {
		// The drag starts at 90 % of the height and moves up by height x rows in 10 steps 200 ms
		// apart, ending at 2200 ms. For example, height 100 and rows 1.5 go from y 90 to y -60 in
		// steps of 15.
		float x = view.getWidth() / 2f, y = view.getHeight() * 0.9f, dy = view.getHeight() * rows;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2200, MotionEvent.ACTION_UP, x, y - dy, 0));
	}

	static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private Parking() {
	}
}
