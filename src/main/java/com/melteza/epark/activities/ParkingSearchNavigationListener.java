/*
 * Navigation start callback for the park details screen: it opens BNavigatorActivity with the
 * config bundle it receives, and does nothing when asked to jump to the downloader.
 */
package com.melteza.epark.activities;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

class ParkingSearchNavigationListener implements BaiduNaviManager.OnStartNavigationListener {

	final ParkingSearchDetailsActivity activity;
	
	ParkingSearchNavigationListener(ParkingSearchDetailsActivity activity) {
		this.activity = activity;
	}

	// 跳转到导航页面
	@Override
	public void onJumpToNavigator(Bundle config) {
		Intent intent = new Intent(activity, BNavigatorActivity.class);
		intent.putExtras(config);
		activity.startActivity(intent);
	}

	@Override
	public void onJumpToDownloader() {
	}
}
