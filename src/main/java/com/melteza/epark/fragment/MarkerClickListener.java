/*
 * Responds to a marker tap by inflating the parking_mark layout and filling it from the marker's
 * "parkInfo" extra through the fragment's bindParkInfo. It then centres the map on the marker and
 * shows that view as an info window, whose click goes to InfoWindowClickListener with the same
 * park map.
 */
package com.melteza.epark.fragment;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.melteza.epark.R;

import java.util.HashMap;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener  {
	final NearbyFragment owner;

	MarkerClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		View v = View.inflate(owner.getActivity(), R.layout.parking_mark, null);

		@SuppressWarnings("unchecked")
        HashMap parkInfo = (HashMap) marker.getExtraInfo().get("parkInfo");

		owner.bindParkInfo(v, parkInfo);

		LatLng position = marker.getPosition();
		Point point = owner.baiduMap.getProjection().toScreenLocation(position);
		
		LatLng ll = owner.baiduMap.getProjection().fromScreenLocation(point);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		owner.baiduMap.setMapStatus(u);
		// The y offset is -(markerHeight - 1), so a markerHeight of 40 gives -39.
		InfoWindow infoWin = new InfoWindow(BitmapDescriptorFactory.fromView(v), ll, - owner.markerHeight + 1, new InfoWindowClickListener(this, parkInfo));
		owner.baiduMap.showInfoWindow(infoWin);

		// Returning true tells the map that the tap was handled here.
		return true;
	}
}
