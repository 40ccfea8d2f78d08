/*
 * Handles the reply to the login-password change request: it first closes the loading dialog
 * stored by the submit listener, then acts on the message code.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 消息回调控制器
 */
class ModifyLoginPwdCallback implements MessageCallback {
    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdCallback(ModifyLoginPwdActivity modifyLoginPwdActivity) {
        this.activity = modifyLoginPwdActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        // Code 170 toasts success and closes the screen; code 171 expects a Map and shows its
        // "msg" entry; other codes only close the dialog.
        switch (message.what) {
            case 170:
                this.activity.showToastRes(R.string.lopwd_modify_success, Toast.LENGTH_LONG);
                this.activity.finish();
                return;
            case 171:
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                return;
            default:
                return;
        }
    }
}
