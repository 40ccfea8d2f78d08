/*
 * Click listener that asks for confirmation before the offline map on DownMapActivity is reset: it
 * shows a prompt dialog whose confirm action is a DownMapResetCallback.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.view.PromptDialog;

class DownMapExitListener
    implements android.view.View.OnClickListener
{

    final DownMapActivity activity;

    DownMapExitListener(DownMapActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The dialog is built only on the first click and kept on the activity, so later clicks
        // reuse it.
        if(activity.deleteDialog == null)
            activity.deleteDialog = new PromptDialog(activity, R.style.dialog, activity.getResources().getString(R.string.tet_is_exit1), R.drawable.ic_error);
        activity.deleteDialog.setListener(new DownMapResetCallback(activity));
        activity.deleteDialog.show();
    }
}
