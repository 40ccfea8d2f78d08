package com.melteza.epark.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melteza.epark.view.MulitListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The district and area lists (MulitListView): a drag scrolls them, and only past an edge pulls them out. */
@RunWith(RobolectricTestRunner.class)
public class AreaListPullTest {

	private static void touch(View view, int action, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void dragRevealsTheLastRowBeforePullingOutAndACancelSpringsBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MulitListView list = new MulitListView(activity);
		// four rows of 60 px in 200 px: the last one shows only in part
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "西湖区", "上城区", "拱墅区", "滨江区" }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
				return row;
			}
		});
		activity.setContentView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		shadowOf(Looper.getMainLooper()).idle();
		int hidden = list.getChildAt(3).getBottom() - list.getHeight();
		assertTrue(hidden > 0);

		touch(list, MotionEvent.ACTION_DOWN, 150);
		for (int y = 140; y >= 50; y -= 10) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		// the 100 px drag first scrolls the hidden part into view, then pulls out by half of the rest at most
		assertEquals(list.getHeight(), list.getChildAt(list.getChildCount() - 1).getBottom());
		assertTrue(String.valueOf(list.getScrollY()), list.getScrollY() > 0 && list.getScrollY() <= (100 - hidden) / 2);

		// a parent that takes the gesture sends a cancel: the list springs back all the same
		touch(list, MotionEvent.ACTION_CANCEL, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, list.getScrollY());
	}
}
