/*
 * Runs the blocking PayTask.pay and posts the outcome through the app's LZApp dispatcher,
 * addressed by the asking activity's hashCode; the application object must be an LZApp.
 */
package com.melteza.epark.pay.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.sytadex.lib.LZApp;

/**
 * Waits for the Alipay SDK's answer off the main thread and reports it to the screen as message 50.
 */
class AlipayPayThread extends Thread {
	private final Activity activity;
	private final String orderNo;
	private final String orderInfo;

	AlipayPayThread(Activity activity, String orderNo, String orderInfo) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(orderInfo, true);
		Message msg = Message.obtain();
		msg.what = 50;
		// Any answer other than 9000, including one resultStatus can't read, sends null.
		msg.obj = AlipayHelper.PAID.equals(AlipayHelper.resultStatus(result)) ? orderNo : null;
		((LZApp) activity.getApplicationContext()).dispatchMessage(activity.hashCode(), msg);
	}
}
