/*
 * Covers the expiry reminder: its settings screen, the alarm screen it opens, and the path from a
 * server push to extending the order. The long test logs in through the real login screen, so the
 * session in PrefsHelper is the one the pushes are tied to. It then parks with RecordsFixture.park
 * and moves the server clock with advanceMinutes to make the push come. Robolectric does not
 * launch started activities, so each next screen is built by hand from the Intent the previous one
 * started.
 */
package com.melteza.epark.parking;

import static com.melteza.epark.accounts.AccountJobsTest.type;
import static com.melteza.epark.parking.Parking.click;
import static com.melteza.epark.parking.Parking.text;
import static com.melteza.epark.parking.Parking.visible;
import static com.melteza.epark.records.RecordsFixture.park;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.AlarmActivity;
import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.ParkingSettingActivity;
import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.activities.RemindSetActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemindAlarmTest {

	/**
	 * Returns the resource id that the ImageView's drawable was made from, which is how the on and
	 * off states are told apart.
	 */
	private static int imageRes(RemindSetActivity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void reminderSwitchesAndTime() {
		RemindSetActivity a = Robolectric.buildActivity(RemindSetActivity.class).setup().get();
		// Each tap flips the reminder, and the preference follows the image: off hides the alarm
		// options and on shows them again.
		click(a, R.id.alarm_set_im);
		assertEquals(R.drawable.bg_toggle_off, imageRes(a, R.id.alarm_set_im));
		assertFalse(visible(a, R.id.alarm_set));
		assertFalse(PrefsHelper.getBoolean(a, Constants.keyRemindAlarm));
		click(a, R.id.alarm_set_im);
		assertEquals(R.drawable.bg_toggle_on, imageRes(a, R.id.alarm_set_im));
		assertTrue(visible(a, R.id.alarm_set));
		assertTrue(PrefsHelper.getBoolean(a, Constants.keyRemindAlarm));

		// Turning the sound off hides its own options. Vibration is a separate switch with its own
		// preference.
		click(a, R.id.sound_toggle_imageView);
		assertFalse(visible(a, R.id.sound_toggle_set));
		click(a, R.id.toggle_image2);
		assertEquals(R.drawable.bg_toggle_off, imageRes(a, R.id.toggle_image2));
		assertFalse(PrefsHelper.getBoolean(a, Constants.keyRemindVibrate));

		click(a, R.id.remindTime_set);
		Dialog times = ShadowDialog.getLatestDialog();
		// Picking an entry closes the times dialog and writes the choice beside the row.
		times.findViewById(R.id.radio_15_ministes).performClick();
		assertFalse(times.isShowing());
		assertEquals("15分钟", text(a, R.id.getValue));
	}

	@Test
	public void alarmOpenedWithoutItsDataHasNoOrderToExtend() {
		AlarmActivity a = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		// Built without the push's extras, the alarm screen has no order, so its pay button starts
		// nothing.
		click(a, R.id.mLayout_parking_pay_back2);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void serverPushOpensTheAlarmWhosePayExtendsThatOrder() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Parking.user("13777090001", true, 50);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.mEdt_login_username, "13777090001");
		type(login, R.id.mEdt_login_pwd, Parking.LOGIN_PWD);
		click(login, R.id.mTet_login);
		TestServer.waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		String sid = PrefsHelper.getString(app, Constants.keySessionId);

		// A 60-minute order plus 55 minutes on the server clock leaves 5 minutes, and the alarm
		// comes. The countdown is read at 00:04:58 and again at 00:04:57 to prove it ticks.
		park(sid, "100203", 60);
		TestServer.get().advanceMinutes(55);
		TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent alarm = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), alarm.getComponent().getClassName());
		AlarmActivity a = Robolectric.buildActivity(AlarmActivity.class, alarm).setup().get();
		assertEquals("泊位编号:100203", text(a, R.id.mTet_parking_num));
		TestServer.waitFor(() -> "00:04:58".equals(text(a, R.id.mTet_parking_time)));
		TestServer.waitFor(() -> "00:04:57".equals(text(a, R.id.mTet_parking_time)));

		// The recharge and pay buttons each start their own screen. The Intent from the pay button
		// carries the order into the time screen.
		click(a, R.id.mLayout_parking_recharge2);
		assertEquals(ReChargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.mLayout_parking_pay_back2);
		ParkingSettingActivity pay = Robolectric.buildActivity(ParkingSettingActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		click(pay, R.id.mImageView_minute_up);
		click(pay, R.id.mTet_parking_setting_confirm_front);
		Parking.enterPayPassword(Parking.PAY_PWD);
		TestServer.waitFor(pay::isFinishing);
		// One minute-up tap moves paid_time from 60 to 90 on the same order, so the list still
		// holds a single order, not a new one.
		JSONArray orders = TestServer.post("parking_orders/app_list", "session_id", sid).getJSONArray("data");
		assertEquals(1, orders.length());
		assertEquals("90", TestServer.post("parking_orders/app_info", "session_id", sid, "id",
				orders.getJSONObject(0).getString("id")).getJSONObject("data").getString("paid_time"));

		// 到期提醒 switched off on the reminder screen: the next order's alarm arrives but opens nothing
		click(a, R.id.mLayout_parking_setting2);
		RemindSetActivity remind = Robolectric.buildActivity(RemindSetActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// A single tap switches the reminder off, as the first test shows.
		click(remind, R.id.alarm_set_im);
		park(sid, "100301", 30);
		TestServer.get().advanceMinutes(25);
		// The test waits for the push broadcast itself rather than for a screen. This proves the
		// message came, so the reminder being off is why no alarm opens.
		TestServer.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> JPushInterface.ACTION_MESSAGE_RECEIVED.equals(i.getAction())));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
