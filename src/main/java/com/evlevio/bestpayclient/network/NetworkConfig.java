package com.evlevio.bestpayclient.network;

public class NetworkConfig {

    /**
     * Public, static and not final, so any code can reassign it.
     */
    public static String appCode = "990002";

}
