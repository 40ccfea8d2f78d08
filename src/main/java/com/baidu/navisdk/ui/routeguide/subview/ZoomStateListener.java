/*
 * A single-method callback that receives the zoom level read from RouteGuideMapController after a
 * button changed it.
 */
package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Told by ZoomButtonsView after its buttons changed the map's zoom level.
 */
public interface ZoomStateListener {
	void onZoomChanged(int level);
}
