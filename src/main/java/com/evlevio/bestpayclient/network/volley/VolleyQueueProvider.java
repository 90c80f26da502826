/*
 * Holds one process-wide Volley RequestQueue, created lazily on the first getInstance call and
 * reused by both request clients.
 */
package com.evlevio.bestpayclient.network.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.log.Logger;

public class VolleyQueueProvider {

    private RequestQueue requestQueue;

    private static VolleyQueueProvider instance;

    private VolleyQueueProvider(Context context) {
        // HurlStack applies ServerUrl as its URL rewriter to each request's URL before connecting.
        requestQueue = Volley.newRequestQueue(context, new HurlStack(new ServerUrl(context)));
    }

    public synchronized static VolleyQueueProvider getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                // Keeps the application context, not the caller's. If the context is null and no
                // instance exists yet, null is returned.
                instance = new VolleyQueueProvider(context.getApplicationContext());
            } else {
                Logger.trace("VolleyProxy", "getInstance(): context = NULL!");
            }
        }

        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
