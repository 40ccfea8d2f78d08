package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class ReChargeSubmitClickListener implements View.OnClickListener {
	
	final ReChargeActivity activity;
	
	ReChargeSubmitClickListener(ReChargeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedIndex == 1) {//支付宝支付
			activity.alertDialog = AppUtils.showLoadingDialog(activity);
			// Only option 1 sends a request, with the amount text such as "50元" parsed by
			// AppUtils.extractNumber; options 2 and 3 only show a toast.
			ApiClient.createRecharge(activity, PrefsHelper.getString(activity, Constants.keySessionId), AppUtils.extractNumber(activity.rechargeNumText.getText().toString()));
		}else if (activity.selectedIndex == 2){
			activity.showToast("财付通正在开发", Toast.LENGTH_SHORT);
		}else if (activity.selectedIndex == 3){
			activity.showToast("银联正在开发", Toast.LENGTH_SHORT);
		}
	}

}
