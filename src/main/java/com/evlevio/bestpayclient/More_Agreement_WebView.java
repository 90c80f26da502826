/*
 * Shows a page title and a URL in a WebView with zoom and JavaScript turned off. Both values come
 * from the content bundle that MoreActivity builds, and the bundled agreement page and its title
 * are used when that bundle is missing.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class More_Agreement_WebView extends Activity implements View.OnClickListener {
	
	private String webUrl;
	private String pageTitle;
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.account_operation_back:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be dropped before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化参数
		Bundle bundle = getIntent().getBundleExtra("content");
		// Without the content bundle, the screen still opens on the same agreement page and title
		// that MoreActivity would pass.
		if(bundle != null) {
			webUrl = bundle.getString("web_url");
			pageTitle = bundle.getString("title");
		} else {
			webUrl = "file:///android_asset/BIBestpay_agreement.html";
			pageTitle = getString(R.string.account_trade_agreement);
		}
		setContentView(R.layout.bestpaywebview);
		TextView tv = (TextView) findViewById(R.id.account_titile_tv);
		tv.setText(pageTitle);
		
		WebView webView = (WebView) findViewById(R.id.bestpaywebview);
		webView.getSettings().setSupportZoom(false);
		// JavaScript and its automatic window opening are both disabled, so the page loads as
		// static content.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setJavaScriptEnabled(false);
		
		webView.loadUrl(webUrl);
	}

}
