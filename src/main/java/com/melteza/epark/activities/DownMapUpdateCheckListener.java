/*
 * Click listener that looks up update info for offline map 317 and shows a long toast when there
 * is no info or its update flag is false.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

class DownMapUpdateCheckListener
    implements android.view.View.OnClickListener
{

    final DownMapActivity activity;

    DownMapUpdateCheckListener(DownMapActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // When the info reports an update, this click shows nothing.
        if(activity.offlineMap.getUpdateInfo(317) == null || !activity.offlineMap.getUpdateInfo(317).update)
            activity.showToast("\u60A8\u4E0B\u8F7D\u7684\u5730\u56FE\u5DF2\u662F\u6700\u65B0\uFF01", Toast.LENGTH_LONG);
    }
}
