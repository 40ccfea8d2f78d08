/*
 * Click listener that stores keyIsFirst as "false" and then opens LoginActivity through
 * openActivity.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class GuideEnterListener
    implements android.view.View.OnClickListener
{

    final GuideActivity activity;

    GuideEnterListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // WelcomeActivity reads this key, and any non-null value other than "true" sends it to
        // WelcomeInitRunnable instead of the guide.
        PrefsHelper.putString(activity, Constants.keyIsFirst, "false");
        activity.openActivity(LoginActivity.class, true, null, null);
    }
}
