/*
 * Payment password dialog: onCreate inflates the layout, finds the confirm, cancel and input views
 * and attaches PayCancelListener and PayConfirmListener, which read context, listener and
 * passwordInput straight from this dialog. Because the listener is read at click time, setListener
 * works before or after show.
 */
package com.melteza.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.melteza.epark.R;

//支付密码输入界面
public class PayPasswordDialog extends Dialog {

    Context context;
    PayPasswordListener listener;

    private TextView confirmView;
    private TextView cancelView;
    EditText passwordInput;

    public PayPasswordDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Requested here, ahead of the setContentView in onCreate, because a window feature can't
        // be requested once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void init() {
        findViews();
        bindClicks();
    }

    private void bindClicks() {

        cancelView.setOnClickListener(new PayCancelListener(this));
        confirmView.setOnClickListener(new PayConfirmListener(this));

    }

    private void findViews() {
        cancelView = (TextView) findViewById(R.id.mTet_dialog_cancel);
        confirmView = (TextView) findViewById(R.id.mTet_dialog_confirm);
        passwordInput = (EditText) findViewById(R.id.mEdt_paypwd);
    }

    public void setListener(PayPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        init();
    }
}
