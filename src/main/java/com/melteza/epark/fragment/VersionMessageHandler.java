/*
 * Completes the version check that VersionCheckClickListener starts: that listener opens
 * fragment.loadingDialog and sends the request, and this callback receives the reply as an Android
 * Message and routes it into MineFragment.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class VersionMessageHandler implements MessageCallback {
    final MineFragment fragment;
    VersionMessageHandler(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    /**
     * Closes the loading dialog for any message. Code 510 hands the reply map to checkVersion and
     * 511 shows its msg; other codes are ignored.
     */
    @Override
    public void onMessage(Message message) {
        // Checked for null and for being shown, so a reply with no open dialog passes straight on.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        Map<String, Object> map;
        switch (message.what) {
            case 510:
                // For 510, obj must be a Map; it goes to checkVersion unchanged.
                map = (Map<String, Object>) message.obj;
                fragment.checkVersion(map);
                break;
            case 511:
                // The reply object must be a map holding a String under "msg".
                map = (Map<String, Object>) message.obj;
                fragment.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }
}
