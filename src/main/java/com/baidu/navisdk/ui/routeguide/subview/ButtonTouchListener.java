/*
 * Gives the zoom buttons press feedback as a plain OnTouchListener that keeps a reference to
 * ZoomButtonsView.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a zoom button while it is held; the touch goes on to the click listener.
 */
class ButtonTouchListener implements View.OnTouchListener {
	private final ZoomButtonsView view;

	ButtonTouchListener(ZoomButtonsView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.5f);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setAlpha(1f);
		}
		// Returning false leaves the event unconsumed, so the button still receives its click.
		return false;
	}
}
