/*
 * Click listener that reads the trimmed username and, if AppUtils.isMobile accepts it, shows a
 * loading dialog and asks ApiClient to send a code to that username. Otherwise it toasts
 * invalid_mobile.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class ForgetLoginPwdSendCodeListener
    implements android.view.View.OnClickListener
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdSendCodeListener(ForgetLoginPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String username = activity.usernameEdit.getText().toString().trim();
        if(!AppUtils.isMobile(username))
        {
            activity.showToastRes(R.string.invalid_mobile, Toast.LENGTH_LONG);
            return;
        } else
        {
            // The dialog is kept in loadingDialog, and ForgetLoginPwdSmsCallback dismisses that
            // field when it receives a message.
            activity.loadingDialog = AppUtils.showLoadingDialog(activity);
            ApiClient.sendForgetLoginPwdCode(activity, username);
            return;
        }
    }
}
