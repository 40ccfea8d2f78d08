/*
 * Handles the reply to a logout request from the mine page. It closes the shared loading dialog
 * and, when what is 321, shows the msg text from the reply map. For every reply it then resets
 * preferences, keeping only the first-run flag and the current version name. Finally it resets the
 * push alias and opens the login screen.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class LogoutHandler implements MessageCallback {
    final MineFragment fragment;
    LogoutHandler(MineFragment mineFragment) {
        fragment = mineFragment;
    }
    @Override
    public void onMessage(Message message) {
        // Closes the spinner held in the shared loadingDialog field before any other step,
        // whatever the reply code.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        Map<?, ?> map;
        switch (message.what) {
            case 321:
                map = (Map<?, ?>) message.obj;
                fragment.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
                break;
        }
        // Local session data is cleared whatever the server replied.
        PrefsHelper.clear(fragment.getActivity());
        // clear wipes keyIsFirst and keyVersion as well, so they have to be written back after the clear.
        PrefsHelper.putString(fragment.getActivity(), Constants.keyIsFirst, "false");
        PrefsHelper.putString(fragment.getActivity(), Constants.keyVersion, AppUtils.getVersionName(fragment.getActivity()));

        // Replaces the push alias with a fixed value. The outcome goes to LogoutAliasCallback,
        // which ignores it.
        JPushInterface.setAlias(fragment.getActivity(), "1", new LogoutAliasCallback(this));
        // Runs last, after preferences and the push alias have been reset. Unlike the other
        // listeners in this package, it passes true as the second argument.
        fragment.openActivity(LoginActivity.class, true, null, null);
    }
}
