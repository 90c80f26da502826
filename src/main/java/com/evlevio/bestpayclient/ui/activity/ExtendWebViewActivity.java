/*
 * Shows a web page inside the app, taking its address and an optional fixed title from the
 * starting Intent. initData must run before initView, because the view setup reads mURL, mTitle
 * and isForm. Both the on-screen back button and the hardware back key first step back through the
 * page history. At the start of the history the screen either just closes, when ISFORM is USEDES,
 * or opens HomeActivity and then closes. Download links are handed to another app through
 * ACTION_VIEW.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.commonui.ExtendWebView;
import com.evlevio.commonui.TitleListener;

public class ExtendWebViewActivity extends BaseActivity {
	protected ExtendWebView mWebView;
	TextView titleView;

	private final String URL = "URL";
	private final String URLTITLE = "URLTITLE";
	/**
	 * Key of the Bundle extra that may carry URLTITLE, URL and ISFORM.
	 */
	private final String BUNDLEINFO = "BUNDLEINFO";
	private final String LOGTAG = "ExtendWebViewActivity debug info";

	String mTitle = null;
	String mURL = null;
	
	// 来源标记，为USEDES时返回直接关闭本页，不跳转到首页
	private String isForm="";

	/**
	 * Shared by the on-screen back button and the download handler; onKeyDown repeats the same
	 * three-way choice.
	 */
	final void goBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else if(isForm.equals("USEDES")){
			finish();
		}else{
			Intent intent = new Intent(ExtendWebViewActivity.this, HomeActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	private void initData() {
		Intent intent = getIntent();
		// A URL inside the Bundle overrides this plain "url" extra; with both present, the Bundle
		// value is loaded.
		mURL = intent.getStringExtra("url");
		Bundle bundle = intent.getBundleExtra(BUNDLEINFO);
		if (null != bundle) {
			if (bundle.containsKey(URLTITLE)) {
				mTitle = bundle.getString(URLTITLE);
				Log.v(LOGTAG, "url title is " + mTitle);
			}
			
			if (bundle.containsKey("URL")) {
				mURL = bundle.getString("URL");
				Log.v(LOGTAG, "url is " + mURL);
			}
			if (bundle.containsKey("ISFORM")) {
				isForm = bundle.getString("ISFORM");
				Log.i(LOGTAG, "form "+isForm);
			}
		}
	}

	private void initView() {

		titleView = (TextView) findViewById(R.id.reward_title_txt);
		mWebView = (ExtendWebView) findViewById(R.id.baseweb_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Uses a cached copy of a page even if it is stale, and goes to the network only when
		// nothing is cached.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Follows links inside this WebView; returning true tells the WebView the
				// navigation was handled here.
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setOnReceivedTitleListener(new TitleListener() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				
				String webTitle = title;
				// A title passed in by the caller always wins over the page's own title.
				if (null != mTitle) {
					webTitle = mTitle;
				}
				titleView.setText(webTitle);
			}
		});
		
		mWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // After the download is handed off, the screen steps back or closes, leaving the
                // page that started it.
                goBack();
			}
		});
		

		findViewById(R.id.reward_go_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		
		
		// Without a URL the WebView stays empty.
		if (null != mURL) {
			mWebView.loadUrl(mURL);
		}
		
		//来源为USEDES时直接使用传入的标题
		if(isForm.equals("USEDES")){
			titleView.setText(mTitle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extend_webview);
		initData();
		initView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (mWebView.canGoBack()) {
				mWebView.goBack();
				// Consumes the key only when stepping back in history; the other branches fall
				// through to super after finishing.
				return true;
			} else if(isForm.equals("USEDES")){
				finish();
			}else{
				Intent intent = new Intent(ExtendWebViewActivity.this, HomeActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
