/*
 * Receives the sub-area reply for the area tapped in ParkingSearchAreaClickListener. It dismisses
 * any loading dialog for every code, then on 220 stores and shows the list, and on 221 shows the
 * server text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.adapter.PlainAddressAdapter;
import com.melteza.epark.util.ParkStorage;
import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class ParkingSearchSubAreaHandler implements MessageCallback {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchSubAreaHandler(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null &&
				activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		// The sub-area reply is cached under the currently selected area.
		// ParkingSearchAreaClickListener then reuses it instead of requesting again.
		case 220:
			List<Map<String, Object>> subAreas = (List<Map<String, Object>>) msg.obj;
			// The cache key is whatever selectedArea holds when the reply arrives, which is the
			// area tapped last.
			ParkStorage.putCachedList(subAreas, activity.selectedArea);
			// The adapter is created on the first reply and then reused, so later replies only
			// swap its data.
			if (activity.subAreaAdapter == null) {
				activity.subAreaAdapter = new PlainAddressAdapter(activity);
				activity.subAreaList.setAdapter(activity.subAreaAdapter);
			}
			activity.subAreaAdapter.setData(subAreas);
	        break;
        // On failure, the server's message is shown.
        case 221:
        	// msg.obj here is a map with the server text under msg.
        	map = (Map<String, Object>) msg.obj;
			activity.showToast((String) map.get("msg"), Toast.LENGTH_LONG);	
			break;
		default:
			break;
		}
	}
}
