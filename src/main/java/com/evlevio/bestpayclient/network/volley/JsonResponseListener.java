/*
 * Interprets a successful JSON reply as an envelope with success, errorCode, errorMsg and result
 * fields, and calls the request's ResultCallback once with either the decoded result or a failure.
 * It relies on JsonPostRequest passing null for an unparseable body and on
 * JsonRequestClient.resolveResponseType for the target class.
 */
package com.evlevio.bestpayclient.network.volley;

import com.android.volley.Response;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener {

    final JsonRequestClient client;
    final ResultCallback callback;

    JsonResponseListener(JsonRequestClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(JSONObject o) {
        try {
            if (o != null) {
                Logger.debug(o.toString());
            } else {
                // body was not valid JSON
                callback.failed("", "数据解析错误");
                return;
            }
            // Missing fields default quietly: success to false, errorMsg and errorCode to empty
            // strings, and result to null when it is absent or not an object.
            boolean success = o.optBoolean("success");
            String errorMsg = o.optString("errorMsg");
            String errorCode = o.optString("errorCode");
            JSONObject result = o.optJSONObject("result");
            if (success) {
                if (result != null) {
                    Class responseType = client.resolveResponseType(callback);
                    Gson gson = new Gson();
                    Object response = gson.fromJson(result.toString(), responseType);
                    if (response != null) {
                        callback.success(response);
                    } else {
                        callback.failed("-000005", client.context.getString(R.string.network_error_net_error));
                    }
                } else {
                    // A success flag without an object result, for example a result that is an
                    // array, is still reported as a failure with the server's code and message.
                    callback.failed(errorCode, errorMsg);
                }
            } else {
                callback.failed(errorCode, errorMsg);
            }
        } catch (JsonSyntaxException jse) {
            jse.printStackTrace();
            callback.failed("", "数据解析错误");
        }
    }
}
