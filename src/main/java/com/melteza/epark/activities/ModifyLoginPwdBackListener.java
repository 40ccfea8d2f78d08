/*
 * Closes the login-password screen on click without setting a result, discarding any text typed
 * into its fields.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class ModifyLoginPwdBackListener implements View.OnClickListener {
    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdBackListener(ModifyLoginPwdActivity modifyLoginPwdActivity) {
        this.activity = modifyLoginPwdActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
