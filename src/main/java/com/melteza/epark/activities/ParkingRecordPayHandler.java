/*
 * Message callback for the parking record screen that first dismisses any showing loading dialog,
 * then acts on the message code. Code 350 compares the amount still owed with the stored balance
 * and either submits the repayment request or shows a recharge prompt; code 351 shows the server's
 * msg text as a long toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptDialog;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

// UI 更新
class ParkingRecordPayHandler implements MessageCallback {
	
	final ParkingRecordDetailsActivity activity;
	
	ParkingRecordPayHandler(ParkingRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 350:
			float moneyBalance = Float.parseFloat(PrefsHelper.getString(
					activity, Constants.keyMoneyBalance));	// 账户余额
			// 计算补缴费用：停车费用 - 已经缴纳的费用
			float paidMoney = Float.parseFloat(activity.record
							.get("paid_money").toString());
			// Owed amount is cost minus paid_money, e.g. cost 12.5 and 5 paid gives 7.5; the check
			// below is strict, so a balance of exactly 7.5 still leads to the recharge prompt.
			float repayMoney = AppUtils.subtractAmount(Float.parseFloat(activity.record
							.get("cost").toString()), paidMoney);	// 补缴金额
			// 如果余额充足，则提交 补缴请求，否则提示充值
			if (repayMoney < moneyBalance) {
				activity.loadingDialog = AppUtils
						.showLoadingDialog(activity);
				// 提交补缴请求 
				ApiClient.expireUnpaidOrder(
						activity,
						PrefsHelper.getString(activity,
								Constants.keySessionId),
						activity.record.get("id").toString());
			} else {
				activity.rechargeDialog = new PromptDialog(activity, R.style.dialog,
						activity.getResources().getString(R.string.tet_is_recharge), 
						R.drawable.ic_error);
				activity.rechargeDialog.setListener(new ParkingRecordRechargeDialogListener(activity));
				activity.rechargeDialog.show();
			}
			break;
		case 351:
			Map<String, Object> map = (Map<String, Object>) msg.obj;
			activity.showToast((String) map.get("msg"),
					Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
}
