/*
 * Highlights the day wheel's current item once scrolling stops; the start of a scroll is ignored.
 * It does not touch dayText, so it changes only how the wheel looks.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.wheel.WheelScrollListener;
import com.melteza.epark.view.wheel.WheelView;

class DayWheelScrollListener implements WheelScrollListener {
	private final SelectCheckDetailActivity activity;

	DayWheelScrollListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.dayAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.dayAdapter);
	}
}
