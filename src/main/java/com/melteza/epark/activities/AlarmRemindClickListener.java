/*
 * Click handler that opens the reminder settings screen from the alarm screen and passes no extra
 * data.
 */
package com.melteza.epark.activities;

import android.view.View;

class AlarmRemindClickListener implements View.OnClickListener{
	private final AlarmActivity activity;

	AlarmRemindClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(RemindSetActivity.class,true,null, null);
	}
}
