/*
 * Finishes the parking news screen when its back control is clicked; no result is returned to the
 * caller.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class ParkingNewsBackListener implements View.OnClickListener {
    final ParkingNewsActivity activity;

    ParkingNewsBackListener(ParkingNewsActivity parkingNewsActivity) {
        this.activity = parkingNewsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
