/*
 * Keeps link navigation inside the detail screen's WebView: each requested URL is loaded into the
 * same view, and true is returned to mark the request as handled.
 */
package com.melteza.epark.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 远程网页响应控制器
 */
class OperationWebViewClient extends WebViewClient {
    final OperationUninstallActivity activity;

    OperationWebViewClient(OperationUninstallActivity operationUninstallActivity) {
        this.activity = operationUninstallActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
