/*
 * A Robolectric test drives DownMapActivity's offline map download entirely through the main
 * looper's fake clock. It covers starting, pausing with progress kept, resuming to 100%, the
 * already-current message on update, deleting through the confirm dialog, and a reopened screen
 * starting again from 0%. waitFor advances that clock in 100 ms steps, so progress posted by the
 * screen can be observed without real waiting.
 */
package com.melteza.epark.map;

import static com.melteza.epark.map.NearbyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.activities.DownMapActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownMapTest {

	/** Lets app time pass, a tenth of a second at a time, until the condition holds (at most ten minutes). */
	private static void waitFor(BooleanSupplier condition) {
		for (int tenths = 0; !condition.getAsBoolean(); tenths++) {
			// 6000 steps of 100 ms add up to 600 seconds; past that the assertion fails the test
			// instead of looping forever.
			assertTrue("timed out waiting", tenths < 6000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void offlineMapStartsPausesKeepingProgressResumesCompletesAndIsDeleted() {
		DownMapActivity screen = Robolectric.buildActivity(DownMapActivity.class).setup().get();
		View toggle = screen.findViewById(R.id.mTet_downmap_updateorpause);
		assertEquals("0%", text(screen, R.id.mTet_down_map));

		toggle.performClick();
		assertEquals("暂停", text(screen, R.id.mTet_downmap_updateorpause));
		// The wait is only until progress leaves 0%, so the pause below lands partway through the
		// download and "100%" is ruled out.
		waitFor(() -> !"0%".equals(text(screen, R.id.mTet_down_map)));
		toggle.performClick();
		assertEquals("开始", text(screen, R.id.mTet_downmap_updateorpause));
		String paused = text(screen, R.id.mTet_down_map);
		assertNotEquals("100%", paused);
		// Ten minutes of fake time pass while paused, and the percentage must stay the same, so
		// pausing stops the updates and not just the label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals(paused, text(screen, R.id.mTet_down_map));

		toggle.performClick();
		assertEquals("暂停", text(screen, R.id.mTet_downmap_updateorpause));
		waitFor(() -> "100%".equals(text(screen, R.id.mTet_down_map)));
		// On completion the start/pause toggle is hidden and the delete control is shown instead.
		assertEquals(View.GONE, toggle.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mTet_downmap_delete).getVisibility());
		assertEquals("离线地图已下载完成", text(screen, R.id.mTet_downmap_text));

		screen.findViewById(R.id.mTet_downmap_update).performClick();
		assertEquals("您下载的地图已是最新！", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.mTet_downmap_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mTet_dialog_confirm).performClick();
		// Confirming the delete resets progress to 0% and restores the toggle as "开始". A freshly
		// built screen shows the same state, so the reset outlasts this activity instance.
		assertEquals("0%", text(screen, R.id.mTet_down_map));
		assertEquals(View.VISIBLE, toggle.getVisibility());
		assertEquals("开始", text(screen, R.id.mTet_downmap_updateorpause));

		DownMapActivity reopened = Robolectric.buildActivity(DownMapActivity.class).setup().get();
		assertEquals("0%", text(reopened, R.id.mTet_down_map));
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.mTet_downmap_updateorpause).getVisibility());
	}
}
