/*
 * Both paths request news with the session id stored in preferences. Refresh goes through the
 * activity's loadNews. Load-more calls ApiClient.listNews directly with a page size of 15 and a
 * cursor.
 */
package com.melteza.epark.activities;

import java.util.Map;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.refreshlistview.RefreshListener;

/**
 * Pull-to-refresh and load-more for the news list. Both set pageIndex, which tells the reply
 * handling whether to replace or append.
 */
class ParkingNewsRefreshListener implements RefreshListener {

	final ParkingNewsActivity activity;
	
	ParkingNewsRefreshListener(ParkingNewsActivity activity) {
		this.activity = activity;
	}
	
	//下拉刷新
	@Override
	public void onRefresh() {
		// Page 0 makes the reply replace the list, so it is set before loadNews sends the request.
		activity.pageIndex = 0;
		activity.loadNews();
	}

	//上拉加载
	@Override
	public void onLoadMore() {
		// Page 1 means append. The last loaded item's id is the cursor for the next 15, so
		// newsList must not be empty.
		activity.pageIndex = 1;
		// With three loaded items, the cursor is the id of index 2, converted to text with
		// toString.
		ApiClient.listNews(activity, PrefsHelper.getString(activity, Constants.keySessionId), 15, 
				((Map) activity.newsList.get(activity.newsList.size() -1)).get("id").toString());
	}
}
