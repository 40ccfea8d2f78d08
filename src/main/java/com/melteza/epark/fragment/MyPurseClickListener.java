/*
 * Click listener for MineFragment that opens MyPurseActivity through the fragment's openActivity
 * helper, with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.MyPurseActivity;

class MyPurseClickListener implements View.OnClickListener {
    final MineFragment fragment;
    MyPurseClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(MyPurseActivity.class, false, null, null);
    }
}
