/*
 * Reacts to the end of a place search by reading the shared PoiSearchModel from NaviDataEngine,
 * not the result argument, and sends the outcome back to IllegalParkSubView.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideViewController;
import com.baidu.navisdk.ui.util.TipTool;

/**
 * When a search of IllegalParkSubView ends: closes the progress and shows the first place found, or
 * says that none was found.
 */
class PoiSearcherObserver implements BNPoiSearcherObserver {
	private final IllegalParkSubView view;

	PoiSearcherObserver(IllegalParkSubView view) {
		this.view = view;
	}

	@Override
	public void update(int event, Object result) {
		// The progress closes before anything else, so it goes away whether or not a place was
		// found.
		RouteGuideViewController.getInstance().dismissProgress();
		PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
		// A null list and an empty list are treated alike, and the event code is not checked, so
		// every update ends one of these two ways.
		if (model.getPoiList() != null && !model.getPoiList().isEmpty()) {
			// Index 0 selects the first place in the model's list.
			view.showPoiDetail(0);
		} else {
			TipTool.onCreateToastDialog(view.activity, "未找到结果");
		}
	}
}
