/*
 * Handles the server reply to a recharge order request. After any loading dialog is closed, code
 * 290 takes order_no from the result map and starts an Alipay payment for the amount in
 * rechargeNumText. Code 291 shows the server's msg.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.pay.alipay.AlipayHelper;
import com.melteza.epark.util.AppUtils;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ReChargeOrderResultHandler implements MessageCallback {
	
	final ReChargeActivity activity;
	
	ReChargeOrderResultHandler(ReChargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
			case 290:// 获取充值的订单号
				Map<?, ?> result = (Map<?, ?>) msg.obj;
				if (result != null) {
					// A missing order_no key makes toString throw. The amount is parsed again from
					// the amount text, in the same way as in ReChargeSubmitClickListener.
					String orderNo = result.get("order_no").toString();
					AlipayHelper.pay(activity, orderNo, "翼停充值", "易停充值", AppUtils.extractNumber(activity.rechargeNumText.getText().toString()));
				} else {
					activity.showToast("服务器出错！", Toast.LENGTH_LONG);
				}
				break;
			case 291:
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}
