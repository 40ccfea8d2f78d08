/*
 * Complaint type picker: BaseDialog's constructor inflates the layout, sets the title and attaches
 * ComplaintCheckListener and ComplaintCancelListener, and choosing an option hands its type to the
 * OptionListener.
 */
package com.melteza.epark.view;

import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melteza.epark.R;

public class ComplaintDialog extends BaseDialog {

    OptionListener listener;
    private Button cancelButton;
    private TextView titleView;
    private RadioGroup radioGroup;
    String complaintType;

    public ComplaintDialog(Context context, int theme, OptionListener listener) {
        super(context, theme);
        // Assigned only after super returns, so it is still null during the setup calls; the click
        // handlers read it later, when the user acts.
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_complaint);
        cancelButton = (Button) findViewById(R.id.cancle_btn);
        titleView = (TextView) findViewById(R.id.titleName);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_select_time);
    }

    @Override
    protected void setupTitle() {
        titleView.setText("投诉类型");
    }

    @Override
    protected void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new ComplaintCheckListener(this));
        cancelButton.setOnClickListener(new ComplaintCancelListener(this));
    }
}
