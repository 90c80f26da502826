package com.evlevio.bestpayclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the bank's pages in the payment web view. */
public class PayWebViewClient extends WebViewClient {

    final WapPayWebView activity;

    PayWebViewClient(WapPayWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
