/*
 * Message callback that dismisses the loading dialog if it is showing. For what 390 it swaps
 * firstStepLayout for secondStepLayout, and for 391 it toasts the msg value from the result map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class FindPayPwdVerifyCallback
    implements MessageCallback
{

    final FindPayPwdActivity activity;

    FindPayPwdVerifyCallback(FindPayPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onMessage(Message message)
    {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        switch(message.what)
        {
        default:
            break;

        case 390: 
            // GONE removes the first step from the layout, so it takes no space while the second
            // step shows.
            activity.firstStepLayout.setVisibility(View.GONE);
            activity.secondStepLayout.setVisibility(View.VISIBLE);
            break;

        case 391: 
            // For 391, obj must be a Map whose msg entry is a String.
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
