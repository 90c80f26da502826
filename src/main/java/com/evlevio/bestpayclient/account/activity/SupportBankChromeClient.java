/*
 * Shows the loading indicator of WithdrawCashSupportBankActivity while its page loads and hides it
 * once progress reaches 100.
 */
package com.evlevio.bestpayclient.account.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SupportBankChromeClient extends WebChromeClient {

	final WithdrawCashSupportBankActivity activity;
	
	SupportBankChromeClient(WithdrawCashSupportBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.hideLoading();
		} else {
			// Every progress step below 100 calls showDefaultLoading again, so it may run several
			// times for one page.
			activity.showDefaultLoading();
		}
	}
	
}
