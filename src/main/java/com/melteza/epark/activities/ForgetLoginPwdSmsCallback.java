/*
 * Message callback that dismisses the loading dialog if it is showing. For what 140 it starts a
 * 60-second CountdownTimer on the activity's handler, and for 141 it toasts the msg value from the
 * result map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.util.CountdownTimer;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ForgetLoginPwdSmsCallback
    implements MessageCallback
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdSmsCallback(ForgetLoginPwdActivity activity)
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

        case 140: 
            // A new timer replaces the timer field each time 140 arrives. It is given handler,
            // which turns what 0 and 1 messages into the get-code label.
            activity.timer = new CountdownTimer(activity.handler, 60);
            activity.timer.start();
            break;

        case 141: 
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
