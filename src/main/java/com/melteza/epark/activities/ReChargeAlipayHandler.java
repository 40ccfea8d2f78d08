/*
 * Reacts to the Alipay return, message 50. With an out-trade number, it shows a loading dialog and
 * asks the server for that recharge's status. Without one, it closes any dialog and reports an
 * Alipay error.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

class ReChargeAlipayHandler implements MessageCallback {
	
	final ReChargeActivity activity;
	
	ReChargeAlipayHandler(ReChargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			case 50://支付宝支付返回
			String outTradeNo = (String)msg.obj;
				// A null obj is the only failure signal checked here. Message codes other than 50
				// are ignored.
				if(outTradeNo!=null){
					activity.alertDialog = AppUtils.showLoadingDialog(activity);
					ApiClient.queryRechargeStatus(activity, PrefsHelper.getString(activity, Constants.keySessionId),outTradeNo);
				}else{
					if(activity.alertDialog!=null&&activity.alertDialog.isShowing()){
						activity.alertDialog.dismiss();
					}
					activity.showToast("支付宝出错！", Toast.LENGTH_LONG);
				}
				break;
		}
	}

}
