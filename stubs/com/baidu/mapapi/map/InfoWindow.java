// Stand-in for the Baidu map SDK's info window (the SDK is a renderer and is not rebuilt here): a view shown
// above a point; a tap on it calls its listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final BitmapDescriptor icon;
	final LatLng position;
	final int yOffset;
	final OnInfoWindowClickListener listener;

	/** A negative yOffset lifts the window by that many pixels above the point. */
	public InfoWindow(BitmapDescriptor icon, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.icon = icon;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}
}
