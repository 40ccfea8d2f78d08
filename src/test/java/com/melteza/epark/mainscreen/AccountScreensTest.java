/*
 * Robolectric tests check the account screens reached from the mine tab: each mine row starts its
 * own screen, the simpler screens finish when their back control is clicked, the purse shows the
 * balance kept in preferences, and the account-safety screen lets the pay-password rows through
 * only when the stored has-pay-password flag is set. The row test builds a logged-in main screen
 * with the mine tab selected, using MineTest.startMine and MainScreenTest.opened. The other
 * screens are built on their own with Robolectric and need no login.
 */
package com.melteza.epark.mainscreen;

import static com.melteza.epark.mainscreen.MainScreenTest.opened;
import static com.melteza.epark.mainscreen.MineTest.startMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.activities.AboutMineActivity;
import com.melteza.epark.activities.AccountSafeActivity;
import com.melteza.epark.activities.BackPayDetailsActivity;
import com.melteza.epark.activities.BindingBankActivity;
import com.melteza.epark.activities.IllegalparkActivity;
import com.melteza.epark.activities.InvoiceActivity;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.MyPurseActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	@Test
	public void rowsOfMineOpenTheirScreens() throws Exception {
		// startMine logs in through TestServer, builds MainActivity and selects the mine tab. Each
		// opened call then clicks one row, idles the main looper and pops the next started intent,
		// so the assertions must follow click order.
		MainActivity main = startMine("13900000521");
		assertEquals(".activities.AccountSafeActivity", opened(main, R.id.mLayout_mine_account));
		assertEquals(".activities.MyPurseActivity", opened(main, R.id.mLayout_mine_package));
		assertEquals(".activities.RemindSetActivity", opened(main, R.id.mLayout_mine_alarm));
		assertEquals(".activities.DownMapActivity", opened(main, R.id.mLayout_mine_map));
		assertEquals(".activities.OperationGuideActivity", opened(main, R.id.mLayout_mine_operation));
		assertEquals(".activities.AboutMineActivity", opened(main, R.id.mLayout_mine_about));
	}

	/**
	 * The screen is built alone and taken to resumed by setup, then the given view is clicked and
	 * finish() must have been called. The simple class name is the failure message, so the failing
	 * screen is named. Some screens share a back id (AboutMineActivity and AccountSafeActivity
	 * both use account_safe_back), so the id must exist in the layout each screen inflates.
	 */
	static void assertBackCloses(Class<? extends Activity> screen, int backId) {
		Activity a = Robolectric.buildActivity(screen).setup().get();
		a.findViewById(backId).performClick();
		assertTrue(screen.getSimpleName(), a.isFinishing());
	}

	@Test
	public void staticScreensOpenAndTheirBackButtonsReturn() {
		assertBackCloses(AboutMineActivity.class, R.id.mImageView_account_safe_back);
		assertBackCloses(AccountSafeActivity.class, R.id.mImageView_account_safe_back);
		assertBackCloses(MyPurseActivity.class, R.id.mImageView_operation_back);
		assertBackCloses(IllegalparkActivity.class, R.id.mImageView_parking_back);
		assertBackCloses(InvoiceActivity.class, R.id.mImageView_invoice_back);
		assertBackCloses(BackPayDetailsActivity.class, R.id.mImageView_backpay_detail_back);
		assertBackCloses(BindingBankActivity.class, R.id.mImageView_bingding_back);
	}

	@Test
	public void purseShowsTheStoredBalance() {
		// The balance is written before the activity is built, and nothing runs between setup and
		// the assertion, so the screen must take it from preferences while it is created. The text
		// is compared verbatim, so "30.00" must appear unformatted.
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyMoneyBalance, "30.00");
		MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
		assertEquals("30.00", ((TextView) purse.findViewById(R.id.mymoneyNum)).getText().toString());
	}

	@Test
	public void payPasswordRowsNeedAPayPasswordSet() {
		// With the flag at "false", the modify row must show the not-set toast instead of starting
		// a screen.
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keyHasPayPwd, "false");
		AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
		safe.findViewById(R.id.mLayout_modify_paypwd).performClick();
		assertEquals(safe.getString(R.string.paypwd_is_not_set), ShadowToast.getTextOfLatestToast());
		safe.findViewById(R.id.mLayout_find_loginpwd).performClick();
		// The queue of started intents is empty here, so neither the modify click nor the find
		// click started anything; a leftover modify intent would make this non-null.
		assertNull(shadowOf(safe).getNextStartedActivity());

		// The flag is changed on the screen that already exists, so the rows must read it at click
		// time. Each later click is checked against exactly one started intent.
		PrefsHelper.putString(safe, Constants.keyHasPayPwd, "true");
		safe.findViewById(R.id.mLayout_modify_paypwd).performClick();
		assertEquals(".activities.ModifyPayPwdActivity", shadowOf(safe).getNextStartedActivity().getComponent().getShortClassName());
		safe.findViewById(R.id.mLayout_find_loginpwd).performClick();
		assertEquals(".activities.FindPayPwdActivity", shadowOf(safe).getNextStartedActivity().getComponent().getShortClassName());
		safe.findViewById(R.id.mLayout_modify_loginpwd).performClick();
		assertEquals(".activities.ModifyLoginPwdActivity", shadowOf(safe).getNextStartedActivity().getComponent().getShortClassName());
	}
}
