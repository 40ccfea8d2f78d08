/*
 * Handles a pick in NearbyFragment's region list: it highlights the row, stores the region as
 * selectedRegion, then fills the sub-area list from ParkStorage's cache or, on a miss, asks the
 * server. On the network path the sub-list is left as it was and the loading dialog stays open;
 * the reply is handled outside this listener.
 */
package com.melteza.epark.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.adapter.PlainAddressAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.ParkStorage;
import com.melteza.epark.util.PrefsHelper;

import java.util.Map;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyFragment owner;
	
	RegionItemClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View source, int position, long id) {
		// The row highlight is updated first, so the selection shows even while the sub-areas are
		// still loading.
		owner.regionAdapter.setSelectedPosition(position);
		owner.regionAdapter.notifyDataSetChanged();
		
		@SuppressWarnings("unchecked")
		Map region = (Map)owner.regionAdapter.getItem(position);
		owner.selectedRegion = region;
		
		// On a cache miss, sub-areas are requested from the server behind a loading dialog. On a
		// hit, the sub-list is filled straight from the cache with no network call, creating its
		// adapter the first time.
		if (ParkStorage.getCachedListById(region) == null) {
			owner.loadingDialog = AppUtils.showLoadingDialog(owner.getActivity());
			// The region map must hold an "id"; its toString is sent as the region key.
			ApiClient.getAreas(owner.getActivity(), PrefsHelper.getString(owner.getActivity(), Constants.keySessionId), region.get("id").toString());
		} else {
			// Made once and kept on the fragment; SubRegionItemClickListener reads the picked
			// sub-area from this same adapter.
			if (owner.subAdapter == null) {
				owner.subAdapter = new PlainAddressAdapter(owner.getActivity());
				owner.subListView.setAdapter(owner.subAdapter);
			}
			
			owner.subAdapter.setData(ParkStorage.getCachedListById(region));
		}
	}
}
