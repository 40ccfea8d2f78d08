/*
 * Handles a tap on a parking info window: it shows a loading dialog, requests that park's details
 * using the stored session id and the park map's "id", and then hides the window.
 */
package com.melteza.epark.fragment;

import com.baidu.mapapi.map.InfoWindow;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	final MarkerClickListener owner;
	private final HashMap info;
	
	InfoWindowClickListener(MarkerClickListener listener, HashMap pi) {
		owner = listener;
		info = pi;
	}

	@Override
	public void onInfoWindowClick() {
		owner.owner.loadingDialog = AppUtils.showLoadingDialog(owner.owner.getActivity());
		// If the park map has no "id" entry, the toString call throws a NullPointerException
		// before any request is sent.
		ApiClient.getParkInfo(owner.owner.getActivity(), PrefsHelper.getString(owner.owner.getActivity(), Constants.keySessionId), info.get("id").toString());
		owner.owner.baiduMap.hideInfoWindow();
	}

}
