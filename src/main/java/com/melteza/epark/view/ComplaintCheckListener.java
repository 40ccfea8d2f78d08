/*
 * Maps the checked radio button of ComplaintDialog to a complaint type, stores it on the dialog,
 * passes it to the dialog's OptionListener and closes the dialog; other ids change nothing.
 */
package com.melteza.epark.view;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

import com.melteza.epark.R;

class ComplaintCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ComplaintDialog owner;

    ComplaintCheckListener(ComplaintDialog complaintDialog) {
        owner = complaintDialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup calls this only when the checked id changes, so choosing the option already
        // checked sends nothing.
        switch (checkedId) {
            case R.id.radio_20_ministes:
                owner.complaintType = "消费投诉";
                // owner.listener must be non-null here, since it is called directly.
                owner.listener.onOptionSelected(owner.complaintType);
                owner.dismiss();
                break;
            case R.id.radio_15_ministes:
                owner.complaintType = "停车投诉";
                owner.listener.onOptionSelected(owner.complaintType);
                owner.dismiss();
                break;
            case R.id.radio_10_ministes:
                owner.complaintType = "服务投诉";
                owner.listener.onOptionSelected(owner.complaintType);
                owner.dismiss();
                break;
            default:
                break;
        }
    }
}
