/*
 * Handles the confirm button of the recharge prompt. It opens the recharge screen when a pay
 * password is recorded, and otherwise opens the pay-password setup screen so one can be set first.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptListener;

class ParkingSettingRechargeDialogCallback implements PromptListener {

	ParkingSettingRechargeDialogCallback(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// 判断是否设置了支付密码
		String hasPayPwdStr = PrefsHelper.getString(activity,
				Constants.keyHasPayPwd);
		// Only the exact string "true" counts as a set password; empty or other values take the
		// setup path.
		if (!TextUtils.isEmpty(hasPayPwdStr) && hasPayPwdStr.equals("true")) {
			activity.openActivity(ReChargeActivity.class, false,
					null, null);
		} else {
			activity.openActivity(SettingPayBackActivity.class, false,
					null, null);
		}
	}

	private final ParkingSettingActivity activity;
}
