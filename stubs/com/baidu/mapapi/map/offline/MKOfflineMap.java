// Stand-in for the Baidu map SDK's offline map manager (Baidu's servers and packages are not rebuilt here): a
// city package "downloads" at 10 % a second on the main thread, each step reported to the listener as
// (TYPE_DOWNLOAD_UPDATE, cityId). What has been downloaded is kept in the app's files (SharedPreferences
// "baidu_offline_map"), as the SDK keeps its packages on the device. No newer package version is ever published.
package com.baidu.mapapi.map.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

public class MKOfflineMap {

	public static final int TYPE_DOWNLOAD_UPDATE = 0;

	static final int STEP_PERCENT = 10;
	static final long STEP_MILLIS = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKOfflineMapListener listener;
	private int downloadingCity = -1;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			int city = downloadingCity;
			int ratio = Math.min(100, store().getInt("ratio_" + city, 0) + STEP_PERCENT);
			store().edit().putInt("ratio_" + city, ratio).apply();
			if (ratio < 100) {
				handler.postDelayed(this, STEP_MILLIS);
			} else {
				downloadingCity = -1;
			}
			if (listener != null) {
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, city);
			}
		}
	};

	private static SharedPreferences store() {
		return SDKInitializer.getContext().getSharedPreferences("baidu_offline_map", Context.MODE_PRIVATE);
	}

	public boolean init(MKOfflineMapListener listener) {
		this.listener = listener;
		return true;
	}

	/** null for a city never started (or removed). */
	public MKOLUpdateElement getUpdateInfo(int cityId) {
		if (!store().contains("ratio_" + cityId)) {
			return null;
		}
		MKOLUpdateElement element = new MKOLUpdateElement();
		element.cityID = cityId;
		element.ratio = store().getInt("ratio_" + cityId, 0);
		element.status = element.ratio == 100 ? MKOLUpdateElement.FINISHED
				: downloadingCity == cityId ? MKOLUpdateElement.DOWNLOADING : MKOLUpdateElement.SUSPENDED;
		element.update = false;
		return element;
	}

	/** Starts or resumes the city's download; false while another city downloads or when it is complete. */
	public boolean start(int cityId) {
		if (downloadingCity == cityId) {
			return true;
		}
		if (downloadingCity != -1 || store().getInt("ratio_" + cityId, 0) == 100) {
			return false;
		}
		if (!store().contains("ratio_" + cityId)) {
			store().edit().putInt("ratio_" + cityId, 0).apply();
		}
		downloadingCity = cityId;
		handler.postDelayed(step, STEP_MILLIS);
		return true;
	}

	public boolean pause(int cityId) {
		if (downloadingCity != cityId) {
			return false;
		}
		handler.removeCallbacks(step);
		downloadingCity = -1;
		return true;
	}

	public boolean remove(int cityId) {
		pause(cityId);
		boolean had = store().contains("ratio_" + cityId);
		store().edit().remove("ratio_" + cityId).apply();
		return had;
	}

	public void destroy() {
		handler.removeCallbacks(step);
		downloadingCity = -1;
		listener = null;
	}
}
