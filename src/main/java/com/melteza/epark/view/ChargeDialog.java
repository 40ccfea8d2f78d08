/*
 * initViews must run before setupTitle and bindListeners, which use the views it finds. layoutId
 * and titleId are the only hooks RemindTimeDialog overrides, so both dialogs share this wiring.
 */
package com.melteza.epark.view;

import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melteza.epark.R;

/**
 * Recharge amounts. Picking one reports its label (e.g. "50元") and closes the dialog. The button
 * only closes it.
 */
public class ChargeDialog extends BaseDialog {

    /**
     * Read when a choice is made, not when ChargeCheckListener is built, so the value assigned
     * after super() is the one used.
     */
    OptionListener listener;
    private Button cancelButton;
    private TextView titleView;
    private RadioGroup radioGroup;

    public ChargeDialog(Context context, int theme, OptionListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId());
        // Any layout returned by layoutId must contain these three ids, or the fields end up null.
        cancelButton = (Button) findViewById(R.id.cancle_btn);
        titleView = (TextView) findViewById(R.id.titleName);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_select_time);
    }

    @Override
    protected void setupTitle() {
        titleView.setText(titleId());
    }

    /** Runs from BaseDialog's constructor, so it reads no field. */
    protected int layoutId() {
        return R.layout.dialog_charge;
    }

    protected int titleId() {
        return R.string.parking_charge_title;
    }

    @Override
    protected void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new ChargeCheckListener(this));
        cancelButton.setOnClickListener(new ChargeCancelListener(this));
    }
}
