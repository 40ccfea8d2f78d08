/*
 * Confirm handler for the end date. It hides the date picker and writes the wheels' year, month
 * and day text into the end-time field, joined by hyphens.
 */
package com.melteza.epark.activities;

import android.view.View;

class SelectCheckEndDateSetListener implements View.OnClickListener {
	private final SelectCheckTimePickClickListener parent;

	SelectCheckEndDateSetListener(SelectCheckTimePickClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.dateSelectTool.setVisibility(View.INVISIBLE);
		parent.activity.endTimeText.setText(parent.activity.yearText + "-"
				+ parent.activity.monthText + "-" + parent.activity.dayText);
	}
}
