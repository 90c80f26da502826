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

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public class XmlJsonRequestClient<RequestType, ResponseType> implements NetworkClient<RequestType, ResponseType> {

    final static String TAG = XmlJsonRequestClient.class.getSimpleName();

    Context context;

    private RequestQueue requestQueue;

    public XmlJsonRequestClient(Context context) {
        this.context = context;
        requestQueue = VolleyQueueProvider.getInstance2(context).getRequestQueue();
    }

    /**
     * Walks up from the callback's class to the first superclass given with a type argument (the
     * ResultCallback<X> it extends, directly or through a typed callback class) and returns X.
     */
    final Class resolveResponseType(ResultCallback<ResponseType> callback) {
        for (Class c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) c.getGenericSuperclass();
                java.lang.reflect.Type arg = type.getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class) arg;
                }
            }
        }
        return Object.class;
    }

    @Override
    public void request(String url, RequestType request, Map<String, String> headers, ResultCallback<ResponseType> callback, int isXmlEncrypt) {

        // Reports -000001 when offline, unlike JsonRequestClient, which uses -000002.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.failed("-000001", context.getString(R.string.network_error_no_net));
            return;
        }
        // isXmlEncrypt becomes the response format: 0 parses JSON, 1 XML, anything else fails.
        StringRequest volleyRequest = new FormRequest(this, Request.Method.POST, url, new StringResponseListener(this, callback, isXmlEncrypt),
                new StringErrorListener(this, callback), request, headers);
        // Same policy as the JSON client: 10000 ms, then 20000 ms on the single retry.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(volleyRequest);
    }
}
