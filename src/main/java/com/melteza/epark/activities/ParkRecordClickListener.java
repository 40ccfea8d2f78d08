/*
 * Starts loading the details of a tapped parking record: it shows a loading dialog and requests
 * the order info for the record's id, which ParkRecordDetailsCallback then handles.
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
 * 点击停车记录
 */
class ParkRecordClickListener implements AdapterView.OnItemClickListener {
    final ParkingListActivity activity;

    ParkRecordClickListener(ParkingListActivity parkingListActivity) {
        this.activity = parkingListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HashMap record = (HashMap) this.activity.adapter.getItem(position - 1);
        // Position is shifted by one, so list position 1 reads adapter item 0 and stores 0 as
        // selectedPosition.
        this.activity.selectedPosition = position - 1;
        this.activity.loadingDialog = AppUtils.showLoadingDialog(this.activity);
        ApiClient.getParkingOrderInfo(this.activity, PrefsHelper.getString(this.activity, Constants.keySessionId), record.get("id").toString());
    }
}
