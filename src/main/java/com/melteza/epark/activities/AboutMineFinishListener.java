/*
 * Click listener that closes the AboutMineActivity passed to its constructor by calling finish on
 * each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class AboutMineFinishListener
    implements android.view.View.OnClickListener
{

    final AboutMineActivity activity;

    AboutMineFinishListener(AboutMineActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
