/*
 * Two-button prompt showing a message and icon fixed at construction; onCreate inflates the
 * layout, fills the text and image and attaches PromptCancelListener and PromptConfirmListener to
 * cancel and confirm. The listener field is package-private, readable by classes in this package.
 */
package com.melteza.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;

public class PromptDialog extends Dialog {

    private TextView confirmView;
    private TextView cancelView;
    private TextView blankView;
    private TextView textView;
    private ImageView iconView;
    private String message;
    private int iconRes;
    PromptListener listener;

    public PromptDialog(Context context, int theme, String message, int iconRes) {
        super(context, theme);
        // Requested in the constructor because it must precede the setContentView in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.message = message;
        // Message and icon are kept until onCreate, when findViews puts them on the views; no
        // setter changes them later.
        this.iconRes = iconRes;
    }

    private void init() {
        findViews();
        bindClicks();
    }

    private void bindClicks() {
        cancelView.setOnClickListener(new PromptCancelListener(this));
        confirmView.setOnClickListener(new PromptConfirmListener(this));
    }

    private void findViews() {
        cancelView = (TextView) findViewById(R.id.mTet_dialog_cancel);
        blankView = (TextView) findViewById(R.id.mTet_dialog_blank);
        confirmView = (TextView) findViewById(R.id.mTet_dialog_confirm);
        textView = (TextView) findViewById(R.id.mTet_dialog_text);
        iconView = (ImageView) findViewById(R.id.mImageView_dialog_icon);

        textView.setText(message);
        iconView.setImageResource(iconRes);
    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promot);
        init();
    }
}
