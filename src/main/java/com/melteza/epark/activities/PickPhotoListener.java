/*
 * Forwards a click to the photo screen's pickImage method; the listener keeps only the activity
 * reference.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 图库选择文件控制器
 */
class PickPhotoListener implements View.OnClickListener {
    final ModifyPhotoActivity activity;

    PickPhotoListener(ModifyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickImage();
    }
}
