/*
 * Shows an online customer-service chat page in a WebView, passing the stored account's product
 * number as both guest id and session id in the query. onCreate reads that number from
 * AccountPrefs before initView builds the URL, so that order matters. The WebChromeClient drives a
 * waiting dialog from load progress: it is shown while loading, then removed and network images
 * unblocked at 100 percent. onCreateDialog builds that dialog, and onDestroy releases the WebView.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.bestpayclient.util.Util;

public class MoreCustomerOnlineServiceActivity extends BaseActivity {
	
	private LinearLayout topLl;
	private String productNo;
	private AccountPrefs accountSharedpreferencesUtil;
	/**
	 * Dialog id shared by showDialog, removeDialog and onCreateDialog; all three must use the same
	 * value.
	 */
	private final int DIALOG_WAINTING = 1;
	WebView webView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_customer_online);

		accountSharedpreferencesUtil = AccountPrefs
				.getInstance(MoreCustomerOnlineServiceActivity.this);
		productNo = accountSharedpreferencesUtil.getProductNo();
		
		initView();
		
	}

	private void initView() {
		topLl = (LinearLayout) findViewById(R.id.online_customer);
		Util.setTopBg(this, topLl, "在线客服");
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		
		// Network images stay blocked while the page loads so the rest renders first;
		// onProgressChanged lifts the block at 100.
		webView.getSettings().setBlockNetworkImage(true);

		webView.requestFocus();

		// productNo fills both guestId and sessionId, so a product number of 138 yields
		// guestId=138&sessionId=138; ServerUrl.rewrite receives the whole built URL.
		webView.loadUrl(ServerUrl.rewrite(this, "http://kf.wallet.example/zhij/action/chatAction2.do?method=goChangeQueue&guestId=" + productNo + "&sessionId="
				+ productNo + "&conduitId=9663&inFlag=0&inType=1&keyword=101&queueId=43610057"));

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading each link in this same WebView and returning true keeps navigation
				// inside the screen instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				if (newProgress == 100) {
					webView.getSettings().setBlockNetworkImage(false);
					removeDialog(DIALOG_WAINTING);

				} else {
					// Repeated showDialog calls while progress climbs reuse the one managed
					// dialog; removeDialog at 100 discards it, so the next load builds a fresh
					// one.
					showDialog(DIALOG_WAINTING);
				}

			}
		});

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		LoadingProgressDialog.Builder busyBuilder;
		switch (id) {
		case DIALOG_WAINTING:
			busyBuilder = new LoadingProgressDialog.Builder(this);
			busyBuilder.setTitle(getString(R.string.note))
					.setMessage(
							getString(R.string.account_tofriend_note3))
					.setCancel(true);
			dialog = busyBuilder.createGif();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView is assigned only in initView, so the check covers a destroy that happens before
		// it ran.
		if(webView!=null){
			webView.destroy();
		}
	}
	
}
