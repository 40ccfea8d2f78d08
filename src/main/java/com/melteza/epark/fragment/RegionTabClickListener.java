/*
 * Toggles NearbyFragment's region popup from its tab; one tap either closes a popup or opens this
 * one, never both.
 */
package com.melteza.epark.fragment;

import android.view.View;

class RegionTabClickListener implements View.OnClickListener {
	final NearbyFragment owner;
	
	RegionTabClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View source) {
		// This mirrors the length tab: while the length tab is selected, a tap only closes its
		// popup. The region popup opens on a later tap.
		if (owner.lengthButton.isSelected()) {
			// With the length tab selected but its popup already gone, the tap does nothing.
			if (owner.lengthPopup == null || !owner.lengthPopup.isShowing()) {
				return;
			}
			
			owner.dismissLengthPopup();
		} else {
			// A tap on the already selected region tab closes its popup.
			if (owner.regionButton.isSelected()) {
				owner.dismissRegionPopup();
				return;
			}
			
			owner.showRegionPopup(source);
		}
	}
}
