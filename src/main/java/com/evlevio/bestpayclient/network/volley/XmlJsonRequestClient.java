/*
 * Sends a request object as form parameters in a POST through the shared Volley queue and decodes
 * the reply as JSON or XML into the callback's response type. request builds a FormRequest and
 * pairs it with two listeners. A StringResponseListener uses isXmlEncrypt to choose the format and
 * resolveResponseType for the target class, and a StringErrorListener handles transport failures.
 */
package com.evlevio.bestpayclient.network.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.evlevio.bestpayclient.network.NetworkClient;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.network.NetworkUtil;

import java.util.Map;

public class XmlJsonRequestClient<RequestType, ResponseType> implements NetworkClient<RequestType, ResponseType> {

    final static String TAG = XmlJsonRequestClient.class.getSimpleName();

    Context context;

    private RequestQueue requestQueue;

    public XmlJsonRequestClient(Context context) {
        this.context = context;
        requestQueue = VolleyQueueProvider.getInstance(context).getRequestQueue();
    }

    /** The response class X of the callback's ResultCallback<X>, as JsonRequestClient finds it. */
    final Class resolveResponseType(ResultCallback<ResponseType> callback) {
        return JsonRequestClient.resolveResponseType(callback);
    }

    @Override
    public void request(String url, RequestType request, Map<String, String> headers, ResultCallback<ResponseType> callback, int isXmlEncrypt) {

        // With no network the callback fails immediately with -000001, not the -000002 that
        // JsonRequestClient uses, and nothing is queued.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.failed("-000001", context.getString(R.string.network_error_no_net));
            return;
        }
        StringRequest volleyRequest = new FormRequest(this, Request.Method.POST, url, new StringResponseListener(this, callback, isXmlEncrypt),
                new StringErrorListener(this, callback), request, headers);
        // Uses the same policy as the JSON client: a 10 s timeout, then one retry that waits 20 s.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(volleyRequest);
    }
}
