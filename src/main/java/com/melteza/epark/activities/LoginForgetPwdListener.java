/*
 * Click listener on LoginActivity that opens ForgetLoginPwdActivity through openActivity, passing
 * false and two null arguments.
 */
package com.melteza.epark.activities;

import android.view.View;

class LoginForgetPwdListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginForgetPwdListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.openActivity(ForgetLoginPwdActivity.class, false, null, null);
    }
}
