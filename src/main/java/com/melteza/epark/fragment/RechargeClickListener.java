/*
 * Click listener used for both recharge entries on the parking page. It closes the popup, then
 * chooses the screen to open from the stored pay-password flag.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ReChargeActivity;
import com.melteza.epark.activities.SettingPayBackActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class RechargeClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    RechargeClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hidePopup();
        String payPwdFlag = PrefsHelper.getString(fragment.getActivity(), Constants.keyHasPayPwd);
        // A missing flag or the text "false" opens SettingPayBackActivity. Any other value, for
        // example "true", opens ReChargeActivity.
        if (payPwdFlag == null || payPwdFlag.equals("false")) {
            fragment.openActivity(SettingPayBackActivity.class, false, null, null);
        } else {
            fragment.openActivity(ReChargeActivity.class, false, null, null);
        }
    }
}
