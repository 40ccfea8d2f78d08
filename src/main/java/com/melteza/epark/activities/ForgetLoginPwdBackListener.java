/*
 * Click listener that closes the ForgetLoginPwdActivity passed to its constructor by calling
 * finish on each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class ForgetLoginPwdBackListener
    implements android.view.View.OnClickListener
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdBackListener(ForgetLoginPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
