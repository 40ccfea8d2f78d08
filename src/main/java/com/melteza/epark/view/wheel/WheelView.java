/*
 * rebuild turns the current state into child views, one per visible slot, and reruns after every
 * change of adapter, current item, cyclic mode or row count; the wheel shows only whole rows,
 * never a pixel offset. Touch goes through a GestureDetector and WheelGestureListener, which call
 * startScrolling and moveBy here. onDraw paints the middle-row highlight under the children and
 * dispatchDraw the edge shades over them.
 */
package com.melteza.epark.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.view.wheel.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the adapter's texts around the current item (visibleItems rows, the
 * current one in the middle). A drag or fling moves it by as many rows as the finger travelled, a
 * tap above or below the middle row moves it by one.
 */
public class WheelView extends LinearLayout {

	private WheelTextAdapter adapter;
	private int currentItem = 0;
	/**
	 * Kept at least 1; an even count puts the current item just below the middle, since first is
	 * currentItem - visibleItems/2.
	 */
	private int visibleItems = 5;
	private boolean cyclic = false;
	private Drawable foreground;
	private GradientDrawable topShadow, bottomShadow;
	private final List<WheelChangeListener> changeListeners = new ArrayList<WheelChangeListener>();
	private final List<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();
	private final GestureDetector gestureDetector;
	/** Distance dragged since the last whole row moved. */
	float dragged;
	/**
	 * Guards the start and finish callbacks so each fires once per touch.
	 */
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
	}

	public void setViewAdapter(WheelTextAdapter viewAdapter) {
		adapter = viewAdapter;
		// Shrinks the index for a shorter list, to 0 if empty; change listeners are not told.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Out-of-range indices wrap round on a cyclic wheel and are clamped otherwise. A change tells
	 * the change listeners.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// Negative indices wrap: -1 with 10 items gives ((-1 % 10) + 10) % 10 = 9.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		// Only a real change rebuilds and notifies, so pushing past an end fires nothing more.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			// Iterates a copy, so a listener can add listeners during the callback without a
			// ConcurrentModificationException.
			for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(changeListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		rebuild();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		rebuild();
	}

	public void addChangeListener(WheelChangeListener listener) {
		changeListeners.add(listener);
	}

	public void addScrollListener(WheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/** Drawn behind the middle row. */
	public void setWheelForeground(int resource) {
		foreground = getResources().getDrawable(resource);
		invalidate();
	}

	/** Colours of the fade drawn from the top and bottom edges towards the middle. */
	public void setShadowColors(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// Same colour order, opposite directions: start lies at both outer edges, end next to the
		// middle row.
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets a disabled wheel, or one without an adapter, pass the touch on.
		if (!isEnabled() || adapter == null) {
			return false;
		}
		// On an up, the detector may still fire a fling or tap that starts scrolling; checking
		// afterwards reports the finish in that same event.
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
			scrolling = false;
			for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		return true;
	}

	/** The middle row's highlight goes under the texts, so an opaque one hides nothing. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (foreground != null) {
			int row = rowHeight();
			// With height 200 and 5 rows: row 40 and top 80, so the highlight covers y 80 to 120.
			int top = (getHeight() - row) / 2;
			foreground.setBounds(0, top, getWidth(), top + row);
			foreground.draw(canvas);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int row = rowHeight();
		int top = (getHeight() - row) / 2;
		if (topShadow != null) {
			topShadow.setBounds(0, 0, getWidth(), top);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, top + row, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}

	void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	void moveBy(int rows) {
		setCurrentItem(currentItem + rows);
	}

	int rowHeight() {
		// The view's height split evenly, not the children's measured heights; before layout it is
		// 1, keeping the gesture code's divisions finite.
		int height = getHeight() > 0 ? getHeight() / visibleItems : 0;
		return Math.max(height, 1);
	}

	/** Puts the visible rows' views in place: the current item in the middle, blanks past the ends. */
	private void rebuild() {
		removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// With current 0 and 5 rows, first is -2; without cyclic, slots -2 and -1 become blanks.
		int first = currentItem - visibleItems / 2;
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < visibleItems; i++) {
			int index = first + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			}
			// shown keeps a short cyclic list from repeating items: 3 items in 5 rows, current 0,
			// give 1, 2, 0, then two blanks.
			if (index >= 0 && index < count && !shown.contains(index)) {
				shown.add(index);
				addView(adapter.getItem(index, this));
			} else {
				TextView blank = new TextView(getContext());
				blank.setText(" ");
				addView(blank, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}
}
