// Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here): it reads the order
// handed to it and answers "unpaid" (resultStatus 6001, the user left the cashier) for every order,
// unless a test's own call to setPayer lets a payer decide, as the user and Alipay would.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.function.BiPredicate;

public class PayTask {

	/** Gets (out_trade_no, total_fee) of each order; true means paid. Null: nothing is paid. */
	private static BiPredicate<String, String> payer;

	/** For tests only: who pays the orders from now on (null: nobody). */
	public static synchronized void setPayer(BiPredicate<String, String> orderPayer) {
		payer = orderPayer;
	}

	public PayTask(Activity activity) {
	}

	/** Answers as the SDK does: resultStatus={code};memo={text};result={order info}. */
	public String pay(String orderInfo, boolean showLoading) {
		// showLoading and the activity are ignored and no cashier is shown, whereas the SDK's pay
		// opens Alipay's cashier and blocks until the user leaves it.
		String tradeNo = field(orderInfo, "out_trade_no");
		String fee = field(orderInfo, "total_fee");
		BiPredicate<String, String> p;
		synchronized (PayTask.class) {
			p = payer;
		}
		if (tradeNo != null && fee != null && p != null && p.test(tradeNo, fee)) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	private static String field(String orderInfo, String key) {
		if (orderInfo == null) {
			return null;
		}
		for (String pair : orderInfo.split("&")) {
			if (pair.startsWith(key + "=\"") && pair.endsWith("\"")) {
				return pair.substring(key.length() + 2, pair.length() - 1);
			}
		}
		return null;
	}
}
