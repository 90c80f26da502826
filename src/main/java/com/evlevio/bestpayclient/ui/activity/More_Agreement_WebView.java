/*
 * Shows an agreement page in a WebView under a custom title bar and a back button that finishes
 * the activity. The address and title come from the "content" bundle in the starting intent, as
 * web_url and title. Without that bundle a fixed fallback address and the trade-agreement string
 * are used.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

public class More_Agreement_WebView extends Activity {

	private String webURL;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView below; Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("content");
		if (bundle != null) {
			// If the bundle is present but lacks either key, that value is null.
			webURL = bundle.getString("web_url");
			title = bundle.getString("title");
		} else {
			webURL = "http://www.baidu.com";
			title = getString(R.string.account_trade_agreement);
		}
		setContentView(R.layout.more_agreement_webview);

		TextView txt_title = (TextView) findViewById(R.id.reward_title_txt);
		ImageView return_imageView = (ImageView) findViewById(R.id.reward_go_back);

		txt_title.setText(title);
		// The single-float setTextSize takes scaled pixels, so 20 follows the user's font-size
		// setting.
		txt_title.setTextSize(20);

		return_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		WebView webView = (WebView) findViewById(R.id.more_agreement);
		// JavaScript, script-opened windows and zoom are all turned off, so the page is shown as
		// static, non-zoomable content.
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setJavaScriptEnabled(false);
		webView.loadUrl(webURL);

	}
}
