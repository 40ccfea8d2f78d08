/*
 * Closes the payment password dialog on click without calling its PayPasswordListener.
 */
package com.melteza.epark.view;

import android.view.View;

class PayCancelListener implements View.OnClickListener {

    final PayPasswordDialog dialog;

    PayCancelListener(PayPasswordDialog payDialog) {
        dialog = payDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
