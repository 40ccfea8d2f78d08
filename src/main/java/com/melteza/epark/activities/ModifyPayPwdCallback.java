/*
 * Handles the reply to the pay-password change request, first closing the loading dialog that the
 * submit listener stored on the activity.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 接口响应结果回调
 */
class ModifyPayPwdCallback implements MessageCallback {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdCallback(ModifyPayPwdActivity modifyPayPwdActivity) {
        this.activity = modifyPayPwdActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        // Code 190 toasts success, reusing the login-password success text, and closes the screen;
        // code 191 shows the "msg" entry of a Map; other codes are ignored.
        switch (message.what) {
            case 190:
                this.activity.showToastRes(R.string.lopwd_modify_success, Toast.LENGTH_LONG);
                this.activity.finish();
                return;
            case 191:
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                return;
            default:
                return;
        }
    }
}
