/*
 * Declares the single request call that both Volley clients implement, reporting every outcome
 * through a ResultCallback.
 */
package com.evlevio.bestpayclient.network;

import java.util.Map;

public interface NetworkClient<RequestType, ResponseType> {

    void request(String url, RequestType request, Map<String, String> headers, ResultCallback<ResponseType> callback, int isXmlEncrypt);

}
