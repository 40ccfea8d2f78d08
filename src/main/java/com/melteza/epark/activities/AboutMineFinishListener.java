package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            AboutMineActivity

class AboutMineFinishListener
    implements android.view.View.OnClickListener
{

    final AboutMineActivity activity;

    AboutMineFinishListener(AboutMineActivity aboutmineactivity)
    {
        super();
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
