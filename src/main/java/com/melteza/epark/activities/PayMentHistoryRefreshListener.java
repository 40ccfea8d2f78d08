package com.melteza.epark.activities;

class PayMentHistoryRefreshListener implements com.melteza.epark.view.refreshlistview.RefreshListener {

	PayMentHistoryRefreshListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reLoadPage = 0;
		activity.timeoutLoadPage = 0;
		// timeoutItems is cleared before loading because the list handler's page-0 path adds without
		// clearing.
		activity.timeoutItems.clear();
		activity.loadRecords(activity.timeoutItems);
	}

	@Override
	public void onLoadMore() {
		// Load more keeps timeoutItems and sets reLoadPage to 1 so new rows are appended.
		activity.reLoadPage = 1;
		activity.timeoutLoadPage = 0;
		activity.loadRecords(activity.timeoutItems);
	}

	private final PayMentActivity activity;
}
