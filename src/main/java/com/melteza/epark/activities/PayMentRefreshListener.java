/*
 * Handles pull-to-refresh and load-more on the plate-search list. Both set the page mode and then
 * call queryRecords again with the current search state.
 */
package com.melteza.epark.activities;

class PayMentRefreshListener implements com.melteza.epark.view.refreshlistview.RefreshListener {

	PayMentRefreshListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh clears reItems. Load more keeps them and sets reLoadPage to 1.
		activity.reLoadPage = 0;
		// Both paths set timeoutLoadPage to 1, the same value the plate search uses.
		activity.timeoutLoadPage = 1;
		activity.reItems.clear();
		activity.queryRecords();
	}

	@Override
	public void onLoadMore() {
		activity.reLoadPage = 1;
		activity.timeoutLoadPage = 1;
		activity.queryRecords();
	}

	private final PayMentActivity activity;
}
