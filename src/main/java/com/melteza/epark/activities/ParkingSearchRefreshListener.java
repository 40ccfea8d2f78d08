/*
 * Pull-to-refresh and load-more handler for the parking search list, branching on the activity's
 * searchType: 3 reloads keyword results through loadSearchResults, 4 queries parks by the selected
 * sub-area id with 15; other types do nothing.
 */
package com.melteza.epark.activities;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.refreshlistview.RefreshListener;

import java.util.ArrayList;
import java.util.Map;

class ParkingSearchRefreshListener implements RefreshListener {

	final ParkingSearchActivity activity;
	
	ParkingSearchRefreshListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {	// 下拉刷新
		activity.pageIndex = 0;
		if (activity.searchType == 3) {
			// Keyword refresh replaces records with a new list before reloading, while area
			// refresh leaves the list as it is.
			activity.records = new ArrayList<Map<String, Object>>();
			activity.loadSearchResults();
		} else if (activity.searchType == 4) {	// 停车场
			ApiClient.searchParksByArea(
					activity,
					PrefsHelper.getString(activity,
							Constants.keySessionId),
					activity.selectedSubArea.get("id").toString(),
					15, null);
		}
	}

	@Override
	public void onLoadMore() {	// 进行加载刷新
		activity.pageIndex = 1;
		if (activity.searchType == 3) {
			activity.loadSearchResults();
		} else if (activity.searchType == 4) {	// 停车场
			// Area paging passes the id of the last loaded record as the cursor, so records must
			// hold at least one entry here.
			ApiClient.searchParksByArea(
					activity,
					PrefsHelper.getString(activity,
							Constants.keySessionId),
					activity.selectedSubArea.get("id").toString(),
					15, ((Map) activity.records.get(activity.records.size() -1)).get("id").toString());
		}
	}
}
