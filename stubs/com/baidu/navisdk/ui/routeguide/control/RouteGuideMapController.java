// Stand-in for the Baidu navigation SDK's guidance map controller (the map renderer is not rebuilt
// here): the guidance screen's face of BNMapController, plus turning a screen point into a place.
package com.baidu.navisdk.ui.routeguide.control;

import android.os.Bundle;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

public class RouteGuideMapController {

	private static RouteGuideMapController instance;

	public static synchronized RouteGuideMapController getInstance() {
		if (instance == null) {
			instance = new RouteGuideMapController();
		}
		return instance;
	}

	public int getZoomLevel() {
		return BNMapController.getInstance().getZoomLevel();
	}

	public boolean zoomIn() {
		return BNMapController.getInstance().zoomIn();
	}

	public boolean zoomOut() {
		return BNMapController.getInstance().zoomOut();
	}

	public MapStatus getMapStatus() {
		return BNMapController.getInstance().getMapStatus();
	}

	public void setMapStatus(MapStatus status, int animationTime) {
		BNMapController.getInstance().setMapStatus(status, animationTime);
	}

	public void updateLayer(int layer) {
		BNMapController.getInstance().updateLayer(layer);
	}

	public void showLayer(int layer, boolean show) {
		BNMapController.getInstance().showLayer(layer, show);
	}

	public void clearLayer(int layer) {
		BNMapController.getInstance().clearLayer(layer);
	}

	/** The map centre is the screen centre; at level L one pixel spans 2^(18-L) metres. */
	public GeoPoint screenToGeoPoint(int x, int y) {
		MapStatus s = getMapStatus();
		double metresPerPixel = Math.pow(2, 18 - s._Level);
		double mcX = s._CenterPtX + (x - ScreenUtil.getWidth(JarUtils.getContext()) / 2.0) * metresPerPixel;
		double mcY = s._CenterPtY - (y - ScreenUtil.getHeight(JarUtils.getContext()) / 2.0) * metresPerPixel;
		Bundle ll = JNITools.MC2LL((int) mcX, (int) mcY);
		return GeoPoint.fromDegrees(ll.getDouble("LLx"), ll.getDouble("LLy"));
	}
}
