/*
 * Click handler bound to a PromptDialog; it reads the dialog's listener when tapped, so a listener
 * set after construction is still used.
 */
package com.melteza.epark.view;

import android.view.View;

class PromptConfirmListener implements View.OnClickListener {

    final PromptDialog owner;

    PromptConfirmListener(PromptDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog, then tells its listener, if one is set.
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
