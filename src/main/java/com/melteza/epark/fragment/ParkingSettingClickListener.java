/*
 * Click listener for ParkingFragment's parking tile. It first closes the popup through hidePopup,
 * then opens ParkingSettingActivity through the fragment's openActivity helper.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ParkingSettingActivity;

class ParkingSettingClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    ParkingSettingClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hidePopup();
        fragment.openActivity(ParkingSettingActivity.class, false, null, null);
    }
}
