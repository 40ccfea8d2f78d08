/*
 * Finishes the purse screen when its back control is clicked; no result is set and no state is
 * saved.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回
 */
class MyPurseBackListener implements View.OnClickListener {
    final MyPurseActivity activity;

    MyPurseBackListener(MyPurseActivity myPurseActivity) {
        this.activity = myPurseActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
