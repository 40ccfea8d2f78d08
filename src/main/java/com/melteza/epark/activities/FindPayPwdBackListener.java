/*
 * Click listener that closes the FindPayPwdActivity passed to its constructor by calling finish on
 * each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class FindPayPwdBackListener
    implements android.view.View.OnClickListener
{

    final FindPayPwdActivity activity;

    FindPayPwdBackListener(FindPayPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
