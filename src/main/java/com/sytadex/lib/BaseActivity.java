/*
 * Base for the app's activities. onCreate sets the layout and calls the subclass hooks in a fixed
 * order, and onResume calls refreshViews. Message callbacks are stored in the LZApp application
 * under this activity's hashCode and dropped together in onDestroy. Toast and start-screen helpers
 * share buildIntent with BaseFragment.
 */
package com.sytadex.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;

/**
 * Sets the layout, then runs the hooks in this order: views, callbacks, data, listeners.
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		// Callbacks are in place before any request that initData starts.
		initCallbacks();
		initData();
		initListeners();
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected void initCallbacks() {
	}

	protected abstract void initData();

	protected abstract void initListeners();

	protected void refreshViews() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on the first show, because onResume follows onCreate.
		refreshViews();
	}

	@Override
	protected void onDestroy() {
		((LZApp) getApplication()).unregister(hashCode());
		super.onDestroy();
	}

	/**
	 * A second registration of the same what replaces the first. The cast requires the application
	 * class to be LZApp or a subclass.
	 */
	public void registerCallback(int what, MessageCallback callback) {
		((LZApp) getApplication()).register(hashCode(), what, callback);
	}

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	public void showToastRes(int resId, int duration) {
		Toast.makeText(this, resId, duration).show();
	}

	public void openActivity(Class<?> cls, boolean finishSelf, String key, Serializable value) {
		startActivity(buildIntent(this, cls, key, value));
		if (finishSelf) {
			finish();
		}
	}

	public void openActivityForResult(Class<?> cls, int requestCode, String key, Serializable value) {
		startActivityForResult(buildIntent(this, cls, key, value), requestCode);
	}

	static Intent buildIntent(android.content.Context context, Class<?> cls, String key, Serializable value) {
		Intent intent = new Intent(context, cls);
		// Only a non-null key adds an extra; with a null key, value is ignored.
		if (key != null) {
			intent.putExtra(key, value);
		}
		return intent;
	}
}
