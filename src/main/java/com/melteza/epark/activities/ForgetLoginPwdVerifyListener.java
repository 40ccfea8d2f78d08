/*
 * Click listener that rejects an empty trimmed code with input_empty. Otherwise it shows a loading
 * dialog and asks ApiClient to check the code against the trimmed username.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class ForgetLoginPwdVerifyListener
    implements android.view.View.OnClickListener
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdVerifyListener(ForgetLoginPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String code = activity.codeEdit.getText().toString().trim();
        // Only emptiness is checked here: neither the code length nor the username format is
        // validated.
        if(TextUtils.isEmpty(code))
        {
            activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
            return;
        } else
        {
            // The dialog is kept in loadingDialog so that the activity's message callbacks can
            // dismiss it.
            activity.loadingDialog = AppUtils.showLoadingDialog(activity);
            ApiClient.checkForgetLoginPwdCode(activity, activity.usernameEdit.getText().toString().trim(), code);
            return;
        }
    }
}
