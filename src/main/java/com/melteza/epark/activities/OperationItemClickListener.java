package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.Map;

/**
 * 问答信息详情点击监听控制器
 */
class OperationItemClickListener implements AdapterView.OnItemClickListener {
    final OperationGuideActivity activity;

    OperationItemClickListener(OperationGuideActivity operationGuideActivity) {
        this.activity = operationGuideActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The list position is shifted by one, so row 1 maps to adapter item 0. The item must be a
        // Serializable Map.
        this.activity.openActivity(OperationUninstallActivity.class, false, "operation", (Serializable) ((Map) this.activity.issueAdapter.getItem(i - 1)));
    }
}
