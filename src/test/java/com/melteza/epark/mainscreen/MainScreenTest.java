/*
 * Robolectric tests of the main screen cover tab switching, the double-back exit, the start-up
 * version check against TestServer, and the tiles and popup menu that start other screens. The
 * static helpers startMain, click, shown, assertTab and opened are also used by MineTest and
 * AccountScreensTest. Every helper that triggers work idles the main looper afterwards, so work
 * posted to the UI has run before the assertions. Tests that change the server's latest version
 * put "1.0" back in finally, because TestServer.get() keeps that setting for later tests.
 */
package com.melteza.epark.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.fragment.MineFragment;
import com.melteza.epark.fragment.NearbyFragment;
import com.melteza.epark.fragment.ParkingFragment;
import com.melteza.epark.fragment.ServiceFragment;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The login happens before the activity is built, so a session exists when MainActivity
	 * starts. Idling afterwards runs the callbacks posted during creation.
	 */
	static MainActivity startMain(String mobile) throws Exception {
		TestServer.loginAs(mobile, "abc123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the one visible fragment, or null if none is visible. The assertNull inside the loop
	 * fails as soon as a second visible fragment turns up, which is how the one-tab-at-a-time rule
	 * is checked.
	 */
	static Fragment shown(MainActivity main) {
		Fragment visible = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				assertNull("one tab at a time", visible);
				visible = f;
			}
		}
		return visible;
	}

	/**
	 * Checks the visible fragment's class and checks that exactly the chosen tab layout is
	 * selected. For example, with service chosen, parking, near and mine must all report
	 * isSelected false.
	 */
	static void assertTab(MainActivity main, int selectedId, Class<?> fragment) {
		assertTrue(fragment.isInstance(shown(main)));
		for (int id : new int[] { R.id.mLayout_main_parking, R.id.mLayout_main_near, R.id.mLayout_main_service, R.id.mLayout_main_mine }) {
			assertEquals(id == selectedId, main.findViewById(id).isSelected());
		}
	}

	@Test
	public void tabsSwitchAndShowTheSelectedOne() throws Exception {
		MainActivity main = startMain("13900000501");
		assertTab(main, R.id.mLayout_main_parking, ParkingFragment.class);
		click(main, R.id.mLayout_main_service);
		assertTab(main, R.id.mLayout_main_service, ServiceFragment.class);
		click(main, R.id.mLayout_main_near);
		assertTab(main, R.id.mLayout_main_near, NearbyFragment.class);
		click(main, R.id.mLayout_main_mine);
		assertTab(main, R.id.mLayout_main_mine, MineFragment.class);
		click(main, R.id.mLayout_main_parking);
		assertTab(main, R.id.mLayout_main_parking, ParkingFragment.class);
		// After each tab has been visited, the manager holds exactly four fragments, so switching
		// back to parking reuses its fragment and adds none.
		assertEquals(4, main.getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void backOnceHintsAndTwiceLeaves() throws Exception {
		MainActivity main = startMain("13900000502");
		// The first back press only shows the exit hint toast and leaves the activity running. A
		// second press, sent immediately with no time advanced, must finish it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void newerVersionOnServerOffersTheDownloadAtStart() throws Exception {
		// With the server advertising 1.1, start-up must show an update dialog. The check
		// completes asynchronously, so waitFor polls until a dialog exists rather than asserting
		// straight away.
		TestServer.get().setLatestVersion("1.1", "1.1");
		try {
			MainActivity main = startMain("13900000503");
			TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			// The positive button must start a VIEW intent whose data is the server address plus
			// versions/epark-<version>.apk, so version 1.1 gives "versions/epark-1.1.apk" after
			// the address.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(Constants.serverAddress + "versions/epark-1.1.apk", download.getDataString());
		} finally {
			TestServer.get().setLatestVersion("1.0", "1.0");
		}
	}

	@Test
	public void sameVersionShowsNothingAtStart() throws Exception {
		startMain("13900000504");
		// An absence cannot be awaited, so the looper is idled in 50 ms steps for 1.5 seconds of
		// real time. This gives the start-up check a chance to post a dialog before the test
		// asserts that none was created.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Each call pops one started intent. A click that starts nothing makes getNextStartedActivity
	 * return null, and this line then throws.
	 */
	static String opened(MainActivity main, int id) {
		click(main, id);
		return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void tilesOfParkingAndServiceTabsOpenTheirScreens() throws Exception {
		MainActivity main = startMain("13900000505");
		// The flag is set to "true" so the recharge tile starts ReChargeActivity. The last test
		// shows that with "false" it starts SettingPayBackActivity instead.
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyHasPayPwd, "true");
		assertEquals(".activities.ParkingSettingActivity", opened(main, R.id.mLayout_parking));
		assertEquals(".activities.ReChargeActivity", opened(main, R.id.mLayout_encharge));
		assertEquals(".activities.ParkingSearchActivity", opened(main, R.id.mLayout_search));
		assertEquals(".activities.ParkingNewsActivity", opened(main, R.id.mLayout_news));

		ParkingFragment parking = (ParkingFragment) shown(main);
		click(main, R.id.mImageView_parking_add);
		// popupWindow is a private field of ParkingFragment that is read by reflection, so
		// renaming the field breaks this test.
		java.lang.reflect.Field field = ParkingFragment.class.getDeclaredField("popupWindow");
		field.setAccessible(true);
		PopupWindow popup = (PopupWindow) field.get(parking);
		assertTrue(popup.isShowing());
		View menu = popup.getContentView();
		menu.findViewById(R.id.mLayout_parking_bill).performClick();
		assertEquals(".activities.CheckListActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
		// After both menu items have been clicked, the popup must no longer be showing, and each
		// click must have started its own screen.
		menu.findViewById(R.id.mLayout_parking_pay_back).performClick();
		assertEquals(".activities.PayMentActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
		assertFalse(popup.isShowing());
		click(main, R.id.mImageView_parking_add);
		// The popup is reopened, then a touch at (5, 5) on the fragment's root layout must dismiss
		// it as well.
		main.findViewById(R.id.mLayout_fragment_parking).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(popup.isShowing());

		click(main, R.id.mLayout_main_service);
		assertEquals(".activities.ReChargeActivity", opened(main, R.id.mLayout_service_recharge));
		assertEquals(".activities.PayMentActivity", opened(main, R.id.mLayout_service_pay_back));
		assertEquals(".activities.InvoiceActivity", opened(main, R.id.mLayout_service_invoice));
		assertEquals(".activities.CheckListActivity", opened(main, R.id.mLayout_service_bill));
		assertEquals(".activities.IllegalparkActivity", opened(main, R.id.mLayout_service_weizhang));
		assertEquals(".activities.ParkingListActivity", opened(main, R.id.mLayout_service_record));
		assertEquals(".activities.ComplaintActivity", opened(main, R.id.mLayout_service_complaint));
	}

	@Test
	public void rechargeWithoutPayPasswordOpensSetPayPassword() throws Exception {
		MainActivity main = startMain("13900000506");
		// Right after login the stored flag for this user is "false", and both recharge entries,
		// the parking tile and the service tile, divert to SettingPayBackActivity.
		assertEquals("false", PrefsHelper.getString(main, Constants.keyHasPayPwd));
		assertEquals(".activities.SettingPayBackActivity", opened(main, R.id.mLayout_encharge));
		click(main, R.id.mLayout_main_service);
		assertEquals(".activities.SettingPayBackActivity", opened(main, R.id.mLayout_service_recharge));
	}
}
