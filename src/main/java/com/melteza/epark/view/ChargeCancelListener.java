/*
 * Closes its ChargeDialog on tap without calling the OptionListener, so cancelling reports no
 * choice.
 */
package com.melteza.epark.view;

import android.view.View;

class ChargeCancelListener implements View.OnClickListener {

    final ChargeDialog owner;

    ChargeCancelListener(ChargeDialog chargeDialog) {
        owner = chargeDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
