/*
 * Handler that drives ForgetLoginPwdActivity's get-code text from countdown messages. A what of 0
 * shows the remaining seconds and disables the text, a what of 1 restores the fixed label and
 * enables it, and any other what is ignored.
 */
package com.melteza.epark.activities;

import android.os.Handler;
import android.os.Message;

class ForgetLoginPwdCountdownHandler extends Handler
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdCountdownHandler(ForgetLoginPwdActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            // For what 0, obj must be an Integer, because any other type makes this cast throw.
            int seconds = ((Integer)message.obj).intValue();
            activity.getCodeText.setText(seconds + "\u79D2\u540E\u91CD\u65B0\u83B7\u53D6");
            activity.getCodeText.setEnabled(false);
            return;
        }
        if(message.what == 1)
        {
            activity.getCodeText.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            activity.getCodeText.setEnabled(true);
        }
    }
}
