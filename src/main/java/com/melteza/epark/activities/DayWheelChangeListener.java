/*
 * Keeps the selected day in step with the day wheel. It highlights the current item and stores its
 * text in dayText, which the start and end date setters later join with the year and month text.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.wheel.WheelChangeListener;
import com.melteza.epark.view.wheel.WheelView;

class DayWheelChangeListener implements WheelChangeListener {
	private final SelectCheckDetailActivity activity;

	DayWheelChangeListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.dayAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.dayAdapter);
		activity.dayText = currentText;
	}
}
