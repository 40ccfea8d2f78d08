/*
 * Click listener for MineFragment that opens DownMapActivity through the fragment's openActivity
 * helper, with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.DownMapActivity;

class DownMapClickListener implements View.OnClickListener {
    final MineFragment fragment;
    DownMapClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(DownMapActivity.class, false, null, null);
    }
}
