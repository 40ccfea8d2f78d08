// Stand-in for the Baidu navigation SDK's route-guide view (the SDK's renderer is not rebuilt here): a
// panel with the destination and the route's length and time, a plain map that shows its zoom level
// and centre instead of drawing tiles, the SDK's zoom buttons (ZoomButtonsView) and a quit button.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.subview.ZoomButtonsView;
import com.baidu.navisdk.ui.routeguide.subview.ZoomStateListener;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.melteza.epark.R;

public class RouteGuideView implements ZoomStateListener, View.OnClickListener {

	private final View root;
	private final TextView mapText;
	private final ZoomButtonsView zoomButtons;

	RouteGuideView(Activity activity, Bundle config) {
		root = JarUtils.inflate(activity, R.layout.navi_route_guide, null);
		((TextView) root.findViewById(R.id.navi_destination)).setText(activity.getString(
				R.string.navi_destination, config.getString(BNRoutePlaner.KEY_END_NAME)));
		((TextView) root.findViewById(R.id.navi_route_info)).setText(activity.getString(R.string.navi_route_info,
				config.getInt(BNRoutePlaner.KEY_DISTANCE) / 1000.0,
				(config.getInt(BNRoutePlaner.KEY_TIME) + 59) / 60));
		mapText = (TextView) root.findViewById(R.id.navi_map);
		root.findViewById(R.id.navi_quit).setOnClickListener(this);
		zoomButtons = new ZoomButtonsView(activity, root);
		zoomButtons.setStateListener(this);
		zoomButtons.show();
	}

	View getRootView() {
		return root;
	}

	/** Redraws the map text and the zoom buttons for the map's status. */
	void refresh() {
		zoomButtons.updateZoomButtons();
		onZoomChanged(RouteGuideMapController.getInstance().getZoomLevel());
	}

	@Override
	public void onZoomChanged(int level) {
		MapStatus s = RouteGuideMapController.getInstance().getMapStatus();
		Bundle ll = JNITools.MC2LL(s._CenterPtX, s._CenterPtY);
		mapText.setText(JarUtils.getResources().getString(R.string.navi_map, level,
				ll.getDouble("LLx"), ll.getDouble("LLy")));
	}

	@Override
	public void onClick(View v) {
		BNavigator.getInstance().quitNav();
	}
}
