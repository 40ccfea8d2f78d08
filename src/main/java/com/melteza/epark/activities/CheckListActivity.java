/*
 * Lists account-flow records in an ExpandableListView. initData attaches a SaleExpandableAdapter
 * and opens a loading dialog. loadList then asks ApiClient.listMoneyFlows for records from
 * DateUtils.formatLastMonth to today, both as yyyy-MM-dd, using the session id from preferences.
 * Replies with codes 450 and 451 go to a CheckListHandler built with this activity. Child taps and
 * the select button are handled by their own listener classes.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.SaleExpandableAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.DateUtils;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

@SuppressLint("HandlerLeak")
public class CheckListActivity extends BaseActivity {

    private ImageView backButton;
    /**
     * list, adapter, loadingDialog and emptyText are package-private, so other classes in this
     * package can reach them.
     */
    ExpandableListView list;
    private TextView selectButton;
    SaleExpandableAdapter adapter;
    AlertDialog loadingDialog;
    TextView emptyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_check_back);
        list = (ExpandableListView) findViewById(R.id.content_view);
        selectButton = (TextView) findViewById(R.id.select_btn);
        emptyText = (TextView) findViewById(R.id.textView_no_result);
    }

    private void loadList() {
        String month = DateUtils.formatLastMonth("yyyy-MM-dd");
        String today = DateUtils.formatNow("yyyy-MM-dd");
        ApiClient.listMoneyFlows(this, PrefsHelper.getString(this, Constants.keySessionId), month, today);
    }

    @Override
    protected void initCallbacks() {
        registerCallback(450, resultCallback);
        registerCallback(451, resultCallback);
    }

    @Override
    public void initData() {
        // A null group indicator removes the default expand and collapse arrow from each group
        // row.
        list.setGroupIndicator(null);
        adapter = new SaleExpandableAdapter(this);
        // The adapter is attached before the request goes out, so it is already in place when a
        // reply arrives.
        list.setAdapter(adapter);
        loadingDialog = AppUtils.showLoadingDialog(this);
        loadList();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new FinishClickListener(this));
        selectButton.setOnClickListener(new OpenDetailClickListener(this));
        list.setOnChildClickListener(new CheckChildClickListener(this));
    }

    MessageCallback resultCallback = new CheckListHandler(this);
}
