/*
 * Radio-style selector for the three payment channel rows. A click marks the tapped row's image as
 * chosen, resets the other two, and records the row's 1-based position in activity.selectedIndex.
 * Clicks from views with any other id change nothing.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;

class ReChargeChannelClickListener implements View.OnClickListener {
	
	final ReChargeActivity activity;
	
	ReChargeChannelClickListener(ReChargeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.first_chose:
				activity.firstImage.setBackgroundResource(R.drawable.bg_radio_chose);
				activity.secondImage.setBackgroundResource(R.drawable.bg_radio_default);
				activity.thirdImage.setBackgroundResource(R.drawable.bg_radio_default);
				// ReChargeSubmitClickListener branches on this value. 1 starts an Alipay order,
				// while 2 and 3 only show a toast.
				activity.selectedIndex = 1;
				break;
			case R.id.second_chose:
				activity.firstImage.setBackgroundResource(R.drawable.bg_radio_default);
				activity.secondImage.setBackgroundResource(R.drawable.bg_radio_chose);
				activity.thirdImage.setBackgroundResource(R.drawable.bg_radio_default);
				activity.selectedIndex = 2;
				break;
			case R.id.third_chose:
				activity.firstImage.setBackgroundResource(R.drawable.bg_radio_default);
				activity.secondImage.setBackgroundResource(R.drawable.bg_radio_default);
				activity.thirdImage.setBackgroundResource(R.drawable.bg_radio_chose);
				activity.selectedIndex = 3;
				break;	
		}
	}

}
