/*
 * Chrome client for the pay limit web page of AccountPayLimitDetailActivity that answers
 * JavaScript dialogs itself instead of showing them. Alerts are confirmed at once. Prompts are
 * checked as JSON and then answered. Progress changes are ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import com.evlevio.log.Logger;

class PayLimitWebChromeClient extends WebChromeClient
{
    // external reference
    final AccountPayLimitDetailActivity activity;

    PayLimitWebChromeClient(AccountPayLimitDetailActivity act)
    {
        activity = act;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result)
    {
        result.confirm();
        return true;// to handle the alert event in the page
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultInput, JsPromptResult result)
    {
        Logger.notice("sys", "defaultValue:" + defaultInput);
        // The prompt message must parse as a JSONObject. If it does, the prompt is confirmed with
        // no value; otherwise the parse error message is the answer.
        try {
            // 首先校验传入的参数是否是正常的Json字符串
            new JSONObject(message);
            // The default input is parsed only when it is non-null and non-empty. A parse failure
            // there is only printed, so it does not change the prompt's answer.
            if (defaultInput != null && !defaultInput.equals("")) {
                try {
                    new JSONObject(defaultInput);
                } catch (Exception ne) {
                    ne.printStackTrace();
                }
            }
            result.confirm();
        } catch (JSONException e) {
            e.printStackTrace();
            result.confirm(e.getMessage());// 返回错误信息到页面，便于知道字符串有错
        }
        return true;// true to handle the event in the page
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }
}
