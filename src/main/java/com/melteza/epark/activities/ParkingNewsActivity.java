/*
 * Shows parking news in a pull-to-refresh list. initViews binds the widgets, then initData creates
 * the adapter, raises a loading dialog and calls loadNews. Replies to codes 420/421 are routed to
 * the ParkingNewsCallback field. Item taps, refresh gestures and the back button are delegated to
 * listener classes that are given this activity.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.ParkingNewsAdapter;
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

/**
 * 停车资讯列表
 * 
 */
public class ParkingNewsActivity extends BaseActivity

{
    private ImageView backButton;

    XListView listView;
    TextView emptyText;

    ParkingNewsAdapter adapter;
    AlertDialog loadingDialog;

    int pageIndex = 0;

    /**
     * No method here reads this list to build a page pointer, unlike the records list in
     * ParkingListActivity.
     */
    List newsList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_news;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_parking_news_back);
        listView = (XListView) findViewById(R.id.mListView_parking_news);
        emptyText = (TextView) findViewById(R.id.mTet_default);
    }

    @Override
    protected void initCallbacks() {
        // The listener field is set by its initializer at construction, so it is already non-null
        // when registered here despite being declared lower down.
        registerCallback(420, listener);
        registerCallback(421, listener);
    }

    @Override
    public void initData() {
        listView.setPullLoadEnable(false);
        listView.setRefreshTime(DateUtils.formatNow("yyyy-MM-dd-HH:mm"));

        adapter = new ParkingNewsAdapter(this);
        listView.setAdapter(adapter);

        loadingDialog = AppUtils
                .showLoadingDialog(this);

        loadNews();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingNewsBackListener(this));

        listView.setXListViewListener(new ParkingNewsRefreshListener(this));
        listView.setOnItemClickListener(new ParkingNewsItemClickListener(this));
    }

    /**
     * 加载资讯列表
     */
    final void loadNews() {
        String sessionId = PrefsHelper.getString(this,
                Constants.keySessionId);
        // The pointer is always null, so each call asks for the first 15 items, whatever is
        // already shown.
        int size = 15;

        ApiClient.listNews(this, sessionId, size, null);
    }

    /**
     * 刷新完成
     */
    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 资讯加载监听器
     */
    MessageCallback listener = new ParkingNewsCallback(this);
}
