/*
 * Robolectric shadow for InputMethodManager whose isActive always returns true, so code that
 * checks for an active input method acts as though a keyboard is up.
 */
package com.melteza.epark;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** The soft keyboard is up while a search is typed (Robolectric's input method is never active). */
@Implements(InputMethodManager.class)
public class TypingKeyboard extends ShadowInputMethodManager {
	@Implementation
	protected boolean isActive() {
		return true;
	}
}
