/*
 * Chrome-side WebView callbacks for the fragment's page. JavaScript prompt() serves as a
 * synchronous plugin bridge. The message holds a JSON command with service and action,
 * defaultValue holds JSON arguments, and the plugin manager's reply becomes the prompt's return
 * value. Alerts use the fragment's own dialog, and full progress stops the pull-to-refresh.
 */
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

	  WebServerChromeClient(DroidHtml5Fragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  @Override
	  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		  Logger.logInfo("H5Log====== message:", consoleMessage.message()+"\n source:"+consoleMessage.sourceId()+"\n line:"+consoleMessage.lineNumber());
		  // Returning true marks console messages as handled.
		  return true;
	  }
	  
	  public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	  {
	    this.fragment.showAlertDialog(message, new ChromeClientDismissListener(this, result));
	    // Returning true tells WebView the alert is handled here; its JsResult is confirmed only
	    // when the dialog is dismissed.
	    return true;
	  }

	  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	  {
	    Logger.notice("sys", "defaultValue:" + defaultValue);
	    // A null URL is rejected as well, and each handled path below confirms the result once, so
	    // prompt() returns.
	    if (url == null || !url.startsWith("file:"))
	    {// 插件只供应用自己的本地页面（file:）调用，链接打开的外部页面不执行
	      result.confirm(PluginResult.newErrorPluginResult("页面无权调用插件").getJSONString());
	      return true;
	    }
	    try
	    {
	      JSONObject json = new JSONObject(message);
	      JSONObject argsJson = null;
	      // Bad arguments are not fatal: a parse failure leaves argsJson null and the plugin still
	      // runs without arguments.
	      if (defaultValue != null && !defaultValue.equals(""))
	      {
	        try
	        {
	          argsJson = new JSONObject(defaultValue);
	        }
	        catch (Exception e)
	        {
	          e.printStackTrace();
	          argsJson = null;
	        }
	      }
	      String service = json.getString("service");
	      String action = json.getString("action");
	      // Example: {"service":"App","action":"exitApp"} from an index-launched page gets an
	      // empty result and never reaches the plugin manager.
	      if (("App".equals(service)) && ("exitApp".equals(action)) && (this.fragment.fromIndex))
	      {
	        result.confirm(PluginResult.newEmptyPluginResult().getJSONString());
	      }
	      else
	      {
	        Log.d(DroidHtml5Fragment.TAG, "action = " + action);
	        result.confirm(this.fragment.mPluginManager.exec(service, action, argsJson));
	      }
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	      // Malformed message JSON or a missing service/action key comes back to the page as error
	      // JSON.
	      result.confirm(PluginResult.getErrorJSON(e));
	    }
	    catch (PluginNotFoundException e)
	    {
	      e.printStackTrace();
	      result.confirm(PluginResult.getErrorJSON(e));
	    }
	    return true;
	  }

	  public void onProgressChanged(WebView view, int newProgress)
	  {
	    // At 100%, a /main.html page triggers an HtmlRefreshDisplayEvent, and the refresh
	    // indicator is stopped for any page.
	    if (newProgress == 100)
	    {
	      if (view.getUrl().contains("/main.html"))
	        EventBus.getDefault().post(new HtmlRefreshDisplayEvent());
	      this.fragment.refreshWebView.onRefreshComplete();
	    }
	  }

	  public void onReceivedTitle(WebView view, String title)
	  {
	    super.onReceivedTitle(view, title);
	    this.fragment.mTitleTextView.setText(title == null ? "" : title);
	  }
	}
