/*
 * Handler that casts each message's obj to Integer and passes it to the activity's
 * showRemainingTime on this handler's thread.
 */
package com.melteza.epark.activities;

import android.os.Handler;
import android.os.Message;

class AlarmHandler extends Handler {

    final AlarmActivity activity;

    AlarmHandler(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj fails on unboxing, and a non-Integer obj fails on the cast.
        int value = (Integer) msg.obj;
        activity.showRemainingTime(value);
    }

}
