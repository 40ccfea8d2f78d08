/*
 * Click listener for MineFragment's exit entry that shows a confirmation prompt. The prompt is
 * built on the first click, kept in the fragment's promptDialog field and reused on later clicks.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.view.PromptDialog;

class ExitClickListener implements View.OnClickListener {
    final MineFragment fragment;
    ExitClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.promptDialog == null) {
            fragment.promptDialog = new PromptDialog(fragment.getActivity(), R.style.dialog, fragment.getActivity().getResources().getString(R.string.tet_is_exit), R.drawable.ic_error);
        }
        // A new ExitConfirmCallback is set on every click, including when the dialog is reused, so
        // confirming always reaches the logout call.
        fragment.promptDialog.setListener(new ExitConfirmCallback(fragment));
        fragment.promptDialog.show();
    }
}
