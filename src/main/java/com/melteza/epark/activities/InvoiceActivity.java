/*
 * Invoice query screen that binds its layout, sends back-button clicks to InvoiceBackListener and
 * looks up the invoice list view.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;
import android.widget.ListView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

/**
 * 发票查询界面
 */
public class InvoiceActivity extends BaseActivity {
	
	private ImageView backButton;
    private ListView invoiceList;
    
    
	@Override
	protected int getLayoutId() {
		return R.layout.activity_invoice;
	}

	@Override
	protected void initViews() {
		// Must be assigned before initListeners, which calls setOnClickListener on it.
		backButton = (ImageView) findViewById(R.id.mImageView_invoice_back); 
	}

	@Override
	protected void initCallbacks() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new InvoiceBackListener(this));
		invoiceList = (ListView) findViewById(R.id.mListView_invoice);
				
	}
	
}
