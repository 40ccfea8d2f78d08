/*
 * Shows the details of one parking record and lets the user act on it. initData reads the
 * "parkRecord" Map and fills in the address, time range, duration and money-flow list. It then
 * parses "status" and passes it to showStatus for the state label. Replies to codes 350/351 and
 * 370/371 go to the pay-password and repay handlers, and a tap anywhere on the root layout goes to
 * ParkingRecordActionListener. When a child screen started with request 10002 reports success, the
 * result is passed back up to the caller and this screen closes.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.ParkingDetailsAdapter;
import com.melteza.epark.view.CustomListView;
import com.melteza.epark.view.PayPasswordDialog;
import com.melteza.epark.view.PromptDialog;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

/**
 * @Description 停车记录详情
 *
 */
public class ParkingRecordDetailsActivity extends BaseActivity {
    private ImageView backButton;
    private TextView addressText, timerText, timeText, stateText;
    private RelativeLayout timeLayout, moneyLayout;
    private CustomListView flowList;
    private LinearLayout rootLayout;
    private TextView moneyText;

    private ParkingDetailsAdapter flowAdapter;
    PayPasswordDialog payPasswordDialog;

    /**
     * Passed in under "parkRecord". initData, showStatus and the action helpers read it.
     */
    Map record;
    /**
     * Parsed from the record's "status" value in initData; it is 0 until then.
     */
    int status;

    AlertDialog loadingDialog;
    PromptDialog rechargeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_details;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_parking_detail_back);
        addressText = (TextView) findViewById(R.id.mTet_parking_address);
        timerText = (TextView) findViewById(R.id.mTet_parking_timer);
        timeText = (TextView) findViewById(R.id.mTet_parking_time);
        stateText = (TextView) findViewById(R.id.mTet_state);
        flowList = (CustomListView) findViewById(R.id.mList_parking_detail);
        timeLayout = (RelativeLayout) findViewById(R.id.mLayout_time);
        rootLayout = (LinearLayout) findViewById(R.id.mLayout);
        moneyLayout = (RelativeLayout) findViewById(R.id.mLayout_money);
        moneyText = (TextView) findViewById(R.id.mTet_parking_money);
    }

    @Override
    protected void initCallbacks() {
        registerCallback(350, payPwdListener);
        registerCallback(351, payPwdListener);

        // Each listener field is set by its initializer at construction, so it is non-null here
        // though declared below.
        registerCallback(370, repayListener);
        registerCallback(371, repayListener);
    }

    @Override
    public void initData() {
        record = (Map) getIntent().getSerializableExtra(
                "parkRecord");

        if (record != null) {
            // Gives for example "Lot A(12)". "park" and "slot_no" must be present, since toString
            // on a missing value throws.
            addressText.setText(record.get("park").toString() + "("
                    + record.get("slot_no").toString() + ")");

            // A record without "end_time" shows only the start, e.g. "<date> 09:00" instead of
            // "<date> 09:00-10:30".
            if (record.containsKey("end_time")) {
                timerText.setText(record.get("date").toString() + " "
                        + record.get("start_time").toString() + "-"
                        + record.get("end_time").toString());
            } else {
                timerText.setText(record.get("date").toString() + " "
                        + record.get("start_time").toString());
            }

            if (record.containsKey("duration")) {
                int duration = Integer.parseInt(record.get("duration")
                        .toString());

                // The value is split as minutes. 135 gives 135/60 = 2 and 135%60 = 15, so
                // "2小时15分钟". 45 gives 0 hours and shows only "45分钟".
                if (duration / 60 > 0) {
                    timeText.setText(duration / 60 + "小时" + duration % 60
                            + "分钟");
                } else {
                    timeText.setText(duration % 60 + "分钟");
                }
            } else {
                // Without "duration" the whole duration row is hidden rather than left blank.
                timeLayout.setVisibility(View.GONE);
            }

            flowAdapter = new ParkingDetailsAdapter(this, record);
            flowList.setAdapter(flowAdapter);

            List moneyFlows = (List) record.get("money_flows");
            flowAdapter.setData(moneyFlows);

            // Parsing throws NumberFormatException if "status" is not an integer string.
            status = Integer.parseInt(record.get("status").toString());

            showStatus(status);
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingRecordCloseListener(
                this));

        rootLayout.setOnClickListener(new ParkingRecordActionListener(
                this));
    }

    /**
     * 补缴结果监听器
     */
    MessageCallback repayListener = new ParkingRecordRepayHandler(this);

    /**
     * 支付密码校验监听器
     */
    MessageCallback payPwdListener = new ParkingRecordPayHandler(this);

    private void showStatus(int status) {
        // Statuses without a case here, for example 6, leave stateText as the layout set it.
        switch (status) {
            case 1:
                stateText
                        .setText(getResources().getString(R.string.parking_paid));
                break;
            case 2:
                stateText
                        .setText(getResources().getString(R.string.parking_under_renew));
                break;
            case 3:
                // Only status 3 reveals the money row. The amount shown is cost minus paid_money,
                // e.g. cost 10.5 and paid 4 gives "6.5元".
                moneyLayout.setVisibility(View.VISIBLE);
                float paid = Float.parseFloat(record.get("paid_money").toString());
                float unPaid = Float.parseFloat(record.get("cost").toString()) - paid;
                moneyText.setText(String.valueOf(unPaid) + "元");
                stateText
                        .setText(getResources().getString(R.string.parking_expired));
                break;
            case 4:
                stateText
                        .setText(getResources().getString(R.string.parking_uncommitted));
                break;
            case 5:
                stateText
                        .setText(getResources().getString(R.string.parking_finished));
                break;
            case 7:
                stateText
                        .setText(getResources().getString(R.string.parking_ing));
                break;
            case 8:
                stateText
                        .setText(getResources().getString(R.string.parking_owe));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10002 with result 11000 and "no_pay" = "success" is relayed as result 10001 with
        // the same extra, and this screen then finishes. ParkingListActivity turns that result
        // into markPaid on its selected row. Other results are ignored, and data is read without a
        // null check.
        if (requestCode == 10002) {
            if (resultCode == 11000) {
                String resultData = data
                        .getStringExtra("no_pay");
                if (!TextUtils.isEmpty(resultData)) {
                    if (resultData.equals("success")) {
                        Intent intent = new Intent();
                        intent.putExtra("no_pay",
                                "success");
                        this.setResult(10001, intent);
                        finish();
                    }
                }
            }
        }
    }
}
