package com.melteza.epark.parking;

import static com.melteza.epark.parking.Parking.click;
import static com.melteza.epark.parking.Parking.text;
import static com.melteza.epark.parking.Parking.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.AlarmActivity;
import com.melteza.epark.activities.ParkingSettingActivity;
import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.activities.RemindSetActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemindAlarmTest {

	private static int imageRes(RemindSetActivity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void reminderSwitchesAndTime() {
		RemindSetActivity a = Robolectric.buildActivity(RemindSetActivity.class).setup().get();
		click(a, R.id.alarm_set_im);
		assertEquals(R.drawable.bg_toggle_off, imageRes(a, R.id.alarm_set_im));
		assertFalse(visible(a, R.id.alarm_set));
		assertFalse(PrefsHelper.getBoolean(a, Constants.falseFlagA));
		click(a, R.id.alarm_set_im);
		assertEquals(R.drawable.bg_toggle_on, imageRes(a, R.id.alarm_set_im));
		assertTrue(visible(a, R.id.alarm_set));
		assertTrue(PrefsHelper.getBoolean(a, Constants.falseFlagA));

		click(a, R.id.sound_toggle_imageView);
		assertFalse(visible(a, R.id.sound_toggle_set));
		click(a, R.id.toggle_image2);
		assertEquals(R.drawable.bg_toggle_off, imageRes(a, R.id.toggle_image2));
		assertFalse(PrefsHelper.getBoolean(a, Constants.trueFlagD));

		click(a, R.id.remindTime_set);
		Dialog times = ShadowDialog.getLatestDialog();
		times.findViewById(R.id.radio_15_ministes).performClick();
		assertFalse(times.isShowing());
		assertEquals("15分钟", text(a, R.id.getValue));
	}

	@Test
	public void alarmCountsDownAndOffersRechargePayAndSettings() {
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyHasPayPwd, "true");
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyMoneyBalance, "10.0");
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("slot_no", "100101");
		data.put("left_sec", "3725");
		// The push that opens the alarm also carries the berth's tariff and the paid time, which the pay button forwards.
		data.put("first_time", "4");
		data.put("first_price", "2.0");
		data.put("last_price", "3.0");
		data.put("paid_minute", "60");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra("data", data);
		AlarmActivity a = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
		assertEquals("泊位编号:100101", text(a, R.id.mTet_parking_num));
		TestServer.waitFor(() -> "01:02:05".equals(text(a, R.id.mTet_parking_time)));
		TestServer.waitFor(() -> "01:02:04".equals(text(a, R.id.mTet_parking_time)));

		click(a, R.id.mLayout_parking_recharge2);
		assertEquals(ReChargeActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.mLayout_parking_pay_back2);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(ParkingSettingActivity.class.getName(), pay.getComponent().getClassName());
		ParkingSettingActivity setting = Robolectric.buildActivity(ParkingSettingActivity.class, pay).setup().get();
		click(setting, R.id.mImageView_minute_up);
		assertEquals("2.0元", text(setting, R.id.mTet_parking_fee));
		click(a, R.id.mLayout_parking_setting2);
		assertEquals(RemindSetActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
