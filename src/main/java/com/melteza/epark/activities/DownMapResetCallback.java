package com.melteza.epark.activities;

import android.widget.LinearLayout;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptListener;

// Referenced classes of package com.melteza.epark.activities:
//            DownMapActivity

class DownMapResetCallback
    implements PromptListener
{

    final DownMapActivity activity;

    DownMapResetCallback(DownMapActivity downmapactivity)
    {
        super();
        activity = downmapactivity;
    }

    /**
     * Removes the map, clears the stored downloaded flag and size, and returns every view to its
     * empty state.
     */
    public void onConfirm()
    {
        activity.offlineMap.remove(317);
        PrefsHelper.putBoolean(activity, Constants.keyOfflineMapDownloaded, false);
        PrefsHelper.putInt(activity, Constants.keyOfflineMapRatio, 0);
        activity.percentText.setText("0%");
        // Weights of 0 and 100 draw both bars as empty. -1 is match-parent height.
        activity.seekbarV1.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.0F));
        activity.seekbarV2.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 100F));
        activity.setLeft.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.0F));
        activity.setRight.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 100F));
        activity.descText.setText(R.string.downmap_ing);
        // 4 hides delete but keeps its space, 8 removes update from the layout, and 0 shows the
        // toggle.
        activity.deleteText.setVisibility(4);
        activity.updateText.setVisibility(8);
        activity.updateOrPauseText.setVisibility(0);
        activity.updateOrPauseText.setText("\u5F00\u59CB");
        // Back to 0, so the toggle's next click is odd and starts the download.
        activity.progress = 0;
    }
}
