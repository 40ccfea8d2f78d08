/*
 * Shows a countdown for the parking order passed in the "data" extra and routes its three action
 * rows to listener classes. initViews reads the extra into payInfo. If it is present, initData
 * writes the slot number and starts a CountdownTimer that is given an AlarmHandler built with this
 * activity. showRemainingTime turns a second count into an hours:minutes:seconds string, and
 * onDestroy stops the timer.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.CountdownTimer;
import com.sytadex.lib.BaseActivity;

import java.util.Map;

public class AlarmActivity extends BaseActivity {

	private TextView parkingNumText;
	private TextView timeText;
	private LinearLayout rechargeLayout;
	private LinearLayout payBackLayout;
	private LinearLayout settingLayout;

	private CountdownTimer timer;

    /**
     * Raw Map shared by initData and initListeners. Its "slot_no" and "left_sec" values are cast
     * to String, so any other value type throws ClassCastException.
     */
    Map payInfo;

    /**
     * Example: sec 3725 gives h 1, and 3725 % 3600 = 125 gives m 2 and s 5. Each part passes
     * through AppUtils.formatDateUnit before the parts are joined with colons. Hours are not
     * capped, so 90000 gives h 25.
     */
    final void showRemainingTime(int sec) {
        int h = sec / 3600;
        int m = sec % 3600 / 60;
        int s = sec % 3600 % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.formatDateUnit(String.valueOf(h))).append(":")
                .append(AppUtils.formatDateUnit(String.valueOf(m))).append(":")
                .append(AppUtils.formatDateUnit(String.valueOf(s)));
        timeText.setText(sb.toString());
    }

	@Override
	protected int getLayoutId() {
		return R.layout.parking_time;
	}

	@Override
	protected void initViews() {

		parkingNumText = (TextView) findViewById(R.id.mTet_parking_num);
		timeText = (TextView) findViewById(R.id.mTet_parking_time);
		rechargeLayout = (LinearLayout) findViewById(R.id.mLayout_parking_recharge2);
		payBackLayout = (LinearLayout) findViewById(R.id.mLayout_parking_pay_back2);
		settingLayout = (LinearLayout) findViewById(R.id.mLayout_parking_setting2);

		Intent intent = getIntent();
		// This is null when the extra is absent. initData then starts no timer, and initListeners
		// leaves the pay-back button without a listener.
		payInfo = (Map) intent.getSerializableExtra("data");
	}

	@Override
	protected void initCallbacks() {

	}

	@Override
	@SuppressLint("HandlerLeak")
	public void initData() {
		if (payInfo != null) {

			parkingNumText.setText("泊位编号:"+((String) payInfo.get("slot_no")).toString());
			// "left_sec" must be the text of an integer, or Integer.parseInt throws
			// NumberFormatException before the timer exists.
			timer = new CountdownTimer(new AlarmHandler(this), Integer.parseInt(((String) payInfo
					.get("left_sec")).toString()));
			timer.start();
		}
	}

	@Override
	protected void initListeners() {
		rechargeLayout.setOnClickListener(new AlarmPayClickListener(this));
		// Without the data extra there is no order to extend.
		if (payInfo != null) {
			payBackLayout.setOnClickListener(new AlarmParkingSettingClickListener(this));
		}
		settingLayout.setOnClickListener(new AlarmRemindClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer stays null when payInfo was absent, so the check is needed.
		if (timer != null) {
			timer.stop();
		}
	}

}
