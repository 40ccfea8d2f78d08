/*
 * Handles the reply message for an avatar change on the mine page. It first closes the fragment's
 * shared loading dialog. It then branches on message.what: for 440 it stores the returned photo
 * path, prefixed with the server address, in preferences and redraws the avatar from that stored
 * value, and for 441 it shows the text under the msg key of the reply map. Any other code only
 * closes the dialog.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class AvatarUpdateHandler implements MessageCallback {
    final MineFragment fragment;
    AvatarUpdateHandler(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onMessage(Message message) {
        // Runs before the switch so the spinner closes for every reply code, including codes the
        // switch does not handle.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        Map<String, Object> map;
        String url;
        switch (message.what) {
            case 440:
                map = (Map<String, Object>) message.obj;
                if(map != null && map.containsKey("photo")) {
                    url = map.get("photo").toString();
                    // The avatar is drawn from the value read back out of preferences, so the
                    // image always matches what was just saved.
                    PrefsHelper.putString(fragment.getActivity(), Constants.keyPhoto, Constants.serverAddress + url);
                    AppUtils.displayImage(fragment.avatarView, PrefsHelper.getString(fragment.getActivity(), Constants.keyPhoto), R.drawable.ic_smile);
                }
                // The toast is shown for any 440 reply, even when the map has no photo entry.
                fragment.showToast("修改成功！", Toast.LENGTH_SHORT);
                break;
            case 441:
                map = (Map<String, Object>) message.obj;
                fragment.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }
}
