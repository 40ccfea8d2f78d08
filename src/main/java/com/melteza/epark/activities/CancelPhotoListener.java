/*
 * Closes the photo screen on click, reporting a canceled result to whichever activity started it.
 */
package com.melteza.epark.activities;

import android.app.Activity;
import android.view.View;

/**
 * 取消选择监听器
 */
class CancelPhotoListener implements View.OnClickListener {
    final ModifyPhotoActivity activity;

    CancelPhotoListener(ModifyPhotoActivity modifyPhotoActivity) {
        this.activity = modifyPhotoActivity;
    }

    @Override
    public void onClick(View view) {
        // Set before finish so that the canceled result reaches the caller.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
