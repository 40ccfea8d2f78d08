package com.melteza.epark.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the whole page layout so touches outside the popup close it. Because every touch is
 * consumed, the layout itself never receives them.
 */
class PopupTouchListener implements View.OnTouchListener {
    final ParkingFragment fragment;
    PopupTouchListener(ParkingFragment parkingFragment) {
        fragment = parkingFragment;
    }

    // Any touch on the page closes the popup menu; the event is always consumed.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
        return true;
    }
}
