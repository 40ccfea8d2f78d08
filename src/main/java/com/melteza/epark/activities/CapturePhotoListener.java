/*
 * Forwards a click to the photo screen's captureImage method; the listener holds no state besides
 * the activity reference.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 照相控制器
 */
class CapturePhotoListener implements View.OnClickListener {
    final ModifyPhotoActivity activity;

    CapturePhotoListener(ModifyPhotoActivity modifyPhotoActivity) {
        this.activity = modifyPhotoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.captureImage();
    }
}
