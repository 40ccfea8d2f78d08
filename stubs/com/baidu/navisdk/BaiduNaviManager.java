// Stand-in for the Baidu navigation SDK's entry point (the SDK is a renderer and a device and is not
// rebuilt here): starts the engine in a data folder on the storage card (or, without a card, in the
// app's own files), and for launchNavigator shows
// the wait dialog, plans the route between the two points (BNRoutePlaner) and hands the planned route
// to the app as the bundle the navigator screen is opened with.
package com.baidu.navisdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.util.jar.JarUtils;

import java.io.File;

public class BaiduNaviManager {

	public interface OnStartNavigationListener {

		void onJumpToNavigator(Bundle config);

		void onJumpToDownloader();
	}

	/** Folder the engine keeps its data in, under the storage root it is started with. */
	public static final String DATA_FOLDER = "BaiduNaviSDK";

	private static BaiduNaviManager instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean engineReady;
	private ProgressDialog waitDialog;

	public static synchronized BaiduNaviManager getInstance() {
		if (instance == null) {
			instance = new BaiduNaviManager();
		}
		return instance;
	}

	/**
	 * Reports the start, then success or failure, on the main thread. The engine fails without a key
	 * or when its data folder can't be made.
	 */
	public void initEngine(final Activity activity, final String sdcardRoot,
			final BNaviEngineManager.NaviEngineInitListener listener, final String key,
			LBSAuthManagerListener authListener) {
		// authListener is never called in this stub, while the SDK reports the result of its key
		// check to it; here the key only has to be non-empty for the engine to start.
		JarUtils.init(activity);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.engineInitStart();
				File folder = new File(sdcardRoot != null ? new File(sdcardRoot) : activity.getFilesDir(), DATA_FOLDER);
				engineReady = key != null && key.length() > 0
						&& (folder.isDirectory() || folder.mkdirs());
				Log.i("BaiduNaviManager", "engine start in " + folder + ": " + engineReady);
				if (engineReady) {
					listener.engineInitSuccess();
				} else {
					listener.engineInitFail();
				}
			}
		});
	}

	/**
	 * Plans the route from start to end while a wait dialog shows, then calls onJumpToNavigator with
	 * the route (the navigator closes the dialog once guidance starts). Does nothing before the engine
	 * is ready; a route that can't be planned closes the dialog and says so.
	 */
	public void launchNavigator(final Activity activity, final BNaviPoint start, final BNaviPoint end,
			final int routePlanMode, final boolean isGpsNav, int strategy,
			final OnStartNavigationListener listener) {
		// isGpsNav and strategy are ignored in this stub, and calcRoute ignores routePlanMode, so
		// every call plans the same straight-leg route; in the SDK, isGpsNav false runs a
		// simulated drive instead of guidance from the GPS position.
		if (!engineReady) {
			Log.w("BaiduNaviManager", "launchNavigator before the engine is ready");
			return;
		}
		JarUtils.init(activity);
		dismissWaitProgressDialog();
		waitDialog = ProgressDialog.show(activity, null, "正在规划路线…", true, false);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Bundle config = BNRoutePlaner.getInstance().calcRoute(start, end, routePlanMode);
				if (config == null) {
					dismissWaitProgressDialog();
					Toast.makeText(activity, "路线规划失败", Toast.LENGTH_SHORT).show();
					return;
				}
				listener.onJumpToNavigator(config);
			}
		});
	}

	public void dismissWaitProgressDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		waitDialog = null;
	}
}
