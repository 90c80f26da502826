/*
 * Drives ExtendWebView's progress bar from load progress and forwards page titles to its title
 * listener.
 */
package com.evlevio.commonui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

	final ExtendWebView webView;

	public ProgressChromeClient(ExtendWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar disappears; any lower value re-shows it if gone, so a new load brings it
		// back.
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			if (webView.progressBar.getVisibility() == View.GONE) {
				webView.progressBar.setVisibility(View.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (webView.titleListener != null) {
			webView.titleListener.onReceivedTitle(view, title);
		}
	}
}
