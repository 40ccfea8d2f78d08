/*
 * Turns a tap in the sub-area list into a first-page park search for that sub-area. It closes the
 * popup without waiting for the reply, which arrives later as a message.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.Map;

// 按所选区域进行停车场搜索
class ParkingSearchSubAreaClickListener implements AdapterView.OnItemClickListener {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchSubAreaClickListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Starts an area search from page 0. searchType 4 makes refresh and load-more use
		// selectedSubArea. It asks for 15 parks with no cursor.
		activity.pageIndex = 0;
		activity.searchType = 4;
		// The row map must hold an id, which is sent as text.
		activity.selectedSubArea = (Map<String, Object>) activity.subAreaAdapter
				.getItem(position);
		activity.loadingDialog = AppUtils
				.showLoadingDialog(activity);
		// The stored session id, the sub-area id, a page size of 15 and a null cursor form the
		// request.
		ApiClient.searchParksByArea(
				activity,
				PrefsHelper.getString(activity,
						Constants.keySessionId),
				activity.selectedSubArea.get("id").toString(),
				15, null);
		// The popup closes at once; the loading dialog stays until a reply handler dismisses it.
		activity.hidePopup();
	}
}
