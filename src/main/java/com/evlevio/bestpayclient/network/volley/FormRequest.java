/*
 * Sends a request body as a form-encoded POST for XmlJsonRequestClient and hands the raw UTF-8
 * reply text to its listener. Volley calls getHeaders and getParams while building the HTTP
 * request. It then passes the string from parseNetworkResponse to StringResponseListener, or
 * reports a failure to StringErrorListener.
 */
package com.evlevio.bestpayclient.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.evlevio.log.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class FormRequest extends StringRequest {

    final XmlJsonRequestClient client;
    final Object body;
    final Map headers;

    FormRequest(XmlJsonRequestClient client, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Object body, Map headers) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // When the caller supplied headers, Charset is put into that same map, so the caller's own
        // map gains this entry.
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
    protected Map<String, String> getParams() {
        Gson gson = new Gson();
        // Round-trips body through JSON so each top-level field becomes one form parameter: fields
        // name="a" and amount=5 give {name=a, amount=5}. Nested objects or arrays cannot be read
        // as strings, so body must be flat.
        String json = gson.toJson(body);
        Map<String, String> map = gson.fromJson(json, new ParamsTypeToken(this).getType());
        Logger.debug(map.toString());
        return map;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        String json = null;
        try {
            json = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
    }
}
