/*
 * Receives the park-detail result for NearbyFragment. It closes the loading dialog, then either
 * opens ParkingSearchDetailsActivity with the returned map or shows the error text.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.activities.ParkingSearchDetailsActivity;
import com.sytadex.lib.MessageCallback;

import java.util.HashMap;
import java.util.Map;

class DetailMessageHandler implements MessageCallback {
    final NearbyFragment fragment;

    DetailMessageHandler(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        // The dialog is closed before the switch, so the error path clears it as well.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 280:
                // The result must be a HashMap, and it is passed on under the key "mapPark".
                HashMap parkDetail = (HashMap) msg.obj;
                fragment.openActivity(ParkingSearchDetailsActivity.class, false, "mapPark", parkDetail);
                break;
            case 281:
                Map error = (Map) msg.obj;
                fragment.showToast((String) error.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }
}
