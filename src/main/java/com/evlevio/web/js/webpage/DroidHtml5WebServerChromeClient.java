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

    DroidHtml5WebServerChromeClient(DroidHtml5 droidhtml5) {
    	droidHtml5 = droidhtml5;
    }
    
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}
	 @Override
	    public void onReceivedTitle(WebView view, String title) {
	        super.onReceivedTitle(view, title);
	        droidHtml5.mTitleTextView.setText(title==null?"":title);
	    }
    public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
    	 if(!droidHtml5.isFinishing()){
    		 droidHtml5.getDialogBuilder()
    		 .setTitle(droidHtml5.getString(R.string.note))
             .setMessage(s1)
             .setPositiveButton(droidHtml5.getString(R.string.sure), 
             new DroidHtml5WebChromeClientConfirmListener(this, jsresult))
             .create(R.layout.custemdialog_html,2).show();
		}
        return true;
    }

    public boolean onJsPrompt(WebView webview, String s, String s1, String s2, JsPromptResult jsprompt)
    {
    	Log.d("sys", "defaultValue:"+s2);
        JSONObject jsonobject;
        JSONObject jsonobject1;
        try
        {
            jsonobject = new JSONObject(s1);
            if(s2 != null && !s2.equals(""))
            {
                try {
					jsonobject1 = new JSONObject(s2);
				} catch (Exception e) {
					jsonobject1=null;
					e.printStackTrace();
				} 
            } else
            {
                jsonobject1 = null;
            }
            
            if ("App".equals(jsonobject.getString("service"))
					&& "exitApp".equals(jsonobject.getString("action"))
					&& droidHtml5.fromIndex) {// exitApp from the index page only blanks the page
				droidHtml5.mWebView.loadUrl("about:blank");
				jsprompt.confirm(PluginResult.newEmptyPluginResult().getJSONString());
			} else {
				jsprompt.confirm(droidHtml5.mPluginManager.exec(
						jsonobject.getString("service"),
						jsonobject.getString("action"), jsonobject1));
			}
            
            return true;
        }catch (JSONException jsonexception)
        {
        	jsonexception.printStackTrace();
            jsprompt.confirm(PluginResult.getErrorJSON(jsonexception));
        }
        catch (PluginNotFoundException pluginnotfoundexception)
        {
        	pluginnotfoundexception.printStackTrace();
            jsprompt.confirm(PluginResult.getErrorJSON(pluginnotfoundexception));
        }
        return true;
    }
}
