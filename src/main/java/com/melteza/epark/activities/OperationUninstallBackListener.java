/*
 * Finishes the issue detail screen when its back control is clicked, without setting any result
 * for the guide list.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class OperationUninstallBackListener implements View.OnClickListener {
    final OperationUninstallActivity activity;

    OperationUninstallBackListener(OperationUninstallActivity operationUninstallActivity) {
        this.activity = operationUninstallActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
