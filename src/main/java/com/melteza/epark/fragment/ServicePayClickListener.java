/*
 * Click listener that ServiceFragment attaches to its pay-back row. It opens PayMentActivity
 * through the fragment's openActivity helper with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.PayMentActivity;

class ServicePayClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    ServicePayClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(PayMentActivity.class, false, null, null);
    }
}
