package com.melteza.epark.view;

import android.view.View;

class RemindTimeCancelListener implements View.OnClickListener {

    final RemindTimeDialog owner;

    RemindTimeCancelListener(RemindTimeDialog remindTimeDialog) {
        owner = remindTimeDialog;
    }

    @Override
    public void onClick(View arg0) {
        owner.dismiss();
    }
}
