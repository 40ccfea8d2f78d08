/*
 * Click listener for login that hides the soft keyboard and checks the trimmed username and
 * password. When both pass, it shows a loading dialog and calls ApiClient.login.
 */
package com.melteza.epark.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class LoginSubmitListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String username = activity.usernameEdit.getText().toString().trim();
        String password = activity.pwdEdit.getText().toString().trim();
        // The mobile check runs before the empty check, so the toast for an empty username depends
        // on what isMobile returns. An empty password with a valid mobile number reaches
        // input_empty.
        if(!AppUtils.isMobile(username))
        {
            activity.showToastRes(R.string.invalid_mobile, Toast.LENGTH_LONG);
            return;
        }
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
        {
            activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
            return;
        } else
        {
            // The dialog is kept in the activity's dialog field, which LoginResultCallback
            // dismisses when it receives a message.
            activity.dialog = AppUtils.showLoadingDialog(activity);
            ApiClient.login(activity, username, password);
            return;
        }
    }
}
