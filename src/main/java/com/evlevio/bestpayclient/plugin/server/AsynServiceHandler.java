package com.evlevio.bestpayclient.plugin.server;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * This class is used for asynchronously handling client's normal js request
 * 
 */
public interface AsynServiceHandler extends Runnable {

	public void setAction(String mAction);

	public void setArgs(JSONObject mArgs);

	public void setService(String mService);

	public void setWebView(WebView mwebView);
	
	public void setMessageHandler(Handler handler);
}
