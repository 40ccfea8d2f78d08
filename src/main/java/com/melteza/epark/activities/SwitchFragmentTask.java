/*
 * Hides one fragment and brings in another in a single committed transaction on MainActivity's
 * content container.
 */
package com.melteza.epark.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.melteza.epark.R;

/**
 * 切换控制器
 */
class SwitchFragmentTask implements Runnable {
    private final Fragment from;
    private final Fragment to;
    final MainActivity activity;

    /**
     * The constructor takes the target before the source, the reverse of the field order.
     */
    SwitchFragmentTask(MainActivity mainActivity, Fragment to, Fragment from) {
        this.activity = mainActivity;
        this.to = to;
        this.from = from;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // A fragment may be added only once, so a target that is already added is shown instead of
        // being added again.
        if (!this.to.isAdded()) {
            transaction.hide(this.from);
            transaction.add(R.id.mContent, this.to);
        } else {
            transaction.hide(this.from);
            transaction.show(this.to);
        }
        transaction.commit();
    }
}
