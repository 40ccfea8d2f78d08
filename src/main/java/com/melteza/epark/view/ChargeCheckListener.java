/*
 * Reports a pick in ChargeDialog's radio group to its OptionListener, then closes the dialog.
 */
package com.melteza.epark.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class ChargeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeDialog owner;

    ChargeCheckListener(ChargeDialog chargeDialog) {
        owner = chargeDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's label is what is reported (an amount, or a reminder time).
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // A cleared group reports -1, which findViewById maps to no view, so nothing is reported
        // then.
        if (button != null && button.isChecked()) {
            owner.listener.onOptionSelected(button.getText().toString());
            owner.dismiss();
        }
    }
}
