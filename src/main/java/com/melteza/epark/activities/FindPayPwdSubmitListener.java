package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class FindPayPwdSubmitListener
    implements android.view.View.OnClickListener
{

    final FindPayPwdActivity activity;

    FindPayPwdSubmitListener(FindPayPwdActivity findpaypwdactivity)
    {
        activity = findpaypwdactivity;
    }

    public void onClick(View view)
    {
        String s = activity.newPwdEdit.getText().toString().trim();
        String s1 = activity.renewPwdEdit.getText().toString().trim();
        // After trimming, both fields must be non-empty, exactly 6 characters, and equal. For
        // example, "12345" fails on length, and "123456" with "123465" fails on match.
        if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
        {
            if(s.length() != 6 || s1.length() != 6)
            {
                activity.showToastRes(R.string.invalid_paypwd, Toast.LENGTH_LONG);
                return;
            }
            if(!s.equals(s1))
            {
                activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
                return;
            } else
            {
                activity.loadingDialog = AppUtils.showLoadingDialog(activity);
                // Sends the code checked in step one again, together with the new password and the
                // stored session id.
                ApiClient.resetPayPwd(activity, PrefsHelper.getString(activity, Constants.keySessionId), activity.payCodeEdit.getText().toString().trim(), s);
                return;
            }
        } else
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
    }
}
