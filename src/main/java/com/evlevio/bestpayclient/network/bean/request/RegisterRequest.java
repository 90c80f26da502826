package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * The registration request: the account request (RegisterAccountRequest) under the name AccountService uses.
 */
public class RegisterRequest extends RegisterAccountRequest {

    public RegisterRequest(Context context, String signType) {
        super(context, signType);
    }
}
