/*
 * Web view client for the pay limit page of AccountPayLimitDetailActivity. Page, error and SSL
 * callbacks defer to WebViewClient. URL loading is intercepted so that links starting with
 * "bestpayhtmlcmd" can start native screens, and every other URL is also reported as handled, so
 * the web view does not load it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayLimitWebViewClient extends WebViewClient
{
    // external reference
    final AccountPayLimitDetailActivity activity;
    Handler handler = new PayLimitWebHandler(this);

    PayLimitWebViewClient(AccountPayLimitDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl)
    {

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error)
    {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean ret = true;
        if (null != url && url.startsWith("bestpayhtmlcmd")) {
            String methodName = "";
            try {
                methodName = url.substring(url.indexOf("id=") + 3);
            } catch (Exception e) {
                // 如果出现异常，则不进行方法调用
                e.printStackTrace();
                // Returning false here lets the web view load the URL itself.
                return false;
            }
            if ("openAccount".equals(methodName)) {
                // 开通实名认证
                Intent intent = new Intent();
                // limitUrlTitle equal to "1" leads to AdvancedRealNameActivity; any other value,
                // including null, leads to AccountAuthWayActivity.
                if("1".equals(activity.limitUrlTitle)) {
                    intent.setClass(activity, AdvancedRealNameActivity.class);
                } else {
                    intent.setClass(activity, AccountAuthWayActivity.class);
                }
                activity.startActivity(intent);
            }
        }
        return ret;
    }

}
