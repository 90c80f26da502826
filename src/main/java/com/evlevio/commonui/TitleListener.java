/*
 * Receives page titles that ProgressChromeClient reports for an ExtendWebView.
 */
package com.evlevio.commonui;

import android.webkit.WebView;

public interface TitleListener {
	public void onReceivedTitle(WebView view, String title);
}
