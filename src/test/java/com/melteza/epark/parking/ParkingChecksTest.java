/*
 * Checks that ParkingSettingActivity refuses to go on. A berth with only one digit gets the
 * invalid_pwd toast. A five-digit pay password gets the invalid-input toast and leaves the dialog
 * open. A wrong six-digit password leaves the screen open and the balance at 20.
 */
package com.melteza.epark.parking;

import static com.melteza.epark.parking.Parking.click;
import static com.melteza.epark.parking.Parking.typeBerth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.ParkingSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingChecksTest {

	@Test
	public void berthMustHaveSixDigits() throws Exception {
		Parking.user("13777080031", true, 20);
		// Built with no intent extras, so it is a new parking order without order data.
		ParkingSettingActivity a = Robolectric.buildActivity(ParkingSettingActivity.class).setup().get();
		((EditText) a.findViewById(R.id.mEdt_parking_one)).setText("1");
		click(a, R.id.mImageView_hour_up);
		click(a, R.id.mTet_parking_setting_confirm_front);
		assertEquals(a.getString(R.string.invalid_pwd), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payPasswordIsCheckedBeforeParking() throws Exception {
		Parking.user("13777080032", true, 20);
		// The server's leave is called for berth 100202 before the screen looks it up.
		TestServer.get().leave("100202");
		ParkingSettingActivity a = Robolectric.buildActivity(ParkingSettingActivity.class).setup().get();
		typeBerth(a, "100202");
		// Typing the sixth digit makes the screen query the berth, and the reply shows a toast, so
		// the test waits for one.
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		click(a, R.id.mImageView_hour_up);
		click(a, R.id.mTet_parking_setting_confirm_front);

		Dialog dialog = ShadowDialog.getLatestDialog();
		Parking.enterPayPassword("12345");
		assertEquals("输入不合法!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		Parking.enterPayPassword("000000");
		// Waits until another toast has replaced the invalid-input one, showing that the server
		// has answered the six-digit password.
		TestServer.waitFor(() -> !"输入不合法!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		// The balance is still 20.0, so nothing was charged for the refused password.
		assertEquals(20.0f, Parking.balance("13777080032"), 0.001f);
	}
}
