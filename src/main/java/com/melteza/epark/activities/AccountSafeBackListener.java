/*
 * Click listener that closes the AccountSafeActivity passed to its constructor by calling finish
 * on each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class AccountSafeBackListener
    implements android.view.View.OnClickListener
{

    final AccountSafeActivity activity;

    AccountSafeBackListener(AccountSafeActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
