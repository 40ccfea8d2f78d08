/*
 * Opens the pay-password recovery screen only when preferences record that a pay password exists,
 * and otherwise shows a toast.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

/**
 * 找回支付密码控制器
 */
class FindPayPwdListener implements View.OnClickListener {
    final AccountSafeActivity activity;

    FindPayPwdListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onClick(View view) {
        String payPwdSet = PrefsHelper.getString(this.activity, Constants.keyHasPayPwd);
        // The flag is stored as text, so only the exact string "true" counts; a missing key, null
        // or any other value shows the not-set message.
        if (payPwdSet == null || !payPwdSet.equals("true")) {
            this.activity.showToastRes(R.string.paypwd_is_not_set, Toast.LENGTH_LONG);
        } else {
            this.activity.openActivity(FindPayPwdActivity.class, true, null, null);
        }
    }
}
