/*
 * Confirmation callback for the exit prompt. It shows a loading dialog and stores it in the
 * fragment's loadingDialog field, which the message handlers in this package dismiss. It then asks
 * ApiClient to log out using the session id kept in preferences.
 */
package com.melteza.epark.fragment;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptListener;

class ExitConfirmCallback implements PromptListener {
    final MineFragment fragment;
    ExitConfirmCallback(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onConfirm() {
        fragment.loadingDialog = AppUtils.showLoadingDialog(fragment.getActivity());
        ApiClient.logout(fragment.getActivity(), PrefsHelper.getString(fragment.getActivity(), Constants.keySessionId));
    }
}
