/*
 * Page listener for GuideActivity's pager. It hides the dot row on the last page, shows it on
 * every other page, and gives the selected page's dot the selected background; the scroll
 * callbacks do nothing.
 */
package com.melteza.epark.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.util.DebugLog;

final class GuidePageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    public void onPageSelected(int position)
    {
        // With four dots, selecting position 3 hides pointLayout, while positions 0 to 2 show it.
        if(position == activity.pointImages.length - 1)
        {
            DebugLog.debugLog("hlk", "GONE");
            activity.pointLayout.setVisibility(View.GONE);
        } else
        {
            DebugLog.debugLog("hlk", "VISIBLE");
            activity.pointLayout.setVisibility(View.VISIBLE);
        }
        // After the loop, only the dot at position has the selected background, and every other dot is set to
        // normal.
        for(int j = 0; j < activity.pointImages.length; j++)
        {
            // The selected dot's background is set on every pass of the loop, not just once.
            // position must be below pointImages.length, or this index throws.
            activity.pointImages[position].setBackgroundResource(R.drawable.bg_guide_point_select);
            if(position != j)
                activity.pointImages[j].setBackgroundResource(R.drawable.bg_guide_point_normal);
        }

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageScrollStateChanged(int state)
    {
    }
}
