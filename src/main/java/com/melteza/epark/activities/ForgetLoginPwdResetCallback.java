/*
 * Message callback that dismisses the loading dialog if it is showing. For what 160 it closes
 * ForgetLoginPwdActivity, and for 161 it shows the msg value from the result map in a long toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ForgetLoginPwdResetCallback
    implements MessageCallback
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdResetCallback(ForgetLoginPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onMessage(Message message)
    {
        // The dialog is dismissed before the switch, so this happens for every what value.
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        switch(message.what)
        {
        default:
            break;

        // The activity closes without showing any toast first.
        case 160: 
            activity.finish();
            break;

        case 161: 
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
