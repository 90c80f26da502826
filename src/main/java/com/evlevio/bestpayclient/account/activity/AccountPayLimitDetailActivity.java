/*
 * Shows the payment limit detail screen: a title bar plus a full-screen WebView that loads a
 * server page. onCreate drops the window title, inflates the layout, reads the real-name status
 * from AccountPrefs into limitUrlTitle, binds the title bar, and then configures and loads the
 * WebView. The page loads with JavaScript enabled, zoom off, the cache cleared, and the activity's
 * own chrome and view clients attached.
 */
package com.evlevio.bestpayclient.account.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.commonui.titlebar.TitleBarHelper;

/**
 * 限额详情
 */
public class AccountPayLimitDetailActivity extends AccountBaseActivity implements View.OnClickListener {

    String limitUrlTitle;
    private WebView webView;
    private AccountPrefs userInfo;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        webView = (WebView) findViewById(AccountViewIds.bestpaywebview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false); // 是否支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Passing true clears the disk cache as well as memory, so the page is fetched fresh each
        // time the screen opens.
        webView.clearCache(true);

        // Both clients are given this activity, so page events are handled against this screen.
        webView.setWebChromeClient(new PayLimitWebChromeClient(this));
        webView.setWebViewClient(new PayLimitWebViewClient(this));
        //设置滚动条风格  ，滚动条，scrollbar  ，滚动条设置
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        // The fixed address goes through ServerUrl.rewrite with this context, and the WebView
        // loads whatever that returns.
        webView.loadUrl(ServerUrl.rewrite(this, "http://client.wallet.example:8088/mems/html/limitlist.html"));
    }

    @Override
    protected void initLayout() {

        TitleBarHelper.bindRewardTitle(this, (LinearLayout) findViewById(AccountViewIds.menu_toper), getString(StringResourceIds.payment_limitation_details));
        ((TextView) findViewById(AccountViewIds.set_consult_service)).setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or Android throws when the feature is requested
        // after the content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.account_activity_pay_limitation_detail);
        userInfo = AccountPrefs.getInstance(this);
        limitUrlTitle = userInfo.getRealnameStatus();
        // initLayout and initWebView both look up views, so they only work after setContentView
        // has inflated the layout.
        initLayout();
        initWebView();
    }

    @Override
    public void onClick(View v) {
    }
}
