/*
 * Message callback for LoginActivity that dismisses its dialog if it is showing. For what 130 it
 * passes the message to handleLoginResult and then opens MainActivity, and for 131 it toasts the
 * msg value from the result map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class LoginResultCallback
    implements MessageCallback
{

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onMessage(Message message)
    {
        if(activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
        switch(message.what)
        {
        default:
            break;

        case 130: 
            // handleLoginResult receives the message before MainActivity is opened.
            activity.handleLoginResult(message);
            activity.openActivity(MainActivity.class, true, null, null);
            break;

        case 131: 
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
