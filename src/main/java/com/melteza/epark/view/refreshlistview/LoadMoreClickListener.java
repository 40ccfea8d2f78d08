/*
 * Passes footer taps to XListView.startLoadMore, which ignores them while load-more is off,
 * already running, or without a listener.
 */
package com.melteza.epark.view.refreshlistview;

import android.view.View;

/**
 * A tap on the list's footer loads more.
 */
class LoadMoreClickListener implements View.OnClickListener {
	private final XListView listView;

	LoadMoreClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
