/*
 * Drives each account task through the app's own screens under Robolectric against TestServer: log
 * in, register, reset or change the login password, and change or recover the pay password. Each
 * test then checks the outcome both in the app's stored preferences and on the server. The helpers
 * type into fields, click views and start whichever activity an intent names, so one screen's
 * outgoing intent can be handed to the next screen. Every step that depends on a server reply
 * waits through TestServer.waitFor on a condition the screen shows once that reply has been
 * handled. Each test uses its own mobile number, so accounts made by one test never meet
 * another's.
 */
package com.melteza.epark.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.AccountSafeActivity;
import com.melteza.epark.activities.ForgetLoginPwdActivity;
import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.RegisterActivity;
import com.melteza.epark.net.ErrorMessages;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.crypto.PasswordHasher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each driven through its screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Focus is moved to the field before its text changes, so anything that reacts to the change
	 * already finds this field focused. The id must name an EditText, or the cast throws.
	 */
	public static void type(Activity a, int id, String text) {
		EditText edit = (EditText) a.findViewById(id);
		edit.requestFocus();
		shadowOf(a).setCurrentFocus(edit); // Robolectric keeps its own record of the focused view
		edit.setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Only VISIBLE counts: INVISIBLE and GONE both read as not shown. Only the view's own flag is
	 * read, not its parents'.
	 */
	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and anything it sends on resume has already gone out.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static int login(String mobile, String pwd) throws Exception {
		// Bypasses the screens and posts to the login endpoint with the password hashed by
		// PasswordHasher. It returns the raw rt_code, which the tests expect to be 0 for the
		// current password and 121 for one that was replaced.
		return TestServer.post("users/app_login", "mobile", mobile, "login_pwd", PasswordHasher.hash(pwd))
				.getInt("rt_code");
	}

	/** Opens a row of the account-security menu and returns the screen it starts. */
	static Activity fromAccountSafe(int rowId) {
		AccountSafeActivity safe = start(AccountSafeActivity.class, null);
		click(safe, rowId);
		// The click only records the intent the menu would start. getNextStartedActivity takes
		// that intent off Robolectric's list, and the named class is then built with the same
		// intent, so its extras reach the new screen.
		Intent next = shadowOf(safe).getNextStartedActivity();
		return start(classOf(next), next);
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Resolves the intent's component class by name. A ClassNotFoundException becomes an
			// AssertionError, so callers need not declare it and the test fails at this point.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Sets the server-side pay password to "123456" and records keyHasPayPwd as "true" locally, so
	 * the app's stored state matches the server before a pay-password screen opens. The tests
	 * below rely on "123456" as the old pay password.
	 */
	static String setPayPwd(String mobile) throws Exception {
		String session = TestServer.loginAs(mobile, "abc123");
		TestServer.post("users/app_set_pay_pwd", "session_id", session, "pay_pwd", PasswordHasher.hash("123456"));
		PrefsHelper.putString(org.robolectric.RuntimeEnvironment.getApplication(), Constants.keyHasPayPwd, "true");
		return session;
	}

	@Test
	public void logInStoresTheAccountAndOpensTheMainScreen() throws Exception {
		TestServer.register("13904040001", "abc123");
		LoginActivity a = start(LoginActivity.class, null);
		type(a, R.id.mEdt_login_username, "13904040001");
		type(a, R.id.mEdt_login_pwd, "abc123");
		click(a, R.id.mTet_login);
		// Waits until login finishes itself; only after that are the started screen and the stored
		// preferences checked.
		TestServer.waitFor(a::isFinishing);

		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13904040001", PrefsHelper.getString(a, Constants.keyAccount));
		// A freshly registered account is expected to have a balance of "0.0", the server's
		// default photo and no pay password.
		assertEquals("0.0", PrefsHelper.getString(a, Constants.keyMoneyBalance));
		assertTrue(PrefsHelper.getString(a, Constants.keySessionId).length() > 8);
		assertEquals(Constants.serverAddress + "photos/default.png", PrefsHelper.getString(a, Constants.keyPhoto));
		assertEquals("false", PrefsHelper.getString(a, Constants.keyHasPayPwd));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		TestServer.register("13904040002", "abc123");
		LoginActivity a = start(LoginActivity.class, null);
		type(a, R.id.mEdt_login_username, "13904040002");
		// "abc124" is one character off the registered password. The toast must carry the message
		// ErrorMessages gives for 121, and the login screen must stay open.
		type(a, R.id.mEdt_login_pwd, "abc124");
		click(a, R.id.mTet_login);
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(ErrorMessages.getMessage(121), ShadowToast.getTextOfLatestToast());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void registerWithTheSentCodeLogsInAndClosesLogin() throws Exception {
		TestServer.get();
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.mTet_register);
		// Register is opened for a result. The intent is kept so that the result can be handed
		// back to login at the end.
		Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
		RegisterActivity a = start(RegisterActivity.class, intent);

		type(a, R.id.mEdt_register_username, "13904040003");
		// The agreement view is clicked before the code is requested, as the screen is driven in
		// that order.
		click(a, R.id.mImageView_register_aggrenment);
		click(a, R.id.mTet_register_getcode);
		// The second step showing marks the code request as answered. lastCode then reads back the
		// code the server produced for this number.
		TestServer.waitFor(() -> shown(a, R.id.mLayout_two_step));
		type(a, R.id.mEdt_register_code, TestServer.get().lastCode("13904040003"));
		click(a, R.id.mTet_resiger_next);
		TestServer.waitFor(() -> shown(a, R.id.mLayout_three_step));
		type(a, R.id.mEdt_register_pwd, "abc123");
		type(a, R.id.mEdt_register_pwd_again, "abc123");
		click(a, R.id.mTet_resiger_complete);
		TestServer.waitFor(a::isFinishing);

		assertEquals(PasswordHasher.hash("abc123"), TestServer.get().userField("13904040003", "login_pwd"));
		assertEquals("13904040003", PrefsHelper.getString(a, Constants.keyAccount));
		assertEquals(Constants.serverAddress + "photos/default.png", PrefsHelper.getString(a, Constants.keyPhoto));
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Hands register's result code and intent back to login as if register had returned. Login
		// is then expected to finish, leaving only the main screen.
		shadowOf(login).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerRefusesACodeTheServerDidNotSend() throws Exception {
		TestServer.get();
		RegisterActivity a = start(RegisterActivity.class, null);
		type(a, R.id.mEdt_register_username, "13904040004");
		click(a, R.id.mImageView_register_aggrenment);
		click(a, R.id.mTet_register_getcode);
		TestServer.waitFor(() -> shown(a, R.id.mLayout_two_step));
		// Picks a code sure to differ from the one sent: "000000", unless that is the sent code,
		// in which case "111111".
		type(a, R.id.mEdt_register_code, "000000".equals(TestServer.get().lastCode("13904040004")) ? "111111" : "000000");
		click(a, R.id.mTet_resiger_next);
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		// The server's refusal must come through as the message for 112, and the screen must not
		// advance to the password step.
		assertEquals(ErrorMessages.getMessage(112), ShadowToast.getTextOfLatestToast());
		assertTrue(!shown(a, R.id.mLayout_three_step));
	}

	@Test
	public void resetForgottenLoginPasswordThenOnlyTheNewOneLogsIn() throws Exception {
		TestServer.register("13904040005", "abc123");
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.mTet_login_forget_pwd);
		ForgetLoginPwdActivity a = start(ForgetLoginPwdActivity.class, shadowOf(login).getNextStartedActivity());

		type(a, R.id.mEdt_forgetpwd_username, "13904040005");
		click(a, R.id.mTet_get_code);
		// A disabled code button is taken as the sign that the code request has been answered; the
		// register screen instead shows its next step.
		TestServer.waitFor(() -> !a.findViewById(R.id.mTet_get_code).isEnabled());
		type(a, R.id.mEdt_code, TestServer.get().lastCode("13904040005"));
		click(a, R.id.mTet_next_or_complete);
		TestServer.waitFor(() -> shown(a, R.id.mLayout_complete));
		type(a, R.id.mEdt_forgetpwd, "xyz789");
		type(a, R.id.mEdt_forgetpwd_again, "xyz789");
		click(a, R.id.mTet_complete);
		TestServer.waitFor(a::isFinishing);

		// Checked straight through the server: the new password gets rt_code 0 and the old one
		// gets 121.
		assertEquals(0, login("13904040005", "xyz789"));
		assertEquals(121, login("13904040005", "abc123"));
	}

	@Test
	public void changeLoginPasswordThenOnlyTheNewOneLogsIn() throws Exception {
		TestServer.loginAs("13904040006", "abc123");
		Activity a = fromAccountSafe(R.id.mLayout_modify_loginpwd);
		type(a, R.id.mEdt_old_loginpwd, "abc123");
		type(a, R.id.mEdt_new_loginpwd, "new456");
		type(a, R.id.mEdt_renew_loginpwd, "new456");
		click(a, R.id.mTet_mod_loginpwd_complete);
		TestServer.waitFor(a::isFinishing);

		assertEquals(a.getString(R.string.lopwd_modify_success), ShadowToast.getTextOfLatestToast());
		assertEquals(0, login("13904040006", "new456"));
		assertEquals(121, login("13904040006", "abc123"));
	}

	@Test
	public void changePayPassword() throws Exception {
		setPayPwd("13904040007");
		Activity a = fromAccountSafe(R.id.mLayout_modify_paypwd);
		type(a, R.id.mEdt_old_pwd, "123456");
		type(a, R.id.mEdt_new_pwd, "654321");
		type(a, R.id.mEdt_renew_pwd, "654321");
		click(a, R.id.mTet_mod_pwd_complete);
		TestServer.waitFor(a::isFinishing);

		// The server stores hashes, so this holds only if the screen hashes the new pay password
		// with the same PasswordHasher.
		assertEquals(PasswordHasher.hash("654321"), TestServer.get().userField("13904040007", "pay_pwd"));
	}

	@Test
	public void recoverPayPasswordWithTheSentCode() throws Exception {
		setPayPwd("13904040008");
		// This row is driven as pay-password recovery: the code, the new pay password and the
		// result below all belong to the pay password.
		Activity a = fromAccountSafe(R.id.mLayout_find_loginpwd);
		click(a, R.id.mTet_pay_getcode);
		TestServer.waitFor(() -> !a.findViewById(R.id.mTet_pay_getcode).isEnabled());
		type(a, R.id.mEdt_pay_code, TestServer.get().lastCode("13904040008"));
		click(a, R.id.mTet_find_payback_next);
		TestServer.waitFor(() -> shown(a, R.id.layout_find_second));
		type(a, R.id.mEdt_new_paypwd, "246810");
		type(a, R.id.mEdt_renew_paypwd, "246810");
		click(a, R.id.mTet_find_paypwd_complete);
		TestServer.waitFor(a::isFinishing);

		assertEquals(a.getString(R.string.paypwd_modify_success), ShadowToast.getTextOfLatestToast());
		// Both the success toast and the stored hash are checked, so a screen that only toasts
		// would still fail.
		assertEquals(PasswordHasher.hash("246810"), TestServer.get().userField("13904040008", "pay_pwd"));
	}
}
