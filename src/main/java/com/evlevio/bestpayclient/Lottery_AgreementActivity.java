/*
 * Shows a lottery agreement page bundled in the app's assets inside a WebView under a titled bar.
 * JavaScript is on, and page and chrome events go to AgreementWebViewClient and
 * AgreementChromeClient. onCreateDialog builds a waiting dialog for id 101 only.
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

import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;

public class Lottery_AgreementActivity extends BaseActivity{
	
	/**
	 * The only dialog id this activity builds; all other ids return null.
	 */
	private final int DIALOG_WAITING = 101;
	private Context activityContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityContext = this;
		// requestWindowFeature must run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bestpaywebview);
		TextView tvTitle = (TextView)findViewById(R.id.account_titile_tv);
		tvTitle.setText(getString(R.string.lotteryAgreement));
		WebView webView = (WebView)findViewById(R.id.bestpaywebview);
		// Clearing the cache, including disk files, makes each open load the asset fresh.
		webView.clearCache(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new AgreementChromeClient(this));
		webView.setWebViewClient(new AgreementWebViewClient(this));
		webView.loadUrl("file:///android_asset/Lotterygift_agreement.html");
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		LoadingProgressDialog dialog = null;
		// Inflater taken from the activity context stored in onCreate, so dialogs must not be
		// requested before onCreate.
		LayoutInflater factory = (LayoutInflater)activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch(id)
		{
		
		case DIALOG_WAITING:
			dialog = new LoadingProgressDialog(activityContext);
			View progressBarItem = factory.inflate(R.layout.dialog_waiting, null);
			dialog.addContentView(progressBarItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			TextView promptText = (TextView)progressBarItem.findViewById(R.id.tv_message);
			promptText.setText("请稍后...");
			dialog.setContentView(progressBarItem);
			return dialog;
		default:
			break;
		}
		// Any id other than DIALOG_WAITING returns null, so showing it creates no dialog.
		return null;
	}
}
