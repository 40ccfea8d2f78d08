/*
 * Click listener for MineFragment that opens AboutMineActivity through the fragment's openActivity
 * helper, passing false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.AboutMineActivity;

class AboutMineClickListener implements View.OnClickListener {
    final MineFragment fragment;
    AboutMineClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(AboutMineActivity.class, false, null, null);
    }
}
