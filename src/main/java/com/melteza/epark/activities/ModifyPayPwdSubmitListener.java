/*
 * Validates the old, new and repeated pay passwords. When all pass, it shows a loading dialog and
 * sends the change request with the saved session id. Checks run in a fixed order, and the first
 * one that fails shows its toast and ends the click.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

/**
 * 确定提交按钮监听器
 */
class ModifyPayPwdSubmitListener implements View.OnClickListener {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdSubmitListener(ModifyPayPwdActivity modifyPayPwdActivity) {
        this.activity = modifyPayPwdActivity;
    }

    @Override
    public void onClick(View view) {
        String oldPwd = this.activity.oldPwdEdit.getText().toString().trim();
        String newPwd = this.activity.newPwdEdit.getText().toString().trim();
        String renewPwd = this.activity.renewPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(renewPwd) || TextUtils.isEmpty(oldPwd)) {
            this.activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
        } else if (AppUtils.isDigitsOnly(oldPwd) && AppUtils.isDigitsOnly(newPwd) && AppUtils.isDigitsOnly(renewPwd)) {
            // All three must be exactly six digits; for example, "12345" or "1234567" in any field
            // shows the length hint and stops.
            if (oldPwd.length() != 6 || newPwd.length() != 6 || renewPwd.length() != 6) {
                this.activity.showToastRes(R.string.edt_mod_paypwd_text, Toast.LENGTH_LONG);
            } else if (oldPwd.equals(newPwd)) {
                this.activity.showToastRes(R.string.input_oldpwd_different, Toast.LENGTH_LONG);
            } else if (newPwd.equals(renewPwd)) {
                // Stored so ModifyPayPwdCallback can dismiss it.
                this.activity.dialog = AppUtils.showLoadingDialog(this.activity);
                ApiClient.modifyPayPwd(this.activity, PrefsHelper.getString(this.activity, Constants.keySessionId), oldPwd, newPwd);
            } else {
                this.activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
            }
        } else {
            // Reached when AppUtils.isDigitsOnly rejects any of the three non-empty fields.
            this.activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
        }
    }
}
