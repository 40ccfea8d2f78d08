/*
 * Wallet screen that shows the balance saved in preferences under keyMoneyBalance, which the login
 * screen writes, with a back button and an add-bank row wired to their listeners.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;

/**
 * 我的钱包界面
 */
public class MyPurseActivity extends BaseActivity {
	
	private ImageView backButton;
	private TextView moneyText;
	
	private RelativeLayout addBankLayout;
    private ListView bankList;
   
    
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_purse;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_operation_back); 
		moneyText = (TextView) findViewById(R.id.mymoneyNum);
		addBankLayout = (RelativeLayout) findViewById(R.id.add_bank);
		bankList = (ListView) findViewById(R.id.my_bank_list);
	
	}

	@Override
	protected void initCallbacks() {
		
	}
	
	@Override
	public void initData() {
		// Shows the cached value without asking the server, so it reflects the balance stored at
		// the last login.
		moneyText.setText( PrefsHelper.getString(this, Constants.keyMoneyBalance));
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new MyPurseBackListener(this));
		addBankLayout.setOnClickListener(new PurseButtonListener(this));
	}

}
