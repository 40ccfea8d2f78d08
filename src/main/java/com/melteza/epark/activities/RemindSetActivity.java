package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.OptionListener;
import com.melteza.epark.view.RemindTimeDialog;
import com.sytadex.lib.BaseActivity;

public class RemindSetActivity extends BaseActivity {
	private ImageView backImage;
	TextView remindTimeText;
	ImageView alarmToggle;
	ImageView soundToggle;
	LinearLayout alarmLayout;
	LinearLayout soundLayout;
	private FrameLayout remindTimeLayout;
	ImageView ringToggle;
	ImageView vibrateToggle;
	ImageView notifyToggle;
	ImageView endVibrateToggle;

	RemindTimeDialog timePickerDialog;
	private Vibrator vibrator;
	private OptionListener dialogListener = new RemindSetTextCallback(this);
	/**
	 * Maps the id of the given view to a preference key; unknown ids are ignored. The alarm and
	 * sound switches are saved under their layouts' ids and the others under their image's id,
	 * which matches the view toggleSwitch passes in.
	 */
	private void saveToggleSetting(View view, boolean value) {
		switch (view.getId()) {
		case R.id.alarm_set:
			PrefsHelper.putBoolean(this, Constants.keyRemindAlarm, value);
			break;
		case R.id.sound_toggle_set:
			PrefsHelper.putBoolean(this, Constants.keyRemindSound, value);
			break;
		case R.id.toggle_image1:
			PrefsHelper.putBoolean(this, Constants.keyRemindRing, value);
			break;
		case R.id.toggle_image2:
			PrefsHelper.putBoolean(this, Constants.keyRemindVibrate, value);
			break;
		case R.id.toggle_imageView3:
			PrefsHelper.putBoolean(this, Constants.keyRemindNotify, value);
			break;
		case R.id.toggle_imageView4:
			PrefsHelper.putBoolean(this, Constants.keyRemindVibrateEnd, value);
			break;

		default:
			break;

		}

	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_remind_set;
	}
	/**
	 * An odd count turns the switch off and an even count turns it on. When replaceLayout is given,
	 * that layout is also shown or hidden, and the value is saved under the layout's id; otherwise
	 * it is saved under saveImage's id.
	 */
	public void toggleSwitch(int clickCount, ImageView toggleImage,
			LinearLayout replaceLayout, ImageView saveImage) {
		if (replaceLayout != null) {
			if (clickCount % 2 != 0) {
				toggleImage.setImageResource(R.drawable.bg_toggle_off);
				replaceLayout.setVisibility(View.GONE);
				saveToggleSetting(replaceLayout, false);
			} else {
				toggleImage.setImageResource(R.drawable.bg_toggle_on);
				replaceLayout.setVisibility(View.VISIBLE);
				saveToggleSetting(replaceLayout, true);
			}
		} else {
			if (clickCount % 2 != 0) {
				toggleImage.setImageResource(R.drawable.bg_toggle_off);
				saveToggleSetting(saveImage, false);
			} else {
				toggleImage.setImageResource(R.drawable.bg_toggle_on);
				// Vibrates only when vibrateToggle or endVibrateToggle is turned on. The pattern
				// alternates off/on in milliseconds: 100 off, 100 on, 100 off, 1000 on, played
				// twice. -1 means it does not repeat. vibrator is assigned in initData.
				if (saveImage== this.vibrateToggle||saveImage==this.endVibrateToggle) {
					vibrator.vibrate(new long[] { 100, 100, 100, 1000, 100,
							100, 100, 1000 }, -1);
				}
				saveToggleSetting(saveImage, true);
			}
		}
	}
	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.mImageView_operation_back);
		alarmLayout = (LinearLayout) findViewById(R.id.alarm_set);
		soundLayout = (LinearLayout) findViewById(R.id.sound_toggle_set);
		alarmToggle = (ImageView) findViewById(R.id.alarm_set_im);
		soundToggle = (ImageView) findViewById(R.id.sound_toggle_imageView);
		ringToggle = (ImageView) findViewById(R.id.toggle_image1);
		vibrateToggle = (ImageView) findViewById(R.id.toggle_image2);
		notifyToggle = (ImageView) findViewById(R.id.toggle_imageView3);
		endVibrateToggle = (ImageView) findViewById(R.id.toggle_imageView4);
		remindTimeLayout = (FrameLayout) findViewById(R.id.remindTime_set);
		remindTimeText = (TextView) findViewById(R.id.getValue);
		// 实例化自定义对话框
		timePickerDialog = new RemindTimeDialog(RemindSetActivity.this, R.style.dialog,
				dialogListener);
	}
	@Override
	protected void initCallbacks() {
	}
	@SuppressLint("InflateParams")
	@Override
	public void initData() {
		remindTimeText.setTextColor(getResources().getColor(R.color.my_gray));
		timePickerDialog.setCanceledOnTouchOutside(false);//点击外部不消失
		//振动
		vibrator=(Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
	}
	@Override
	protected void initListeners() {
		backImage.setOnClickListener(new RemindSetCloseListener(this));//关闭
		alarmToggle.setOnClickListener(new RemindSetAlarmClickListener(this));
		soundToggle.setOnClickListener(new RemindSetSoundClickListener(this));
		ringToggle.setOnClickListener(new RemindSetToggleClickListener(this));
		vibrateToggle.setOnClickListener(new RemindSetToggleClickListener(this));
		notifyToggle.setOnClickListener(new RemindSetToggleClickListener(this));
		endVibrateToggle.setOnClickListener(new RemindSetToggleClickListener(this));
		remindTimeLayout
				.setOnClickListener(new RemindSetShowDialogListener(this));
	}
}
