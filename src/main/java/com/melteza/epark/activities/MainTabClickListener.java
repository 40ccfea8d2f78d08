/*
 * Switches the main screen between its four bottom tabs, indexed 0 to 3, by reading and writing
 * MainActivity's tab index and fragment fields. Each tab's fragment is created lazily on first
 * selection. MainActivity.switchFragment then moves from the current fragment to the new one, and
 * the new index is recorded. After a real switch, or for an unrecognised view id, selectTab is
 * called with the index to refresh the tab bar.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.fragment.MineFragment;
import com.melteza.epark.fragment.NearbyFragment;
import com.melteza.epark.fragment.ParkingFragment;
import com.melteza.epark.fragment.ServiceFragment;

/**
 * 底部标签切换监听器
 */
class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected returns early, so no fragment work or selectTab
        // call happens; for example, with currentTab 2, tapping the service tab does nothing.
        switch (view.getId()) {
            case R.id.mLayout_main_parking:
                if (this.activity.currentTab != 0) {
                    if (this.activity.parkingFragment == null) {
                        this.activity.parkingFragment = new ParkingFragment();
                    }
                    this.activity.switchFragment(this.activity.getCurrentFragment(), this.activity.parkingFragment);
                    this.activity.currentTab = 0;
                    break;
                }
                return;
            case R.id.mLayout_main_near:
                if (this.activity.currentTab != 1) {
                    if (this.activity.nearFragment == null) {
                        this.activity.nearFragment = new NearbyFragment();
                    }
                    this.activity.switchFragment(this.activity.getCurrentFragment(), this.activity.nearFragment);
                    this.activity.currentTab = 1;
                    break;
                }
                return;
            case R.id.mLayout_main_service:
                if (this.activity.currentTab != 2) {
                    if (this.activity.serviceFragment == null) {
                        this.activity.serviceFragment = new ServiceFragment();
                    }
                    this.activity.switchFragment(this.activity.getCurrentFragment(), this.activity.serviceFragment);
                    this.activity.currentTab = 2;
                    break;
                }
                return;
            case R.id.mLayout_main_mine:
                if (this.activity.currentTab != 3) {
                    if (this.activity.mineFragment == null) {
                        this.activity.mineFragment = new MineFragment();
                    }
                    this.activity.switchFragment(this.activity.getCurrentFragment(), this.activity.mineFragment);
                    this.activity.currentTab = 3;
                    break;
                }
                return;
        }
        // Reached after a break, or when the id matches no case; in that second case currentTab is
        // unchanged and the bar is simply reselected.
        this.activity.selectTab(this.activity.currentTab);
    }
}
