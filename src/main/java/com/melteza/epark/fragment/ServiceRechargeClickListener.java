/*
 * Click listener for ServiceFragment's recharge row. It picks the screen from the pay-password
 * flag in preferences, with no popup to close first.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.activities.SettingPayBackActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class ServiceRechargeClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    ServiceRechargeClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onClick(View view) {
        String payPwdFlag = PrefsHelper.getString(fragment.getActivity(), Constants.keyHasPayPwd);
        // A missing flag or the text "false" opens SettingPayBackActivity. Any other stored value,
        // for example "true", opens ReChargeActivity.
        if (payPwdFlag == null || payPwdFlag.equals("false")) {
            fragment.openActivity(SettingPayBackActivity.class, false, null, null);
        } else {
            fragment.openActivity(ReChargeActivity.class, false, null, null);
        }
    }
}
