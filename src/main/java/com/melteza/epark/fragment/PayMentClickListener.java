/*
 * Click listener for the popup's pay-back entry on the parking page. It first closes the popup
 * through hidePopup, then opens PayMentActivity through openActivity.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.PayMentActivity;

class PayMentClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    PayMentClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hidePopup();
        fragment.openActivity(PayMentActivity.class, false, null, null);
    }
}
