/*
 * Click listener that finishes RegisterActivity, closing the register screen.
 */
package com.melteza.epark.activities;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterCloseListener(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
