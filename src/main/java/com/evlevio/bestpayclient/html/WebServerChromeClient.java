/*
 * Chrome client for the activity's WebView. It shows JavaScript alerts as the app's own dialog,
 * uses prompt() as a synchronous bridge to plugins and copies each page title into the title bar.
 * A prompt's message must be a JSON object with service and action; the optional default value is
 * parsed as JSON arguments. Whatever PluginManager.exec returns, or an error JSON, becomes the
 * prompt's return value in the page.
 */
package com.evlevio.bestpayclient.html;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.plugin.PluginNotFoundException;
import com.evlevio.bestpayclient.plugin.PluginResult;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class WebServerChromeClient extends WebChromeClient {
	final DroidHtml5 activity;
	WebServerChromeClient(DroidHtml5 html){
		this.activity = html;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		if(!activity.isFinishing()) {
			new AlertDialogBuilder(activity)
				.setTitle(activity.getString(R.string.note))
				.setMessage(message)
				.setPositiveButton(activity.getString(R.string.sure), new ConfirmResultListener(this, result))
				.createWithLayout(R.layout.custemdialog_html, 2)
				.show();
		}
		// Returning true tells the WebView the alert is handled here, so its built-in dialog is
		// not shown; the page waits until ConfirmResultListener confirms.
		return true;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, JsPromptResult result) {
		System.out.println("defaultValue:"+defaultValue);
		try {
			final JSONObject jSONObject = new JSONObject(message);
			JSONObject jSONObject_defaaultValue = null;
			// A null or empty default value passes null arguments, and one that is not valid JSON
			// is logged and also passes null instead of failing the call.
			if(defaultValue !=null && !"".equals(defaultValue)){
				try {
					jSONObject_defaaultValue = new JSONObject(defaultValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A message without "service" or "action" throws JSONException and is answered with an
			// error JSON, as is an unknown plugin.
			result.confirm(activity.mPluginManager.exec(jSONObject.getString("service"),
					jSONObject.getString("action"), jSONObject_defaaultValue));
		} catch (JSONException e) {
			e.printStackTrace();
			result.confirm(PluginResult.getErrorJSON(e));
		} catch (PluginNotFoundException e) {
			e.printStackTrace();
			result.confirm(PluginResult.getErrorJSON(e));
		}
		// true means the prompt was answered here; the page receives the string given to confirm.
		return true;
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// Runs on the UI thread, so the view can be updated directly without SetTitleTask.
		activity.mTitleTextView.setText((title == null) ? "" : title);
	}
}
