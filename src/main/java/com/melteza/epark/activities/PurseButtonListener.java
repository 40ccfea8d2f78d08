/*
 * Handles clicks on a purse screen button by doing nothing, so a tap has no visible effect.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 点击不做任何处理
 */
class PurseButtonListener implements View.OnClickListener {
    final MyPurseActivity activity;

    PurseButtonListener(MyPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
