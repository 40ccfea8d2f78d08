/*
 * Toggles NearbyFragment's length popup from its tab; one tap either closes a popup or opens this
 * one, never both.
 */
package com.melteza.epark.fragment;

import android.view.View;

class LengthTabClickListener implements View.OnClickListener {
	final NearbyFragment owner;
	
	LengthTabClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View source) {
		// While the region tab is selected, a tap only closes its popup, if one is showing. The
		// length popup opens only on a later tap.
		if (owner.regionButton.isSelected()) {
			if (owner.regionPopup == null || !owner.regionPopup.isShowing()) {
				return;
			}
			
			owner.dismissRegionPopup();
		} else {
			// A tap on the already selected length tab closes its popup.
			if (owner.lengthButton.isSelected()) {
				owner.dismissLengthPopup();
				return;
			}

			// Marked selected first; RegionTabClickListener reads this flag to decide to close the
			// length popup.
			owner.lengthButton.setSelected(true);
			owner.showLengthPopup(source);
		}
	}
}
