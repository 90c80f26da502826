package com.evlevio.web.js.webpage;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evlevio.log.Logger;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.PluginNotFoundException;
import com.evlevio.web.js.plugin.PluginResult;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class WebServerChromeClient extends WebChromeClient {
	  final DroidHtml5Fragment fragment;

	  WebServerChromeClient(DroidHtml5Fragment paramDroidHtml5Fragment)
	  {
	    this.fragment = paramDroidHtml5Fragment;
	  }

	  @Override
	  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		  Logger.logInfo("H5Log====== message:", consoleMessage.message()+"\n source:"+consoleMessage.sourceId()+"\n line:"+consoleMessage.lineNumber());
		  return true;
	  }
	  
	  public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
	  {
	    this.fragment.showAlertDialog(paramString2, new ChromeClientDismissListener(this, paramJsResult));
	    return true;
	  }

	  public boolean onJsPrompt(WebView paramWebView, String paramString1, String paramString2, String paramString3, JsPromptResult paramJsPromptResult)
	  {
	    Logger.notice("sys", "defaultValue:" + paramString3);
	    try
	    {
	      JSONObject localJSONObject2 = new JSONObject(paramString2);
	      JSONObject localJSONObject1 = null;
	      if (paramString3 != null && !paramString3.equals(""))
	      {
	        try
	        {
	          localJSONObject1 = new JSONObject(paramString3);
	        }
	        catch (Exception localException)
	        {
	          localException.printStackTrace();
	          localJSONObject1 = null;
	        }
	      }
	      String str1 = localJSONObject2.getString("service");
	      String str2 = localJSONObject2.getString("action");
	      if (("App".equals(str1)) && ("exitApp".equals(str2)) && (this.fragment.fromIndex))
	      {
	        paramJsPromptResult.confirm(PluginResult.newEmptyPluginResult().getJSONString());
	      }
	      else
	      {
	        Log.d(DroidHtml5Fragment.TAG, "action = " + str2);
	        paramJsPromptResult.confirm(this.fragment.mPluginManager.exec(str1, str2, localJSONObject1));
	      }
	    }
	    catch (JSONException localJSONException)
	    {
	      localJSONException.printStackTrace();
	      paramJsPromptResult.confirm(PluginResult.getErrorJSON(localJSONException));
	    }
	    catch (PluginNotFoundException localPluginNotFoundException)
	    {
	      localPluginNotFoundException.printStackTrace();
	      paramJsPromptResult.confirm(PluginResult.getErrorJSON(localPluginNotFoundException));
	    }
	    return true;
	  }

	  public void onProgressChanged(WebView paramWebView, int paramInt)
	  {
	    if (paramInt == 100)
	    {
	      if (paramWebView.getUrl().contains("/main.html"))
	        EventBus.getDefault().post(new HtmlRefreshDisplayEvent());
	      this.fragment.refreshWebView.onRefreshComplete();
	    }
	  }

	  public void onReceivedTitle(WebView paramWebView, String paramString)
	  {
	    super.onReceivedTitle(paramWebView, paramString);
	    this.fragment.mTitleTextView.setText(paramString == null ? "" : paramString);
	  }
	}
