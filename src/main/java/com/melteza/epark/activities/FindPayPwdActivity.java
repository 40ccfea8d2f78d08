/*
 * Runs a two-step reset of the payment password, with firstStepLayout and secondStepLayout as the
 * two steps. Four click listeners built with this activity handle the back, code, complete and
 * next controls. Replies come back as three pairs of message codes, 380/381, 390/391 and 400/401,
 * and each pair is routed to one callback. A CountdownTimer may be kept in timer, and onDestroy
 * stops it.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.CountdownTimer;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

public class FindPayPwdActivity extends BaseActivity {

    private ImageView backButton;
    private TextView completeText;
    private TextView nextText;
    EditText payCodeEdit;
    EditText newPwdEdit;
    EditText renewPwdEdit;
    TextView getCodeText;
    CountdownTimer timer;

    LinearLayout firstStepLayout;
    LinearLayout secondStepLayout;

    AlertDialog loadingDialog;

    /**
     * Built with this activity. The annotation suppresses the lint warning about a non-static
     * Handler.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new FindPayPwdCountdownHandler(this);

    /**
     * These callbacks are assigned in field initializers, so they exist before initCallbacks
     * registers them.
     */
    MessageCallback sendCodeCallback = new FindPayPwdSmsCallback(this);

    MessageCallback submitCallback = new FindPayPwdModifyCallback(this);

    MessageCallback verifyCallback = new FindPayPwdVerifyCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_paypwd;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_find_paypwd_back);
        payCodeEdit = (EditText) findViewById(R.id.mEdt_pay_code);
        newPwdEdit = (EditText) findViewById(R.id.mEdt_new_paypwd);
        renewPwdEdit = (EditText) findViewById(R.id.mEdt_renew_paypwd);
        getCodeText = (TextView) findViewById(R.id.mTet_pay_getcode);
        completeText = (TextView) findViewById(R.id.mTet_find_paypwd_complete);
        nextText = (TextView) findViewById(R.id.mTet_find_payback_next);
        firstStepLayout = (LinearLayout) findViewById(R.id.layout_find_first);
        secondStepLayout = (LinearLayout) findViewById(R.id.layout_find_second);
    }

    @Override
    protected void initCallbacks() {
        // Each pair of codes goes to one callback, which must tell the two apart.
        registerCallback(380, sendCodeCallback);
        registerCallback(381, sendCodeCallback);

        registerCallback(390, verifyCallback);
        registerCallback(391, verifyCallback);

        registerCallback(400, submitCallback);
        registerCallback(401, submitCallback);
    }

    @Override
    public void initData() {


    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new FindPayPwdBackListener(this));

        getCodeText.setOnClickListener(new FindPayPwdSendCodeListener(this));

        completeText.setOnClickListener(new FindPayPwdSubmitListener(this));

        nextText.setOnClickListener(new FindPayPwdNextListener(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing in the lifecycle methods assigns timer, so it can still be null here.
        if (timer != null) {
            timer.stop();
        }
    }
}
