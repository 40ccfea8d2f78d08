/*
 * Handles the district list result. On success it caches the list in ParkStorage, marks the region
 * tab selected and loads the list into the region adapter. On error it deselects the tab and shows
 * the message text.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.adapter.ParkingSearchAddressAdapter;
import com.melteza.epark.util.ParkStorage;
import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class RegionMessageHandler implements MessageCallback {
    final NearbyFragment fragment;

    RegionMessageHandler(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 210:
                fragment.regionButton.setSelected(true);
                List addresses = (List) msg.obj;
                ParkStorage.setCachedList(addresses);
                // The adapter is made here if setupRegionPopup has not yet created it, so the list
                // still has an adapter to go into.
                if (fragment.regionAdapter == null) {
                    fragment.regionAdapter = new ParkingSearchAddressAdapter(fragment.getActivity());
                    fragment.regionListView.setAdapter(fragment.regionAdapter);
                }

                fragment.regionAdapter.setData(addresses);
                break;
            case 211:
                fragment.regionButton.setSelected(false);
                Map error = (Map) msg.obj;
                fragment.showToast((String) error.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }

}
