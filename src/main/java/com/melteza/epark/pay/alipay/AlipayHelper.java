/*
 * pay formats the caller's fields into the order text and starts an AlipayPayThread, returning at
 * once; that thread later uses resultStatus and PAID to decide what to report.
 */
package com.melteza.epark.pay.alipay;

import android.app.Activity;

/**
 * Hands a recharge order to the Alipay SDK and reports the outcome to the screen that asked, as
 * message 50: the order number when Alipay answers paid (resultStatus 9000), null otherwise.
 */
public class AlipayHelper {

	/** Alipay's result code for a paid order. */
	static final String PAID = "9000";

	/**
	 * The SDK call blocks until the user leaves the cashier, so it runs on a thread of its own.
	 */
	public static void pay(Activity activity, String orderNo, String subject,
			String body, String price) {
		// Values go in double quotes, joined by &: orderNo A1 gives out_trade_no="A1" as the first
		// pair.
		String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"";
		new AlipayPayThread(activity, orderNo, orderInfo).start();
	}

	/** The value inside "resultStatus={...}" of the SDK's answer, or null. */
	static String resultStatus(String result) {
		if (result == null) {
			return null;
		}
		// The answer is split on ";": "resultStatus={6001};memo={x}" yields "6001", while a part
		// lacking the closing brace, or no such part, gives null.
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return null;
	}
}
