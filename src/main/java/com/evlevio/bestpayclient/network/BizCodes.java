package com.evlevio.bestpayclient.network;

/**
 * Business answer codes shared by the callbacks.
 */
public final class BizCodes {

    /** The network could not be reached (same code as NetworkConfig.appCode). */
    public static final String ERROR_APP_CODE = NetworkConfig.NET_ERROR_CODE;

    private BizCodes() {
    }
}
