/*
 * Caches the type, money and date text views of one check list row, so CheckListAdapter looks them
 * up only once per inflated view.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class CheckListHolder {
	final CheckListAdapter adapter;

	TextView typeView;
	TextView moneyView;
	TextView dateView;

	public CheckListHolder(CheckListAdapter adapter, View root) {
		this.adapter = adapter;
		typeView = (TextView) root.findViewById(R.id.mTet_check_type);
		moneyView = (TextView) root.findViewById(R.id.mTet_check_money);
		dateView = (TextView) root.findViewById(R.id.mTet_check_date);
	}
}
