/*
 * Searches parks in a picked sub-area: it reads the row from NearbyFragment's subAdapter, which
 * RegionItemClickListener fills, then opens a loading dialog, sends the area search and closes the
 * region popup.
 */
package com.melteza.epark.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.Map;

class SubRegionItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyFragment owner;
	
	SubRegionItemClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View source, int position, long id) {
		@SuppressWarnings("unchecked")
		Map area = (Map)owner.subAdapter.getItem(position);
		// Shown before the request and kept on the fragment, replacing any earlier reference;
		// nothing here dismisses it.
		owner.loadingDialog = AppUtils.showLoadingDialog(owner.getActivity());
		
		// The chosen item must carry an "id", or toString throws. The popup is closed only after
		// the request has been sent.
		ApiClient.searchParksByArea(owner.getActivity(), PrefsHelper.getString(owner.getActivity(), Constants.keySessionId), area.get("id").toString(), 15, null);
		owner.dismissRegionPopup();
	}
}
