/*
 * Click listener on LoginActivity that starts RegisterActivity through openActivityForResult,
 * using request code 100 and two null arguments.
 */
package com.melteza.epark.activities;

import android.view.View;

class LoginRegisterListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.openActivityForResult(RegisterActivity.class, 100, null, null);
    }
}
