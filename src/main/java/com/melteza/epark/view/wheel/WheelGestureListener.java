/*
 * GestureDetector callbacks drive WheelView: each move calls startScrolling, then moveBy, whose
 * setCurrentItem wraps or clamps the index.
 */
package com.melteza.epark.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a wheel by a finger: a drag or fling by as many rows as it travelled, a tap above or below
 * the middle row by one.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true lets the detector report the scroll, fling or tap that follows; leftover
		// distance restarts per touch.
		wheel.dragged = 0;
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		wheel.startScrolling();
		// dy is positive when the finger goes up, moving to later items; with rowHeight 40,
		// dragged 95 moves 2 rows and keeps 15 for the next event.
		wheel.dragged += dy;
		int rows = (int) (wheel.dragged / wheel.rowHeight());
		if (rows != 0) {
			wheel.dragged -= rows * wheel.rowHeight();
			wheel.moveBy(rows);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		// vy is negative for an upward fling, hence the minus below: -1200 px/s with rowHeight 40
		// moves 3 rows.
		wheel.startScrolling();
		// A tenth of a second's travel at the fling's speed.
		wheel.moveBy((int) (-vy / 10 / wheel.rowHeight()));
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		float middle = wheel.getHeight() / 2f;
		float half = wheel.rowHeight() / 2f;
		if (e.getY() < middle - half) {
			wheel.startScrolling();
			wheel.moveBy(-1);
		} else if (e.getY() > middle + half) {
			wheel.startScrolling();
			wheel.moveBy(1);
		}
		return true;
	}
}
