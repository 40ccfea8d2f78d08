/*
 * Drives the parking-time screen under Robolectric against TestServer and checks each way a berth
 * booking can end: paid up front, an unknown berth, no time picked, too little balance, no pay
 * password, and pay later. Every test first makes an account with Parking.user and then calls
 * open, which frees the berth, types its number and waits for the server's reply toast. Only after
 * that toast may a test touch the wheels or the confirm buttons. Results are checked in three
 * places: the toast, the server's balance or order, and the balance cached in PrefsHelper.
 */
package com.melteza.epark.parking;

import static com.melteza.epark.parking.Parking.click;
import static com.melteza.epark.parking.Parking.text;
import static com.melteza.epark.parking.Parking.typeBerth;
import static com.melteza.epark.parking.Parking.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.ParkingSettingActivity;
import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.activities.SettingPayBackActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingSettingTest {

	/**
	 * Calls leave first so that a berth held by an earlier test is free again. Waiting for a
	 * non-null toast lets the berth lookup finish before the caller reads the toast or the fee.
	 */
	private ParkingSettingActivity open(String berth) {
		TestServer.get().leave(berth);
		ParkingSettingActivity a = Robolectric.buildActivity(ParkingSettingActivity.class).setup().get();
		typeBerth(a, berth);
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return a;
	}

	/**
	 * Fetches up to 15 orders for the session and reads the details of the first one, which the
	 * caller treats as the order it just made. It throws if the list is empty.
	 */
	private static JSONObject lastOrder(String sid) throws Exception {
		JSONArray orders = TestServer.post("parking_orders/app_list", "session_id", sid, "limit", "15")
				.getJSONArray("data");
		String id = orders.getJSONObject(0).getString("id");
		return TestServer.post("parking_orders/app_info", "session_id", sid, "id", id).getJSONObject("data");
	}

	@Test
	public void parkPrepaidPaysTheFeeTheWheelsShow() throws Exception {
		Parking.user("13777080001", true, 20);
		ParkingSettingActivity a = open("100101");
		assertEquals(a.getString(R.string.parking_slot_ok), ShadowToast.getTextOfLatestToast());
		// Before any time is picked, the fee reads zero.
		assertEquals("0.0元", text(a, R.id.mTet_parking_fee));

		// Dragging the hour wheel gives 4.0, and one minute-up tap adds 2.0, which makes the 6.0
		// that is charged.
		Parking.dragUp(a.findViewById(R.id.wheelView_hour), 1.5f);
		assertEquals("4.0元", text(a, R.id.mTet_parking_fee));
		click(a, R.id.mImageView_minute_up);
		assertEquals("6.0元", text(a, R.id.mTet_parking_fee));

		click(a, R.id.mTet_parking_setting_confirm_front);
		Parking.enterPayPassword(Parking.PAY_PWD);
		TestServer.waitFor(a::isFinishing);
		assertEquals(a.getString(R.string.parking_ok), ShadowToast.getTextOfLatestToast());
		// The starting balance of 20 minus the 6.0 fee leaves 14.0, both on the server and in the
		// balance the screen writes back to the cache.
		assertEquals(14.0f, Parking.balance("13777080001"), 0.001f);
		assertEquals(14.0f, Float.parseFloat(PrefsHelper.getString(a, Constants.keyMoneyBalance)), 0.001f);
	}

	@Test
	public void unknownBerthIsRefused() throws Exception {
		Parking.user("13777080002", true, 20);
		ParkingSettingActivity a = open("999999");
		String refusal = ShadowToast.getTextOfLatestToast();
		// This only checks that the reply is not the success toast, because the refusal text comes
		// from the server.
		assertFalse(refusal.equals(a.getString(R.string.parking_slot_ok)));

		click(a, R.id.mImageView_minute_up);
		click(a, R.id.mTet_parking_setting_confirm_front);
		// Even with time picked, confirming on a refused berth shows a fixed error and keeps the
		// screen open.
		assertEquals("系统出现异常，请重新输入泊位编号!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void zeroMinutesIsRefused() throws Exception {
		Parking.user("13777080003", true, 20);
		ParkingSettingActivity a = open("100102");
		// Confirming with nothing on the wheels is stopped before any payment, so the balance
		// stays at 20.
		click(a, R.id.mTet_parking_setting_confirm_front);
		assertEquals(a.getString(R.string.parking_time_short), ShadowToast.getTextOfLatestToast());
		assertEquals(20.0f, Parking.balance("13777080003"), 0.001f);
	}

	@Test
	public void balanceBelowFeeOffersRecharge() throws Exception {
		Parking.user("13777080004", true, 0);
		ParkingSettingActivity a = open("100104");
		click(a, R.id.mImageView_hour_up);
		// With a zero balance, one hour is already too much. The shortfall row shows and the
		// confirm button is not selected, but a tap on it still opens a dialog whose confirm leads
		// to recharge.
		assertTrue(visible(a, R.id.mLayout_parking_remain));
		assertFalse(a.findViewById(R.id.mTet_parking_setting_confirm_front).isSelected());

		click(a, R.id.mTet_parking_setting_confirm_front);
		ShadowDialog.getLatestDialog().findViewById(R.id.mTet_dialog_confirm).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ReChargeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void noPayPasswordOpensTheSetPayPasswordScreen() throws Exception {
		// The account is made with false where the paying tests pass true. Confirming then opens
		// the set-pay-password screen with isrecharge "false", so that screen returns here instead
		// of going on to recharge.
		Parking.user("13777080005", false, 20);
		ParkingSettingActivity a = open("100201");
		click(a, R.id.mImageView_hour_up);
		click(a, R.id.mTet_parking_setting_confirm_front);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SettingPayBackActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("false", next.getStringExtra("isrecharge"));
	}

	@Test
	public void payLaterParkNeedsTheAgreement() throws Exception {
		String sid = Parking.user("13777080006", false, 10);
		ParkingSettingActivity a = open("100401");
		// This berth shows the pay-later layout instead of the prepaid one, and its price rule
		// lists the rates the test looks for.
		assertTrue(visible(a, R.id.mLayout_back));
		assertFalse(visible(a, R.id.mLayout_front));
		String rule = text(a, R.id.mTvPriceRule);
		assertTrue(rule, rule.contains("1个半小时3.0") && rule.contains("4.0"));

		click(a, R.id.mTet_parking_setting_confirm_back);
		assertEquals(a.getString(R.string.parking_invalid_agreement), ShadowToast.getTextOfLatestToast());
		// Ticking the agreement lets the second confirm through. The order is stored with status
		// 7, and nothing is taken from the balance of 10.
		click(a, R.id.mImageView_parking_aggrenment);
		click(a, R.id.mTet_parking_setting_confirm_back);
		TestServer.waitFor(a::isFinishing);
		JSONObject order = lastOrder(sid);
		assertEquals("100401", order.getString("slot_no"));
		assertEquals("7", order.getString("status"));
		assertEquals(10.0f, Parking.balance("13777080006"), 0.001f);
	}
}
