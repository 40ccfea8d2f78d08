/*
 * Click listener that ServiceFragment attaches to its invoice row. It opens InvoiceActivity
 * through the fragment's openActivity helper with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.InvoiceActivity;

class InvoiceClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    InvoiceClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(InvoiceActivity.class, false, null, null);
    }
}
