/*
 * Shows the user's parking orders in a pull-to-refresh list and marks a row paid when a payment
 * screen reports success. initViews binds the widgets that initData and initListeners then use, so
 * it has to run before both. initData builds the adapter, shows the loading dialog and sends the
 * first loadRecords request. Replies arrive on the callbacks registered in initCallbacks under
 * codes 330/331 and 340/341. The list, back button and refresh gestures are handed to listener
 * classes that each receive this activity.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.ParkingRecordAdapter;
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
 * @Description 停车记录
 */
public class ParkingListActivity extends BaseActivity {
    private ImageView backButton;
    XListView listView;
    ParkingRecordAdapter adapter;
    AlertDialog loadingDialog;
    TextView emptyText;

    int pageIndex = 0;
    int selectedPosition = 0;

    /**
     * Rows already loaded. loadRecords reads the last entry's "id" as the paging pointer, so each
     * entry must be a Map whose "id" is non-null.
     */
    List records = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_parking_back);
        listView = (XListView) findViewById(R.id.mListView_parking_list);
        emptyText = (TextView) findViewById(R.id.mTet_default);
    }

    @Override
    protected void initCallbacks() {
        // Both codes of each pair go to one listener. The listener fields are built by field
        // initializers at construction, so they are already non-null here even though they are
        // declared further down.
        registerCallback(330, orderListener);
        registerCallback(331, orderListener);

        registerCallback(340, recordDetailsListener);
        registerCallback(341, recordDetailsListener);
    }

    @Override
    public void initData() {
        listView.setPullLoadEnable(false);
        listView.setRefreshTime(DateUtils.formatNow("yyyy-MM-dd-HH:mm"));

        adapter = new ParkingRecordAdapter(this);
        listView.setAdapter(adapter);

        // The dialog is shown before the request is sent, so it is already up whenever the reply
        // comes back.
        loadingDialog = AppUtils.showLoadingDialog(this);

        loadRecords();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingListBackListener(this));

        listView.setXListViewListener(new ParkingListRefreshListener(this));
        listView.setOnItemClickListener(new ParkRecordClickListener(this));
    }

    /**
     * 加载历史订单
     */
    final void loadRecords() {
        String pagePointer = null;

        String sessionId = PrefsHelper.getString(this, Constants.keySessionId);
        int size = 15;

        // With no rows yet the pointer stays null and the request asks for the first 15. Otherwise
        // the last row's id is sent as the pointer; a last row with id 42 sends "42".
        if (records.size() > 0) {
            Map lastItem = (Map) records.get(records.size() - 1);
            pagePointer = lastItem.get("id").toString();
        }

        ApiClient.listParkingOrders(this, sessionId, size, pagePointer);
    }

    /**
     * 刷新完成
     */
    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 停车记录详情加载响应监听器
     */
    MessageCallback recordDetailsListener = new ParkRecordDetailsCallback(this);

    /**
     * 停车记录加载响应监听器
     */
    MessageCallback orderListener = new ParkingListCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 9000 is handled. Each result code carries its own extra key, and a
        // "success" value in it makes adapter.markPaid update the row at selectedPosition, which
        // is 0 until changed.
        if (requestCode == 9000) {
            if (resultCode == 10000) {
                String resultData = data
                        .getStringExtra("pay_time_out");

                if (!TextUtils.isEmpty(resultData)) {
                    if (resultData.equals("success")) {
                        adapter.markPaid(selectedPosition);
                    }
                }
            } else if (resultCode == 10001) {
                String resultData = data
                        .getStringExtra("no_pay");
                if (!TextUtils.isEmpty(resultData)) {
                    if (resultData.equals("success")) {
                        adapter.markPaid(selectedPosition);
                    }
                }
            }
        }
    }
}
