/*
 * Maps the list's pull gestures onto the guide activity: refresh resets pageIndex to 0 and empties
 * the issues before reloading, while load-more sets it to 1 so OperationGuideCallback appends.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.refreshlistview.RefreshListener;

/**
 * 刷新列表控制器
 */
class OperationGuideRefreshListener implements RefreshListener {
    final OperationGuideActivity activity;

    OperationGuideRefreshListener(OperationGuideActivity operationGuideActivity) {
        this.activity = operationGuideActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 0;
        this.activity.issues.clear();
        this.activity.loadIssues();
    }

    @Override
    public void onLoadMore() {
        this.activity.pageIndex = 1;
        this.activity.loadIssues();
    }
}
