// Stand-in for the Baidu navigation SDK's guidance view controller (the SDK's screens are not rebuilt
// here): a progress dialog over the guidance screen, and putting the map back to following the car.
package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.app.ProgressDialog;

import com.baidu.navisdk.ui.routeguide.BNavigator;

public class RouteGuideViewController {

	private static RouteGuideViewController instance;

	private ProgressDialog progress;

	public static synchronized RouteGuideViewController getInstance() {
		if (instance == null) {
			instance = new RouteGuideViewController();
		}
		return instance;
	}

	public void showProgress(String text) {
		dismissProgress();
		Activity activity = BNavigator.getInstance().getActivity();
		if (activity != null && !activity.isFinishing()) {
			progress = ProgressDialog.show(activity, null, text, true, false);
		}
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}

	public void restoreGuideView() {
		BNavigator.getInstance().showGuidePanel();
	}

	/** Back to the car's position at the guidance level. */
	public void restoreMapView() {
		BNavigator.getInstance().followCar();
	}
}
