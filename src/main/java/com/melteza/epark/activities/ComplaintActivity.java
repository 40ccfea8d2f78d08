/*
 * Collects a complaint made of a type chosen through a ComplaintDialog and free text in
 * contentEdit. typeToCode maps the shown type text to a number. Submission goes through
 * ComplaintSubmitListener, and replies with codes 430 and 431 go to resultCallback, a
 * ComplaintHandler built with this activity. The dialog is created in initData and passed
 * typeListener.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.view.ComplaintDialog;
import com.melteza.epark.view.OptionListener;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

public class ComplaintActivity extends BaseActivity {

    private ImageView backButton;
    EditText contentEdit;
    private TextView commitText;
    TextView typeText;
    private RelativeLayout complaintLayout;
    AlertDialog dialog;
    ComplaintDialog typeDialog;

    MessageCallback resultCallback = new ComplaintHandler(this);

    private OptionListener typeListener = new ComplaintTextListener(this);

    /**
     * Compares against string resources, so it follows the app's current locale. Null or empty
     * text gives 0, as does the park text. The payment text gives 1, the service text gives 2, and
     * any other text also gives 0.
     */
    final int typeToCode(String t) {
        int complaintType = 0;
        if (!TextUtils.isEmpty(t)) {
            if (!t.equals(getResources().getString(R.string.com_park))) {
                if (t.equals(getResources().getString(R.string.com_payment))) {
                    complaintType = 1;
                } else if (t.equals(getResources().getString(R.string.com_service))) {
                    complaintType = 2;
                }
            }
        }
        return complaintType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_complaint_back);
        contentEdit = (EditText) findViewById(R.id.mEdt_complaint_hint);
        commitText = (TextView) findViewById(R.id.mTet_complaint_commit);
        typeText = (TextView) findViewById(R.id.mTet_complaint_type);
        complaintLayout = (RelativeLayout) findViewById(R.id.mLayout_complaint);
    }

    @Override
    protected void initCallbacks() {
        registerCallback(430, resultCallback);
        registerCallback(431, resultCallback);
    }

    @Override
    public void initData() {
        typeDialog = new ComplaintDialog(this, R.style.dialog, typeListener);
        // Touches outside the dialog do not dismiss it.
        typeDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ComplaintBackListener(this));
        complaintLayout.setOnClickListener(new ComplaintPickerClickListener(this));
        commitText.setOnClickListener(new ComplaintSubmitListener(this));
        // Each change to the text in contentEdit is reported to this watcher.
        contentEdit.addTextChangedListener(new ComplaintTextWatcher(this));
    }

}
