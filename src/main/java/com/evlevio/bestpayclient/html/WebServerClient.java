/*
 * WebView client that turns navigations to URLs starting with "bestpayhtml" into asynchronous
 * plugin calls and loads every other URL in the same WebView. The text after "id=" selects a
 * command and argument JSON pair from AppJavaInterface. An AsynServiceHandlerImpl built from that
 * pair runs on its own thread and gets myHandler as its message handler. Page errors are logged,
 * and an SSL error cancels the load.
 */
package com.evlevio.bestpayclient.html;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevio.bestpayclient.plugin.server.AsynServiceHandler;
import com.evlevio.bestpayclient.plugin.server.AsynServiceHandlerImpl;

import org.json.JSONException;
import org.json.JSONObject;

class WebServerClient extends WebViewClient {
	/**
	 * Created along with this client in DroidHtml5.initContentView, so the Handler is tied to the
	 * UI thread's Looper.
	 */
	Handler myHandler = new ClientMessageHandler(this);
	final DroidHtml5 activity;

	WebServerClient(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.w(DroidHtml5.TAG, "onReceivedError:"
			+ "errorCode" + errorCode
			+ " - description:" + description
			+ " - failingUrl:" + failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	public void onReceivedSslError(WebView view,
	         SslErrorHandler handler, SslError error) {
	    Log.w(DroidHtml5.TAG, "onReceivedSslError:"+error.toString());
	    // 证书校验失败时中止加载
	    handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.startsWith("bestpayhtml")) {
			String id;
			try {
				id = url.substring(url.indexOf("id=") + 3);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			final JSONObject jSONObject;
			final JSONObject args;
			try {
				// If either stored string fails to parse, false is returned and the WebView
				// handles the URL itself.
				jSONObject = new JSONObject(AppJavaInterface.getCmdOnce(id));
				args = new JSONObject(AppJavaInterface.getArgOnce(id));
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			try {
				final AsynServiceHandler asynhandler = new AsynServiceHandlerImpl();
				asynhandler.setService(jSONObject.getString("service"));
				asynhandler.setAction(jSONObject.getString("action"));
				asynhandler.setArgs(args);
				asynhandler.setWebView(activity.mWebView);
				asynhandler.setMessageHandler(myHandler);
				// Each call gets its own thread, named from the activity's counter: asyn_0, asyn_1
				// and so on.
				new Thread(asynhandler,
						"asyn_" + activity.threadIdCounter++).start();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			System.out.println("url_new:"+url);
			// Every other URL is loaded into this same WebView, and returning true below stops the
			// WebView from handling it again.
			view.loadUrl(url);
		}
		return true;
	}

}
