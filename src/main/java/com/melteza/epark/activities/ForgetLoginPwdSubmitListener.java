/*
 * Click listener that validates the new login password and its repeat and, when all checks pass,
 * shows a loading dialog and sends the username, code and password to ApiClient.resetLoginPwd. The
 * checks run in order, and the first failure shows one long toast and stops.
 */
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

    ForgetLoginPwdSubmitListener(ForgetLoginPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String pwd = activity.pwdEdit.getText().toString().trim();
        String againPwd = activity.againPwdEdit.getText().toString().trim();
        // Each value must be 6 to 16 characters after trimming, so 5 or 17 characters fail with
        // invalid_pwd.
        if(pwd.length() < 6 || pwd.length() > 16)
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        if(againPwd.length() < 6 || againPwd.length() > 16)
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        // If isDigitsOnly, isAllLetters or isIllegalPassword returns true for the value, it fails
        // with the same invalid_pwd toast.
        if(AppUtils.isDigitsOnly(pwd) || AppUtils.isAllLetters(pwd) || AppUtils.isIllegalPassword(pwd))
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        if(AppUtils.isDigitsOnly(againPwd) || AppUtils.isAllLetters(againPwd) || AppUtils.isIllegalPassword(againPwd))
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
        // The two values are compared only after both pass every rule, and a mismatch shows
        // input_pwd_different.
        if(!pwd.equals(againPwd))
        {
            activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
            return;
        } else
        {
            activity.loadingDialog = AppUtils.showLoadingDialog(activity);
            // The username and code are read again from their fields here, so their current text
            // is what gets sent.
            ApiClient.resetLoginPwd(activity, activity.usernameEdit.getText().toString().trim(), activity.codeEdit.getText().toString().trim(), pwd);
            return;
        }
    }
}
