/*
 * Shows parking records that still owe money in two pull lists, each backed by its own
 * CheckListAdapter, and lets the user search by keyword. Listing requests go through ApiClient 15
 * at a time with the last loaded record id as cursor, and replies come back to three handlers
 * bound to pairs of message codes. When a detail screen opened with request 13000 reports success,
 * the matching row is removed from its list using the position saved in timeoutPosition or
 * noApplyPosition.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.CheckListAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.DateUtils;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.refreshlistview.XListView;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 停车补交差费页面
 */
@SuppressLint({ "ResourceAsColor", "NewApi" })
public class PayMentActivity extends BaseActivity {

	/** 返回按钮 */
	private ImageView backButton;

	/** 未报泊位列表 */
	XListView reListView;

	/** 超时显示列表 */
	XListView timeoutListView;

	/** 超时显示表头 */
	TextView timeoutTab;

	/** 未报泊位表头 */
	TextView noApplyTab;

	/** 超时列表适配器 */
	CheckListAdapter timeoutAdapter;

	/** 未报列表适配器 */
	CheckListAdapter reAdapter;

	/** 进度框 */
	AlertDialog loadingDialog;

	/** 搜索框 */
	TextView defaultText;
	// searchKeyword holds the text that queryRecords sends to the server.
	EditText searchEdit;
	String searchKeyword;
	ImageView searchIcon;
	RelativeLayout searchTitleLayout1, searchTitleLayout2;
	private TextView searchCancelText;

	/** 当前超时分页 */
	int reLoadPage = 0;

	/** 当前未报分页 */
	int timeoutLoadPage = 0;

	/** 未报记录列表 */
	List reItems = new ArrayList();

	/** 超时记录列表 */
	List timeoutItems = new ArrayList();

	/** 当前选择的超时项 */
	int timeoutPosition = 0;

	/** 当前选择的未报项 */
	int noApplyPosition = 0;

	MessageCallback recordListener = new PayMentDetailHandler(this);

	MessageCallback timeoutListener = new PayMentListHandler(this);

	MessageCallback noApplyListener = new PayMentSearchHandler(this);

	/**
	 * 加载未报泊位的缴费记录，从已加载的最后一条之后开始
	 */
	final void loadRecords(List items) {
		// The cursor is the "id" of the last map in items, or null for an empty list; with rows
		// ending at id 42, for example, the request carries "42".
		ApiClient.listBujiaoOrders(this, PrefsHelper.getString(this, Constants.keySessionId), timeoutLoadPage, 15,
				(items.size() > 0 ? ((Map) items.get(items.size() - 1)).get("id").toString() : null));
	}

	// Ends any running refresh or load-more animation on both lists at once, whichever list
	// started the request.
	final void refreshLists() {
		timeoutListView.stopRefresh();
		timeoutListView.stopLoadMore();

		reListView.stopRefresh();
		reListView.stopLoadMore();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_supplementary_payment;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_operation_back);
		reListView = (XListView) findViewById(R.id.reFeListView);
		timeoutListView = (XListView) findViewById(R.id.reTimeoutListView);
		timeoutTab = (TextView) findViewById(R.id.time_out);
		noApplyTab = (TextView) findViewById(R.id.no_apply);
		defaultText = (TextView) findViewById(R.id.mTet_default);
		searchCancelText = (TextView) findViewById(R.id.mTet_parking_search_cancel);
		searchIcon = (ImageView) findViewById(R.id.mImageView_no_apply_search);
		searchTitleLayout1 = (RelativeLayout) findViewById(R.id.mLayout_parking_search_title1);
		searchTitleLayout2 = (RelativeLayout) findViewById(R.id.mLayout_parking_search_title2);
		searchEdit = (EditText) findViewById(R.id.mEdt_parking_search);

	}

	@Override
	protected void initCallbacks() {
		registerCallback(490, noApplyListener);
		registerCallback(491, noApplyListener);

		registerCallback(480, timeoutListener);
		registerCallback(481, timeoutListener);

		registerCallback(340, recordListener);
		registerCallback(341, recordListener);
	}

	@Override
	public void initData() {
		// The re list has pulling turned off entirely; the other list keeps pull-to-refresh,
		// stamped with the current time, but not load-more.
		reListView.setPullLoadEnable(false);
		reListView.setPullRefreshEnable(false);

		timeoutListView.setPullLoadEnable(false);
		timeoutListView.setRefreshTime(DateUtils.formatNow("yyyy-MM-dd-HH:mm"));
		noApplyTab.setBackgroundResource(R.drawable.bg_right_true);
		timeoutTab.setTextColor(getResources().getColor(R.color.blue));
		noApplyTab.setTextColor(getResources().getColor(R.color.white));

		timeoutAdapter = new CheckListAdapter(this);
		timeoutListView.setAdapter(timeoutAdapter);

		reAdapter = new CheckListAdapter(this);
		reListView.setAdapter(reAdapter);

		// The loading dialog is shown before the first request goes out.
		loadingDialog = AppUtils.showLoadingDialog(this);

		// Both page counters are reset before the first request, because loadRecords sends
		// timeoutLoadPage.
		reLoadPage = 0;
		timeoutLoadPage = 0;
		// timeoutItems is still empty here, so the first request goes out with a null cursor.
		loadRecords(timeoutItems);
	}

	@Override
	protected void initListeners() {
		searchCancelText.setOnClickListener(new PayMentSearchClearClickListener(this));
		searchIcon.setOnClickListener(new PayMentSearchShowClickListener(this));
		backButton.setOnClickListener(new PayMentCloseClickListener(this));

		timeoutTab.setOnClickListener(new PayMentTabClickListener(this));
		noApplyTab.setOnClickListener(new PayMentTabClickListener(this));

		reListView.setXListViewListener(new PayMentRefreshListener(this));
		reListView.setOnItemClickListener(new PayMentItemClickListener(this));

		timeoutListView.setXListViewListener(new PayMentHistoryRefreshListener(this));
		timeoutListView.setOnItemClickListener(new PayMentTimeoutItemClickListener(this));

		searchEdit.setOnEditorActionListener(new PayMentPlateEditorActionListener(this));
	}

	/**
	 * 查询缴费记录
	 */
	protected void queryRecords() {
		// Sends the stored session id together with the current searchKeyword.
		ApiClient.searchUncommittedOrders(this, PrefsHelper.getString(this, Constants.keySessionId), searchKeyword);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 13000 is handled: result 12000 checks the "timeout" extra and 12001 the
		// "no_apply" extra, and a row is dropped only when that extra equals "success". Any other
		// code just passes on to the base class.
		if (requestCode == 13000) {
			if (resultCode == 12000) {
				String result = data.getStringExtra("timeout");
				if (!TextUtils.isEmpty(result) && result.equals("success")) {
					timeoutAdapter.removeItem(timeoutPosition);
				}
			} else if (resultCode == 12001) {
				String result = data.getStringExtra("no_apply");
				if (!TextUtils.isEmpty(result) && result.equals("success")) {
					reAdapter.removeItem(noApplyPosition);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
