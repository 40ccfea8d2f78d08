/*
 * Flips the selected state of the clicked agreement image. RegisterSendCodeClickListener reads
 * that state before it sends a code.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.ImageView;

class RegisterAgreementToggleListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterAgreementToggleListener(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ImageView image = (ImageView) v;
		image.setSelected(!image.isSelected());
	}

}
