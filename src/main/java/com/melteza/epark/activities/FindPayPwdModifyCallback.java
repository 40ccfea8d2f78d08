/*
 * Message callback that dismisses the activity's loading dialog if it is showing. For what 400 it
 * shows the paypwd_modify_success string and closes the activity, and for 401 it shows the msg
 * value from the result map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class FindPayPwdModifyCallback
    implements MessageCallback
{

    final FindPayPwdActivity activity;

    FindPayPwdModifyCallback(FindPayPwdActivity activity)
    {
        this.activity = activity;
    }

    public void onMessage(Message message)
    {
        // The dialog is dismissed for every what value, including the ones the switch ignores.
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        switch(message.what)
        {
        default:
            break;

        case 400: 
            activity.showToastRes(R.string.paypwd_modify_success, Toast.LENGTH_LONG);
            activity.finish();
            break;

        case 401: 
            // For 401, obj must be a Map, and its msg entry is shown unchanged.
            Map map = (Map)message.obj;
            String msg = (String)map.get("msg");
            activity.showToast(msg, Toast.LENGTH_LONG);
            break;
        }
    }
}
