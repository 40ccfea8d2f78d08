/*
 * Checks the set-pay-password screen: where it goes after a password is accepted, which depends on
 * the isrecharge extra, and which entries it turns away. open builds the screen with or without
 * that extra. submit fills both fields and taps next, so each call is one attempt. The server's
 * stored pay_pwd is read back to see whether a request got through.
 */
package com.melteza.epark.parking;

import static com.melteza.epark.parking.Parking.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.activities.SettingPayBackActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.crypto.PasswordHasher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

	/**
	 * A null isRecharge leaves the extra out entirely, which is a different case from passing
	 * "false".
	 */
	private static SettingPayBackActivity open(String isRecharge) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPayBackActivity.class);
		if (isRecharge != null) {
			intent.putExtra("isrecharge", isRecharge);
		}
		return Robolectric.buildActivity(SettingPayBackActivity.class, intent).setup().get();
	}

	/**
	 * The second field is the confirmation entry, which the screen compares with the first.
	 */
	private static void submit(SettingPayBackActivity a, String pwd, String again) {
		((EditText) a.findViewById(R.id.paypwd)).setText(pwd);
		((EditText) a.findViewById(R.id.re_paypwd)).setText(again);
		click(a, R.id.next_btn);
	}

	@Test
	public void firstPayPasswordThenGoesOnToRecharge() throws Exception {
		Parking.user("13777080011", false, 0);
		SettingPayBackActivity a = open(null);
		submit(a, "654321", "654321");
		TestServer.waitFor(a::isFinishing);
		assertEquals("设置成功了", ShadowToast.getTextOfLatestToast());
		// After success, PrefsHelper records that a pay password now exists, and the server holds
		// PasswordHasher's hash of the entry rather than the entry itself.
		assertEquals("true", PrefsHelper.getString(a, Constants.keyHasPayPwd));
		assertEquals(PasswordHasher.hash("654321"), TestServer.get().userField("13777080011", "pay_pwd"));
		// With no isrecharge extra, the screen goes on to recharge when it closes.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ReChargeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void firstPayPasswordAskedByAPaymentGoesBackToIt() throws Exception {
		Parking.user("13777080012", false, 0);
		SettingPayBackActivity a = open("false");
		submit(a, "654321", "654321");
		TestServer.waitFor(a::isFinishing);
		// With isrecharge "false", the screen just finishes and starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(PasswordHasher.hash("654321"), TestServer.get().userField("13777080012", "pay_pwd"));
	}

	@Test
	public void entriesAreCheckedBeforeAnythingIsSent() throws Exception {
		Parking.user("13777080013", false, 0);
		SettingPayBackActivity a = open("false");
		// Three refusals in turn: an empty field, a five-digit entry, and two entries that differ.
		// Each shows its own toast, and the server's pay_pwd stays null the whole time.
		submit(a, "", "654321");
		assertEquals(a.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
		submit(a, "65432", "65432");
		assertEquals(a.getString(R.string.edt_mod_paypwd_text), ShadowToast.getTextOfLatestToast());
		submit(a, "654321", "123456");
		assertEquals(a.getString(R.string.pwd_not_equals), ShadowToast.getTextOfLatestToast());
		assertNull(TestServer.get().userField("13777080013", "pay_pwd"));

		// No stored session: nothing is sent, the loading dialog closes and the app says why.
		PrefsHelper.putString(a, Constants.keySessionId, null);
		// The entries are valid now, so the only thing missing is the session.
		submit(a, "654321", "654321");
		assertEquals(a.getString(R.string.parking_no_login), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!a.isFinishing());
	}
}
