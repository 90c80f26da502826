package com.evlevio.bestpayclient;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class Account_Recharge_QueryActivity extends BestPayParentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_setting_query_recharge_activity);
		
		WebView webView = (WebView)findViewById(R.id.bestpaywebview);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setJavaScriptEnabled(false);
		webView.loadUrl("http://client.payment.example:8088/mems/html/limitlist.html");
		
		((TextView) findViewById(R.id.set_consult_service))
				.setOnClickListener(new ConsultClickListener(this));
	}
}
