package com.evlevio.bestpayclient.network;

public class NetworkConfig {

    /**
     * Public, static and not final, so any code can reassign it.
     */
    public static String appCode = "990002";

    /** The code a request answers with when the network could not be reached. */
    public static final String NET_ERROR_CODE = "990002";

}
