/*
 * Adds MainActivity's parking fragment to the main content container and shows it in a single
 * committed transaction; the fragment field must be set before run is called.
 */
package com.melteza.epark.activities;

import android.support.v4.app.FragmentTransaction;

import com.melteza.epark.R;

/**
 * 切换控制器
 */
class ShowParkingFragmentTask implements Runnable {
    final MainActivity activity;

    ShowParkingFragmentTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mContent, this.activity.parkingFragment);
        transaction.show(this.activity.parkingFragment);
        transaction.commit();
    }
}
