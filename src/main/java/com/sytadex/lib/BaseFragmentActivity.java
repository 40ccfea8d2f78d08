/*
 * Base for fragment (tab) activities. onCreate sets the layout and calls the subclass hooks in a
 * fixed order, and handlers are stored in LZApp under this activity's hashCode. onDestroy removes
 * that whole table, including entries that hosted BaseFragments registered.
 */
package com.sytadex.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Sets the layout, then runs the hooks in this order: tabs, handlers, data, tab listeners.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initTabs();
		registerHandlers();
		initData();
		setTabListeners();
	}

	protected abstract int getLayoutId();

	protected abstract void initTabs();

	protected abstract void registerHandlers();

	protected abstract void initData();

	protected abstract void setTabListeners();

	@Override
	protected void onDestroy() {
		((LZApp) getApplication()).unregister(hashCode());
		super.onDestroy();
	}

	public void registerHandler(int what, MessageCallback callback) {
		((LZApp) getApplication()).register(hashCode(), what, callback);
	}
}
