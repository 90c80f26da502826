/*
 * Runs a plugin call off the UI thread and posts its string result back to a WebView as a
 * JavaScript callback. Service, action, args, handler and webView must all be set through the
 * setters before run executes, and the handler decides which thread the loadUrl call runs on. A
 * missing plugin sends the exception message through the same callback, while any other exception
 * is only logged and no callback is made.
 */
package com.evlevio.web.js.plugin.server;

import android.os.Handler;
import android.webkit.WebView;

import com.evlevio.util.ExceptionLogger;
import com.evlevio.web.js.plugin.PluginManager;
import com.evlevio.web.js.plugin.PluginNotFoundException;

import org.json.JSONObject;

public class AsynServiceHandlerImpl implements AsynServiceHandler{
	private PluginManager pluginManager;
	private Handler handler;
	private String service;
	private String action;
	private JSONObject args;
	WebView webView;
	public AsynServiceHandlerImpl(PluginManager pluginManager) {
		this.pluginManager = pluginManager;
	}
	/**
	 * 转义字符串，使其可安全放入单引号括起的JS字符串中
	 */
	private static String escapeJs(String s) {
		if (s == null)
			return null;
		// Backslashes are replaced first so the backslashes added for quotes and line breaks are
		// not doubled again; for example it's becomes it\'s. U+2028 and U+2029 are escaped because
		// they count as line terminators in JavaScript string literals.
		return s.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}
	@Override
	public void run() {
		try {
			// exec runs on whatever thread calls run; only the loadUrl call is posted to the
			// handler.
			final String responseBody = pluginManager.exec(service, action, args);
			handler.post(new Runnable(){

				@Override
				public void run() {
					try{
						webView.loadUrl("javascript:BestpayHtml5.callBackJs('" +
								escapeJs(responseBody) + "')");
					}catch(NullPointerException e){
						ExceptionLogger.logException(e);
					}
				}
				
			});
		} catch (PluginNotFoundException e) {
			e.printStackTrace();
			final String error = e.getMessage();
			handler.post(new Runnable(){
				@Override
				public void run() {
					webView.loadUrl("javascript:BestpayHtml5.callBackJs('" + escapeJs(error) + "')");
				}
			});
		} catch (Exception e) {
			ExceptionLogger.logException(e);
		}
		
	}
	@Override
	public void setAction(String action) {
		this.action = action;
	}
	@Override
	public void setArgs(JSONObject args) {
		this.args = args;
	}
	@Override
	public void setMessageHandler(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void setService(String service) {
		this.service = service;
	}
	@Override
	public void setWebView(WebView webView) {
		this.webView = webView;
	}
}
