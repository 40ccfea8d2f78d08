/*
 * Switches the title area to the search bar by hiding the first layout and showing the second.
 */
package com.melteza.epark.activities;

import android.view.View;

class PayMentSearchShowClickListener implements View.OnClickListener {

	PayMentSearchShowClickListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchTitleLayout1.setVisibility(View.GONE);
		activity.searchTitleLayout2.setVisibility(View.VISIBLE);
	}

	private final PayMentActivity activity;
}
