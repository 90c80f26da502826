/*
 * Request body for the queryAuthIdcard call: the constructor fixes the method name, passes an
 * empty third argument and the session key up, and stores PRODUCTNO.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class AuthIdcardRequest extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    public AuthIdcardRequest(Context context, String productNo, String sessionKey) {
        super(context, "queryAuthIdcard", "", sessionKey);
        this.productNo = productNo;
    }
}
