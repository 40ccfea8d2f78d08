/*
 * Click listener for a ParkingFragment tile. It first closes the popup through hidePopup, then
 * opens ParkingNewsActivity through the fragment's openActivity helper.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ParkingNewsActivity;

class ParkingNewsClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    ParkingNewsClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hidePopup();
        fragment.openActivity(ParkingNewsActivity.class, false, null, null);
    }
}
