package com.evlevio.bestpayclient.account.util;

import android.content.Context;

import com.evlevio.network.NetworkUtil;

/**
 * Network state checks for the account screens.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
