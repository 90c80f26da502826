package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

public class RegisterRequest extends BaseRequest {

    public RegisterRequest(Context context, String signType) {
        super(context, signType);
    }
}
