/*
 * Shows the exchange notes from an HTML file bundled in the app's assets, in a WebView with
 * JavaScript on and zoom off. While the page's load progress is below 100 a loading dialog is
 * shown, and it is removed at 100. Tapped links load in the same view, except links containing
 * "tel:".
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Util;

public class Lottery_ExchangeNoteActivity extends BaseActivity{

	private Context context;
	/**
	 * Managed-dialog id used by both `showDialog` and `removeDialog` below.
	 */
	private final int DIALOG_GET_WAITING = 0x65;  //加载gif

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bestpaywebview);

		initHeader();

		WebView wv = (WebView) findViewById(R.id.bestpaywebview);
		// Clearing the cache with true also removes stored files, so the asset page is reloaded
		// fresh.
		wv.clearCache(true);
		wv.getSettings().setSupportZoom(false); // 不支持缩放
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		wv.getSettings().setTextSize(TextSize.NORMAL); 
		//启用Java脚本
		wv.getSettings().setJavaScriptEnabled(true);

		wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// This callback fires many times during a load. Because the dialog is a managed
				// one, repeated `showDialog` calls reuse the same instance instead of stacking
				// dialogs.
				if(newProgress == 100){
					removeDialog(DIALOG_GET_WAITING);
				}else{
					showDialog(DIALOG_GET_WAITING);
				}
			}
		});

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The match is anywhere in the URL. Such links are not loaded, and returning true
				// keeps the WebView from handling them, so tapping them does nothing.
				if(url.indexOf("tel:")<0){
					view.loadUrl(url);
				}
				return true;
			}
		});
		wv.loadUrl("file:///android_asset/LotteryRewardInfos_agreement.html");
	}
	/**
	 * 创建加载对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Null is returned for any id other than the waiting dialog.
		Dialog d = null;
		switch (id) {
		/**
		 * 页面加载过程中的等待对话框
		 */
		case DIALOG_GET_WAITING:
			LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(context,false);
			builder.setTitle(R.string.account_net_bank_dialog_note).setMessage("请稍候……");
			d = builder.createGif();
			break;
		default:
			break;
		}
		return d;
	}
	
	private void initHeader() {
		String title = getResources().getString(R.string.exchangeNote);
		LinearLayout top_layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context, top_layout, title);
	}

}
