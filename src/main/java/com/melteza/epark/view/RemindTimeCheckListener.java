package com.melteza.epark.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RemindTimeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RemindTimeDialog owner;

    RemindTimeCheckListener(RemindTimeDialog remindTimeDialog) {
        owner = remindTimeDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's label is the time reported.
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button != null && button.isChecked()) {
            owner.listener.onComplaintSelected(button.getText().toString());
            owner.dismiss();
        }
    }
}
