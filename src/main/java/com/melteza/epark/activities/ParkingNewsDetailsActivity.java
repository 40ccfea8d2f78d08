/*
 * Displays one news item as a web page. initData takes the "news" Map extra, builds a server URL
 * from its "id" and loads it in a WebView. The WebView has JavaScript on, zoom off, and password
 * and form-data saving off. The screen registers no message callbacks, so it reacts only to its
 * back button.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.sytadex.lib.BaseActivity;

import java.util.Map;

/**
 *@Description 停车资讯详情页面
 * 
 */
public class ParkingNewsDetailsActivity extends BaseActivity {
    private ImageView backButton;
    private WebView webView;

    private Map news;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_guide_detaill;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_account_safe_back);
        webView = (WebView) findViewById(R.id.showAnswer);
    }

    @Override
    protected void initCallbacks() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        news = (Map) getIntent()
                .getSerializableExtra("news");

        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);

        webView.setWebChromeClient(new WebChromeClient());

        // Without the extra nothing is loaded and the WebView stays empty. With it, "id" must be
        // non-null; an id of 7 gives Constants.serverAddress followed by "news/news_detail?id=7".
        if (news != null) {
            String id = news.get("id").toString();
            String url = Constants.serverAddress + "news/news_detail?id="
                    + id;

            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);

                webView.setWebViewClient(new ParkingNewsDetailsWebClient(
                        this));
            }
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingNewsDetailsCloseListener(
                this));
    }
}
