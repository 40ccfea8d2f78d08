/*
 * Submits a complaint on click. Empty content only shows a toast. Otherwise a loading dialog is
 * shown, and ApiClient.addComplaint starts with the stored session id, the selected type turned
 * into a code by typeToCode, and the trimmed content.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class ComplaintSubmitListener implements View.OnClickListener {

	final ComplaintActivity activity;

	ComplaintSubmitListener(ComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String type = activity.typeText.getText().toString().trim();
		String content = activity.contentEdit.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
		}else{
			// The dialog is kept in activity.dialog so ComplaintHandler can dismiss it when 430 or
			// 431 arrives.
			activity.dialog = AppUtils.showLoadingDialog(activity);
			ApiClient.addComplaint(activity, PrefsHelper.getString(activity, Constants.keySessionId),
					String.valueOf(activity.typeToCode(type)), content);
		}
	}

}
