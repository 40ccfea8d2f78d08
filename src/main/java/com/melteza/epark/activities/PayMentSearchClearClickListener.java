/*
 * Restores the first title bar, clears the search text, and then clicks the history tab so that
 * history is shown again.
 */
package com.melteza.epark.activities;

import android.view.View;

class PayMentSearchClearClickListener implements View.OnClickListener {

	PayMentSearchClearClickListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchTitleLayout1.setVisibility(View.VISIBLE);
		activity.searchTitleLayout2.setVisibility(View.GONE);
		activity.searchEdit.getText().clear();
		activity.timeoutTab.performClick();
	}

	private final PayMentActivity activity;
}
