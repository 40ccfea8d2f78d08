/*
 * Parking tab fragment with page tiles and a drop-down popup menu opened from an add button.
 * initViews inflates the popup content and finds the page views, and setListeners dereferences
 * those views, so it needs initViews to have run. The popupWindow field is package-visible so the
 * toggle and touch listeners can show or dismiss it. The navigation listeners call hidePopup
 * before opening another screen.
 */
package com.melteza.epark.fragment;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melteza.epark.R;
import com.sytadex.lib.BaseFragment;

public class ParkingFragment extends BaseFragment {

	private LinearLayout fragmentLayout, menuDownLayout, parkingLayout, enchargeLayout, searchLayout, newsLayout, rechargeLayout, payBackLayout, billLayout;
	private View popupView;
	private ImageView addImage;
	/**
	 * Stays null until initPopup runs, and only the add button's toggle listener calls initPopup;
	 * every other user checks for null first.
	 */
	PopupWindow popupWindow;

	/**
	 * Needs popupView from initViews. Later calls leave the existing window in place, so the same
	 * window is shown on each toggle.
	 */
	final void initPopup() {
		if(popupWindow == null) {
			popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_parking;
	}

	@Override
	protected void initViews() {
		// Inflated with no parent so it can become the popup's content view. That is why the three
		// popup entries are looked up on it instead of with findView.
		popupView = View.inflate(getActivity(), R.layout.pop_parking_add, null);
		rechargeLayout = (LinearLayout) popupView.findViewById(R.id.mLayout_parking_recharge);
		payBackLayout = (LinearLayout) popupView.findViewById(R.id.mLayout_parking_pay_back);
		billLayout = (LinearLayout) popupView.findViewById(R.id.mLayout_parking_bill);

		fragmentLayout = (LinearLayout) findView(R.id.mLayout_fragment_parking);
		menuDownLayout = (LinearLayout) findView(R.id.mLayout_menu_down);
		parkingLayout = (LinearLayout) findView(R.id.mLayout_parking);
		enchargeLayout = (LinearLayout) findView(R.id.mLayout_encharge);
		searchLayout = (LinearLayout) findView(R.id.mLayout_search);
		newsLayout = (LinearLayout) findView(R.id.mLayout_news);
		addImage = (ImageView) findView(R.id.mImageView_parking_add);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListeners() {
		fragmentLayout.setOnTouchListener(new PopupTouchListener(this));
		addImage.setOnClickListener(new PopupToggleClickListener(this));
		parkingLayout.setOnClickListener(new ParkingSettingClickListener(this));
		// The page tile and the popup's recharge entry each get their own RechargeClickListener,
		// so both apply the same pay-password routing.
		enchargeLayout.setOnClickListener(new RechargeClickListener(this));
		searchLayout.setOnClickListener(new ParkingSearchClickListener(this));
		newsLayout.setOnClickListener(new ParkingNewsClickListener(this));
		rechargeLayout.setOnClickListener(new RechargeClickListener(this));
		payBackLayout.setOnClickListener(new PayMentClickListener(this));
		billLayout.setOnClickListener(new CheckListClickListener(this));
	}

	public void hidePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes an open popup when the fragment pauses, so it is not left showing after the page
		// goes away.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onPostCreate() {

	}


}
