/*
 * Shows an ad's web page. initView sets the title from the intent, wires up the progress bar and
 * the close button, then loads the page. onBackPressed goes back through the web history first and
 * closes the screen only when none is left.
 */
package com.quavidor.sywl.syd.home.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;

/**
 * An ad's web page: the title from "ad_name", the page from "ad_h5_url". Back walks the page's
 * history before it closes the screen.
 */
public class AdH5Activity extends ImmersionBaseActivity {

    private CustomWebView webView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ad_h5;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message message) {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText(getIntent().getStringExtra("ad_name"));
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (CustomWebView) findViewById(R.id.wv_ad_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links open inside this WebView instead of in an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shown for any progress below 100 and hidden at 100, so each new page that starts
                // loading shows the bar again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so tapping close on a page with history steps back
                // one page instead of closing the screen.
                onBackPressed();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("ad_h5_url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
