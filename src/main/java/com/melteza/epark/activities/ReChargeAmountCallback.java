/*
 * Writes the recharge amount picked in the option dialog into rechargeNumText and switches that
 * text to the normal gray color.
 */
package com.melteza.epark.activities;

import com.melteza.epark.R;
import com.melteza.epark.view.OptionListener;

class ReChargeAmountCallback implements OptionListener {
	
	final ReChargeActivity activity;
	
	ReChargeAmountCallback(ReChargeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(String complaint) {
		if (complaint != null) {
			activity.rechargeNumText.setText(complaint);
		} else {
			// A null choice falls back to "50元". ReChargeSubmitClickListener later parses this
			// text with AppUtils.extractNumber.
			activity.rechargeNumText.setText("50元");
		}
		activity.rechargeNumText.setTextColor(activity.getResources().getColor(R.color.gray_text));
	}

}
