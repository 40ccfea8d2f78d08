/*
 * Handles clicks on ZoomButtonsView by comparing the clicked view by identity with its topButton,
 * bottomButton and starButton fields. Every click then posts MSG_ZOOM_CHANGED to the view's
 * UiHandler, which redraws the buttons and reports the new zoom level. This happens even for a
 * view that matches none of the three.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;

/**
 * The top button zooms the map in, the bottom one out, the star switches between the whole route and
 * following the car; the icons are redrawn afterwards through the view's handler.
 */
class ButtonClickListener implements View.OnClickListener {
	private final ZoomButtonsView view;

	ButtonClickListener(ZoomButtonsView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v == view.topButton) {
			RouteGuideMapController.getInstance().zoomIn();
		} else if (v == view.bottomButton) {
			RouteGuideMapController.getInstance().zoomOut();
		} else if (v == view.starButton) {
			// fullView is true when the guidance is not already in the full-view state, so the
			// star toggles. Outside full view it enters it; inside, it leaves through the
			// navigator's back handling.
			boolean fullView = !RouteGuideFSM.STATE_FULLVIEW.equals(RouteGuideFSM.getInstance().getCurrentState());
			if (fullView) {
				RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_FULLVIEW);
				BNRoutePlaner.getInstance().zoomToRouteBound();
			} else {
				BNavigator.getInstance().onBackPressed();
			}
			// The star icon takes the state just chosen: true after entering full view, false
			// after leaving it.
			view.setStarState(fullView);
		}
		view.handler.sendEmptyMessage(UiHandler.MSG_ZOOM_CHANGED);
	}
}
