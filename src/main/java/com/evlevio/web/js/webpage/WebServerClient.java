/*
 * Page-loading callbacks for the fragment's WebView, plus an asynchronous plugin bridge.
 * Navigations to bestpayhtml URLs carry an id whose command and arguments come from
 * AppJavaInterface. An AsynServiceHandlerImpl runs that command on a new thread with the
 * fragment's WebView and this client's handler. talkingdata URLs go to TalkingDataBridge, and
 * other URLs are loaded in the same WebView. Any SSL error cancels the load.
 */
package com.evlevio.web.js.webpage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevio.log.Logger;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.server.AsynServiceHandler;
import com.evlevio.web.js.plugin.server.AsynServiceHandlerImpl;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class WebServerClient extends WebViewClient {
	  final DroidHtml5Fragment fragment;

	  WebServerClient(DroidHtml5Fragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  /**
	   * Returns false only when setup or thread start throws; the plugin's outcome is not
	   * reflected here.
	   */
	  private boolean startAsyncServiceHandler(JSONObject argsJson, String service, String action)
	  {
	    boolean started = true;
	    try
	    {
	      AsynServiceHandler asynServiceHandler = new AsynServiceHandlerImpl(this.fragment.mPluginManager);
	      asynServiceHandler.setService(service);
	      asynServiceHandler.setAction(action);
	      asynServiceHandler.setArgs(argsJson);
	      asynServiceHandler.setWebView(this.fragment.mWebView);
	      asynServiceHandler.setMessageHandler(this.myHandler);
	      // Each thread is named with the fragment's current counter value (asyn_0, then asyn_1),
	      // and the counter is then bumped.
	      new Thread(asynServiceHandler, "asyn_" + this.fragment.threadIdCounter++).start();
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      started = false;
	    }
	    return started;
	  }

	  /**
	   * Handed to each async handler this client starts.
	   */
	  Handler myHandler = new MessageHandler(this);

	  public void onPageFinished(WebView view, String url)
	  {
	    super.onPageFinished(view, url);
	  }

	  public void onPageStarted(WebView view, String url, Bitmap favicon)
	  {
	    super.onPageStarted(view, url, favicon);
	    Logger.notice("test", url);
	    // Inside Html5HelpActivity the rewardGoBack view is left alone; elsewhere it is hidden on
	    // /main.html pages and shown on others.
	    if (!(this.fragment.getActivity() instanceof Html5HelpActivity))
	    {
	      if (url.contains("/main.html"))
	        this.fragment.rewardGoBack.setVisibility(View.GONE);
	      else
	        this.fragment.rewardGoBack.setVisibility(View.VISIBLE);
	    }
	  }

	  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	  {
	    Log.w(DroidHtml5Fragment.TAG, "onReceivedError:errorCode" + errorCode + " - description:" + description + " - failingUrl:" + failingUrl);
	    super.onReceivedError(view, errorCode, description, failingUrl);
	  }

	  @SuppressLint({"NewApi"})
	  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	  {
	    Log.w(DroidHtml5Fragment.TAG, "onReceivedSslError:" + error.toString());
	    // Cancelling refuses the certificate error, so the load stops instead of proceeding.
	    handler.cancel();
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	      super.onReceivedSslError(view, handler, error);
	  }

	  public boolean shouldOverrideUrlLoading(WebView view, String url)
	  {
	    boolean handled = false;
	    Log.d(DroidHtml5Fragment.TAG, "shouldOverrideUrlLoading : - > " + url);
	    if (url != null)
	    {
	      if (url.startsWith("bestpayhtml"))
	      {
			  String id;
			  try
			  {
				  id = url.substring(url.indexOf("id=")+3);
			  } catch (Exception e) {
				  e.printStackTrace();
				  return handled;
			  }
			  try
			  {
				  String args = AppJavaInterface.getArgOnce(id);
				  Log.d(DroidHtml5Fragment.TAG, "shouldOverrideUrlLoading args = "+args);
				  String cmd = AppJavaInterface.getCmdOnce(id);
				  JSONObject jsonObject = new JSONObject(cmd);
				  // Both strings must parse as JSON objects; on failure handled stays false and
				  // WebView loads the URL itself.
				  handled=this.startAsyncServiceHandler(new JSONObject(args), jsonObject.getString("service"), jsonObject.getString("action"));
			  } catch (JSONException e) {
				  e.printStackTrace();
			  }
	      }
		  else
		  {
	        // The bestpay_third_h5=1 marker only sets isThirdH5 and falls through; a tel: link
	        // returns true, so WebView does not open it.
	        if (url.indexOf("bestpay_third_h5=1") >= 0)
	          this.fragment.isThirdH5 = true;
	        else if (url.indexOf("tel:") >= 0)
	          return true;
	        if (url.startsWith("talkingdata"))
	        {
	          try
	          {
	            // The whole URL is percent-decoded as UTF-8 before dispatch; failures are logged
	            // and false is returned.
	            String decodedUrl = URLDecoder.decode(url, "UTF-8");
	            TalkingDataBridge.getInstance(this.fragment.getActivity()).dispatch(this.fragment.getActivity(), decodedUrl, view);
	          }
	          catch (Exception e)
	          {
	            e.printStackTrace();
	          }
	        }
	        else
	        {
	          Log.d("sys", "url_new:" + url);
	          // Loading here and returning true keeps remaining navigations inside this WebView.
	          view.loadUrl(url);
	          handled = true;
	        }
	      }
	    }
	    return handled;
	  }
	}
