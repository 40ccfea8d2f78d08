/*
 * Implements all three TextWatcher callbacks as empty methods and only keeps a reference to
 * ComplaintActivity.
 */
package com.melteza.epark.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the complaint text (mEdt_complaint_hint). The screen has no counter or other view that
 * follows the text, and the submit listener checks it when tapped, so typing changes nothing else.
 */
class ComplaintTextWatcher implements TextWatcher {

	final ComplaintActivity activity;

	ComplaintTextWatcher(ComplaintActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called before each change with the old text; left empty, like the other two callbacks.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
