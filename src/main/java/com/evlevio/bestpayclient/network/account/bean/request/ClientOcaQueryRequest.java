/*
 * Body for the queryClientOca call: the constructor fixes the method name, passes an empty third
 * argument and the session key up, and stores PRODUCTNO.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class ClientOcaQueryRequest extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    public ClientOcaQueryRequest(Context context, String productNo, String sessionKey) {
        super(context, "queryClientOca", "", sessionKey);
        this.productNo = productNo;
    }
}
