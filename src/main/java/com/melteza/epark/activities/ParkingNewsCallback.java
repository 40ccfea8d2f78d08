/*
 * Applies a server page of parking news to the news list, or shows the error text, after closing
 * the loading dialog and ending the refresh animation. pageIndex decides the mode: 0 replaces the
 * list with the page, 1 appends the page, and any other value ignores it.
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
class ParkingNewsCallback implements MessageCallback {
    final ParkingNewsActivity activity;

    ParkingNewsCallback(ParkingNewsActivity parkingNewsActivity) {
        this.activity = parkingNewsActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        // Called before the switch because every branch below returns, so the refresh ends for all
        // codes.
        this.activity.finishRefresh();
        switch (message.what) {
            case 420:
                List list = (List) message.obj;
                if (this.activity.pageIndex == 0) {
                    if (list != null && list.size() > 0) {
                        // Pull-to-load turns on for a full page of 15 rows.
                        if (list.size() >= 15) {
                            this.activity.listView.setPullLoadEnable(true);
                        } else {
                            this.activity.listView.setPullLoadEnable(false);
                        }
                        // Cleared before adding, so a first page of 20 items always leaves exactly
                        // 20 in newsList, whatever was there before.
                        this.activity.newsList.clear();
                        this.activity.newsList.addAll(list);
                        this.activity.adapter.setData(this.activity.newsList);
                        this.activity.emptyText.setVisibility(View.GONE);
                        this.activity.listView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A null or empty first page swaps the list for the empty text.
                    this.activity.emptyText.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.GONE);
                    return;
                } else if (this.activity.pageIndex == 1) {
                    // An empty later page leaves the list as it is and only tells the user there
                    // is no more content.
                    if (list == null || list.size() <= 0) {
                        this.activity.showToast("没有更多内容了！", Toast.LENGTH_LONG);
                        return;
                    } else {
                        this.activity.adapter.appendData(this.activity.newsList.size(), list);
                        this.activity.newsList.addAll(list);
                        return;
                    }
                } else {
                    return;
                }
            case 421:
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                return;
            default:
                return;
        }
    }
}
