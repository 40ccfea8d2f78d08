/*
 * Looks up the clicked child's row map through the list's adapter, reads its id and opens the
 * details screen.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.sytadex.lib.BaseActivity;

import java.util.Map;

/**
 * A bill row opens its details: CheckDetailsActivity with the row's "id" as the "CheckId" extra.
 */
class CheckChildClickListener implements ExpandableListView.OnChildClickListener {

	final BaseActivity activity;

	CheckChildClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The adapter's children must be maps whose id is a String, or the casts fail.
		Map child = (Map) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		activity.openActivity(CheckDetailsActivity.class, false, "CheckId", (String) child.get("id"));
		// Returning true marks the click as handled.
		return true;
	}

}
