/*
 * On each month change, it records and highlights the month, recomputes the day range for that
 * month, and rebuilds the day wheel so it starts at its first entry.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.wheel.WheelChangeListener;
import com.melteza.epark.view.wheel.adapters.WheelTextAdapter;
import com.melteza.epark.view.wheel.WheelView;

class MonthWheelChangeListener implements WheelChangeListener {
	private final SelectCheckDetailActivity activity;

	MonthWheelChangeListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.monthAdapter.getItemText(wheel.getCurrentItem());
		activity.monthText = currentText;
		activity.highlightItem(currentText, activity.monthAdapter);
		// The month text must parse as an integer; monthIndex runs before maxDay is read for
		// fillDayItems.
		activity.monthIndex(Integer.parseInt(currentText));
		activity.fillDayItems(activity.maxDay);

		// A fresh adapter over the refilled dayItems replaces the old one, and the day wheel shows
		// 5 rows and goes back to its first entry.
		activity.dayAdapter = new WheelTextAdapter(activity, activity.dayItems, 0, activity.selectedTextSize, activity.normalTextSize);
		activity.dayWheel.setVisibleItems(5);
		activity.dayWheel.setViewAdapter(activity.dayAdapter);
		activity.dayWheel.setCurrentItem(0);
	}
}
