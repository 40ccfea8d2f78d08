package com.melteza.epark.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时器，每秒向 Handler 发送剩余秒数
 */
public class CountdownTimer {

    Handler handler;
    int remaining = 60;
    private Timer timer;
    private TimerTask task;

    public CountdownTimer(Handler handler, int time) {
        this.handler = handler;
        this.remaining = time;
    }

    public void start() {
        // The timer thread is a daemon, so it does not keep the process alive. The first tick
        // fires at once, then one every 1000 ms.
        timer = new Timer(true);
        task = new CountdownTask(this);
        timer.schedule(task, 0, 1000);
    }

    /**
     * Stops further ticks and ends the timer's thread. It does nothing if start() was never called.
     */
    public void stop() {
        if (task != null) {
            task.cancel();
            timer.cancel();
        }
    }
}
