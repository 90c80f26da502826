/*
 * Screen that shows a fixed web page inside a WebView under a title bar. onCreate stores the
 * activity as its context, drops the window title, inflates the layout and calls initLayout.
 * initLayout binds the title, configures the WebView, attaches SupportBankChromeClient and
 * SupportBankWebViewClient built on this activity, and loads the page.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class WithdrawCashSupportBankActivity extends AccountBaseActivity {

    private static final String URL = "http://client.wallet.example:8088/mems/html/DebitCardBank.html";

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // requestWindowFeature must come before setContentView; Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.account_support_bank);

        initLayout();
    }

    @Override
    protected void initLayout() {
        initTitleBar();

        WebView webview = (WebView) findViewById(AccountViewIds.bestpaywebview);
        // Passing true also clears disk-cached files, so the page is fetched again rather than
        // served from an earlier cache.
        webview.clearCache(true);
        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(false);
        // JavaScript runs, but scripts cannot open windows on their own and the page cannot be
        // zoomed.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        webview.setWebChromeClient(new SupportBankChromeClient(this));
        webview.setWebViewClient(new SupportBankWebViewClient(this));
        webview.loadUrl(URL);
    }

    private void initTitleBar() {
        String title = getResources().getString(StringResourceIds.support_bank);
        LinearLayout titleBar = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
        TitleBarHelper.bindRewardTitle(context, titleBar, title);
    }
}
