/*
 * Finishes the operation guide screen on click, without setting a result or touching its loaded
 * issue list.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class OperationGuideBackListener implements View.OnClickListener {
    final OperationGuideActivity activity;

    OperationGuideBackListener(OperationGuideActivity operationGuideActivity) {
        this.activity = operationGuideActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
