/*
 * Refreshes the parking-setting screen when the broadcast arrives: it shows the stored balance
 * followed by the yuan sign, then recomputes and redisplays the fee.
 */
package com.melteza.epark.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class BalanceChangeReceiver extends BroadcastReceiver {

	BalanceChangeReceiver(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing is updated while the activity's moneyText is null.
		if (activity.moneyText != null) {
			String balance = PrefsHelper.getString(activity,
					Constants.keyMoneyBalance);
			activity.moneyText.setText(balance + "元");
			activity.showFee(activity.calculateFee());
		}
	}

	private final ParkingSettingActivity activity;
}
