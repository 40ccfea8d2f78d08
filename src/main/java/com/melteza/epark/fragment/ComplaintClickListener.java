/*
 * Click listener that ServiceFragment attaches to its complaint row. Each click opens
 * ComplaintActivity through the fragment's openActivity helper with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ComplaintActivity;

class ComplaintClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    ComplaintClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(ComplaintActivity.class, false, null, null);
    }
}
