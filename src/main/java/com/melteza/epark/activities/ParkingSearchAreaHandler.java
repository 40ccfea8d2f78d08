/*
 * Receives the reply to the top-level area request. On 210 it caches the areas with
 * ParkStorage.setCachedList and shows them in areaList; on 211 it shows the server's text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.adapter.ParkingSearchAddressAdapter;
import com.melteza.epark.util.ParkStorage;
import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class ParkingSearchAreaHandler implements MessageCallback {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchAreaHandler(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handles the area list reply. regionLayout's selected state follows success, and
	 * ParkingSearchToggleListener reads it.
	 */
	@Override
	public void onMessage(Message msg) {
		// The dialog is closed for every code, including unknown ones.
		if (activity.loadingDialog != null &&
				activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		// 区域请求成功
		case 210:
			activity.regionLayout.setSelected(true);
			// msg.obj is the list of area maps; the cast is unchecked.
			List<Map<String, Object>> areas = (List<Map<String, Object>>) msg.obj;
			// 存储到缓存
			ParkStorage.setCachedList(areas);
			// The list is cached before it is shown. The adapter is created once and then reused.
			if (activity.areaAdapter == null) {
				activity.areaAdapter = new ParkingSearchAddressAdapter(activity);	// 区域
				activity.areaList.setAdapter(activity.areaAdapter);
			}
			activity.areaAdapter.setData(areas);
			break;
		// 区域请求失败
		case 211:
			activity.regionLayout.setSelected(false);
			// On failure msg.obj is a map holding the text under msg; the area list keeps its old
			// rows.
			map = (Map<String, Object>) msg.obj;
			activity.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
}
