/*
 * Service tab fragment that looks up seven menu rows in its layout and gives each one a click
 * listener from this package that opens a screen. The fragment has no popup, so these listeners
 * open their screens without a hide step. initViews must have filled every row field before
 * setListeners dereferences them. initData and onPostCreate do nothing.
 */
package com.melteza.epark.fragment;

import android.widget.LinearLayout;

import com.melteza.epark.R;
import com.sytadex.lib.BaseFragment;

public class ServiceFragment extends BaseFragment {

	private LinearLayout rechargeLayout, payBackLayout, invoiceLayout, billLayout, weizhangLayout, recordLayout, complaintLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_service;
	}

	@Override
	protected void initViews() {
		rechargeLayout = (LinearLayout) findView(R.id.mLayout_service_recharge);
		payBackLayout = (LinearLayout) findView(R.id.mLayout_service_pay_back);
		invoiceLayout = (LinearLayout) findView(R.id.mLayout_service_invoice);
		billLayout = (LinearLayout) findView(R.id.mLayout_service_bill);
		weizhangLayout = (LinearLayout) findView(R.id.mLayout_service_weizhang);
		recordLayout = (LinearLayout) findView(R.id.mLayout_service_record);
		complaintLayout = (LinearLayout) findView(R.id.mLayout_service_complaint);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListeners() {
		// Only the recharge row applies a condition, the pay-password check in
		// ServiceRechargeClickListener. Every other row opens its screen unconditionally.
		rechargeLayout.setOnClickListener(new ServiceRechargeClickListener(this));
		payBackLayout.setOnClickListener(new ServicePayClickListener(this));
		invoiceLayout.setOnClickListener(new InvoiceClickListener(this));
		billLayout.setOnClickListener(new ServiceCheckListClickListener(this));
		weizhangLayout.setOnClickListener(new IllegalparkClickListener(this));
		recordLayout.setOnClickListener(new ServiceParkingListClickListener(this));
		complaintLayout.setOnClickListener(new ComplaintClickListener(this));
	}

	@Override
	public void onPostCreate() {

	}
}
