/*
 * Handles delete keys on all six boxes of BerthNumberView: each counted press empties the box
 * before the focused one, locks the focused box and moves focus back, while a freshly filled sixth
 * box is first cleared in place. The stored number is reset on each such step.
 */
package com.melteza.epark.view;

import android.view.KeyEvent;
import android.view.View;

class BerthKeyListener implements View.OnKeyListener {

	final BerthNumberView owner;

	BerthKeyListener(BerthNumberView berthNumberView) {
		owner = berthNumberView;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// The listener receives both key-down and key-up, so counting to two acts once per
			// press.
			++owner.deleteCount;
			if (owner.deleteCount >= 2) {
				owner.deleteCount = 0;
				owner.number = "";
				if (owner.editSix.isFocused()) {
					// lastFull means the sixth box holds a character, so this press clears it,
					// keeps focus there and consumes the event.
					if (owner.lastFull) {
						owner.lastFull = false;
						owner.editSix.getText().clear();
						owner.editSix.requestFocus();
						return true;
					}
					owner.editSix.clearFocus();
					owner.editFive.getText().clear();
					owner.editSix.setFocusable(false);
					// setFocusableInTouchMode(true) also makes the box focusable, undoing the lock
					// placed on it when it was filled.
					owner.editFive.setFocusableInTouchMode(true);
					owner.editFive.requestFocus();
				} else if (owner.editFive.isFocused()) {
					owner.editFive.clearFocus();
					owner.editFive.setFocusable(false);
					owner.editFour.setFocusableInTouchMode(true);
					owner.editFour.getText().clear();
					owner.editFour.requestFocus();
				} else if (owner.editFour.isFocused()) {
					owner.editFour.clearFocus();
					owner.editFour.setFocusable(false);
					owner.editThree.setFocusableInTouchMode(true);
					owner.editThree.getText().clear();
					owner.editThree.requestFocus();
				} else if (owner.editThree.isFocused()) {
					owner.editThree.clearFocus();
					owner.editThree.setFocusable(false);
					owner.editTwo.setFocusableInTouchMode(true);
					owner.editTwo.getText().clear();
					owner.editTwo.requestFocus();
				} else if (owner.editTwo.isFocused()) {
					owner.editTwo.clearFocus();
					owner.editTwo.setFocusable(false);
					owner.editOne.setFocusableInTouchMode(true);
					owner.editOne.getText().clear();
					owner.editOne.requestFocus();
				}
			}
		}
		return false;

	}

}
