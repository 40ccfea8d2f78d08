/*
 * Handles the sub-region list result for the region popup. On success it caches the list and shows
 * it in the second list view, creating that list's adapter if needed. On error it shows the
 * message from the error map.
 */
package com.melteza.epark.fragment;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.adapter.PlainAddressAdapter;
import com.melteza.epark.util.ParkStorage;
import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

/**
 * Handles sub-region results. The list is stored in ParkStorage together with the fragment's
 * current selectedRegion.
 */
class SubRegionMessageHandler implements MessageCallback {
    final NearbyFragment fragment;

    SubRegionMessageHandler(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 220:
                List addresses = (List) msg.obj;
                // The key is whatever selectedRegion holds when the answer arrives. It must
                // therefore be set before the request goes out, or the cache entry will not match
                // the chosen region.
                ParkStorage.putCachedList(addresses, fragment.selectedRegion);

                if (fragment.subAdapter == null) {
                    fragment.subAdapter = new PlainAddressAdapter(fragment.getActivity());
                    fragment.subListView.setAdapter(fragment.subAdapter);
                }
                fragment.subAdapter.setData(addresses);
                break;
            case 221:
                Map error = (Map) msg.obj;
                fragment.showToast((String) error.get("msg"), Toast.LENGTH_LONG);
                break;
        }
    }

}
