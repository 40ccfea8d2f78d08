/*
 * Builds the route-guide view from the intent extras. It then registers the navigator listener,
 * the TTS player and its listener, and the route-plan observer before starting guidance. When the
 * screen closes it clears the TTS listener and destroys the navigator.
 */
package com.melteza.epark.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * @Description 导航页面
 * Shows the navigation SDK's route-guide view for the route in the intent's extras (the bundle
 * ParkingSearchNavigationListener passes on) and starts guidance.
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs before any other navigator call here and returns the view used as the whole
		// content.
		View navigatorView = BNavigator.getInstance().init(this, getIntent().getExtras());
		setContentView(navigatorView);
		BNavigator.getInstance().setListener(new BNavigatorActivityListener(this));
		BNTTSPlayer.initPlayer();
		BNavigatorTTSPlayer.setTTSPlayerListener(new BNavigatorTtsListener(this));
		BNRoutePlaner.getInstance().setObserver(
				new RoutePlanObserver(this, new BNavigatorDownloadListener(this)));
		// startNav comes last, after every listener and the observer are in place.
		BNavigator.getInstance().startNav();
	}

	@Override
	public void onBackPressed() {
		// Back is passed to the navigator instead of finishing the activity directly.
		BNavigator.getInstance().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The TTS listener set in onCreate is replaced with null before the navigator is torn
		// down.
		BNavigatorTTSPlayer.setTTSPlayerListener(null);
		BNavigator.destory();
		super.onDestroy();
	}
}
