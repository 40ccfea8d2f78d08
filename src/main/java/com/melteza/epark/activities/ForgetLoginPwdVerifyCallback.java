/*
 * Message callback that dismisses the loading dialog if it is showing. For what 150 it replaces
 * nextStepLayout with completeLayout, and for 151 it toasts the msg value from the result map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ForgetLoginPwdVerifyCallback
    implements MessageCallback
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdVerifyCallback(ForgetLoginPwdActivity activity)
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

        case 150: 
            // GONE removes the verification step from the layout, so only the completion step
            // takes space.
            activity.nextStepLayout.setVisibility(View.GONE);
            activity.completeLayout.setVisibility(View.VISIBLE);
            break;

        case 151: 
            // For 151, obj must be a Map whose msg entry is a String.
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
