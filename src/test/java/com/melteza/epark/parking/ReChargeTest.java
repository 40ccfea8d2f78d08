/*
 * Tests the recharge screen: picking an amount from its dialog, then paying through the Alipay
 * path or through the other two channels, which only answer with a toast. openWith50 is the first
 * step every test shares. PayTask.setPayer decides whether the Alipay payment goes through, and
 * since it is set on the class, any test that sets it must put it back to null.
 */
package com.melteza.epark.parking;

import static com.melteza.epark.parking.Parking.click;
import static com.melteza.epark.parking.Parking.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alipay.sdk.app.PayTask;
import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReChargeTest {

	/** Opens the screen and picks 50 yuan in the amount dialog. */
	private static ReChargeActivity openWith50() {
		ReChargeActivity a = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
		click(a, R.id.toList);
		// The amounts dialog closes itself once an amount is picked, and the screen then shows
		// 50元.
		Dialog amounts = ShadowDialog.getLatestDialog();
		amounts.findViewById(R.id.parking_charge_50).performClick();
		assertFalse(amounts.isShowing());
		assertEquals("50元", text(a, R.id.recharge_num));
		return a;
	}

	@Test
	public void unpaidAlipayOrderLeavesTheBalance() throws Exception {
		Parking.user("13777080021", true, 5);
		ReChargeActivity a = openWith50();
		// No payer is set here, so the Alipay step reports an error. The screen stays open, and
		// the balance of 5 is unchanged on the server and in the cache.
		click(a, R.id.next_btn);
		TestServer.waitFor(() -> "支付宝出错！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertEquals(5.0f, Parking.balance("13777080021"), 0.001f);
		assertEquals(5.0f, Float.parseFloat(PrefsHelper.getString(a, Constants.keyMoneyBalance)), 0.001f);
	}

	@Test
	public void paidAlipayOrderAddsTheAmount() throws Exception {
		Parking.user("13777080022", true, 5);
		// A one-slot array lets the lambda pass out the fee it was asked to charge.
		String[] charged = new String[1];
		PayTask.setPayer((orderNo, fee) -> {
			charged[0] = fee;
			// Marking the order paid on the server lets the screen's follow-up treat the recharge
			// as done.
			TestServer.get().markRechargePaid(orderNo);
			return true;
		});
		try {
			ReChargeActivity a = openWith50();
			click(a, R.id.next_btn);
			TestServer.waitFor(a::isFinishing);
			assertEquals("充值成功!", ShadowToast.getTextOfLatestToast());
			assertEquals("50", charged[0]);
			// 5 plus the 50 charged gives 55.
			assertEquals(55.0f, Parking.balance("13777080022"), 0.001f);
			assertEquals(55.0f, Float.parseFloat(PrefsHelper.getString(a, Constants.keyMoneyBalance)), 0.001f);
		} finally {
			// This is reset in finally so that a failed assertion cannot leave this payer in place
			// for later tests.
			PayTask.setPayer(null);
		}
	}

	@Test
	public void otherChannelsAreNotReady() throws Exception {
		Parking.user("13777080023", true, 5);
		ReChargeActivity a = openWith50();
		click(a, R.id.second_chose);
		// Picking the second channel changes its image to the chosen radio background.
		assertEquals(R.drawable.bg_radio_chose,
				shadowOf(a.findViewById(R.id.imageSecond).getBackground()).getCreatedFromResId());
		click(a, R.id.next_btn);
		assertEquals("财付通正在开发", ShadowToast.getTextOfLatestToast());
		click(a, R.id.third_chose);
		click(a, R.id.next_btn);
		assertEquals("银联正在开发", ShadowToast.getTextOfLatestToast());
		assertEquals(5.0f, Parking.balance("13777080023"), 0.001f);
	}
}
