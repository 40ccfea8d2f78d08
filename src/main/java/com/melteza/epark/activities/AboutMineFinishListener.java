package com.melteza.epark.activities;

import android.view.View;

class AboutMineFinishListener
    implements android.view.View.OnClickListener
{

    final AboutMineActivity activity;

    AboutMineFinishListener(AboutMineActivity aboutmineactivity)
    {
        activity = aboutmineactivity;
    }

    /**
     * Closes the AboutMineActivity this listener was built with.
     */
    public void onClick(View view)
    {
        activity.finish();
    }
}
