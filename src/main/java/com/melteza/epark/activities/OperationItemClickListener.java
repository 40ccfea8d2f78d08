/*
 * Opens the detail screen for a tapped guide issue, passing the adapter item as the "operation"
 * extra.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 问答信息详情点击监听控制器
 */
class OperationItemClickListener implements AdapterView.OnItemClickListener {
    final OperationGuideActivity activity;

    OperationItemClickListener(OperationGuideActivity operationGuideActivity) {
        this.activity = operationGuideActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is shifted by one before the adapter lookup, so list position 1 opens adapter
        // item 0.
        this.activity.openActivity(OperationUninstallActivity.class, false, "operation", (Serializable) this.activity.issueAdapter.getItem(position - 1));
    }
}
