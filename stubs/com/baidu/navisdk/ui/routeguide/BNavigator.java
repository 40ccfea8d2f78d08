// Stand-in for the Baidu navigation SDK's navigator (the SDK is a renderer and a device and is not
// rebuilt here): it makes the route-guide view for the planned route, starts guidance (map on the car,
// the start announced through the speech listener) and reports to the app's listener; leaving the
// guidance is a page jump of timing PAGE_JUMP_QUIT.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

public class BNavigator {

	/** onPageJump timing when the user leaves guidance. */
	public static final int PAGE_JUMP_QUIT = 1;
	/** Zoom level of the map while it follows the car. */
	public static final int GUIDE_LEVEL = 18;

	private static BNavigator instance;

	private Activity activity;
	private IBNavigatorListener listener;
	private RouteGuideView view;
	private Bundle config;

	public static synchronized BNavigator getInstance() {
		if (instance == null) {
			instance = new BNavigator();
		}
		return instance;
	}

	/** Ends guidance and drops the navigator with its view. */
	public static synchronized void destory() {
		if (instance != null) {
			instance.activity = null;
			instance.listener = null;
			instance.view = null;
			instance.config = null;
			instance = null;
		}
	}

	/** The route-guide view for the route in config (the bundle launchNavigator handed over). */
	public View init(Activity activity, Bundle config) {
		JarUtils.init(activity);
		this.activity = activity;
		this.config = config;
		RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_BACK);
		view = new RouteGuideView(activity, config);
		return view.getRootView();
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public Activity getActivity() {
		return activity;
	}

	public void startNav() {
		followCar();
		BNavigatorTTSPlayer.speak("开始导航，全程约"
				+ Math.round(config.getInt(BNRoutePlaner.KEY_DISTANCE) / 100.0) / 10.0 + "公里");
		if (listener != null) {
			listener.notifyStartNav();
		}
	}

	/** In full view back returns to following the car; otherwise it leaves guidance. */
	public void onBackPressed() {
		if (RouteGuideFSM.STATE_FULLVIEW.equals(RouteGuideFSM.getInstance().getCurrentState())) {
			RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_BACK);
			followCar();
		} else {
			quitNav();
		}
	}

	public void quitNav() {
		if (listener != null) {
			listener.onPageJump(PAGE_JUMP_QUIT, null);
		}
	}

	public void showGuidePanel() {
		if (view != null) {
			view.refresh();
		}
	}

	/** Centres the map on the car at the guidance level. */
	public void followCar() {
		GeoPoint car = RouteGuideController.getInstance().getCurrentPosition();
		MapStatus status = RouteGuideMapController.getInstance().getMapStatus();
		if (car.isValid()) {
			Bundle mc = JNITools.LL2MC(car.getLongitudeE6() / 100000.0, car.getLatitudeE6() / 100000.0);
			status._CenterPtX = mc.getInt("MCx");
			status._CenterPtY = mc.getInt("MCy");
		}
		status._Level = GUIDE_LEVEL;
		status._Rotation = 0;
		status._Overlooking = 0;
		RouteGuideMapController.getInstance().setMapStatus(status, 0);
		showGuidePanel();
	}
}
