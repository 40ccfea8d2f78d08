/*
 * On each year change, it records, highlights and parses the year, recomputes the month range, and
 * rebuilds the month wheel so it starts at its first entry.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.wheel.WheelChangeListener;
import com.melteza.epark.view.wheel.adapters.WheelTextAdapter;
import com.melteza.epark.view.wheel.WheelView;

class YearWheelChangeListener implements WheelChangeListener {
	private final SelectCheckDetailActivity activity;

	YearWheelChangeListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.yearAdapter.getItemText(wheel.getCurrentItem());
		activity.yearText = currentText;
		activity.highlightItem(currentText, activity.yearAdapter);
		// The year text must parse as an integer; yearIndex runs with the new year before maxMonth
		// is read for fillMonthItems.
		activity.selectedYear = Integer.parseInt(currentText);
		activity.yearIndex(activity.selectedYear);
		activity.fillMonthItems(activity.maxMonth);

		// 重新设置Adapter
		activity.monthAdapter = new WheelTextAdapter(activity, activity.monthItems, 0, activity.selectedTextSize, activity.normalTextSize);
		// A fresh adapter over the refilled monthItems has just replaced the old one, and the
		// month wheel shows 5 rows and goes back to index 0.
		activity.monthWheel.setVisibleItems(5);
		activity.monthWheel.setViewAdapter(activity.monthAdapter);
		activity.monthWheel.setCurrentItem(0);
	}
}
