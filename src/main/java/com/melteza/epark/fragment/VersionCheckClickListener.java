/*
 * Starts MineFragment's version check; VersionMessageHandler later closes the dialog opened here
 * and acts on the reply codes.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class VersionCheckClickListener implements View.OnClickListener {
    final MineFragment fragment;
    VersionCheckClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    /**
     * Each tap opens another dialog and sends another request; fragment.loadingDialog then points
     * at the latest dialog.
     */
    @Override
    public void onClick(View view) {
        // The loading dialog stays up until a message handler dismisses it when the reply arrives.
        fragment.loadingDialog = AppUtils.showLoadingDialog(fragment.getActivity());
        // The version check is sent with the stored session id.
        ApiClient.checkLastVersion(fragment.getActivity(), PrefsHelper.getString(fragment.getActivity(), Constants.keySessionId));
    }
}
