/*
 * Closes its ComplaintDialog on click without calling the dialog's OptionListener.
 */
package com.melteza.epark.view;

import android.view.View;

class ComplaintCancelListener implements View.OnClickListener {

    final ComplaintDialog owner;

    ComplaintCancelListener(ComplaintDialog complaintDialog) {
        owner = complaintDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
