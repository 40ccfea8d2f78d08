// Stand-in for the Baidu navigation SDK's route plan observer (the SDK is not rebuilt here): it would
// send the user to download offline data; the stand-in plans without offline data, so it never asks.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {

	public interface IJumpToDownloadListener {

		void onJumpToDownloadOfflineData();
	}

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener downloadListener) {
	}
}
