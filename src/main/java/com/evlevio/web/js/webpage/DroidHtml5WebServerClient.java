/*
 * Web client that logs load errors and cancels pages with certificate errors. It also routes
 * navigation by URL. bestpayhtml URLs carry an id whose command and argument JSON are fetched from
 * AppJavaInterface, then run on a new thread through an asynchronous plugin handler. tel: URLs are
 * swallowed, and talkingdata URLs are decoded and dispatched for analytics. Any other URL is
 * loaded in the same WebView.
 */
package com.evlevio.web.js.webpage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.web.js.plugin.server.AsynServiceHandler;
import com.evlevio.web.js.plugin.server.AsynServiceHandlerImpl;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class DroidHtml5WebServerClient extends WebViewClient {

    final DroidHtml5 droidHtml5;
    /**
     * A no-argument Handler is bound to the Looper of the thread that builds this client, and
     * worker threads are given this handler.
     */
    Handler myHandler = new DroidHtml5WebClientHandler(this);

    DroidHtml5WebServerClient(DroidHtml5 activity) {
    	 droidHtml5 = activity;
    }
    
    public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Log.w(DroidHtml5.TAG, "onReceivedError:" + "errorCode" + errorCode + " - description:" + description
                + " - failingUrl:" + failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	@SuppressLint("NewApi")
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.w(DroidHtml5.TAG,"onReceivedSslError:" + error.toString());
        // reject pages whose certificate fails validation
        handler.cancel();
	  if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			super.onReceivedSslError(view, handler, error);
	   }		
	}

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	if(url!=null&&url.startsWith("bestpayhtml")){
    		String id;
    		try {
    			id = url.substring(url.indexOf("id=")+3);
			} catch (Exception e) {
				e.printStackTrace();			
				return false;
			}
    		
    		JSONObject cmdJson;
    		JSONObject argsJson;
    		try {
    			// If either stored string is not valid JSON, false is returned and the WebView
    			// handles the URL itself.
    			cmdJson = new JSONObject(AppJavaInterface.getCmdOnce(id)) ;
    			argsJson = new JSONObject(AppJavaInterface.getArgOnce(id)) ;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
    		
            
            try { 
    			AsynServiceHandler asynServiceHandler = new AsynServiceHandlerImpl(droidHtml5.mPluginManager); 
    			asynServiceHandler.setService(cmdJson.getString("service")); 
    			asynServiceHandler.setAction(cmdJson.getString("action")); 
    			asynServiceHandler.setArgs(argsJson); 
    			asynServiceHandler.setWebView(view); 
    			asynServiceHandler.setMessageHandler(myHandler); 
    			// The post-increment gives each worker thread the current counter value in its
    			// name and then advances the counter.
    			new Thread(asynServiceHandler, "asyn_" + droidHtml5.threadIdCounter++).start(); 
    		} catch (Exception e) { 
    			e.printStackTrace(); 
    			return false;
    		} 
    		// Returning true keeps the WebView from trying to load the bestpayhtml URL.
    		return true;
    	}else if(url.indexOf("tel:")>=0){
    		return true;
    	}else if(url.startsWith("talkingdata")){
    		try {
				// The URL is decoded before dispatch, and any failure is only logged.
				url = URLDecoder.decode(url,"UTF-8");
				TalkingDataBridge.getInstance(droidHtml5).dispatch(droidHtml5,url,view);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			// Returning false leaves the WebView to handle the original URL as well.
			return false;
    	}
    			
		Log.d("sys", "url_new:"+url);
    	// Other links open in this same WebView, and true is returned because the load has already
    	// been issued here.
    	view.loadUrl(url);
        return true;
    }

}
