/*
 * onTouchEvent compares the finger's y at down and up and turns a long enough pull, or a footer
 * tap, into one RefreshListener call. A busy flag then blocks repeats until the owner calls
 * stopRefresh or stopLoadMore, which also restore the hint texts.
 */
package com.melteza.epark.view.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melteza.epark.R;

/**
 * ListView with one header row (pull down past it and let go: refresh) and a footer shown while
 * load-more is on (tap it, or pull up at the end: load more). Callers subtract 1 from item positions
 * for the header.
 */
public class XListView extends ListView {

	/**
	 * Raw pixels between down and up, not scaled for screen density.
	 */
	private static final int PULL_DISTANCE = 60;

	private View headerView;
	private TextView headerHint;
	private TextView headerTime;
	private View footerView;
	private TextView footerHint;

	private RefreshListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 means no down is being tracked; an up without one counts as no travel.
	 */
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerView = View.inflate(context, R.layout.xlistview_header, null);
		headerHint = (TextView) headerView.findViewById(R.id.search_xlistview_header_hint);
		headerTime = (TextView) headerView.findViewById(R.id.search_xlistview_header_time);
		// Added from the constructor, before any adapter can be set; false keeps the header out of
		// item clicks and selection.
		addHeaderView(headerView, null, false);

		footerView = View.inflate(context, R.layout.xlistview_footer, null);
		footerHint = (TextView) footerView.findViewById(R.id.search_xlistview_footer_hint);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footerView, null, false);
	}

	public void setXListViewListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
		headerTime.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Only the hint hides; the footer row stays, and startLoadMore then refuses, so taps do
		// nothing.
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText(R.string.search_xlistview_header_normal);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerHint.setText(R.string.search_xlistview_footer_normal);
	}

	private void startRefresh() {
		// Without a listener nothing is marked busy, so a later pull can still start.
		if (!pullRefreshEnable || refreshing || listener == null) {
			return;
		}
		refreshing = true;
		headerHint.setText(R.string.search_xlistview_header_loading);
		listener.onRefresh();
	}

	void startLoadMore() {
		if (!pullLoadEnable || loadingMore || listener == null) {
			return;
		}
		loadingMore = true;
		footerHint.setText(R.string.search_xlistview_footer_loading);
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// getAction keeps pointer bits, so a second finger's up falls to default.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at y=100, up at y=200 gives dy=100 > 60, a pull down, which refreshes
			// when the header row is at least partly visible.
			float dy = downY < 0 ? 0 : ev.getY() - downY;
			downY = -1;
			if (dy > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
				startRefresh();
			} else if (-dy > PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
				// getCount includes header and footer, so this runs only when the footer is at
				// least partly visible.
				startLoadMore();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
