/*
 * Handles the park list returned for a length choice. It replaces the fragment's nearbyList, shows
 * the list button only when at least one park came back, and redraws the map markers. On error it
 * shows the message from the error map.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.ArrayList;
import java.util.Map;

class LengthMessageHandler implements MessageCallback {
    final NearbyFragment fragment;

    LengthMessageHandler(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 250:
                fragment.nearbyList = (ArrayList) msg.obj;
                // An empty list hides the button and shows a toast, but it still reaches
                // showParkMarkers, which clears the map and leaves the view where it was.
                if (fragment.nearbyList.size() <= 0) {
                    fragment.showToastRes(R.string.invalid_data, Toast.LENGTH_LONG);
                    fragment.listButton.setVisibility(View.GONE);
                } else {
                    fragment.listButton.setVisibility(View.VISIBLE);
                }
                fragment.showParkMarkers(fragment.nearbyList);
                break;
            case 251:
                Map error = (Map) msg.obj;
                fragment.showToast((String) error.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }

}
