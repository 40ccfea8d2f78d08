/*
 * Any view given this listener triggers the sub-view's back handling; the clicked view is not
 * inspected.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The return button of IllegalParkSubView acts as back.
 */
class ReturnClickListener implements View.OnClickListener {
	private final IllegalParkSubView view;

	ReturnClickListener(IllegalParkSubView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.onBackPressed();
	}
}
