/*
 * Sends a request object as a JSON POST through the shared Volley queue and routes the outcome to
 * a typed ResultCallback. request serializes with Gson and queues a JsonPostRequest.
 * JsonResponseListener unwraps the reply envelope and uses resolveResponseType to pick the class
 * Gson builds, while JsonErrorListener maps transport failures to codes. Both listeners read their
 * message strings from this client's context.
 */
package com.evlevio.bestpayclient.network.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonRequest;
import com.evlevio.bestpayclient.network.NetworkClient;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.log.Logger;
import com.evlevio.network.NetworkUtil;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public class JsonRequestClient<RequestType, ResponseType> implements NetworkClient<RequestType, ResponseType> {

    final static String TAG = JsonRequestClient.class.getSimpleName();

    Context context;

    private RequestQueue requestQueue;

    public JsonRequestClient(Context context) {
        this.context = context;
        requestQueue = VolleyQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Walks up from the callback's class to the first superclass given with a type argument (the
     * ResultCallback<X> it extends, directly or through a typed callback class) and returns X.
     */
    static Class resolveResponseType(ResultCallback<?> callback) {
        // A type variable argument, such as T in a generic anonymous callback, is neither a Class
        // nor a ParameterizedType, so the walk continues upward and may end at Object.class,
        // giving Gson no specific class to build.
        for (Class c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) c.getGenericSuperclass();
                java.lang.reflect.Type arg = type.getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    // Only the raw class is kept: for ResultCallback<List<Foo>> this returns List,
                    // so Foo is lost.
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
        // Without a network the callback fails at once with -000002 and nothing is queued.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.failed("-000002", context.getString(R.string.network_error_no_net));
            return;
        }
        Gson gson = new Gson();
        String reqJson = gson.toJson(request);
        Logger.debug("url->"+url + "\n" + reqJson);
        JsonRequest volleyRequest = new JsonPostRequest(
                this,
                Request.Method.POST,
                url,
                reqJson,
                new JsonResponseListener(this, callback),
                new JsonErrorListener(this, callback), headers);
        volleyRequest.setTag(url);
        // The first attempt gets a 10 s timeout and there is one retry. Volley adds the current
        // timeout times 1.0 before retrying, so the retry waits 20 s.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(volleyRequest);
    }
}
