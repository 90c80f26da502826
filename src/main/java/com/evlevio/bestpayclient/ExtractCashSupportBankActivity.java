/*
 * Shows the list of supported bank cards as a web page inside a WebView, under a fixed title.
 * onCreate removes the window title before setting the layout, then configures the WebView: it
 * clears the cache, turns zoom off, and enables JavaScript but does not let it open windows on its
 * own. It then installs the chrome and page clients and loads the page. onCreateDialog builds a
 * "please wait" loading dialog for loadingDialogId.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

/**
 * 支持的银行卡系列页面
 *
 */
public class ExtractCashSupportBankActivity extends Activity{
	private Context context; 
	
	/**
	 * 正在加载Dialog ID
	 */
	private final int loadingDialogId = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;	
		
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设定显示视图
		setContentView(R.layout.bestpaywebview);
		
		 TextView titile=(TextView)findViewById(R.id.account_titile_tv);
		 titile.setText(getString(R.string.support_bank));
		
		// The title TextView above and this WebView both come from the bestpaywebview layout, so
		// setContentView must run first.
		WebView webView=(WebView)findViewById(R.id.bestpaywebview);
		
		//清除缓存
		webView.clearCache(true);
		
		// Zoom off and normal text size; JavaScript is on but cannot open windows by itself.
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Both the chrome client and the page client receive this activity.
		webView.setWebChromeClient(new SupportBankChromeClient(this));  
	                       
        webView.setWebViewClient(new SupportBankWebViewClient(this));        
        
        /*********************加载支持银行卡页面***************************************************/ 
        webView.loadUrl("http://client.example:8088/mems/html/DebitCardBank.html");  
		
	}
	@Override
	protected Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	switch(id){
	case loadingDialogId:
		// The loading dialog for loadingDialogId, titled with the tips string.
		LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(context, false);			
		loadingBuilder.setTitle(R.string.tips);					
		loadingBuilder.setMessage("请稍候……");		
		dialog = loadingBuilder.create();
		break;
	}
	return dialog;
	}
}
