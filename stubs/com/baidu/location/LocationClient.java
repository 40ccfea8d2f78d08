// Stand-in for the Baidu location SDK's client (location is a device and is not rebuilt here): the device's
// position is read from the system property "epark.location" ("lat,lng" in bd09ll degrees, default near the
// seed car parks of the replacement server; an empty setting is a device without a position, which reports
// nothing). After start() or requestLocation() each registered listener gets the position on the main thread,
// once, or every scan span while started when the option asks for >= 1000 ms.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String PROPERTY = "epark.location";
	public static final String DEFAULT_POSITION = "30.2741,120.1551";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.getScanSpan() >= 1000) {
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	/**
	 * The context is ignored, and no location service is bound.
	 */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(once);
	}

	/** 0: a fix follows; 1: the client is not started. */
	public int requestLocation() {
		// Only 0 or 1 come back here; the SDK also answers with other codes, such as when no
		// listener is registered or requests come too often.
		if (!started) {
			return 1;
		}
		handler.post(once);
		return 0;
	}

	private void deliver() {
		if (!started) {
			return;
		}
		// The option's coordinate type and GPS flag are ignored: the setting is returned exactly
		// as given, whereas the SDK converts the fix to the coordinate type asked for.
		String setting = System.getProperty(PROPERTY, DEFAULT_POSITION).trim();
		if (setting.isEmpty()) {
			return;
		}
		String[] parts = setting.split(",");
		BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
