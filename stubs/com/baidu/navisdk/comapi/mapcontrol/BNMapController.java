// Stand-in for the Baidu navigation SDK's map controller (the map renderer is not rebuilt here): it holds
// the guidance map's status (centre, zoom level 3-19) and which layers show.
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.nplatform.comapi.basestruct.MapStatus;

import java.util.HashSet;
import java.util.Set;

public class BNMapController {

	public static final int MIN_LEVEL = 3, MAX_LEVEL = 19;

	private static BNMapController instance;

	private MapStatus status = new MapStatus();
	private final Set<Integer> shownLayers = new HashSet<Integer>();

	public static synchronized BNMapController getInstance() {
		if (instance == null) {
			instance = new BNMapController();
		}
		return instance;
	}

	public MapStatus getMapStatus() {
		return status.copy();
	}

	/** The level is kept within 3-19; the animation time is not drawn here. */
	public void setMapStatus(MapStatus newStatus, int animationTime) {
		if (newStatus == null) {
			return;
		}
		status = newStatus.copy();
		status._Level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, status._Level));
	}

	public int getZoomLevel() {
		return (int) status._Level;
	}

	/** One level closer; false at the closest level. */
	public boolean zoomIn() {
		return zoomBy(1);
	}

	/** One level farther; false at the farthest level. */
	public boolean zoomOut() {
		return zoomBy(-1);
	}

	private boolean zoomBy(int step) {
		int level = getZoomLevel() + step;
		if (level < MIN_LEVEL || level > MAX_LEVEL) {
			return false;
		}
		status._Level = level;
		return true;
	}

	public void showLayer(int layer, boolean show) {
		if (show) {
			shownLayers.add(layer);
		} else {
			shownLayers.remove(layer);
		}
	}

	/** Layers are not drawn here, so there is nothing to redraw. */
	public void updateLayer(int layer) {
	}

	public void clearLayer(int layer) {
		shownLayers.remove(layer);
	}
}
