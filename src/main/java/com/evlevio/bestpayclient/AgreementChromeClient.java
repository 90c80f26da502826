package com.evlevio.bestpayclient;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Closes the waiting dialog once the lottery agreement page is fully loaded. */
public class AgreementChromeClient extends WebChromeClient {

    final Lottery_AgreementActivity activity;

    AgreementChromeClient(Lottery_AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.removeDialog(101);
        }
    }
}
