/*
 * Turns a failed JSON request into a ResultCallback.failed call with a short error code and a
 * localized network-error message. JsonRequestClient creates one per request, bound to that
 * request's callback, and Volley invokes it when the request fails after its retries.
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

class JsonErrorListener implements Response.ErrorListener {

    final JsonRequestClient client;
    final ResultCallback callback;

    JsonErrorListener(JsonRequestClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Branches are tested top to bottom and the first instanceof match decides, so reordering
        // them can change a subclass error's code. The codes are -000002 for connectivity, auth
        // and unknown errors, -000006 for server, -000005 for parse and -000003 for timeout.
        String errorKey = "";
        if (volleyError instanceof NetworkError) {
            Logger.notice(JsonRequestClient.TAG, "NetworkError" + volleyError.getMessage());
            errorKey = "-000002";
        } else if (volleyError instanceof ServerError) {
            errorKey = "-000006";
            Logger.notice(JsonRequestClient.TAG, "ServerError" + volleyError.getMessage());
        } else if (volleyError instanceof AuthFailureError) {
            Logger.notice(JsonRequestClient.TAG, "AuthFailureError" + volleyError.getMessage());
            errorKey = "-000002";
        } else if (volleyError instanceof ParseError) {
            errorKey = "-000005";
            Logger.notice(JsonRequestClient.TAG, "AuthFailureError" + volleyError.getMessage());
        } else if (volleyError instanceof NoConnectionError) {
            errorKey = "-000002";
            Logger.notice(JsonRequestClient.TAG, "NoConnectionError" + volleyError.getMessage());
        } else if (volleyError instanceof TimeoutError) {
            Logger.notice(JsonRequestClient.TAG, "TimeoutError" + volleyError.getMessage());
            errorKey = "-000003";
        } else {
            Logger.notice(JsonRequestClient.TAG, "VolleyError" + volleyError.getMessage());
            errorKey = "-000002";
        }

        // The message is the same resource for every error code, so callers must branch on the
        // code, not the text.
        String message = client.context.getString(R.string.network_error_net_error);

        callback.failed(errorKey, message);

    }
}
