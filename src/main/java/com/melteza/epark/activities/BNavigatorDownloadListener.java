/*
 * Listener for offline-data download requests on the navigation screen; the jump request is
 * ignored, so no download screen opens.
 */
package com.melteza.epark.activities;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

class BNavigatorDownloadListener implements RoutePlanObserver.IJumpToDownloadListener {
	private final BNavigatorActivity activity;

	BNavigatorDownloadListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJumpToDownloadOfflineData() {

	}
}
