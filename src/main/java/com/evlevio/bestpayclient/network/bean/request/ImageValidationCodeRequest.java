package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.account.bean.request.DefaultAccountRequest;

public class ImageValidationCodeRequest extends DefaultAccountRequest {

    public ImageValidationCodeRequest(Context context, String method, String encrypt, String sessionKey) {
        super(context, method, encrypt, sessionKey);
    }
}
