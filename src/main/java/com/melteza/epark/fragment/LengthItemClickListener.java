/*
 * Runs a distance search from NearbyFragment's length list. With a known location it opens a
 * loading dialog, sends the search around the current point with the picked distance, and closes
 * the length popup. The request is answered asynchronously through ApiClient, and nothing here
 * dismisses the dialog.
 */
package com.melteza.epark.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melteza.epark.EParkApp;
import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.Map;

class LengthItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyFragment owner;
	
	LengthItemClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View source, int position, long id) {
		// Each row must be a map with a "length" entry; all its non-digit characters are dropped,
		// so a label "1a2" is sent as 12.
		@SuppressWarnings("unchecked")
		Map option = (Map)owner.lengthAdapter.getItem(position);
		
		// The location is checked before any loading dialog is shown, so the early return leaves
		// no dialog open. On that path the length popup stays visible.
		if (EParkApp.instance.getLocation() == null) {
			owner.showToastRes(R.string.invalid_location, Toast.LENGTH_LONG);
			return;
		}
		
		// Replaces the fragment's reference to any earlier loading dialog.
		owner.loadingDialog = AppUtils.showLoadingDialog(owner.getActivity());
		
		// Longitude goes before latitude. parseInt throws NumberFormatException when the extracted
		// text is not a plain integer.
		ApiClient.searchParksByDistance(owner.getActivity(), PrefsHelper.getString(owner.getActivity(), Constants.keySessionId),
				String.valueOf(EParkApp.instance.getLocation().getLongitude()), String.valueOf(EParkApp.instance.getLocation().getLatitude()),
				Integer.parseInt(AppUtils.extractNumber(option.get("length").toString())));

		owner.dismissLengthPopup();
	}
}
