/*
 * Click listener that closes the LoginActivity passed to its constructor by calling finish on each
 * click.
 */
package com.melteza.epark.activities;

import android.view.View;

class LoginBackListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginBackListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
