/*
 * Message callback that dismisses the loading dialog if it is showing. For what 380 it starts a
 * 60-second CountdownTimer, and for 381 it toasts the msg value from the result map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.util.CountdownTimer;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class FindPayPwdSmsCallback
    implements MessageCallback
{

    final FindPayPwdActivity activity;

    FindPayPwdSmsCallback(FindPayPwdActivity activity)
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

        case 380: 
            // A new timer replaces the activity's timer field each time 380 arrives. It is given
            // countdownHandler, which turns what 0 and 1 messages into the get-code label.
            activity.timer = new CountdownTimer(activity.countdownHandler, 60);
            activity.timer.start();
            break;

        case 381: 
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
