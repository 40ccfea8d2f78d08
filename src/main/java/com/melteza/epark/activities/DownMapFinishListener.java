/*
 * Click listener that closes the DownMapActivity passed to its constructor on each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class DownMapFinishListener
    implements android.view.View.OnClickListener
{

    final DownMapActivity activity;

    DownMapFinishListener(DownMapActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
