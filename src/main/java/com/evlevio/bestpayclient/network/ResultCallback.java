/*
 * Receives either a typed success response or a failure code and message.
 */
package com.evlevio.bestpayclient.network;

public abstract class ResultCallback<T> {
    public abstract void success(T response);

    public abstract void failed(String code,String failMessage);
}
