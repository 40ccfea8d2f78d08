/*
 * Passes the version-check reply map to MainActivity.checkVersion when the code is 510 and ignores
 * every other code; unlike the other callbacks, it closes no loading dialog.
 */
package com.melteza.epark.activities;

import android.os.Message;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 消息回调控制器
 */
class VersionCheckCallback implements MessageCallback {
    final MainActivity activity;

    VersionCheckCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 510:
                this.activity.checkVersion((Map) message.obj);
                return;
            default:
                return;
        }
    }
}
