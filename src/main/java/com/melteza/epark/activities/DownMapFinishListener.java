package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            DownMapActivity

class DownMapFinishListener
    implements android.view.View.OnClickListener
{

    final DownMapActivity activity;

    DownMapFinishListener(DownMapActivity downmapactivity)
    {
        super();
        activity = downmapactivity;
    }

    /**
     * Closes the DownMapActivity this listener was built with.
     */
    public void onClick(View view)
    {
        activity.finish();
    }
}
