/*
 * Checks the fee that ParkingSettingActivity shows for an extension. The screen is built with an
 * order map, then its hour and half-hour wheels are turned. Every call stores a balance of 100.0
 * and uses the same tariff: the first 4 half-hour blocks at 2.0, later ones at 3.0. The paid
 * minutes are priced from the start of the stay and subtracted.
 */
package com.melteza.epark.parking;

import static com.melteza.epark.parking.Parking.click;
import static com.melteza.epark.parking.Parking.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melteza.epark.R;
import com.melteza.epark.activities.ParkingSettingActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tariff of the tests: the first 4 half hours at 2.0, later ones at 3.0 (park 101). */
@RunWith(RobolectricTestRunner.class)
public class FeeRuleTest {

	/** The fee the screen shows for hours (and a half hour) added to an order with paidMinutes paid. */
	private static String fee(int paidMinutes, int hours, boolean halfHour) {
		// The balance is stored in preferences before the screen is built, since the screen reads
		// it during setup.
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyMoneyBalance, "100.0");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("orderId", "1");
		data.put("slot_no", "100101");
		data.put("first_time", "4");
		data.put("first_price", "2.0");
		data.put("last_price", "3.0");
		// paid_minute gives the minutes already paid. Their blocks are priced first and taken off
		// the new total.
		data.put("paid_minute", String.valueOf(paidMinutes));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingSettingActivity.class)
				.putExtra("data", data);
		ParkingSettingActivity a = Robolectric.buildActivity(ParkingSettingActivity.class, intent).setup().get();
		// Each click on hour_up adds one hour; minute_up below adds a half hour.
		for (int i = 0; i < hours; i++) {
			click(a, R.id.mImageView_hour_up);
		}
		if (halfHour) {
			click(a, R.id.mImageView_minute_up);
		}
		return text(a, R.id.mTet_parking_fee);
	}

	@Test
	public void halfHourBlocksPricedFromTheStartOfTheStay() {
		assertEquals("4.0元", fee(0, 1, false)); // 2 blocks in the first tier
		assertEquals("14.0元", fee(0, 3, false)); // 4 x 2.0 + 2 x 3.0
		assertEquals("13.0元", fee(40, 2, true)); // 190 min = 7 blocks (17.0) less 40 min = 2 blocks (4.0)
		// 150 + 30 = 180 min is 6 blocks, costing 8.0 + 2 x 3.0 = 14.0. 150 min is 5 blocks,
		// costing 8.0 + 3.0 = 11.0, so the fee is 3.0.
		assertEquals("3.0元", fee(150, 0, true)); // past the first tier every block is 3.0
	}

	@Test
	public void wheelsStopAtTheirEnds() {
		// One half hour is one block in the first tier, so the fee is 2.0.
		assertEquals("2.0元", fee(0, 0, true));
		// The hour wheel stops at 13, so the 7 clicks after that change nothing. 13 h 30 min is 27
		// blocks.
		assertEquals("77.0元", fee(0, 20, true)); // 13 h 30 min at most: 4 x 2.0 + 23 x 3.0
	}
}
