/*
 * Finishes the parking lot list when its back control is clicked, without setting a result for the
 * caller.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class ParkingLotListBackListener implements View.OnClickListener {
    final ParkingLotListActivity activity;

    ParkingLotListBackListener(ParkingLotListActivity parkingLotListActivity) {
        this.activity = parkingLotListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
