/*
 * Reacts to offline-map events from the Baidu map SDK for DownMapActivity. It redraws the download
 * percentage and the two progress bars, switches the action texts between downloading and
 * finished, and keeps the activity's hasUpdate flag current.
 */
package com.melteza.epark.activities;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class DownMapListener implements MKOfflineMapListener {
	final DownMapActivity activity;

	DownMapListener(DownMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		MKOLUpdateElement update = null;
		switch (type) {
		case 0:
			// state is passed to getUpdateInfo as the lookup key; a null result leaves the screen
			// unchanged.
			update = activity.offlineMap.getUpdateInfo(state);
			if (update != null) {
				activity.percentText.setText(update.ratio + "%");
				// The filled and empty parts of both bars get zero width with weights ratio and
				// 100 - ratio, so the filled part takes ratio percent of the row; ratio 40 gives
				// weights 40 and 60.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, update.ratio);
				activity.seekbarV1.setLayoutParams(params);
				activity.seekbarV2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 100 - update.ratio));
				activity.setLeft.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, update.ratio));
				activity.setRight.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 100 - update.ratio));
				// At 100 the download is complete: the delete and update texts appear, the pause
				// text hides, and a preference records that the offline map is downloaded.
				if (update.ratio == 100) {
					activity.deleteText.setVisibility(View.VISIBLE);
					activity.updateOrPauseText.setVisibility(View.GONE);
					activity.updateText.setVisibility(View.VISIBLE);
					activity.hasUpdate = update.update;
					activity.descText.setText(R.string.downmaped);
					PrefsHelper.putBoolean(activity, Constants.keyOfflineMapDownloaded, true);
				} else {
					// INVISIBLE keeps the delete text's space, so the row does not shift while
					// downloading.
					activity.deleteText.setVisibility(View.INVISIBLE);
					activity.updateText.setVisibility(View.GONE);
					activity.updateOrPauseText.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 4:
			update = activity.offlineMap.getUpdateInfo(state);
			// For this event only the update flag is recorded; the views are left alone.
			activity.hasUpdate = update.update;
			break;
		case 6:
			Log.i("hlk", "=========================有更新");
			break;
		}
	}
}
