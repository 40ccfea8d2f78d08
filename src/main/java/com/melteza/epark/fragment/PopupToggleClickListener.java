/*
 * Toggle for ParkingFragment's add button. A showing popup is dismissed; otherwise initPopup
 * creates the window if needed and it is shown as a drop-down anchored below the tapped view.
 */
package com.melteza.epark.fragment;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener {
    final ParkingFragment fragment;
    PopupToggleClickListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        } else {
            fragment.initPopup();
            fragment.popupWindow.showAsDropDown(view);
        }
    }
}
