/*
 * Validates a parking request on confirm and chooses the next step. Checks run in order: berth
 * number, then the hour and minute wheels, then loaded price info. The path then goes to a
 * recharge prompt, the pay-password setup screen, or the pay-password dialog.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PayPasswordDialog;
import com.melteza.epark.view.PromptDialog;

class ParkingSettingConfirmClickListener implements View.OnClickListener {

	ParkingSettingConfirmClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		String berthNum = activity.berthNumberView.getEditNumber();
		// The berth number needs at least six characters; empty or shorter input shows the
		// invalid-input toast in the final else.
		if (!TextUtils.isEmpty(berthNum) && berthNum.length() >= 6) {
			// Both wheels at index 0 means no duration was chosen.
			if (activity.hourWheel.getCurrentItem() == 0
					&& activity.minuteWheel.getCurrentItem() == 0) {
				activity.showToastRes(R.string.parking_time_short,
						Toast.LENGTH_LONG);
			} else {
				if (activity.priceInfo != null) {
					// The clicked view's selected state stands for whether the balance is enough.
					boolean isBalEnough = view.isSelected();
					if (!isBalEnough) {
						activity.payDialog = new PromptDialog(activity,
								R.style.dialog, activity.getResources()
										.getString(R.string.tet_is_recharge),
								R.drawable.ic_error);
						activity.payDialog.setListener(new ParkingSettingRechargeDialogCallback(activity));
						activity.payDialog.show();
					} else {
						String hasPayPwdStr = PrefsHelper.getString(activity,
								Constants.keyHasPayPwd);
						if (TextUtils.isEmpty(hasPayPwdStr)
								|| !hasPayPwdStr.equals("true")) {
							activity.openActivity(SettingPayBackActivity.class,
									false, "isrecharge", "false");
						} else {
							// The password dialog and its callback are created once, then reused
							// on later clicks.
							if (activity.payPwdDialog == null) {
								activity.payPwdDialog = new PayPasswordDialog(
										activity, R.style.dialog);
								activity.payPwdDialog
										.setListener(new ParkingSettingPwdDialogCallback(activity));
							}
							activity.payPwdDialog.show();
						}
					}
				} else {
					activity.showToast("系统出现异常，请重新输入泊位编号!",
							Toast.LENGTH_LONG);
				}
			}
		} else {
			activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
		}
	}

	private final ParkingSettingActivity activity;
}
