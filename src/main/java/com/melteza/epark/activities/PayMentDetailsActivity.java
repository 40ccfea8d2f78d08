/*
 * Shows one parking record passed under the "pay" extra: id, slot, park, start, duration, paid and
 * payable amounts and the difference still owed, and uses its status to choose between an action
 * button and a remark. Three handlers are bound to pairs of message codes, one of them the 350/351
 * pair that ParkingSettingActivity also registers for its password step.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.view.PayPasswordDialog;
import com.melteza.epark.view.PromptDialog;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 缴费记录详情
 */
public class PayMentDetailsActivity extends BaseActivity {

	/** 返回按钮 */
	private ImageView backButton;

	/** 记录ID文本 */
	private TextView idText;

	/** 泊位号文本 */
	private TextView parkNumText;

	/** 停车场名文本 */
	private TextView parkNameText;

	/** 起始时间文本 */
	private TextView startTimeText;

	/** 时长文本 */
	private TextView durationText;

	/** 已付费文本 */
	private TextView paidText;

	/** 应付费文本 */
	private TextView payableText;

	/** 补缴金额文本 */
	private TextView unpaidText;

	/** 按钮文本 */
	private TextView actionButton;

	/** 支付密码框 */
	PayPasswordDialog payPwdDialog;

	AlertDialog alertDialog;

	/** 缴费参数 */
	Map payInfo;

	/** 缴费对话框 */
	PromptDialog payConfirmDialog;

	/** 超时备注文本 */
	private TextView remarkText;

	/**
	 * Amount still owed, set only when the record has a "cost"; otherwise it stays 0.
	 */
	float differenceAmount = 0;

	MessageCallback payPwdListener = new PayMentDetailsPayPwdHandler(this);

	MessageCallback noApplyListener = new PayMentDetailsApplyResultHandler(this);

	MessageCallback timeoutListener = new PayMentDetailsTimeoutResultHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_check;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_check_detail_back);
		idText = (TextView) findViewById(R.id.mTet_pay_id);
		parkNumText = (TextView) findViewById(R.id.mTet_pay_park_num);
		parkNameText = (TextView) findViewById(R.id.mTet_pay_park);

		startTimeText = (TextView) findViewById(R.id.mTet_pay_park_startTime);
		durationText = (TextView) findViewById(R.id.mTet_pay_park_time);

		paidText = (TextView) findViewById(R.id.mTet_pay_yifu);
		payableText = (TextView) findViewById(R.id.mTet_pay_yingfu);
		unpaidText = (TextView) findViewById(R.id.mTet_pay_bujiao);
		actionButton = (TextView) findViewById(R.id.mTet_do);
		remarkText = (TextView) findViewById(R.id.mTet_beizhu);

	}

	@Override
	protected void initCallbacks() {
		registerCallback(350, payPwdListener);
		registerCallback(351, payPwdListener);

		registerCallback(370, timeoutListener);
		registerCallback(371, timeoutListener);

		registerCallback(500, noApplyListener);
		registerCallback(501, noApplyListener);

	}

	@Override
	public void initData() {
		// With no "pay" extra, every view keeps its layout text.
		payInfo = (Map) getIntent().getSerializableExtra("pay");

		if (payInfo != null) {

			idText.setText(payInfo.get("id").toString());
			parkNumText.setText(payInfo.get("slot_no").toString());
			parkNameText.setText(payInfo.get("park").toString());

			startTimeText.setText(payInfo.get("date").toString() + " " + payInfo.get("start_time").toString());
			if (payInfo.containsKey("duration")) {
				// Duration is in minutes: 135 shows "2小时15分钟", 45 shows "45分钟", and 60 shows
				// "1小时0分钟".
				int duration = Integer.parseInt(payInfo.get("duration").toString());
				if (duration / 60 > 0) {
					durationText.setText((duration / 60) + "小时" + duration % 60 + "分钟");
				} else {
					durationText.setText((duration % 60) + "分钟");
				}

			} else {
				durationText.setText("未知");
			}

			paidText.setText(payInfo.get("paid_money").toString() + "元");

			if (payInfo.containsKey("cost")) {
				payableText.setText(payInfo.get("cost").toString() + "元");
				float paidValue = Float.parseFloat(payInfo.get("paid_money").toString());
				float totalValue = Float.parseFloat(payInfo.get("cost").toString());
				// Subtracted in decimal, then shown by String.valueOf(float). For example, cost 5
				// and paid 3 show "2.0元", cost 5.3 and paid 3.1 show "2.2元".
				differenceAmount = AppUtils.subtractAmount(totalValue, paidValue);
				unpaidText.setText(String.valueOf(differenceAmount) + "元");
			} else {
				payableText.setText("未知");
				unpaidText.setText("未知");
			}

			// Status 3 always shows the button with the left title. Status 4 shows the button with
			// the right title only when a cost is known, and otherwise shows the remark instead.
			// Any other status leaves both views as the layout sets them.
			if (Integer.parseInt(payInfo.get("status").toString()) == 3) {
				remarkText.setVisibility(View.GONE);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(getResources().getString(R.string.backpay_left_title));
			} else if (Integer.parseInt(payInfo.get("status").toString()) == 4) {
				if (payInfo.containsKey("cost")) {
					actionButton.setVisibility(View.VISIBLE);
					remarkText.setVisibility(View.GONE);
				} else {
					actionButton.setVisibility(View.GONE);
					remarkText.setVisibility(View.VISIBLE);
				}
				actionButton.setText(getResources().getString(R.string.backpay_right_title));
			}
		}
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new PayMentDetailsCloseListener(this));
		actionButton.setOnClickListener(new PayMentDetailsPayClickListener(this));
	}
}
