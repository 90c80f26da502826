/*
 * Turns a failed form request from XmlJsonRequestClient into a ResultCallback.failed call carrying
 * an error code and a localized network-error message. One is created per request, bound to that
 * request's callback. The code mapping matches JsonErrorListener, but the logs use
 * XmlJsonRequestClient's tag.
 */
package com.evlevio.bestpayclient.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.log.Logger;

class StringErrorListener implements Response.ErrorListener {

    final XmlJsonRequestClient client;
    final ResultCallback callback;

    StringErrorListener(XmlJsonRequestClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Branches are tested top to bottom and the first instanceof match decides, so reordering
        // them can change a subclass error's code. The codes are -000002 for connectivity, auth or
        // unknown errors, -000006 for server, -000005 for parse and -000003 for timeout.
        String errorKey = "";
        if (volleyError instanceof NetworkError) {
            Logger.notice(XmlJsonRequestClient.TAG, "NetworkError" + volleyError.getMessage());
            errorKey = "-000002";
        } else if (volleyError instanceof ServerError) {
            errorKey = "-000006";
            Logger.notice(XmlJsonRequestClient.TAG, "ServerError" + volleyError.getMessage());
        } else if (volleyError instanceof AuthFailureError) {
            Logger.notice(XmlJsonRequestClient.TAG, "AuthFailureError" + volleyError.getMessage());
            errorKey = "-000002";
        } else if (volleyError instanceof ParseError) {
            errorKey = "-000005";
            Logger.notice(XmlJsonRequestClient.TAG, "AuthFailureError" + volleyError.getMessage());
        } else if (volleyError instanceof NoConnectionError) {
            errorKey = "-000002";
            Logger.notice(XmlJsonRequestClient.TAG, "NoConnectionError" + volleyError.getMessage());
        } else if (volleyError instanceof TimeoutError) {
            Logger.notice(XmlJsonRequestClient.TAG, "TimeoutError" + volleyError.getMessage());
            errorKey = "-000003";
        } else {
            Logger.notice(XmlJsonRequestClient.TAG, "VolleyError" + volleyError.getMessage());
            errorKey = "-000002";
        }

        // The same message is used for every code, so callers should tell failures apart by the
        // code.
        String message = client.context.getString(R.string.network_error_net_error);

        // This runs on the thread Volley delivers errors on, which for a queue built by
        // Volley.newRequestQueue is the main thread.
        callback.failed(errorKey, message);

    }
}
