/*
 * Applies a server page of parking records to the record list, switches between the list and its
 * empty-state text, and ends the refresh animation through finishRefresh. The pageIndex set by
 * ParkingListRefreshListener decides whether the page fills the list or is appended to it.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

/**
 * 消息回调控制器
 */
class ParkingListCallback implements MessageCallback {
    final ParkingListActivity activity;

    ParkingListCallback(ParkingListActivity parkingListActivity) {
        this.activity = parkingListActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            case 330:
                List list = (List) message.obj;
                // When onRefresh started this load, records was cleared first, so addAll leaves
                // exactly this page in the list.
                if (this.activity.pageIndex == 0) {
                    if (list != null && list.size() > 0) {
                        // Pull-to-load turns on when a full page of 15 rows arrives, as in the
                        // guide list.
                        if (list.size() >= 15) {
                            this.activity.listView.setPullLoadEnable(true);
                        } else {
                            this.activity.listView.setPullLoadEnable(false);
                        }
                        this.activity.records.addAll(list);
                        this.activity.adapter.setData(this.activity.records);
                        this.activity.emptyText.setVisibility(View.GONE);
                        this.activity.listView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // A null or empty first page hides the list and shows the empty text instead.
                    this.activity.emptyText.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.GONE);
                    break;
                } else if (this.activity.pageIndex == 1) {
                    // appendData gets the old record count as its offset, so it must run before
                    // addAll.
                    this.activity.adapter.appendData(this.activity.records.size(), list);
                    this.activity.records.addAll(list);
                    break;
                }
                break;
            case 331:
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                break;
        }
        // Runs after every code, including errors.
        this.activity.finishRefresh();
    }
}
