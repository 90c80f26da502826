package com.evlevio.common.net;

import android.content.Context;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** True when the device has an active, connected network. */
    public static boolean isConnected(Context context) {
        return com.evlevio.network.NetworkUtil.isNetworkAvailable(context);
    }
}
