/*
 * Message callback on the parking search screen for a single park lookup: it dismisses any showing
 * loading dialog, then on code 280 opens the details screen with the returned map under mapPark,
 * and on 281 shows the server's msg text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.HashMap;
import java.util.Map;

class ParkingSearchDetailsHandler implements MessageCallback {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchDetailsHandler(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null &&
				activity.loadingDialog.isShowing()) {	// 如果 progressDialog 存在，则关闭
			activity.loadingDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		// 获取停车场请求成功
		case 280:
			// The reply object must be a HashMap or this cast fails.
			HashMap<String, Object> map2 = (HashMap<String, Object>) msg.obj;
			activity.openActivity(ParkingSearchDetailsActivity.class, false,
					"mapPark", map2);
			break;
	    // 获取停车场请求失败
		case 281:
			map = (Map<String, Object>) msg.obj;
			activity.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
}
