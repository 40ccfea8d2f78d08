/*
 * Click listener for MineFragment that opens AccountSafeActivity through the fragment's
 * openActivity helper, passing false and two null arguments like its sibling listeners.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.AccountSafeActivity;

class AccountSafeClickListener implements View.OnClickListener {
    final MineFragment fragment;
    AccountSafeClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(AccountSafeActivity.class, false, null, null);
    }
}
