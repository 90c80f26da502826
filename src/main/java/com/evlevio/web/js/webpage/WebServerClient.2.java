package com.evlevio.web.js.webpage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.bestpayclient.utils.TalkingDataUtil;
import com.evlevio.web.js.plugin.server.AsynServiceHandler;
import com.evlevio.web.js.plugin.server.AsynServiceHandlerImpl;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class WebServerClient extends WebViewClient {
	final JsActivity activity;

    WebServerClient(JsActivity activity) {
		this.activity = activity;
	}

	Handler myHandler = new Handler() {
		// 重写消息处理函数
		@Override
		public void handleMessage(Message msg) {
			int result = msg.what;
			super.handleMessage(msg);
		}
	};

	/** 开启异步服务 */
	private boolean startAsyncServiceHandler(JSONObject argsJson, String service, String action) {
		boolean start = false;
		try {
			// 创建异步handler
			AsynServiceHandler handler = new AsynServiceHandlerImpl(activity.mPluginManager);
			// 初始化handler参数
			handler.setService(service);
			handler.setAction(action);
			handler.setArgs(argsJson);
			handler.setWebView(activity.mWebView);
			handler.setMessageHandler(myHandler);

			// 创建线程启动异步服务
			Thread thread = new Thread(handler, "asyn_" + activity.threadIdCounter++);
			thread.start();
			start = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return start;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		Log.d("JsActivity", "--->> resource url = " + url);
		if (activity.isNeedGetImageUrl) {
			if (url.endsWith(".jpg")) {
				activity.mShareImageUrls.put(activity.mThisPageUrl, url);
				activity.isNeedGetImageUrl = false;
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// 如果开始加载页面，则必然是新的网页，重置分享参数
		activity.resetShareParams();
		activity.mThisPageUrl = url;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.w("JsActivity", "onReceivedError:errorCode" + errorCode + " - description:" + description + " - failingUrl:"
				+ failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Log.w("JsActivity", "onReceivedSslError:" + error.toString());
		handler.cancel();
		if (Build.VERSION.SDK_INT >= 17) {
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isHandleSucess = false;
		Log.d("JsActivity", "shouldOverrideUrlLoading : - > " + url);
		if (url != null && url.startsWith("bestpayhtml")) {
			String id = "";
			try {
				id = url.substring(url.indexOf("id=") + 3);
			} catch (Exception e2) {
				e2.printStackTrace();
				return isHandleSucess;
			}

			try {
				// 取出arg和cmd
				String arg = AppJavaInterface.getArgOnce(id);
				Log.d("JsActivity", "shouldOverrideUrlLoading args = " + arg);
				JSONObject cmd = new JSONObject(AppJavaInterface.getCmdOnce(id));

				isHandleSucess = startAsyncServiceHandler(new JSONObject(arg), cmd.getString("service"),
						cmd.getString("action"));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (url.indexOf("tel:") >= 0) {
			// 此处特殊处理拨号链接，不进行默认跳转
			isHandleSucess = true;
		} else if (url.startsWith("talkingdata")) {
			try {
				url = URLDecoder.decode(url,"UTF-8");
				TalkingDataUtil.getInstance(activity).execute(activity,url,view);
			}catch(Exception e){
				e.printStackTrace();
			}

		} else {

			Log.d("sys","url_new:"+url);
			view.loadUrl(url);
			return true;
		}
		return isHandleSucess;
	}
}
