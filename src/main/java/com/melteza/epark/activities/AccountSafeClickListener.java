/*
 * Click handler for the account safety screen that opens the login password change screen through
 * the activity's openActivity helper.
 */
package com.melteza.epark.activities;

import android.view.View;

class AccountSafeClickListener implements View.OnClickListener {
	
	final AccountSafeActivity activity;
	
	AccountSafeClickListener(AccountSafeActivity activity) {
		this.activity = activity;
	}
	
	//跳转到修改登录密码页面
	@Override
	public void onClick(View v) {
		activity.openActivity(ModifyLoginPwdActivity.class, true, null, null);
	}
	
}
