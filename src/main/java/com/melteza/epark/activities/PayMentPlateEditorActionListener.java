/*
 * Runs a plate search when the keyboard's search action or Enter is used. It hides the keyboard,
 * checks the text as a car plate, and on success clears earlier results, sets page mode 0, and
 * queries records.
 */
package com.melteza.epark.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.melteza.epark.util.AppUtils;

class PayMentPlateEditorActionListener implements OnEditorActionListener {

	PayMentPlateEditorActionListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// The event can be null for IME actions, so it is tested before its key code is read.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			InputMethodManager in = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// When the input method is not active, nothing is searched, but the action still
			// counts as handled.
			if (in.isActive()) {
				in.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				// 调用服务器接口
				activity.searchKeyword = activity.searchEdit.getText().toString();
				if (!AppUtils.isCarNumber(activity.searchKeyword)) {
					// Invalid plates leave reItems and the page state untouched.
					activity.showToast("请输入正确的车牌号",
							Toast.LENGTH_LONG);
				} else {
					activity.reItems.clear();
					activity.loadingDialog = AppUtils.showLoadingDialog(activity);
					activity.reLoadPage = 0;
					// timeoutLoadPage set to 1 sits with the plate query path, while the history
					// listener sets it to 0.
					activity.timeoutLoadPage = 1;
					activity.queryRecords();
				}
			}
			handled = true;
		}
		return handled;
	}

	private final PayMentActivity activity;
}
