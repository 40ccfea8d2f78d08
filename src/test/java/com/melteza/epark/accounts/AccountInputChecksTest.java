/*
 * Robolectric tests of the account screens' local input checks. Each case types values, taps a
 * button and expects a specific refusal toast, and the @After check that no dialog was ever opened
 * stands for no request sent. Each test works on one activity, so text typed in an earlier case
 * stays in its field unless a later case types over it.
 */
package com.melteza.epark.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.FindPayPwdActivity;
import com.melteza.epark.activities.ForgetLoginPwdActivity;
import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.activities.ModifyLoginPwdActivity;
import com.melteza.epark.activities.ModifyPayPwdActivity;
import com.melteza.epark.activities.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks the account screens make before sending: each refusal shows the app's message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class AccountInputChecksTest {

	@Before
	public void pointAtServer() {
		// Points the app at the test server before each screen is built.
		TestServer.get();
	}

	/** No loading dialog was opened, so no request was sent. */
	@After
	public void nothingSent() {
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Types the texts into the fields (id, text pairs), taps the button and checks the toast. */
	static void refused(Activity a, int button, int message, Object... fields) {
		// fields holds id, text pairs; an odd count or a pair in the wrong order throws.
		for (int i = 0; i < fields.length; i += 2) {
			AccountJobsTest.type(a, (Integer) fields[i], (String) fields[i + 1]);
		}
		// Reset before the click, so the check reads only the toast from this tap.
		ShadowToast.reset();
		AccountJobsTest.click(a, button);
		assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void login() {
		Activity a = AccountJobsTest.start(LoginActivity.class, null);
		// The first mobile has ten digits and starts with 2. In the second case a password of a
		// single space is refused as empty.
		refused(a, R.id.mTet_login, R.string.invalid_mobile, R.id.mEdt_login_username, "2390404000", R.id.mEdt_login_pwd, "abc123");
		refused(a, R.id.mTet_login, R.string.input_empty, R.id.mEdt_login_username, "13904040100", R.id.mEdt_login_pwd, " ");
	}

	@Test
	public void register() {
		Activity a = AccountJobsTest.start(RegisterActivity.class, null);
		refused(a, R.id.mTet_register_getcode, R.string.invalid_mobile, R.id.mEdt_register_username, "1390404010");
		// An 11-digit number passes the mobile check, so here the refusal comes from the agreement
		// check instead.
		refused(a, R.id.mTet_register_getcode, R.string.invalid_agreement, R.id.mEdt_register_username, "13904040101");
		refused(a, R.id.mTet_resiger_next, R.string.input_empty, R.id.mEdt_register_code, " ");
		int pwd = R.id.mEdt_register_pwd, again = R.id.mEdt_register_pwd_again, done = R.id.mTet_resiger_complete;
		refused(a, done, R.string.input_empty, pwd, "abc123", again, "");
		// Password format cases: 5 and 17 characters, digits only, letters only and an inner space
		// are all invalid_pwd. abc123 with a differing confirmation reaches the match check.
		refused(a, done, R.string.invalid_pwd, pwd, "abc12", again, "abc12");
		refused(a, done, R.string.invalid_pwd, pwd, "abc1234567890abcd", again, "abc1234567890abcd");
		refused(a, done, R.string.invalid_pwd, pwd, "123456", again, "123456");
		refused(a, done, R.string.invalid_pwd, pwd, "abcdef", again, "abcdef");
		refused(a, done, R.string.invalid_pwd, pwd, "abc 123", again, "abc 123");
		refused(a, done, R.string.input_pwd_different, pwd, "abc123", again, "abc124");
	}

	@Test
	public void forgottenLoginPassword() {
		Activity a = AccountJobsTest.start(ForgetLoginPwdActivity.class, null);
		refused(a, R.id.mTet_get_code, R.string.invalid_mobile, R.id.mEdt_forgetpwd_username, "139040401");
		refused(a, R.id.mTet_next_or_complete, R.string.input_empty, R.id.mEdt_code, "");
		int pwd = R.id.mEdt_forgetpwd, again = R.id.mEdt_forgetpwd_again, done = R.id.mTet_complete;
		refused(a, done, R.string.invalid_pwd, pwd, "ab1", again, "ab1");
		refused(a, done, R.string.invalid_pwd, pwd, "12345678", again, "12345678");
		// Only the confirmation is malformed here, and the result is invalid_pwd rather than
		// input_pwd_different, so the format check covers it and comes before the comparison.
		refused(a, done, R.string.invalid_pwd, pwd, "abc123", again, "abcdefg");
		refused(a, done, R.string.input_pwd_different, pwd, "abc123", again, "abc321");
	}

	@Test
	public void changeLoginPassword() {
		Activity a = AccountJobsTest.start(ModifyLoginPwdActivity.class, null);
		int old = R.id.mEdt_old_loginpwd, pwd = R.id.mEdt_new_loginpwd, again = R.id.mEdt_renew_loginpwd;
		int done = R.id.mTet_mod_loginpwd_complete;
		// An empty old password is refused even though the new pair is valid.
		refused(a, done, R.string.input_empty, old, "", pwd, "new456", again, "new456");
		refused(a, done, R.string.invalid_pwd, old, "abc123", pwd, "123456", again, "123456");
		// The underscore makes abc_12 invalid.
		refused(a, done, R.string.invalid_pwd, old, "abc123", pwd, "abc_12", again, "abc_12");
		// A new password equal to the old one is refused with input_oldpwd_different.
		refused(a, done, R.string.input_oldpwd_different, old, "abc123", pwd, "abc123", again, "abc123");
		refused(a, done, R.string.input_pwd_different, old, "abc123", pwd, "new456", again, "new457");
	}

	@Test
	public void changePayPassword() {
		Activity a = AccountJobsTest.start(ModifyPayPwdActivity.class, null);
		int old = R.id.mEdt_old_pwd, pwd = R.id.mEdt_new_pwd, again = R.id.mEdt_renew_pwd, done = R.id.mTet_mod_pwd_complete;
		refused(a, done, R.string.input_empty, old, "", pwd, "654321", again, "654321");
		// Pay passwords must be digits: 65432a is invalid_pwd, while the seven-digit 6543210 gets
		// edt_mod_paypwd_text.
		refused(a, done, R.string.invalid_pwd, old, "123456", pwd, "65432a", again, "65432a");
		refused(a, done, R.string.edt_mod_paypwd_text, old, "123456", pwd, "6543210", again, "6543210");
		refused(a, done, R.string.input_oldpwd_different, old, "123456", pwd, "123456", again, "123456");
		refused(a, done, R.string.input_pwd_different, old, "123456", pwd, "654321", again, "654320");
	}

	@Test
	public void recoverPayPassword() {
		Activity a = AccountJobsTest.start(FindPayPwdActivity.class, null);
		// A five-digit code on this screen is refused with invalid_pwd.
		refused(a, R.id.mTet_find_payback_next, R.string.invalid_pwd, R.id.mEdt_pay_code, "12345");
		int pwd = R.id.mEdt_new_paypwd, again = R.id.mEdt_renew_paypwd, done = R.id.mTet_find_paypwd_complete;
		// An empty new pay password gives invalid_pwd here, not input_empty, and a five-digit one
		// gives invalid_paypwd.
		refused(a, done, R.string.invalid_pwd, pwd, "", again, "654321");
		refused(a, done, R.string.invalid_paypwd, pwd, "65432", again, "65432");
		refused(a, done, R.string.input_pwd_different, pwd, "654321", again, "654320");
	}
}
