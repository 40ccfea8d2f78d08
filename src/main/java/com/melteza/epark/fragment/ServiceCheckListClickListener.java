/*
 * Click listener that ServiceFragment attaches to its bill row. It opens CheckListActivity through
 * the fragment's openActivity helper with false and two null arguments.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.CheckListActivity;

class ServiceCheckListClickListener implements View.OnClickListener {
    final ServiceFragment fragment;
    ServiceCheckListClickListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(CheckListActivity.class, false, null, null);
    }
}
