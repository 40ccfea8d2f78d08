/*
 * Handles the parking lot info reply: it closes the loading dialog, then opens the lot detail
 * screen or shows the error text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息回调控制器
 */
class ParkingLotDetailsCallback implements MessageCallback {
    final ParkingLotListActivity activity;

    ParkingLotDetailsCallback(ParkingLotListActivity parkingLotListActivity) {
        this.activity = parkingLotListActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            case 280:
                // Code 280 expects a HashMap, which is passed on unchanged as the "mapPark" extra;
                // code 281 expects a Map whose "msg" entry is toasted; other codes are ignored.
                HashMap park = (HashMap) message.obj;
                this.activity.openActivity(ParkingSearchDetailsActivity.class, false, "mapPark", park);
                return;
            case 281:
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                return;
            default:
                return;
        }
    }
}
