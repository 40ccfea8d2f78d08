/*
 * Closes its PromptDialog on click without calling the PromptListener.
 */
package com.melteza.epark.view;

import android.view.View;

class PromptCancelListener implements View.OnClickListener {

    final PromptDialog owner;

    PromptCancelListener(PromptDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
