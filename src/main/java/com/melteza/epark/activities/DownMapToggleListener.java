package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.util.DebugLog;

class DownMapToggleListener
    implements android.view.View.OnClickListener
{

    final DownMapActivity activity;

    DownMapToggleListener(DownMapActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        DebugLog.debugLog("hlk", "count " + activity.toggleClicks);
        // toggleClicks counts clicks, and its parity picks the action. From 0, the first click makes 1
        // and starts the download. The second makes 2 and pauses it.
        activity.toggleClicks = 1 + activity.toggleClicks;
        if(activity.toggleClicks % 2 != 0)
        {
            activity.offlineMap.start(317);
            activity.updateOrPauseText.setText("\u6682\u505C");
            return;
        } else
        {
            activity.offlineMap.pause(317);
            activity.updateOrPauseText.setText("\u5F00\u59CB");
            return;
        }
    }
}
