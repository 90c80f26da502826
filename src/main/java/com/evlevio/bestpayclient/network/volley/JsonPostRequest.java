/*
 * Sends a prebuilt JSON string as a POST for JsonRequestClient and parses the reply into a
 * JSONObject for JsonResponseListener.
 */
package com.evlevio.bestpayclient.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class JsonPostRequest extends JsonRequest {

    final JsonRequestClient client;
    final Map headers;

    JsonPostRequest(JsonRequestClient client, int method, String url, String body, Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, body, listener, errorListener);
        this.client = client;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A supplied headers map is modified in place by adding Charset.
        Map headers = null;
        if (this.headers != null) {
            headers = this.headers;
        } else {
            headers = new HashMap<String, String>();
        }
        headers.put("Charset", "UTF-8");
        return headers;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        JSONObject jsonObject = null;
        String json = null;
        // Any decoding or JSON error is swallowed, leaving jsonObject null. The null is still
        // delivered as a success, and JsonResponseListener reports it as a parse failure. A body
        // that is a JSON array also ends up null.
        try {
            json = new String(response.data, "utf-8");
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
    }
}
