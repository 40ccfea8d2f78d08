/*
 * Flips the selected state of the clicked ImageView on each click; other code, such as the pay and
 * confirm listeners, reads this state.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.ImageView;

class ToggleSelectClickListener implements View.OnClickListener {

	ToggleSelectClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ImageView imageView = (ImageView) view;
		boolean status = imageView.isSelected();
		imageView.setSelected(!status);
	}

	private final ParkingSettingActivity activity;
}
