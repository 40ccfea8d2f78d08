/*
 * Dialog button listener for MineFragment that closes the dialog it was pressed on, whichever
 * button index is passed; the fragment reference is never read.
 */
package com.melteza.epark.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;
    DismissClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
