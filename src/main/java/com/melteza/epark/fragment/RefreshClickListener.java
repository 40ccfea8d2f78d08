/*
 * A click handler that calls requestLocation on its NearbyFragment, whatever view was clicked.
 */
package com.melteza.epark.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final NearbyFragment owner;
	
	RefreshClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View source) {
		owner.requestLocation();
	}
}
