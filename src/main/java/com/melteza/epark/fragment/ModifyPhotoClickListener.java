package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ModifyPhotoActivity;

class ModifyPhotoClickListener implements View.OnClickListener {
    final MineFragment fragment;
    ModifyPhotoClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        // Started for a result with request code 1001; the result has to be matched on that code.
        fragment.openActivityForResult(ModifyPhotoActivity.class, 1001, null, null);
    }
}
