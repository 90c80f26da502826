package com.evlevio.cashierdesk.financecashierdesk.util;

import android.content.Context;

import com.evlevio.bestpayclient.util.ServerUrl;

/**
 * 收银台网关地址。设置了 bestpay_url 时，收银台的请求都发往该地址的主机（路径不变）。
 */
public class BestPayStatic {

    /** 收银台网关 */
    public static String BASEURL_WG = "https://client.payment.example/wg";

    private static Context appContext;

    /** 记下应用上下文，供请求改写地址 */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** 按 bestpay_url 改写请求地址 */
    public static String rewrite(String url) {
        return ServerUrl.rewrite(appContext, url);
    }
}
