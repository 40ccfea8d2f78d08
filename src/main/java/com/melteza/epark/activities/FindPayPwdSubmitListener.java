/*
 * Click listener that validates the two new pay-password fields and, when both pass, shows a
 * loading dialog and sends the session id, the code from payCodeEdit and the new password to
 * ApiClient.resetPayPwd. Each failed check shows one long toast and returns without making a
 * request.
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

class FindPayPwdSubmitListener
    implements android.view.View.OnClickListener
{

    final FindPayPwdActivity activity;

    FindPayPwdSubmitListener(FindPayPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String newPwd = activity.newPwdEdit.getText().toString().trim();
        String renewPwd = activity.renewPwdEdit.getText().toString().trim();
        // If either trimmed field is empty, the else branch shows the invalid_pwd toast.
        if(!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(renewPwd))
        {
            // Each field must be exactly six characters after trimming, so an entry of 5 or 7
            // characters fails with invalid_paypwd.
            if(newPwd.length() != 6 || renewPwd.length() != 6)
            {
                activity.showToastRes(R.string.invalid_paypwd, Toast.LENGTH_LONG);
                return;
            }
            // Equality is checked only after both lengths pass, so 123456 and 123457 reach this
            // step and fail with input_pwd_different.
            if(!newPwd.equals(renewPwd))
            {
                activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
                return;
            } else
            {
                activity.loadingDialog = AppUtils.showLoadingDialog(activity);
                // The code is read again from payCodeEdit at this point rather than kept from the
                // earlier step.
                ApiClient.resetPayPwd(activity, PrefsHelper.getString(activity, Constants.keySessionId), activity.payCodeEdit.getText().toString().trim(), newPwd);
                return;
            }
        } else
        {
            activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
            return;
        }
    }
}
