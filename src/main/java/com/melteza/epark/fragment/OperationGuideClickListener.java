/*
 * Click listener for MineFragment that opens OperationGuideActivity through the fragment's
 * openActivity helper, with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.OperationGuideActivity;

class OperationGuideClickListener implements View.OnClickListener {
    final MineFragment fragment;
    OperationGuideClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(OperationGuideActivity.class, false, null, null);
    }
}
