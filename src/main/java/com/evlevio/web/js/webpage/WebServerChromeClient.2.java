package com.evlevio.web.js.webpage;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evlevio.log.Logger;
import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.PluginNotFoundException;
import com.evlevio.web.js.plugin.PluginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

class WebServerChromeClient extends WebChromeClient {
	final JsActivity activity;

    WebServerChromeClient(JsActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Logger.logInfo("H5Log====== message:", message.message() + "\n" +
                " source:" + message.sourceId() + "\n" +
                " line:" + message.lineNumber());
        return super.onConsoleMessage(message);
    }

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		if(!activity.isFinishing())
			activity.getDialogBuilder().setTitle(activity.getString(R.string.note)).setMessage(message)
			.setPositiveButton(activity.getString(R.string.sure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							result.confirm();
						}
					})
			.create(R.layout.custemdialog_html, 2)
			.show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
			final JsPromptResult result) {
		Log.d("sys", "defaultValue:"+defaultValue);
		try {
			final JSONObject json = new JSONObject(message);

			JSONObject argsJson = null;
			if (defaultValue != null && !defaultValue.equals("")) {
				try {
					argsJson = new JSONObject(defaultValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			final String service = json.getString("service");
			final String action = json.getString("action");
			// 从index页面进入时，调用exitApp则将窗口加载为空
			if ("App".equals(service) && "exitApp".equals(action) && activity.fromIndex) {
				activity.mWebView.loadUrl("about:blank");
				result.confirm(PluginResult.newEmptyPluginResult().getJSONString());
			} else {
				Log.d("JsActivity", "action = " + action);

				final String strAfterExec = activity.mPluginManager.exec(service, action, argsJson);
				result.confirm(strAfterExec);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			result.confirm(PluginResult.getErrorJSON(e));
		} catch (PluginNotFoundException e) {
			e.printStackTrace();
			result.confirm(PluginResult.getErrorJSON(e));
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {

			activity.mProgressBar.setVisibility(View.GONE);

		} else {
			if (activity.mProgressBar.getVisibility() == View.GONE)
				activity.mProgressBar.setVisibility(View.VISIBLE);
			activity.mProgressBar.setProgress(newProgress);

		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titles.add(title);
		activity.mTitleTextView.setText(title == null ? "" : title);
		Log.e("titles", Arrays.toString(activity.titles.toArray()));
	}

}
