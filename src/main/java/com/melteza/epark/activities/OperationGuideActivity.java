/*
 * Lists operation-guide questions from the server in a pull-to-refresh list, fetching 15 at a
 * time. initData attaches the adapter, shows a loading dialog and sends the first request. Replies
 * on codes 410 and 411 go to OperationGuideCallback, and refresh or load-more gestures go to
 * OperationGuideRefreshListener. The list, adapter, dialog, issues and pageIndex are
 * package-visible.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.widget.ImageView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.OperationAdapter;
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
 * 操作指南的界面
 */
public class OperationGuideActivity extends BaseActivity {
	
	private ImageView backButton;
	XListView issueList;
	OperationAdapter issueAdapter;
	AlertDialog loadingDialog;
	int pageIndex = 0;
	
	/**
	 * Collects fetched items as Maps; the id of the last item is the paging cursor, so the list
	 * must stay in server order.
	 */
	List issues = new ArrayList();
	
	MessageCallback handler = new OperationGuideCallback(this);
	
	/**
	 * An empty list sends a null cursor, which asks for the first page. Otherwise a last item with
	 * id 42 asks for the next 15 starting from 42. Every item must be a Map with an id.
	 */
	final void loadIssues() {
		// 以最后一条的id作为分页起点
		ApiClient.listFaqs(this, PrefsHelper.getString(this,
				Constants.keySessionId), 15,
				issues.size() > 0 ? ((Map) issues.get(issues.size() - 1)).get(
						"id").toString() : null);
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever one is active.
	 */
	final void stopLoading() {
		issueList.stopRefresh();
		issueList.stopLoadMore();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_operation_guide;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_operation_back);
		issueList = (XListView) findViewById(R.id.mList_issues);
	}

	@Override
	protected void initCallbacks() {
		registerCallback(410, handler);
		registerCallback(411, handler);
	}
	@Override
	public void initData() {
		// Load-more starts disabled, so only pull-to-refresh is offered until it is switched on.
		issueList.setPullLoadEnable(false);
		// Labels the refresh time as year-month-day-hour:minute.
		issueList.setRefreshTime(DateUtils.formatNow("yyyy-MM-dd-HH:mm"));
		issueAdapter = new OperationAdapter(this);
	
		issueList.setAdapter(issueAdapter);
		loadingDialog = AppUtils.showLoadingDialog(this);
		loadIssues();
	}
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new OperationGuideBackListener(this));
		issueList.setOnItemClickListener(new OperationItemClickListener(this));
		issueList.setXListViewListener(new OperationGuideRefreshListener(this));
	}
	
}
