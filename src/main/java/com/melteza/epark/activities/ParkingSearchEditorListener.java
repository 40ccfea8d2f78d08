package com.melteza.epark.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melteza.epark.util.AppUtils;

class ParkingSearchEditorListener implements TextView.OnEditorActionListener {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchEditorListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	// 点击搜索键进行搜索
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Runs on the keyboard's search action or an Enter key. The event can be null, hence the
		// check.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null 
					&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			InputMethodManager imm = (InputMethodManager) v
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard while the input method is active. It starts a fresh keyword search
			// from page 0 with searchType 3, then closes the search bar via cancelText.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
			}
			activity.keyword = activity.keywordInput.getText()
					.toString();
			activity.records.clear();
			activity.loadingDialog = AppUtils
					.showLoadingDialog(activity);
			activity.pageIndex = 0;
			activity.searchType = 3;
			activity.loadSearchResults();
			activity.cancelText.performClick();
			// Returns true whenever the key matched.
			return true;
		}
		return false;
	}
}
