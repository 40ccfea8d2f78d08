/*
 * Each call leaves XListView busy until stopRefresh or stopLoadMore is called.
 */
package com.melteza.epark.view.refreshlistview;

/**
 * Told by XListView when the list is pulled down (refresh) or up at its end (load more).
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();
}
