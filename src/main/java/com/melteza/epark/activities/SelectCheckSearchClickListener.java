/*
 * Checks the start and end dates in the check search form. If both are present and in order, it
 * opens the result screen with them in a map under "timeMap".
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.DateUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class SelectCheckSearchClickListener implements View.OnClickListener {
	private final SelectCheckDetailActivity activity;

	SelectCheckSearchClickListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String startTime = activity.startTimeText.getText().toString().trim();
		String endTime = activity.endTimeText.getText().toString().trim();
		// Both fields are trimmed first, so whitespace-only input counts as empty, shows a toast
		// and clears the field.
		if (startTime.equals("") || startTime == null) {
			activity.showToastRes(R.string.re_start, Toast.LENGTH_LONG);
			activity.startTimeText.setText("");
		} else if (endTime.equals("") || endTime == null) {
			activity.showToastRes(R.string.re_end, Toast.LENGTH_LONG);
			activity.endTimeText.setText("");
		} else if (DateUtils.parseDate(endTime, "yyyy-MM-dd") - DateUtils.parseDate(startTime, "yyyy-MM-dd") < 0) {
			activity.showToastRes(R.string.re_min, Toast.LENGTH_LONG);
		} else {
			// The trimmed strings are sent, not the parsed values.
			Map<String, String> map = new HashMap<String, String>();
			map.put("startTime", startTime);
			map.put("endTime", endTime);
			activity.openActivity(SelectCheckResultActivity.class, false, "timeMap", (Serializable) map);
		}
	}
}
