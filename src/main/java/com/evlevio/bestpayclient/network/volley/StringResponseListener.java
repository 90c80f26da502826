/*
 * Decodes the raw reply text from a FormRequest into the callback's response class and reports
 * success or failure to the ResultCallback. A format of 0 decodes it as JSON with Gson, and a
 * format of 1 decodes it as XML with Simple XML. The format comes from the isXmlEncrypt argument
 * passed to XmlJsonRequestClient.request.
 */
package com.evlevio.bestpayclient.network.volley;

import com.android.volley.Response;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.log.Logger;
import com.google.gson.Gson;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

class StringResponseListener implements Response.Listener {

    final XmlJsonRequestClient client;
    final ResultCallback callback;

    final int format;

    StringResponseListener(XmlJsonRequestClient client, ResultCallback callback, int format) {
        this.client = client;
        this.callback = callback;
        this.format = format;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String o) {

        Class responseType = client.resolveResponseType(callback);

        Object response = null;
        switch (format) {
            case 0: { // JSON
                Gson gson = new Gson();
                try {
                    response = gson.fromJson(o, responseType);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
            break;
            case 1: { // XML
                Serializer serializer = new Persister();
                try {
                    // Passing false turns off strict mode, so XML elements and attributes without
                    // a matching field are ignored instead of failing the read.
                    response = serializer.read(responseType, o, false);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
            break;
            // Any other format leaves response null, so the request is reported as failed with
            // -000005.
            default:
                break;
        }

        if (response != null) {
            Logger.debug(o);
            callback.success(response);
        } else {
            callback.failed("-000005", client.context.getString(R.string.network_error_net_error));
        }
    }
}
