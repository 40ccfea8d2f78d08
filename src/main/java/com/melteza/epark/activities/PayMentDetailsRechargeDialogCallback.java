/*
 * On confirming the recharge prompt, sends the user to the recharge screen, or to the pay-password
 * setup screen when no pay password is recorded.
 */
package com.melteza.epark.activities;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptListener;

class PayMentDetailsRechargeDialogCallback implements PromptListener {
	
	final PayMentDetailsActivity activity;
	
	PayMentDetailsRechargeDialogCallback(PayMentDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// 查询是否设置了支付密码
		String hasPayPwd = PrefsHelper.getString(activity, Constants.keyHasPayPwd);
		// A missing preference counts the same as "false". Any other value, not only "true", leads
		// on to ReChargeActivity.
		if (hasPayPwd == null || hasPayPwd.equals("false")) {
			activity.openActivity(SettingPayBackActivity.class, false, null, null);
			return;
		}
		// 跳转到充值页面
		activity.openActivity(ReChargeActivity.class, false, null, null);
		
	}

}
