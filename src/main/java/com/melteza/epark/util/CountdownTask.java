/*
 * Runs once per Timer tick for CountdownTimer: it posts what 0 with the remaining count and
 * decrements it, and once the count reaches zero it posts what 1 with 0 and stops the timer.
 */
package com.melteza.epark.util;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final CountdownTimer owner;

    CountdownTask(CountdownTimer countdownTimer) {
        this.owner = countdownTimer;
    }

    @Override
    public void run() {
        Message msg = Message.obtain(owner.handler);
        // Started at 3, the handler receives 3, 2 and 1, then the finishing message.
        if (owner.remaining > 0) {
            msg.what = 0;
            msg.obj = owner.remaining;
            msg.sendToTarget();
            owner.remaining--;
        } else {
            msg.what = 1;
            msg.obj = 0;
            msg.sendToTarget();
            owner.stop();
        }
    }
}
