/*
 * Starts immediate parking once the agreement icon is selected. It reads the stored balance
 * string, shows a recharge prompt when the balance is zero, and otherwise requests a slot for the
 * berth number with a duration of 0.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptDialog;

class ParkingSettingPayClickListener implements View.OnClickListener {

	ParkingSettingPayClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The agreement icon's selected state, toggled elsewhere, is the only check for
		// acceptance.
		if (!activity.agreementIcon.isSelected()) {
			activity.showToastRes(R.string.parking_invalid_agreement,
					Toast.LENGTH_LONG);
		} else {

			String balanceStr = PrefsHelper.getString(activity,
					Constants.keyMoneyBalance);
			// A balance with a dot counts as zero only if it is exactly "0.0", so "0.00" goes on
			// to parking. A balance without a dot is parsed as an int, so "0" prompts a recharge.
			if (balanceStr.indexOf(".") != -1) {
				if (balanceStr.equals("0.0")) {
					activity.payDialog = new PromptDialog(activity,
							R.style.dialog, activity.getResources()
									.getString(R.string.tet_is_recharge),
							R.drawable.ic_error);
					activity.payDialog.setListener(new ParkingSettingRechargeDialogCallback(activity));
					activity.payDialog.show();
					// The return keeps the slot request from being sent after the recharge prompt.
					return;
				}
			} else if (Integer.parseInt(balanceStr) == 0) {
				activity.payDialog = new PromptDialog(activity,
						R.style.dialog, activity.getResources().getString(
								R.string.tet_is_recharge), R.drawable.ic_error);
				activity.payDialog.setListener(new ParkingSettingRechargeDialogCallback(activity));
				activity.payDialog.show();
				return;
			}

			// The loading dialog is stored in alertDialog so that the response handler can dismiss
			// it.
			activity.alertDialog = AppUtils.showLoadingDialog(activity);
			ApiClient
					.parkSlot(activity, PrefsHelper.getString(activity,
							Constants.keySessionId),
							activity.berthNumberView
									.getEditNumber(), 0);
		}
	}

	private final ParkingSettingActivity activity;
}
