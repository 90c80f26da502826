package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

public class ImageValidationCodeRequest extends BaseRequest2 {

    public ImageValidationCodeRequest(Context context, String method, String encrypt, String sessionKey) {
        super(context, method, encrypt, sessionKey);
    }
}
