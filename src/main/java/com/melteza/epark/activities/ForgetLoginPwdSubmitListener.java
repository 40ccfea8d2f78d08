package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class ForgetLoginPwdSubmitListener
    implements android.view.View.OnClickListener
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdSubmitListener(ForgetLoginPwdActivity forgetloginpwdactivity)
    {
        activity = forgetloginpwdactivity;
    }

    public void onClick(View view)
    {
        String s = activity.pwdEdit.getText().toString().trim();
        String s1 = activity.againPwdEdit.getText().toString().trim();
        // Both fields must be 6 to 16 characters, not all digits, not all letters, free of illegal
        // characters, and equal. For example, "abc12345" passes, while "12345678" fails as all
        // digits.
        if(s.length() < 6 || s.length() > 16)
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        if(s1.length() < 6 || s1.length() > 16)
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        if(AppUtils.isDigitsOnly(s) || AppUtils.isAllLetters(s) || AppUtils.isIllegalPassword(s))
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        if(AppUtils.isDigitsOnly(s1) || AppUtils.isAllLetters(s1) || AppUtils.isIllegalPassword(s1))
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        if(!s.equals(s1))
        {
            activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
            return;
        } else
        {
            activity.loadingDialog = AppUtils.showLoadingDialog(activity);
            // The reset request carries the username and code entered in the earlier steps.
            ApiClient.resetLoginPwd(activity, activity.usernameEdit.getText().toString().trim(), activity.codeEdit.getText().toString().trim(), s);
            return;
        }
    }
}
