/*
 * Finishes the parking record list on click; the loaded records and paging state are not saved.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回按钮监听器
 */
class ParkingListBackListener implements View.OnClickListener {
    final ParkingListActivity activity;

    ParkingListBackListener(ParkingListActivity parkingListActivity) {
        this.activity = parkingListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
