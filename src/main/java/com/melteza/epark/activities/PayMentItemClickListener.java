/*
 * Fetches details for a tapped list row. It takes the row's order from the adapter, shows a
 * loading dialog, and requests that order's info by its "id", using the stored session id.
 * PayMentDetailHandler handles the reply.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

class PayMentItemClickListener implements AdapterView.OnItemClickListener {

	PayMentItemClickListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is reduced by one before indexing the adapter; for example, a tap at
		// position 3 reads item 2.
		activity.noApplyPosition = position - 1;
		HashMap<String, Object> order = (HashMap<String, Object>) activity.reAdapter
				.getItem(activity.noApplyPosition);
		activity.loadingDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.getParkingOrderInfo(activity,
				PrefsHelper.getString(activity, Constants.keySessionId), order
						.get("id").toString());
	}

	private final PayMentActivity activity;
}
