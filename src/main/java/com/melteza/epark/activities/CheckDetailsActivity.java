/*
 * Shows one account-flow record identified by the "CheckId" extra. initData writes that id, opens
 * a loading dialog and calls loadDetail, which sends the session id from preferences and the id
 * through ApiClient.getMoneyFlowInfo. Replies with message codes 470 and 471 both go to
 * resultCallback, a CheckDetailsResultHandler built with this activity. showDetail fills the views
 * from a result Map, and for flow type 5 it hides the five parking rows.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

public class CheckDetailsActivity extends BaseActivity {
    private ImageView backButton;
    private TextView checkNumText;
    private TextView typeText;
    private TextView moneyText;
    private TextView areaText;
    private TextView parkingTimeText;
    private TextView buyTimeText;
    private TextView dateText;
    private TextView parkText;
    private TextView startEndTimeText;
    /**
     * Holds the dialog that AppUtils.showLoadingDialog returns in initData. It is package-private,
     * so other classes in this package can reach it.
     */
    AlertDialog loadingDialog;
    private LinearLayout areaLayout, parkingTimeLayout, parkLayout, buyTimeLayout, startOrEndTimeLayout;

    /**
     * "flow_type" must be the text of an integer, or parsing throws. Types 0 to 4 get a parking
     * label. Type 5 hides the parking rows. Any other value leaves typeText as the layout set it.
     * amount and time are shown in every case.
     */
    final void showDetail(Map m) {
        // Both values are read and cast to String before the branch, so a non-String amount or
        // time throws ClassCastException whatever the flow type.
        String money = (String) m.get("amount");
        final String dateStr = (String) m.get("time");
        // String.valueOf accepts any value type, so an Integer 2 works as well as the text "2". A
        // missing key becomes "null" and fails to parse.
        int flowType = Integer.parseInt(String.valueOf(m.get("flow_type")));
        // flow type 5 is a recharge, which has no parking details
        if (flowType != 5) {
            switch (flowType) {
                case 0:
                    typeText.setText("正常停车");
                    break;
                case 1:
                    typeText.setText("续费");
                    break;
                case 2:
                    typeText.setText("超时补缴");
                    break;
                case 3:
                    typeText.setText("未申请补缴");
                    break;
                case 4:
                    typeText.setText("停车退费");
                    break;

            }
            areaText.setText((String) m.get("area"));
            parkText.setText((String) m.get("park"));
            // String concatenation turns a missing start_time or end_time into the text "null".
            // The two values are separated by two spaces.
            startEndTimeText.setText(m.get("start_time") + "  " + m.get("end_time"));
            buyTimeText.setText((String) m.get("duration"));
            parkingTimeText.setText((String) m.get("park_time"));
        } else {
            typeText.setText("充值");
            // Nothing in this method sets these rows visible again, so they stay hidden if
            // showDetail later runs for another type.
            areaLayout.setVisibility(View.GONE);
            parkingTimeLayout.setVisibility(View.GONE);
            parkLayout.setVisibility(View.GONE);
            buyTimeLayout.setVisibility(View.GONE);
            startOrEndTimeLayout.setVisibility(View.GONE);
        }

        moneyText.setText(money);
        dateText.setText(dateStr);

    }

    private void loadDetail() {
        // getStringExtra returns null when "CheckId" is absent, and that null is passed on as it
        // is.
        ApiClient.getMoneyFlowInfo(this, PrefsHelper.getString(this, Constants.keySessionId), getIntent().getStringExtra("CheckId"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_check;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_check_detail_back);
        checkNumText = (TextView) findViewById(R.id.mTet_check_num);
        typeText = (TextView) findViewById(R.id.mTet_check_type);
        moneyText = (TextView) findViewById(R.id.mTet_check_money);
        areaText = (TextView) findViewById(R.id.mTet_check_area);
        parkingTimeText = (TextView) findViewById(R.id.check_parking_time);
        buyTimeText = (TextView) findViewById(R.id.check_buy_time);
        dateText = (TextView) findViewById(R.id.check_date);
        parkText = (TextView) findViewById(R.id.mTet_check_park);
        startEndTimeText = (TextView) findViewById(R.id.check_parking_start_end_time);

        areaLayout = (LinearLayout) findViewById(R.id.check_area_layout);
        parkingTimeLayout = (LinearLayout) findViewById(R.id.check_parking_time_layout);
        parkLayout = (LinearLayout) findViewById(R.id.check_park_layout);
        buyTimeLayout = (LinearLayout) findViewById(R.id.check_buy_time_layout);
        startOrEndTimeLayout = (LinearLayout) findViewById(R.id.check_parking_start_or_end_time_lay);
    }

    @Override
    protected void initCallbacks() {
        // Both codes go to the same handler, which must tell them apart. resultCallback is already
        // set, because field initializers run at construction, before any lifecycle method.
        registerCallback(470, resultCallback);
        registerCallback(471, resultCallback);
    }

    @Override
    public void initData() {
        // The id is written before the request is sent, so it is visible while the loading dialog
        // shows.
        checkNumText.setText(getIntent().getStringExtra("CheckId"));
        loadingDialog = AppUtils.showLoadingDialog(this);
        loadDetail();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new CheckDetailsBackClickListener(this));
    }

    MessageCallback resultCallback = new CheckDetailsResultHandler(this);
}
