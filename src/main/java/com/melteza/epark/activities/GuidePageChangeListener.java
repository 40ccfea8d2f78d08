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

    public void onPageSelected(int i)
    {
        // The dot row is hidden on the last page and shown on every other page. pointImages must
        // have one entry per page.
        if(i == -1 + activity.pointImages.length)
        {
            DebugLog.debugLog("hlk", "GONE");
            activity.pointLayout.setVisibility(View.GONE);
        } else
        {
            DebugLog.debugLog("hlk", "VISIBLE");
            activity.pointLayout.setVisibility(View.VISIBLE);
        }
        // After the loop, only index i has the selected background, and every other dot is set to
        // normal.
        for(int j = 0; j < activity.pointImages.length; j++)
        {
            activity.pointImages[i].setBackgroundResource(R.drawable.bg_guide_point_select);
            if(i != j)
                activity.pointImages[j].setBackgroundResource(R.drawable.bg_guide_point_normal);
        }

    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageScrollStateChanged(int i)
    {
    }
}
