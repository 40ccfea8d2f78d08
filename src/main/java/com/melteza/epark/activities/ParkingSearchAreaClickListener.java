/*
 * Keeps the area list's highlight, the activity's selectedArea and the sub-area list in step for
 * each tap. The request path shows a loading dialog stored in loadingDialog, which the reply
 * handler dismisses.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.adapter.PlainAddressAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.ParkStorage;
import com.melteza.epark.util.PrefsHelper;

import java.util.List;
import java.util.Map;

// 更新子区域的列表
class ParkingSearchAreaClickListener implements AdapterView.OnItemClickListener {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchAreaClickListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Highlights the tapped area, then loads its sub-areas. They come from the cache when
		// present; otherwise the server's 220 reply caches and shows them.
		activity.areaAdapter.setSelectedPosition(position);
		// notifyDataSetChanged redraws the rows so the new highlight appears.
		activity.areaAdapter.notifyDataSetChanged();
		// selectedArea is assigned before any request, because ParkingSearchSubAreaHandler files
		// the reply under it.
		activity.selectedArea = (Map<String, Object>) activity.areaAdapter
				.getItem(position);
		// A null from the cache means this area's sub-areas were never stored; an empty cached
		// list is shown as it is.
		List<Map<String, Object>> list = ParkStorage.getCachedListById(activity.selectedArea);
		if (list == null) {
			activity.loadingDialog = AppUtils
					.showLoadingDialog(activity);
			// The area's id is sent as text; the reply arrives later as message 220 or 221.
			ApiClient.getAreas(
					activity,
					PrefsHelper.getString(activity,
							Constants.keySessionId),
					activity.selectedArea.get("id").toString());
		} else {
			// The adapter is created on first use, as in the 220 handler.
			if (activity.subAreaAdapter == null) {
				activity.subAreaAdapter = new PlainAddressAdapter(
						activity);
				activity.subAreaList
						.setAdapter(activity.subAreaAdapter);
			}
			// The cached list replaces whatever sub-areas were shown for the previous area.
			activity.subAreaAdapter.setData(list);
		}
	}
}
