/*
 * Click listener for MineFragment that opens RemindSetActivity through the fragment's openActivity
 * helper, with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.RemindSetActivity;

class RemindSetClickListener implements View.OnClickListener {
    final MineFragment fragment;
    RemindSetClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(RemindSetActivity.class, false, null, null);
    }
}
