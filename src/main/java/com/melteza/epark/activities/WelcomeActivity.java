/*
 * Splash screen that waits two seconds and then posts one of two runnables, chosen by the stored
 * keyIsFirst value. enterHomeOrLogin opens MainActivity when an account and a session id are both
 * stored, and LoginActivity otherwise. The back key is consumed while this screen shows.
 */
package com.melteza.epark.activities;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;

/**
 * 欢迎
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void initData() {
        String isFirst = PrefsHelper.getString(this, Constants.keyIsFirst);
        // A null value or "true" goes to WelcomeGuideRunnable. Any other stored value, such as the
        // "false" that GuideEnterListener writes, goes to WelcomeInitRunnable.
        if (isFirst != null && !isFirst.equals("true")) {
            new Handler().postDelayed(new WelcomeInitRunnable(this), 2000);
        } else {
            new Handler().postDelayed(new WelcomeGuideRunnable(this), 2000);
        }
    }

    @Override
    protected void refreshViews() {
    }

    protected void enterHomeOrLogin() {
        String account = PrefsHelper.getString(this, Constants.keyAccount);
        String sessionId = PrefsHelper.getString(this, Constants.keySessionId);

        // Both values must be non-empty, so a stored account with an empty session id still goes
        // to login.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(sessionId)) {
            openActivity(MainActivity.class, true, null, null);
        } else {
            openActivity(LoginActivity.class, true, null, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so it cannot close the splash before the delayed
        // runnable runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
