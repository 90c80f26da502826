package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

public class ServiceQueryRequest extends BaseMepfRequest {

    public ServiceQueryRequest(Context context, String method, String encrypt, String sessionKey) {
        super(context, method, encrypt, sessionKey);
    }
}
