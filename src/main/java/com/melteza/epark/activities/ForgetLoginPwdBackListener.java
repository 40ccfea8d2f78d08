package com.melteza.epark.activities;

import android.view.View;

class ForgetLoginPwdBackListener
    implements android.view.View.OnClickListener
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdBackListener(ForgetLoginPwdActivity forgetloginpwdactivity)
    {
        activity = forgetloginpwdactivity;
    }

    public void onClick(View view)
    {
        // Closes the ForgetLoginPwdActivity this listener was built with.
        activity.finish();
    }
}
