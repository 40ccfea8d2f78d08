/*
 * Shows a single guide answer as a web page. The Map passed in the Intent extra operation supplies
 * an html path, which is appended to the server address and loaded into the WebView. The back
 * button is wired to OperationUninstallBackListener.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melteza.epark.util.Constants;
import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

import java.util.Map;

/**
 * 操作指南详情界面
 */
public class OperationUninstallActivity extends BaseActivity {
	
	private ImageView backButton;
    private WebView webView;
    private Map detail;
    
	@Override
	protected int getLayoutId() {
		return R.layout.activity_operation_guide_detaill;
	}

	@Override
	protected void initViews() {
		backButton=(ImageView) findViewById(R.id.mImageView_account_safe_back);
	    webView = (WebView) findViewById(R.id.showAnswer);
	}

	@Override
	protected void initCallbacks() {
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initData(){
		// Null when the extra is missing, and in that case nothing is loaded.
		detail = (Map) getIntent().getSerializableExtra("operation");
		// The settings are applied before loadUrl so the first page already uses them; saving
		// passwords and form data is turned off.
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.setWebChromeClient(new WebChromeClient());
		if(detail!=null){
			String htmlPath = detail.get("html").toString();
			// An empty html path leaves the WebView blank.
			if(!TextUtils.isEmpty(htmlPath)){
				webView.loadUrl(Constants.serverAddress+htmlPath);//资源路径
				// Set right after the load is requested, so OperationWebViewClient handles this
				// page's events as well as later navigation.
				webView.setWebViewClient(new OperationWebViewClient(this));
			}
		}
	}
	
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new OperationUninstallBackListener(this));
	}
	

}
