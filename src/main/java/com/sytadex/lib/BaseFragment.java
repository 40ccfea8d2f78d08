/*
 * Base for support fragments. onCreateView inflates the layout into rootView and calls the
 * subclass hooks in a fixed order, and onPostCreate runs once the host activity has been created.
 * Handlers go into LZApp under the host's hashCode, the same key BaseFragmentActivity uses, so
 * such a host drops them in its onDestroy.
 */
package com.sytadex.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.Serializable;

/**
 * Inflates the layout, then runs the hooks in this order: views, handlers, data, listeners.
 * Requests from a fragment pass its activity as their context, so its handlers are registered
 * under the activity.
 */
public abstract class BaseFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews();
		registerHandlers();
		initData();
		setListeners();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onPostCreate();
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected void registerHandlers() {
	}

	protected abstract void initData();

	protected abstract void setListeners();

	public void onPostCreate() {
	}

	public View findView(int id) {
		// rootView is set only in onCreateView, so this works from initViews on and throws a
		// NullPointerException before that.
		return rootView.findViewById(id);
	}

	/**
	 * Needs an attached fragment, since getActivity() is dereferenced.
	 */
	public void registerHandler(int what, MessageCallback callback) {
		((LZApp) getActivity().getApplication()).register(getActivity().hashCode(), what, callback);
	}

	public void showToast(String text, int duration) {
		Toast.makeText(getActivity(), text, duration).show();
	}

	public void showToastRes(int resId, int duration) {
		Toast.makeText(getActivity(), resId, duration).show();
	}

	public void openActivity(Class<?> cls, boolean finishHost, String key, Serializable value) {
		startActivity(BaseActivity.buildIntent(getActivity(), cls, key, value));
		if (finishHost) {
			getActivity().finish();
		}
	}

	public void openActivityForResult(Class<?> cls, int requestCode, String key, Serializable value) {
		startActivityForResult(BaseActivity.buildIntent(getActivity(), cls, key, value), requestCode);
	}
}
