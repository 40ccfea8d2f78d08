package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

/**
 * Caches the month, income and outcome text views of one item_check_list_father group row, which
 * SaleExpandableAdapter fills in getGroupView.
 */
class SaleGroupHolder {
	final SaleExpandableAdapter adapter;

	TextView timeView;
	TextView incomeView;
	TextView outcomeView;

	public SaleGroupHolder(SaleExpandableAdapter adapter, View root) {
		this.adapter = adapter;
		timeView = (TextView) root.findViewById(R.id.check_list_item_father_time);
		incomeView = (TextView) root.findViewById(R.id.check_list_item_father_income);
		outcomeView = (TextView) root.findViewById(R.id.check_list_item_father_outcome);
	}

}
