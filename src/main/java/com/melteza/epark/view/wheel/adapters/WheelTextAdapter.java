/*
 * Supplies the wheel's item views. Each index gets one centered black TextView showing the
 * String.valueOf form of its item; the view is made on first request and then cached. Sizes come
 * from the constructor, with the item at currentIndex at maxTextSize, and setTextSize later
 * resizes every view made so far. getItem always returns the cached view detached from its old
 * parent, so the wheel can add it again on each redraw.
 */
package com.melteza.epark.view.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Item texts of a WheelView. It makes one TextView per item the first time the wheel shows it and
 * keeps them, so callers can resize them through getItemViews.
 */
public class WheelTextAdapter {

	private final Context context;
	private final List<?> items;
	private final ArrayList<TextView> itemViews = new ArrayList<TextView>();
	/** By index; the items list may still grow after construction (the date wheels fill it later). */
	private final HashMap<Integer, TextView> viewsByIndex = new HashMap<Integer, TextView>();
	/**
	 * -1 matches no index, so with the String[] constructor every item gets minTextSize; both
	 * sizes start at 18 anyway.
	 */
	private int currentIndex = -1;
	private int maxTextSize = 18;
	private int minTextSize = 18;

	public WheelTextAdapter(Context context, String[] items) {
		this.context = context;
		ArrayList<String> list = new ArrayList<String>();
		for (String item : items) {
			list.add(item);
		}
		// The array is copied into a new list, so later changes to the caller's array do not show
		// here; the other constructor keeps the caller's list itself.
		this.items = list;
	}

	/**
	 * The item at currentIndex is shown at maxTextSize, the others at minTextSize.
	 */
	public WheelTextAdapter(Context context, ArrayList items, int currentIndex, int maxTextSize,
			int minTextSize) {
		this.context = context;
		this.items = items;
		this.currentIndex = currentIndex;
		this.maxTextSize = maxTextSize;
		this.minTextSize = minTextSize;
	}

	/** Text size (sp) of every item. */
	public void setTextSize(int textSize) {
		maxTextSize = textSize;
		minTextSize = textSize;
		for (TextView view : itemViews) {
			view.setTextSize(textSize);
		}
	}

	public int getItemsCount() {
		return items.size();
	}

	public CharSequence getItemText(int index) {
		if (index < 0 || index >= items.size()) {
			// Out of range gives null, which getItem passes straight to setText.
			return null;
		}
		return String.valueOf(items.get(index));
	}

	public ArrayList getItemViews() {
		return itemViews;
	}

	/** The view showing item index, detached from any earlier parent. */
	public TextView getItem(int index, ViewGroup parent) {
		TextView view = viewsByIndex.get(index);
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.BLACK);
			view.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
			view.setText(getItemText(index));
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			viewsByIndex.put(index, view);
			itemViews.add(view);
		}
		// A view can have only one parent, and adding it to a second one throws, so it is removed
		// from the earlier one first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}
}
