/*
 * Applies a page of guide issues returned by the server to the guide list, or shows the server's
 * error text, then ends the list's loading state. Before each load, the refresh listener sets
 * pageIndex to 0 to replace the list or to 1 to append to it.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

/**
 * 消息回调控制器
 */
class OperationGuideCallback implements MessageCallback {
    final OperationGuideActivity activity;

    OperationGuideCallback(OperationGuideActivity operationGuideActivity) {
        this.activity = operationGuideActivity;
    }

    @Override
    public void onMessage(Message message) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            case 410:
                List list = (List) message.obj;
                if (this.activity.pageIndex == 0) {
                    // A first page that is null or shorter than 15 rows turns pull-to-load off; 15
                    // or more rows turn it on.
                    if (list == null || list.size() < 15) {
                        this.activity.issueList.setPullLoadEnable(false);
                    } else {
                        this.activity.issueList.setPullLoadEnable(true);
                    }
                    if (list != null) {
                        this.activity.issues.addAll(list);
                    }
                    this.activity.issueAdapter.setData(this.activity.issues);
                    break;
                } else if (this.activity.pageIndex == 1) {
                    // The current size is the insert offset, so appendData must run before addAll;
                    // with 15 issues loaded, new rows go in from index 15.
                    this.activity.issueAdapter.appendData(this.activity.issues.size(), list);
                    this.activity.issues.addAll(list);
                    break;
                }
                break;
            case 411:
                this.activity.showToast((String) ((Map) message.obj).get("msg"), Toast.LENGTH_LONG);
                break;
        }
        // Runs for every message code, even unknown ones.
        this.activity.stopLoading();
    }
}
