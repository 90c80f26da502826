package com.evlevio.bestpayclient.network;

import android.content.Context;

/**
 * The name callers use for the app's API; NetworkApi is the one implementation.
 */
public abstract class BestPayApi extends BaseApi {

    public static BestPayApi getInstance(Context context) {
        return NetworkApi.getInstance(context);
    }

    public abstract void cancelAdList();
}
