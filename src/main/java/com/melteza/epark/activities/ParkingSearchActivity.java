/*
 * Searches parking lots by keyword or by area and shows the results in a pull-to-refresh list.
 * initData resets paging, raises a loading dialog and sends a first keyword search with a null
 * keyword. The area picker lives in a PopupWindow: its content view is inflated in initViews,
 * while the window and its adapters are built lazily in initPopup. Area, sub-area, area-result,
 * keyword-result and lot-detail replies come in on five pairs of codes registered in
 * initCallbacks. Taps, editor actions and refresh gestures are handed to listener classes that
 * receive this activity.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.ParkingSearchAdapter;
import com.melteza.epark.adapter.ParkingSearchAddressAdapter;
import com.melteza.epark.adapter.PlainAddressAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.DateUtils;
import com.melteza.epark.util.ParkStorage;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.MulitListView;
import com.melteza.epark.view.refreshlistview.XListView;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 停车场搜索
 *
 */
public class ParkingSearchActivity extends BaseActivity {
    TextView emptyText;
    private ImageView backButton;
    private ImageView searchButton;

    LinearLayout regionLayout;
    EditText keywordInput;

    RelativeLayout titleLayout1, titleLayout2;
    TextView cancelText;

    XListView listView;

    ParkingSearchAdapter adapter;
    ParkingSearchAddressAdapter areaAdapter;
    PlainAddressAdapter subAreaAdapter;

    /**
     * Inflated once in initViews, so areaList and subAreaList can be found and given listeners
     * before the popup window itself exists.
     */
    private View popupView;
    private PopupWindow popupWindow;

    AlertDialog loadingDialog;
    MulitListView areaList;
    MulitListView subAreaList;

    /**
     * Both start null, and no method in this class assigns them.
     */
    Map selectedArea = null;
    Map selectedSubArea = null;

    int pageIndex = 0;
    int searchType = 3;

    /**
     * Null until changed, so the first search from initData sends a null keyword.
     */
    String keyword = null;

    /**
     * Each entry must be a Map with a non-null "id", since loadSearchResults reads the last one as
     * its paging pointer.
     */
    List records = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_search;
    }

    @Override
    protected void initViews() {
        this.popupView = View.inflate(this,
                R.layout.pop_parking_search_area, null);

        areaList = (MulitListView) popupView
                .findViewById(R.id.mMuListView_parking_search);
        subAreaList = (MulitListView) popupView
                .findViewById(R.id.mSubListView_parking_search);

        titleLayout1 = (RelativeLayout) findViewById(R.id.mLayout_parking_search_title1);
        titleLayout2 = (RelativeLayout) findViewById(R.id.mLayout_parking_search_title2);
        backButton = (ImageView) findViewById(R.id.mImageView_parking_search_back);
        searchButton = (ImageView) findViewById(R.id.mImageView_parking_search);
        regionLayout = (LinearLayout) findViewById(R.id.mLayout_parking_search_region);
        keywordInput = (EditText) findViewById(R.id.mEdt_parking_search);
        cancelText = (TextView) findViewById(R.id.mTet_parking_search_cancel);

        listView = (XListView) findViewById(R.id.mListView_parking_search);
        emptyText = (TextView) findViewById(R.id.mTet_default);
    }

    @Override
    protected void initCallbacks() {
        registerCallback(210, areaListener);
        registerCallback(211, areaListener);

        registerCallback(220, subAreaListener);
        registerCallback(221, subAreaListener);

        registerCallback(230, areaResultListener);
        registerCallback(231, areaResultListener);

        registerCallback(240, keywordResultListener);
        registerCallback(241, keywordResultListener);

        // 280/281 are the same codes ParkingLotListActivity registers for its lot-details
        // callback.
        registerCallback(280, detailsListener);
        registerCallback(281, detailsListener);
    }

    @Override
    public void initData() {
        listView.setPullLoadEnable(false);
        listView.setRefreshTime(DateUtils.formatNow("yyyy-MM-dd-HH:mm"));

        adapter = new ParkingSearchAdapter(this);
        listView.setAdapter(adapter);

        loadingDialog = AppUtils
                .showLoadingDialog(this);

        pageIndex = 0;
        searchType = 3;

        loadSearchResults();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingSearchCloseListener(this));
        searchButton.setOnClickListener(new ParkingSearchShowListener(this));
        cancelText.setOnClickListener(new ParkingSearchClearListener(this));

        listView.setXListViewListener(new ParkingSearchRefreshListener(
                this));
        regionLayout.setOnClickListener(new ParkingSearchToggleListener(
                this));
        listView.setOnItemClickListener(new ParkingSearchItemClickListener(
                this));
        areaList.setOnItemClickListener(new ParkingSearchAreaClickListener(
                this));
        subAreaList.setOnItemClickListener(new ParkingSearchSubAreaClickListener(
                this));
        keywordInput.setOnEditorActionListener(new ParkingSearchEditorListener(
                this));
    }

    /**
     * 按关键字搜索停车场列表
     */
    final void loadSearchResults() {
        String sessionId = PrefsHelper.getString(this,
                Constants.keySessionId);
        int size = 15;

        String pagePointer = null;

        // With no rows the pointer is null and the first 15 matches are requested. A last row with
        // id 42 sends "42" instead.
        if (records.size() > 0) {
            Map lastItem = (Map) records.get(records.size() - 1);
            pagePointer = lastItem.get("id").toString();
        }

        ApiClient.searchParksByKeyword(this, sessionId, keyword, size, pagePointer);
    }

    /**
     * 显示区域弹窗
     */
    final void showRegionPopup(View anchor) {
        // initPopup must run first, because it creates popupWindow on the first call and
        // showAsDropDown on a null window would throw.
        initPopup();

        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 刷新完成
     */
    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 停车场子区域加载监听器
     */
    MessageCallback subAreaListener = new ParkingSearchSubAreaHandler(this);

    /**
     * 停车场区域加载监听器
     */
    MessageCallback areaListener = new ParkingSearchAreaHandler(this);

    /**
     * 按区域搜索停车场结果监听器
     */
    MessageCallback areaResultListener = new ParkingSearchAreaResultHandler(this);

    /**
     * 按关键字搜索停车场结果监听器
     */
    MessageCallback keywordResultListener = new ParkingSearchKeywordResultHandler(this);

    /**
     * 停车场详情加载监听器
     */
    MessageCallback detailsListener = new ParkingSearchDetailsHandler(this);

    /**
     * 初始化弹窗视图
     */
    private void initPopup() {

        // 初始化PopupWindow
        if (popupWindow == null) {
            // The window and both adapters are created only on the first call. areaAdapter and
            // subAreaAdapter therefore stay null until the popup has been opened once, and code
            // touching them must run after that.
            popupWindow = new PopupWindow(this.popupView,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            areaAdapter = new ParkingSearchAddressAdapter(this);
            areaList.setAdapter(areaAdapter);

            subAreaAdapter = new PlainAddressAdapter(this);
            subAreaList.setAdapter(subAreaAdapter);
        }

        List cachedList = ParkStorage.getCachedList();

        // A cached district list fills the area adapter at once and marks the region selector
        // selected. Otherwise a loading dialog is raised and getDistricts is requested.
        if (cachedList != null) {
            regionLayout.setSelected(true);

            areaAdapter.setData(ParkStorage.getCachedList());
        } else {
            loadingDialog = AppUtils.showLoadingDialog(this);

            ApiClient.getDistricts(this, PrefsHelper.getString(this,
                    Constants.keySessionId));
        }
    }

    /**
     * 隐藏弹窗视图
     */
    final void hidePopup() {
        // The selector is unselected even when no window exists or it is already hidden, so this
        // can be called whether or not the popup was ever created.
        regionLayout.setSelected(false);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing popup when the activity is destroyed, so the window does not
        // outlive its host.
        hidePopup();
    }
}
