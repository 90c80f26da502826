package com.evlevio.bestpayclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the waiting dialog while the lottery agreement page loads. */
public class AgreementWebViewClient extends WebViewClient {

    final Lottery_AgreementActivity activity;

    AgreementWebViewClient(Lottery_AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showDialog(101);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.removeDialog(101);
    }
}
