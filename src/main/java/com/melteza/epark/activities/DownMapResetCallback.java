/*
 * Prompt callback that runs on confirmation: it removes offline map 317, stores the downloaded
 * flag as false and the ratio as 0, and puts the percent text, bars, labels and buttons back to
 * their not-downloaded state. It writes DownMapActivity fields directly, including toggleClicks,
 * which DownMapToggleListener reads to choose between start and pause.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.LinearLayout;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptListener;

class DownMapResetCallback
    implements PromptListener
{

    final DownMapActivity activity;

    DownMapResetCallback(DownMapActivity activity)
    {
        this.activity = activity;
    }

    public void onConfirm()
    {
        activity.offlineMap.remove(317);
        // The stored preferences are reset as well as the screen, so later reads see the map as
        // not downloaded with a ratio of 0.
        PrefsHelper.putBoolean(activity, Constants.keyOfflineMapDownloaded, false);
        PrefsHelper.putInt(activity, Constants.keyOfflineMapRatio, 0);
        activity.percentText.setText("0%");
        // Weights of 0 and 100 draw both bars as empty.
        activity.seekbarV1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.0F));
        activity.seekbarV2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 100F));
        activity.setLeft.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.0F));
        activity.setRight.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 100F));
        activity.descText.setText(R.string.downmap_ing);
        // Delete is hidden but keeps its space, update is removed from the layout, and the toggle
        // shows.
        activity.deleteText.setVisibility(View.INVISIBLE);
        activity.updateText.setVisibility(View.GONE);
        activity.updateOrPauseText.setVisibility(View.VISIBLE);
        // This is the label DownMapToggleListener sets after a pause, which matches the counter
        // being reset to 0 on the next line.
        activity.updateOrPauseText.setText("\u5F00\u59CB");
        // With the counter at 0, the next toggle click makes it 1, an odd count, so that click
        // calls start rather than pause.
        activity.toggleClicks = 0;
    }
}
