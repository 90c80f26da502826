package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * The registration request: the account request (AccountRequest2) under the name AccountService uses.
 */
public class RegisterRequest extends AccountRequest2 {

    public RegisterRequest(Context context, String signType) {
        super(context, signType);
    }
}
