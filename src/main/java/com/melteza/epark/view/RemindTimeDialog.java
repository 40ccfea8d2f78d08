/*
 * Only the layout and title change through the two overrides, so the reminder layout must carry
 * the same view ids ChargeDialog looks up.
 */
package com.melteza.epark.view;

import android.content.Context;

import com.melteza.epark.R;

/**
 * Reminder times before the paid parking runs out. Picking one reports its label (e.g. "15分钟")
 * and closes the dialog. The button only closes it.
 */
public class RemindTimeDialog extends ChargeDialog {

    public RemindTimeDialog(Context context, int theme, OptionListener listener) {
        super(context, theme, listener);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_remind_time;
    }

    @Override
    protected int titleId() {
        return R.string.parking_remind_title;
    }
}
