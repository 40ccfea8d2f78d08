package com.melteza.epark.view;

import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melteza.epark.R;

/**
 * Reminder times before the paid parking runs out. Picking one reports its label (e.g. "15分钟")
 * and closes the dialog. The button only closes it.
 */
public class RemindTimeDialog extends BaseDialog {

    ComplaintListener listener;
    private Button cancelButton;
    private TextView titleView;
    private RadioGroup radioGroup;

    public RemindTimeDialog(Context context, int theme, ComplaintListener cl) {
        super(context, theme);
        this.listener = cl;
    }

    @Override
    protected void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_remind_time);
        cancelButton = (Button) findViewById(R.id.cancle_btn);
        titleView = (TextView) findViewById(R.id.titleName);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_select_time);
    }

    @Override
    protected void setupTitle() {
        titleView.setText(R.string.parking_remind_title);
    }

    @Override
    protected void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new RemindTimeCheckListener(this));
        cancelButton.setOnClickListener(new RemindTimeCancelListener(this));
    }
}
