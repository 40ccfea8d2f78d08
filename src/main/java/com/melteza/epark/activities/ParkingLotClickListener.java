/*
 * Requests the details of a tapped parking lot after showing a loading dialog;
 * ParkingLotDetailsCallback opens the detail screen when the reply arrives.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

/**
 * 列表监听控制器
 */
class ParkingLotClickListener implements AdapterView.OnItemClickListener {
    final ParkingLotListActivity activity;

    ParkingLotClickListener(ParkingLotListActivity parkingLotListActivity) {
        this.activity = parkingLotListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Unlike the record and news lists, the position is used as is, so position 0 reads
        // adapter item 0.
        HashMap park = (HashMap) this.activity.adapter.getItem(position);
        this.activity.loadingDialog = AppUtils.showLoadingDialog(this.activity);
        ApiClient.getParkInfo(this.activity, PrefsHelper.getString(this.activity, Constants.keySessionId), park.get("id").toString());
    }
}
