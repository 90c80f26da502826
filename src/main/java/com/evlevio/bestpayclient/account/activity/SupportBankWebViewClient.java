/*
 * Keeps link navigation inside the same WebView for WithdrawCashSupportBankActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SupportBankWebViewClient extends WebViewClient {

	final WithdrawCashSupportBankActivity activity;
	
	SupportBankWebViewClient(WithdrawCashSupportBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// A URL containing "tel:" anywhere is not loaded, yet true is still returned, so the
		// WebView takes no action on it.
		if (url.indexOf("tel:") < 0) {

			view.loadUrl(url);
		}

		return true;
	}
	
	
}
