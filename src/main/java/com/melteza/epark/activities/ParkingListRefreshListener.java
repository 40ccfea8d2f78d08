/*
 * Connects the record list's pull gestures to loading: refresh sets pageIndex to 0 and clears
 * records before reloading, while load-more sets it to 1 so ParkingListCallback appends.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.refreshlistview.RefreshListener;

/**
 * 刷新列表控制器
 */
class ParkingListRefreshListener implements RefreshListener {
    final ParkingListActivity activity;

    ParkingListRefreshListener(ParkingListActivity parkingListActivity) {
        this.activity = parkingListActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 0;
        this.activity.records.clear();
        this.activity.loadRecords();
    }

    @Override
    public void onLoadMore() {
        this.activity.pageIndex = 1;
        this.activity.loadRecords();
    }
}
