/*
 * Shows the date picker and points its finish button at the start or end date setter, depending on
 * which time field was clicked. Each setter reads the activity through this listener.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;

class SelectCheckTimePickClickListener implements View.OnClickListener {
	/**
	 * Package-visible so the start and end date setters can reach the activity through this
	 * listener.
	 */
	final SelectCheckDetailActivity activity;

	SelectCheckTimePickClickListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dateSelectTool.setVisibility(View.VISIBLE);
		// For any other view id the picker still opens, and finishText keeps whatever handler it
		// had before.
		switch (v.getId()) { // 根据点击的时间控件，设置相应处理
			case R.id.start_time_set:
				activity.finishText.setOnClickListener(new SelectCheckStartDateSetListener(this));
				break;
			case R.id.end_time_set:
				activity.finishText.setOnClickListener(new SelectCheckEndDateSetListener(this));
				break;
		}
	}
}
