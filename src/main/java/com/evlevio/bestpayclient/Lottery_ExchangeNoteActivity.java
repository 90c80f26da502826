/*
 * Shows the prize-claim note by loading a bundled HTML page into a WebView under a fixed title.
 * onCreate sets the title text and configures the WebView: cache cleared, zoom off, JavaScript on
 * but not allowed to open windows by itself. It then attaches a chrome client and a page client
 * that are each given the activity. onCreateDialog builds a waiting dialog when asked for id 101.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 彩票兑奖说明
 *
 */
public class Lottery_ExchangeNoteActivity extends BaseActivity{

	private Context context;
	private final int waitingDialogId = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The title feature has to be requested before setContentView on the next line, because
		// Android rejects window feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bestpaywebview);
		((TextView) findViewById(R.id.account_titile_tv)).setText(this.getString(R.string.exchangeNote));
		WebView webView = (WebView) findViewById(R.id.bestpaywebview);
		// Passing true also clears the disk cache, so the page is read again from the asset on
		// every launch.
		webView.clearCache(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ExchangeNoteChromeClient(this));
		webView.setWebViewClient(new ExchangeNoteWebViewClient(this));
		webView.loadUrl("file:///android_asset/LotteryRewardInfos_agreement.html");
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 101 builds a dialog; any other id falls through to default and returns null.
		Dialog dialog = null;
		switch (id) {
		case waitingDialogId:
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			dialog = new Dialog(context, R.style.Dialog);
			View textEntryView = inflater.inflate(R.layout.dialog_waiting, null);
			dialog.addContentView(textEntryView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_message = (TextView) textEntryView
					.findViewById(R.id.tv_message);
			tv_message.setText("请稍后...");
			dialog.setContentView(textEntryView);
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
}
