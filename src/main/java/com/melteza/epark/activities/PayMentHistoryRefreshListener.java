package com.melteza.epark.activities;

class PayMentHistoryRefreshListener implements com.melteza.epark.view.refreshlistview.RefreshListener {

	PayMentHistoryRefreshListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reLoadPage = 0;
		activity.timeoutLoadPage = 0;
		// reItems is cleared before loading because the list handler's page-0 path adds without
		// clearing.
		activity.reItems.clear();
		activity.loadRecords(activity.reItems);
	}

	@Override
	public void onLoadMore() {
		// Load more keeps reItems and sets reLoadPage to 1 so new rows are appended.
		activity.reLoadPage = 1;
		activity.timeoutLoadPage = 0;
		activity.loadRecords(activity.reItems);
	}

	private final PayMentActivity activity;
}
