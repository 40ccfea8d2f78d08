/*
 * Click listener that ParkingFragment attaches to the popup's bill entry. It opens
 * CheckListActivity through the fragment's openActivity helper with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.CheckListActivity;

class CheckListClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    CheckListClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(CheckListActivity.class, false, null, null);
    }
}
