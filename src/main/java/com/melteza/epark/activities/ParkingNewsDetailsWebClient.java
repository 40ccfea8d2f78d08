/*
 * Keeps links followed in the news details WebView loading inside that same view.
 */
package com.melteza.epark.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义webview的客户端。由此可以实现页面间的跳转
 */
class ParkingNewsDetailsWebClient extends WebViewClient {

	final ParkingNewsDetailsActivity activity;
	
	ParkingNewsDetailsWebClient(ParkingNewsDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled, since loadUrl above has already started loading
		// it.
		return true;
	}
}
