/*
 * Bound to the main looper in its constructor, so the button redraw always runs on the UI thread,
 * whichever thread sends MSG_ZOOM_CHANGED.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;

/**
 * Redraws the zoom buttons on the main thread after the zoom level changed, and tells the listener.
 */
class UiHandler extends Handler {
	static final int MSG_ZOOM_CHANGED = 1;

	private final ZoomButtonsView view;

	UiHandler(ZoomButtonsView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == MSG_ZOOM_CHANGED) {
			view.updateZoomButtons();
			// The listener is optional; without one only the redraw happens. The level passed on
			// is read from the map controller when the message is handled.
			if (view.listener != null) {
				view.listener.onZoomChanged(RouteGuideMapController.getInstance().getZoomLevel());
			}
		}
	}
}
