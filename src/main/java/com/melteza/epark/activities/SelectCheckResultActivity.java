/*
 * Shows money-flow records for a time range passed in the intent. initData reads "startTime" and
 * "endTime" from the "timeMap" extra, opens a loading dialog and sends the query with the saved
 * session id. queryListener is registered for codes 450 and 451 and is built with this activity,
 * so it can reach resultAdapter, noResultText and progressDialog. Child clicks go to
 * CheckChildClickListener.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.SaleExpandableAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

public class SelectCheckResultActivity extends BaseActivity {
	private ImageView backImage;
	ExpandableListView resultList;
	AlertDialog progressDialog;
	SaleExpandableAdapter resultAdapter;
	TextView noResultText;
	MessageCallback queryListener = new SelectCheckResultHandler(this);
	/**
	 * The session id is read under the same preference key that saveLoginInfo in RegisterActivity
	 * writes.
	 */
	private void queryRecords(String startTime, String endTime) {
		ApiClient.listMoneyFlows(this,
				PrefsHelper.getString(this, Constants.keySessionId), startTime,
				endTime);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_check_select_result;
	}
	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.mImageView_check_back);
		resultList = (ExpandableListView) findViewById(R.id.content_view);// 展开列表容器
		noResultText = (TextView) findViewById(R.id.textView_no_result);
	}
	@Override
	protected void initCallbacks() {
		registerCallback(450, queryListener);
		registerCallback(451, queryListener);
	}
	@Override
	public void initData() {
		resultAdapter = new SaleExpandableAdapter(this);
		resultList.setAdapter(resultAdapter);
		// The extra must be a Map holding both times as strings; if the extra is missing, timeMap
		// is null and the get calls throw.
		Map timeMap = (Map) getIntent().getSerializableExtra("timeMap");
		String startTime = (String) timeMap.get("startTime");
		String endTime = (String) timeMap.get("endTime");
		// Opened before the request starts and kept in progressDialog so code outside this method
		// can reach it when the reply comes.
		progressDialog = AppUtils.showLoadingDialog(this);
		queryRecords(startTime, endTime);
	}
	@Override
	protected void initListeners() {
		backImage.setOnClickListener(new SelectCheckResultBackClickListener(this));
		resultList.setOnChildClickListener(new CheckChildClickListener(this));
	}
}
