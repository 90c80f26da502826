/*
 * Shows an online customer-contact web page in a WebView and covers its loading with a progress
 * dialog. onCreate shows the dialog first and then calls initview. initview sets up the WebView,
 * loads a fixed chat address passed through ServerUrl.rewrite, keeps link clicks inside the same
 * view, and ties the dialog to load progress. The dialog is built on demand by onCreateDialog,
 * pause and resume are reported to TCAgent, and onDestroy frees the WebView.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.tendcloud.tenddata.TCAgent;

public class MoreOnlineContactActivity extends Activity {
	/**
	 * Managed-dialog id shared by showDialog, removeDialog and onCreateDialog; it is the only id
	 * this activity builds itself.
	 */
	private final int DIALOG_WAINTING = 1;
	private WebView webview;

	private void initview() {
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.getSettings().setBlockNetworkImage(true);// 禁止加载网络图片
		webview.loadUrl(ServerUrl.rewrite(this, "http://kf.wallet.example/zhij/action/chatAction2.do?method=goChangeQueue&guestId=&sessionId&conduitId=9706&inFlag=0&inType=1&keyword=101&queueId=9708"));
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the clicked URL into this same view and returning true keeps navigation
				// inside the activity instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress below 100 calls showDialog again, but a managed dialog with this id is
				// created once and reused, so repeated callbacks do not stack dialogs;
				// removeDialog at 100 discards it so a later load builds a fresh one.
				if (100 == newProgress) {
					// 网页加载完成

					removeDialog(DIALOG_WAINTING);
				} else {// 加载中
					showDialog(DIALOG_WAINTING);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_online_contact);
		// Shown before the page starts loading so the wait is covered before the first progress
		// callback arrives.
		showDialog(DIALOG_WAINTING);
		initview();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(this);
			customBuilder.setTitle(getString(R.string.note)).setMessage(getString(R.string.account_tofriend_note3)).setCancel(true);
			dialog = customBuilder.createGif();
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The null check and reset mean destroy runs at most once and no reference to the
		// destroyed view is kept.
		if (webview != null) {
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
	}
}
