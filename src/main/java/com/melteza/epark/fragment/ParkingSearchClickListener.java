/*
 * Click listener for ParkingFragment's search tile. It first closes the popup through hidePopup,
 * then opens ParkingSearchActivity through the fragment's openActivity helper.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ParkingSearchActivity;

class ParkingSearchClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    ParkingSearchClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hidePopup();
        fragment.openActivity(ParkingSearchActivity.class, false, null, null);
    }
}
