/*
 * Tap handler for the service page's record tile; every tap makes the same openActivity call on
 * ServiceFragment with fixed arguments, taking nothing from the fragment's state.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ParkingListActivity;

class ServiceParkingListClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    ServiceParkingListClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    /**
     * Record tile of the service page; opens ParkingListActivity with no extras.
     */
    @Override
    public void onClick(View view) {
        fragment.openActivity(ParkingListActivity.class, false, null, null);
    }
}
