// Stand-in for the Baidu map SDK's map controller (the SDK is a renderer and is not rebuilt here): keeps the
// centre, zoom, overlays, info window and location dot as state, has its MapView show them, and calls the
// listeners when the view is tapped (on the main thread, like every view click).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final MapView view;
	// the SDK's starting camera: Beijing, zoom 12
	LatLng target = new LatLng(39.915, 116.404);
	float zoom = 12;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	InfoWindow infoWindow;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private final Projection projection = new Projection(this);

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		if (update.bounds != null) {
			target = update.bounds.getCenter();
			double dLng = update.bounds.northeast.longitude - update.bounds.southwest.longitude;
			double dLat = (update.bounds.northeast.latitude - update.bounds.southwest.latitude)
					/ Math.cos(Math.toRadians(target.latitude));
			double span = Math.max(Math.max(dLng, dLat), 1e-6);
			int side = Math.min(view.getWidth(), view.getHeight());
			if (side > 0) {
				// leaves a margin of a fifth of the view around the box
				zoom = (float) Math.max(3, Math.min(21, Math.log(side * 0.8 * 360 / (256 * span)) / Math.log(2)));
			}
		}
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = update.zoom;
		}
		view.requestLayout();
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, zoom);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
		view.showOverlays();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		Collections.sort(overlays, new Comparator<Overlay>() {
			@Override
			public int compare(Overlay a, Overlay b) {
				return a.zIndex - b.zIndex;
			}
		});
		view.showOverlays();
		return overlay;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.showOverlays();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.showOverlays();
	}

	public Projection getProjection() {
		return projection;
	}

	void markerTapped(Marker marker) {
		if (markerClickListener != null) {
			markerClickListener.onMarkerClick(marker);
		}
	}

	/**
	 * Only plain map taps reach the listener: onMapPoiClick is never called here, while the SDK
	 * calls it when a point of interest is tapped.
	 */
	void mapTapped(Point point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(point));
		}
	}
}
