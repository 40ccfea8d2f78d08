/*
 * Robolectric tests of the start-up path. The launcher screen waits two seconds, finishes, and
 * opens the guide on a first start, login when no session is stored, or the main screen when one
 * is. Each test gets a fresh application with empty preferences through TestEParkApp, so the
 * values a test writes decide the route.
 */
package com.melteza.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melteza.epark.activities.GuideActivity;
import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** Starts the manifest's launcher and returns the screen it opens after its 2 s delay. */
	private Intent screenAfterWelcome() throws Exception {
		// The launcher is read from the manifest, so the test follows whichever activity the
		// manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Nothing may start after 1900 ms and the next screen must start 100 ms later, which pins
		// the delay to more than 1900 ms and at most 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheGuideWhoseLastPageOpensLoginOnce() throws Exception {
		Intent next = screenAfterWelcome();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.mViewPager_guide);
		assertEquals(5, pager.getAdapter().getCount());
		// Steps one page at a time from index 1 to the last page, index 4.
		for (int page = 1; page < 5; page++) {
			pager.setCurrentItem(page);
		}
		// On the last page mLayout_points is gone.
		assertEquals(View.GONE, guide.findViewById(R.id.mLayout_points).getVisibility());
		pager.findViewById(R.id.mTetUse).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// The guide shows only once: a second launch in the same application goes to login.
		assertEquals(LoginActivity.class.getName(), screenAfterWelcome().getComponent().getClassName());
	}

	@Test
	public void laterStartWithoutSessionOpensLogin() throws Exception {
		PrefsHelper.putString(app, Constants.keyIsFirst, "false");
		PrefsHelper.putString(app, Constants.keyAccount, "13800000000");
		assertEquals(LoginActivity.class.getName(), screenAfterWelcome().getComponent().getClassName());
	}

	@Test
	public void laterStartWithStoredSessionOpensMainScreen() throws Exception {
		PrefsHelper.putString(app, Constants.keyIsFirst, "false");
		PrefsHelper.putString(app, Constants.keyAccount, "13800000000");
		PrefsHelper.putString(app, Constants.keySessionId, "s1");
		// The route rests on stored values alone; this test starts no TestServer, and the session
		// s1 is simply taken as stored.
		assertEquals(MainActivity.class.getName(), screenAfterWelcome().getComponent().getClassName());
	}
}
