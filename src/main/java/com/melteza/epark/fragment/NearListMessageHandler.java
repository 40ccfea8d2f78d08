/*
 * Handles the nearby-park list result. It stores the list on the fragment, shows the list button
 * only when at least one park came back, and draws one marker per park. On error it shows the text
 * under the "msg" key.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.ArrayList;
import java.util.Map;

class NearListMessageHandler implements MessageCallback {
    final NearbyFragment fragment;

    NearListMessageHandler(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 230:
                // LengthMessageHandler writes the same field, so whichever answer arrives last
                // decides the list.
                fragment.nearbyList = (ArrayList) msg.obj;
                // Markers are redrawn even for an empty list, which leaves the map cleared.
                if (fragment.nearbyList.size() <= 0) {
                    fragment.listButton.setVisibility(View.GONE);
                    fragment.showToastRes(R.string.invalid_data, Toast.LENGTH_LONG);
                } else {
                    fragment.listButton.setVisibility(View.VISIBLE);
                }
                fragment.showParkMarkers(fragment.nearbyList);
                break;
            case 231:
                Map error = (Map) msg.obj;
                fragment.showToast((String) error.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }

}
