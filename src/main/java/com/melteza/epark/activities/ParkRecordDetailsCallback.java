/*
 * Handles the parking order info reply: after closing the loading dialog, it opens the record
 * detail screen or shows the server's error text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息回调控制器
 */
class ParkRecordDetailsCallback implements MessageCallback {
    final ParkingListActivity activity;

    ParkRecordDetailsCallback(ParkingListActivity parkingListActivity) {
        this.activity = parkingListActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            case 340:
                Map record = (Map) message.obj;
                // A null record opens nothing.
                if (record != null) {
                    // Started for a result with request code 9000 and the record map as the
                    // "parkRecord" extra, so ParkingListActivity receives the outcome when the
                    // detail screen closes.
                    this.activity.openActivityForResult(ParkingRecordDetailsActivity.class, 9000, "parkRecord", (Serializable) record);
                    return;
                }
                return;
            case 341:
                // Code 341 expects message.obj to be a Map with a "msg" entry.
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                return;
            default:
                return;
        }
    }
}
