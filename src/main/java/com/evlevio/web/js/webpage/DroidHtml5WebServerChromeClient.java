/*
 * Chrome client that links the activity's WebView to native code. Page titles are copied into the
 * activity's title view, and JavaScript alerts are shown in the app's own dialog. prompt() calls
 * are used as a synchronous plugin channel. The prompt message holds JSON with service and action,
 * and defaultValue holds the argument JSON. The plugin manager's result string goes back through
 * result.confirm and becomes the value that prompt() returns in the page.
 */
package com.evlevio.web.js.webpage;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.PluginNotFoundException;
import com.evlevio.web.js.plugin.PluginResult;

import org.json.JSONException;
import org.json.JSONObject;

class DroidHtml5WebServerChromeClient extends WebChromeClient {

    final DroidHtml5 droidHtml5;

    DroidHtml5WebServerChromeClient(DroidHtml5 activity) {
    	droidHtml5 = activity;
    }
    
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}
	 @Override
	    public void onReceivedTitle(WebView view, String title) {
	        super.onReceivedTitle(view, title);
	        // A null title is shown as an empty string.
	        droidHtml5.mTitleTextView.setText(title==null?"":title);
	    }
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
    	 // The dialog is only built while the activity is not finishing.
    	 if(!droidHtml5.isFinishing()){
    		 droidHtml5.getDialogBuilder()
    		 .setTitle(droidHtml5.getString(R.string.note))
             .setMessage(message)
             .setPositiveButton(droidHtml5.getString(R.string.sure), 
             new DroidHtml5WebChromeClientConfirmListener(this, result))
             .create(R.layout.custemdialog_html,2).show();
		}
        // Returning true tells the WebView that the app handles the alert, so its default dialog
        // is not shown.
        return true;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
    	Log.d("sys", "defaultValue:"+defaultValue);
    	// Only pages loaded from file: URLs may reach plugins. Any other URL gets an error result
    	// without the message being parsed.
    	if (url == null || !url.startsWith("file:")) {// 插件只供应用自己的本地页面（file:）调用，链接打开的外部页面不执行
    		result.confirm(PluginResult.newErrorPluginResult("页面无权调用插件").getJSONString());
    		return true;
    	}
        JSONObject json;
        JSONObject argsJson;
        try
        {
            json = new JSONObject(message);
            if(defaultValue != null && !defaultValue.equals(""))
            {
                // If the argument JSON cannot be parsed, the call runs with null args instead of
                // failing.
                try {
					argsJson = new JSONObject(defaultValue);
				} catch (Exception e) {
					argsJson=null;
					e.printStackTrace();
				} 
            } else
            {
                argsJson = null;
            }
            
            // An App exitApp call made while fromIndex is set loads about:blank instead of going
            // through the plugin manager.
            if ("App".equals(json.getString("service"))
					&& "exitApp".equals(json.getString("action"))
					&& droidHtml5.fromIndex) {// exitApp from the index page only blanks the page
				droidHtml5.mWebView.loadUrl("about:blank");
				result.confirm(PluginResult.newEmptyPluginResult().getJSONString());
			} else {
				// The string returned by exec is passed straight to confirm as the prompt's
				// answer.
				result.confirm(droidHtml5.mPluginManager.exec(
						json.getString("service"),
						json.getString("action"), argsJson));
			}
            
            return true;
        }catch (JSONException e)
        {
        	e.printStackTrace();
            result.confirm(PluginResult.getErrorJSON(e));
        }
        catch (PluginNotFoundException e)
        {
        	e.printStackTrace();
            result.confirm(PluginResult.getErrorJSON(e));
        }
        // Reached only after one of the exceptions above; true still marks the prompt as handled.
        return true;
    }
}
