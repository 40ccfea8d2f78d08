/*
 * Shows the activity_about_mine layout and loads no data and registers no message callbacks. Its
 * one interactive view is an image whose clicks go to an AboutMineFinishListener, which is handed
 * this activity.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

public class AboutMineActivity extends BaseActivity {
    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_mine;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_account_safe_back);
    }

    @Override
    protected void initCallbacks() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new AboutMineFinishListener(this));
    }
}
