/*
 * Shows the account-safety layout. initViews looks up one image and three row layouts, and
 * initListeners gives each of the four its own click listener class, built with this activity, so
 * what a tap does is decided in those listeners. It loads no data and registers no message
 * callbacks.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

public class AccountSafeActivity extends BaseActivity {
    private ImageView backButton;
    private RelativeLayout modifyLoginPwdLayout;
    private RelativeLayout modifyPayPwdLayout;
    private RelativeLayout findLoginPwdLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_account_safe_back);
        modifyLoginPwdLayout = (RelativeLayout) findViewById(R.id.mLayout_modify_loginpwd);
        modifyPayPwdLayout = (RelativeLayout) findViewById(R.id.mLayout_modify_paypwd);
        findLoginPwdLayout = (RelativeLayout) findViewById(R.id.mLayout_find_loginpwd);
    }

    @Override
    protected void initCallbacks() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListeners() {
        // initViews must already have assigned all four views, since each call here dereferences
        // one of them.
        backButton.setOnClickListener(new AccountSafeBackListener(this));
        modifyLoginPwdLayout.setOnClickListener(new AccountSafeClickListener(this));
        modifyPayPwdLayout.setOnClickListener(new AccountSafePayPwdClickListener(this));
        findLoginPwdLayout.setOnClickListener(new FindPayPwdListener(this));
    }
}
