/*
 * Click listener for MineFragment's avatar entry. Unlike its sibling listeners, it uses
 * openActivityForResult instead of openActivity to start ModifyPhotoActivity, passing no extras.
 */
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
        // Started for a result with avatarRequestCode, which onActivityResult matches on.
        fragment.openActivityForResult(ModifyPhotoActivity.class, fragment.avatarRequestCode, null, null);
    }
}
