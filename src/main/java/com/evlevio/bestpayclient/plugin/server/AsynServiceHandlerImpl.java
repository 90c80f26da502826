/*
 * Runs one plugin call and hands its result to page JavaScript on the handler's thread. All five
 * setters must be called before run. run passes the service, action and args to PluginManager. It
 * then posts a loadUrl that calls BestpayHtml5.callBackJs with the escaped result; when no plugin
 * is found, it posts the string 'null' instead.
 */
package com.evlevio.bestpayclient.plugin.server;

import android.os.Handler;
import android.webkit.WebView;

import com.evlevio.bestpayclient.plugin.PluginManager;
import com.evlevio.bestpayclient.plugin.PluginNotFoundException;

import org.json.JSONObject;

public class AsynServiceHandlerImpl implements AsynServiceHandler {

	private String action;
	private JSONObject args;
	private String service;
	private Handler handler;

	WebView webView;

	@Override
	public void run() {
		try {
			String result =  PluginManager.getInstance().exec(service,
					action, args);
			// escape so the body stays inside the single-quoted JS string literal
			final String responseBody = result == null ? null
					: result.replace("\\", "\\\\").replace("'", "\\'");
			// WebView calls are made on the handler's thread. A null result is concatenated as
			// null, so the page receives 'null', the same as when no plugin is found.
			handler.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:BestpayHtml5.callBackJs('"
							+ responseBody + "')");
				}
			});
		} catch (PluginNotFoundException e) {
			e.printStackTrace();
			handler.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:BestpayHtml5.callBackJs('null')");
				}
			});
		}
	}

	@Override
	public void setAction(String mAction) {
		this.action = mAction;
	}

	@Override
	public void setArgs(JSONObject mArgs) {
		this.args = mArgs;

	}

	@Override
	public void setMessageHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void setService(String mService) {
		this.service = mService;

	}

	@Override
	public void setWebView(WebView mwebView) {
		this.webView = mwebView;

	}
}
