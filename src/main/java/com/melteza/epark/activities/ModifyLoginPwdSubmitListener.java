/*
 * Validates the three trimmed password fields of the login-password screen. When they pass, it
 * shows a loading dialog and sends the change request with the saved session id. Each failed check
 * shows its own toast and stops, so at most one message appears per click.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.net.ApiClient;

/**
 * 修改登录密码提交监听器
 */
class ModifyLoginPwdSubmitListener implements View.OnClickListener {
    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdSubmitListener(ModifyLoginPwdActivity modifyLoginPwdActivity) {
        this.activity = modifyLoginPwdActivity;
    }

    @Override
    public void onClick(View view) {
        String oldPwd = this.activity.oldPwdEdit.getText().toString().trim();
        String newPwd = this.activity.newPwdEdit.getText().toString().trim();
        String renewPwd = this.activity.renewPwdEdit.getText().toString().trim();
        // Character rules run first: if AppUtils flags any field as digits only, letters only or
        // illegal, the whole form is rejected before emptiness is checked.
        if (AppUtils.isDigitsOnly(oldPwd) || AppUtils.isAllLetters(oldPwd) || AppUtils.isIllegalPassword(oldPwd)
                || AppUtils.isDigitsOnly(newPwd) || AppUtils.isAllLetters(newPwd) || AppUtils.isIllegalPassword(newPwd)
                || AppUtils.isDigitsOnly(renewPwd) || AppUtils.isAllLetters(renewPwd) || AppUtils.isIllegalPassword(renewPwd)) {
            this.activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(renewPwd) || TextUtils.isEmpty(oldPwd)) {
            this.activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
        } else if (oldPwd.equals(newPwd)) {
            this.activity.showToastRes(R.string.input_oldpwd_different, Toast.LENGTH_LONG);
        } else if (newPwd.equals(renewPwd)) {
            // The dialog is kept on the activity so ModifyLoginPwdCallback can dismiss it when the
            // reply arrives.
            this.activity.dialog = AppUtils.showLoadingDialog(this.activity);
            ApiClient.modifyLoginPwd(this.activity, PrefsHelper.getString(this.activity, Constants.keySessionId), oldPwd, newPwd);
        } else {
            this.activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
        }
    }
}
