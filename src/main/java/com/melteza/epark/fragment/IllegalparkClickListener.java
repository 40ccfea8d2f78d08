/*
 * Click listener that ServiceFragment attaches to its violation row. Each click opens
 * IllegalparkActivity through the fragment's openActivity helper with false and two null
 * arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.IllegalparkActivity;

class IllegalparkClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    IllegalparkClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(IllegalparkActivity.class, false, null, null);
    }
}
