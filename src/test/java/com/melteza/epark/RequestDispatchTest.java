/*
 * Robolectric tests of how server replies reach screens, run against the TestServer backend. The
 * first test checks that two screens registering the same message type get separate LZApp tables,
 * so a reply goes only to the screen passed as the request's context. The second checks that a
 * session the server does not know sends the app back to login, clears stored account data and
 * delivers no reply.
 */
package com.melteza.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.melteza.epark.activities.AboutMineActivity;
import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestDispatchTest {

	@Test
	public void aReplyReachesOnlyTheScreenThatAskedEvenWhenAnotherUsesTheSameCode() throws Exception {
		// Logging in goes through TestServer.post, which calls get() and so points
		// Constants.serverAddress at the server before the request.
		String session = TestServer.loginAs("13955550001", "abc123");
		AboutMineActivity asking = Robolectric.buildActivity(AboutMineActivity.class).setup().get();
		// A second instance of the same class has a different hashCode, so its callbacks live
		// under a different LZApp key.
		AboutMineActivity other = Robolectric.buildActivity(AboutMineActivity.class).setup().get();
		List<Message> toAsking = new ArrayList<>();
		List<Message> toOther = new ArrayList<>();
		asking.registerCallback(210, toAsking::add);
		other.registerCallback(210, toOther::add);

		ApiClient.getDistricts(asking, session);
		TestServer.waitFor(() -> !toAsking.isEmpty());
		assertEquals(3, ((List<?>) toAsking.get(0).obj).size());
		assertTrue(toOther.isEmpty());
	}

	@Test
	public void anUnknownSessionReturnsToLoginWithStoredDataClearedButTheVersionKept() {
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), Constants.keySessionId, "gone");
		AboutMineActivity screen = Robolectric.buildActivity(AboutMineActivity.class).setup().get();
		List<Message> replies = new ArrayList<>();
		screen.registerCallback(211, replies::add);
		// Only points Constants.serverAddress at the server; the session "gone" was never issued
		// by it.
		TestServer.get();

		ApiClient.getDistricts(screen, "gone");
		// the version is written back last, after the clear
		TestServer.waitFor(() -> PrefsHelper.getString(screen, Constants.keySessionId) == null
				&& PrefsHelper.getString(screen, Constants.keyVersion) != null);
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertEquals("false", PrefsHelper.getString(screen, Constants.keyIsFirst));
		assertEquals(AppUtils.getVersionName(screen), PrefsHelper.getString(screen, Constants.keyVersion));
		// Type 211 was registered, yet the rejected request delivers nothing to it.
		assertTrue(replies.isEmpty());
		assertNull(PrefsHelper.getString(screen, Constants.keyAccount));
	}
}
