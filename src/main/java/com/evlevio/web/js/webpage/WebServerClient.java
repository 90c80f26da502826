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

	  WebServerClient(DroidHtml5Fragment paramDroidHtml5Fragment)
	  {
	    this.fragment = paramDroidHtml5Fragment;
	  }

	  private boolean startAsyncServiceHandler(JSONObject paramJSONObject, String paramString1, String paramString2)
	  {
	    boolean bool = true;
	    try
	    {
	      AsynServiceHandler localAsynServiceHandler = new AsynServiceHandlerImpl(this.fragment.mPluginManager);
	      localAsynServiceHandler.setService(paramString1);
	      localAsynServiceHandler.setAction(paramString2);
	      localAsynServiceHandler.setArgs(paramJSONObject);
	      localAsynServiceHandler.setWebView(this.fragment.mWebView);
	      localAsynServiceHandler.setMessageHandler(this.myHandler);
	      new Thread(localAsynServiceHandler, "asyn_" + this.fragment.threadIdCounter++).start();
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	      bool = false;
	    }
	    return bool;
	  }

	  Handler myHandler = new MessageHandler(this);

	  public void onPageFinished(WebView paramWebView, String paramString)
	  {
	    super.onPageFinished(paramWebView, paramString);
	  }

	  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
	  {
	    super.onPageStarted(paramWebView, paramString, paramBitmap);
	    Logger.notice("test", paramString);
	    if (!(this.fragment.getActivity() instanceof Html5HelpActivity))
	    {
	      if (paramString.contains("/main.html"))
	        this.fragment.rewardGoBack.setVisibility(View.GONE);
	      else
	        this.fragment.rewardGoBack.setVisibility(View.VISIBLE);
	    }
	  }

	  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
	  {
	    Log.w(DroidHtml5Fragment.TAG, "onReceivedError:errorCode" + paramInt + " - description:" + paramString1 + " - failingUrl:" + paramString2);
	    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
	  }

	  @SuppressLint({"NewApi"})
	  public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
	  {
	    Log.w(DroidHtml5Fragment.TAG, "onReceivedSslError:" + paramSslError.toString());
	    paramSslErrorHandler.cancel();
	    if (Build.VERSION.SDK_INT >= 17)
	      super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
	  }

	  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	  {
	    boolean bool = false;
	    Log.d(DroidHtml5Fragment.TAG, "shouldOverrideUrlLoading : - > " + paramString);
	    if (paramString != null)
	    {
	      if (paramString.startsWith("bestpayhtml"))
	      {
			  String id;
			  try
			  {
				  id = paramString.substring(paramString.indexOf("id=")+3);
			  } catch (Exception e) {
				  e.printStackTrace();
				  return bool;
			  }
			  try
			  {
				  String args = AppJavaInterface.getArgOnce(id);
				  Log.d(DroidHtml5Fragment.TAG, "shouldOverrideUrlLoading args = "+args);
				  String cmd = AppJavaInterface.getCmdOnce(id);
				  JSONObject jsonObject = new JSONObject(cmd);
				  bool=this.startAsyncServiceHandler(new JSONObject(args), jsonObject.getString("service"), jsonObject.getString("action"));
			  } catch (JSONException e) {
				  e.printStackTrace();
			  }
	      }
		  else
		  {
	        if (paramString.indexOf("bestpay_third_h5=1") >= 0)
	          this.fragment.isThirdH5 = true;
	        else if (paramString.indexOf("tel:") >= 0)
	          return true;
	        if (paramString.startsWith("talkingdata"))
	        {
	          try
	          {
	            String url = URLDecoder.decode(paramString, "UTF-8");
	            TalkingDataBridge.getInstance(this.fragment.getActivity()).dispatch(this.fragment.getActivity(), url, paramWebView);
	          }
	          catch (Exception localException1)
	          {
	            localException1.printStackTrace();
	          }
	        }
	        else
	        {
	          Log.d("sys", "url_new:" + paramString);
	          paramWebView.loadUrl(paramString);
	          bool = true;
	        }
	      }
	    }
	    return bool;
	  }
	}
