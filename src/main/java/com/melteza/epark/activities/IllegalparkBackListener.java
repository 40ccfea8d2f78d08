/*
 * Click listener that closes the IllegalparkActivity passed to its constructor by calling finish
 * on each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class IllegalparkBackListener
    implements android.view.View.OnClickListener
{

    final IllegalparkActivity activity;

    IllegalparkBackListener(IllegalparkActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
