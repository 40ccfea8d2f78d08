/*
 * Click listener that reads the trimmed code from payCodeEdit and rejects it when it is empty or
 * shorter than six characters. Otherwise it shows a loading dialog and asks ApiClient to check the
 * code together with the stored session id.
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

class FindPayPwdNextListener
    implements android.view.View.OnClickListener
{

    final FindPayPwdActivity activity;

    FindPayPwdNextListener(FindPayPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String code = activity.payCodeEdit.getText().toString().trim();
        // Only a minimum length is enforced: a 7-character code passes, and a 5-character code
        // gets the invalid_pwd toast.
        if(TextUtils.isEmpty(code) || code.length() < 6)
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        } else
        {
            // The dialog is kept in loadingDialog so that the activity's message callbacks can
            // dismiss it when a result arrives.
            activity.loadingDialog = AppUtils.showLoadingDialog(activity);
            ApiClient.checkForgetPayPwdCode(activity, PrefsHelper.getString(activity, Constants.keySessionId), code);
            return;
        }
    }
}
