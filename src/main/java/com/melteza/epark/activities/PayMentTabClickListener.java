/*
 * Switches between the history tab and the unpaid-search tab, swapping background and text color
 * on both tabs. History either loads from the server or shows the cached list; the search tab
 * shows the search list and opens the search bar.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;

class PayMentTabClickListener implements View.OnClickListener {

	PayMentTabClickListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.time_out:
			// 展示历史ListView隐藏待支付ListView
			activity.timeoutTab.setBackgroundResource(R.drawable.bg_left);
			activity.timeoutTab.setTextColor(activity.getResources().getColor(
					R.color.blue));
			activity.noApplyTab
					.setBackgroundResource(R.drawable.bg_right_true);
			activity.noApplyTab.setTextColor(activity.getResources().getColor(
					R.color.white));

			// History is fetched from the server only when timeoutItems is empty; otherwise the held
			// list is shown again.
			if (activity.timeoutItems.size() == 0) {
				activity.loadingDialog = AppUtils.showLoadingDialog(activity);
				activity.loadRecords(activity.timeoutItems);
			} else {
				activity.timeoutListView.setVisibility(View.VISIBLE);
				activity.reListView.setVisibility(View.GONE);
				activity.defaultText.setVisibility(View.GONE);
			}
			break;
		case R.id.no_apply:
			// 展示搜索ListView隐藏历史ListView
			activity.timeoutTab
					.setBackgroundResource(R.drawable.bg_left_true);
			activity.timeoutTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.noApplyTab.setBackgroundResource(R.drawable.bg_right);
			activity.noApplyTab.setTextColor(activity.getResources().getColor(
					R.color.blue));

			activity.timeoutListView.setVisibility(View.GONE);
			activity.reListView.setVisibility(View.VISIBLE);
			activity.defaultText.setVisibility(View.GONE);
			// Clicking the search icon programmatically triggers its own listener, which opens the
			// search bar.
			activity.searchIcon.performClick();
			break;
		}
	}

	private final PayMentActivity activity;
}
