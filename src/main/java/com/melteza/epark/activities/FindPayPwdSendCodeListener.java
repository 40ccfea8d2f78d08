/*
 * Click listener that, with no input checks, shows a loading dialog and asks ApiClient to send a
 * code for the stored session id.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class FindPayPwdSendCodeListener
    implements android.view.View.OnClickListener
{

    final FindPayPwdActivity activity;

    FindPayPwdSendCodeListener(FindPayPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The dialog is kept in loadingDialog, and FindPayPwdSmsCallback dismisses that field when
        // it receives a message.
        activity.loadingDialog = AppUtils.showLoadingDialog(activity);
        ApiClient.sendForgetPayPwdCode(activity, PrefsHelper.getString(activity, Constants.keySessionId));
    }
}
