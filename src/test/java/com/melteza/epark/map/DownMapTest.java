package com.melteza.epark.map;

import static com.melteza.epark.map.NearbyTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.activities.DownMapActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownMapTest {

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void offlineMapStartsPausesCompletesAndIsDeleted() {
		DownMapActivity screen = Robolectric.buildActivity(DownMapActivity.class).setup().get();
		View toggle = screen.findViewById(R.id.mTet_downmap_updateorpause);
		assertEquals("0%", text(screen, R.id.mTet_down_map));

		toggle.performClick();
		assertEquals("暂停", text(screen, R.id.mTet_downmap_updateorpause));
		wait(650);
		assertEquals("30%", text(screen, R.id.mTet_down_map));
		toggle.performClick();
		assertEquals("开始", text(screen, R.id.mTet_downmap_updateorpause));
		wait(1000);
		assertEquals("30%", text(screen, R.id.mTet_down_map));

		toggle.performClick();
		wait(2000);
		assertEquals("100%", text(screen, R.id.mTet_down_map));
		assertEquals(View.GONE, toggle.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mTet_downmap_delete).getVisibility());
		assertEquals("离线地图已下载完成", text(screen, R.id.mTet_downmap_text));

		screen.findViewById(R.id.mTet_downmap_update).performClick();
		assertEquals("您下载的地图已是最新！", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.mTet_downmap_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mTet_dialog_confirm).performClick();
		assertEquals("0%", text(screen, R.id.mTet_down_map));
		assertEquals(View.VISIBLE, toggle.getVisibility());
		assertEquals("开始", text(screen, R.id.mTet_downmap_updateorpause));

		DownMapActivity reopened = Robolectric.buildActivity(DownMapActivity.class).setup().get();
		assertEquals("0%", text(reopened, R.id.mTet_down_map));
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.mTet_downmap_updateorpause).getVisibility());
	}
}
