/*
 * Broadcast receiver that refreshes MineFragment's balance text from the balance value kept in
 * preferences. The intent's contents are not read, so the broadcast only triggers a redisplay of
 * whatever value is stored.
 */
package com.melteza.epark.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class BalanceReceiver extends BroadcastReceiver {
    final MineFragment fragment;
    BalanceReceiver(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.balanceText.setText("余额: " + PrefsHelper.getString(fragment.getActivity(), Constants.keyMoneyBalance));
    }
}
