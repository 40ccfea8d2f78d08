/*
 * Base adapter holding rows in a private list. Each change method edits that list and then calls
 * notifyDataSetChanged, so the attached view redraws.
 */
package com.sytadex.lib;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the rows, so callers may go on changing the lists they pass in.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	private final List<Object> items = new ArrayList<Object>();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when rows are inserted or removed.
		return position;
	}

	public void setData(List<?> data) {
		items.clear();
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void appendData(int location, List<?> data) {
		items.addAll(location, data);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// position is an int, so List.remove(int) removes by index.
		items.remove(position);
		notifyDataSetChanged();
	}
}
