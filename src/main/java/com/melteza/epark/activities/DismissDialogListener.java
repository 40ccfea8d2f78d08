/*
 * Closes the dialog whose button was pressed; the button index and the stored activity play no
 * part in the click.
 */
package com.melteza.epark.activities;

import android.content.DialogInterface;

/**
 * 弹出提示框监听控制器
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
