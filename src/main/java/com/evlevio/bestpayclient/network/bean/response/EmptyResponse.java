/*
 * Declares no fields, so Gson accepts any JSON object and discards every key.
 */
package com.evlevio.bestpayclient.network.bean.response;

public class EmptyResponse extends PlainResponse {
}
