/*
 * Closes the pay-password screen on click without setting a result, so nothing typed there is
 * kept.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class ModifyPayPwdBackListener implements View.OnClickListener {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdBackListener(ModifyPayPwdActivity modifyPayPwdActivity) {
        this.activity = modifyPayPwdActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
