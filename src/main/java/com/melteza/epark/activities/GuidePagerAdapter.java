/*
 * PagerAdapter that pages through a fixed list of views supplied by GuideActivity. Each page
 * object is the view itself, which is added to the pager when the page is created and removed when
 * it is destroyed.
 */
package com.melteza.epark.activities;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class GuidePagerAdapter extends PagerAdapter
{

    final GuideActivity activity;
    private List views;

    public GuidePagerAdapter(GuideActivity activity, List views)
    {
        this.views = null;
        this.activity = activity;
        this.views = views;
    }

    public int getCount()
    {
        // views must be non-null, and the page count is simply the size of the list.
        return views.size();
    }

    /**
     * The view is added at child index 0 and returned as its own key, which isViewFromObject then
     * matches by identity.
     */
    public Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)views.get(i), 0);
        return views.get(i);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }

    public void startUpdate(View view)
    {
    }

    /**
     * The view is removed by its position in the list, so the list must not change while its pages
     * are in the pager.
     */
    public void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)views.get(i));
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    /**
     * No state is saved, and restoreState ignores whatever it receives.
     */
    public Parcelable saveState()
    {
        return null;
    }

    public void finishUpdate(View view)
    {
    }
}
