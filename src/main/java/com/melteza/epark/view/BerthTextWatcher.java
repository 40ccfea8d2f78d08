/*
 * One watcher serves all six boxes, so it finds the active box from focusability and focus rather
 * than from the changed text. onTextChanged unlocks the next box when a character appears,
 * afterTextChanged locks the filled box and focuses the next, and on the sixth box it hides the
 * keyboard and passes the joined number to the view's listener.
 */
package com.melteza.epark.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

class BerthTextWatcher implements TextWatcher {

	final BerthNumberView owner;
	private final Context context;

	BerthTextWatcher(BerthNumberView berthNumberView, Context context) {
		owner = berthNumberView;
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	// 输入一位后，让下一个输入框可获得焦点
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 1) {
			// Filled boxes are locked, so the first box still focusable is the one being typed in;
			// with one and two locked, a character in three unlocks four.
			if (owner.editOne.isFocusable()) {
				owner.editTwo.setFocusable(true);
				owner.editTwo.setFocusableInTouchMode(true);
			} else if (owner.editTwo.isFocusable()) {
				owner.editThree.setFocusable(true);
				owner.editThree.setFocusableInTouchMode(true);
			} else if (owner.editThree.isFocusable()) {
				owner.editFour.setFocusable(true);
				owner.editFour.setFocusableInTouchMode(true);
			} else if (owner.editFour.isFocusable()) {
				owner.editFive.setFocusable(true);
				owner.editFive.setFocusableInTouchMode(true);
			} else if (owner.editFive.isFocusable()) {
				owner.editSix.setFocusable(true);
				owner.editSix.setFocusableInTouchMode(true);
			}
		}
	}

	/**
	 * 自动检测后跳到下一个输入框，自动隐藏输入法
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().length() == 1) {
			if (owner.editOne.isFocused()) {
				// Locking the filled box drops its focus and keeps it out of the onTextChanged
				// search for the next character.
				owner.editOne.setFocusable(false);
				owner.editTwo.requestFocus();
			} else if (owner.editTwo.isFocused()) {
				owner.editTwo.setFocusable(false);
				owner.editThree.requestFocus();
			} else if (owner.editThree.isFocused()) {
				owner.editThree.setFocusable(false);
				owner.editFour.requestFocus();
			} else if (owner.editFour.isFocused()) {
				owner.editFour.setFocusable(false);
				owner.editFive.requestFocus();
			} else if (owner.editFive.isFocused()) {
				owner.editFive.setFocusable(false);
				owner.editSix.requestFocus();
			} else if (owner.editSix.isFocused()) {
				if (owner.editSix.getText().toString().length() == 1) {
					owner.lastFull = true;
				}

				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.editSix.getWindowToken(), 0);
				owner.number = owner.getEditNumber();
				Log.i("MainActivity", owner.number.length() + "");
				if (owner.listener != null) {
					// Flag 1 is the only value sent from here.
					owner.listener.onNumberEntered(1, owner.number);
				}
			}
		}
	}
}
