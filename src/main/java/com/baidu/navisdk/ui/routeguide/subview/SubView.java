/*
 * Subclasses override onShow and onHide as needed; both do nothing by default.
 */
package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Base of the route-guide sub-views: the guidance callback and the show/hide hooks.
 */
public abstract class SubView {
	/**
	 * Assigned by subclasses; this base class never reads it.
	 */
	protected RouteGuideCallback callback;

	protected void onShow() {
	}

	protected void onHide() {
	}
}
